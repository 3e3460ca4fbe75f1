/*
 * Shows one non-cancelable loading dialog styled with DialogStyle, whose window holds
 * progress_dialog with a MaterialProgressView. The static progressDialog is reused while it is
 * showing and rebuilt otherwise, so repeated show calls do not stack dialogs; dismissDialog
 * cancels and clears it.
 */
package com.welteza.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;

import com.welteza.R;

/**
 * 描述： 封装进度条弹框
 */
public class ProgressDialogUtil
{
	private static AlertDialog progressDialog;

	private static AlertDialog getMsgDialog(Context context)
	{
		// A dialog that was hidden without dismissDialog is replaced rather than shown again.
		if (progressDialog == null || !progressDialog.isShowing())
		{
			progressDialog = new AlertDialog.Builder(context,R.style.DialogStyle).create();
		}

		return progressDialog;
	}

	public static void showMsgDialogSingle(int msg, Context context)
	{
		if (progressDialog == null || !progressDialog.isShowing())
		{
			showMsgDialog(context.getString(msg), context);
		}
	}

	public static void showMsgDialog(int msg, Context context)
	{

		showMsgDialog(context.getString(msg), context);
	}
	
	public static void showMsgDialog(Context context)
	{

		showMsgDialog(context.getString(R.string.loading), context);
	}
	/**
	 * @param msg       String，提示内容
	 * @param context   上下文
	 */
	public static void showMsgDialog(String msg, Context context)
	{
		AlertDialog dialog = getMsgDialog(context);
		// Example: a second call while the first dialog is visible only re-applies
		// setCancelable(false) and leaves its content unchanged.
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.setCancelable(false);
		}else {
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(R.layout.progress_dialog);
			// Set after show, so back presses cannot close the loading dialog until
			// setCancelable(true) is called.
			dialog.setCancelable(false);
			MaterialProgressView materialProgressView = (MaterialProgressView) window.findViewById(R.id.progressBar);
			materialProgressView.setColorSchemeColors(Color.parseColor("#D3D3D3"));
		}
	}

	public static void dismissDialog()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.cancel();
		}

		progressDialog = null;
	}

	public static void setCancelable(boolean isCancelable) {
		// Does nothing when no dialog has been created.
		if(progressDialog != null)progressDialog.setCancelable(isCancelable);
	}
}
