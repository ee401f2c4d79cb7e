/*
 * Draws a full-screen promo of premium features. It shows a bold title and a tagline, then one row
 * per feature built from a list of drawable, title and description resources. Below these come a
 * submit text that closes the hosting activity and a footer line. Text colors come from
 * LocalAppColors.
 */
package premium

import alvirix.module.compose.theme.LocalAppColors
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talrinia.lockit.timer.applock.R

/** Promo of the premium locking features (strings premium_*), one row per feature. */
@Composable
fun PremiumLockingSolutions() {
    // Read during composition so the submit handler can reach the hosting activity.
    val context = LocalContext.current
    val colors = LocalAppColors.current
    // Each Triple holds icon, title and description resource ids, in display order; adding a
    // feature means adding a Triple here.
    val features = listOf(
        Triple(R.drawable.ic_remote_locking_unlocking, R.string.premium_remote_locking_unlocking, R.string.premium_control_your_locks_from_anywhere),
        Triple(R.drawable.ic_biometric_locking, R.string.premium_biometric_locking, R.string.premium_secure_access_with_your_unique_biometrics),
        Triple(R.drawable.ic_hidden_camera_integration, R.string.premium_hidden_camera_integration, R.string.premium_monitor_unauthorized_attempts_discreetly),
        Triple(R.drawable.ic_activity_log, R.string.premium_activity_log, R.string.premium_stay_informed_on_all_lock_activities),
        Triple(R.drawable.ic_ad_free_experience, R.string.premium_ad_free_experience, R.string.premium_control_without_interruptions),
    )
    // spacedBy puts 16dp between every pair of children, including consecutive feature rows.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.premium_premium_locking_solutions),
            color = colors.textPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(text = stringResource(R.string.premium_elevate_your_protection), color = colors.textSecondary)
        features.forEach { (icon, title, description) ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // A null description leaves the icon unread by accessibility services; the title
                // text beside it is what they read.
                Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(40.dp))
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(stringResource(title), color = colors.textPrimary, fontWeight = FontWeight.SemiBold)
                    Text(stringResource(description), color = colors.textSecondary, fontSize = 12.sp)
                }
            }
        }
        // This spacer adds to the 16dp gaps on both of its sides, so the last feature row and the
        // submit text sit 16 + 8 + 16 = 40dp apart.
        Spacer(Modifier.height(8.dp))
        // clickable comes before padding, so the 12dp padding is inside the tap area; finish runs
        // only when the context is an Activity, and otherwise the tap does nothing.
        Text(
            text = stringResource(R.string.premium_submit),
            color = colors.accent,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.clickable { (context as? Activity)?.finish() }.padding(12.dp)
        )
        Text(text = stringResource(R.string.premium_our_terms_and_privacy), color = colors.textSecondary, fontSize = 12.sp)
    }
}
