// Stand-in for the update check ezy.boost.update.UpdateManager (not available here), with the members its
// callers use. It asks the check URL it is given (HTTP GET off the main thread, with the app's package,
// version code and channel as query parameters) and reads the answer as the library's update info JSON
// (hasUpdate, versionName, updateContent, url): when there is an update it offers it in a dialog that opens
// the download url; a manual check also says when there is none or the check failed.
package ezy.boost.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {

    private static final String TAG = "UpdateManager";

    private static String sUrl;
    private static String sChannel;
    private static boolean sDebuggable;

    /** Sets the check URL and the channel sent with it. */
    public static void setUrl(String url, String channel) {
        sUrl = url;
        sChannel = channel;
    }

    /** Debug switch: when on, the answer is logged. */
    public static void setDebuggable(boolean debuggable) {
        sDebuggable = debuggable;
    }

    /** Automatic check: speaks up only when there is an update. */
    public static void check(Context context) {
        check(context, false);
    }

    /** Manual check: also says when there is no update or the check failed. */
    public static void checkManual(Context context) {
        check(context, true);
    }

    private static void check(final Context context, final boolean manual) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, e);
        }
        final String url = sUrl + (sUrl.contains("?") ? "&" : "?") + "package=" + context.getPackageName()
                + "&version=" + versionCode + "&channel=" + sChannel;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String answer = get(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        report(context, answer, manual);
                    }
                });
            }
        }).start();
    }

    /** The body of a 200 answer, or null. */
    private static String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.w(TAG, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void report(final Context context, String answer, boolean manual) {
        if (sDebuggable) {
            Log.d(TAG, "answer: " + answer);
        }
        JSONObject info = null;
        if (answer != null) {
            try {
                info = new JSONObject(answer);
            } catch (JSONException e) {
                Log.w(TAG, e);
            }
        }
        if (info == null) {
            if (manual) {
                Toast.makeText(context, "Update check failed", Toast.LENGTH_SHORT).show();
            }
        } else if (info.optBoolean("hasUpdate", false)) {
            final String downloadUrl = info.optString("url");
            new AlertDialog.Builder(context)
                    .setTitle("New version " + info.optString("versionName"))
                    .setMessage(info.optString("updateContent"))
                    .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                        }
                    })
                    .setNegativeButton("Later", null)
                    .show();
        } else if (manual) {
            Toast.makeText(context, "This is the latest version", Toast.LENGTH_SHORT).show();
        }
    }
}
