package com.belnolix.app.webmobileclient;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Shows the menu button's pressed image while a finger is down. On release it opens the popup menu
 * above the toolbar, then restores the normal image. Every touch is consumed.
 */
class MenuTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	MenuTouchListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((ImageButton) v).setImageDrawable(activity.getResources().getDrawable(R.drawable.toolbar_menu_pressed));
			break;
		case MotionEvent.ACTION_UP:
			activity.showPopupMenu();
			((ImageButton) v).setImageDrawable(activity.getResources().getDrawable(R.drawable.toolbar_menu_normal));
			break;
		}
		return true;
	}
}
