package com.milenex.xyfeiting;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The lottery-news tab: a web page in a WebView.
 */
public class WebFragment extends Fragment {

    protected String getUrl() {
        return "https://m.qmcai.com/zixun/index.html";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return newWebView(getActivity(), getUrl());
    }

    /**
     * A WebView with JavaScript on that keeps the links it follows in itself.
     */
    public static WebView newWebView(Context context, String url) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }
}
