/*
 * Runs the forgot-password flow. A six-digit OTP and its creation time are kept in PrefsStore. The
 * OTP is sent to the stored recovery email with an HTTP GET, then compared with what the user
 * types. sendRecoveryEmail throttles requests, obtains the OTP through generateOtpIfRequired, and
 * reports progress through verifyingEmailState and emailSentState. verifyOtp either sets
 * otpErrorState or launches ChangePasswordActivity in reset mode. clearOtp empties both stored
 * values, so the next request creates a new code.
 */
package app.forgotpassword

import alvirix.module.common.utils.LogFacade
import alvirix.module.common.utils.ToastUtils
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import config.ConnectionMonitor
import prefs.PrefsStore
import app.resource.StringResource
import com.talrinia.lockit.timer.applock.presentation.screen_lock.forgotpassword.ForgotPasswordActivity
import com.talrinia.lockit.timer.applock.presentation.tab_settings.changepassword.ChangePasswordActivity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.io.IOException
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.Locale
import kotlin.random.asKotlinRandom

class ForgotPasswordViewModel : ViewModel() {
  private val CURRENT_OTP = "OTP_SAVED"

  private val LAST_OTP_CREATED_TIME = "OTP_CREATED_MILLIS"

  private var packageName: String? = null

  /**
   * 3,600,000 ms, which is 60 minutes: how long a stored OTP is reused.
   */
  private val OneHour = 3600000L

  /**
   * 15 × 60 × 1000 = 900,000 ms: the minimum gap between emails, measured from the OTP creation
   * time.
   */
  private val EmailSendTime = 15 * 60 * 1000L

  val emailSentState: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

  val otpErrorState: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

  val verifyingEmailState: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

  fun getPackageName(): String? {
    return packageName
  }

  fun setPackageName(intent: Intent) {
    // This is null when the intent carries no "pkg_name" extra.
    packageName = intent.getStringExtra("pkg_name")
  }

  // Reuses the saved OTP while it is less than an hour old, otherwise creates and stores a new one.
  fun generateOtpIfRequired(): String {
    val storedTimestamp = PrefsStore.getLong(LAST_OTP_CREATED_TIME)
    // After clearOtp the timestamp is 0, so the difference equals the whole current epoch time and
    // a new OTP is always created.
    if (System.currentTimeMillis() - storedTimestamp < OneHour) {
      val lastOtp = PrefsStore.getString(CURRENT_OTP)
      if (lastOtp.length > 0) {
        return lastOtp
      }
    }
    // The range is inclusive, so the code always has exactly six digits, from 100000 to 999999.
    val generatedOtp = (100000..999999).random(SecureRandom().asKotlinRandom()).toString()
    PrefsStore.putString(CURRENT_OTP, generatedOtp)
    PrefsStore.putLong(LAST_OTP_CREATED_TIME, System.currentTimeMillis())
    return generatedOtp
  }

  fun clearOtp() {
    PrefsStore.putString(CURRENT_OTP, "")
    PrefsStore.putLong(LAST_OTP_CREATED_TIME, 0)
  }

  fun sendRecoveryEmail(context: Context) {
    // The throttle counts from OTP creation, not from the last send. Example: an OTP made 10
    // minutes ago shows the toast. One made 20 minutes ago passes the check and is resent
    // unchanged, because it is still under an hour old.
    if (!ConnectionMonitor.isDebugEnabled() && System.currentTimeMillis() - PrefsStore.getLong(LAST_OTP_CREATED_TIME) < EmailSendTime) {
      ToastUtils.showResToast(StringResource.forgot_password_email_sent_try_again_15_min)
      return
    } else {
      verifyingEmailState.value = true
    }
    val recoveryEmail = PrefsStore.getString("RECOVERY_EMAIL")
    // The verifying flag was set to true just above, so it is reset here before returning.
    if (recoveryEmail.length == 0) {
      ToastUtils.showResToast(StringResource.reset_password_recover_email_not_set)
      verifyingEmailState.value = false
      return
    } else {
      val otp = generateOtpIfRequired()
      val date = DateTime(System.currentTimeMillis())
      val formatter = DateTimeFormat.longDateTime()
      val localizedDate = formatter.withLocale(Locale.getDefault()).print(date)
      // The email and the localized date are URL-encoded because the date can hold spaces; the OTP
      // is digits only.
      // The base URL can be pointed elsewhere with the system property recovery.mail.url.
      val url = (System.getProperty("recovery.mail.url") ?: "https://recovery.example") + "?email=" +
              URLEncoder.encode(recoveryEmail, "UTF-8") +
              "&otp=" +
              otp +
              "&dateTime=" +
              URLEncoder.encode(localizedDate, "UTF-8")
      // The OTP is masked so it does not end up in the log.
      LogFacade.logAlt("url: " + url.replace("&otp=$otp", "&otp=******"))
      val request = okhttp3.Request.Builder().url(url).build()
      val client = OkHttpClient()
      val call = client.newCall(request)
      // OkHttp runs these callbacks off the main thread, so postValue is used instead of assigning
      // value.
      call.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
          verifyingEmailState.postValue(false)
          emailSentState.postValue(false)
        }

        override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
          verifyingEmailState.postValue(false)
          emailSentState.postValue(true)
        }
      })
    }
  }

  fun verifyOtp(context: Context, enteredOtp: String) {
    val currentOtp = PrefsStore.getString(CURRENT_OTP)
    // The length check stops an empty entry from matching the empty OTP that clearOtp stores.
    if (enteredOtp == currentOtp && currentOtp.length > 0) {
      // If the context is not a ForgotPasswordActivity with a launcher, a correct OTP does nothing
      // and no error is flagged.
      val activityLauncher = (context as? ForgotPasswordActivity)?.resultLauncher
      if (activityLauncher != null) {
        val intent = Intent(context, ChangePasswordActivity::class.java)
        intent.putExtra("change_password_mode", "RESET_PASSWORD_FLOW")
        activityLauncher.launch(intent)
      }
    } else {
      // Nothing in this class sets the error flag back to false.
      otpErrorState.value = true
    }
  }
}
