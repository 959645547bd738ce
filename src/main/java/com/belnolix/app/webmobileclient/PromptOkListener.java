/*
 * On OK, reads the single-line field placed in the prompt dialog and confirms the prompt with its
 * text. The page's prompt() then returns whatever the box holds, including an unchanged default
 * value.
 */
package com.belnolix.app.webmobileclient;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class PromptOkListener implements DialogInterface.OnClickListener {
	final DialogChromeClient chromeClient;
	private final JsPromptResult result;
	private final EditText input;

	PromptOkListener(DialogChromeClient client,JsPromptResult rlt,EditText inputText){
		chromeClient=client;
		this.result=rlt;
		this.input=inputText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm(input.getText().toString());
	}
}
