/*
 * Draws an on/off switch as a pill-shaped track with a white knob, and toggles on click. The state
 * is always STATE_SWITCH_ON or STATE_SWITCH_OFF. A click flips it, redraws and then tells the
 * listener, while setState only changes it and redraws.
 */
package com.welteza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关控件：点击切换，开为STATE_SWITCH_ON(4)，关为STATE_SWITCH_OFF(1)
 */
public class SwitchView extends View {
	public static final int STATE_SWITCH_OFF = 1;
	public static final int STATE_SWITCH_ON = 4;

	public interface onSwitchStateListener {
		void switchState(int state);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private int state = STATE_SWITCH_OFF;
	private onSwitchStateListener listener;

	public SwitchView(Context context) {
		this(context, null);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener receives the new state, read after the flip.
				setState(state != STATE_SWITCH_ON);
				if (listener != null) {
					listener.switchState(state);
				}
			}
		});
	}

	public void setOnSwitchStateListener(onSwitchStateListener listener) {
		this.listener = listener;
	}

	public void setState(boolean isOn) {
		// Only redraws; changes made this way never reach the listener.
		state = isOn ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
		invalidate();
	}

	public int getState() {
		return state;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		rect.set(0, 0, getWidth(), h);
		// The track is green when on and light grey when off; its corner radius of half the height
		// makes the ends round.
		paint.setColor(state == STATE_SWITCH_ON ? Color.rgb(76, 217, 100) : Color.LTGRAY);
		canvas.drawRoundRect(rect, h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		// The knob's radius is 2 px less than half the height. It sits at the left end when off
		// and the right end when on; with height 40 it has radius 18 at x = 20 or at width minus
		// 20.
		float cx = state == STATE_SWITCH_ON ? getWidth() - h / 2 : h / 2;
		canvas.drawCircle(cx, h / 2, h / 2 - 2, paint);
	}
}
