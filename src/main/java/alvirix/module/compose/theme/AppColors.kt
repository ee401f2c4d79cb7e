/*
 * Defines a palette type built from eleven constructor values: ten colours and a dark flag. It
 * exposes read-only aliases, each returning one of those values; a few choose between two of them
 * by isDark. It also defines the light and dark palettes. AppTheme picks a palette by darkTheme,
 * provides it through LocalAppColors and builds the Material colour scheme from the same core
 * colours, so Material components and alias readers see matching values.
 */
package alvirix.module.compose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's colours, read through [LocalAppColors]. One colour per meaning; the other names
 * screens read for the same meaning point at it.
 */
@Immutable
class AppColors(
    val accent: Color,
    val accentContainer: Color,
    val onAccent: Color,
    val background: Color,
    val surface: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textHint: Color,
    val divider: Color,
    val overlay: Color,
    val isDark: Boolean,
) {
    // accent: brand colour for actions, selection, progress and the locked state
    val primary get() = accent
    /**
     * Every alias is a getter with no backing field, so it always returns the current constructor
     * value and cannot drift from it; accentColor and accent give the same Color.
     */
    val accentColor get() = accent
    val primaryColor get() = accent
    val textAccent get() = accent
    val textAction get() = accent
    val actionTextColor get() = accent
    val linkColor get() = accent
    val buttonTextColor get() = accent
    val progressIndicator get() = accent
    val progressColor get() = accent
    val radioSelected get() = accent
    val checkboxChecked get() = accent
    val switchCheckedTrack get() = accent
    val switchCheckedBorder get() = accent
    val selectedIconTint get() = accent
    val checkIconTint get() = accent
    val lockedStatusColor get() = accent
    val lockedIconColor get() = accent
    val badgeBackground get() = accent
    val balloonBackground get() = accent
    /**
     * appRipple's default colour reads this, so ripples follow the accent of whichever palette
     * LocalAppColors provides.
     */
    val rippleColor get() = accent

    // filled buttons: white labels sit on both; the default text colour on containerColor, the
    // accent on buttonBackground. The light theme's pale tint would hold neither white label.
    val containerColor get() = if (isDark) accentContainer else accent
    /**
     * In the light palette containerColor is accent while this is textPrimary, two different
     * colours. In the dark palette both resolve to accentContainer, so the two button kinds match
     * there.
     */
    val buttonBackground get() = if (isDark) accentContainer else textPrimary

    // accentContainer: light tint of the accent behind buttons, selections and tracks
    val buttonBackgroundColor get() = accentContainer
    val backgroundAccent get() = accentContainer
    val popupSelectedBackground get() = accentContainer
    val accentTrack get() = accentContainer
    val progressTrack get() = accentContainer
    val progressTrackColor get() = accentContainer

    // onAccent: content drawn on the accent or on dark art (the lock backgrounds)
    val onPrimary get() = onAccent
    /**
     * Pairs with badgeBackground: a badge draws onAccent content on the accent.
     */
    val badgeText get() = onAccent
    val textOnSecondary get() = onAccent
    val titlePrimaryColor get() = onAccent
    val switchCheckedThumb get() = onAccent
    val checkboxCheckmark get() = onAccent

    // surfaces
    val topBarGradient get() = listOf(background, background)
    /**
     * Each read builds a new two-colour list running from accentContainer to background.
     * topBarGradient above repeats background twice, so it fills flat even though it has gradient
     * form.
     */
    val backgroundGradient get() = listOf(accentContainer, background)
    val surfaceColor get() = surface
    val cardBackground get() = surface
    val itemBackground get() = surface
    val itemBackgroundColor get() = surface
    val rowBackground get() = surface
    val expandedBackground get() = surface
    val optionBg get() = surface
    val dialogBackground get() = surface
    val popupBackground get() = surface
    val bottomSheetBackground get() = surface
    val bottomSheetBg get() = surface
    val sheetBackground get() = surface
    val searchBoxBackground get() = surface
    val inputBackground get() = surface

    // textPrimary: titles, body text and icons
    val primaryText get() = textPrimary
    val primaryTextColor get() = textPrimary
    val textColor get() = textPrimary
    val text get() = textPrimary
    val textTitle get() = textPrimary
    val titleText get() = textPrimary
    val titleTextColor get() = textPrimary
    val titleColor get() = textPrimary
    val title get() = textPrimary
    val headerTextColor get() = textPrimary
    val textOnHeader get() = textPrimary
    val textContent get() = textPrimary
    val labelText get() = textPrimary
    val labelTextColor get() = textPrimary
    val inputText get() = textPrimary
    val contentColor get() = textPrimary
    /**
     * AppTheme maps the Material scheme's onSurface and onBackground to textPrimary as well, so
     * Material components and these aliases agree.
     */
    val onSurface get() = textPrimary
    val onBackground get() = textPrimary
    val topBarContentColor get() = textPrimary
    val icon get() = textPrimary
    val iconColor get() = textPrimary
    val iconTint get() = textPrimary
    val searchIconTint get() = textPrimary

    // textSecondary: subtitles, descriptions and secondary actions
    val secondaryText get() = textSecondary
    val secondaryTextColor get() = textSecondary
    val textSubtitle get() = textSecondary
    val textSub get() = textSecondary
    val subtitle get() = textSecondary
    val subtitleColor get() = textSecondary
    val textDescription get() = textSecondary
    val textBody get() = textSecondary
    val noteText get() = textSecondary
    val guideTextColor get() = textSecondary
    val onSurfaceVariant get() = textSecondary
    val cancelTextColor get() = textSecondary
    val laterTextColor get() = textSecondary
    /**
     * The unlocked state reads textSecondary while lockedStatusColor reads accent; these values
     * differ in both palettes, so the two states stay distinct.
     */
    val unlockedColor get() = textSecondary

    // textHint: hints, disabled content and unselected controls
    val hintText get() = textHint
    val textTertiary get() = textHint
    val disabledContent get() = textHint
    val disabledContentColor get() = textHint
    val radioUnselected get() = textHint
    val checkboxUnchecked get() = textHint
    val switchUncheckedThumb get() = textHint
    val switchUncheckedBorder get() = textHint

    // divider: lines, borders and disabled containers
    val dividerColor get() = divider
    val border get() = divider
    val borderColor get() = divider
    val inputBorder get() = divider
    val outline get() = divider
    val disabledContainer get() = divider
    val disabledContainerColor get() = divider
    /**
     * Switch parts split across roles: the checked track is accent with an onAccent thumb, while
     * the unchecked track is divider with a textHint thumb and border.
     */
    val switchUncheckedTrack get() = divider

    // overlay: scrim behind labels drawn over images
    val overlayBackground get() = overlay
}

/**
 * This is the default value of LocalAppColors, so a composable that reads it outside AppTheme gets
 * this palette.
 */
val LightAppColors = AppColors(
    accent = Color(0xFF4A7DFF),
    accentContainer = Color(0xFFE3EBFF),
    onAccent = Color.White,
    background = Color(0xFFF5F6FA),
    surface = Color.White,
    textPrimary = Color(0xFF1B1D26),
    textSecondary = Color(0xFF5F6473),
    textHint = Color(0xFF9AA0AE),
    divider = Color(0xFFE3E5EC),
    overlay = Color(0x99000000),
    isDark = false,
)

/**
 * AppTheme uses this palette when darkTheme is true. onAccent and overlay equal the light
 * palette's, so only the other eight colours and isDark change.
 */
val DarkAppColors = AppColors(
    accent = Color(0xFF7C9EFF),
    accentContainer = Color(0xFF26324F),
    onAccent = Color.White,
    background = Color(0xFF121318),
    surface = Color(0xFF1E2028),
    textPrimary = Color(0xFFF1F2F6),
    textSecondary = Color(0xFFB4B8C4),
    textHint = Color(0xFF7D8290),
    divider = Color(0xFF30333D),
    overlay = Color(0x99000000),
    isDark = true,
)
