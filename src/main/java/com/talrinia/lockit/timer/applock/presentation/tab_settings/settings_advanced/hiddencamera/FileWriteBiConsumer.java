/*
 * Adapts map entries to HiddenCameraViewModel: each accept call forwards the key and value, as a
 * name and bytes, to PhotoCameraListener.forwardPhoto along with the stored view model.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_settings.settings_advanced.hiddencamera;

import java.util.function.BiConsumer;

public final class FileWriteBiConsumer implements BiConsumer {
    public final HiddenCameraViewModel handler;

    public FileWriteBiConsumer(HiddenCameraViewModel handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object key, Object value) {
        // The casts require a String key and a byte[] value; an entry of any other type throws
        // ClassCastException here.
        HiddenCameraViewModel.PhotoCameraListener.forwardPhoto(this.handler, (String) key, (byte[]) value);
    }

    /**
     * Uses BiConsumer's default andThen and adds no behaviour of its own.
     */
    @Override
    public BiConsumer andThen(BiConsumer consumer) {
        return BiConsumer.super.andThen(consumer);
    }
}
