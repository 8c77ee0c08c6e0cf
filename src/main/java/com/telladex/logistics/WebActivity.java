/*
 * Shows a single URL in a WebView with JavaScript enabled, a progress bar and a toolbar title. The
 * URL comes from the launch intent on a fresh start and from saved state after recreation, and
 * each onSaveInstanceState writes it again. Titles reported by the WebView replace the activity
 * title. When loading finishes and the toolbar still shows its first title, the URL becomes the
 * title. Back first goes through the WebView's history. mailto: and tel: links go to other apps,
 * and every other link loads in the same view.
 */
package com.telladex.logistics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telladex.logistics.common.BaseActivity;

/**
 * 用于展示 web 页的activity
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.wb) WebView webView;
    @BindView(R.id.pb) // 进度条
            ProgressBar progressBar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    /**
     * Starts empty, and restoreUrl replaces it before the WebView loads it.
     */
    private String url = "";

    /**
     * Same as the three-argument form with hasUuid set to false.
     */
    public static void start(Activity activity, String url) {
        start(activity, url, false);
    }

    public static void start(Activity activity, String url, boolean hasUuid) {
        Intent starter = new Intent(activity, WebActivity.class);
        starter.putExtra("url_tag", url);
        starter.putExtra("has_uuid_tag", hasUuid);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // restoreUrl must run before initWebView, which loads url and also uses it for the title
        // fallback.
        restoreUrl(savedInstanceState);
        initWebView();
    }

    private void restoreUrl(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            url = getIntent().getStringExtra("url_tag");
        } else {
            // A saved state with no URL entry gives an empty string.
            url = savedInstanceState.getString("url_tag", "");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url_tag", url);
    }

    private void initWebView() {
        // The activity's title is captured before loading (the toolbar shows it once created). If
        // the toolbar still shows it at 100% progress, the URL is used as the title.
        final String initialTitle = getTitle().toString();
        webView.setWebViewClient(new LinkWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 makes the bar visible again, so a later page load after a
                // finished one shows it again.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    String title = tvToolbarTitle.getText().toString();
                    if (initialTitle.equals(title)) {
                        setTitle(url);
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                    animation.setDuration(500);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    progressBar.startAnimation(animation);
                } else
                    progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each title report overwrites the activity title, so the last one received for a
                // page is the one that stays.
                setTitle(title);
            }
        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript stays enabled for every page loaded here, including pages reached through
        // links.
        webSettings.setJavaScriptEnabled(true);
        // 适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl(url, null);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    // Hands mailto: and tel: links to other apps, loads the rest in place
    public class LinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only mailto: and tel: links leave the WebView.
            if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app on the device takes the link; the page stays as it is.
                }
                return true;
            } else {
                view.loadUrl(url);
            }
            // The link is loaded above, so the WebView is told not to load it a second time.
            return true;
        }
    }
}
