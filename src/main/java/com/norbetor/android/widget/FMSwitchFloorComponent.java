/*
 * Shows the current floor name on a square button and, on each click, toggles a popup list of all
 * floors that opens above it. setFloorDataFromFMMapInfo fills the FloorData array from the map's
 * groups in reverse order and marks the group matching the given id as selected. The adapter reads
 * that array and the selected position to render and color each row. A row click asks the
 * registered listener, and only an accepted choice updates the button text and the selection.
 * Sizes are in pixels: init scales the item size by device density once, and checkMaxItemCount
 * derives the list and popup height from it.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.map.FMGroupInfo;
import com.norbetor.android.map.FMMapInfo;
import com.norbetor.android.utils.FMLog;

import java.util.ArrayList;

public class FMSwitchFloorComponent extends FMTextButton {
	/**
	 * Upper bound on rows shown without scrolling; checkMaxItemCount lowers it to the floor count,
	 * and that lowered value is what later openings use.
	 */
	private int mMaxItemCount = 4;
	/**
	 * Side of the square button and of each row; 36 until init multiplies it by device density.
	 */
	private int mItemSize = 36;
	private int mNormalColor;
	private float mFontSize = 15;
	private int mSelectedColor;
	private PopupWindow mPopupWindow;
	/**
	 * Intended popup state read by the click toggle; it is set before the popup is shown or
	 * dismissed.
	 */
	private boolean mShowList = false;
	private FloorData[] mFloorDatas = new FloorData[0];
	/**
	 * Index into mFloorDatas of the chosen floor; it decides the row colors and where the list
	 * scrolls on show. It starts at 0 and is not range-checked.
	 */
	private int mCurrentSelectedPosition = 0;
	private ListView mListView;
	private FloorAdapter mFloorAdapter;
	private OnFMSwitchFloorComponentListener mListener;
	public interface OnFMSwitchFloorComponentListener{
		boolean onItemSelected(int groupId,String groupName);
	}
	
	/**
	 * Holds one square TextView per row; font size and item size are read when the holder is
	 * built, so later changes reach only rows created afterwards.
	 */
	private class ItemHolder{
		TextView mTVFloorName;
		ItemHolder(Context pContext){
			mTVFloorName = new TextView(pContext);
			mTVFloorName.setTextSize(mFontSize);
			mTVFloorName.setGravity(Gravity.CENTER);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(mItemSize, mItemSize);
			mTVFloorName.setLayoutParams(params);
		}
		
	}
	private class FloorAdapter extends BaseAdapter{
		
		Context mContext ;
		FloorAdapter(Context pContext){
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
			ItemHolder holder = null;
			// A new row stores its holder in the view tag so that a recycled row can reuse it
			// without building a new TextView.
			if(convertView == null){
				holder = new ItemHolder(mContext);
				convertView = holder.mTVFloorName;
				convertView.setTag(holder);
			}else{
				holder = (ItemHolder)convertView.getTag();
			}
			String upper = mFloorDatas[position].mName.toUpperCase();
			holder.mTVFloorName.setText(upper);
			// Only the selected row gets mSelectedColor, so a change of position needs
			// notifyDataSetChanged to recolor the rows.
			if(mCurrentSelectedPosition == position){
				holder.mTVFloorName.setTextColor(mSelectedColor);
			}else{
				holder.mTVFloorName.setTextColor(mNormalColor);
			}
			return convertView;
		}
		
	}
	public class FloorData{
		private int mGroupId;
		private String mName;
		public FloorData(int pGroupId,String pName){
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
	public FMSwitchFloorComponent(Context context) {
		this(context,null);
	}

	public FMSwitchFloorComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	private void init(Context pContext) {
		mSelectedColor = Color.rgb(0x1E, 0x82, 0xFA);
		mNormalColor = Color.rgb(0x99, 0x99, 0x99);
		// The compound assignment truncates to int; for example, 36 at density 1.5 becomes 54.
		mItemSize*=FMDevice.getDeviceDensity();
		setSize(mItemSize);
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle follows mShowList, not whether the popup is actually visible.
				if(mShowList)
					close();
				else
					show();
			}
		});
		setTextColor(mSelectedColor);
		// This calls the override below, which only records the size for list rows and leaves this
		// button's own text size unchanged.
		setTextSize(mFontSize);
		
		initWindow(pContext);
	}
	private void initWindow(Context pContext){
		mListView = new ListView(pContext);
		mListView.setId(ViewIdGenerator.generateViewId());
		mFloorAdapter = new FloorAdapter(pContext);
		mListView.setAdapter(mFloorAdapter);
		mListView.setDivider(null);
		mListView.setCacheColorHint(Color.argb(0, 00, 00, 00));
		mListView.setFadingEdgeLength(0);
		mListView.setVerticalScrollBarEnabled(false);
		
		Drawable mDrawable = getDrawable("pic/divider.png");
		// Insets the divider by a quarter of the item size on each side, for example 18 px on a 72
		// px item.
		int padding = mItemSize/4;
		InsetDrawable drawable = new InsetDrawable(mDrawable, padding, 0, padding, 0);
		// If the load fails, getDrawable returns null and the list keeps the null divider set
		// above.
		if(null != mDrawable){
			mListView.setDivider(drawable);
			mListView.setDividerHeight(1);
		}
		
		Drawable bg = getDrawable("pic/button_bg.9.png");
		mListView.setBackgroundDrawable(bg);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clicking the current floor, or clicking with no listener, does nothing.
				if(mCurrentSelectedPosition!=position&&null!=mListener){
					FloorData floorData = mFloorDatas[position];
					String upper = floorData.mName.toUpperCase();
					// The button text and the selection move only when the listener accepts the
					// floor; a false return leaves both as they were.
					if(mListener.onItemSelected(floorData.mGroupId,upper)){
						setText(upper);
						mFloorAdapter.notifyDataSetChanged();
						mCurrentSelectedPosition = position;
					}
				}
			}
		});
		// The popup is one item wide; checkMaxItemCount sets its height before each opening.
		mPopupWindow = new PopupWindow(pContext);
		mPopupWindow.setWidth(mItemSize);
		mPopupWindow.setContentView(mListView);
		// The popup takes no focus and ignores outside touches, so it goes away only through
		// close().
		mPopupWindow.setFocusable(false);
		mPopupWindow.setOutsideTouchable(false);
		// A transparent popup background lets the list's own nine-patch background show.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
	}
	public void close(){
		mShowList = false;
		if(mPopupWindow.isShowing()){
			mPopupWindow.dismiss();
		}
	}
	public void show(){
		mShowList = true;
		// Scrolls the list so that the selected floor is in view when it opens.
		mListView.setSelection(mCurrentSelectedPosition);
		if(!mPopupWindow.isShowing()){
			// The height is recomputed before each opening; the offset then lifts the popup from
			// below the button by the button height, the rows and 20 px, for example 72 + 4*72 +
			// 20 = 380 px.
			checkMaxItemCount();
			// the list opens above the button
			mPopupWindow.showAsDropDown(this, 0, - (getHeight() + mItemSize*mMaxItemCount + 20 ));
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Always square at the item size, whatever the parent's measure specs are.
		setMeasuredDimension(mItemSize,mItemSize);
	}
	public void setSelected(int pPosition){
		// pPosition must lie in 0..length-1 or the array access below throws; the listener is not
		// called.
		mCurrentSelectedPosition = pPosition;
		mListView.setSelection(mCurrentSelectedPosition);
		setText(mFloorDatas[pPosition].getName().toUpperCase());
		mFloorAdapter.notifyDataSetChanged();
	}
	public int getSelectedPosition(){
		return mCurrentSelectedPosition;
	}
	public FloorData[] getFloorDatas(){
		return mFloorDatas;
	}
	public FloorData getFloorData(int pPosition){
		return mFloorDatas[pPosition];
	}
	public void setSelectedColor(int pColor){
		mSelectedColor = pColor;
	}
	public void setNormalColor(int pNormalColor){
		mNormalColor = pNormalColor;
	}
	public void setItemSize(int pSize){
		// The value is taken as raw pixels without density scaling; it affects later measuring and
		// list height, but not existing rows or the popup width set in initWindow.
		mItemSize = pSize;
	}
	@Override
	public void setTextSize(float pSize){
		// Stores the size for list rows without passing it on to TextView.
		mFontSize = pSize;
	}
	public void setMaxItemCount(int pItemCount){
		// Takes effect at the next checkMaxItemCount, which caps it at the floor count.
		mMaxItemCount = pItemCount;
	}
	
	public void setFloorDataFromFMMapInfo(FMMapInfo pMapInfo,int pGroupId){
		ArrayList<FMGroupInfo> groups = pMapInfo.getGroups();
		int size = groups.size();
		// The array is filled in reverse, so with three groups i=2 fills j=0 and i=0 fills j=2.
		mFloorDatas = new FloorData[size];
		// groups are listed top floor first
		for (int i=size - 1,j=0;i >=0;i--,j++) {
			FMGroupInfo groupInfo = groups.get(i);
			int groupId = groupInfo.getGroupId();
			String upper = groupInfo.getGroupName().toUpperCase();
			// When no group matches pGroupId, the button text and the selected position keep their
			// earlier values.
			if(groupId == pGroupId){
				this.setText(upper);
				mCurrentSelectedPosition = j;
				mListView.setSelection(mCurrentSelectedPosition);
				mFloorAdapter.notifyDataSetChanged();
			}
			mFloorDatas[j] = new FloorData(groupId,upper);
		}
		// Caps the visible count and refreshes the rows once the whole array is filled.
		updateData();
	}
	private void updateData(){
		checkMaxItemCount();
		mFloorAdapter.notifyDataSetChanged();
	}
	private void checkMaxItemCount(){
		if(mMaxItemCount > mFloorDatas.length){
			mMaxItemCount = mFloorDatas.length;
		}
		ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
		// With 4 rows of 72 px the height is 4*72 + 3 = 291, one extra pixel for each 1 px divider
		// between rows.
		int height = (mMaxItemCount)*mItemSize + (mMaxItemCount-1);
		// Creates layout params on the first call; after that it changes the existing ones, and
		// requestLayout applies them.
		if(layoutParams == null){
			layoutParams = new ViewGroup.LayoutParams(mItemSize, height);
			mListView.setLayoutParams(layoutParams);
		}else{
			layoutParams.width = mItemSize;
			layoutParams.height = height;
		}
		mPopupWindow.setHeight(height);
		mListView.requestLayout();
	}
	private Drawable getDrawable(String name) {
		Drawable mDrawable = null;
		try {
			// Any exception from the resource manager is logged and yields null, which callers
			// check or pass on.
			mDrawable = FMMapSDK.getFMResourceManager().getDrawable(name);
		} catch (Exception e) {
			FMLog.le("getDrawable", e.getMessage());
		}
		return mDrawable;
	}
	
	public void setOnFMSwitchFloorComponentListener(OnFMSwitchFloorComponentListener pListener){
		// With no listener set, row clicks change nothing.
		mListener = pListener;
	}
}
