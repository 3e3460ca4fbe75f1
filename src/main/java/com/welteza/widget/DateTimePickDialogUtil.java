/*
 * Shows a dialog with a date picker and a 24-hour time picker, both preset from initDateTime. On
 * confirm it passes the chosen minute to the listener as a "yyyy-MM-dd HH:mm" string. The context
 * must be an Activity, because its layout inflater builds the dialog's view.
 */
package com.welteza.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.welteza.R;
import com.welteza.callback.DateTimePickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择框：从initDateTime（"yyyy-MM-dd HH:mm"）开始，确定后把所选时间按同样格式交给listener。
 */
public class DateTimePickDialogUtil {
	private static final String FORMAT = "yyyy-MM-dd HH:mm";
	private final Context context;
	private final String initDateTime;
	private DateTimePickListener listener;

	public DateTimePickDialogUtil(Context context, String initDateTime) {
		this.context = context;
		this.initDateTime = initDateTime;
	}

	public void setListener(DateTimePickListener listener) {
		this.listener = listener;
	}

	/** 弹出选择框；调用者传true或null，两者都选日期和时间 */
	public void dateTimePicKDialog(Boolean flag) {
		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.common_datetime, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.timepicker);
		Calendar calendar = Calendar.getInstance();
		try {
			// When initDateTime cannot be parsed, the calendar keeps the current time, so the
			// pickers open at now.
			calendar.setTime(new SimpleDateFormat(FORMAT, Locale.getDefault()).parse(initDateTime));
		} catch (ParseException e) {
			// 无法解析时从现在开始
		}
		// Calendar months are zero-based, as DatePicker expects, so the month passes through
		// unchanged.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
		timePicker.setIs24HourView(true);
		// setHour and setMinute need API level 23 or later.
		timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setMinute(calendar.get(Calendar.MINUTE));
		// The title shows initDateTime as given, even when it could not be parsed.
		new AlertDialog.Builder(context).setTitle(initDateTime).setView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Seconds are set to zero. Milliseconds keep the current instant's value,
						// but the output format drops them.
						Calendar picked = Calendar.getInstance();
						picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getHour(), timePicker.getMinute(), 0);
						// Without a listener, confirming only closes the dialog.
						if (listener != null) {
							listener.pickOk(new SimpleDateFormat(FORMAT, Locale.getDefault()).format(picked.getTime()));
						}
					}
				}).setNegativeButton("取消", null).show();
	}
}
