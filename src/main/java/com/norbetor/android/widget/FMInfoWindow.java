/*
 * Shows an Android view as a popup over an FMMapView, pinned to a map coordinate. Each constructor
 * wraps the content view in a RelativeLayout and adds it to the map view, hidden. open shows that
 * layout and can register a map-update listener, so each map update calls update. update turns the
 * stored group, z-type and coordinate into screen space and sets margins so the popup's bottom
 * centre sits on that point. Width and height are measured lazily and cached until a text change
 * or computeWindowSize marks them stale.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapCoordZType;
import com.norbetor.android.map.FMMapView;
import com.norbetor.android.map.event.OnFMMapUpdateEvent;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;

public class FMInfoWindow {

	protected FMMapView mMapView;
	protected FMMap mMap;
	private boolean mFollow;
	protected boolean mIsVisible;
	private RelativeLayout mLayout;
	private RelativeLayout.LayoutParams mLayoutPos;
	protected View mView;
	/**
	 * update uses this as negative right and bottom margins, so the wrapper's bounds reach past
	 * the map view's right and bottom edges and the popup keeps its measured size near those
	 * edges.
	 */
	private static final int Size = 2500;
	protected int mGroupId;
	protected FMMapCoord mPosition;
	/**
	 * True whenever mWidth and mHeight may be stale; computeSize measures again only while it is
	 * set.
	 */
	private boolean mNeedComputeSize;
	protected int mWidth;
	protected int mHeight;
	/**
	 * Tells the map how to resolve the coordinate's height when projecting; defaults to extent,
	 * and subclasses change it per target.
	 */
	protected FMMapCoordZType mZType;
	/**
	 * Screen-space offsets, added after projection and before centring.
	 */
	protected float mOffsetX;
	protected float mOffsetY;

	/**
	 * Non-null only for the default bubble built when the view constructor gets a null view.
	 */
	private TextView tvTitle;
	private TextView tvContent;

	/**
	 * 地图更新时刷新弹框位置
	 */
	private OnFMMapUpdateEvent mOnFMMapUpdateEvent = new OnFMMapUpdateEvent() {
		@Override
		public void onMapUpdate(long delayTime) {
			update();
		}
	};

	/**
	 * 构造函数
	 * 
	 * @param mapView
	 *            {@link FMMapView}
	 * @param layoutId
	 *            {@link int}
	 */
	public FMInfoWindow(FMMapView mapView, int layoutId) {
		tvTitle = null;
		tvContent = null;

		mIsVisible = false;
		mFollow = true;
		mNeedComputeSize = true;
		mZType = FMMapCoordZType.MAPCOORDZ_EXTENT;
		mOffsetX = 0;
		mOffsetY = 0;

		ViewGroup viewGroup = (ViewGroup) mapView.getParent();
		Context ctx = mapView.getContext();
		LayoutInflater li = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The map view's parent is passed so XML layout params can be resolved, but attachToRoot
		// is false because the view goes into mLayout instead.
		View view = li.inflate(layoutId, viewGroup, false);
		RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		RelativeLayout layout = new RelativeLayout(ctx);
		// The wrapper draws nothing itself; only its child is drawn.
		layout.setWillNotDraw(true);
		layout.setLayoutParams(lpView);
		mLayout = layout;

		mLayoutPos = lpView;
		mView = view;
		mView.setDrawingCacheEnabled(true);
		mLayout.addView(mView);

		mIsVisible = false;
		// GONE takes no layout space until open makes it visible.
		mLayout.setVisibility(View.GONE);
		mMapView = mapView;
		mMap = mMapView.getFMMap();
		// The wrapper stays a child of the map view; close only hides it.
		mapView.addView(mLayout);
	}

	/**
	 * 构造函数
	 * 
	 * @param mapView
	 *            {@link FMMapView}
	 * @param view
	 *            {@link View}
	 */
	public FMInfoWindow(FMMapView mapView, View view) {
		tvTitle = null;
		tvContent = null;

		mIsVisible = false;
		mFollow = true;
		mNeedComputeSize = true;
		mZType = FMMapCoordZType.MAPCOORDZ_EXTENT;
		mOffsetX = 0;
		mOffsetY = 0;
		// With no view, a default bubble is built: an SDK nine-patch background, a title, and a
		// content line below it.
		if (view == null) {
			RelativeLayout relativeLayout = new RelativeLayout(
					mapView.getContext());
			Drawable drawable = null;
			// A failed load is ignored and leaves the bubble with no background.
			try {
				drawable = FMMapSDK.getFMResourceManager().getDrawable(
						"pic/bubble.9.png");
			} catch (Exception e) {
			}
			if (drawable != null) {
				relativeLayout.setBackgroundDrawable(drawable);
			}

			// Converts dp to pixels. At density 2, ten is 20 and three is 6, so padding is 20 px
			// on three sides and 40 px at the bottom.
			int ten = (int) (FMDevice.getDeviceDensity() * 10);
			int three = (int) (FMDevice.getDeviceDensity() * 3);
			relativeLayout.setPadding(ten, ten, ten, ten + ten);

			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The title needs an id so the content can be placed BELOW it.
			final int TitleId = ViewIdGenerator.generateViewId();
			tvTitle = new TextView(mapView.getContext());
			tvTitle.setId(TitleId);
			tvTitle.setTextSize(12);
			tvTitle.setTextColor(Color.BLACK);
			relativeLayout.addView(tvTitle, layoutParams);

			LayoutParams layoutParams2 = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tvContent = new TextView(mapView.getContext());
			tvContent.setTextSize(10);
			tvContent.setTextColor(Color.DKGRAY);
			layoutParams2.setMargins(0, three, 0, 0);
			layoutParams2.addRule(RelativeLayout.BELOW, TitleId);
			relativeLayout.addView(tvContent, layoutParams2);

			mView = relativeLayout;
		} else {
			mView = view;
		}

		Context ctx = mapView.getContext();
		RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout layout = new RelativeLayout(ctx);
		layout.setWillNotDraw(true);
		layout.setLayoutParams(lpView);
		mLayout = layout;

		mLayoutPos = lpView;
		mView.setDrawingCacheEnabled(true);
		mLayout.addView(mView);

		mIsVisible = false;
		mLayout.setVisibility(View.GONE);
		mMapView = mapView;
		mMap = mMapView.getFMMap();
		mapView.addView(mLayout);
	}

	/**
	 * 构造函数
	 * 
	 * @param mapView
	 *            {@link FMMapView}
	 */
	public FMInfoWindow(FMMapView mapView) {
		// Passing null selects the default bubble.
		this(mapView, null);
	}

	/**
	 * 获取View对象
	 * 
	 * @return {@link View}
	 */
	public View getView() {
		return mView;
	}

	/**
	 * 获取标题View对象
	 * 
	 * @return {@link TextView}
	 */
	public TextView getDefaultTextViewTitle() {
		return tvTitle;
	}

	/***
	 * 获取内容内容View对象
	 * 
	 * @return {@link TextView}
	 */
	public TextView getDefaultTextViewContent() {
		return tvContent;
	}

	/**
	 * 输入标题
	 * 
	 * @param pTitle
	 *            {@link String}
	 */
	public void setTitle(String pTitle) {
		// Title and content setters work only with the default bubble; custom or inflated views
		// leave these fields null.
		if (this.tvTitle == null) {
			throw new NullPointerException("TextView is null...");
		}
		this.tvTitle.setText(pTitle);
		// New text may change the size, so the next update measures again.
		mNeedComputeSize = true;
	}

	/**
	 * 输入内容
	 * 
	 * @param pContent
	 *            {@link String}
	 */
	public void setContent(String pContent) {
		if (this.tvContent == null) {
			throw new NullPointerException("TextView is null...");
		}
		this.tvContent.setText(pContent);
		this.mNeedComputeSize = true;
	}

	/**
	 * 计算弹框大小
	 */
	public void computeWindowSize() {
		// Meant for custom views whose content changed; the new size is measured on the next
		// update or size getter.
		mNeedComputeSize = true;
	}

	/**
	 * 获取窗口宽度
	 * 
	 * @return int
	 */
	public int getWindowWidth() {
		computeSize();
		return mWidth;
	}

	/**
	 * 获取窗口高度
	 * 
	 * @return int
	 */
	public int getWindowHeight() {
		computeSize();
		return mHeight;
	}

	/**
	 * 计算大小
	 */
	private void computeSize() {
		if (mNeedComputeSize) {
			// UNSPECIFIED specs measure the view at its natural size, with no limit from the map
			// view.
			int size_specw = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
			int size_spech = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);

			mView.measure(size_specw, size_spech);
			mWidth = mView.getMeasuredWidth();
			mHeight = mView.getMeasuredHeight();
			mNeedComputeSize = false;

		}
	}

	/**
	 * 打开弹框
	 */
	public void open() {
		// Reuses the last follow flag, which starts as true.
		open(mFollow);
	}

	/**
	 * 打开弹框
	 * 
	 * @param followMap
	 *            是否跟随地图更新位置
	 */
	public void open(boolean followMap) {
		mFollow = followMap;
		// Without following, no listener is registered and the popup stays where the last update
		// put it.
		if (mFollow) {
			mMap.registerMapUpdateEvent(mOnFMMapUpdateEvent);
		}
		mView.buildDrawingCache();
		mLayout.setVisibility(View.VISIBLE);
		mIsVisible = true;
	}

	/**
	 * 通过偏移量设置位置
	 * 
	 * @param offsetX
	 *            {@link float}
	 * @param offsetY
	 *            {@link float}
	 */
	public void setOffset(float offsetX, float offsetY) {
		mOffsetX = offsetX;
		mOffsetY = offsetY;
	}

	/**
	 * 设置窗口的位置
	 * 
	 * @param groupId
	 *            {@link int}
	 * @param position
	 *            {@link FMMapCoord}
	 */
	public void setPosition(int groupId, FMMapCoord position) {
		mGroupId = groupId;
		mPosition = position;
		update();
	}

	/**
	 * 更新弹框位置
	 */
	protected void update() {
		// Example: projection (400,300), offset (0,-50), size 200x80 gives leftMargin 400-100=300
		// and topMargin 250-80=170. mWidth/2 is integer division.
		computeSize();
		FMScreenCoord screenCoord = mMap.toFMScreenCoord(mGroupId, mZType,
				mPosition);
		screenCoord.x += mOffsetX;
		screenCoord.y += mOffsetY;
		mLayoutPos.leftMargin = (int) (screenCoord.x - mWidth / 2);
		mLayoutPos.topMargin = (int) (screenCoord.y - mHeight);
		mLayoutPos.rightMargin = -Size;
		mLayoutPos.bottomMargin = -Size;
		mLayout.setLayoutParams(mLayoutPos);
		mLayout.requestLayout();
	}

	/**
	 * 关闭弹框
	 */
	public void close() {
		// Hiding and listener removal happen only while open; removal is still called if
		// open(false) never registered the listener.
		if (mIsVisible) {
			mIsVisible = false;
			mLayout.setVisibility(View.GONE);
			mMapView.getFMMap().removeMapUpdateEvent(mOnFMMapUpdateEvent);
		}
	}

	/**
	 * 弹框是否打开
	 * 
	 * @return {@link boolean}
	 */
	public boolean isOpened() {
		return mIsVisible;
	}
}
