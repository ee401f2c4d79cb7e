/*
 * Tests the vault explorer. FakeMediaProvider serves MediaStore's authority: it lists the files in
 * the shared images list and answers calls with a PendingIntent. That PendingIntent lets the app
 * start a delete confirmation as an intent sender, which the tests confirm. setUp points
 * VaultDirectories at this run's storage. The photo flow goes from the permission request to
 * GalleryActivity, delivers the selection back, confirms deletion of the originals, then shares,
 * unhides and deletes through the view model's LiveData. The audio flow uses a document picker
 * instead; the last test denies permission.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_vault

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.filter.VaultDirectories
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.tab_vault.gallery.GalleryActivity
import com.talrinia.lockit.timer.applock.presentation.tab_vault.vaultcontentexplorer.VaultContentExplorerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The vault: Home's vault page, hiding photos picked in the gallery and a picked song, unhide, share, delete, permission denial. */
@RunWith(RobolectricTestRunner::class)
class VaultTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // With autoAdvance off, the compose clock moves only when the test calls advanceTimeBy, as
        // it does before the empty-state checks.
        compose.mainClock.autoAdvance = false
        // VaultDirectories is set once per process; each test here has its own storage folders
        VaultDirectories.vaultDir = app.getExternalFilesDir("/").toString() + "/vault_container"
        // The photo and audio folders sit under the vault folder and under the restore folder; the
        // assertions look up files by these paths.
        VaultDirectories.vaultPhotoDir = VaultDirectories.vaultDir + "/photo"
        // The restore folder is in the public Documents directory, so unhidden files end up
        // outside the app's own storage.
        VaultDirectories.restoreDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/vault_restore"
        VaultDirectories.restorePhotoDir = VaultDirectories.restoreDir + "/photo"
        VaultDirectories.vaultAudioDir = VaultDirectories.vaultDir + "/audio"
        VaultDirectories.restoreAudioDir = VaultDirectories.restoreDir + "/audio"
    }

    /** MediaStore's "media" provider: lists [images], answers delete requests with a PendingIntent. */
    class FakeMediaProvider : ContentProvider() {
        /**
         * Returning true tells the platform the provider is ready.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            // A null projection falls back to _ID alone, so every row still gets an id column.
            val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID)
            return MatrixCursor(columns).apply {
                // With selection args, only the image whose path equals the first arg is returned;
                // without them, every image in the list is.
                images.forEachIndexed { i, f ->
                    if (args != null && args.first() != f.path) return@forEachIndexed
                    addRow(columns.map {
                        when (it) {
                            // Ids are the list index plus one: images[0] gets 1, images[2] gets 3.
                            MediaStore.MediaColumns._ID -> i + 1L
                            MediaStore.MediaColumns.DATA -> f.path
                            MediaStore.MediaColumns.DISPLAY_NAME -> f.name
                            // Every row reports MediaStore's image media type, and every row
                            // belongs to the same bucket; unknown columns get 0L.
                            MediaStore.Files.FileColumns.MEDIA_TYPE -> 1
                            "bucket_display_name" -> "Camera"
                            else -> 0L
                        }
                    })
                }
            }
        }
        /**
         * Any call, whatever its method, gets a Bundle with an immutable PendingIntent under
         * "result". This is what the app launches as the delete confirmation.
         */
        override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply {
            putParcelable("result", PendingIntent.getActivity(context, 0, Intent("delete"), PendingIntent.FLAG_IMMUTABLE))
        }
        override fun getType(uri: Uri) = "image/jpeg"
        /**
         * Writes do nothing: insert returns no uri, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        /**
         * The list lives in the companion object so the provider instance Robolectric creates can
         * read what the test put in it. It is cleared at the start of the photo test.
         */
        val images = mutableListOf<File>()
    }

    /**
     * Up to 200 rounds of idling the main looper, checking, then sleeping 20 ms; unlike the other
     * helpers it throws when the condition is never reached.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * The explorer reads its type from the vault_type extra; these tests pass PHOTO or AUDIO, and
     * the Home page sends VIDEO.
     */
    private fun explorer(type: String) = Robolectric.buildActivity(
        VaultContentExplorerActivity::class.java,
        Intent(app, VaultContentExplorerActivity::class.java).putExtra("vault_type", type)
    ).setup().get()

    @Test
    fun vaultPageOpensTheExplorerOfEachType() {
        // A bare ComponentActivity hosts the VaultTab composable, so the tab can be tested without
        // its parent screen.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.setContent { VaultTab() }
        compose.onNodeWithText(app.getString(R.string.videos)).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(VaultContentExplorerActivity::class.java.name, started.component!!.className)
        assertEquals("VIDEO", started.getStringExtra("vault_type"))
    }

    @Test
    fun twoPickedPhotosAreHiddenThenOneUnhiddenOneSharedAndDeleted() {
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).apply { mkdirs() }
        images.clear()
        // Three photos exist, but only the first two are selected in the gallery below.
        images += (1..3).map { File(dcim, "img$it.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 0)) } }
        // Registering under MediaStore.AUTHORITY routes MediaStore queries and calls to the
        // provider above.
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        // All three media read permissions are granted beforehand, and the test expects the
        // request to go on to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

        val vault = explorer("PHOTO")
        val vm = vault.getViewModel()
        vm.requestMediaPermission(vault, vm.getMediaTypeCode())
        // peek leaves the intent queued; the next line takes it off the queue.
        waitUntil { shadowOf(vault).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(vault).nextStartedActivityForResult.intent
        assertEquals(GalleryActivity::class.java.name, pick.component!!.className)

        // the gallery lists the three photos and returns two
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, pick).setup().get()
        waitUntil { gallery.viewModel.getMediaItems().value.orEmpty().any { it.id == 0L } }
        // Selection is keyed by file path; toggling the first two paths selects img1 and img2.
        gallery.viewModel.toggleSelection(images[0].path)
        gallery.viewModel.toggleSelection(images[1].path)
        gallery.viewModel.finishWithSelection(gallery)
        // The gallery's result intent is delivered to the vault as the answer to the same pick
        // request.
        shadowOf(vault).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).resultIntent)

        // the copies are made, then the originals' delete request is confirmed
        waitUntil { shadowOf(vault).lastIntentSenderRequest != null }
        // Dispatching RESULT_OK under the intent sender's request code acts as the user confirming
        // deletion of the originals.
        vault.activityResultRegistry.dispatchResult(shadowOf(vault).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        waitUntil { vm.vaultFiles.value?.size == 2 }
        // Only the two selected names are in the vault folder; img3 was never copied.
        assertEquals(setOf("img1.jpg", "img2.jpg"), File(VaultDirectories.vaultPhotoDir).list()!!.toSet())

        // share one: a FileProvider uri
        val (first, second) = vm.vaultFiles.value!!.sortedBy { it.name }
        vm.selectFile(first)
        // Selection updates asynchronously, so the test waits for it before sharing.
        waitUntil { vm.selectedFiles.value == listOf(first) }
        vm.shareSelectedFiles(vault)
        val share = shadowOf(vault).nextStartedActivity
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The shared file goes out through the app's FileProvider authority rather than as a raw
        // path.
        assertEquals("${app.packageName}.fileprovider", uri.authority)

        // unhide it: it moves to the restore folder
        vm.moveSelectedOutOfVault()
        waitUntil { vm.vaultFiles.value?.size == 1 }
        assertTrue(File(VaultDirectories.restorePhotoDir, "img1.jpg").exists())

        // delete the other: the vault is empty and says so
        vm.selectFile(second)
        waitUntil { vm.selectedFiles.value == listOf(second) }
        vm.deleteSelectedFiles()
        waitUntil { vm.vaultFiles.value?.isEmpty() == true }
        // The vault copy of the second photo is removed from disk, not just hidden from the list.
        assertTrue(!second.exists())
        // The clock does not advance on its own here, so 100 ms are stepped to render the
        // empty-state text.
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithText(app.getString(R.string.app_vault_no_photo)).assertExists()
    }

    @Test
    fun pickedSongIsHiddenAndUnhiddenInTheAudioFolders() {
        // The song sits in the public Music folder, and the document picker's result points at it.
        val song = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).apply { mkdirs() }, "song.mp3")
        song.writeBytes(ByteArray(4))
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val vault = explorer("AUDIO")
        val vm = vault.getViewModel()
        vm.requestMediaPermission(vault, vm.getMediaTypeCode())
        waitUntil { shadowOf(vault).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(vault).nextStartedActivityForResult.intent
        // Audio is picked with ACTION_OPEN_DOCUMENT rather than the in-app gallery used for
        // photos.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        shadowOf(vault).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(song)))
        waitUntil { shadowOf(vault).lastIntentSenderRequest != null }
        // As with photos, the original is handled through a delete request, and RESULT_OK is
        // dispatched to confirm it.
        vault.activityResultRegistry.dispatchResult(shadowOf(vault).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        waitUntil { vm.vaultFiles.value?.size == 1 }
        assertTrue(File(VaultDirectories.vaultAudioDir, "song.mp3").exists())

        vm.selectFile(vm.vaultFiles.value!!.single())
        waitUntil { vm.selectedFiles.value?.size == 1 }
        vm.moveSelectedOutOfVault()
        waitUntil { vm.vaultFiles.value?.isEmpty() == true }
        // Unhiding an audio file moves it to the restore audio folder, not the photo one.
        assertTrue(File(VaultDirectories.restoreAudioDir, "song.mp3").exists())
    }

    @Test
    fun deniedMediaPermissionShowsTheDenialAndTheEmptyAudioVault() {
        // No media permission is granted in this test; the audio vault finishes loading empty and
        // shows its no-audio text.
        val vault = explorer("AUDIO")
        waitUntil { vault.getViewModel().loadingState.value == false }
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithText(app.getString(R.string.app_vault_no_audio)).assertExists()
        vault.getViewModel().requestMediaPermission(vault, 2)
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records the runtime permission request; it must ask for READ_MEDIA_AUDIO
        // alone.
        val request = shadowOf(vault).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), request.requestedPermissions.toList())
        // The denial is passed straight to the activity's callback with the same request code and
        // permissions.
        vault.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.app_vault_storage_permission_denied), ShadowToast.getTextOfLatestToast())
    }
}
