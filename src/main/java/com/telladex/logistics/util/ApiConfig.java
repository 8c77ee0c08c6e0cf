/*
 * Holds the server base address and a Volley error listener that turns failed requests into toast
 * messages. HttpErrorHandler.onErrorResponse picks a case by the VolleyError subclass and status
 * code. For a 400 or 401 it parses the body into HttpError with fastjson. It then passes that
 * error and a string resource to showErrorMessage, which sets the message text and shows it
 * through showToast. A 401 whose body reports a failed login also logs the user out through
 * Global.logout.
 */
package com.telladex.logistics.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.telladex.logistics.R;
import com.telladex.logistics.data.HttpError;

import java.io.UnsupportedEncodingException;

import timber.log.Timber;

public class ApiConfig {

    /**
     * Mutable static; getBaseUrl returns whatever is assigned here at the time of the call.
     */
    public static String baseUrl = "http://logistics.example/";

    /** A setting for where ACRA sends crash reports in place of the @ReportsCrashes formUri; unset keeps that one. */
    public static String crashReportUri = System.getProperty("logistics.crashReportUri");

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static abstract class HttpErrorHandler implements Response.ErrorListener {
        private Context context;
        /**
         * Last HttpError parsed from a 400 or 401 body; it is kept between calls and passed to
         * showErrorMessage in later branches, which rewrites its content.
         */
        private HttpError error;

        public HttpErrorHandler(Context context) {
            this.context = context;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof NoConnectionError) {
                showErrorMessage(this.error, R.string.http_error_not_connection_server);
            } else if (error instanceof TimeoutError) {
                handleTimeout();
            } else if (error instanceof ServerError) {
                // Only a 400 response has its body parsed; a 404 and other server codes get fixed
                // messages. E.g. a 400 body whose HttpError reports isNotAuth shows
                // http_error_not_auth.
                if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
                    try {
                        this.error = JSONObject.parseObject(new String(error.networkResponse.data, "utf-8"), HttpError.class);
                        if (this.error.isNotAuth()) {
                            showErrorMessage(this.error, R.string.http_error_not_auth);
                        } else if (this.error.isNotFound()) {
                            showErrorMessage(this.error, R.string.http_error_not_found);
                        } else {
                            // Resource 0 keeps the message the server sent in the body.
                            showErrorMessage(this.error, 0);
                        }
                    } catch (UnsupportedEncodingException e) {
                        Timber.e(e.getMessage());
                        // The number is a format argument inserted into the http_error_unknown
                        // text.
                        showErrorMessage(this.error, R.string.http_error_unknown,
                                4004);
                    } catch (Exception e) {
                        // Catches any other failure while parsing the body or checking the parsed
                        // result.
                        showErrorMessage(this.error, R.string.http_error_unknown,
                                4010);
                    }
                } else if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    showErrorMessage(this.error, R.string.http_error_not_found);
                } else {
                    showErrorMessage(this.error, R.string.http_error_server);
                }
            } else if (error instanceof AuthFailureError && error.networkResponse != null
                    && error.networkResponse.statusCode == 401) {
                // Only an AuthFailureError that has a response with status 401 gets here; other
                // auth failures fall to the generic branch with 4000.
                try {
                    this.error = JSONObject.parseObject(new String(error.networkResponse.data, "utf-8"), HttpError.class);
                    if (this.error.isNotAuthLogin()) {
                        showErrorMessage(this.error, R.string.http_error_account_auth_failed);
                        Global.logout(context);
                    } else {
                        showErrorMessage(this.error, 0);
                    }
                } catch (UnsupportedEncodingException e) {
                    Timber.e(e.getMessage());
                    showErrorMessage(this.error, R.string.http_error_unknown,
                            4014);
                } catch (Exception e) {
                    showErrorMessage(this.error, R.string.http_error_unknown,
                            4010);
                }
            } else {
                showErrorMessage(this.error, R.string.http_error_unknown,
                        4000);
            }
        }

        /**
         * Timeouts show the same not-connected text; a subclass can override this method.
         */
        public void handleTimeout() {
            showErrorMessage(error, R.string.http_error_not_connection_server);
        }

        /**
         * Shows nothing when the error is null or its content is null or empty.
         */
        public void showToast(HttpError error) {
            if (error != null && !TextUtils.isEmpty(error.getContent())) {
                Toast.makeText(context, error.getContent(), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Creates an HttpError when none is given. A non-zero errorResId replaces the content with
         * the formatted resource, so (http_error_unknown, 4000) inserts 4000. Zero keeps the
         * existing content and fills in the unknown text with 5000 only when it is empty.
         */
        public void showErrorMessage(HttpError error, int errorResId, Object... args) {
            if (error == null) {
                error = new HttpError();
            }
            if (errorResId != 0) {
                error.setContent(context.getString(errorResId, args));
            } else {
                if (TextUtils.isEmpty(error.getContent())) {
                    error.setContent(context.getString(R.string.http_error_unknown, "5000"));
                }
            }
            showToast(error);
        }
    }

    /**
     * Delivers one result and a separate total count to the caller.
     */
    public interface ResultCallback<T> {
        void onResult(T data, int totalCount);
    }
}
