/*
 * Two Robolectric tests of the push service. The first points the system property
 * firebase.firestore.dir at a fresh temporary folder and reads each token document back as a JSON
 * file under it. It calls onNewToken, idles the main looper, and checks the stored token, the
 * document fields and the failure flag, then repeats with a second token. The second test grants
 * overlay drawing and the usage-stats app op, delivers a message carrying is_ongoing, and checks
 * which service was started next.
 */
package com.talrinia.lockit.timer.applock.services

import android.app.AppOpsManager
import android.os.Looper
import android.os.Process
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import prefs.PrefsStore
import java.io.File
import java.nio.file.Files

/** Push: a new token is stored and registered under fcm_token_ongoing; an is_ongoing message starts detection. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * Shared by both tests for system services and the started-service record.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun newTokenIsStoredAndItsDocumentWritten() {
        val store = Files.createTempDirectory("firestore").toFile()
        // A new temporary folder per run, so a document left by an earlier run cannot satisfy the
        // checks below.
        System.setProperty("firebase.firestore.dir", store.path)
        PrefsStore.putBoolean("APPLOCK_ENABLED", true)
        val service = Robolectric.buildService(NewFCMService::class.java).create().get()
        service.onNewToken("token-1")
        // Runs the work posted to the main thread, so the stored token and the document exist
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("token-1", PrefsStore.getString("FCM_TOKEN"))
        val doc = JSONObject(File(store, "fcm_token_ongoing/token-1.json").readText())
        assertEquals("true", doc.getString("is_ongoing"))
        // The document keeps is_ongoing as the string "true" but app_version as a number, so each
        // is read with its own getter.
        assertEquals(40, doc.getInt("app_version"))
        assertEquals(false, PrefsStore.getBoolean("IS_FCM_TOKEN_ONGOING_REG_FAILED"))

        // the token rotates while the process holds the old one: the new one is registered
        service.onNewToken("token-2")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(File(store, "fcm_token_ongoing/token-2.json").exists())
    }

    @Test
    fun ongoingMessageStartsTheDetectionService() {
        PrefsStore.putBoolean("APPLOCK_ENABLED", true)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val message = RemoteMessage.Builder("app@fcm.googleapis.com").addData("is_ongoing", "true").build()
        Robolectric.buildService(NewFCMService::class.java).create().get().onMessageReceived(message)

        // nextStartedService takes the earliest recorded start intent off the shadow's queue, and
        // component!! fails the test if that intent named no component.
        assertEquals(AppOpenDetectService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
