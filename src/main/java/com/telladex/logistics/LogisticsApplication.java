/*
 * Sets up process-wide services once, when the application process starts. Crash reporting comes
 * first so that failures in the later setup steps can be reported. The local database session, the
 * saved token, the request headers and the shared request queue are set up next. A logging tree is
 * planted last. Timber output at info level and above then goes into LogUtils, and attached
 * throwables are logged separately only for errors and warnings.
 */
package com.telladex.logistics;

import android.app.Application;
import android.util.Log;

import com.telladex.logistics.green.DaoSessionHolder;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.LogUtils;
import com.telladex.logistics.util.TokenManager;
import com.telladex.logistics.util.volley.RequestQueueManager;
import com.telladex.logistics.util.volley.RequestUtils;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.acra.config.ConfigurationBuilder;
import org.acra.sender.HttpSender;

/**
 * ACRA sends each crash report as JSON with an HTTP PUT to formUri, authenticating with the
 * basic-auth login and password given here; the setting ApiConfig.crashReportUri, where set, replaces formUri.
 */
@ReportsCrashes(
        formUri = "http://crashes.example:5984/acra-logistics/_design/acra-storage/_update/report",
        formUriBasicAuthLogin = "YOUR_ACRA_LOGIN",
        formUriBasicAuthPassword = "YOUR_ACRA_PASSWORD",
        httpMethod = HttpSender.Method.PUT,
        reportType = HttpSender.Type.JSON)

public class LogisticsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initLibraries();
    }

    private void initLibraries() {
        // The builder starts from the values in the class annotation, and only the form URI may be
        // overridden before ACRA.init.
        ConfigurationBuilder acraConfig = new ConfigurationBuilder(this);
        if (ApiConfig.crashReportUri != null) {
            acraConfig.setFormUri(ApiConfig.crashReportUri);
        }
        ACRA.init(this, acraConfig);
        // These getInstance calls are made only for their side effect of creating the shared
        // instances with the application context; their return values are not used.
        DaoSessionHolder.getInstance(getApplicationContext());
        TokenManager.loadToken(getApplicationContext());
        RequestUtils.resetHeaders();
        RequestQueueManager.getInstance(getApplicationContext());

        initLogger();
    }

    private void initLogger() {
        timber.log.Timber.plant(new LogTree());
    }

    private static class LogTree extends timber.log.Timber.Tree {

        // Forwards all but verbose and debug output to LogUtils
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return;
            }
            LogUtils.log(priority, tag, message);
            // The message is always logged first. The throwable is also logged only at ERROR or
            // WARN, so an INFO call that carries a throwable records just its message.
            if (t != null) {
                if (priority == Log.ERROR) {
                    LogUtils.logError(t);
                } else if (priority == Log.WARN) {
                    LogUtils.logWarning(t);
                }
            }
        }
    }
}
