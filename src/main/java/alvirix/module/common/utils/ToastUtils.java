package alvirix.module.common.utils;

import L0.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.view.E0_2;
import androidx.core.view.c0_2;

import appupdate.InAppUpdateActivity;

import app.AppContextHolder;

import d4.l_2;

import java.util.Calendar;
import java.util.Random;

/**
 * Helpers for toasts, the soft keyboard, click throttling, app info and
 * gesture-navigation detection. A missing context falls back to the
 * application context from AppContextHolder.
 */
public final class ToastUtils {
	public static final ToastUtils instance = new ToastUtils();

    public final void observeGestureNavigation(final InAppUpdateActivity inAppUpdateActivity, final l_2 onResult) {
        // Skips the call entirely when the activity is finishing or destroyed.
        if (!inAppUpdateActivity.isFinishingOrDestroyed()) {
            c0_2.B0(inAppUpdateActivity.getWindow().getDecorView(), (view, insets) -> onInsetsApplied(onResult, inAppUpdateActivity, view, insets));
        }
    }

    /**
     * Returns the insets unchanged; a null onResult only skips the report.
     */
    public static final E0_2 onInsetsApplied(l_2 onResult, InAppUpdateActivity activity, View view, E0_2 insets) {
        if (onResult != null) {
            onResult.invoke(isGestureNavigation(activity, insets));
        }
        return insets;
    }

    /**
     * True when only the primary insets are present, or when no insets are present and the
     * system reports navigation bar interaction mode 2.
     */
    public static final boolean isGestureNavigation(InAppUpdateActivity activity, E0_2 insets) {
        // Below API 29 the answer is always false, without reading insets.
        if (Build.VERSION.SDK_INT < 29) {
            return false;
        }
        d_2 primaryInsets = insets.g(E0_2.n_2.j());
        d_2 secondaryInsets = insets.g(E0_2.n_2.g());
        boolean hasTapGestureInsets = primaryInsets.a > 0 || primaryInsets.c > 0;
        boolean hasNavBarInsets = secondaryInsets.a > 0 || secondaryInsets.c > 0;
        // When either inset set has a nonzero a or c, insets alone decide; the resource lookup
        // runs only when all four are zero.
        if (hasNavBarInsets || hasTapGestureInsets) {
            return hasTapGestureInsets && !hasNavBarInsets;
        }
        try {
            Resources resources = activity.getResources();
            int resId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android");
            // getIdentifier returns 0 for a missing resource, giving false, as does any exception.
            if (resId > 0) {
                return resources.getInteger(resId) == 2;
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static void showResToastDefaults(ToastUtils toastUtils, int resId, int duration, int mask, Object marker) {
        // Bit 2 defaults duration to 0, which is Toast.LENGTH_SHORT.
        if ((mask & 2) != 0) {
            duration = 0;
        }
        toastUtils.showResToast(resId, duration);
    }

    public final int dayOfYear() {
        // Day of year in the default time zone, starting at 1.
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public final long currentMinute() {
        // Whole minutes since the epoch, truncated: 125000 ms gives 125 s, then 2.
        return (System.currentTimeMillis() / 1000) / 60;
    }

    public final long currentSecond() {
        return System.currentTimeMillis() / 1000;
    }

    public final int appVersionCode() {
        // Stays -1 when the package lookup fails.
        int code = -1;
        try {
            Context context = AppContextHolder.Companion.getContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return code;
    }

    public static Toast toast;

    public final void showResToast(int resId, int duration) {
        showResToastIn(AppContextHolder.Companion.getContext(), resId, duration);
    }

    public final void showResToastIn(Context context, int resId, int duration) {
        if (context == null) {
            context = AppContextHolder.Companion.getContext();
        }
        showToast(context, context.getString(resId), duration);
    }

    public static void showToastDefaults(ToastUtils toastUtils, Context context, String text, int duration, int mask, Object marker) {
        if ((mask & 4) != 0) {
            duration = 0;
        }
        toastUtils.showToast(context, text, duration);
    }

    public final void showToast(Context context, String text, int duration) {
        // Empty text shows nothing and never touches the context.
        if (text.length() == 0) {
            return;
        }
        if (context == null) {
            context = AppContextHolder.Companion.getContext();
        }
        try {
            Toast sysToast = Toast.makeText(context, text, duration);
            // Gravity 17 is Gravity.CENTER, shifted 230 pixels on the y axis.
            sysToast.setGravity(17, 0, 230);
            sysToast.show();
        } catch (Exception e) {
            DebugLog.instance.logDebug(" fatal " + e);
        }
    }

    public static void showTextToastDefaults(ToastUtils toastUtils, String text, int duration, int mask, Object marker) {
        if ((mask & 2) != 0) {
            duration = 0;
        }
        toastUtils.showTextToast(text, duration);
    }

    public final void showTextToast(String text, int duration) {
        showToast(AppContextHolder.Companion.getContext(), text, duration);
    }

    public static void showCancelToastDefaults(ToastUtils toastUtils, Context context, String text, int duration, int mask, Object marker) {
        if ((mask & 4) != 0) {
            duration = 0;
        }
        toastUtils.showCancelToast(context, text, duration);
    }

    public final void showCancelToast(Context context, String text, int duration) {
        // Empty text returns before the cancel, so any current toast stays up.
        if (text.length() == 0) {
            return;
        }
        if (context == null) {
            context = AppContextHolder.Companion.getContext();
        }
        Toast toast = ToastUtils.toast;
        if (toast != null) {
            toast.cancel();
        }
        showToast(context, text, duration);
    }

    public final String randomString(int length) {
        // 36 symbols, uppercase letters and digits; a length of 0 or less gives an empty string.
        String allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < length; index++) {
            builder.append(allowedChars.charAt(new Random().nextInt(allowedChars.length())));
        }
        return builder.toString();
    }

    public static long lastThrottleTime = 0;
    public final boolean isThrottlePassed(int throttleMs) {
        // Strict comparison against a shared static time: after an accepted call at 1000 ms with
        // throttleMs 300, a call at 1300 is refused and 1301 passes. Refused calls leave the time
        // unchanged; the first call passes because it starts at 0.
        if (System.currentTimeMillis() - lastThrottleTime > throttleMs) {
            lastThrottleTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public final boolean isThrottled(int throttleMs) {
        return !isThrottlePassed(throttleMs);
    }

    public final void hideKeyboard(Activity activity) {
        View view;
        // No-op for a null or destroyed activity, or when no view has focus.
        if (activity != null && !activity.isDestroyed() && (view = activity.getCurrentFocus()) != null) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public final void showKeyboard(Activity activity, EditText editText) {
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT; nothing happens for a null or destroyed
        // activity or a null editText.
        if (activity != null && !activity.isDestroyed() && editText != null) {
            ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(editText, 1);
        }
    }
}
