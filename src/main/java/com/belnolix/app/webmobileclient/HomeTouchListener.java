package com.belnolix.app.webmobileclient;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Shows the home button's pressed image while a finger is down. On release it loads the activity's
 * home address through loadUrl, which reapplies the WebView setup first, then restores the normal
 * image. Every touch is consumed.
 */
class HomeTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	HomeTouchListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((ImageButton) v).setImageDrawable(activity.getResources().getDrawable(R.drawable.toolbar_home_pressed));
			break;
		case MotionEvent.ACTION_UP:
			activity.loadUrl(activity.homeUrl);
			((ImageButton) v).setImageDrawable(activity.getResources().getDrawable(R.drawable.toolbar_home_normal));
			break;
		}
		return true;
	}
}
