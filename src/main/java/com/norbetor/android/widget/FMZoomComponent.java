/*
 * Builds a vertical control of a zoom-in button, a thin divider image and a zoom-out button, and
 * passes their clicks to one listener. init loads every image from the SDK resource manager, wraps
 * each button's images in a state selector, and adds the three views with fixed density-scaled
 * sizes. setComponentSize later resizes the two buttons only, and the getters expose them so
 * callers can adjust them further.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;

public class FMZoomComponent extends LinearLayout {
	private OnFMZoomComponentListener mListener;
	private Button mZoomIn,mZoomOut;
	public FMZoomComponent(Context context) {
		this(context, null);
	}
	
	public FMZoomComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	private void init(Context pContext){

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		mZoomIn = new Button(pContext);
		mZoomOut = new Button(pContext);
		ImageView mDividerView = new ImageView(pContext);

		// All loads share one try block, so an exception at any step skips every later assignment
		// in it and is ignored.
		try{
			Drawable mInDrawable = FMMapSDK.getFMResourceManager().getDrawable("pic/zoom_in.png");
			Drawable mInPressDrawable = FMMapSDK.getFMResourceManager().getDrawable("pic/zoom_in_press.png");
			Drawable mInFocusedDrawable = FMMapSDK.getFMResourceManager().getDrawable("pic/zoom_in_enable.png");
			// The pressed image also serves the focused state; the fourth image shows for a
			// disabled button whose window has focus.
			mZoomIn.setBackgroundDrawable(newSelector(pContext, mInDrawable, mInPressDrawable, mInPressDrawable, mInFocusedDrawable));
			Drawable mOutDrawable = FMMapSDK.getFMResourceManager().getDrawable("pic/zoom_out.png");
			Drawable mOutPressDrawable = FMMapSDK.getFMResourceManager().getDrawable("pic/zoom_out_press.png");
			Drawable mOutFocusedDrawable = FMMapSDK.getFMResourceManager().getDrawable("pic/zoom_out_enable.png");
			mZoomOut.setBackgroundDrawable(newSelector(pContext, mOutDrawable, mOutPressDrawable,mOutPressDrawable, mOutFocusedDrawable));
			
			Drawable mDivider = FMMapSDK.getFMResourceManager().getDrawable("pic/divider.png");
			
			mDividerView.setBackgroundDrawable(mDivider);
			Drawable mBgDrawable = FMMapSDK.getFMResourceManager().getDrawable("pic/button_bg.9.png");
			setBackgroundCompat(mBgDrawable);
		}catch (Exception e) {
		}
		// 36 density-independent pixels converted to pixels, for example 72 at density 2; the
		// divider is half as wide and 2 px tall.
		int size = (int)(36*FMDevice.getDeviceDensity());
		LinearLayout.LayoutParams mButtonParams = new LinearLayout.LayoutParams(size, size);
		LinearLayout.LayoutParams mDividerParams = new LinearLayout.LayoutParams(size/2, 2);
		
		// The order of adding sets the order on screen: zoom in on top, then the divider, then
		// zoom out.
		addView(mZoomIn,mButtonParams);
		addView(mDividerView, mDividerParams);
		addView(mZoomOut,mButtonParams);
		
		mZoomIn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored until a listener is set.
				if(null != mListener)mListener.onZoomIn(v);
			}
		});
		
		mZoomOut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null != mListener)mListener.onZoomOut(v);
			}
		});
	}
	/**
	 * Each button gets the full width and half the height by integer division, so 73 gives 36
	 * each; the divider keeps its own size. The layout params exist because init added both
	 * buttons with params.
	 */
	public void setComponentSize(int width,int height){
		mZoomIn.getLayoutParams().width = width;
		mZoomIn.getLayoutParams().height = height/2;
		mZoomOut.getLayoutParams().width = width;
		mZoomOut.getLayoutParams().height = height/2;
		requestLayout();
	}
	private void setBackgroundCompat(Drawable d) {
		// A null drawable becomes transparent, so the background is always replaced.
		if (d == null) {
			d = new ColorDrawable(Color.TRANSPARENT);
		}
		// setBackground exists only from API 16 onward; older versions use setBackgroundDrawable.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			setBackground(d);
		} else {
			setBackgroundDrawable(d);
		}
	}
	public interface OnFMZoomComponentListener{
		void onZoomIn(View pView);
		void onZoomOut(View pView);
		
	}
	public void setOnFMZoomComponentListener(OnFMZoomComponentListener pListener){
		this.mListener = pListener;
	}
	public Button getZoomInButton(){
		return mZoomIn;
	}
	public Button getZoomOutButton(){
		return mZoomOut;
	}
	/**
	 * Same state order as FMTextButton's selector: the first matching set wins, and the empty set
	 * is the fallback.
	 */
	private StateListDrawable  newSelector(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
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
