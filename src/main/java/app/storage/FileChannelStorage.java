/*
 * Implements positioned reads and writes, flushing, sizing and closing over one FileChannel. Each
 * method is synchronized because read and write move the channel's shared position before they
 * transfer bytes, and failures leave through rethrow unwrapped.
 */
package app.storage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileChannelStorage extends AbstractStorage {
    public final FileChannel channel;

    public FileChannelStorage(boolean isAutoTryDeleteFileWhenClose, FileChannel channel) {
        super(isAutoTryDeleteFileWhenClose);
        this.channel = channel;
    }

    @Override
    public synchronized void close() {
        try {
            channel.close();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public synchronized void force() throws IOException {
        // Passing true also forces file metadata out to storage.
        channel.force(true);
    }

    @Override
    public synchronized int read(long offset, byte[] dst, int dstOffset, int length) {
        try {
            // The read loops until length bytes arrive or the channel ends: with length 10 and 4
            // bytes left at offset, it returns 4, and it returns -1 only when nothing was read.
            channel.position(offset);
            // The wrapped buffer shares dst, so channel reads fill dst from dstOffset to dstOffset
            // + length directly.
            ByteBuffer byteBuffer = ByteBuffer.wrap(dst, dstOffset, length);
            int totalRead = 0;
            while (totalRead < length) {
                int read = channel.read(byteBuffer);
                if (read == -1) {
                    return totalRead == 0 ? -1 : totalRead;
                }
                totalRead += read;
            }
            return totalRead;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    @Override
    public synchronized long size() throws IOException {
        return channel.size();
    }

    @Override
    public synchronized void write(long offset, byte[] src, int srcOffset, int length) {
        try {
            channel.position(offset);
            ByteBuffer byteBuffer = ByteBuffer.wrap(src, srcOffset, length);
            channel.write(byteBuffer);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
