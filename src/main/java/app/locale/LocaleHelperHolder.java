/*
 * Creates one LocaleHelper at class initialization, and getHelper always returns that instance.
 */
package app.locale;

public abstract class LocaleHelperHolder {
    public static final LocaleHelper helper = LocaleHelperFactory.createHelper();

    public static final LocaleHelper getHelper() {
        return helper;
    }
}
