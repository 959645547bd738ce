/*
 * Shows the back button's pressed image while a finger is down. On release it asks the activity to
 * go back, which shows a toast when there is no history, and then restores the normal image.
 */
package com.belnolix.app.webmobileclient;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

class BackTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	BackTouchListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((ImageButton) v).setImageDrawable(activity.getResources().getDrawable(R.drawable.toolbar_back_pressed));
			break;
		case MotionEvent.ACTION_UP:
			activity.goBackPage();
			((ImageButton) v).setImageDrawable(activity.getResources().getDrawable(R.drawable.toolbar_back_normal));
			break;
		}
		// Returning true consumes every touch event, so the view's own touch handling, including
		// any click listener, is skipped.
		return true;
	}
}
