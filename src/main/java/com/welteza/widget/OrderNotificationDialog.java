/*
 * Shows an order notification in an AlertDialog whose window content is set to
 * order_notification_dialog_layout, with a close button at the top, a cancel button and an ok
 * button. Both show methods get the dialog from getMsgDialog, which keeps one dialog per Context,
 * wire both cancel controls to the shared cancelClick listener that calls dismissDialog, and
 * forward the ok tap to RobbedOrderClickListener.robbedOrderOKclick. The ok button does not close
 * the dialog itself; the listener or a later dismissDialog call does.
 */
package com.welteza.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.callback.RobbedOrderClickListener;
import com.welteza.utils.StringUtil;

/**
 * 描述：消息提示框
 */
public class OrderNotificationDialog
{
	/**
	 * Lazily created and reused across calls with the same Context until dismissDialog clears it.
	 */
	private static AlertDialog msgDialog;

	/**
	 * The Context the cached dialog was built with, compared by reference in getMsgDialog.
	 */
	private static Context msgContext;

	private static AlertDialog getMsgDialog(Context context)
	{
		// Reuses the existing dialog only when it was built with the same Context.
		if (msgDialog == null || msgContext != context)
		{
			msgDialog = new AlertDialog.Builder(context).create();
			msgContext = context;
		}
		
		return msgDialog;
	}

	public static void showMsgDialog(Context context,RobbedOrderClickListener listener) {
		AlertDialog dialog = getMsgDialog(context);
		// Showing before setContentView gives the window its views; if the cached dialog is
		// already up, the layout is set again and the listeners replaced.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.order_notification_dialog_layout);
		ImageButton cancel_top = (ImageButton) window.findViewById(R.id.cancel_top);
		ImageButton order_cancel = (ImageButton) window.findViewById(R.id.order_dialog_cancel);
		ImageButton order_ok = (ImageButton) window.findViewById(R.id.order_dialog_ok);
		cancel_top.setOnClickListener(cancelClick);
		order_cancel.setOnClickListener(cancelClick);
		order_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// listener is captured by the anonymous class, so it must be effectively final,
				// and a null listener fails only when ok is tapped.
				listener.robbedOrderOKclick();
			}
		});
	}
	public static void showMsgDialog(Context context,RobbedOrderClickListener listener,String title_msg,String content_msg) {
		AlertDialog dialog = getMsgDialog(context);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.order_notification_dialog_layout);
		ImageButton cancel_top = (ImageButton) window.findViewById(R.id.cancel_top);
		TextView title = (TextView) window.findViewById(R.id.order_dialog_title);
		TextView content = (TextView) window.findViewById(R.id.common_dialog_textview);
		ImageButton order_cancel = (ImageButton) window.findViewById(R.id.order_dialog_cancel);
		ImageButton order_ok = (ImageButton) window.findViewById(R.id.order_dialog_ok);
		try{
			// Title and content keep the layout's defaults unless the matching argument passes
			// StringUtil.isNotNull; each view is also checked for null.
			if(title!=null&& StringUtil.isNotNull(title_msg)){
				title.setText(title_msg);
			}
			if(content!=null&& StringUtil.isNotNull(content_msg)){
				content.setText(content_msg);
			}
		}catch (Exception e){
			// Exceptions from setting the texts are printed and the buttons are still wired.
			e.printStackTrace();
		}

		cancel_top.setOnClickListener(cancelClick);
		order_cancel.setOnClickListener(cancelClick);
		order_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.robbedOrderOKclick();
			}
		});
	}



	public static void dismissDialog()
	{
		if (msgDialog != null && msgDialog.isShowing())
		{
			msgDialog.cancel();
		}

		// Clearing both fields makes the next show build a new dialog even for the same Context.
		msgDialog = null;
		msgContext = null;
	}

	/**
	 * Shared static listener, so every cancel control from either show method goes through
	 * dismissDialog.
	 */
	private static View.OnClickListener cancelClick=new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			dismissDialog();
		}
	};

}
