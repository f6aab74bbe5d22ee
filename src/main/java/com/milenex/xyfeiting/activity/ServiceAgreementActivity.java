/*
 * Displays a titled web page. onCreate reads the "title" and "url" extras, then initView binds the
 * back icon, title text and WebView. initEvents wires those views, so it must run after initView
 * or its fields are still null. The WebView prefers cached content, runs JavaScript and keeps link
 * navigation inside itself, and the back icon finishes the activity.
 */
package com.milenex.xyfeiting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.milenex.xyfeiting.R;

public class ServiceAgreementActivity extends Activity implements View.OnClickListener {

	/**
	 * 返回键
	 */
	private ImageView title_back;
	/**
	 * 公告、活动、协议标题
	 */
	private TextView title_view;
	/**
	 * 公告、活动、协议webview
	 */
	private WebView service_agreement_webview;

	/**
	 * 传递过来的标题
	 */
	private String title;
	/**
	 * 传递过来的URL
	 */
	private String url;

	public static final String AGREEMENT_ADDRESS = "http://agreement.example/source/serviceAgreement.do";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_agreement);

		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");

		initView();

		initEvents();

	}

	private void initEvents() {
		title_back.setVisibility(View.VISIBLE);
		title_back.setOnClickListener(this);
		title_view.setText(title);
		service_agreement_webview.getSettings().setAppCacheEnabled(true);
		// LOAD_CACHE_ELSE_NETWORK serves any cached copy even when it has expired and goes to the
		// network only on a cache miss, so an updated page may not appear until the cache is
		// cleared.
		service_agreement_webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存:
		// 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MB limit for the application cache.
		service_agreement_webview.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
		service_agreement_webview.getSettings().setJavaScriptEnabled(true); //设置WebView属性,能够执行Javascript脚本
		service_agreement_webview.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				//设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
				view.loadUrl(url);
				// Returning true tells WebView the app has handled this URL itself; the loadUrl
				// just above keeps the page in this view.
				return true;
			}
		});
		service_agreement_webview.loadUrl(url);
	}

	private void initView() {
		title_back = (ImageView) findViewById(R.id.title_back);
		title_view = (TextView) findViewById(R.id.title);
		service_agreement_webview = (WebView) findViewById(R.id.service_agreement_webview);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.title_back:
				finish();
				break;
		}
	}

}
