package com.belnolix.app.webmobileclient;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * Cancels the prompt, from Cancel or when the dialog is cancelled, so the page's prompt() call
 * returns null.
 */
class PromptCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final DialogChromeClient chromeClient;
	private final JsPromptResult result;

	
	PromptCancelListener(DialogChromeClient client,JsPromptResult rlt){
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
