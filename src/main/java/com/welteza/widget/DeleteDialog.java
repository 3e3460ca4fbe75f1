/*
 * Shows a delete confirmation from the delete_dialog layout in one static AlertDialog that is
 * reused across calls. The short show method keeps the layout's texts, and the long one may
 * replace the title and the second line. Both send the two close buttons to dismissDialog and the
 * OK button to the listener, which must dismiss the dialog itself if it should close.
 */
package com.welteza.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.callback.RobbedOrderClickListener;
import com.welteza.utils.StringUtil;

public class DeleteDialog {
	private static AlertDialog msgDialog;

	private static AlertDialog getMsgDialog(Context context) {
		if (msgDialog == null) {
			msgDialog = new AlertDialog.Builder(context).create();
			msgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					// d is the dialog being dismissed; the field is cleared only if it still holds
					// that dialog, so a dialog created after dismissDialog nulled the field is not
					// lost when this late callback runs.
					if (msgDialog == d) {
						msgDialog = null;
					}
				}
			});
		}
		return msgDialog;
	}

	public static void showMsgDialog(Context cxt, final RobbedOrderClickListener listener) {
		AlertDialog dialog = getMsgDialog(cxt);
		dialog.show();
		Window window = dialog.getWindow();
		// Setting the layout after show() makes it replace the alert's built-in layout, which is
		// installed when the dialog is first shown.
		window.setContentView(R.layout.delete_dialog);
		ImageButton cancel = (ImageButton) window.findViewById(R.id.cancel_top);
		ImageButton cancelBtn = (ImageButton) window.findViewById(R.id.order_dialog_cancel);
		ImageButton okBtn = (ImageButton) window.findViewById(R.id.order_dialog_ok);

		cancel.setOnClickListener(cancelClick);
		cancelBtn.setOnClickListener(cancelClick);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.robbedOrderOKclick();
			}
		});
	}

	public static void showMsgDialog(Context context, final RobbedOrderClickListener listener, String msg,
			String secondMsg) {
		AlertDialog dialog = getMsgDialog(context);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.delete_dialog);
		ImageButton cancel = (ImageButton) window.findViewById(R.id.cancel_top);
		TextView title = (TextView) window.findViewById(R.id.order_dialog_title);
		TextView secondTitle = (TextView) window.findViewById(R.id.common_dialog_textview);
		ImageButton cancelBtn = (ImageButton) window.findViewById(R.id.order_dialog_cancel);
		ImageButton okBtn = (ImageButton) window.findViewById(R.id.order_dialog_ok);
		// Each text is set only when its view exists and StringUtil.isNotNull accepts the message;
		// otherwise the layout's text stays. An exception is printed and the buttons are wired
		// anyway.
		try {
			if (title != null) {
				if (StringUtil.isNotNull(msg))
					title.setText(msg);
			}
			if (secondTitle != null) {
				if (StringUtil.isNotNull(secondMsg))
					secondTitle.setText(secondMsg);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		cancel.setOnClickListener(cancelClick);
		cancelBtn.setOnClickListener(cancelClick);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.robbedOrderOKclick();
			}
		});
	}

	private static View.OnClickListener cancelClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			dismissDialog();
		}
	};

	/**
	 * The field is cleared even when the dialog was not showing, so the next show builds a fresh
	 * dialog with the caller's context.
	 */
	public static void dismissDialog() {
		if (msgDialog != null && msgDialog.isShowing()) {
			msgDialog.cancel();
		}
		msgDialog = null;
	}
}
