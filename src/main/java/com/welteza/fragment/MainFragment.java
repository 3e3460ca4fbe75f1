/*
 * Builds the home tab: a looping banner pager, quick-entry tiles, a two-item news list and a
 * flipper line that shows the newest notice and a summary of the environment readings. onCreate
 * and each pull-to-refresh send background tasks 82 (banners), 79 (notices) and 25 (news) through
 * MainService, and each reply comes back to refresh(Message) with msg.what equal to that task
 * number. A notice reply sends task 217, and only the environment reply calls prepareData, which
 * splits the text to fit the flipper width and rebuilds the flipper. The quick-entry tiles are
 * four slots whose codes come from getQuickEntry; toShowEffect draws them and
 * getAppCode/goToActivity open the screen for a code.
 */
package com.welteza.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.welteza.R;
import com.welteza.activity.check.CheckInMainActivity;
import com.welteza.activity.conference.VideoConferenceListActivity;
import com.welteza.activity.guest.GuestListActivity;
import com.welteza.activity.info.ActivityList;
import com.welteza.activity.info.SearchInfoActivity;
import com.welteza.activity.info.ZXDetail;
import com.welteza.activity.life.EnvironmentActivity;
import com.welteza.activity.main.MainActivity;
import com.welteza.activity.mall.StoreListActivity;
import com.welteza.activity.map.ThreeMapActivity;
import com.welteza.activity.meeting.MeetingRoomMainActivity;
import com.welteza.activity.mine.PersonInfoActivity;
import com.welteza.activity.office.OrgBookActivity;
import com.welteza.activity.parking.ParkingApplicationActivity;
import com.welteza.activity.property.ComplaintActivity;
import com.welteza.activity.property.RepairActivity;
import com.welteza.activity.shuttlebus.BusLocation;
import com.welteza.activity.shuttlebus.BusMainActivity;
import com.welteza.adapter.InfoListAdapter;
import com.welteza.adapter.MainPageAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseFragment;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.BannerInfo;
import com.welteza.bean.ConnResult;
import com.welteza.bean.EnvironmentInfo;
import com.welteza.bean.ZxItem;
import com.welteza.constants.Constants;
import com.welteza.widget.CircleView;
import com.welteza.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainFragment extends BaseFragment implements ViewPager.OnPageChangeListener{
	@InjectView(id = R.id.circle)
	private CircleView circle;
	@InjectView(id = R.id.viewPagerContainer)
	private FrameLayout viewPagerContainer;
	@InjectView(id = R.id.main_pager)
	private ViewPager main_pager;
	@InjectView(id = R.id.dtsh_layout)
	private LinearLayout dtshLayout;
	@InjectView(id = R.id.meeting_room_img)
	private LinearLayout mettingRoom;
	@InjectView(id = R.id.btn_guest)
	private LinearLayout attendance;
	@InjectView(id = R.id.property_warranty)
	LinearLayout guest;
	@InjectView(id = R.id.btn_suggestions)
	LinearLayout orgBook;
	@InjectView(id = R.id.scrollView)
	private PullToRefreshScrollView scrollView;
	@InjectView(id = R.id.viewflipper)
	private ViewFlipper viewflipper;
	@InjectView(id = R.id.zx_list)
	ListView zxList;
	@InjectView(id = R.id.system_msg)
	LinearLayout systemMsgs;
	@InjectView(id = R.id.week_foods)
	private LinearLayout weekFoods;
	@InjectView(id = R.id.results_letters)
	private LinearLayout resultsLetters;
	@InjectView(id = R.id.show_more_zx)
	private TextView showMoreZx;
	@InjectView(id = R.id.search_main)
	LinearLayout searchMain;
	// 首页轮播时间间隔
	private static long TIMER = 3000L;
	
	@InjectView(id=R.id.goto_mine)LinearLayout gotoMine;
	private MainPageAdapter adapter;
	/**
	 * Stays null until the first successful banner reply; after that the same list object is
	 * cleared and refilled, and the adapter is only notified.
	 */
	private List<BannerInfo> bannerList;
	/**
	 * The timer and its task are created together in startTimer and cleared together in stopTimer,
	 * so one null check on timer covers both.
	 */
	private Timer timer;
	private TimerTask timerTask;
	@InjectView(id=R.id.first_content)
	private TextView first_content;
	@InjectView(id=R.id.second_content)
	private TextView second_content;
	@InjectView(id=R.id.third_content)
	private TextView third_content;
	@InjectView(id=R.id.fourth_content)
	private TextView fourth_content;
	
	@InjectView(id=R.id.first_pic)
	private ImageView first_pic;
	@InjectView(id=R.id.second_pic)
	private ImageView second_pic;
	@InjectView(id=R.id.third_pic)
	private ImageView third_pic;
	@InjectView(id=R.id.fourth_pic)
	private ImageView fourth_pic;
	/**
	 * Environment summary built in the 217 reply; prepareData measures it and splits it when it is
	 * wider than the flipper.
	 */
	private String environment = "";
	private EnvironmentInfo info;
	
	/**
	 * Notices from the latest 79 reply; a click on any notice line in the flipper opens element 0
	 * of this list.
	 */
	private List<ZxItem> systemMsg;
	/**
	 * Text size in sp that getTextWidth uses, so the measured widths match the flipper's 12 sp
	 * text.
	 */
	private final int TWELVE = 12;
	private Integer id;
	private int titleId;
	InfoListAdapter infoAdapter;
	/**
	 * Backing list of infoAdapter: refresh changes this object in place and then notifies, so it
	 * must never be replaced by another list.
	 */
	ArrayList<ZxItem> list = new ArrayList<ZxItem>();
	ArrayList<ZxItem> listTwo = new ArrayList<ZxItem>();
	private Context context;
	
	/**
	 * Indexed directly by entry code, in parallel with contents, so every code shown in a tile
	 * must be a valid index into both arrays.
	 */
	private int[] pictures = Constants.ORIGINAL;
	private String[] contents = Constants.CONTENT;
	
	/**
	 * The codes for the four quick-entry slots; index 0 to 3 is the slot, and the value is the
	 * code goToActivity switches on.
	 */
	private List appCodeList = new ArrayList();
	private int pushState;
	private List originalList = new ArrayList();
	private String userId;
	private int appCode = 0;
	/**
	 * Kept between calls of getFirstStr, so a call that finds no prefix wider than the limit
	 * returns the value left by an earlier call.
	 */
	private int maxLength;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_main);
		
		//默认获取首页公告
		if (list.isEmpty()) {
			// On first creation the list is empty, so this request is sent here and again by
			// resetAllData at the end of onCreate.
			requestZXLIST();
		}
		
		viewflipper.setAutoStart(true);
		viewflipper.setFlipInterval(2000);
		initAdapterData();
		// The banner area is sized to the full screen width and 0.389 of it in height; for a 1080
		// px wide screen that gives 1080 by 420 px.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Constants.ScreenW, (int) (Constants.ScreenW * 0.389));
		viewPagerContainer.setLayoutParams(lp);
		//下拉刷新
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				resetAllData();
			}
		});
		// The pager is bound with the adapter before any data arrives; the first successful banner
		// reply calls showPager again.
		showPager();
		resetAllData();
	}

	/**
	 * Sends the three requests without waiting; their replies can reach refresh in any order,
	 * since each case updates only its own views.
	 */
	private void resetAllData() {
		homeBannerRequest();
		requestInfoList();
		requestZXLIST();
	}
	
	/**
     * 首页轮播图  
    * 描述:轮播图请求
    */
   private void homeBannerRequest() {
	   	// A failure here, such as missing user info, is only printed, so no banner request is sent
	   	// and the pager keeps its current pages.
	   	try {
		    HashMap<String, Object> map = new HashMap<String, Object>();
		    map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
		    map.put("value", "bannertu");
			MainService.newTask(new Task(82, map));
	   	} catch (Exception e) {
	   		e.printStackTrace();
	   	}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The same rootView is returned each time the view is created; clearing its old parent
		// first lets the container attach it again without an exception for a view that already
		// has a parent.
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeAllViews();
		}
		return rootView;
	}

	/**
	 * Stores the chosen news type in the application object and switches the main tab host to tab
	 * 1, which is expected to read that type.
	 */
	public void getZxType(String string) {
		WorkApplication.getInstance().setZxType(string);
		MainActivity.tabHost.setCurrentTab(1);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.goto_mine:
				openActivity(PersonInfoActivity.class);
				break;
			case R.id.search_main:
				openActivity(SearchInfoActivity.class);
				break;
			case R.id.dtsh_layout:
				getZxType("党团生活");
				break;
			case R.id.results_letters:
				getZxType("业绩快报");
				break;
			case R.id.week_foods:
				getZxType("一周菜品");
				break;
			case R.id.system_msg:
				getZxType("园区通知");
				break;
			case R.id.show_more_zx:
				getZxType("查看更多");
				break;
			// The four tile views map to slots 0 to 3, so this screen opens whatever code is
			// stored at that slot, not a fixed screen.
			case R.id.property_warranty:
				getAppCode(0);
				break;
			case R.id.btn_guest:
				getAppCode(1);
				break;
			case R.id.meeting_room_img:
				getAppCode(2);
				break;
			case R.id.btn_suggestions:
				getAppCode(3);
				break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected void initFragmentView() {
		hideTopBack();
		gotoMine.setVisibility(View.VISIBLE);
		// getQuickEntry must run after the injected views exist, because toShowEffect sets their
		// images and texts right away.
		userId = WorkApplication.getInstance().getUserInfo().getId();
		gotoMine.setOnClickListener(this);
		setHeadTitle("智慧虹园");
		searchMain.setVisibility(View.VISIBLE);
		
		getQuickEntry();
	}

	public void getQuickEntry() {
		// originalList holds just the four default entry codes on every call. They are used whole
		// when neither the push list nor the access list supplies any codes, or when reading them
		// throws.
		pushState=  WorkApplication.getInstance().mSpUtil.getCustomPushState();
		originalList.clear();
		originalList.add(2);
		originalList.add(3);
		originalList.add(4);
		originalList.add(10);
		
		try {
			// Push state 1 with a non-empty pushed list selects that list; otherwise the
			// access-code list is read instead.
			if(pushState == 1 && WorkApplication.getInstance().getAppCodeList().size() > 0){
				appCodeList = WorkApplication.getInstance().getAppCodeList();
				Completion();
			}else{
				//推送关闭或者list长度为0时，读取访问权益列表
				appCodeList = WorkApplication.getInstance().getAppAccessCodeList();
				
				// A null access list throws at size(), and the catch below then falls back to the
				// four default codes.
				if(appCodeList.size() > 0 && appCodeList != null) {
					Completion();
				}else{
					if(appCodeList.size() > 0) {
						appCodeList.clear();
					}
					appCodeList = originalList;
				}
			}
		}catch(Exception e) {
			appCodeList = originalList;
		}
		
		toShowEffect();
	}
	
	/**
	 * Removes repeated codes, then drops from originalList each default already present and
	 * appends the rest, so all four defaults end up in the list and slots 0 to 3 always exist.
	 * Example: [5, 2, 5] becomes [5, 2]; defaults [2, 3, 4, 10] lose 2; the result is [5, 2, 3, 4,
	 * 10].
	 */
	public void Completion() {
		for (int i = 0; i < appCodeList.size(); i++) {
			for (int j = i + 1; j < appCodeList.size(); j++) {
				if (appCodeList.get(i) == appCodeList.get(j)) {
					appCodeList.remove(j);
				}
			}
		}
		for (int i = 0; i < appCodeList.size(); i++) {
			for (int j = 0; j < originalList.size(); j++) {
				if (appCodeList.get(i) == originalList.get(j)) {
					originalList.remove(j);
				}
			}
		}
		if(originalList.size() > 0) {
			for(int i = 0; i < originalList.size(); i++) {
				appCodeList.add(originalList.get(i));
			}
		}
		
	}

	/**
	 * Reads only indexes 0 to 3, so appCodeList must hold at least four codes; each code picks the
	 * matching entry in pictures and contents.
	 */
	public void toShowEffect() {
		first_pic.setImageResource(pictures[(int) appCodeList.get(0)]);
		second_pic.setImageResource(pictures[(int) appCodeList.get(1)]);
		third_pic.setImageResource(pictures[(int) appCodeList.get(2)]);
		fourth_pic.setImageResource(pictures[(int) appCodeList.get(3)]);
		
		first_content.setText(contents[(int) appCodeList.get(0)]);
		second_content.setText(contents[(int) appCodeList.get(1)]);
		third_content.setText(contents[(int) appCodeList.get(2)]);
		fourth_content.setText(contents[(int) appCodeList.get(3)]);
	}
	
	/**
	 * A who value outside 0 to 3 leaves appCode as it was, so the last opened code is opened
	 * again.
	 */
	public void getAppCode(int who) {
		switch (who) {
			case 0:
				appCode = (int) appCodeList.get(0);
				break;
			case 1:
				appCode = (int) appCodeList.get(1);
				break;
			case 2:
				appCode = (int) appCodeList.get(2);
				break;
			case 3:
				appCode = (int) appCodeList.get(3);
				break;
		}
		goToActivity(appCode);
	}
	
	
	/**
	 * Each known code first stores itself with setTouchNum, then opens its screen; codes not
	 * listed, such as 0, 1 or anything above 16, do nothing.
	 */
	public void goToActivity(int code) {
		ConnectivityManager conn = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		conn.getActiveNetworkInfo();
		switch (code) {
		case 2:
			WorkApplication.mSpUtil.setTouchNum(2);
			openActivity(CheckInMainActivity.class);
			break;
		case 3:
			WorkApplication.mSpUtil.setTouchNum(3);
			openActivity(GuestListActivity.class);
			break;
		case 4:
			WorkApplication.mSpUtil.setTouchNum(4);
			openActivity(MeetingRoomMainActivity.class);
			break;
		case 5:
			WorkApplication.mSpUtil.setTouchNum(5);
			openActivity(VideoConferenceListActivity.class);
			break;
		case 6:
			WorkApplication.mSpUtil.setTouchNum(6);
			openActivity(OrgBookActivity.class);
			break;
		case 7:
			WorkApplication.mSpUtil.setTouchNum(7);
			openActivity(RepairActivity.class);
			break;
		case 8:
			WorkApplication.mSpUtil.setTouchNum(8);
			openActivity(ComplaintActivity.class);
			break;
		case 9:
			WorkApplication.mSpUtil.setTouchNum(9);
			openActivity(ParkingApplicationActivity.class);
			break;
		case 10:
			WorkApplication.mSpUtil.setTouchNum(10);
			openActivity(BusMainActivity.class);
			break;
		case 11:
			WorkApplication.mSpUtil.setTouchNum(11);
			openActivity(StoreListActivity.class);
			break;
		// Code 12 opens the same store list as code 11 but adds the extra type 1, so that screen
		// can tell the two entries apart.
		case 12:
			WorkApplication.mSpUtil.setTouchNum(12);
			context = getActivity().getApplicationContext();
			Intent intent = new Intent(context, StoreListActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case 13:
			WorkApplication.mSpUtil.setTouchNum(13);
			openActivity(EnvironmentActivity.class);
			break;
		case 14:
			WorkApplication.mSpUtil.setTouchNum(14);
			openActivity(ActivityList.class);
			break;
		case 15:
			WorkApplication.mSpUtil.setTouchNum(15);
			openActivity(BusLocation.class);
			break;
		case 16:
			WorkApplication.mSpUtil.setTouchNum(16);
			openActivity(ThreeMapActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * Registers this fragment as click handler for the tiles and news links; goto_mine is
	 * registered in initFragmentView instead.
	 */
	@Override
	protected void setOnClickListener() {
		guest.setOnClickListener(this);
		mettingRoom.setOnClickListener(this);
		dtshLayout.setOnClickListener(this);
		attendance.setOnClickListener(this);
		showMoreZx.setOnClickListener(this);
		searchMain.setOnClickListener(this);
		orgBook.setOnClickListener(this);
		systemMsgs.setOnClickListener(this);
		resultsLetters.setOnClickListener(this);
		weekFoods.setOnClickListener(this);
	}

	/**
	 * Can run more than once: the adapter is created only once, but the indicator length and item
	 * 1 are set again each time, so new banner data restarts the pager on its first real page.
	 */
	private void showPager() {
		if(adapter==null)
			adapter = new MainPageAdapter(this);
		main_pager.setAdapter(adapter);
		
		circle.setLength(adapter.getImgCount());
		main_pager.setOffscreenPageLimit(3);// 设置缓存页面
		main_pager.setOnPageChangeListener(this);
		
		// Touches on the container are passed to the pager, so a swipe anywhere in the banner area
		// scrolls it.
		viewPagerContainer.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return main_pager.dispatchTouchEvent(event);
			}
		});
		// Starts at 1 because positions 0 and getCount() - 1 are the wrap pages that
		// onPageSelected jumps away from.
		main_pager.setCurrentItem(1, false);
	}

	@Override
	protected boolean refresh(Message msg) {
		// When the base class does not handle the message, both lists are only redrawn and false
		// is returned; the switch is skipped.
		if (!super.refresh(msg)) {
			infoAdapter.notifyDataSetChanged();
			adapter.notifyDataSetChanged();
			return false;
		}
		switch (msg.what) {
			case 25:
				ConnResult<List<ZxItem>> result = new ConnResult<List<ZxItem>>();
				// With no reply object, an empty ConnResult is used, so the code below still runs
				// and ends the pull-to-refresh.
				if (msg.obj != null) {
					result = (ConnResult<List<ZxItem>>) msg.obj;
				}
				if (result.getResultCode() == 0 && result.getResultObject() != null) {
					list.clear();
					// Only the first two items, or fewer when fewer arrive, are kept for the home
					// list.
					List<ZxItem> items = result.getResultObject();
					// Example: a reply with five items keeps items 0 and 1; a reply with one item
					// keeps just that one.
					for (int i = 0; i < items.size() && i < 2; i++) {
						list.add(items.get(i));
					}
					infoAdapter.notifyDataSetChanged();
					// The list sits inside a scroll view, so its height is set to the sum of its
					// rows to show them all without inner scrolling.
					setListViewHeightBasedOnChildren(zxList);
				} else {
					Constants.commonToast(getContext(), R.string.no_data);
				} 
				infoAdapter.notifyDataSetChanged();
				scrollView.onRefreshComplete();
				break;
			case 82:
				if (msg.obj == null) {
					if (!Constants.NetworkStatus) {
						Constants.commonToast(getActivity(), R.string.network_error);
						return true;
					}
					Constants.commonToast(getActivity(), "连接超时");
					return true;
				}
				ConnResult<List<BannerInfo>> result2 = (ConnResult<List<BannerInfo>>) msg.obj;
				if (result2.getResultCode() == 0) {
					// On the first successful reply the list is handed to the adapter and the
					// pager is rebuilt; if that reply has no data, the empty list still exists, so
					// the next reply goes to the refill branch.
					if (bannerList == null) {
						bannerList = new ArrayList<BannerInfo>();
						if(result2.getResultObject() != null){
							bannerList.addAll(result2.getResultObject());
							adapter.setInfo(bannerList);
							showPager();
						}
						else{
							Constants.commonToast(getActivity(), "网络错误");
						}
					} else {
						bannerList.clear();
						if (result2.getResultObject() != null) {
							bannerList.addAll(result2.getResultObject());
						}
						adapter.notifyDataSetChanged();
					}
				} 
				break;
			case 79:
				
				if (msg.obj == null) {
					if (!Constants.NetworkStatus) {
						Constants.commonToast(getActivity(), R.string.network_error);
						return true;
					}
					Constants.commonToast(getActivity(), "连接超时");
					
					return true;
				}
				ConnResult<List<ZxItem>> systemInfo = (ConnResult<List<ZxItem>>) msg.obj;
				// Only the first notice's title and id are taken; with an empty or failed reply,
				// title keeps its earlier value and falls back to the placeholder when that is
				// empty.
				if (systemInfo.getResultObject() != null && systemInfo.getResultCode() == 0) {
					systemMsg = systemInfo.getResultObject();
					if (systemMsg.size() > 0) {
						title = systemMsg.get(0).getTitle();
						titleId = systemMsg.get(0).getId();
					} 
				}
				if (title.equals("")) {
					title = "暂无数据...";
				}
				// The environment request is sent only from here, so the flipper is rebuilt only
				// after a notice reply with a non-null object.
				getEnvironmentInfo();		
				break;
			case 217:
				if (msg.obj == null) {
					if (!Constants.NetworkStatus) {
						Constants.commonToast(getActivity(), R.string.network_error);
						return true;
					}
					Constants.commonToast(getActivity(), "连接超时");
					return true;
				}
				info = new EnvironmentInfo();
				ConnResult<EnvironmentInfo> result1 = (ConnResult<EnvironmentInfo>) msg.obj;
				// Example: temperature 25, humidity 60 and PM2.5 35 give "今日环境：温度 25 ,  湿度 60 ,
				// PM2.5 35μg/m³".
				if (result1.getResultCode() == 0 && result1.getResultObject() != null) {
					info = result1.getResultObject();
					environment = "";
					try {
						String[] environments = new String[4];
						String[] environmentData = new String[4];
						environments[0] = "今日环境：温度 ";
						environments[1] = "  湿度 ";
						environments[2] = "  PM2.5 ";
						environments[3] = "  CO₂ ";
						environmentData[0] = info.getTemperature() + " ,";
						environmentData[1] = info.getHumidity() + " ,";
						environmentData[2] = info.getPm_two_point_five() + "μg/m³";
						environmentData[3] = info.getCo_two();
						
						for (int i = 0; i < 3; i++) {
							environment += environments[i] + environmentData[i];
						}
						if (environment == null || environment.equals("")) {
							environment = "暂无数据...";
						}
					} catch (Exception e) {
						Constants.commonToast(getActivity(), "获取环境状况失败");
						environment = "暂无数据...";
					}
				} else if (result1.getResultCode() == -4 || result1.getResultCode() == -5) {
					tokenTimeout(result1.getMessage());
				} else {
					Constants.commonToast(getActivity(), result1.getMessage());
				}
				// Runs on every non-null reply, success or not, so the flipper always shows the
				// current title and environment text.
				prepareData();
				break;
		}
		return true;
	}

	/**
	 * Requests page 1 only; the reply is handled by case 25 of refresh.
	 */
	private void requestZXLIST() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pNo", 1);
		MainService.newTask(new Task(25, map));
	}

	/**
	 * The token is read from the stored user info; if that throws, the progress dialog is closed
	 * and no request is sent.
	 */
	public void getEnvironmentInfo() {
		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
			MainService.newTask(new Task(217, map));
		} catch (Exception e) {
			ProgressDialogUtil.dismissDialog();
			e.printStackTrace();
		}
	}

	/**
	 * 设置展示的列表的adapter
	 */
	private void initAdapterData() {
		// The adapter wraps the list field itself, so later changes to list appear after
		// notifyDataSetChanged.
		if (infoAdapter == null) {
			infoAdapter = new InfoListAdapter(getContext(), R.layout.zx_gg_item, list);
		}
		zxList.setAdapter(infoAdapter);
		zxList.setFocusable(false);
		zxList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked item goes to ZXDetail in the bundle under "zxItem"; the map built
				// here is not passed on.
				Bundle bundle = new Bundle();
				HashMap<String, Object> map = new HashMap<String, Object>();
				bundle.putSerializable("zxItem", list.get(position));
				map.put("id", list.get(position).getId());
				map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
				openActivity(ZXDetail.class, bundle);

			}
		});

	}

	/**
	 * Each row is measured with unbounded size specs, and the divider height is added once per
	 * gap. Example: two rows of 120 px with a 2 px divider give 242 px. The adapter must be an
	 * ArrayAdapter or the cast throws.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {
		ArrayAdapter listAdapter = (ArrayAdapter) listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listItem = listAdapter.getView(i, null, listView);

				listItem.measure(0, 0);
				// 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight();
				// 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
			// listView.getDividerHeight()获取子项间分隔符的高度
			// params.height设置ListView完全显示需要的高度
			listView.setLayoutParams(params);
		}
	}

	/**
	 * Requests page 1 of notices; the reply is handled by case 79 of refresh.
	 */
	private void requestInfoList() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pNo", 1);
		MainService.newTask(new Task(79, map));
	}

	/**
	 * The newest notice title and its flipper lines, filled by the 79 reply and by prepareData.
	 */
	private String title = "";
	private String[] systemMsgStr = null;
	private Integer[] ids = null;

	/**
	 * 循环展示消息动画
	 * 
	 * @param contentArray
	 *            消息内容数组
	 */
	private void initViewflipper(String[] contentArray, Integer[] ids) {
		if (contentArray != null) {
			// 移除旧的消息视图
			viewflipper.removeAllViews();
			for (int i = 0; i < ids.length; i++) {
				View v = LayoutInflater.from(getActivity()).inflate(R.layout.main_view_filper, null);
				final TextView content = (TextView) v.findViewById(R.id.content);
				content.setText(contentArray[i]);
				content.setTag(ids[i]);
				
				viewflipper.addView(v);
				content.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Tag 0 marks an environment line and opens the environment screen; any
						// other tag opens the first notice, whichever notice line was clicked.
						if ((Integer) arg0.getTag() == 0) {
							openActivity(EnvironmentActivity.class);
						} else {
							try {
								Bundle bundle = new Bundle();
								HashMap<String, Object> map = new HashMap<String, Object>();
								if(systemMsg != null && systemMsg.size() > 0){
									bundle.putSerializable("zxItem", systemMsg.get(0));
									map.put("id", id);
									map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
									openActivity(ZXDetail.class, bundle);
								}
							} catch (Exception e) {
								Constants.commonToast(getActivity(), "加载失败！");
								e.printStackTrace();
							}
						}
					}
				});
			}
			viewflipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_from_down_in));
			viewflipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_from_up_out));
			// Flipping starts only when auto start was enabled in onCreate and it is not already
			// running, so a rebuild does not restart it.
			if (viewflipper.isAutoStart() && !viewflipper.isFlipping()) {
				viewflipper.startFlipping();
				// 使用自定义的控制逻辑 启动自动播放
			}
		} else {
			View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.main_view_filper, null);
			((TextView) convertView.findViewById(R.id.content)).setText("暂无消息！");
			viewflipper.addView(convertView);
		}
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int p) {
		if (p == 0) {
			main_pager.setCurrentItem(adapter.getCount() - 2, false);
		} else if (p == adapter.getCount() - 1) {
			main_pager.setCurrentItem(1, false);
		}
		circle.setSelected(adapter.getIFromPosition(p));
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	/**
	 * Can be called when no timer is running; the fields are cleared so the next startTimer starts
	 * fresh.
	 */
	private void stopTimer() {
		if (timer != null) {
			timerTask.cancel();
			timer.cancel();
			timerTask = null;
			timer = null;
		}
	}

	/**
	 * Always stops the old timer first, so only one timer runs. Every 3000 ms it moves the pager
	 * one page forward, posted to the UI thread because TimerTask runs on the timer's own thread
	 * and views may only change on the UI thread.
	 */
	private void startTimer() {
		stopTimer();
		timer = new Timer();
		timerTask = new TimerTask() {

			@Override
			public void run() {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						main_pager.setCurrentItem(main_pager.getCurrentItem() + 1, true);
					}
				});
			}
		};
		timer.schedule(timerTask, TIMER, TIMER);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (viewPagerContainer != null) {
			viewPagerContainer.invalidate();
		}
		startTimer();
	}

	@Override
	public void onDestroy() {
		// Stops the timer so no task tries to move the pager after the fragment is destroyed.
		super.onDestroy();
		stopTimer();
	}
	
	/**
	 * textSize is in sp and is scaled by the display's scaledDensity before measuring; for example
	 * 12 sp at scaledDensity 2.0 measures with a 24 px paint.
	 */
	public float getTextWidth(Context ctx, String text, int textSize){
	    TextPaint paint = new TextPaint();
	    float scaledDensity=ctx.getResources().getDisplayMetrics().scaledDensity;
	    paint.setTextSize(textSize*scaledDensity);
	    return paint.measureText(text);
	}
	
	/**
	 * Measures longer prefixes until one is wider than maxShow, then backs off three characters.
	 * Example: if the first too-wide prefix is 20 characters, 17 is returned; a result below zero
	 * becomes 0.
	 */
	public int getFirstStr(String title, float maxShow) {
		for (int i = 0; i < title.length(); i++) {
            float wid = getTextWidth(getActivity(),title.substring(0,i), TWELVE);
            if (wid > maxShow) {
               maxLength = i - 3;
               break;
            }
        }
		return maxLength > 0 ? maxLength : 0;
	}
	
	/**
	 * Each of title and environment gets one flipper line if it fits the flipper width, or two
	 * pieces split by getFirstStr if not, giving two to four lines. Title pieces carry titleId and
	 * environment pieces carry 0, which decides the screen a click opens. Before the flipper is
	 * laid out its width is 0, so any non-empty text is split.
	 */
	public void prepareData() {
		float maxShow = viewflipper.getWidth();
		float textWidthe = getTextWidth(getActivity(), environment, TWELVE);
		float textWidtht = getTextWidth(getActivity(), title, TWELVE);
		if (textWidtht <= maxShow) {
			if (textWidthe <= maxShow) {
				systemMsgStr = new String[2];
				ids = new Integer[2];
				 systemMsgStr[0] = title;
			     ids[0] = titleId;
			     systemMsgStr[1] = environment;
			     ids[1] = 0;
			} else {
				systemMsgStr = new String[3];
				ids = new Integer[3];
				
				systemMsgStr[0] = title;
				ids[0] = titleId;
				int firstSituation = getFirstStr(environment, maxShow);
				systemMsgStr[1] = environment.substring(0, firstSituation);
				systemMsgStr[2] = environment.substring(firstSituation, environment.length());
				ids[1] = 0;ids[2] = 0;
			}
		} else {
			if (textWidthe <= maxShow) {
				systemMsgStr = new String[3];
				ids = new Integer[3];
				int secondSituation = getFirstStr(title, maxShow);
				systemMsgStr[0] = title.substring(0, secondSituation);
				systemMsgStr[1] = title.substring(secondSituation, title.length());
				ids[0] = titleId;ids[1] = titleId;
				systemMsgStr[2] = environment;
				ids[2] = 0;
			} else {
				systemMsgStr = new String[4];
				ids = new Integer[4];
				
				int thirdSituation = getFirstStr(title, maxShow);
				int fourthSituation = getFirstStr(environment, maxShow);
				systemMsgStr[0] = title.substring(0, thirdSituation);
				systemMsgStr[1] = title.substring(thirdSituation, title.length());
				ids[0] = titleId;ids[1] = titleId;
				systemMsgStr[2] = environment.substring(0, fourthSituation);
				systemMsgStr[3] = environment.substring(fourthSituation, environment.length());
				ids[2] = 0;ids[3] = 0;
			}
		}
		initViewflipper(systemMsgStr, ids);
	}
}
