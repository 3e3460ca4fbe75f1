/*
 * Implements an expandable menu: a round menu button kept as child 0 shows or hides every later
 * child, and these are placed in a row or column beside it in the chosen direction. Clicking the
 * menu button runs toggle, and expand or collapse flip isExpanded, swap the menu button's image
 * and notify the menu listener. onMeasure sizes the group to the menu button alone when collapsed,
 * or to all visible children plus spacing when expanded. onLayout pins the menu button to one edge
 * and stacks the others away from it, centred on its axis.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;

/**
 * 可展开的圆形图片按钮菜单控件
 */
class FMButtonMenuComponent extends ViewGroup {
	/**
	 * 展开菜单主按钮监听器
	 */
	public static interface OnFMButtonMenuListener {
		public void onMenuExpanded();

		public void onMenuCollapsed();
	}
	
	/**
	 * 展开菜单子按钮监听器
	 */
	public static interface OnFMButtonItemListener {
		public void onFMButtonClick(View view);
	}

	/**
	 * 展开菜单的展开方向
	 */
	public static enum FMExpandDirection {
		EXPAND_DOWN, EXPAND_UP, EXPAND_LEFT, EXPAND_RIGHT
	}

	private OnFMButtonMenuListener mListener;
	private OnFMButtonItemListener mItemListener;
	
	private FMExpandDirection mExpandDirection = FMExpandDirection.EXPAND_DOWN;
	private FMImageButton mMenuButton;
	private boolean isExpanded;
	/**
	 * Spacing in density-independent units, multiplied by device density in both onMeasure and
	 * onLayout.
	 */
	private int mButtonSpacing = 5;
	
	/**
	 * Reset by every addFMButton, so the next expand attaches click listeners to the children
	 * again, including the newly added one.
	 */
	private boolean isMonitorItem = false; //子按钮监听器是否已设置

	public FMButtonMenuComponent(Context context) {
		super(context);

		createMenuButton(context);
	}

	public FMButtonMenuComponent(Context context, AttributeSet attrs) {
		super(context, attrs);

		createMenuButton(context);
	}

	public void setExpandDirection(FMExpandDirection pExpandDirection) {
		mExpandDirection = pExpandDirection;
	}

	public void setOnFMButtonMenuListener(OnFMButtonMenuListener pListener) {
		mListener = pListener;
	}
	
	public void setOnFMButtonItemListener(OnFMButtonItemListener pListener) {
		mItemListener = pListener;
	}

	/**
	 * Children other than the menu button start hidden and only appear on expand.
	 */
	public void addFMButton(FMImageButton pButton) {
		if (pButton != mMenuButton) {
			pButton.setVisibility(View.GONE);
		}

		isMonitorItem = false;
		addView(pButton);
	}

	public void removeFMButton(FMImageButton pButton) {
		removeView(pButton);
	}

	/**
	 * Runs from the constructors before any other child is added, so the menu button is always
	 * child 0. The loops in expand and collapse start at index 1 and rely on this.
	 */
	private void createMenuButton(Context context) {
		mMenuButton = new FMImageButton(context);
		addFMButton(mMenuButton);
		mMenuButton.setSize(42);
		mMenuButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});

		// A failure to load the menu images is ignored and the button keeps no effect images.
		try {
			mMenuButton.setButtonEffectResource(FMMapSDK
					.getFMResourceManager().getDrawable("pic/menu_normal.png"),
					FMMapSDK.getFMResourceManager().getDrawable(
							"pic/menu_press.png"));
		} catch (Exception e) {
		}
		mMenuButton.setSelected(false);
	}

	private void toggle() {
		if (!isExpanded) {
			expand();
		} else {
			collapse();
		}
	}

	private void expand() {
		if (!isExpanded) {
			isExpanded = true;
			mMenuButton.setSelected(true);
			final int count = getChildCount();
			for (int i = 1; i < count; i++) {
				final View childView = getChildAt(i);
				childView.setVisibility(View.VISIBLE);
				// Click listeners are attached on the first expand after children have been added.
				if(!isMonitorItem){
					childView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(mItemListener != null){
								mItemListener.onFMButtonClick(v);
							}
						}
					});
				}
			}
			isMonitorItem = true;
			if (mListener != null) {
				mListener.onMenuExpanded();
			}
		}
	}

	private void collapse() {
		if (isExpanded) {
			isExpanded = false;
			mMenuButton.setSelected(false);
			final int count = getChildCount();
			for (int i = 1; i < count; i++) {
				getChildAt(i).setVisibility(View.GONE);
			}
			if (mListener != null) {
				mListener.onMenuCollapsed();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;

		final int count = getChildCount();
		final int buttonSpaceSize = (int) (mButtonSpacing * FMDevice.getDeviceDensity());
		if (!isExpanded) {
			final View childView = getChildAt(0);

			measureChild(childView, widthMeasureSpec, heightMeasureSpec);
			width = childView.getMeasuredWidth();
			height = childView.getMeasuredHeight();
		} else {
			for (int i = 0; i < count; i++) {
				final View childView = getChildAt(i);
				if (childView.getVisibility() == GONE) {
					continue;
				}

				measureChild(childView, widthMeasureSpec, heightMeasureSpec);

				switch (mExpandDirection) {
				case EXPAND_UP:
				case EXPAND_DOWN:
					width = Math.max(width, childView.getMeasuredWidth());
					height += childView.getMeasuredHeight();
					break;
				case EXPAND_LEFT:
				case EXPAND_RIGHT:
					width += childView.getMeasuredWidth();
					height = Math.max(height, childView.getMeasuredHeight());
					break;
				}
			}

			// One gap is added between each pair of children; when expanded every child is
			// visible, so count - 1 matches the gaps.
			if (count > 1) {
				switch (mExpandDirection) {
				case EXPAND_UP:
				case EXPAND_DOWN:
					height += (count - 1) * buttonSpaceSize;
					break;
				case EXPAND_LEFT:
				case EXPAND_RIGHT:
					width += (count - 1) * buttonSpaceSize;
					break;
				}
			}
		}

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		final int buttonSpaceSize = (int) (mButtonSpacing * FMDevice.getDeviceDensity());
		switch (mExpandDirection) {
		case EXPAND_UP:
		case EXPAND_DOWN: {
			final boolean up = (mExpandDirection == FMExpandDirection.EXPAND_UP);

			int paddingLeft = 0;
			// The leftover width is added to the left offset, so the menu button is right-aligned
			// within the group.
			final int paddingRight = r - l
					- mMenuButton.getMeasuredWidth();

			// Expanding up puts the menu button at the bottom; expanding down puts it at the top.
			final int menuTop = up ? (b - t - mMenuButton.getMeasuredHeight()) : 0;
			mMenuButton.layout(paddingLeft + paddingRight, menuTop, paddingLeft
					+ paddingRight + mMenuButton.getMeasuredWidth(),
					menuTop + mMenuButton.getMeasuredHeight());
			int y = 0;
			// For upward expansion the menu button sits at the bottom and y starts above it.
			if (up) {	
				y = menuTop - buttonSpaceSize;
			}
			else {	
				y = paddingLeft + mMenuButton.getMeasuredHeight() + buttonSpaceSize;
			}

			for (int i = 0; i < count; i++) {
				final View childView = getChildAt(i);

				if (childView == mMenuButton || childView.getVisibility() == GONE) {
					continue;
				}
				// Centres each child on the menu button's column, e.g. a 60-wide child under an
				// 84-wide menu button is shifted 12 pixels right of it.
				final int x = paddingLeft + paddingRight
						+ (mMenuButton.getMeasuredWidth() - childView
								.getMeasuredWidth()) / 2;
				// Going up, the child's height is subtracted before placing it so its bottom edge
				// sits one gap above the previous item.
				if (up) {
					y -= childView.getMeasuredHeight();
				}
				childView.layout(x, y, x + childView.getMeasuredWidth(), y
						+ childView.getMeasuredHeight());
				if (up) {
					y -= buttonSpaceSize;
				}
				else {
					y += childView.getMeasuredHeight() + buttonSpaceSize;
				}
			}
			break;
		}
		case EXPAND_LEFT:
		case EXPAND_RIGHT: {
			final boolean left = (mExpandDirection == FMExpandDirection.EXPAND_LEFT);

			// The menu button and children are bottom-aligned in the row.
			final int paddingTop = b - t
					- mMenuButton.getMeasuredHeight();
			int x = 0;

			final int menuLeft = left ? (r - l - mMenuButton.getMeasuredWidth()) : 0;
			mMenuButton.layout(menuLeft, paddingTop, menuLeft
					+ mMenuButton.getMeasuredWidth(), paddingTop
					+ mMenuButton.getMeasuredHeight());

			// For leftward expansion the menu button sits at the right edge and x starts left of it.
			if (left){
				 x = menuLeft - buttonSpaceSize;
			}
			else{
				x = 0 + mMenuButton.getMeasuredWidth() + buttonSpaceSize;
			}

			for (int i = 0; i < count; i++) {
				final View childView = getChildAt(i);

				if (childView == mMenuButton || childView.getVisibility() == GONE) {
					continue;
				}
				if (left) {
					x -= childView.getMeasuredWidth();
				}
				// Centres each child vertically on the menu button, as the vertical branch does
				// horizontally.
				final int y = paddingTop
						+ (mMenuButton.getMeasuredHeight() - childView
								.getMeasuredHeight()) / 2;
				childView.layout(x, y, x + childView.getMeasuredWidth(), y
						+ childView.getMeasuredHeight());
				if (left) {
					x -= buttonSpaceSize;
				}
				else {
					x += childView.getMeasuredWidth() + buttonSpaceSize;
				}
			}
			break;
		}
		}
	}
}
