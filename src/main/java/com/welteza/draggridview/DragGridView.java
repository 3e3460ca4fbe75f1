/*
 * Lets the user move a grid item by long-pressing it and releasing it over another item. The
 * long-press listener records the start position and view and dims the view. While that drag state
 * is set, onTouchEvent consumes every touch. On release or cancel it clears the state, restores
 * the alpha and reports the move to the listener.
 */
package com.welteza.draggridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 长按条目后拖到另一位置松手，回调 onChange(原位置, 新位置)
 */
public class DragGridView extends GridView {

	public interface OnChanageListener {
		void onChange(int from, int to);
	}

	private OnChanageListener onChanageListener;
	/**
	 * INVALID_POSITION means no drag is in progress; onTouchEvent checks it to decide whether to
	 * take over touches.
	 */
	private int dragPosition = INVALID_POSITION;
	private View dragView;

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				dragPosition = position;
				dragView = view;
				view.setAlpha(0.5f);
				// Returning true marks the long press as handled.
				return true;
			}
		});
	}

	public void setOnChangeListener(OnChanageListener onChanageListener) {
		this.onChanageListener = onChanageListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition != INVALID_POSITION) {
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				// The drop target is the item under the finger, or INVALID_POSITION when the
				// finger is over no item.
				int to = pointToPosition((int) ev.getX(), (int) ev.getY());
				int from = dragPosition;
				// State is cleared before any callback, so a cancel, a drop outside every item or
				// a drop on the start item all end the drag without calling onChange.
				dragPosition = INVALID_POSITION;
				dragView.setAlpha(1f);
				dragView = null;
				if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != from
						&& onChanageListener != null) {
					onChanageListener.onChange(from, to);
				}
			}
			// Every event during a drag is consumed, so the grid's own scroll and click handling
			// are skipped until the finger lifts.
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
