/*
 * Callback with three outcomes: a loaded TreeMap, a written file's name and bytes, or an
 * exception.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.hiddencamera;

import java.util.TreeMap;

public interface FileResultCallback {
    void onMapLoaded(TreeMap map);
    void onFileWritten(String fileName, byte[] bytes);
    void onError(Exception exception);
}
