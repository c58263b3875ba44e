/*
 * Shows one game from the intent extras that Utility.launchActivityWithWebUrl puts. It reads the
 * title, header image URL, description and page URL, loads the header with Glide, and loads the
 * page into a JavaScript-enabled WebView.
 */
package com.ralderix.earngamemoney.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralderix.earngamemoney.R;

/**
 * The game screen: the game's header image and description over the game page itself.
 */
public class WebViewActivity extends Activity {
    /**
     * These extra keys are shared with Utility.launchActivityWithWebUrl; if one is renamed on only
     * one side, getStringExtra returns null here for that value.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String HEADER_IMAGE_URL = "headerImageUrl";
    public static final String DESCRIPTION = "description";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setTitle(getIntent().getStringExtra(TITLE));
        Glide.with(this).load(getIntent().getStringExtra(HEADER_IMAGE_URL)).into((ImageView) findViewById(R.id.ivHeader));
        ((TextView) findViewById(R.id.tvDescription)).setText(getIntent().getStringExtra(DESCRIPTION));

        WebView webView = findViewById(R.id.webView);
        // Set before loadUrl, so the page's scripts run from the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
