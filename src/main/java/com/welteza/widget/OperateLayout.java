/*
 * Compound LinearLayout that inflates operate_layout into itself at construction and keeps
 * references to its two advice rows, each with an editable field and a read-only text, plus the
 * operate row and the agree and disagree images. Only the context-plus-attributes constructor
 * exists, the form the layout inflater uses for views declared in XML.
 */
package com.welteza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;

public class OperateLayout extends LinearLayout
{
	private LinearLayout firstInputAdviceLinerlayout;
	private LinearLayout firstAdviceLinerlayout;
	private LinearLayout secondInputAdviceLinerlayout;
	private LinearLayout secondAdviceLinerlayout;
	private LinearLayout operateLinerlayout;
	private EditText firstInputAdvice;
	private TextView firstAdvice;
	private EditText secondInputAdvice;
	private TextView secondAdvice;
	private ImageView agree;
	private ImageView disagree;
	
	private Context context;
	
	public OperateLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.context = context;
		
		// Runs after super so the layout is inflated into a fully constructed parent.
		init();
	}
	
	private void init()
	{
		// Attaches the inflated layout directly under this view, so the findViewById calls below
		// search the children just added.
		LayoutInflater.from(context).inflate(R.layout.operate_layout, this, true);
		firstInputAdviceLinerlayout = (LinearLayout)findViewById(R.id.first_input_advice_linerlayout);
		firstAdviceLinerlayout = (LinearLayout)findViewById(R.id.first_advice_linerlayout);
		secondInputAdviceLinerlayout = (LinearLayout)findViewById(R.id.second_input_advice_linerlayout);
		secondAdviceLinerlayout = (LinearLayout)findViewById(R.id.second_advice_linerlayout);
		operateLinerlayout = (LinearLayout)findViewById(R.id.operate_linearlayout);
		firstInputAdvice = (EditText)findViewById(R.id.first_input_advice);
		firstAdvice = (TextView)findViewById(R.id.first_advice);
		secondInputAdvice = (EditText)findViewById(R.id.second_input_advice);
		secondAdvice = (TextView)findViewById(R.id.second_advice);
		agree = (ImageView)findViewById(R.id.agree);
		disagree = (ImageView)findViewById(R.id.disagree);
	}
}
