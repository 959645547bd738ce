/*
 * Handles a tap on any popup menu item. Each of id1 to id7 loads a fixed address through the
 * activity's loadUrl, and id8 finishes the activity.
 */
package com.belnolix.app.webmobileclient;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
	final MainActivity activity;

	MenuClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id1:
			// Each address loads the app's own host with the target page passed in the xurl query
			// parameter.
			activity.loadUrl("http://app.webportal.example/?xurl=http://ncs.webportal.example/plugin.php?id=dsu_paulsign:sign");
			break;
		case R.id.id2:
			activity.loadUrl("http://app.webportal.example/?xurl=http://m.webportal.example/bookindex.aspx");
			break;
		case R.id.id3:
			activity.loadUrl("http://app.webportal.example/?xurl=http://ncs.webportal.example/aspx/fav.aspx");
			break;
		case R.id.id4:
			activity.loadUrl("http://app.webportal.example/?xurl=http://gushi.webportal.example/");
			break;
		case R.id.id5:
			activity.loadUrl("http://app.webportal.example/?xurl=http://ncs.webportal.example/forum.php?mod=forumdisplay&fid=8&filter=typeid&typeid=221");
			break;
		case R.id.id6:
			activity.loadUrl("http://app.webportal.example/?xurl=http://ncs.webportal.example/forum.php?mod=forumdisplay&fid=8&filter=typeid&typeid=222");
			break;
		case R.id.id7:
			activity.loadUrl("http://app.webportal.example/?xurl=http://ncs.webportal.example/home.php?mod=space&do=profile");
			break;
		case R.id.id8: // 退出应用
			activity.finish();
			break;
		}
		// Runs for every id, including one that matches no case and id8 after finish(), so the
		// popup is closed after each tap.
		activity.menuPopup.dismiss();
	}
}
