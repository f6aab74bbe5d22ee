/*
 * Shows ADDRESS in a full-screen WebView built by WebFragment.newWebView, with no layout file.
 */
package com.milenex.xyfeiting.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.milenex.xyfeiting.WebFragment;

/**
 * The app's web page, full screen.
 */
public class WebViewActivity extends AppCompatActivity {
    public static final String ADDRESS = "http://www.appserver.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView itself is the content view.
        setContentView(WebFragment.newWebView(this, ADDRESS));
    }
}
