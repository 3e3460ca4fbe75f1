/*
 * Selection panel that inflates select_layout into itself and lists strings in a ListView, with a
 * cancel text and an optional pointer image. A caller fills it through one of the show methods,
 * which store the list and a caller-chosen resouceId and attach a SelectAdapter or, with icons, a
 * drawSelectAdapter. Item taps report resouceId and the tapped position through
 * SelectListener.okClick, and the cancel text calls cancelClick, so setSelectListener must be
 * called before the user can tap.
 */
package com.welteza.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.SelectAdapter;
import com.welteza.adapter.drawSelectAdapter;
import com.welteza.callback.SelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectPopupView extends LinearLayout implements View.OnClickListener,AdapterView.OnItemClickListener
{
	private TextView cancel;
	private ImageView theAngel;
	private HashMap<String, Object> params2;
	private SelectListener selectListener;
	private SelectAdapter adapter;
	private drawSelectAdapter drawAdapter;
	private List<String> list;
	private ListView ListView;
	private View divder;
	/**
	 * Caller-supplied id echoed back in okClick so one listener can tell which field a selection
	 * belongs to.
	 */
	private int resouceId;
	/**
	 * Last tapped list position.
	 */
	private int stateType;
	private Context context;
	private int[] icon;
	private LinearLayout allLinearLayout;

	public void setSelectListener(SelectListener selectListener)
	{
		this.selectListener = selectListener;
	}

	@SuppressLint("NewApi")
	public SelectPopupView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public SelectPopupView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		init();
	}

	public SelectPopupView(Context context)
	{
		super(context);
		this.context = context;
		init();
	}

	private void init()
	{
		// Inflated without a parent and then added with full width and wrapped height, so these
		// params take the place of any root params from the XML.
		View popupWindow_view = LayoutInflater.from(getContext()).inflate(R.layout.select_layout, null);
		addView(popupWindow_view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		list = new ArrayList<String>();
		allLinearLayout = (LinearLayout) popupWindow_view.findViewById(R.id.all_linearLayout);
		ListView = (ListView) popupWindow_view.findViewById(R.id.list_text);
		theAngel = (ImageView) popupWindow_view.findViewById(R.id.the_angel);
		cancel = (TextView) popupWindow_view.findViewById(R.id.cancel);
        divder = popupWindow_view.findViewById(R.id.divder);
		cancel.setOnClickListener(this);
		ListView.setOnItemClickListener(this);
	}

	/**
	 * Uses the select_backg9 background; showFieldSquare differs only in the drawable it sets.
	 */
	public void showField(List<String> list, int resouceId)
	{
		this.list = list;
		this.resouceId = resouceId;
		ListView.setBackgroundResource(R.drawable.select_backg9);
		adapter = new SelectAdapter(context,list, null);
		ListView.setAdapter(adapter);
	}

	public void showFieldSquare(List<String> list, int resouceId)
	{
		this.list = list;
		this.resouceId = resouceId;
		ListView.setBackgroundResource(R.drawable.select_backg_square);
		adapter = new SelectAdapter(context,list, null);
		ListView.setAdapter(adapter);
	}
	
	public void showFieldNull(List<String> list, int resouceId, int[] icon)
	{
		this.list = list;
		this.icon = icon;
		this.resouceId = resouceId;
		// The pointer image shows only when an icon array is given.
		if(icon != null)
		{
			theAngel.setVisibility(VISIBLE);
		}
		else
		{
			theAngel.setVisibility(GONE);
		}
		// The list itself is transparent and the outer layout carries the common_select_shape
		// background instead.
		ListView.setBackgroundResource(R.color.color_transparent);
		allLinearLayout.setBackgroundResource(R.drawable.common_select_shape);
		drawAdapter = new drawSelectAdapter(context, list, icon);
		ListView.setAdapter(drawAdapter);
	}

	@Override
	public void onClick(View v)
	{
		// Only the cancel view is registered with this listener, so the switch has one case.
		switch (v.getId())
		{
		case R.id.cancel:
			selectListener.cancelClick();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Example: with list ["A","B","C"] and resouceId 7, tapping "B" calls okClick(7, 1).
		stateType = position;
		selectListener.okClick(resouceId, stateType);
	}
}
