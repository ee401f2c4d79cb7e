/*
 * Holds the state and actions of the recovery email screen. On construction it builds an account
 * chooser intent limited to the "com.google" account type. Three live-data holders are created
 * lazily on first access: the stored recovery email, a mode starting at 0, and a flag that is true
 * only when the chooser intent can be resolved while PreviewAssist is not initialized.
 * loadModeFromIntent replaces the mode from the launching activity's extras. submitEmail saves a
 * valid address and closes the activity, and launchAccountPicker starts the chooser through the
 * activity's launcher.
 */
package recoveryemail.ui;

import alvirix.module.common.utils.ToastUtils;
import alvirix.module.compose.extentions.PreviewAssist;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.AppContextHolder;

import com.talrinia.lockit.timer.applock.presentation.tab_settings.setrecoveryemail.SetRecoveryEmailActivity;
import com.talrinia.lockit.timer.applock.utils.ExtensionsKt;
import com.blankj.utilcode.util.IntentUtils;
import com.google.android.gms.common.AccountPicker;

import prefs.PrefsStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import app.resource.StringResource;

public final class SetRecoveryEmailViewModel extends ViewModel {
    /**
     * Built during construction, so the context in AppContextHolder must already be set then; the
     * chooser's title comes from the account_picker_title string.
     */
    public final Intent accountPickerIntent = AccountPicker.newChooseAccountIntent(new AccountPicker.AccountChooserOptions.Builder()
            .setAllowableAccountsTypes(CollectionsKt.arrayListOf(new String[]{"com.google"}))
            .setTitleOverrideText(AppContextHolder.Companion.getContext().getString(StringResource.account_picker_title))
            .build());
    /**
     * Each holder is created on its first getter call, not at construction. The verified one reads
     * accountPickerIntent, which is already assigned by then.
     */
    public final Lazy emailState$delegate = LazyKt.lazy(() -> loadRecoveryEmail());
    public final Lazy modeState$delegate = LazyKt.lazy(() -> defaultMode());
    public final Lazy verifiedState$delegate = LazyKt.lazy(() -> initialVerified(SetRecoveryEmailViewModel.this));

    public static final MutableLiveData loadRecoveryEmail() {
        // the stored recovery email, or the store's default when none is set
        return new MutableLiveData(PrefsStore.getString("RECOVERY_EMAIL"));
    }

    public static final MutableLiveData initialVerified(SetRecoveryEmailViewModel viewModel) {
        boolean isInitialized = PreviewAssist.INSTANCE.getInitialized();
        Intent intent = viewModel.accountPickerIntent;
        // When PreviewAssist reports it is initialized, the flag is false without checking.
        // Otherwise it is true only if some activity can handle the chooser intent.
        return new MutableLiveData(Boolean.valueOf(isInitialized ? false : IntentUtils.isIntentAvailable(intent)));
    }

    public static final MutableLiveData defaultMode() { return new MutableLiveData(0); }

    public final void loadModeFromIntent(SetRecoveryEmailActivity activity) {
        Integer modeInt;
        Intent intent = activity.getIntent();
        if (intent != null) {
            // A missing extra yields 0, while a null intent sets the mode to null instead.
            modeInt = intent.getIntExtra("set_email_recovery_screen_mode", 0);
        } else modeInt = null;
        getModeState().setValue(modeInt);
    }

    public final MutableLiveData<String> getEmailState() { return (MutableLiveData<String>) emailState$delegate.getValue(); }
    public final MutableLiveData<Integer> getModeState() { return (MutableLiveData<Integer>) modeState$delegate.getValue(); }
    public final MutableLiveData<Boolean> getVerifiedState() { return (MutableLiveData<Boolean>) verifiedState$delegate.getValue(); }

    public final void saveRecoveryEmail(SetRecoveryEmailActivity activity, String email) {
        PrefsStore.putString("RECOVERY_EMAIL", email);
        // finish does not end this method, so the toast call still runs and shows as the activity
        // closes.
        activity.finish();
        ToastUtils.showResToastDefaults(ToastUtils.instance, StringResource.change_recovery_email_done_notice, 0, 2, null);
    }

    public final void submitEmail(SetRecoveryEmailActivity activity, String email) {
        // An invalid address is not saved and the activity stays open, but emailState is updated
        // either way, so the screen shows what was typed. A valid address is written under
        // RECOVERY_EMAIL before the state changes.
        if (ExtensionsKt.isValidEmail(email)) {saveRecoveryEmail(activity, email);}
        getEmailState().setValue(email);
    }

    public final void launchAccountPicker(SetRecoveryEmailActivity activity) {
        // Reuses the intent built at construction, so every launch shows the same chooser options.
        activity.getEmailPickerLauncher().launch(accountPickerIntent);
    }
}
