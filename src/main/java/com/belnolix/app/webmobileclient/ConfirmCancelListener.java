package com.belnolix.app.webmobileclient;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Cancels the result, from Cancel or when the dialog is cancelled, so the page's confirm() returns
 * false.
 */
class ConfirmCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final DialogChromeClient chromeClient;
	private final JsResult result;

	ConfirmCancelListener(DialogChromeClient client,JsResult rlt){
		chromeClient=client;
		this.result=rlt;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		result.cancel();
	}
}
