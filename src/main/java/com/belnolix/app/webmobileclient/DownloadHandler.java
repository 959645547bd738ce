package com.belnolix.app.webmobileclient;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download that the page starts to the system, which opens its URL.
 */
class DownloadHandler implements DownloadListener {
	final MainActivity activity;

	DownloadHandler(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
