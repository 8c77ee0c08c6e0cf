/*
 * Launches the app the way the launcher does and checks where the splash screen routes. Without a
 * saved token it reaches the login screen, whose drawn window is saved as a PNG; with a user saved
 * by signIn it reaches the main screen. In both tests the splash's route is delayed, so the main
 * looper's clock is advanced two seconds before the started activity is followed.
 */
package com.telladex.logistics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telladex.logistics.account.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * The start: the app as the launcher runs it, against the server stand-in. The splash's delayed route is followed
 * and the screen reached is written to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherStartReachesLoginWithoutToken() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LogisticsApplication);
        System.out.println("server stand-in: " + server.getBaseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The two seconds on the looper clock let the splash's delayed task run; followStarted
        // fails if nothing was started by then, which also checks that the route fires within that
        // time.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        Activity reached = followStarted(splash);
        assertTrue(reached instanceof LoginActivity);
        // Answers and loads still pending are let land before drawing, so the PNG shows the
        // settled screen.
        settle();
        View v = reached.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File out = new File("target/start.png");
        try (FileOutputStream o = new FileOutputStream(out)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screen reached: " + reached.getClass().getSimpleName() + ", written to " + out.getAbsolutePath());
    }

    @Test
    public void storedTokenRoutesToMain() throws Exception {
        // The user and its token saved on the device are what send the splash to MainActivity
        // instead of login.
        signIn("13900000001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(followStarted(splash) instanceof MainActivity);
    }
}
