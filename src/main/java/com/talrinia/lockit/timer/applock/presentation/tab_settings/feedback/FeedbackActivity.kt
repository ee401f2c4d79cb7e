/*
 * Collects a feedback message with optional image and PDF attachments, stores the files in
 * Firebase Storage and then writes one Firestore document describing the feedback. Compose
 * provides the scaffold, top bar and banner, while the form itself is a view-binding layout hosted
 * in an AndroidView. The file picker result handler adds accepted URIs to attachmentUris.
 * submitFeedback builds feedbackId and starts one upload per URI, and each upload ends in
 * onUploadFinished. When the completion count equals the number of URIs, uploadFeedbackDocument
 * writes the document, shows a toast and finishes the activity.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.feedback

import config.ConfigSource

import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.ToastUtils
import alvirix.module.common.utils.ClickBinder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import attachments.AttachmentInfo
import com.talrinia.lockit.timer.applock.base.BaseActivity
import com.talrinia.lockit.timer.applock.presentation.admob.AdmobBannerCompose
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.utils.AppLockUtils
import com.talrinia.lockit.timer.applock.utils.DisplayUtils
import com.blankj.utilcode.util.ConvertUtils
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import databinding.FeedbackBinding
import com.blankj.utilcode.util.UriUtils
import app.resource.StringResource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class FeedbackActivity : BaseActivity() {
    /**
     * Assigned only inside the AndroidView factory, so any method that reads it before the first
     * composition would throw.
     */
    private lateinit var binding: FeedbackBinding
    /**
     * Counts finished uploads, whether they succeeded or failed, and is compared with
     * attachmentUris.size to decide when to write the document.
     */
    private var completedUploads = 0
    /**
     * Created in submitFeedback and used as both the Firestore document id and the storage
     * filename prefix, so uploadFeedbackDocument must run after submitFeedback.
     */
    private var feedbackId: String? = null
    private val attachmentUris = arrayListOf<Uri>()
    /**
     * Filled in the order uploads complete rather than the order files were picked, so img_0 may
     * not be the first file chosen.
     */
    private val attachmentUrls = arrayListOf<String>()
    /**
     * The AndroidView update lambda can run again on recomposition, and this flag keeps the click
     * binding and hint setup to the first run.
     */
    private var hintApplied = false
    /**
     * Checked before it is incremented, so picks are accepted while it is 5 or less, which allows
     * six attachments.
     */
    private var attachmentCount = 0
    private var attachmentBytes = 0L
    /**
     * 25 MiB, which is 26,214,400 bytes.
     */
    private val maxAttachmentBytes = 25L * 1024L * 1024L
    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val pickFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleFilePickResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCheckToShowLock(true)
        AnalyticsHelper.getInstance().logScreenView("FeedbackActivity")
    }

    @Composable
    override fun MainContentCompose() {
        val feedbackContext = LocalContext.current
        Scaffold(
            topBar = {
                BaseTopAppBarContent(
                    title = stringResource(StringResource.label_feedback),
                    onNavigationClick = { onBackPressed() }
                )
            },
            bottomBar = {
                // Space reserved for the system navigation bar below the banner
                val height = ConvertUtils.px2dp(DisplayUtils.getNavigationBarHeight(feedbackContext).toFloat()).toFloat()
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    AdmobBannerCompose(tag = "FeedbackActivity")
                    // When the flag is false, a surface-coloured box as tall as the navigation bar
                    // (converted from px to dp) sits under the banner.
                    if (!ConfigSource.getBoolean("IS_HIDE_SYSTEM_NAV_BAR")) {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(height.dp)
                                .background(MaterialTheme.colorScheme.surface)
                        )
                    }
                }
            }
        ) { innerPadding ->
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                factory = {
                    binding = FeedbackBinding.inflate(layoutInflater, null, false)
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        // Below API 30 the attach button is hidden, so the picker cannot be opened
                        // there.
                        binding.attachButton.visibility = View.GONE
                    }
                    binding.root
                },
                update = {
                    if (!hintApplied) {
                        binding.progress.visibility = View.GONE
                        ClickBinder.bindClickTracked(binding.submitButton, "FeedbackActivity", null, null, 300) {
                            submitFeedback()
                        }
                        ClickBinder.bindClickTracked(binding.attachButton, "FeedbackActivity", null, null, 300) {
                            openFilePicker()
                        }
                        // Appends a red asterisk to the hint. FROM_HTML_MODE_LEGACY needs API 24,
                        // so older devices use the deprecated one-argument overload.
                        binding.hintView.hint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(getString(StringResource.new_stres_your_feedback) + " <font color=\"#ff0000\">*</font>", Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            @Suppress("DEPRECATION")
                            Html.fromHtml(getString(StringResource.new_stres_your_feedback) + " <font color=\"#ff0000\">*</font>")
                        }
                        binding.attachmentsContainer.visibility = View.GONE
                        hintApplied = true
                    }
                }
            )
            // Intercepts back presses in composition, logs the event, hides the keyboard and
            // finishes without any confirmation.
            BackHandler {
                AnalyticsHelper.getInstance().logCustomEvent("FeedbackActivity_onBackPressed", null)
                ToastUtils.hideKeyboard(this)
                finish()
            }
        }
    }

    /**
     * A non-null URI leads to exactly one onUploadFinished call, carrying either the download URL
     * or, on any failure, the plain storage path.
     */
    private fun uploadAttachment(imageUri: Uri?, filename: String) {
        if (imageUri == null) return
        // The filename is used as the full reference path from the root of the default bucket.
        val storageRef = FirebaseStorage.getInstance().getReference(filename)
        storageRef
            .putFile(imageUri)
            .addOnSuccessListener {
                // The success listener runs only when putFile succeeded. The download URL is
                // then requested, and if that fails the storage path is recorded instead.
                storageRef.downloadUrl
                    .addOnSuccessListener { uri: Uri ->
                        attachmentUrls.add(uri.toString())
                        onUploadFinished()
                    }
                    .addOnFailureListener {
                        attachmentUrls.add(filename)
                        onUploadFinished()
                    }
            }
            .addOnFailureListener {
                attachmentUrls.add(filename)
                onUploadFinished()
            }
    }

    /**
     * Runs once per upload. With two attachments, the first completion brings the count to 1 and
     * does nothing, and the second brings it to 2 and triggers the document write.
     */
    private fun onUploadFinished() {
        // If the activity is finishing, the counter is not incremented, so the document is never
        // written.
        if (isFinishingOrDestroyed()) return
        completedUploads++
        if (completedUploads == attachmentUris.size) {
            uploadFeedbackDocument()
        }
    }

    private fun uploadFeedbackDocument() {
        if (isFinishingOrDestroyed()) return
        val title = binding.title.text.toString()
        val input = binding.input.text.toString()
        val document = hashMapOf<String, Any?>()
        // The trim predicate strips spaces and control characters. A blank title leaves the key
        // out entirely, while the body is always present because submitFeedback rejects an empty
        // one.
        if (title.trim { it <= ' ' } != "") document["feedback_title"] = title
        document["feedback_body"] = input
        // This key holds the release version string, not the numeric SDK level.
        document["os_api_level"] = Build.VERSION.RELEASE
        document["device_name"] = Build.DEVICE
        document["model"] = Build.MODEL

        // Produces keys img_0, img_1 and so on, one per collected URL or path.
        for (i in attachmentUrls.indices) {
            document["img_$i"] = attachmentUrls[i]
        }
        FirebaseFirestore.getInstance()
            .collection("feedback")
            .document(feedbackId!!)
            .set(document)
            .addOnSuccessListener {
                // The success and failure branches both wait 500 ms on the main looper, then show
                // the same toast and finish.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        ToastUtils.showToast(
                            this@FeedbackActivity,
                            getString(StringResource.new_stres_feedback_sent)
                        )
                        finish()
                    },
                    500
                )
            }
            .addOnFailureListener {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        ToastUtils.showToast(
                            this@FeedbackActivity,
                            getString(StringResource.new_stres_feedback_sent)
                        )
                        finish()
                    },
                    500
                )
            }
    }

    /**
     * Fallback decoder used when no file path can be resolved. Any exception, including a null URI
     * or descriptor hitting !!, is printed and produces null.
     */
    fun loadBitmapFromUri(context: Context, imageUri: Uri?): Bitmap? {
        try {
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(imageUri!!, "r")
            val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
            val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
            parcelFileDescriptor.close()
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun handleFilePickResult(result: ActivityResult) {
        // Runs on every picker result, including cancellation, before the result is examined.
        AppLockUtils.instance.setLockEnabled(false)
        setCheckToShowLock(true)
        // A cancelled pick or a result without a data URI returns without adding anything.
        if (result.resultCode == Activity.RESULT_OK && result.data != null && result.data!!.data != null) {
            if (attachmentCount > 5) {
                ToastUtils.showToast(this, getString(StringResource.new_stres_too_many_attachments))
                return
            }
            val uri = result.data!!.data!!

            val info = AttachmentInfo.from(this, uri)
            val fileName = info.name
            val fileSize = info.size
            // Integer division truncates. 3,500,000 bytes gives "3M", 500,000 gives "488K", and
            // exactly 1,048,576 bytes gives "1024K".
            val fileSizeStr = if (fileSize > 1024 * 1024) "${fileSize / 1024 / 1024}M" else "${fileSize / 1024}K"

            val mimeType = info.mimeType
            // Files whose type is neither an image nor a PDF are ignored without a message.
            if (mimeType != null && (mimeType.startsWith("image/") || mimeType.equals("application/pdf", ignoreCase = true))) {
                if (mimeType.equals("application/pdf", ignoreCase = true)) {
                    // PDFs are listed without decoding; their size only counts when it fits the limit
                    if (attachmentBytes + fileSize <= maxAttachmentBytes) {
                        attachmentBytes += fileSize
                    }
                    binding.attachmentsContainer.visibility = View.VISIBLE
                    val descriptionText = binding.description.text.toString()
                    // A newline separator is added only when the list already has text, so each
                    // file appears on its own line.
                    val newDescription = if (descriptionText == "") descriptionText else "$descriptionText\n"
                    binding.description.setText("$newDescription$fileName ($fileSizeStr)")
                    attachmentUris.add(uri)
                    attachmentCount++
                    return
                }

                // The decoded bitmap only confirms that the image is readable. It is never stored
                // or uploaded, and the URI is what gets sent.
                val filePath = UriUtils.uri2File(uri)?.absolutePath
                val bitmap = if (filePath != null) {
                    BitmapFactory.decodeFile(filePath, BitmapFactory.Options())
                } else {
                    loadBitmapFromUri(this, uri)
                }
                if (bitmap != null) {
                    // Images that would push the total past 25 MiB are refused with a toast and do
                    // not change the count.
                    if (attachmentBytes + fileSize <= maxAttachmentBytes) {
                        attachmentBytes += fileSize
                        binding.attachmentsContainer.visibility = View.VISIBLE
                        val descriptionText = binding.description.text.toString()
                        val newDescription = if (descriptionText == "") descriptionText else "$descriptionText\n"
                        binding.description.setText("$newDescription$fileName ($fileSizeStr)")
                        attachmentUris.add(uri)
                        attachmentCount++
                    } else {
                        ToastUtils.showToast(this, getString(StringResource.new_stres_exceeded_attachments_size))
                    }
                } else {
                    ToastUtils.showToast(this, getString(StringResource.new_stres_failed_to_fetch_image))
                }
            }
        }
    }

    private fun openFilePicker() {
        // Paired with the setCheckToShowLock(true) call in handleFilePickResult, which runs when
        // the picker returns.
        setCheckToShowLock(false)
        val mimeTypes = arrayOf("application/pdf", "image/*")
        val fileIntent = Intent().apply {
            type = "*/*"
            action = Intent.ACTION_GET_CONTENT
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
        pickFileLauncher.launch(Intent.createChooser(fileIntent, getString(StringResource.stres_select_image)))
    }

    private fun submitFeedback() {
        val input = binding.input.text.toString().trim { it <= ' ' }
        if (input == "") {
            binding.input.error = getString(StringResource.new_stres_error_input_empty)
            // Clearing the field removes whitespace-only input so the error shows against an empty
            // field.
            binding.input.setText("")
            binding.input.requestFocus()
            ToastUtils.showKeyboard(this, binding.input)
            return
        }
        binding.progress.visibility = View.VISIBLE
        ToastUtils.hideKeyboard(this)
        val current = System.currentTimeMillis()
        // The id is a GMT timestamp in yyyy-MM-dd_HH:mm:ss_SSS form followed by three characters
        // from randomString(3). The fixed US locale keeps the digits ASCII.
        val formatter = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss_SSS", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("GMT")
        feedbackId = formatter.format(Date(current)) + ToastUtils.randomString(3)
        // All uploads start at once, and whichever finishes last triggers the document write
        // through onUploadFinished.
        if (attachmentUris.size > 0) {
            for (index in attachmentUris.indices) {
                val meta = AttachmentInfo.from(this, attachmentUris[index])
                // The storage name is feedbackId, an underscore, then the display name reported by
                // AttachmentInfo.
                val fileName = "${feedbackId}_${meta.name}"
                uploadAttachment(attachmentUris[index], fileName)
            }
        } else {
            // With no attachments the counter is bypassed and the document is written straight
            // away.
            uploadFeedbackDocument()
        }
    }

    companion object
}
