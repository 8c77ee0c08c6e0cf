package com.telladex.logistics.util;

/**
 * Logging hooks; all calls are no-ops.
 */
public final class LogUtils {

    /**
     * Arguments are ignored, so nothing is recorded, not even errors.
     */
    public static void log(int priority, String tag, String message) {
    }

    public static void logWarning(Throwable throwable) {
    }

    public static void logError(Throwable throwable) {
    }


}
