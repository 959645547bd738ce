package com.belnolix.app.webmobileclient;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * Cancels the prompt, so the page's prompt() call returns null.
 */
class PromptCancelListener implements DialogInterface.OnClickListener {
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
}
