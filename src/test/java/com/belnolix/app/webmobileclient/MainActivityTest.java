/*
 * Drives MainActivity, built fresh by Robolectric before every test, and checks its WebView setup,
 * toolbar buttons, popup menu, hardware keys, page dialogs, progress bar, link handling and
 * downloads. The helpers send synthetic touches straight to toolbar views and click or tap the
 * latest dialog, then idle the main looper so posted dialog callbacks have run before anything is
 * asserted. Robolectric shadows of the WebView, dialogs, toasts and activity record loads, history
 * moves, cache clears and started intents, which the asserts then read back.
 */
package com.belnolix.app.webmobileclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * What the app does, run through MainActivity as Robolectric starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;
	WebView webView;
	ShadowWebView web;
	/**
	 * A receiver that does nothing, needed only to construct JsResult objects; outcomes are read
	 * back from the result or its shadow instead.
	 */
	JsResult.ResultReceiver receiver = result -> { };

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		webView = activity.findViewById(R.id.webView1);
		web = shadowOf(webView);
	}

	/**
	 * Both times and the coordinates are zero, so the event lands at the view's corner and goes
	 * straight to its touch handling without any hit testing.
	 */
	void touch(int id, int action) {
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	/**
	 * A full tap; the back test shows the button swaps its drawable on down and navigates only on
	 * up, so both halves are needed.
	 */
	void press(int id) {
		touch(id, MotionEvent.ACTION_DOWN);
		touch(id, MotionEvent.ACTION_UP);
	}

	/**
	 * An up event at (-500, -500) falls outside the dialog window, so a dialog set to cancel on
	 * outside touch closes. Idling runs its cancel callbacks, and the final assert makes sure it
	 * really closed before callers inspect the result.
	 */
	void tapOutside() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -500, -500, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	/**
	 * Idling after the click lets the dialog's dismiss and listener work finish before the caller
	 * checks the JsResult or toast.
	 */
	void clickAndIdle(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startLoadsHomeWithSettingsAndClients() {
		// The home page loads during setup, and the user agent keeps the default string with an
		// app suffix added at the end.
		assertEquals("http://app.webportal.example/", web.getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(webView.getSettings().getUserAgentString().endsWith("; webportalOnlineApp_161206_Client"));
		assertTrue(web.getWebViewClient() instanceof PageClient);
		assertTrue(web.getWebChromeClient() instanceof DialogChromeClient);
		assertTrue(web.getDownloadListener() instanceof DownloadHandler);
	}

	@Test
	public void backButtonGoesBackOrTellsThereIsNoHistory() {
		// With no history, a tap only shows a toast and goBack is never called.
		press(R.id.imageButton_back);
		assertEquals("没有后一页访问记录！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, web.getGoBackInvocations());

		web.pushEntryToHistory("http://a.example/");
		web.pushEntryToHistory("http://b.example/");
		// Hiding the bar first means the VISIBLE check below proves the back tap showed it again.
		activity.progressBar.setVisibility(View.GONE);
		touch(R.id.imageButton_back, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.toolbar_back_pressed, shadowOf(activity.backButton.getDrawable()).getCreatedFromResId());
		touch(R.id.imageButton_back, MotionEvent.ACTION_UP);
		assertEquals(1, web.getGoBackInvocations());
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
		assertEquals(R.drawable.toolbar_back_normal, shadowOf(activity.backButton.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void forwardButtonGoesForwardOrTellsThereIsNoHistory() {
		press(R.id.imageButton_forward);
		assertEquals("没有前一页访问记录！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, web.getGoForwardInvocations());

		web.pushEntryToHistory("http://a.example/");
		web.pushEntryToHistory("http://b.example/");
		// Stepping back puts b ahead in history, so forward now has somewhere to go.
		webView.goBack();
		press(R.id.imageButton_forward);
		assertEquals(1, web.getGoForwardInvocations());
	}

	@Test
	public void homeAndRefreshButtons() {
		// Loading another page first means the last URL can only equal homeUrl if the home tap
		// loaded it.
		webView.loadUrl("http://other.example/");
		press(R.id.imageButton_home);
		assertEquals(activity.homeUrl, web.getLastLoadedUrl());

		press(R.id.imageButton_refresh);
		assertEquals(1, web.getReloadInvocations());
	}

	@Test
	public void menuButtonAndPopupItems() {
		press(R.id.imageButton_menu);
		assertTrue(activity.menuPopup.isShowing());

		// Clicking a popup item both loads its page and dismisses the popup.
		activity.menuPopup.getContentView().findViewById(R.id.id2).performClick();
		assertEquals("http://app.webportal.example/?xurl=http://m.webportal.example/bookindex.aspx", web.getLastLoadedUrl());
		assertFalse(activity.menuPopup.isShowing());

		// The popup was dismissed above, so it is shown again before the next item is clicked.
		activity.showPopupMenu();
		activity.menuPopup.getContentView().findViewById(R.id.id8).performClick();
		assertTrue(activity.isFinishing());
		assertFalse(activity.menuPopup.isShowing());
	}

	@Test
	public void hardwareKeys() {
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(activity.menuPopup.isShowing());
		activity.menuPopup.dismiss();

		// With two history entries, the back key goes back one page and leaves history alone.
		web.pushEntryToHistory("http://a.example/");
		web.pushEntryToHistory("http://b.example/");
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(web.wasClearHistoryCalled());

		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(web.wasClearCacheCalled() || web.wasClearHistoryCalled());

		// Once no back step remains, a full back key press clears cache and history and finishes
		// the activity; the goBack count stays at 1.
		web.setCanGoBack(false);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(web.wasClearCacheCalled() && web.wasClearHistoryCalled());
		assertEquals(1, web.getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void alertAndConfirmDialogs() {
		WebChromeClient chrome = web.getWebChromeClient();
		JsResult alert = new JsResult(receiver);
		// A true return means the client handles the alert by showing its own dialog.
		assertTrue(chrome.onJsAlert(webView, "", "hello", alert));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("hello", shadowOf(dialog).getMessage());
		clickAndIdle(DialogInterface.BUTTON_POSITIVE);
		assertTrue(alert.getResult());

		JsResult ok = new JsResult(receiver);
		chrome.onJsConfirm(webView, "", "sure?", ok);
		assertEquals("对话框", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		clickAndIdle(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ok.getResult());
		assertEquals("你选择了确定", ShadowToast.getTextOfLatestToast());

		JsResult cancel = new JsResult(receiver);
		chrome.onJsConfirm(webView, "", "sure?", cancel);
		// The negative button cancels the result rather than confirming it with false.
		clickAndIdle(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(shadowOf(cancel).wasCancelled());

		JsResult tappedAlert = new JsResult(receiver);
		chrome.onJsAlert(webView, "", "hello", tappedAlert);
		// Tapping outside still confirms an alert, while the same tap cancels a confirm.
		tapOutside();
		assertTrue(tappedAlert.getResult());
		JsResult tappedConfirm = new JsResult(receiver);
		chrome.onJsConfirm(webView, "", "sure?", tappedConfirm);
		tapOutside();
		assertTrue(shadowOf(tappedConfirm).wasCancelled());
	}

	@Test
	public void promptDialog() {
		WebChromeClient chrome = web.getWebChromeClient();
		JsPromptResult typed = new JsPromptResult(receiver);
		chrome.onJsPrompt(webView, "", "name?", "def", typed);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText field = (EditText) shadowOf(dialog).getView();
		assertEquals("def", field.getText().toString());
		// A back key press does not close the prompt, so only its buttons or an outside tap end
		// it.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(dialog.isShowing());
		field.setText("typed");
		clickAndIdle(DialogInterface.BUTTON_POSITIVE);
		assertTrue(typed.getResult());
		assertEquals("typed", typed.getStringResult());

		JsPromptResult empty = new JsPromptResult(receiver);
		// A null default leaves the field empty, so confirming returns an empty string, not null.
		chrome.onJsPrompt(webView, "", "name?", null, empty);
		clickAndIdle(DialogInterface.BUTTON_POSITIVE);
		assertEquals("", empty.getStringResult());

		JsPromptResult cancel = new JsPromptResult(receiver);
		chrome.onJsPrompt(webView, "", "name?", "def", cancel);
		// The neutral button acts as cancel: no result, no string, and the result is marked
		// cancelled.
		clickAndIdle(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(cancel.getResult());
		assertNull(cancel.getStringResult());
		assertTrue(shadowOf(cancel).wasCancelled());

		JsPromptResult tapped = new JsPromptResult(receiver);
		chrome.onJsPrompt(webView, "", "name?", "def", tapped);
		tapOutside();
		assertTrue(shadowOf(tapped).wasCancelled());
	}

	@Test
	public void pageProgress() {
		// Below 100 the bar is shown with the page's progress; at 100 it is hidden.
		web.getWebChromeClient().onProgressChanged(webView, 40);
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
		assertEquals(40, activity.progressBar.getProgress());
		web.getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.GONE, activity.progressBar.getVisibility());
	}

	@Test
	public void linkStaysInWebView() {
		// True means the WebView itself loads the link, which the last loaded URL confirms.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "http://link.example/"));
		assertEquals("http://link.example/", web.getLastLoadedUrl());
	}

	@Test
	public void downloadOpensUrlInSystem() {
		// A download becomes an ACTION_VIEW intent whose data is the download URL, left for the
		// system to handle.
		web.getDownloadListener().onDownloadStart("http://file.example/a.apk", "", "", "", 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://file.example/a.apk", intent.getDataString());
	}
}
