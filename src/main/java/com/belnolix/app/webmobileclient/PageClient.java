package com.belnolix.app.webmobileclient;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads a link followed in a page in the same WebView, so it stays in the app.
 */
class PageClient extends WebViewClient {
	final MainActivity activity;

	PageClient(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
