/*
 * Overlay that shows either a progress panel or a tappable error panel over its parent's content,
 * inflating load_view into itself the first time startLoad runs. loadError and loadDone use the
 * inflated views, so startLoad must have been called first.
 */
package com.welteza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welteza.R;
import com.welteza.callback.ErrorClickListener;

public class LoadView extends RelativeLayout implements View.OnClickListener {
	private RelativeLayout mainLayout;
	private LinearLayout load;
	private LinearLayout error;
	/**
	 * Passed back to reload so the owner knows which request failed; the no-argument loadError
	 * keeps the previous value, which is 0 if it was never set.
	 */
	private int type;
	private ErrorClickListener errorClickListener;
	private boolean isLoadView = false;

	public LoadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadView(Context context) {
		super(context);
	}

	public void setErrorClickListener(ErrorClickListener errorClickListener) {
		this.errorClickListener = errorClickListener;
	}

	public boolean isLoadView() {
		return isLoadView;
	}

	public void startLoad() {
		if (mainLayout == null) {
			mainLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.load_view, null);
			load = (LinearLayout) mainLayout.findViewById(R.id.progress_view);
			error = (LinearLayout) mainLayout.findViewById(R.id.error_view);
			addView(mainLayout);
		}
		load.setVisibility(View.VISIBLE);
		error.setVisibility(View.GONE);
		// While loading, taps on the overlay do nothing.
		mainLayout.setOnClickListener(null);
		setVisibility(View.VISIBLE);
		// True only between startLoad and the next loadError or loadDone.
		isLoadView = true;
	}

	public void loadError(int type) {
		this.type = type;
		load.setVisibility(View.GONE);
		error.setVisibility(View.VISIBLE);
		mainLayout.setOnClickListener(this);
		setVisibility(View.VISIBLE);
		isLoadView = false;
	}

	public void loadError() {
		load.setVisibility(View.GONE);
		error.setVisibility(View.VISIBLE);
		mainLayout.setOnClickListener(this);
		setVisibility(View.VISIBLE);
		isLoadView = false;
	}

	public void loadDone() {
		mainLayout.setOnClickListener(null);
		setVisibility(View.GONE);
		isLoadView = false;
	}

	@Override
	public void onClick(View view) {
		if (errorClickListener != null) {
			errorClickListener.reload(type);
		}
	}
}
