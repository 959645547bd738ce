/*
 * Logs each key the prompt dialog receives and returns true. That marks every key as handled, so
 * the dialog skips its default key handling, such as cancelling on back.
 */
package com.belnolix.app.webmobileclient;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class PromptKeyListener implements DialogInterface.OnKeyListener {
	final DialogChromeClient chromeClient;

	PromptKeyListener(DialogChromeClient client){
	    chromeClient=client;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		Log.v("onJsPrompt", "keyCode==" + keyCode + "event="
				+ event);
		return true;
	}
}
