/*
 * Static entry points that forward to DebugLog.logWithStack. log and logAlt behave the same,
 * defaulting to frames 5 to 6 (a single frame) and the tag "fatalLogTest".
 */
package alvirix.module.common.utils;

public abstract class LogFacade {
    public static final void log(Object message, int depth, int endDepth, String tag) {
        DebugLog.instance.logWithStack(message, depth, endDepth, tag);
    }

    public static void log(Object message) {
        log(message, 5, 6, "fatalLogTest");
    }

    public static void logDefaults(Object message, int depth, int endDepth, String tag, int mask, Object marker) {
        // Mask bits 2, 4 and 8 replace depth, endDepth and tag with their defaults; e.g. mask 6
        // keeps the given tag but uses frames 5 to 6.
        log(message, (mask & 2) != 0 ? 5 : depth, (mask & 4) != 0 ? 6 : endDepth, (mask & 8) != 0 ? "fatalLogTest" : tag);
    }

    public static final void logAlt(Object message, int depth, int endDepth, String tag) {
        DebugLog.instance.logWithStack(message, depth, endDepth, tag);
    }

    public static void logAlt(Object message) {
        logAlt(message, 5, 6, "fatalLogTest");
    }

    public static void logAltDefaults(Object message, int depth, int endDepth, String tag, int mask, Object marker) {
        logAlt(message, (mask & 2) != 0 ? 5 : depth, (mask & 4) != 0 ? 6 : endDepth, (mask & 8) != 0 ? "fatalLogTest" : tag);
    }
}
