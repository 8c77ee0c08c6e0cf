package logging.core;

import timber.log.Timber;

/**
 * Error log of the widgets and ApiConfig, through Timber. A null message (e.getMessage()) is
 * dropped by Timber, not thrown.
 */
public class Logger {
    public static void error(String message) {
        Timber.e(message);
    }
}
