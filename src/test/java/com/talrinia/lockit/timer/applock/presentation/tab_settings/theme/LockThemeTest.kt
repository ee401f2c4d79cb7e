/*
 * Builds a local theme store with theme(). Each call writes a JSON document under
 * firestore/lock_theme and a zip under storage/themes. The system properties point the app at
 * these folders. The test waits for the list to load, then applies a valid theme, then a theme
 * whose zip is unreadable. The failed apply must show a toast and leave the first theme's
 * wallpaper and config in place. runUntil alternates sleeping and advancing the main looper,
 * because loading finishes off the main thread and posts back.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.theme

import android.os.Looper
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.utils.ThemeAssetManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Lock themes listed from the stand-in document store, downloaded from its file store and applied. */
@RunWith(RobolectricTestRunner::class)
class LockThemeTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own temporary store.
     */
    private val store = Files.createTempDirectory("firebase").toFile()

    private fun theme(id: String, zip: ByteArray) {
        File(store, "firestore/lock_theme").mkdirs()
        // theme_pack is the zip's path relative to the storage folder, and matches the file
        // written two lines below.
        File(store, "firestore/lock_theme/$id.json").writeText("""{"thumb":"","theme_pack_gs":"","theme_pack":"themes/$id.zip"}""")
        File(store, "storage/themes").mkdirs()
        File(store, "storage/themes/$id.zip").writeBytes(zip)
    }

    private fun zip(vararg entries: Pair<String, String>): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        // Each pair becomes one entry holding the text's bytes; use closes the stream so the zip
        // is complete before toByteArray reads it.
        ZipOutputStream(out).use { z -> entries.forEach { (name, text) -> z.putNextEntry(ZipEntry(name)); z.write(text.toByteArray()); z.closeEntry() } }
        return out.toByteArray()
    }

    /**
     * Up to 100 rounds, each a 30 ms sleep plus 300 ms of looper time. When the condition is never
     * met it returns quietly, and the assertion that follows fails.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    @Test
    fun listsBothThemesAppliesOneAndKeepsItWhenAZipIsBroken() {
        System.setProperty("firebase.firestore.dir", File(store, "firestore").path)
        System.setProperty("firebase.storage.dir", File(store, "storage").path)
        // content.json names the background and the three pattern-dot images (active, inactive,
        // error), and each named file is put in the same zip.
        val json = """{"id":"good","background_file":"bg.png","pattern_dot_active_file":"a.png","pattern_dot_inactive_file":"i.png","pattern_dot_error_file":"e.png"}"""
        theme("good", zip("content.json" to json, "bg.png" to "bg", "a.png" to "a", "i.png" to "i", "e.png" to "e"))
        theme("broken", "not a zip".toByteArray())

        // frames follow the clock, so the endless loading spinner cannot stall idling
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(LockThemeListActivity::class.java).setup().get()
        val vm = activity.viewModel
        runUntil { vm.themesLiveData.value != null }
        // Items flagged isAd are dropped before comparing; the list must hold default, broken and
        // good in that order.
        assertEquals(listOf("default", "broken", "good"), vm.themesLiveData.value!!.filter { !it.isAd }.map { it.id })

        vm.applyThemeFromGS(activity, "good")
        // Applying is asynchronous, so the test waits until the current theme reports the good
        // config id.
        runUntil { vm.currentThemeLiveData.value?.configId == "good" }
        val themes = ThemeAssetManager.getInstance()
        assertEquals("good", themes.readThemeDescription()?.configId)
        val wallpaper = themes.getWallpaper()
        assertNotNull(wallpaper)

        vm.applyThemeFromGS(activity, "broken")
        // loadingLiveData turning false marks the end of the failed attempt, so the toast can be
        // checked.
        runUntil { vm.loadingLiveData.value == false }
        assertEquals(activity.getString(R.string.lock_theme_list_screen_theme_download_failed), ShadowToast.getTextOfLatestToast())
        // assertSame needs the very same wallpaper object, which shows the failed apply did not
        // replace it.
        assertSame(wallpaper, themes.getWallpaper())
        assertEquals("good", vm.currentThemeLiveData.value?.configId)
    }
}
