/*
 * Hosts a full-screen WebView above a bottom toolbar, plus a popup menu. onCreate binds views,
 * gives each of the five toolbar buttons a touch listener, configures WebSettings, loads the home
 * address and builds the popup. The toolbar and menu listeners call back into loadUrl, goBackPage,
 * goForwardPage and showPopupMenu, while onKeyDown acts on the webView directly. The progress bar
 * is shared with the chrome client, which sets its value and hides it at 100.
 */
package com.belnolix.app.webmobileclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

@SuppressLint({ "SetJavaScriptEnabled", "ShowToast" })
public class MainActivity extends Activity {

	/**
	 * 底部工具栏
	 */
	private LinearLayout bottomBar;

	/**
	 * 弹出菜单
	 */
	PopupWindow menuPopup;

	private WebView webView;

	ImageButton refreshButton;
	ImageButton homeButton;
	ImageButton menuButton;
	ImageButton forwardButton;
	ImageButton backButton;
	String homeUrl = "http://app.webportal.example/";

	/**
	 * 菜单项监听
	 */
	private View.OnClickListener menuClickListener = new MenuClickListener(this);

	/**
	 * 进度条
	 */
	ProgressBar progressBar;
	
	
	
	
	// Every call reapplies the scroll style, a new download handler, zoom and both clients, then
	// loads. onCreate, the home button and each menu item all load through here, so the clients
	// are in place before the first page starts.
	final void loadUrl(String url){
        /**
         * 1.设置滚动条样式
         * 2.设置下载监听
         * 3.设置支持缩放
         */
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setDownloadListener(new DownloadHandler(MainActivity.this));
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        /**
         * 加载页面
         */
        webView.loadUrl(url);    
	}

	// Created during construction, before onCreate. Its constructor only stores the activity, so
	// progressBar is not read until progress callbacks arrive after binding.
	private WebChromeClient chromeClient = new  DialogChromeClient(
			this);
	
	private WebViewClient webViewClient=new PageClient(this);
	
	
	// Must run after setContentView, because findViewById searches the content view. A max of 100
	// matches the 0 to 100 range of the progress values.
	private void bindViews() {
		this.progressBar = (ProgressBar) findViewById(R.id.pb);
		this.progressBar.setMax(100);
		this.webView = (WebView) findViewById(R.id.webView1);
		this.bottomBar = (LinearLayout) findViewById(R.id.bottom);
		this.refreshButton = (ImageButton) findViewById(R.id.imageButton_refresh);
		this.homeButton = (ImageButton) findViewById(R.id.imageButton_home);
		this.menuButton = (ImageButton) findViewById(R.id.imageButton_menu);
		this.forwardButton = (ImageButton) findViewById(R.id.imageButton_forward);
		this.backButton = (ImageButton) findViewById(R.id.imageButton_back);
	}

	// Every child of the two rows holding id1 and id5 gets the shared listener, so a button added
	// to either row is wired without being named here.
	private void initPopupMenu() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// 获得菜单布局View对象
		View menuLayout = layoutInflater.inflate(R.layout.popuwindow, null);
		menuPopup = new PopupWindow(menuLayout, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setAnimationStyle(android.R.style.Animation_Dialog);
		menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		menuPopup.setFocusable(true);
		// With a background set and outside touch enabled, a tap outside the popup dismisses it.
		// Being focusable lets the popup take key input.
		menuPopup.setOutsideTouchable(true);

		// 两行菜单按钮的所有子项都设置点击监听
		Button btn1 = (Button) menuLayout.findViewById(R.id.id1);
		Button btn2 = (Button) menuLayout.findViewById(R.id.id5);
		ViewGroup viewGroup1 = (ViewGroup) btn1.getParent();
		ViewGroup viewGroup2 = (ViewGroup) btn2.getParent();
		int size = viewGroup1.getChildCount();
		for (int i = 0; i < size; i++) {
			View v = viewGroup1.getChildAt(i);
			v.setOnClickListener(menuClickListener);
		}
		int size1 = viewGroup2.getChildCount();
		for (int i = 0; i < size1; i++) {
			View v = viewGroup2.getChildAt(i);
			v.setOnClickListener(menuClickListener);
		}
	}

	/**
	 * 底部浮现弹出窗口
	 */
	public void showPopupMenu() {
		// Gravity.BOTTOM with a y offset equal to the bar's height sits the popup just above the
		// toolbar. With a 120-pixel bar, its bottom edge is 120 pixels above the window bottom.
		// Before the bar is measured, the height is 0 and the popup overlaps the toolbar.
		int height = bottomBar.getMeasuredHeight();
		menuPopup.showAtLocation(
				bottomBar,
				Gravity.BOTTOM, 0,
				/* 底部工具栏的高度 */
				height);
	}

	/**
	 * 前进
	 */
	public void goForwardPage() {
		if (this.webView.canGoForward()) {
			// Shown here because goForward does not pass through loadUrl. The chrome client hides
			// the bar again at 100.
			progressBar.setVisibility(View.VISIBLE);
			this.webView.goForward();
		} else {
			Toast.makeText(MainActivity.this, "没有前一页访问记录！", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 后退
	 */
	public void goBackPage() {
		if (this.webView.canGoBack()) {
			progressBar.setVisibility(View.VISIBLE);
			this.webView.goBack();
		} else {
			Toast.makeText(MainActivity.this, "没有后一页访问记录！", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform rejects window feature requests
		// once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_main);
		bindViews();
		// bindViews has already run, so every button field used here is non-null.
		this.refreshButton.setOnTouchListener(new RefreshTouchListener(MainActivity.this));
		this.homeButton.setOnTouchListener(new HomeTouchListener(MainActivity.this));
		this.menuButton.setOnTouchListener(new MenuTouchListener(MainActivity.this));
		this.forwardButton.setOnTouchListener(new ForwardTouchListener(MainActivity.this));
		this.backButton.setOnTouchListener(new BackTouchListener(MainActivity.this));

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 允许JS自动打开窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSaveFormData(false);
		// 开启应用缓存
		webSettings.setAppCacheEnabled(true);
		// The default user agent is kept, and a fixed suffix is appended after a semicolon.
		String userAgent = webSettings.getUserAgentString();

		/**
		 * 修改useragent
		 */
		webSettings.setUserAgentString(userAgent + "; webportalOnlineApp_161206_Client");
		loadUrl(homeUrl);  // 设置首页默认加载页面
		initPopupMenu(); // 创建弹出菜单
	}
	
	// Menu opens the popup. Back with history steps back in the WebView. Back with no history
	// clears the cache and history before default handling, which finishes the activity; any
	// other key goes to default handling alone.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        //菜单键弹出菜单界面
        if(KeyEvent.KEYCODE_MENU == keyCode){
        	this.showPopupMenu();
            return true;
        }else if ((keyCode == KeyEvent.KEYCODE_BACK) /*按下的如果是BACK*/ && this.webView.canGoBack() /*同时有可以返回的页面的时候*/) {
        	//如果有后退页面，webView回退到之前的访问的页面
			Log.d("Tester", "22------------------------>");
			// The back key bypasses goBackPage, so the progress bar is made visible here too.
			progressBar.setVisibility(View.VISIBLE);
			this.webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		} else {
			Log.d("Tester", "11------------------------>");
			// 清除缓存
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Passing true also deletes the cache files on disk.
				this.webView.clearCache(true);
				this.webView.clearHistory();
			}
			return super.onKeyDown(keyCode, event);
		}
	}
}
