/*
 * Shows a confirm dialog for an order, kept in one static AlertDialog that both show methods
 * reuse. Each show call displays the dialog, swaps in a custom layout, sends both close buttons to
 * dismissDialog and sends the OK button to the caller's listener. OK never closes the dialog by
 * itself, so the listener has to call dismissDialog when it is done.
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

public class AssignOrderDialog {
	/**
	 * The one dialog shared by all callers; null means the next show builds a new one with the
	 * context passed then.
	 */
	private static AlertDialog msgDialog;

	private static AlertDialog getMsgDialog(Context context) {
		if (msgDialog == null) {
			final AlertDialog created = new AlertDialog.Builder(context).create();
			created.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					// The dismiss callback can arrive after dismissDialog has already cleared the
					// field or a new dialog has been stored, so only the dialog that registered
					// this listener clears it.
					if (msgDialog == created) {
						msgDialog = null;
					}
				}
			});
			msgDialog = created;
		}
		return msgDialog;
	}

	public static void showMsgDialog(Context cxt, final RobbedOrderClickListener listener) {
		AlertDialog dialog = getMsgDialog(cxt);
		dialog.show();
		Window window = dialog.getWindow();
		// The layout is set after show() so it replaces the standard alert layout that the dialog
		// installs when it is first shown.
		window.setContentView(R.layout.assign_pop_window);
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
		// A missing title view, or a message that StringUtil.isNotNull rejects, leaves the
		// layout's own text in place; any exception here is printed and the buttons are still
		// wired.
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

	public static void dismissDialog() {
		if (msgDialog != null && msgDialog.isShowing()) {
			msgDialog.cancel();
		}
		msgDialog = null;
	}
}
