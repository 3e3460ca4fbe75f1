/*
 * Builds a vertical floor picker from a stack placed by RelativeLayout BELOW rules: a mode-toggle
 * image, a thin rule, an up arrow, a fixed-height scrolling list of floor names and a down arrow.
 * Floor rows are built from map group info in reverse order and kept in mFloorDatas, which the
 * inner adapter reads directly, and mCurrentSelectedPosition decides which row is drawn in the
 * selected color. Row clicks and mode toggles go to one registered listener, and a clicked row
 * becomes selected only when the listener's onItemSelected returns true. After each scroll or
 * selection change the arrows swap between normal and gray images to show whether more floors lie
 * above or below.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.map.FMGroupInfo;
import com.norbetor.android.map.FMMapInfo;
import com.norbetor.android.utils.FMLog;

import java.util.ArrayList;

public class FMFloorControllerComponent extends RelativeLayout{
	/**
	 * 多层显示模式/单层显示模式
	 */
	public enum FMFloorMode{
		
		/**单层显示*/
		SINGLE,
		/**多层显示*/
		MULTIPLE
	}

	/**最大能够显示的ITEM个数*/
	private int mMaxItemCount = 5;
	/**ITEM的宽度*/
	private int mItemWidth = 36;
	/**ITEM的高度*/
	private int mItemHeight = 36;
	/**字体大小 默认大小为15*/
	private float mFontSize = 15;
	/**文本选中时的颜色 */
	private int mSelectedColor;
	/**文本不选中时的颜色*/
	private int mNormalColor;
	/**指示头上部箭头距离边界的距离*/
	private int mSharpMarginTopAndBottom = 5;
	private ImageView mMultiFloorController //多层显示控制器
					,mSharpTop //箭头-上
					,mSharpBottom; //箭头-下
	/**
	 * Loaded once in init; any of them may be null if loading fails, and then the arrow keeps
	 * whatever image it already shows.
	 */
	private Drawable mTopNormalDrawable, mTopGrayDrawable, mBottomNormalDrawable, mBottomGrayDrawable;

	/**列表控件*/
	private ListView mListView ;
	/**楼层数据*/
	private FloorData[] mFloorDatas = {} ;
	/**
	 * Starts as SINGLE, matching the layer_single icon set in init.
	 */
	private FMFloorMode mFloorMode = FMFloorMode.SINGLE;
	private OnFMFloorControllerComponentListener mListener;
	private FloorAdapter mFloorAdapter;
	/**
	 * An index into mFloorDatas in list order, with the top row at 0, not a group id.
	 */
	private int mCurrentSelectedPosition = 0;
	
	public FMFloorControllerComponent(Context pContext) {
		this(pContext, null);
	}
	
	/**
	 * Both constructors end here, so the child views are built the same way for XML and code
	 * creation.
	 */
	public FMFloorControllerComponent(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
		init(pContext);
	}
	
	private void init(Context pContext){
		setGravity(RelativeLayout.CENTER_HORIZONTAL);
		mSelectedColor = Color.rgb(30, 130, 250);
		mNormalColor = Color.rgb(153, 153, 153);
		
		//设置自定义背景文件
		Drawable mBgDrawable = getDrawable("pic/button_bg.9.png");
		setBackgroundDrawable(mBgDrawable);

		// Sizes are declared in dp and converted to pixels once here; for example, 36 at density
		// 2.0 gives 72 px.
		mItemWidth = (int) (mItemWidth * FMDevice.getDeviceDensity());
		mItemHeight = (int) (mItemHeight * FMDevice.getDeviceDensity());
		mSharpMarginTopAndBottom = (int) (mSharpMarginTopAndBottom * FMDevice.getDeviceDensity());
	
		mMultiFloorController = new ImageView(pContext);
		mMultiFloorController.setId(ViewIdGenerator.generateViewId());
		mMultiFloorController.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a registered listener, taps on the toggle change neither the mode nor
				// the icon.
				if(mListener != null){
					//切换单层显示模式与多层显示模式
					if(mFloorMode == FMFloorMode.SINGLE){
						mFloorMode = FMFloorMode.MULTIPLE;
					}else{
						mFloorMode = FMFloorMode.SINGLE;
					}
					setMultiFloorControllerDrawable(mFloorMode);
					mListener.onSwitchFloorMode(v, mFloorMode);
				}				
			}
		});
		
		//设置自定义图标文件
		Drawable mIconDrawable = getDrawable("pic/layer_single.png");
		if(mIconDrawable!=null){
			mMultiFloorController.setImageDrawable(mIconDrawable);
		}	
		// Insets the icon by 6 dp on every side inside its item-sized square.
		int p = (int) (6 * FMDevice.getDeviceDensity());
		mMultiFloorController.setPadding(p, p, p, p);

		mListView = new ListView(pContext);
		mListView.setId(ViewIdGenerator.generateViewId());
		mFloorAdapter = new FloorAdapter(pContext);
		mListView.setAdapter(mFloorAdapter);
		// Clears the default list divider; the custom divider is set just below, but only if its
		// image loaded.
		mListView.setDivider(null);
		mListView.setCacheColorHint(Color.argb(0, 0, 0, 0));
		mListView.setFadingEdgeLength(0);
		//listview隐藏滚动条
		mListView.setVerticalScrollBarEnabled(false);
		//设置自定义分割线文件
		Drawable mDividerDrawable = getDrawable("pic/divider.png");
		// Insets the divider by a quarter of the item width on each side, so with a 72 px item it
		// spans the middle 36 px.
		InsetDrawable mDivider = new InsetDrawable(mDividerDrawable, mItemWidth/4, 0, mItemWidth/4, 0);
		if(mDividerDrawable != null){
			mListView.setDivider(mDivider);
			mListView.setDividerHeight(1);
		}
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int pPosition, long id) {
				// A click on the row that is already selected is ignored. If the listener returns
				// false, or no listener is set, mCurrentSelectedPosition keeps its old value.
				if(mCurrentSelectedPosition != pPosition){
					if(mListener != null){
						// mFloorDatas is indexed by list position, the same index the adapter
						// uses, so the row shown and the data read here match.
						FMFloorControllerComponent.FloorData data = mFloorDatas[pPosition];
						if(mListener.onItemSelected(data.getGroupId(),data.getName())){
							mFloorAdapter.notifyDataSetChanged();
							mCurrentSelectedPosition = pPosition;
						}
					}
					// Refreshes the arrows on every click that changes position, even when no
					// listener is registered.
					dealHasItemFlag();
				}				
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// Runs on every scroll callback, so the arrow images follow the visible range as
				// it changes.
				dealHasItemFlag();
			}
		});
		
		//设置箭头
		mSharpTop = new ImageView(pContext);
		mSharpTop.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mSharpTop.setId(ViewIdGenerator.generateViewId());
		mTopNormalDrawable = getDrawable("pic/arrow_top_normal.png");
		mTopGrayDrawable = getDrawable("pic/arrow_top_gray.png");
		if(mTopNormalDrawable != null)
			mSharpTop.setImageDrawable(mTopNormalDrawable);
	
		mSharpBottom = new ImageView(pContext);		
		mSharpBottom.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mBottomNormalDrawable = getDrawable("pic/arrow_bottom_normal.png");
		mBottomGrayDrawable = getDrawable("pic/arrow_bottom_gray.png");
		if(mBottomNormalDrawable != null)
			mSharpBottom.setImageDrawable(mBottomNormalDrawable);
		
		// The component is one item wide, and its height wraps the stacked children.
		setLayoutParams(new android.widget.RelativeLayout.LayoutParams(mItemWidth,LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams p0 = new RelativeLayout.LayoutParams(mItemWidth, mItemHeight);
		addView(mMultiFloorController, p0);
		
		// A 1 px rule, half an item wide, sits centered under the toggle.
		RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(mItemWidth/2, 1);
		ImageView rule = new ImageView(pContext);
		rule.setId(ViewIdGenerator.generateViewId());
		rule.setBackgroundDrawable(getDrawable("pic/divider.png"));
		p1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		p1.addRule(RelativeLayout.BELOW,mMultiFloorController.getId());
		addView(rule, p1);

		// Each arrow is a square a quarter of an item wide, with the dp-scaled margin above and
		// below it.
		RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(mItemWidth/4, mItemWidth/4);
		p2.topMargin = mSharpMarginTopAndBottom;
		p2.bottomMargin = mSharpMarginTopAndBottom;
		p2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		p2.addRule(RelativeLayout.BELOW, rule.getId());
		addView(mSharpTop, p2);
		
		// The list starts with height 0. checkMaxItemCount sets its real height once floor data is
		// loaded.
		RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(mItemWidth, 0);
		p3.addRule(RelativeLayout.CENTER_HORIZONTAL);
		p3.addRule(RelativeLayout.BELOW,mSharpTop.getId());
		addView(mListView, p3);		

		RelativeLayout.LayoutParams p4 = new RelativeLayout.LayoutParams(mItemWidth/4, mItemWidth/4);
		p4.topMargin = mSharpMarginTopAndBottom;
		p4.bottomMargin = mSharpMarginTopAndBottom;
		p4.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Placed below the list, so the bottom arrow moves down as the list height grows.
		p4.addRule(RelativeLayout.BELOW, mListView.getId());
		addView(mSharpBottom, p4);
	}
	
	/**
	 * Shows the gray top arrow when row 0 is visible and the gray bottom arrow when the last row
	 * is visible; otherwise each shows its normal image. For example, with 8 floors, 5 rows
	 * visible and rows 3 to 7 on screen, the top arrow is normal and the bottom arrow is gray.
	 */
	private void dealHasItemFlag(){
		int mFirstVisiblePosition = mListView.getFirstVisiblePosition();//第一项的position
		int mLastVisiblePosition = mListView.getLastVisiblePosition();//最后一项的position
		if(mFirstVisiblePosition == 0){
			// Compares drawable identity so that the same image is not set again on each scroll
			// event.
			if(mTopGrayDrawable != null && mTopGrayDrawable != mSharpTop.getDrawable())
				mSharpTop.setImageDrawable(mTopGrayDrawable);
		}else{
			if(mTopNormalDrawable != null && mTopNormalDrawable != mSharpTop.getDrawable())
				mSharpTop.setImageDrawable(mTopNormalDrawable);
		}
		// Requiring a last position above 0 means a single-floor list keeps the normal bottom
		// arrow.
		if(mLastVisiblePosition > 0 && mLastVisiblePosition == mFloorDatas.length - 1){
			if(mBottomGrayDrawable != null && mBottomGrayDrawable != mSharpBottom.getDrawable())
				mSharpBottom.setImageDrawable(mBottomGrayDrawable);
		}else {
			if(mBottomNormalDrawable != null && mBottomNormalDrawable != mSharpBottom.getDrawable())
				mSharpBottom.setImageDrawable(mBottomNormalDrawable);
		}
	}
	
	/**
	 * 设置默认选中
	 * @param pPosition
	 */
	public void setSelected(int pPosition){
		// Sets the highlight index without calling the listener, then scrolls the list to that
		// row.
		mCurrentSelectedPosition = pPosition;
		mListView.setSelection(pPosition);
		dealHasItemFlag();
	}
	
	public int getSelectedPosition(){
		return mCurrentSelectedPosition;
	}

	/**
	 * 获取楼层数据
	 * @return
	 */
	public FloorData[] getFloorDatas() {
		return mFloorDatas;
	}
	
	public FloorData getFloorData(int pPosition) {
		// Throws ArrayIndexOutOfBoundsException for any position outside 0 to length - 1.
		return mFloorDatas[pPosition];
	}

	/**
	 * 设置多层或单层显示模式
	 */
	public void setFloorMode(FMFloorMode pFloorMode){
		// Unlike a tap on the toggle, this does not call onSwitchFloorMode.
		mFloorMode = pFloorMode;
		setMultiFloorControllerDrawable(pFloorMode);
	}
	
	public void setSelectedColor(int pColor) {
		// The adapter reads this color when it next draws rows.
		mSelectedColor = pColor;
	}
	
	/**
	 * 设置文本不选中时的颜色
	 * @param pNormalColor
	 */
	public void setNormalColor(int pNormalColor) {
		this.mNormalColor = pNormalColor;
	}
	
	/**
	 * 设置多层显示控制器
	 * @param pBitmap
	 */
	public void setMultiFloorControllerImageIcon(Bitmap pBitmap){
		mMultiFloorController.setImageBitmap(pBitmap);
	}

	/**
	 * 设置ITEM显示大小，单位为像素点
	 * @param pWidth 宽度
	 * @param pHeight 高度
	 */
	public void setItemSize(int pWidth, int pHeight){
		// Values are in pixels, with no density scaling. They are used for the list size in
		// checkMaxItemCount and for row views created after this call.
		mItemWidth = pWidth;
		mItemHeight = pHeight;
		requestLayout();
	}
	
	/**
	 * 设置字体大小
	 * @param pSize
	 */
	public void setTextSize(float pSize){
		// Read only when ItemHolder creates a row view, so rows that are recycled keep their old
		// size.
		mFontSize = pSize;
	}
	
	/**
	 * 设置控件最大显示ITEM个数
	 * 默认为5个
	 * @param pItemCount
	 */
	public void setMaxItemCount(int pItemCount){
		// Takes effect at the next setFloorDataFromFMMapInfo, through checkMaxItemCount.
		mMaxItemCount = pItemCount;
	}

	
	/**
	 * 将地图信息中的楼层组构造成可用的数据
	 * @param pMapInfo 地图信息
	 * @param pGroupId 默认显示的楼层组ID号
	 */
	public void setFloorDataFromFMMapInfo(FMMapInfo pMapInfo, int pGroupId){
		// Walks the groups from last to first, so the last group becomes row 0 at the top; for
		// example, groups [B1, F1, F2] become rows [F2, F1, B1]. If pGroupId matches no group, the
		// previous selection index is kept.
		ArrayList<FMGroupInfo> mGroups = pMapInfo.getGroups();
		final int len = mGroups.size() ;
		mFloorDatas = new FloorData[len];
		int mPosition = 0;
		for (int i = len - 1; i >= 0; i--) {
			FMGroupInfo mGroup = mGroups.get(i);
			int mGroupId = mGroup.getGroupId();
			String mName = mGroup.getGroupName().toUpperCase();
			if(mGroupId == pGroupId){
				mCurrentSelectedPosition = mPosition;
				mListView.setSelection(mPosition);
				mFloorAdapter.notifyDataSetChanged();
			}
			
			mFloorDatas[mPosition] = new FloorData(mGroupId, mName); 
			mPosition ++;
		}  
		// Resizes the list for the new floor count and redraws all rows.
		updateData();
	}

	private void updateData() {
		checkMaxItemCount();
		mFloorAdapter.notifyDataSetChanged();
	}
	
	private void setMultiFloorControllerDrawable(FMFloorMode pFloorMode){
		Drawable mDrawable;
		// Chooses the icon from the mFloorMode field; both callers assign that field before
		// calling.
		if(mFloorMode == FMFloorMode.MULTIPLE){
			mDrawable = getDrawable("pic/layer_multi.png");
		}else{
			mDrawable = getDrawable("pic/layer_single.png");
		}
		if(mDrawable != null){
			mMultiFloorController.setImageDrawable(mDrawable);
		}
	}
	
	private void checkMaxItemCount(){
		// The row count is capped at the floor count for this list only. mMaxItemCount keeps its
		// value for later floor lists.
		int mItemCount = mMaxItemCount;
		if(mItemCount > mFloorDatas.length){
			mItemCount = mFloorDatas.length;
		}
		// Resets the width from mItemWidth, so values given to setItemSize are applied here.
		mListView.getLayoutParams().width = mItemWidth;
		// The list is sized to fit exactly mItemCount rows, for example 5 rows of 36dp each.
		// Any extra floors are reached by scrolling. The divider height is not counted in this
		// size.
		mListView.getLayoutParams().height = mItemCount * mItemHeight;
		requestLayout();
	}

	/**
	 * Returns null if the resource manager throws. The message is logged, and most callers check
	 * for null before using the image.
	 */
	private Drawable getDrawable(String pDrawableName){
		Drawable mDrawable = null;
		try {
			mDrawable = FMMapSDK.getFMResourceManager().getDrawable(pDrawableName);
		} catch (Exception e) {
			FMLog.le("getDrawable", e.getMessage());
		}
		return mDrawable;
	}
	
	public void setOnFMFloorControllerComponentListener(OnFMFloorControllerComponentListener pListener){
		// Holds one listener; a new one replaces the old, and null turns callbacks off.
		mListener = pListener;
	}
	
	/**
	 * 控件与外部交互接口
	 */
	public interface OnFMFloorControllerComponentListener{
		/**
		 * 选择楼层回调方法
		 * @param pGroupId
		 * @param pName 楼层名称
		 * @return
		 */
		public  boolean onItemSelected(int pGroupId, String pName);
		
		/**
		 * 切换楼层显示模式回调方法
		 * @param pFloorControllerView 楼层控制器视图
		 * @param pFloorMode 楼层显示模式
		 */
		public void onSwitchFloorMode(View pFloorControllerView, FMFloorMode pFloorMode);
		
	}
	
	/**
	 * Reads the outer mFloorDatas, mCurrentSelectedPosition and colors directly, so calling
	 * notifyDataSetChanged is enough to show changes to them.
	 */
	private class FloorAdapter extends BaseAdapter{

		Context mContext;
		public FloorAdapter(Context pContext){
			mContext = pContext;
		}
		
		@Override
		public int getCount() {
			return mFloorDatas.length;
		}

		@Override
		public Object getItem(int position) {
			return mFloorDatas[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder mHolder;
			// Each row is a bare TextView with its ItemHolder stored as the tag. Recycled rows are
			// reused, and only their text and color are reset.
			if(convertView == null){
				mHolder = new ItemHolder(mContext);
				convertView = mHolder.mTVFloorName;
				convertView.setTag(mHolder);
			}
			else{
				mHolder = (ItemHolder) convertView.getTag();
			}
			mHolder.mTVFloorName.setText(mFloorDatas[position].getName().toUpperCase());
			if(mCurrentSelectedPosition == position)
				mHolder.mTVFloorName.setTextColor(mSelectedColor);
			else
				mHolder.mTVFloorName.setTextColor(mNormalColor);
			return convertView;
		}
		
	}
	
	/**
	 * Builds a centered TextView one item in size, taking the font size and item size current at
	 * creation.
	 */
	private class ItemHolder{
		TextView mTVFloorName;
		ItemHolder(Context pContext){
			mTVFloorName = new TextView(pContext);
			mTVFloorName.setTextSize(mFontSize);
			mTVFloorName.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(mItemWidth, mItemHeight);
			mTVFloorName.setLayoutParams(mLayoutParams);
		}
	}
	
	/**
	 * 楼层数据结构
	 */
	public class FloorData{
		/**楼层组ID号*/
		private int mGroupId;
		/**楼层名称*/
		private String mName;
		
		/**
		 * Holds a group id and a display name, both set only here; as a non-static inner class it
		 * needs an enclosing component to be created.
		 */
		public FloorData(int pGroupId, String pName) {
			mGroupId = pGroupId;
			mName = pName;
		}

		public int getGroupId() {
			return mGroupId;
		}
		
		public String getName() {
			return mName;
		}	
	}
	
}
