/*
 * Shows a dialog that explains why a permission is needed, chosen by an integer type from 1 to 7.
 * Allow then either requests the matching runtime permissions or opens this app's system settings
 * page. The constructor sets up, shows and wires the dialog, so creating an instance is enough to
 * display it. A PrefsStore flag per type records that a request was made, and together with the
 * rationale check it decides which path Allow takes. The callback gets true on Allow and false on
 * cancel or dismiss, and is cleared after its first call.
 */
package com.talrinia.lockit.timer.applock.presentation.dialogs

import alvirix.module.common.utils.ClickBinder
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.resource.IdResources
import app.resource.LayoutResources
import app.resource.StringResource
import appupdate.BaseDialog
import appupdate.InAppUpdateActivity
import prefs.PrefsStore

/**
 * callback is a public var, so it can be set after construction. Each handler reads it when it
 * runs, not when the dialog is built.
 */
class RequestAccessDialog(
    activity: InAppUpdateActivity,
    permissionType: Int,
    requestCode: Int,
    var callback: ((result: Boolean) -> Unit)? = null
) : BaseDialog(activity) {

    init {
        setContentView(LayoutResources.dialog_request_access_layout)
        setupDialogWindow()
        // Types 2 and 3 share the storage text. Any other type gives no first part, so the message
        // begins with a line break before the second sentence.
        val body1 = when (permissionType) {
            1 -> activity.getString(StringResource.camera_permission_required_to_use_this_feature)
            2 -> activity.getString(StringResource.new_stres_request_access_storage_body)
            3 -> activity.getString(StringResource.new_stres_request_access_storage_body)
            4 -> activity.getString(StringResource.new_stres_request_access_contact_to_import_body)
            5 -> activity.getString(StringResource.new_stres_request_access_contact_to_save_body)
            6 -> activity.getString(StringResource.new_stres_request_access_location_body)
            7 -> activity.getString(StringResource.notification_permission_required_to_use_this_feature)
            else -> ""
        }
        val body2 = activity.getString(StringResource.new_stres_you_can_change_anytime)
        findViewById<TextView>(IdResources.messageTextView)?.text = "$body1\n$body2"

        show()
        val positive = findViewById<TextView>(IdResources.bttn_ok)
        val negative = findViewById<TextView>(IdResources.bttn_cancel)
        // A permission never requested before is requested. Later, when the rationale can't be
        // shown, the permission has to be granted from the app settings
        val canRequest = !PrefsStore.getBoolean("PERMISSION_REQUESTED_$permissionType", false) || when (permissionType) {
            // Example for camera: on first use the flag is unset, so canRequest is true without
            // any rationale check. After a denial the system reports rationale true, so it stays
            // true. Once the rationale turns false, canRequest is false and Allow opens settings.
            1 ->
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)

            2 ->
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)

            // For type 3, both storage rationales must be true. If either is false after an
            // earlier request, canRequest is false.
            3 -> ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)

            // Types 4 and 5 differ only in body text and need both contacts rationales to be true.
            4, 5 ->
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_CONTACTS) && ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.READ_CONTACTS
                )

            6 ->
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )

            7 ->
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                )

            else -> false
        }
        // When a requested permission's rationale is false, the never-ask-again hint stays visible
        // and Allow opens app settings instead of requesting.
        if (canRequest) {
            findViewById<View>(IdResources.messageNeverAskAgain)?.visibility = View.GONE
        }
        // canRequest is captured here, so whether Allow requests or opens settings is fixed when
        // the dialog is built, not when it is tapped.
        ClickBinder.bindClick(positive, "DialogRequestAccess", null, 300) { onPositiveClick(this, canRequest, activity, permissionType, requestCode, it) }
        ClickBinder.bindClick(negative, "DialogRequestAccess", null, 300) { onNegativeClick(this, it) }
        setOnDismissListener { onDismissed(this, it) }
    }

    private fun onPositiveClick(
        dialog: RequestAccessDialog,
        canRequest: Boolean,
        activity: InAppUpdateActivity,
        permissionType: Int,
        requestCode: Int,
        view: View?
    ) {
        // true is sent before any permission result exists, so it only means the user chose Allow.
        // Nulling the callback before dismiss stops onDismissed from also reporting false.
        callback?.invoke(true)
        callback = null
        dialog.dismiss()
        if (canRequest.not()) {
            activity.openAppSettings()
            return
        }
        // The flag is written only on the request path and before the request, so the next dialog
        // for this type checks the rationale instead of assuming a first request.
        PrefsStore.putBoolean("PERMISSION_REQUESTED_$permissionType", true)
        // For an unknown type the flag is still stored, but nothing is requested.
        when (permissionType) {
            1 ->
                activity.requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    requestCode
                )

            2 ->
                activity.requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    requestCode
                )

            // Storage and contacts types request two permissions under one request code, so the
            // activity's result handler gets both in one result.
            3 ->
                activity.requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    requestCode
                )

            5,
            4 ->
                activity.requestPermissions(
                    arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
                    requestCode
                )

            6 ->

                activity.requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    requestCode
                )

            7 ->

                activity.requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    requestCode
                )

            else -> {}
        }
    }

    /**
     * The callback is nulled before dismiss, so onDismissed does not report a second time.
     */
    private fun onNegativeClick(dialog: RequestAccessDialog, view: View?) {
        callback?.invoke(false)
        callback = null
        dialog.dismiss()
    }

    /**
     * This runs on every dismissal, including those from the buttons. By then the button handlers
     * have already cleared the callback, so false is reported here only when the dialog closes
     * some other way.
     */
    private fun onDismissed(d: RequestAccessDialog, di: DialogInterface?) {
        callback?.invoke(false)
        callback = null
    }

    companion object {
        /**
         * Opens this app's system details page, addressed by a package URI built from packageName.
         * NO_HISTORY and EXCLUDE_FROM_RECENTS keep that screen out of the back stack and the
         * recents list. 1990 is the request code the activity receives when the screen returns.
         */
        fun InAppUpdateActivity.openAppSettings() {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivityForResult(intent, 1990)
        }
    }

}
