/*
 * Presents a protobuf message as an InputStream that serializes only when bytes are actually
 * needed. It holds the unserialized message, a byte stream made from it, or neither once drained,
 * and each read path moves it forward through these states, never back. ProtoUtil's marshaller
 * creates it and, when handed one back with the same parser, takes the message directly while it
 * is still unread.
 */
package app.proto;

import H3.n_2;
import H3.v_2;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ProtoInputStream extends InputStream implements n_2, v_2 {
    public ByteArrayInputStream byteStream;
    public MessageLite message;
    public final Parser parser;

    public ProtoInputStream(MessageLite messageLite, Parser parser) {
        this.message = messageLite;
        this.parser = parser;
    }

    @Override
    public int available() {
        // While the message is unserialized its serialized size is the exact byte count left; once
        // drained the answer is 0.
        MessageLite current = this.message;
        if (current != null) {
            return current.getSerializedSize();
        } else {
            ByteArrayInputStream stream = this.byteStream;
            if (stream != null) {
                return stream.available();
            } else {
                return 0;
            }
        }
    }

    @Override
    public final int c(OutputStream outputStream) throws IOException {
        MessageLite current = this.message;
        if (current != null) {
            int size = current.getSerializedSize();
            this.message.writeTo(outputStream);
            this.message = null;
            return size;
        } else {
            ByteArrayInputStream stream = this.byteStream;
            if (stream != null) {
                int copied = (int) ProtoUtil.copyStream(stream, outputStream);
                this.byteStream = null;
                return copied;
            } else {
                return 0;
            }
        }
    }

    public final MessageLite getMessage() {
        MessageLite current = this.message;
        if (current != null) {
            return current;
        } else {
            // Thrown once any read or c has consumed the message, even if its bytes are still
            // buffered.
            throw new IllegalStateException("message not available");
        }
    }

    public final Parser getParser() {
        return this.parser;
    }

    @Override
    public int read() {
        MessageLite current = this.message;
        if (current != null) {
            this.message = null;
            this.byteStream = new ByteArrayInputStream(current.toByteArray());
        }

        ByteArrayInputStream stream = this.byteStream;
        return stream != null ? stream.read() : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        MessageLite current = this.message;
        int result;
        if (current != null) {
            int size = current.getSerializedSize();
            // An empty message reports end of stream on the first read.
            if (size == 0) {
                this.message = null;
                this.byteStream = null;
                return -1;
            }

            // Serialize straight into the caller's buffer when it has room for the whole message
            if (length >= size) {
                CodedOutputStream output = CodedOutputStream.newInstance(buffer, offset, size);
                this.message.writeTo(output);
                output.flush();
                // Confirms exactly size bytes were written into the caller's range.
                output.checkNoSpaceLeft();
                this.message = null;
                this.byteStream = null;
                result = size;
                return result;
            }

            // Example: a 10-byte message read with length 4 is copied to a byte stream here; this
            // call returns 4 and the following calls return the other 6 bytes.
            this.byteStream = new ByteArrayInputStream(this.message.toByteArray());
            this.message = null;
        }

        ByteArrayInputStream stream = this.byteStream;
        result = stream != null ? stream.read(buffer, offset, length) : -1;
        return result;
    }
}
