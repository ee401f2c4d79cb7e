package app.storage;

import java.io.IOException;

/**
 * Random-access byte storage: reads and writes at an offset, reports its size, flushes with
 * force() and is closed when done. isAutoTryDeleteFileWhenClose tells an implementation backed
 * by a file to try deleting that file on close.
 */
public abstract class AbstractStorage {
    public final boolean isAutoTryDeleteFileWhenClose;

    protected AbstractStorage(boolean isAutoTryDeleteFileWhenClose) {
        this.isAutoTryDeleteFileWhenClose = isAutoTryDeleteFileWhenClose;
    }

    public abstract void close();

    public abstract void force() throws IOException;

    public abstract int read(long offset, byte[] dst, int dstOffset, int length);

    public abstract long size() throws IOException;

    public abstract void write(long offset, byte[] src, int srcOffset, int length);
}
