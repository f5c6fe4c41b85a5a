/*
 * Shows a web page from the "url" extra in a WebView. A subclass such as QytxUserinfoActivity
 * overrides layout() to use another layout, and that layout must still hold a view with the id
 * webview.
 */
package com.pellaro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rendalio.cangyu.jysg.R;

/**
 * The SDK's own pay page: a WebView on the "url" extra.
 */
public class QytxPymentActivity extends Activity {
	protected int layout() {
		return R.layout.qyrechargewebview;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		WebView webview = findViewById(R.id.webview);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser app.
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(getIntent().getStringExtra("url"));
	}
}
