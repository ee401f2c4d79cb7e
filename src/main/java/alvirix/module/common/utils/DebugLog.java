/*
 * Debug-only diagnostics helpers, each doing nothing unless
 * config.ConnectionMonitor.isDebugEnabled() returns true. When enabled, they read fixed frames of
 * the current thread's stack trace to derive a short scope name, a method name and a line number
 * for the call site. logException also renders the exception's stack trace into a string, and
 * logWithStack can assemble a multi-line trace over a range of frames. Messages longer than 3000
 * characters are walked in 3000-character slices. LogFacade reaches logWithStack through the
 * shared instance.
 */
package alvirix.module.common.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

public final class DebugLog {
    /**
     * The methods are static; this instance is what callers such as LogFacade and ToastUtils call
     * through.
     */
    public static final DebugLog instance = new DebugLog();

    /**
     * Does nothing unless ConnectionMonitor.isDebugEnabled() is true.
     */
    public static void logDebug(Object message) {
        config.ConnectionMonitor connectionMonitor = config.ConnectionMonitor.INSTANCE;
        if (!connectionMonitor.isDebugEnabled()) {
            return;
        }
        String.valueOf(message);
        // The frame index is fixed, so it assumes a constant call depth. Routing the call through
        // one more helper shifts which caller is read, and a shallower stack makes this array read
        // throw.
        StackTraceElement introStack = Thread.currentThread().getStackTrace()[3];
        // Keeps the text after the last dot, e.g. "a.b.Foo$bar$1" becomes "Foo$bar$1".
        String scopeName = introStack.getClassName().substring(introStack.getClassName().lastIndexOf(".") + 1);
        if (scopeName.contains("$")) {
            // Cuts at the last "$", so "Foo$bar$1" becomes "Foo$bar"; logCaller splits at the
            // first "$" instead and would give "Foo".
            scopeName = scopeName.substring(0, scopeName.lastIndexOf("$"));
        }
        if (scopeName.endsWith("Kt")) {
            StringsKt.dropLast(scopeName, 2);
        }
        Thread.currentThread().getStackTrace()[3].getMethodName();
        Thread.currentThread().getStackTrace()[3].getLineNumber();
    }

    public static void logException(Exception exception) {
        config.ConnectionMonitor connectionMonitor = config.ConnectionMonitor.INSTANCE;
        // A null exception is skipped even when debugging is on.
        if (connectionMonitor.isDebugEnabled() && exception != null) {
            StringWriter stringWriter = new StringWriter();
            // Renders the full stack trace, including causes, into an in-memory string instead of
            // printing it to standard error.
            exception.printStackTrace(new PrintWriter(stringWriter));
            stringWriter.toString();
            StackTraceElement introStack = Thread.currentThread().getStackTrace()[3];
            String scopeName = introStack.getClassName().substring(introStack.getClassName().lastIndexOf(".") + 1);
            if (scopeName.contains("$")) {
                scopeName = scopeName.substring(0, scopeName.lastIndexOf("$"));
            }
            if (scopeName.endsWith("Kt")) {
                StringsKt.dropLast(scopeName, 2);
            }
            Thread.currentThread().getStackTrace()[3].getMethodName();
            Thread.currentThread().getStackTrace()[3].getLineNumber();
        }
    }

    /**
     * Reads frame 4, one deeper than logDebug, because the overloads and logCaller$default add a
     * call level in front of this method.
     */
    public static void logCaller(Object message, String tag) {
        config.ConnectionMonitor connectionMonitor = config.ConnectionMonitor.INSTANCE;
        if (connectionMonitor.isDebugEnabled()) {
            String text = String.valueOf(message);
            StackTraceElement introStack = Thread.currentThread().getStackTrace()[4];
            String scopeName = introStack.getClassName().substring(introStack.getClassName().lastIndexOf(".") + 1);
            if (scopeName.contains("$")) {
                // Keeps the part before the first "$", e.g. "Foo$bar$1" becomes "Foo".
                scopeName = StringsKt.split(scopeName, new String[]{"$"}, false, 0).get(0);
            }
            if (scopeName.endsWith("Kt")) {
                StringsKt.dropLast(scopeName, 2);
            }
            // getOrNull returns null when the stack has no frame 5, instead of throwing like a
            // direct index.
            StackTraceElement caller = ArraysKt.getOrNull(Thread.currentThread().getStackTrace(), 5);
            if (caller != null) {
                caller.getMethodName();
            }
            Thread.currentThread().getStackTrace()[4].getMethodName();
            Thread.currentThread().getStackTrace()[4].getLineNumber();
            if (!connectionMonitor.isDebugEnabled()) {
                System.out.getClass();
                return;
            }
            // Messages of up to 3000 characters stop here; only longer ones reach the slicing
            // loop.
            if (text.length() <= 3000) {
                return;
            }
            // Long messages are split into chunks of 3000 characters.
            int chunk = 0;
            // Example: a 7000-character message gives ceil(7000 / 3000) = 3 slices, [0, 3000),
            // [3000, 6000) and [6000, 7000).
            int chunkCount = (int) Math.ceil(text.length() / 3000.0d);
            while (chunk < chunkCount) {
                int start = chunk * 3000;
                chunk++;
                // Math.min clamps the last slice to the string's end, so 7000 stops at 7000 rather
                // than 9000.
                text.substring(start, Math.min(chunk * 3000, text.length()));
            }
        }
    }

    public static void logCaller(Object message) {
        // Uses the same default tag that logCaller$default and LogFacade apply.
        logCaller(message, "fatalLogTest");
    }

    /**
     * Mask bit 2 replaces the tag with "fatalLogTest"; the static method is called through the
     * passed instance.
     */
    public static void logCaller$default(DebugLog debugLog, Object message, String tag, int mask, Object marker) {
        if ((mask & 2) != 0) {
            tag = "fatalLogTest";
        }
        debugLog.logCaller(message, tag);
    }

    /**
     * depth is the first stack frame read and endDepth is the exclusive end of the range; a
     * negative endDepth extends the range to the bottom of the stack. A message of at most 3000
     * characters takes the frame-range path, and a longer one reads only frame depth and then
     * slices the text.
     */
    public static void logWithStack(Object message, int depth, int endDepth, String tag) {
        config.ConnectionMonitor connectionMonitor = config.ConnectionMonitor.INSTANCE;
        if (connectionMonitor.isDebugEnabled()) {
            String text = String.valueOf(message);
            if (!connectionMonitor.isDebugEnabled()) {
                StackTraceElement introStack = Thread.currentThread().getStackTrace()[depth];
                String scopeName = introStack.getClassName().substring(introStack.getClassName().lastIndexOf(".") + 1);
                if (scopeName.contains("$")) {
                    scopeName = StringsKt.split(scopeName, new String[]{"$"}, false, 0).get(0);
                }
                if (scopeName.endsWith("Kt")) {
                    StringsKt.dropLast(scopeName, 2);
                }
                // The depth + 1 lookup tolerates a stack that ends at depth, while the direct
                // reads of frame depth still throw past the end.
                StackTraceElement caller = ArraysKt.getOrNull(Thread.currentThread().getStackTrace(), depth + 1);
                if (caller != null) {
                    caller.getMethodName();
                }
                Thread.currentThread().getStackTrace()[depth].getMethodName();
                Thread.currentThread().getStackTrace()[depth].getLineNumber();
                System.out.getClass();
            } else if (text.length() <= 3000) {
                // Example: endDepth -1 on a 40-frame stack gives end 40, so frames from depth up
                // to 39 are covered.
                int end = endDepth >= 0 ? endDepth : Thread.currentThread().getStackTrace().length;
                // A range of one frame or less, such as LogFacade's default 5 to 6, or any
                // endDepth not above depth, reads only frame depth and returns.
                if (end - depth <= 1) {
                    StackTraceElement introStack = Thread.currentThread().getStackTrace()[depth];
                    String scopeName = introStack.getClassName().substring(introStack.getClassName().lastIndexOf(".") + 1);
                    if (scopeName.contains("$")) {
                        scopeName = StringsKt.split(scopeName, new String[]{"$"}, false, 0).get(0);
                    }
                    if (scopeName.endsWith("Kt")) {
                        StringsKt.dropLast(scopeName, 2);
                    }
                    StackTraceElement caller = ArraysKt.getOrNull(Thread.currentThread().getStackTrace(), depth + 1);
                    if (caller != null) {
                        caller.getMethodName();
                    }
                    Thread.currentThread().getStackTrace()[depth].getMethodName();
                    Thread.currentThread().getStackTrace()[depth].getLineNumber();
                    return;
                }
                String fullStack = "";
                // Each frame's line is put in front of the text built so far, so the deepest frame
                // read ends up first. Example: frames 5, 6 and 7 produce the lines for 7, 6 and 5
                // in that order, each shaped as "Scope.kt:LINE", a gear symbol, the method name
                // and a down arrow.
                for (int frame = depth; frame < end; frame++) {
                    StackTraceElement frameStack = Thread.currentThread().getStackTrace()[frame];
                    String frameScope = frameStack.getClassName().substring(frameStack.getClassName().lastIndexOf(".") + 1);
                    if (frameScope.contains("$")) {
                        frameScope = StringsKt.split(frameScope, new String[]{"$"}, false, 0).get(0);
                    }
                    if (frameScope.endsWith("Kt")) {
                        // Here the shortened name is kept, so a class "UtilsKt" is labelled
                        // "Utils.kt" in the trace line.
                        frameScope = StringsKt.dropLast(frameScope, 2);
                    }
                    String method = Thread.currentThread().getStackTrace()[frame].getMethodName();
                    StringBuilder builder = new StringBuilder();
                    builder.append(frameScope);
                    builder.append(".kt:");
                    builder.append(Thread.currentThread().getStackTrace()[frame].getLineNumber());
                    builder.append(" \u2699\ufe0f ");
                    builder.append(method);
                    builder.append(" \u2b07\ufe0f\n");
                    builder.append(fullStack);
                    fullStack = builder.toString();
                }
            } else {
                // Long messages record only the single frame at depth before slicing, with no
                // multi-frame trace.
                StackTraceElement introStack = Thread.currentThread().getStackTrace()[depth];
                String scopeName = introStack.getClassName().substring(introStack.getClassName().lastIndexOf(".") + 1);
                if (scopeName.contains("$")) {
                    scopeName = StringsKt.split(scopeName, new String[]{"$"}, false, 0).get(0);
                }
                if (scopeName.endsWith("Kt")) {
                    StringsKt.dropLast(scopeName, 2);
                }
                StackTraceElement caller = ArraysKt.getOrNull(Thread.currentThread().getStackTrace(), depth + 1);
                if (caller != null) {
                    caller.getMethodName();
                }
                Thread.currentThread().getStackTrace()[depth].getMethodName();
                Thread.currentThread().getStackTrace()[depth].getLineNumber();
                // Long messages are split into chunks of 3000 characters.
                int chunk = 0;
                // Same slicing as in logCaller: for example, 3001 characters give two slices, [0,
                // 3000) and [3000, 3001).
                int chunkCount = (int) Math.ceil(text.length() / 3000.0d);
                while (chunk < chunkCount) {
                    int start = chunk * 3000;
                    chunk++;
                    text.substring(start, Math.min(chunk * 3000, text.length()));
                }
            }
        }
    }
}
