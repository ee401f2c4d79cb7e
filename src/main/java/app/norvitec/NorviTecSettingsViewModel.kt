package app.norvitec

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.settings.LockSettings
import com.talrinia.lockit.timer.applock.utils.AppFakeCrashUtils
import com.talrinia.lockit.timer.applock.values.NorviTecSecretAction

/** State of the fake crash ("NorviTec") settings: the switch and the secret action that opens the real lock. */
class NorviTecSettingsViewModel : ViewModel() {
    val switchState: MutableLiveData<Boolean> by lazy { MutableLiveData(LockSettings.INSTANCE.isNorviTecEnabled()) }

    val selectedAction: MutableLiveData<NorviTecSecretAction?> by lazy {
        MutableLiveData(LockSettings.INSTANCE.getNorviTecSecretAction())
    }

    /** Set once a setting was changed on this screen; leaving then shows the interstitial. */
    private var changed = false

    fun setSwitch(context: Context, enabled: Boolean) {
        AppFakeCrashUtils.getInstance().fakeCrashEnabled = enabled
        switchState.value = enabled
        changed = true
    }

    fun setSecretAction(action: NorviTecSecretAction) {
        AppFakeCrashUtils.getInstance().secretAction = action
        selectedAction.value = action
        changed = true
    }

    fun shouldShowInterstitial(): Boolean = changed
}
