package com.telladex.logistics;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telladex.logistics.data.User;
import com.telladex.logistics.stub.LogisticsServer;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: one server stand-in for the whole run, the app pointed at it before any data class
 * loads, and helpers that let Volley's answers arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static LogisticsServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new LogisticsServer();
            server.start(0);
        }
        ApiConfig.baseUrl = server.getBaseUrl();
    }

    /** Lets answers still on their way (Volley, image loads) land in the test that asked for them. */
    @After
    public void drainAnswers() throws Exception {
        settle();
    }

    /** Idles the main looper until the condition holds (Volley answers from its own threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits until the server's answers have been handled: the looper stays idle for a while. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A new user on the server, signed in on the device as login would leave it. */
    protected static User signIn(String phone) {
        User user = JSON.parseObject(server.addUser(phone, "secret1", "Nick" + phone.substring(phone.length() - 2)).toJSONString(), User.class);
        UserPrefs.saveUser(user, RuntimeEnvironment.getApplication());
        return user;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    /** Starts the activity that the app last asked to start, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T followStarted(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return start(type, next);
    }

    /** Answers the image pick the app started (the picker stand-in) with that many small PNG files. */
    protected static void pickPhotos(Activity a, int count) throws Exception {
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File f = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                photo.eraseColor(Color.rgb(40, 120, 200)); // opaque, as a camera photo is
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (clip == null) {
                clip = ClipData.newRawUri("", Uri.fromFile(f));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(f)));
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked);
    }

    protected static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
