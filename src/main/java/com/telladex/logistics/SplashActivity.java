/*
 * Shows a splash image for two seconds, then opens the main screen or the login screen depending
 * on whether a token is present, and finishes itself either way. The pending route is posted on a
 * Handler owned by the activity, so onDestroy can cancel it.
 */
package com.telladex.logistics;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telladex.logistics.account.login.LoginActivity;
import com.telladex.logistics.util.TokenManager;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.iv_splash)
    ImageView mIvSplash;

    /**
     * Created on the main thread together with the activity, so the delayed route also runs on the
     * main thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    private void initViews() {
    }

    private void initData() {
        navigateNext();
    }

    // Opens the main screen when a token exists, otherwise the login screen
    private void navigateNext() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The token is checked when the 2000 ms delay ends, not when the activity is
                // created.
                if (TokenManager.hasToken()) {
                    MainActivity.start(SplashActivity.this);
                } else {
                    LoginActivity.start(SplashActivity.this);
                }
                // Finishing removes the splash screen from the back stack, so pressing Back on the
                // next screen does not return here.
                SplashActivity.this.finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay drops the route, so no screen opens after the user left.
        handler.removeCallbacksAndMessages(null);
    }
}
