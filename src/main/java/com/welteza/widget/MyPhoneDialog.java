/*
 * Same one-or-two-button template dialog as MyDialog, built on the default dialog theme and with a
 * public constructor next to createInstance. Its view fields are bound inside show(), so every
 * setter works only after show() has run on the instance. Each show() call inflates and sets a new
 * backout_dialog_layout without checking isShowing, so setters apply to the layout bound by the
 * latest show() call. setTextStyle adds left-aligned message text.
 */
package com.welteza.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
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
public class MyPhoneDialog extends AlertDialog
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
	
	private static  MyPhoneDialog singleInstance;
	
	public static MyPhoneDialog createInstance(Context context)
	{
		// Returns the instance on screen; otherwise creates and stores a new one, which the caller
		// still has to show.
		if(singleInstance != null && singleInstance.isShowing())
		{
			return singleInstance;
		}
		else
		{
			singleInstance = new MyPhoneDialog(context);
			
			return singleInstance;
		}
	}

	public MyPhoneDialog(Context context)
	{
		// Default AlertDialog theme, unlike the translucent one in MyDialog.
		super(context);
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
		// Recorded here and applied in show() to both outside-touch and back-key cancelling.
		this.isCancelable = isCancelable;
	}

	public void setMessage(String message){
		messageView.setText(message);
	}
	public void setTextStyle()
	{
		// Left and vertically centred alignment for multi-line messages; it needs messageView, so
		// call it after show().
		messageView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	}

	public void setTitle(String message)
	{
		title.setText(message);
	}
	/**
	 * @Description - 控制只有一个按钮是否打开
	 */
	public void setOneVisible()
	{
		// Shows the single button and hides the two-button row; pair it with setOneButton.
		okTv.setVisibility(View.VISIBLE);
		twoLL.setVisibility(View.GONE);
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
	public void show()
	{
		// The window must exist before its content is replaced, so super.show() precedes
		// setContentView.
		super.show();
		setCanceledOnTouchOutside(isCancelable());
		super.setCancelable(isCancelable());
		View contentView = LayoutInflater.from(context).inflate(R.layout.backout_dialog_layout, null);
		setContentView(contentView);
		messageView = (TextView)findViewById(R.id.message);
		title = (TextView)findViewById(R.id.robbed_msg);
		okBt = (Button)findViewById(R.id.ok);
		cancelBt = (Button)findViewById(R.id.cancel);
		webView = (WebView) findViewById(R.id.web_message);
		twoLL = (LinearLayout)findViewById(R.id.two_btn);
		okTv = (TextView)findViewById(R.id.one_btn);
		// Makes long messages scroll within the text view.
		messageView.setMovementMethod(new ScrollingMovementMethod());
	}
	public WebView getWebView() {
		return webView;
	}

	public void setWebView(WebView webView) {
		this.webView = webView;
	}

	public void setWebVisible() {
		// Hides the text message and shows the WebView, which callers load through getWebView.
		webView.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.GONE);
	}
}
