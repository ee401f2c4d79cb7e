/*
 * Lists the entries of a directory whose names match a glob. It collects them eagerly into a List
 * and closes the directory stream whether or not reading succeeds. The Defaults variant uses "*"
 * when mask bit 1 is set.
 */
package app.files;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

public abstract class PathGlobs extends PathsBase {
    public static final List listMatching(Path path, String glob) throws IOException {
        // A path that is not a directory makes this call throw an IOException before any stream
        // exists.
        DirectoryStream<Path> stream = Files.newDirectoryStream(path, glob);
        List entries;
        try {
            entries = CollectionsKt.toList(stream);
        } catch (Throwable e) {
            // On failure, the stream is closed with the original error as cause, so an error from
            // close is added to it as suppressed rather than replacing it.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(stream, e);
            }
        }
        CloseableKt.closeFinally(stream, null);
        return entries;
    }

    public static List listMatchingDefaults(Path path, String glob, int mask, Object marker) throws IOException {
        if ((mask & 1) != 0) {
            glob = "*";
        }
        return listMatching(path, glob);
    }
}
