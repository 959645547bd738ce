package com.belnolix.app.webmobileclient;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Closes a JavaScript alert, from OK or when the dialog is cancelled. The page's script waits
 * until the result is resolved.
 */
class AlertOkListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final DialogChromeClient chromeClient;
	private final JsResult result;

	AlertOkListener(DialogChromeClient client,JsResult rlt){
		chromeClient=client;
		this.result=rlt;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		result.confirm();
	}
}
