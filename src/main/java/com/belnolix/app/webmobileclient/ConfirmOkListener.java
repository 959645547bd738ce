/*
 * Handles OK in the page's confirm dialog. It shows a short toast using the chrome client's
 * activity as context, then confirms the result so the page's confirm() returns true.
 */
package com.belnolix.app.webmobileclient;

import android.content.DialogInterface;
import android.webkit.JsResult;
import android.widget.Toast;

class ConfirmOkListener implements DialogInterface.OnClickListener {
	final DialogChromeClient chromeClient;
	private final JsResult result;

	ConfirmOkListener(DialogChromeClient client,JsResult rlt){
		chromeClient=client;
		this.result=rlt;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(chromeClient.activity, "你选择了确定",Toast.LENGTH_SHORT).show();
		result.confirm();
	}
}
