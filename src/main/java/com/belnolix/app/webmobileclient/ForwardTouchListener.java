package com.belnolix.app.webmobileclient;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Shows the forward button's pressed image while a finger is down. On release it asks the activity
 * to go forward, which shows a toast when there is no forward history, then restores the normal
 * image. Every touch is consumed.
 */
class ForwardTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	ForwardTouchListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((ImageButton) v).setImageDrawable(activity.getResources().getDrawable(R.drawable.toolbar_forward_pressed));
			break;
		case MotionEvent.ACTION_UP:
			activity.goForwardPage();
			((ImageButton) v).setImageDrawable(activity.getResources().getDrawable(R.drawable.toolbar_forward_normal));
			break;
		}
		return true;
	}
}
