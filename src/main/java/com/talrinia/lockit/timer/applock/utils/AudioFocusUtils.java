/*
 * Starts an AudioFocusRequest.Builder for the given focus gain type and leaves the rest of the
 * request to the caller.
 */
package com.talrinia.lockit.timer.applock.utils;

import android.media.AudioFocusRequest;

public abstract class AudioFocusUtils {
    public static AudioFocusRequest.Builder newAudioFocusBuilder(int gainType) {
        return new AudioFocusRequest.Builder(gainType);
    }
}
