/*
 * Requests a set of runtime permissions through the activity's result registry and reports which
 * ones ended up granted. Each request call registers a fresh launcher under a new key, launches it
 * at once and unregisters it when its result arrives, so permissions must be called before
 * request.
 */
package permissions

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks the user for a set of runtime permissions and reports the outcome:
 * `PermissionRequester.init(activity).permissions(list).request { allGranted, granted, denied -> }`.
 * Permissions already held count as granted without a prompt.
 */
class PermissionRequester private constructor(private val activity: ComponentActivity) {
    private var requested: List<String> = emptyList()

    fun permissions(permissions: List<String>): PermissionRequester {
        requested = permissions
        return this
    }

    fun request(callback: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
        // The launcher is declared before it is assigned so the result lambda can reach it and
        // unregister itself after its single use.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_request_" + nextKey.getAndIncrement(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // A permission counts as granted if the result map says true or the platform reports
            // it held when the result arrives; with an empty list both lists are empty and
            // allGranted is true.
            val granted = requested.filter {
                result[it] == true ||
                    ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }
            val denied = requested.filterNot { it in granted }
            callback(denied.isEmpty(), granted, denied)
        }
        launcher.launch(requested.toTypedArray())
    }

    companion object {
        /**
         * Shared by all instances so every registration key is distinct, e.g. permission_request_0
         * and then permission_request_1.
         */
        private val nextKey = AtomicInteger()

        fun init(activity: ComponentActivity): PermissionRequester = PermissionRequester(activity)
    }
}
