package com.talrinia.lockit.timer.applock

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The README's start command (`mvn -B test -Dtest=AppStartRun`): starts the app as Android does, the
 * manifest's Application and then its launcher activity, runs the main looper, follows each activity
 * the app starts (printing its class name) and writes a PNG of each screen to target/run/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class AppStartRun {
    @Test
    fun run() {
        // Frames follow the clock, so endless animations (progress spinners) cannot stall idling.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        val out = File("target/run").apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null && screen < 8) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            println("Activity: ${cls.name}")
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            runLooper(Duration.ofSeconds(1))
            png(activity, File(out, "%02d_%s.png".format(++screen, cls.simpleName)))
            intent = nextStarted(activity)
        }
    }

    /** Runs the main looper (timers included) for [time], letting background threads post back. */
    private fun runLooper(time: Duration) {
        var left = time
        while (!left.isNegative && !left.isZero) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            left = left.minusMillis(200)
        }
    }

    /** The next activity the app starts within 20 s of app time, or null. */
    private fun nextStarted(activity: Activity): Intent? {
        repeat(100) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            // a full-screen ad is closed as a user would
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("Closing an ad"); it.dismiss() }
            runLooper(Duration.ofMillis(200))
        }
        return null
    }

    private fun png(activity: Activity, file: File) {
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) return
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${file.path}")
    }
}
