/*
 * Supplies a gRPC marshaller for protobuf messages and a stream copy helper. Outgoing messages
 * become ProtoInputStream objects; incoming streams are parsed back, skipping serialization when
 * the stream is a ProtoInputStream with the same parser and an unread message. Every parse uses
 * the shared extensionRegistry and rejects input that does not end cleanly.
 */
package app.proto;

import H3.v_2;

import com.google.common.base.Preconditions;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import io.grpc.MethodDescriptor;
import io.grpc.Status;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class ProtoUtil {
    /**
     * Volatile so a registry set on one thread is seen by parses on others; it starts empty.
     */
    public static volatile ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();

    public static final MethodDescriptor.c_2 marshallerFor(MessageLite msg) {
        // A recursion limit of -1 keeps the CodedInputStream default, since only values of 0 or
        // more are applied.
        return new ProtoUtil.ProtoMarshaller(msg, -1);
    }

    public static final long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        Preconditions.checkNotNull(inputStream, "inputStream cannot be null!");
        Preconditions.checkNotNull(outputStream, "outputStream cannot be null!");
        byte[] buffer = new byte[8192];
        long total = 0L;

        while (true) {
            int numRead;
            // Copies in chunks of up to 8192 bytes until read returns -1 and returns the total as
            // a long, so counts past the int range do not wrap; neither stream is closed.
            if ((numRead = inputStream.read(buffer)) == -1) {
                return total;
            }

            outputStream.write(buffer, 0, numRead);
            total += (long) numRead;
        }
    }

    public static final class ProtoMarshaller implements MethodDescriptor.c_2 {
        /**
         * Holds a WeakReference to one byte array per thread, so the buffer is reused across
         * parses on that thread yet can be reclaimed once nothing else holds it.
         */
        public static final ThreadLocal bufferCache = new ThreadLocal();
        public final MessageLite defaultInstance;
        public final Parser parser;
        public final int recursionLimit;

        public ProtoMarshaller(MessageLite msg, int recursionLimit) {
            this.defaultInstance = (MessageLite) Preconditions.checkNotNull(msg, "defaultInstance cannot be null");
            this.parser = msg.getParserForType();
            this.recursionLimit = recursionLimit;
        }

        @Override
        public InputStream a(Object message) {
            return this.toStream((MessageLite) message);
        }

        @Override
        public MessageLite b(InputStream stream) {
            if (stream instanceof ProtoInputStream) {
                Parser streamParser = ((ProtoInputStream) stream).getParser();
                // The parser identity check hands a message back only to a marshaller of the same
                // type; a consumed message makes getMessage throw, which sends parsing on to the
                // byte path.
                if (streamParser == this.parser) {
                    MessageLite message;
                    try {
                        message = ((ProtoInputStream) stream).getMessage();
                    } catch (IllegalStateException e) {
                        message = null;
                    }

                    if (message != null) {
                        return message;
                    }
                }
            }

            int size;
            CodedInputStream codedStream = null;

            try {
                // Known-length streams up to 4 MiB are read fully into a per-thread reusable buffer
                if (stream instanceof v_2) {
                    size = stream.available();
                    // A size of 0 returns defaultInstance at once; a negative size or one above
                    // 4194304 bytes (4 MiB) skips the buffer and parses straight from the stream.
                    if (size <= 0 || size > 4194304) {
                        if (size == 0) {
                            return this.defaultInstance;
                        }
                    } else {
                        Reference cached = (Reference) ProtoMarshaller.bufferCache.get();
                        byte[] buffer;
                        // A larger cached buffer is reused as is; only its first size bytes are
                        // filled and parsed.
                        if (cached == null || (buffer = (byte[]) cached.get()) == null || buffer.length < size) {
                            buffer = new byte[size];
                            ProtoMarshaller.bufferCache.set(new WeakReference(buffer));
                        }
                        int remaining;
                        int read;
                        for (remaining = size; remaining > 0; remaining -= read) {
                            if ((read = stream.read(buffer, size - remaining, remaining)) == -1) {
                                break;
                            }
                        }
                        if (remaining != 0) {
                            // Example: available() said 100 but reads stopped after 60, so
                            // remaining is 40 and the message reads "size inaccurate: 100 != 60".
                            throw new RuntimeException("size inaccurate: " + size + " != " + (size - remaining));
                        }
                        codedStream = CodedInputStream.newInstance(buffer, 0, size);
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            CodedInputStream input = codedStream;
            if (codedStream == null) {
                input = CodedInputStream.newInstance(stream);
            }

            input.setSizeLimit(Integer.MAX_VALUE);
            if (this.recursionLimit >= 0) {
                input.setRecursionLimit(this.recursionLimit);
            }
            try {
                return this.parseMessage(input);
            } catch (InvalidProtocolBufferException e) {
                // Malformed bytes are rethrown as the exception that Status.s.r(...).q(e).d()
                // builds, not as InvalidProtocolBufferException.
                throw Status.s.r("Invalid protobuf byte sequence").q(e).d();
            }
        }

        public final MessageLite parseMessage(CodedInputStream inputStream) throws InvalidProtocolBufferException {
            MessageLite msg = (MessageLite) this.parser.parseFrom(inputStream, extensionRegistry);

            try {
                // Parsing must stop at the end of input, with last tag 0; otherwise the partly
                // parsed message is attached to the exception before it is rethrown.
                inputStream.checkLastTagWas(0);
            } catch (InvalidProtocolBufferException ex) {
                ex.setUnfinishedMessage(msg);
                throw ex;
            }

            return msg;
        }

        public InputStream toStream(MessageLite message) {
            return new ProtoInputStream(message, this.parser);
        }
    }
}
