/*
 * Drives the feedback screen under Robolectric in two sends. The first send has an empty body: it
 * must put an error on the body field and write nothing. The test then picks an image by answering
 * the gallery request with a file uri and types a title and a body. The second send must then
 * write exactly one JSON document under firestore/feedback and one stored image. The system
 * properties point both stores at a temporary folder, so the results are read back as plain files.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.talrinia.lockit.timer.applock.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** Feedback with a title, a text and one image: the image goes to the file store, a document to feedback/<id>. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * idleFor runs every main-looper task scheduled within the next second of virtual time,
     * including delayed callbacks posted by the screen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The screen's clicks are throttled to one per 300 ms of wall time. */
    private fun click(view: View) = Thread.sleep(350).also { view.performClick() }

    @Test
    fun sendsDocumentAndImageAndRefusesEmptyText() {
        // The store folders are created and named before the activity is built, and the assertions
        // below read these same folders directly.
        val store = Files.createTempDirectory("firebase").toFile()
        System.setProperty("firebase.firestore.dir", File(store, "firestore").path)
        System.setProperty("firebase.storage.dir", File(store, "storage").path)
        // Robolectric's MimeTypeMap starts with no mappings, so the picked file's png extension is
        // registered here by hand.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        compose.waitForIdle()
        // This body field is the one checked for an error after the empty send.
        val input = activity.findViewById<EditText>(R.id.edtbox_message_body)!!

        // With an empty body the send must be refused: the field gets an error, and the feedback
        // folder is never created.
        click(activity.findViewById(R.id.llyt_send_feedback)!!)
        idle()
        assertNotNull(input.error)
        assertTrue(!File(store, "firestore/feedback").exists())

        // Picking an image starts an activity for result; receiveResult answers that exact intent
        // with a file uri to the temporary png.
        click(activity.findViewById(R.id.llytPickImageFromGallery)!!)
        // Only the file's name is checked later, so its contents do not matter here.
        val image = File(store, "photo.png").apply { writeBytes(ByteArray(64)) }
        shadowOf(activity).receiveResult(
            shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image))
        )
        activity.findViewById<EditText>(R.id.edtbox_message_title)!!.setText("Title")
        input.setText("Works well")
        idle()
        click(activity.findViewById(R.id.llyt_send_feedback)!!)
        idle()

        // single() fails on zero or several documents, so a document left by the earlier refused
        // send would also fail the test.
        val doc = File(store, "firestore/feedback").listFiles()!!.single()
        val fields = JSONObject(doc.readText())
        assertEquals("Title", fields.getString("feedback_title"))
        assertEquals("Works well", fields.getString("feedback_body"))
        // The image name is derived from the document id: for a document abc.json the stored image
        // must be abc_photo.png.
        val stored = File(store, "storage").listFiles()!!.single { it.name.endsWith("_photo.png") }
        assertEquals(doc.name.removeSuffix(".json") + "_photo.png", stored.name)
        // img_0 holds a uri whose last path segment is the stored image's file name, which links
        // the document to its image.
        assertEquals(stored.name, Uri.parse(fields.getString("img_0")).lastPathSegment)
    }
}
