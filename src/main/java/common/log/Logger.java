package common.log;

import timber.log.Timber;

/**
 * Debug log of the data sources (URLs, error texts), through Timber.
 */
public class Logger {
    public static void log(String message) {
        Timber.d(message);
    }
}
