/*
 * Computes a CRC-32 over a zip archive's central directory. findCentralDirectory finds the end
 * record and reads the directory's size and offset, computeCrc hashes that byte range, and
 * computeFileCrc opens the file and chains the two steps.
 */
package util.zip;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

public abstract class ZipCrcReader {

    public static CentralDirectoryInfo findCentralDirectory(RandomAccessFile raf) throws IOException {
        long len = raf.length();
        // 22 is the length of the end record without a comment, so the last place its signature
        // can start is len - 22. A shorter file is rejected.
        long end = len - 22;
        if (end < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }

        // the end record may be followed by an archive comment of up to 64 KiB
        long beg = end - 65536;
        if (beg < 0) {
            beg = 0;
        }

        // end of central directory signature, stored little-endian
        int endsig = Integer.reverseBytes(101010256);
        // Scans backwards one byte at a time. readInt reads big-endian, which is why the signature
        // is compared in reversed byte order. The scan gives up once end passes beg.
        while (true) {
            raf.seek(end);
            if (raf.readInt() == endsig) {
                break;
            }
            --end;
            if (end < beg) {
                throw new ZipException("End Of Central Directory signature not found");
            }
        }

        // skip disk numbers and entry counts
        raf.skipBytes(2);
        raf.skipBytes(2);
        raf.skipBytes(2);
        raf.skipBytes(2);

        CentralDirectoryInfo info = new CentralDirectoryInfo();

        // Both values are unsigned 32-bit. The mask keeps a value such as 0xFFFFFFF0 positive
        // instead of sign-extending it.
        info.size = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;
        info.offset = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL; // offset of central directory

        return info;
    }

    public static long computeCrc(RandomAccessFile raf, CentralDirectoryInfo info) throws IOException {
        CRC32 crc = new CRC32();
        long remainder = info.size;
        raf.seek(info.offset);
        // Reads at most 16 KiB per call: for a size of 40000 the reads ask for 16384, 16384 and
        // then 7232 bytes. A size of 0 asks for 0 bytes, adds nothing to the CRC and stops at
        // once.
        int len = (int) Math.min(16 * 1024L, remainder);
        byte[] buffer = new byte[16 * 1024];
        int n = raf.read(buffer, 0, len);
        while (n != -1) {
            crc.update(buffer, 0, n);
            remainder -= n;
            if (remainder == 0L) {
                break;
            }
            n = raf.read(buffer, 0, (int) Math.min(16 * 1024L, remainder));
        }
        return crc.getValue();
    }

    public static long computeFileCrc(File apk) {
        try {
            RandomAccessFile raf = new RandomAccessFile(apk, "r");
            try {
                CentralDirectoryInfo info = findCentralDirectory(raf);
                long crc = computeCrc(raf, info);
                return crc;
            } finally {
                raf.close();
            }
        } catch (Throwable t) {
            // Any failure, including a checked IOException or ZipException, propagates unchanged
            // without being declared. sneakyThrow never returns; the throw only satisfies the
            // compiler.
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class CentralDirectoryInfo {
        public long size;
        public long offset;
    }
}
