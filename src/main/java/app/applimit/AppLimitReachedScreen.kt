/*
 * Shows the app-limit-reached view for the app item that AppLimitReachedViewModel exposes as
 * LiveData. Until that LiveData emits, it shows a placeholder item with empty strings and
 * AppType.OTHER. Dismissing finishes the hosting activity and returns to the home launcher.
 * Choosing extra time is forwarded to the view model. Back presses go to a no-op handler.
 */
package app.applimit

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.talrinia.lockit.timer.applock.models.AppItem
import com.talrinia.lockit.timer.applock.presentation.common_components.AppLimitReachedCompose
import com.talrinia.lockit.timer.applock.presentation.screen_lock.applimitreached.AppLimitReachedActivity
import com.talrinia.lockit.timer.applock.presentation.screen_lock.applimitreached.AppLimitReachedViewModel
import com.talrinia.lockit.timer.applock.utils.PackageAppLockUtils
import com.talrinia.lockit.timer.applock.values.AppType

@Composable
fun AppLimitReachedContent() {
  val context = LocalContext.current
  // Composing outside any ViewModelStoreOwner fails here. Otherwise the view model is scoped to
  // the nearest owner, so recomposition reuses the same instance.
  val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
  val viewModel: AppLimitReachedViewModel = androidx.lifecycle.viewmodel.compose.viewModel(viewModelStoreOwner = viewModelStoreOwner)
  val appItemState = viewModel.appItem().observeAsState(AppItem("", "", AppType.OTHER))
  val installedAppItem = appItemState.value
  AppLimitReachedCompose(
      pkgInfo = installedAppItem,
      onDismiss = {
        closeAndLockApp(context)
      },
      onExtraTime = { extraTime ->
        applyTimeExtension(viewModel, context, extraTime)
      },
  )
  // Back presses are consumed and ignored so the screen cannot be dismissed with back.
  BackHandler {
    onBackIgnored()
  }
}

/**
 * Only an AppLimitReachedActivity context is finished. Any other context skips that step but still
 * goes back to the home launcher.
 */
fun closeAndLockApp(context: Context) {
  (context as? AppLimitReachedActivity)?.finish()
  PackageAppLockUtils.backToHomeLauncher(context)
}

/**
 * The extra time is passed on unchanged, in whatever unit AppLimitReachedCompose reports.
 */
fun applyTimeExtension(viewModel: AppLimitReachedViewModel, context: Context, extraTime: Long) {
  viewModel.addExtraTime(context, extraTime)
}

fun onBackIgnored() {
}
