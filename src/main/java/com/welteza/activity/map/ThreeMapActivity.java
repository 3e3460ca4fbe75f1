/*
 * Shows an indoor map opened from the default map path and lets the user pick floors, switch
 * between single-floor and all-floor display, and switch between 2D and 3D. Control starts in
 * onCreate, which opens the map; the init callback loads the theme and builds the floor buttons.
 * Each floor button focuses its floor with an animation, and the buttons are disabled while that
 * runs. A popup menu sets the view mode. The transform flag carries the mode to the display
 * checkbox, so that in 2D the checkbox shows a warning instead of changing the display.
 */
package com.welteza.activity.map;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norbetor.android.map.FMGroupInfo;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapInfo;
import com.norbetor.android.map.FMMapUpgradeInfo;
import com.norbetor.android.map.FMMapView;
import com.norbetor.android.map.FMViewMode;
import com.norbetor.android.map.animator.FMLinearInterpolator;
import com.norbetor.android.map.event.OnFMMapInitListener;
import com.norbetor.android.map.event.OnFMSwitchGroupListener;
import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.AppManager;
import com.welteza.base.BaseActivity;
import com.welteza.callback.SelectListener;
import com.welteza.utils.DisplayUtil;
import com.welteza.utils.FileUtils;
import com.welteza.utils.ViewHelper;
import com.welteza.widget.MyDialog;
import com.welteza.widget.SelectPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 实现2D和3D地图切换效果。
 * 
 */
public class ThreeMapActivity extends BaseActivity implements SelectListener, View.OnClickListener,OnFMMapInitListener,CompoundButton.OnCheckedChangeListener {
	private FMMapView mMapView;
	private FMMap mFMMap;
	
	/**
	 * Filled in displayGroupView. Index i holds the button for the i-th group of the map info, and
	 * each button's tag is that group's id.
	 */
	private RadioButton[] mRadioButtons;
	
	/**
	 * Created when the activity is constructed, so runnables posted to it run on the main thread.
	 */
	private Handler mHandler = new Handler();
	
	private CheckBox mGroupControl;
	@InjectView(id = R.id.bus_more)
	LinearLayout selectType;
	@InjectView(id = R.id.title_bus)
	TextView titleTextView;
	private PopupWindow popupWindow;
	private SelectPopupView selectPopupView;
	private List<String> listStr;
	/**
	 * Set to false when 2D is chosen and back to true for 3D. The checkbox listener reads it
	 * before changing floor display.
	 */
	private boolean transform = true;//是否可以切换视图
	/**警告提示框*/
	private MyDialog warnningDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The content view is set before titleTextView is used. The map is opened last, so its
		// callbacks come after the title is set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_three_d);
		titleTextView.setVisibility(View.VISIBLE);
		titleTextView.setText("1楼地图");
		openMapByPath();
	}

	@Override
	protected void initView() {
		selectType.setVisibility(View.VISIBLE);
		showTopBack();
		hideTopTitle();
	}

	@Override
	protected void setOnClickListener() {
		selectType.setOnClickListener(this);
	}

	/**
	 * 打开默认路径下的地图
	 */
	private void openMapByPath() {
		mMapView = (FMMapView) findViewById(R.id.map_view);
		mFMMap = mMapView.getFMMap();
		// The listener is registered before the map is opened so the init callback can reach
		// onMapInitSuccess.
		mFMMap.setOnFMMapInitListener(this);
		String path = FileUtils.getDefaultMapPath(this);// 获取地图存放路径
		mFMMap.openMapByPath(path);// 打开地图
	}
	@Override
	public void onMapInitSuccess(String path) {
		// The theme loads first, then the floor buttons are built from the group list of the
		// loaded map.
		mFMMap.loadThemeByPath(FileUtils.getDefaultThemePath(this));// 加载主题
		// 根据地图组的大小创建侧边栏按钮，multiDisplayFloor默认情况
		FMMapInfo mapInfo = mFMMap.getFMMapInfo();
		ArrayList<FMGroupInfo> groups = mapInfo.getGroups();
		displayGroupView(groups);
	}
	@Override
	public void onMapInitFailure(String path, int errorCode) {
		
	}
	@Override
	public boolean onUpgrade(FMMapUpgradeInfo upgradeInfo) {
		return false;
	}
	/**
	 * Expects at least one group, because button 0 is checked unconditionally, and no more groups
	 * than the radio group has children.
	 */
	private void displayGroupView(ArrayList<FMGroupInfo> groups) {
		RadioGroup radioGroup = (RadioGroup) ViewHelper.getView(this,R.id.rg_groups);
		int count = groups.size();
		mRadioButtons = new RadioButton[count];
		for (int i = 0; i < count; i++) {
			// Buttons are taken from the end of the radio group. With 3 children and 2 groups,
			// group 0 gets child 2 and group 1 gets child 1, so the first group sits at the
			// bottom.
			int position = radioGroup.getChildCount() - i - 1;
			mRadioButtons[i] = (RadioButton) radioGroup.getChildAt(position);
			FMGroupInfo groupInfo = groups.get(i);
			mRadioButtons[i].setTag(groupInfo.getGroupId());
			mRadioButtons[i].setText(groupInfo.getGroupName().toUpperCase());
			mRadioButtons[i].setOnCheckedChangeListener(this);
			// Every floor's model layer starts hidden.
			mFMMap.getFMLayerProxy().getFMModelLayer(groups.get(i).getGroupId()).setVisible(false);
		}
		// 默认选中第一层
		mRadioButtons[0].setChecked(true);
		// 默认多层显示
		multiDisplayFloor();
		mGroupControl = (CheckBox) ViewHelper.getView(this,R.id.cb_groups);
		mGroupControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// In 2D the checkbox still toggles, but only the warning is shown. Its text and
				// the map display stay as they were.
				if(transform) {
					if (isChecked) {
						mGroupControl.setText(R.string.title_groups_single);
						singleDisplayFloor();
					} else {
						mGroupControl.setText(R.string.title_groups_multi);
						multiDisplayFloor();
					}	
				} else if(!transform) {
					showWarning();
				}
			}
		});
	}
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
	/** 单层显示 */
	private void singleDisplayFloor() {
		// Uses whatever group currently has focus, so the shown floor follows the last floor
		// button picked.
		int groupId = mFMMap.getFocusGroupId();
		singleDisplayFloor(groupId);
	}
	private void singleDisplayFloor(int groupId) {
		int[] showFloors = new int[] { groupId };
		mFMMap.getFMLayerProxy().getFMModelLayer(groupId).setVisible(false);
		// Only one id is passed, so its focus index is 0.
		mFMMap.setMultiDisplay(showFloors,0, null);
	}
	/** 多层显示 */
	private void multiDisplayFloor(int groupId) {
		// Every group of the map is shown. The focus argument is a position in the group list, not
		// a group id.
		int[] showFloors = mFMMap.getMapGroupIds();
		// focusGroupIndex从0开始
		int focus = convertToFocus(groupId);
		mFMMap.setMultiDisplay(showFloors, focus, null);
	}
	private void multiDisplayFloor() {
		int focusGroupId = mFMMap.getFocusGroupId();
		multiDisplayFloor(focusGroupId);
	}
	/**
	 * Linear search of the group list for the id. If the id is not found, it falls back to 0. For
	 * ids [1, 2, 3] and focus id 3, it returns 2.
	 */
	private int convertToFocus(int focusGroupId) {
		FMMapInfo mapInfo = mFMMap.getFMMapInfo();
		int size = mapInfo.getGroups().size();
		int focus = 0;
		for (int i = 0; i < size; i++) {
			int groupId = mapInfo.getGroups().get(i).getGroupId();
			if (focusGroupId == groupId) {
				focus = i;
				break;
			}
		}
		return focus;
	}
	/** 点击按钮，切换楼层 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
		if (isChecked) {
			// The tag was stored as an Integer in displayGroupView. The title shows the group id
			// number, not the button text.
			final int groupId = (Integer) buttonView.getTag();
			titleTextView.setText(groupId+"楼地图");
			// Only the check event is handled. The uncheck fired on the previously selected button
			// is ignored.
			mFMMap.setFocusByGroupIdAnimated(groupId,new FMLinearInterpolator(), new OnFMSwitchGroupListener() {
				@Override
				public void beforeGroupChanged() {
					ThreeMapActivity.this.setRadioButtonEnable(false);
				}
				@Override
				public void afterGroupChanged() {
					ThreeMapActivity.this.setRadioButtonEnable(true);
				}
			});
		}
	}
	
	private void setRadioButtonEnable(final boolean enable) {
		// Disabling every floor button between beforeGroupChanged and afterGroupChanged keeps
		// another floor switch from starting mid-animation. Posting makes the change run on the
		// main thread.
		this.mHandler.post(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mRadioButtons.length; i++) {
					mRadioButtons[i].setEnabled(enable);
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bus_more:
			// A new popup view is built on each click. The list of mode names is read from
			// resources only once.
			selectPopupView = new SelectPopupView(this);
			this.selectPopupView.setSelectListener(this);
			int[] icons={R.drawable.map_t,R.drawable.map_th};
			if (listStr == null) {
				listStr = new ArrayList<>();
				String orderStateArry[] = getResources().getStringArray(R.array.map_type);
				// icons is indexed with the same i, so the map_type array must have no more than
				// two entries.
				for (int i = 0; i < orderStateArry.length; i++) {
					getResources().getDrawable(icons[i]);
					listStr.add(orderStateArry[i]);
				}
			}
			showPopuptWindow(listStr, DisplayUtil.dip2px(this, 28), R.id.bus_more,selectPopupView,icons);

			break;

		default:
			break;
		}

	}
	private void showWarning() {
		// A new dialog is created on each warning. The button listener dismisses the dialog held
		// in the field at the time of the click.
		warnningDialog = MyDialog.createInstance(this);
		warnningDialog.show();
		warnningDialog.setMessage("当前处于2D模式，您无法进行多层显示");
		warnningDialog.setOneVisible();
		warnningDialog.setOneButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				warnningDialog.dismiss();
			}
		});
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Lets the map release its resources when the activity is destroyed.
		if (mFMMap != null) {
			mFMMap.onDestroy();
		}
	}
	/** 显示listView窗口 **/
	protected void showPopuptWindow(List<String> list, int popUpStation,
			int resouceId, SelectPopupView view,int[] icons) {
		view.showFieldNull(list, resouceId, icons);
		// The popup is 150dp wide and focusable. A transparent background together with
		// outside-touchable lets a tap outside dismiss it.
		popupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 150),
				WindowManager.LayoutParams.WRAP_CONTENT, true);
		// 点击其他地方消失
		popupWindow.setOutsideTouchable(true);
		// 设置PopupWindow弹出窗体的背景
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		WindowManager.LayoutParams params = AppManager.getAppManager().currentActivity()
				.getWindow().getAttributes();
		// Dims the current activity's window while the popup is open. The dismiss listener below
		// and closePopupWindow both set alpha back to 1.
		params.alpha = 0.7f;
		AppManager.getAppManager().currentActivity().getWindow()
				.setAttributes(params);
		// 设置弹出的popupWindow显示的位置
		popupWindow.showAsDropDown(selectType, 0, -10);
		// 消失的时候的监听方法
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = AppManager.getAppManager()
						.currentActivity().getWindow().getAttributes();
				params.alpha = 1f;
				AppManager.getAppManager().currentActivity().getWindow()
						.setAttributes(params);
			}
		});
	}

	private void closePopupWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			// The field is cleared so a later call does nothing until the popup is shown again.
			popupWindow = null;
			WindowManager.LayoutParams params = AppManager.getAppManager().currentActivity()
					.getWindow().getAttributes();
			params.alpha = 1f;
			AppManager.getAppManager().currentActivity().getWindow()
					.setAttributes(params);
		}
	}

	/**
	 * 取消
	 */
	@Override
	public void cancelClick() {

	}

	/**
	 * 确定
	 */
	@Override
	public void okClick(int resouceId, int type) {
		// The popup is closed before the chosen mode is applied. Type 0 and type 1 match the order
		// of the map_type string array.
		closePopupWindow();
		switch (resouceId) {
		case R.id.bus_more:

			switch (type) {
			case 0:
				// Before switching to 2D, the map is forced to single-floor display and the
				// checkbox is greyed. With transform false, the checkbox can no longer bring back
				// multi-floor display.
				singleDisplayFloor();
				mGroupControl.setTextColor(0xffb6b6b6);
				mFMMap.setFMViewMode(FMViewMode.FMVIEW_MODE_2D);
				mGroupControl.setText("单层显示");
				transform = false;
				break;
			case 1:
				// Switching back to 3D only restores the colour and the flag. The floor display
				// stays single until the checkbox is toggled.
				mFMMap.setFMViewMode(FMViewMode.FMVIEW_MODE_3D);
				mGroupControl.setTextColor(0xff000000);
				transform = true;
				break;
			default:
				break;
			}

			break;
		}
	}
}
