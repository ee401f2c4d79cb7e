/*
 * Picks Api24LocaleHelper on API level 24 or higher, else LegacyLocaleHelper.
 */
package app.locale;

import android.os.Build;

public abstract class LocaleHelperFactory {
    public static final LocaleHelper createHelper() {
        return Build.VERSION.SDK_INT >= 24 ? new Api24LocaleHelper() : new LegacyLocaleHelper();
    }
}
