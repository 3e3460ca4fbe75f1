/*
 * Template dialog with an optional title and either one button or a pair, reused through a static
 * single instance while it is on screen. createInstance returns the showing instance or a new one,
 * and show() inflates backout_dialog_layout and binds the view fields. Only after that can the
 * setters for text, buttons, web view and visibility be called, since every view field is null
 * until then. setCancelable only records a flag that show() applies to the platform dialog.
 */
package com.welteza.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;

/**
 * @Descripition - 可带标题，并可以选择单个按钮或者就两个按钮的模板弹窗
 */
public class MyDialog extends AlertDialog
{
	private TextView messageView;
	private WebView webView;
	private TextView title;
	private TextView okTv;
	private LinearLayout twoLL;
	private boolean isCancelable = true;
	private Button cancelBt;
	private Button okBt;
	private Context context;

	/**
	 * Holds the last created dialog; createInstance replaces it once it is no longer showing.
	 */
	private static MyDialog singleInstance;

	public static MyDialog createInstance(Context context)
	{
		// Example: calling createInstance twice while the first dialog is visible returns the same
		// object, so a second caller's setters change that dialog's text and listeners.
		if (singleInstance != null && singleInstance.isShowing())
		{
			return singleInstance;
		}
		else
		{
			singleInstance = new MyDialog(context);

			return singleInstance;
		}
	}

	private MyDialog(Context context)
	{
		// Uses a translucent, title-less platform theme; the constructor is private, so instances
		// come only from createInstance.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	public boolean isCancelable()
	{
		return isCancelable;
	}

	@Override
	public void setCancelable(boolean isCancelable)
	{
		// Stored only; it takes effect at the next show(), which passes it to the superclass for
		// both back-key and outside-touch cancelling.
		this.isCancelable = isCancelable;
	}

	public void setMessage(String message)
	{
		messageView.setText(message);
	}

	public void setTitle(String message)
	{
		title.setText(message);
	}

	/**
	 * @Description - 只有一个按钮的时候，然后再设置按钮事件
	 */
	public void setOneVisible()
	{
		// Shows the single button view and hides the two-button row; pair it with setOneButton to
		// give that button a listener.
		okTv.setVisibility(View.VISIBLE);
		twoLL.setVisibility(View.GONE);
	}

	/**
	 * @Description- 使用WebView加载网页
	 */
	public void setWebVisible()
	{
		// Swaps the text message for the WebView; the page is loaded by the caller through
		// getWebView.
		webView.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.GONE);
	}

	public void setOneButton(View.OnClickListener listener)
	{
		okTv.setOnClickListener(listener);
	}

	public void setOneButton(String text, View.OnClickListener listener)
	{
		okTv.setText(text);
		okTv.setOnClickListener(listener);
	}

	public void setPositiveButton(String text, View.OnClickListener listener)
	{
		okBt.setText(text);
		okBt.setOnClickListener(listener);
	}

	public void setCancelButton(String text, View.OnClickListener listener)
	{
		cancelBt.setText(text);
		cancelBt.setOnClickListener(listener);
	}

	public void setPositiveButton(View.OnClickListener listener)
	{
		okBt.setOnClickListener(listener);
	}

	public void setCancelButton(View.OnClickListener listener)
	{
		cancelBt.setOnClickListener(listener);
	}

	@Override
	public void dismiss()
	{
		super.dismiss();
	}

	@Override
	public void show() {
		// The guard keeps a repeated show() on a visible dialog from inflating a new layout and
		// rebinding the fields, which would drop listeners already set.
		if(!isShowing()) {
			// super.show() must come first so the window exists before setContentView and
			// findViewById.
			super.show();
			setCanceledOnTouchOutside(isCancelable());
			super.setCancelable(isCancelable());
			View contentView = LayoutInflater.from(context).inflate(R.layout.backout_dialog_layout, null);
			setContentView(contentView);
			getWindow().setBackgroundDrawable(new ColorDrawable(0xaf000000));
			messageView = (TextView) findViewById(R.id.message);
			webView = (WebView) findViewById(R.id.web_message);
			title = (TextView) findViewById(R.id.robbed_msg);
			okBt = (Button) findViewById(R.id.ok);
			cancelBt = (Button) findViewById(R.id.cancel);
			twoLL = (LinearLayout) findViewById(R.id.two_btn);
			okTv = (TextView) findViewById(R.id.one_btn);
			// Lets long messages scroll inside the text view.
			messageView.setMovementMethod(new ScrollingMovementMethod());
		}
	}

	public WebView getWebView()
	{
		return webView;
	}

	public void setWebView(WebView webView)
	{
		this.webView = webView;
	}
}
