/*
 * Shows the refresh button's pressed image while a finger is down. On release it reloads the
 * current page and restores the normal image. Every touch is consumed.
 */
package com.belnolix.app.webmobileclient;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

class RefreshTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	RefreshTouchListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((ImageButton) v).setImageDrawable(activity.getResources().getDrawable(R.drawable.toolbar_refresh_pressed));
			break;
		// The WebView is looked up by id in the activity's layout, because MainActivity keeps its
		// webView field private.
		case MotionEvent.ACTION_UP:
			((WebView) activity.findViewById(R.id.webView1)).reload(); // 刷新
			((ImageButton) v).setImageDrawable(activity.getResources().getDrawable(R.drawable.toolbar_refresh_normal));
			break;
		}
		return true;
	}
}
