/*
 * Sends log messages from the app and from the native CLibrary to Android Log, to CLibrary.print,
 * and to one registered LogListener. All of this runs through static state that every caller
 * shares. setTag and setDebugEnabled also push their values into CLibrary, so both sides stay in
 * step. debug, warn and error use useNativeLog to choose native or Java output, and label each
 * line with a caller taken from a fixed stack depth. info and verbose timestamp the line and pass
 * it to the listener, encrypted with APLibrary.encryptV2 when encryptEnabled is set.
 */
package app.util;

import android.util.Log;

import telmeno.library.APLibrary;

import com.telmeno.clibrary.CLibrary;

public abstract class Logger {
    public static boolean encryptEnabled = true;
    public static boolean debugEnabled = true;
    public static boolean useNativeLog;
    public static String tag = "TelmenoSDK";
    public static LogListener listener;

    /**
     * setOnLogListener registers this with CLibrary so native log lines reach the same Java
     * listener. The line passed on is the tag and message joined by a space, encrypted or not
     * according to encryptEnabled at the moment of each call.
     */
    public static final CLibrary.OnCLibraryLogListener nativeLogListener = new CLibrary.OnCLibraryLogListener() {
        @Override
        public void onLog(char level, String tag, String message) {
            LogListener current = Logger.getListener();
            if (current != null) {
                String plain = tag + " " + message;
                current.onLog(
                        level,
                        tag,
                        message,
                        Logger.isEncryptEnabled() ? APLibrary.encryptV2(plain) : plain
                );
            }
        }
    };

    public static LogListener getListener() {
        return listener;
    }

    public static boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    public static void debug(Object message) {
        StackTraceElement callerElement = getCallerElement();

        if (useNativeLog) {
            // Native debug output gets the part of the class name after the last dot, so
            // app.util.Foo becomes Foo; warn and error pass the file name instead.
            CLibrary.print('D', callerElement.getClassName()
                    .substring(callerElement.getClassName()
                            .lastIndexOf(".") + 1), callerElement.getLineNumber(), message + "");
        } else if (debugEnabled) {
            String[] strings = getCallerInfo();

            if (strings.length >= 3) {
                Log.d(strings[0] + "bodyp", strings[1] + strings[2] + message);
            }
        }
    }

    public static void logDebugJava(Object message) {
        String[] strings = getCallerInfo();

        // getCallerInfo always returns three entries, with empty strings when the stack is
        // shallow, so this branch always runs and yields a tag like Foobodyp and text like connect
        // 42]hello.
        if (strings.length >= 3) {
            Log.d(strings[0] + "bodyp", strings[1] + strings[2] + message);
            return;
        }
    }

    public static void error(Object message) {

        if (useNativeLog) {
            StackTraceElement callerElement = getCallerElement();
            CLibrary.print('E', callerElement.getFileName(), callerElement.getLineNumber(), message + "");
        } else {
            String[] strings = getCallerInfo();

            if (strings.length >= 3) {
                Log.e(strings[0] + "bodyp", strings[1] + strings[2] + message);
                return;
            }
        }
    }

    public static String[] getCallerInfo() {
        String[] info = {"", "", ""};
        StackTraceElement[] stackTraceArray = Thread.currentThread().getStackTrace();
        // Index 4 relies on a fixed call depth: the runtime's own getStackTrace frames, this
        // method and the logging method that called it come first, so adding another wrapper layer
        // shifts which frame is reported.
        if (stackTraceArray.length < 5) {
            Log.e(tag, "Stack is too shallow!!!");
        } else {
            info[0] = stackTraceArray[4].getClassName()
                    .substring(stackTraceArray[4].getClassName().lastIndexOf(".") + 1);
            info[1] = stackTraceArray[4].getMethodName();
            info[2] = " " + stackTraceArray[4].getLineNumber() + "]";
        }
        return info;
    }

    public static StackTraceElement getCallerElement() {
        return Thread.currentThread().getStackTrace()[4];
    }

    public static void info(String msg) {
        if (listener != null) {
            // meta is the timestamp prefix, for example [12345 I] plus a space, and it is passed
            // as the tag; the fourth argument holds prefix and text together.
            String meta = "[" + System.currentTimeMillis() + " I] ";
            String plain = meta + msg;
            listener.onLog('I', meta, msg, encryptEnabled ? APLibrary.encryptV2(plain) : plain);
        }
    }

    public static void info(String msg, Boolean isDebug) {
        // A null isDebug counts as false, so only the listener gets the line; the unboxing
        // comparison runs only after the null check.
        if (isDebug != null && isDebug == true)
            Log.i(tag, msg);

        if (listener != null) {
            String meta = "[" + System.currentTimeMillis() + " I] ";
            String plain = meta + msg;
            listener.onLog('I', meta, msg, encryptEnabled ? APLibrary.encryptV2(plain) : plain);
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
        CLibrary.setLogDebug(enabled);
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    public static void setTag(String tag) {
        Logger.tag = tag;
        CLibrary.setLogTag(tag);
    }

    public static void verbose(String msg) {
        if (debugEnabled)
            Log.v(tag, msg);

        if (listener != null) {
            String meta = "[" + System.currentTimeMillis() + " V] ";
            String plain = meta + msg;
            listener.onLog('V', meta, msg, encryptEnabled ? APLibrary.encryptV2(plain) : plain);
        }
    }

    public static void warn(Object message) {
        if (useNativeLog) {
            StackTraceElement callerElement = getCallerElement();
            CLibrary.print('W', callerElement.getFileName(), callerElement.getLineNumber(), message + "");
        } else {
            String[] strings = getCallerInfo();

            if (strings.length >= 3) {
                Log.w(strings[0] + "bodyp", strings[1] + strings[2] + message);
                return;
            }

        }
    }

    public static void setOnLogListener(LogListener listener) {
        Logger.listener = listener;
        // Passing null here stops all Java delivery, because info, verbose and nativeLogListener
        // all check the stored listener on every call.
        CLibrary.setLogListener(nativeLogListener);
    }

    public interface LogListener {
        void onLog(char level, String tag, String logLine, String encryptedLogLine);
    }
}
