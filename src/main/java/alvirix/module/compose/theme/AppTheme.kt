/*
 * Wraps content in the app theme. It chooses the light or dark palette, provides it through
 * LocalAppColors, builds a Material 3 scheme from the same values and sets the status bar
 * appearance. A single ThemeController per AppTheme is handed to onScrolled. Because its scrolled
 * flag is snapshot state, setting it recomposes AppTheme and flips the status bar icons.
 */
@file:JvmName("AppThemeKt")

package alvirix.module.compose.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/** The colours of the enclosing [AppTheme]; Java reads it as `AppThemeKt.getLocalAppColors()`. */
val LocalAppColors = staticCompositionLocalOf { LightAppColors }

/**
 * Handed to the activity by [AppTheme]'s onScrolled: screens report through it that content is
 * scrolled under the bar or covered by a sheet, and the status bar icons turn light for it.
 */
class ThemeController internal constructor() {
    /**
     * Backed by mutableStateOf, which AppTheme reads during composition, so a write through
     * setScrolled triggers its recomposition.
     */
    internal var scrolled by mutableStateOf(false)

    fun setScrolled(scrolled: Boolean) {
        this.scrolled = scrolled
    }
}

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    onScrolled: (ThemeController) -> Unit = {},
    content: @Composable () -> Unit,
) {
    val colors = if (darkTheme) DarkAppColors else LightAppColors
    // remember keeps one controller for this composition, so onScrolled runs only on the first
    // composition; a different lambda passed later is never called.
    val controller = remember { ThemeController().also(onScrolled) }
    val view = LocalView.current
    // This is null when the view's context is not itself an Activity, and then the status bar is
    // left untouched.
    val window = (view.context as? Activity)?.window
    if (window != null && !view.isInEditMode) {
        // True (a light bar with dark icons) only in the light theme with nothing scrolled under
        // it. Light and scrolled, or any dark case, gives false, which means light icons.
        val lightBars = !darkTheme && !controller.scrolled
        // SideEffect runs after each composition that is applied, so the window takes the latest
        // lightBars value and never one from a discarded composition.
        SideEffect {
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = lightBars
        }
    }
    // Both branches pass the same mapping and only the base scheme differs, so Material roles not
    // listed here take the light or dark defaults.
    val scheme = if (darkTheme) darkColorScheme(
        primary = colors.accent, onPrimary = colors.onAccent, primaryContainer = colors.accentContainer,
        secondary = colors.accent, onSecondary = colors.onAccent, background = colors.background,
        onBackground = colors.textPrimary, surface = colors.surface, onSurface = colors.textPrimary,
        onSurfaceVariant = colors.textSecondary, outline = colors.divider,
    ) else lightColorScheme(
        primary = colors.accent, onPrimary = colors.onAccent, primaryContainer = colors.accentContainer,
        secondary = colors.accent, onSecondary = colors.onAccent, background = colors.background,
        onBackground = colors.textPrimary, surface = colors.surface, onSurface = colors.textPrimary,
        onSurfaceVariant = colors.textSecondary, outline = colors.divider,
    )
    // The palette is provided around MaterialTheme. As a static local, a change to it recomposes
    // the whole content below rather than only its readers.
    CompositionLocalProvider(LocalAppColors provides colors) {
        MaterialTheme(colorScheme = scheme, content = content)
    }
}
