package com.belnolix.app.webmobileclient;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

class DialogChromeClient extends WebChromeClient{
	final MainActivity activity;

	DialogChromeClient(MainActivity mainActivity){
		activity = mainActivity;
	}

	/**
	 * Returning true means the app owns the dialog and must resolve the result itself; the OK
	 * listener does this, on OK or when the dialog is cancelled.
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		new AlertDialog.Builder(activity)
		.setTitle("提示")
		.setMessage(message)
		.setPositiveButton("确定", new AlertOkListener(this,result))
		.setOnCancelListener(new AlertOkListener(this,result))
		.create().show();
		return true;
	}

	/**
	 * OK makes the page's confirm() return true; Cancel, or cancelling the dialog, makes it return
	 * false.
	 */
	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		new AlertDialog.Builder(activity)
		.setTitle("对话框")
		.setMessage(message)
		.setPositiveButton("确定", new ConfirmOkListener(this,result))
		.setNegativeButton("取消", new ConfirmCancelListener(this,result))
		.setOnCancelListener(new ConfirmCancelListener(this,result))
		.create().show();
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
			JsPromptResult result) {
		// Uses the WebView's context. The prompt's result is resolved by its buttons, or cancelled
		// when the dialog is cancelled.
		final AlertDialog.Builder b = new AlertDialog.Builder(
				view.getContext());
		/**
		 * 设置对话框的标题、内容 AlertDialog构造方法是protected的，因此在别的包中不能用new直接创建
		 * Builder中的方法都是public，所有方法都返回Builder自身，所以可以在一条语句中设置完所有属性
		 */
		b.setTitle("对话框").setMessage(message);
		// 增加一个文本输入框
		EditText text = new EditText(view.getContext());
		// 设置文本框为单行
		text.setSingleLine();
		// 设置文本框的初始文本
		text.setText(defaultValue);
		// 将文本框添加到对话框中
		b.setView(text)
		// 设置确定按钮，不设置无法退出对话框
		.setPositiveButton("确定", new PromptOkListener(this,result,text))
		.setNeutralButton("取消", new PromptCancelListener(this,result))
		.setOnCancelListener(new PromptCancelListener(this,result));
		// 增加按键监听器，返回true表示按键事件已处理
		b.setOnKeyListener(new PromptKeyListener(this));
		// create() 创建AlertDialog实例，用于显示一个对话框
		// show() 显示该对话框。
		b.create().show();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.progressBar.setProgress(newProgress);
		// Progress runs 0–100. The bar stays visible for every value below 100 and is hidden at
		// 100.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
		super.onProgressChanged(view, newProgress);
	}
}
