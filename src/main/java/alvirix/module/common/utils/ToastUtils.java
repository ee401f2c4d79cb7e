/*
 * Static helpers for toasts, the soft keyboard, click throttling, time values, app info and
 * gesture-navigation detection. showToast is the common end point that the resource, text and
 * cancel variants funnel into. isThrottlePassed keeps a process-wide timestamp that ClickBinder
 * relies on for every bound view. Gesture navigation is reported asynchronously through a
 * window-insets listener and is judged from the insets, or from a system setting when the insets
 * show neither gesture nor navigation bar edges.
 */
package alvirix.module.common.utils;

import androidx.core.graphics.Insets;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import appupdate.InAppUpdateActivity;

import app.AppContextHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Calendar;
import java.util.Random;

/**
 * Helpers for toasts, the soft keyboard, click throttling, app info and
 * gesture-navigation detection. A missing context falls back to the
 * application context from AppContextHolder.
 */
public final class ToastUtils {
	public static final ToastUtils instance = new ToastUtils();

    /**
     * A finishing or destroyed activity gets no listener, and onResult is never called for it.
     * Otherwise this listener replaces any insets listener already on the decor view, and onResult
     * runs on every insets dispatch, so it may fire more than once.
     */
    public static void observeGestureNavigation(final InAppUpdateActivity activity, final Function1<Boolean, Unit> onResult) {
        if (!activity.isFinishingOrDestroyed()) {
            ViewCompat.setOnApplyWindowInsetsListener(activity.getWindow().getDecorView(), (view, insets) -> onInsetsApplied(onResult, activity, view, insets));
        }
    }

    public static final WindowInsetsCompat onInsetsApplied(Function1<Boolean, Unit> onResult, InAppUpdateActivity activity, View view, WindowInsetsCompat insets) {
        if (onResult != null) {
            onResult.invoke(isGestureNavigation(activity, insets));
        }
        // The insets are handed back unchanged rather than consumed.
        return insets;
    }

    /**
     * True when only the gesture insets are present, or when no insets are present and the
     * system reports navigation bar interaction mode 2.
     */
    public static final boolean isGestureNavigation(InAppUpdateActivity activity, WindowInsetsCompat insets) {
        // Below API 29 the answer is always false, whatever the insets hold.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        Insets gestureInsets = insets.getInsets(WindowInsetsCompat.Type.systemGestures());
        Insets navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        // Only left and right edges count. Example: gesture insets left 48 with navigation bar
        // left 0 gives true, and both nonzero gives false.
        boolean hasGestureInsets = gestureInsets.left > 0 || gestureInsets.right > 0;
        boolean hasNavBarInsets = navBarInsets.left > 0 || navBarInsets.right > 0;
        if (hasNavBarInsets || hasGestureInsets) {
            return hasGestureInsets && !hasNavBarInsets;
        }
        try {
            Resources resources = activity.getResources();
            // Looks up a framework integer resource by name; an id of 0 means the resource is
            // absent, and the result is false.
            int resId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android");
            if (resId > 0) {
                return resources.getInteger(resId) == 2;
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Mask bit 2 forces Toast.LENGTH_SHORT regardless of the passed duration.
     */
    public static void showResToastDefaults(ToastUtils toastUtils, int resId, int duration, int mask, Object marker) {
        if ((mask & 2) != 0) {
            duration = Toast.LENGTH_SHORT;
        }
        toastUtils.showResToast(resId, duration);
    }

    /**
     * Day of the year in the device's default time zone, from 1 up to 366.
     */
    public static int dayOfYear() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public static long currentMinute() {
        // Integer division truncates, e.g. 125,000 ms gives 125 seconds and then 2 minutes.
        return (System.currentTimeMillis() / 1000) / 60;
    }

    public static long currentSecond() {
        return System.currentTimeMillis() / 1000;
    }

    public static int appVersionCode() {
        // Stays -1 when the package info cannot be found.
        int code = -1;
        try {
            Context context = AppContextHolder.Companion.getContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return code;
    }

    /**
     * showCancelToast cancels whatever Toast this field holds before showing a new one.
     */
    public static Toast toast;

    public static void showResToast(int resId, int duration) {
        showResToastIn(AppContextHolder.Companion.getContext(), resId, duration);
    }

    public static void showResToast(int resId) {
        showResToast(resId, Toast.LENGTH_SHORT);
    }

    public static void showResToastIn(Context context, int resId, int duration) {
        if (context == null) {
            context = AppContextHolder.Companion.getContext();
        }
        // An unknown resource id makes getString throw Resources.NotFoundException before any
        // toast is made.
        showToast(context, context.getString(resId), duration);
    }

    public static void showToastDefaults(ToastUtils toastUtils, Context context, String text, int duration, int mask, Object marker) {
        if ((mask & 4) != 0) {
            duration = Toast.LENGTH_SHORT;
        }
        toastUtils.showToast(context, text, duration);
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration) {
        // Empty text shows nothing, and null text throws here before the context fallback.
        if (text.length() == 0) {
            return;
        }
        if (context == null) {
            context = AppContextHolder.Companion.getContext();
        }
        try {
            Toast sysToast = Toast.makeText(context, text, duration);
            // Centres the toast, then moves it 230 pixels below the centre.
            sysToast.setGravity(Gravity.CENTER, 0, 230);
            sysToast.show();
        } catch (Exception e) {
            DebugLog.instance.logDebug(" fatal " + e);
        }
    }

    public static void showTextToastDefaults(ToastUtils toastUtils, String text, int duration, int mask, Object marker) {
        if ((mask & 2) != 0) {
            duration = Toast.LENGTH_SHORT;
        }
        toastUtils.showTextToast(text, duration);
    }

    public static void showTextToast(String text, int duration) {
        showToast(AppContextHolder.Companion.getContext(), text, duration);
    }

    public static void showTextToast(String text) {
        showTextToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Mask bit 4 forces Toast.LENGTH_SHORT before delegating.
     */
    public static void showCancelToastDefaults(ToastUtils toastUtils, Context context, String text, int duration, int mask, Object marker) {
        if ((mask & 4) != 0) {
            duration = Toast.LENGTH_SHORT;
        }
        toastUtils.showCancelToast(context, text, duration);
    }

    public static void showCancelToast(Context context, String text) {
        showCancelToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showCancelToast(Context context, String text, int duration) {
        if (text.length() == 0) {
            return;
        }
        if (context == null) {
            context = AppContextHolder.Companion.getContext();
        }
        // The static field is read into a local before the null check and the cancel.
        Toast toast = ToastUtils.toast;
        if (toast != null) {
            toast.cancel();
        }
        showToast(context, text, duration);
    }

    public static String randomString(int length) {
        // Each character is drawn uniformly from 36 uppercase letters and digits; a length of 0 or
        // less returns an empty string.
        String allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < length; index++) {
            builder.append(allowedChars.charAt(new Random().nextInt(allowedChars.length())));
        }
        return builder.toString();
    }

    /**
     * Starts at 0, so the first check always passes; it is shared by all callers in the process.
     */
    public static long lastThrottleTime = 0;
    public static boolean isThrottlePassed(int throttleMs) {
        // The elapsed time must exceed throttleMs strictly. With throttleMs 300 and the last pass
        // at 1000, a call at 1300 fails and one at 1301 passes and resets the time. Failed calls
        // leave the time unchanged, so rejected clicks don't extend the window.
        if (System.currentTimeMillis() - lastThrottleTime > throttleMs) {
            lastThrottleTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public static boolean isThrottled(int throttleMs) {
        return !isThrottlePassed(throttleMs);
    }

    public static void hideKeyboard(Activity activity) {
        View view;
        // Needs the focused view's window token; with nothing focused, or a null or destroyed
        // activity, nothing happens.
        if (activity != null && !activity.isDestroyed() && (view = activity.getCurrentFocus()) != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        // SHOW_IMPLICIT asks for the keyboard without forcing it, and a null or destroyed activity
        // or a null field is skipped.
        if (activity != null && !activity.isDestroyed() && editText != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
