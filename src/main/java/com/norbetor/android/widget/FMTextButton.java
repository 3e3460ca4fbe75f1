/*
 * Provides a square TextView button whose side is a density-scaled size, with a pressed-state
 * background and centered content. Each constructor runs init, which builds the selector
 * background, scales the size and writes it into the layout params through updateSize; setSize
 * replaces the size later. Before each draw, preDraw finds the first compound drawable on the
 * left, top, right or bottom, sets gravity toward that side, and shifts the canvas so that the
 * text and the drawable sit centered together.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;

public class FMTextButton extends TextView{
	/**
	 * Side in pixels; 36 until init scales it by density.
	 */
	protected int mSize = 36;
	public FMTextButton(Context context) {
		super(context);
		init(context);
	}
	
	public FMTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public FMTextButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	private void init(Context pContext){
		setGravity(Gravity.CENTER);
		// If either resource load throws, the exception is ignored and no selector background is
		// set.
		try{
			Drawable mNoramlDrawable = FMMapSDK.getFMResourceManager().getDrawable("pic/button_bg.9.png");
			Drawable mPressdDrawable = FMMapSDK.getFMResourceManager().getDrawable("pic/button_press_bg.9.png");
			// The focused state reuses the pressed image, and the fourth slot reuses the normal
			// one.
			setBackgroundDrawable(newSelector(pContext, mNoramlDrawable, mPressdDrawable, mPressdDrawable, mNoramlDrawable));
		}catch (Exception e) {}
		// Truncated to int; for example, 36 at density 2.75 gives 99.
		mSize*=FMDevice.getDeviceDensity();
		// A negative padding pulls the compound drawable toward the text, for example -2 px at
		// density 2.
		setCompoundDrawablePadding((int)(-1.0f*FMDevice.getDeviceDensity()));
		updateSize();
	}
	public void setSize(int pSize){
		mSize = pSize;
		updateSize();
	}
	public int getSize(){
		return mSize;
	}
	@Override
	protected void onDraw(Canvas canvas){
		preDraw(canvas);
		super.onDraw(canvas);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the measure specs and reports a square of mSize.
		setMeasuredDimension(mSize, mSize);
	}
	// shifts the canvas so that text and compound drawable are centered together
	private void onCenterDraw(Canvas canvas,Drawable pDrawable,int mGravity){
		int padding = getCompoundDrawablePadding();
		switch (mGravity) {
		case Gravity.LEFT:
		case Gravity.RIGHT:
			float textWidth = getPaint().measureText(getText().toString()) ;
			float drawableWidth = pDrawable.getIntrinsicWidth()*FMDevice.getDeviceDensity();
			// Total content width; the canvas moves by half the space left over, so a width of 72
			// with content 50 shifts by 11 px, to the right for LEFT and to the left for RIGHT.
			float left = textWidth + drawableWidth + padding + getPaddingLeft() + getPaddingRight();
			int direction = mGravity == Gravity.LEFT ?1:-1;
			canvas.translate(direction*(getWidth()-left)/2f, 0f);
			break;
		case Gravity.TOP:
		case Gravity.BOTTOM:
			Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
			// Text height runs from ascent to descent, and the vertical case below centers it with
			// the drawable in the same way.
			float textHeight = fontMetrics.descent - fontMetrics.ascent;
			float drawableHeight = (pDrawable.getIntrinsicHeight()*FMDevice.getDeviceDensity());
			float top =  textHeight + drawableHeight + padding + getPaddingTop() +getPaddingBottom();
			int dictator = mGravity == Gravity.TOP ? 1:-1;
			canvas.translate(0f, dictator*(getHeight()-top)/2f);
			break;
		default:
			break;
		}
	}
	private void preDraw(Canvas canvas){
		Drawable[] compoundDrawables = getCompoundDrawables();
		if(null == compoundDrawables)return;
		// Only the first non-null drawable, checked in left, top, right, bottom order, takes part
		// in the centering.
		if(compoundDrawables[0] != null){
			setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			onCenterDraw(canvas, compoundDrawables[0], Gravity.LEFT);
		}else if(compoundDrawables[1] != null){
			setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			onCenterDraw(canvas, compoundDrawables[1], Gravity.TOP);
		}else if(compoundDrawables[2] != null){
			setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			onCenterDraw(canvas, compoundDrawables[2], Gravity.RIGHT);
		}else if(compoundDrawables[3] != null){
			setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			onCenterDraw(canvas, compoundDrawables[3], Gravity.BOTTOM);
		}
	}
	private void updateSize(){
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		if(layoutParams == null){
			layoutParams = new ViewGroup.LayoutParams(mSize, mSize);
			this.setLayoutParams(layoutParams);
		}else{
			layoutParams.width = mSize;
			layoutParams.height = mSize;
		}
		// The size change is applied on the next layout pass.
		requestLayout();
	}
	/**
	 * StateListDrawable uses the first state set that matches, so the order matters: pressed plus
	 * enabled wins, then enabled plus focused, then enabled. A disabled view uses the focused
	 * image when it has focus and the unable image when only its window has focus, and the empty
	 * set gives normal for everything else.
	 */
	private static StateListDrawable  newSelector(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
		StateListDrawable bg = new StateListDrawable();

		bg.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
		bg.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, focused);
		bg.addState(new int[] { android.R.attr.state_enabled }, normal);
		bg.addState(new int[] { android.R.attr.state_focused }, focused);
		bg.addState(new int[] { android.R.attr.state_window_focused }, unable);
		bg.addState(new int[] {}, normal);
		return bg;
	}

}
