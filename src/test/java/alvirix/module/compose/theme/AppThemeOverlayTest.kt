/*
 * Renders the limit-reached overlay in a real activity under Robolectric with native graphics,
 * then checks it twice. The semantics tree must contain its title and the app name, and the drawn
 * bitmap must contain dark ink pixels and light card pixels. The bitmap is also saved as a
 * screenshot under target/screenshots.
 */
package alvirix.module.compose.theme

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.AppContextHolder
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.presentation.common_components.AppLimitReachedCompose
import com.talrinia.lockit.timer.applock.values.AppType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The limit-reached overlay, as the app shows it under AppTheme(darkTheme = false), composes on the
 * theme and components, shows its res/ texts and draws them in dark ink on the light card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppThemeOverlayTest {
    @Test
    fun limitReachedOverlayShowsItsTextsReadablyOnTheLightTheme() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Registers the activity with AppContextHolder before composing, so code that reads the
        // holder's context finds a live one.
        AppContextHolder.init(activity)
        activity.setContent {
            AppTheme(darkTheme = false) { AppLimitReachedCompose(AppItem("Chat", "com.chat", AppType.MESSAGING)) }
        }
        // Idling the main looper runs the pending composition, layout and draw passes before the
        // tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        val texts = mutableListOf<String>()
        // Walks the unmerged semantics tree depth-first and collects every text of every node, so
        // texts under merged parents are still listed.
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach { walk(it) }
        }
        // composeRoot finds the compose view inside the decor view; the !! fails the test if none
        // was attached.
        walk(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        for (text in listOf(activity.getString(R.string.app_limit_reached_title), "Chat")) {
            assertTrue("texts=$texts", text in texts)
        }

        val view = activity.window.decorView
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        File("target/screenshots/app_limit_reached.png").apply { parentFile!!.mkdirs() }
            .outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Ink of the theme's primary text (near #1B1D26) is present, and so is the light card.
        var ink = 0
        var card = 0
        // Stepping by 2 in both directions samples a quarter of the pixels, so the thresholds
        // below count samples, not pixels.
        for (y in 0 until bmp.height step 2) for (x in 0 until bmp.width step 2) {
            val c = bmp.getPixel(x, y)
            // Splits the ARGB int into its red, green and blue bytes and ignores alpha.
            val (r, g, b) = Triple(c shr 16 and 0xFF, c shr 8 and 0xFF, c and 0xFF)
            if (Math.abs(r - 0x1B) <= 12 && Math.abs(g - 0x1D) <= 12 && Math.abs(b - 0x26) <= 12) ink++
            if (r > 235 && g > 235 && b > 235) card++
        }
        // Both must hold: more than 20 samples within 12 of the ink on every channel, and more
        // than 1000 samples above 235 on every channel.
        assertTrue("ink=$ink card=$card", ink > 20 && card > 1000)
    }

    private fun composeRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) composeRoot(v.getChildAt(i))?.let { return it }
        return null
    }
}
