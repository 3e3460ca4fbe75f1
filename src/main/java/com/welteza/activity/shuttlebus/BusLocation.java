/*
 * Shows a shuttle-bus line on a Baidu map, with the user's own position and live bus positions
 * refreshed every ten seconds. onCreate queues task 218 for the list of lines. Its reply, handled
 * in refresh, fills busList, busNames and idNamesMap, and then setId picks the current line id.
 * showBusLineAndLocation then queues task 127 for the line's points and starts a Timer that queues
 * task 128 for bus positions. The 127 reply draws the route and groups stations by coordinate for
 * the marker popups. Each 128 reply replaces the previous bus markers, and choosing another line
 * clears the map and restarts this cycle.
 */
package com.welteza.activity.shuttlebus;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.welteza.R;
import com.welteza.adapter.BusStationPopUpAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.BusLine;
import com.welteza.bean.BusList;
import com.welteza.bean.BusListInfo;
import com.welteza.bean.BusStateInfo;
import com.welteza.bean.ConnResult;
import com.welteza.callback.ListDialogListener;
import com.welteza.constants.Constants;
import com.welteza.utils.DrivingRouteOverlay;
import com.welteza.utils.StringUtil;
import com.welteza.widget.ListDialogUtil;
import com.welteza.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Of the route-plan callbacks, only the driving result does anything, since showBusLine only
 * issues driving searches.
 */
public class BusLocation extends BaseActivity implements
		OnGetRoutePlanResultListener {

	/**
	 * 公交站点popupwindow显示的公交线路条数
	 */
	private static final int STATION_POPUP_LINE_NUM = 2;

	private BaiduMap mBaiduMap;
	@InjectView(id = R.id.bmapView)
	MapView mMapView;
	@InjectView(id = R.id.title_bus)
	TextView titleTextView;
	@InjectView(id = R.id.bus_more)
	private LinearLayout busType;

	/**
	 * 定位SDK的核心类
	 */
	private LocationClient locationClient = null;
	/**
	 * 是否是首次定位
	 */
	private boolean isLoc;
	/**
	 * 一条公交线标注点的List
	 */
	private List<BusLine> busLineList;
	/**
	 * 所有公交线标注点的Map
	 */
	private Map<String, List<BusLine>> latlngBusLineMapAll;
	/**
	 * List装载公交车标注点
	 */
	private List<BusLine> buslocations;

	/**
	 * Markers for the buses from the latest 128 reply, kept so the next reply can remove them
	 * before adding new ones.
	 */
	List<Marker> busMarkers;

	/**
	 * 搜索相关
	 */
	private RoutePlanSearch mSearch = null;

	/**
	 * 站点弹出窗口的适配器
	 */
	private BusStationPopUpAdapter adapter;

	// 下拉列表数据
	private List<BusListInfo> busList;
	private List<String> busNames;
	/**
	 * Set from the state info in the 218 reply; setId uses it when the intent carries no usable
	 * "detailId".
	 */
	private String appliedId;// 申请的班车线路id，未传入线路id时使用
	/**
	 * Maps line id to bus number, filled from the 218 reply and used to build the "号班车" title.
	 */
	private Map<String, String> idNamesMap = new HashMap<String, String>();

	/**
	 * Current line id, sent as "busLineId" by both the 127 and 128 requests, so it must be set
	 * before showBusLineAndLocation runs.
	 */
	private String id;
	private String num;

	/**
	 * Polling timer; it is cancelled and replaced each time the user picks another line, and
	 * cancelled in onDestroy.
	 */
	private Timer mTimer;
	private TimerTask mTimerTask;

	private static final int REFREASH = 10;
	private static final int UPDATE_TIME = 3000;

	/**
	 * Read by MyDrivingRouteOverlay; while false, both start and end marker getters return null.
	 */
	boolean useDefaultIcon = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_location);
		titleTextView.setVisibility(View.VISIBLE);
		busType.setVisibility(View.VISIBLE);
		isLoc = false;
		busMarkers = new ArrayList<Marker>();
		// The line list comes back asynchronously through refresh case 218, and everything
		// line-specific waits for that reply.
		requestBusList();
		// 获取地图控件引用
		mBaiduMap = mMapView.getMap();
		// 初始化搜索模块，注册事件监听
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);

		/**
		 * 注册标注点击事件监听
		 */
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// maker地图上maker点上面弹出窗口显示信息
				LatLng ll = marker.getPosition();
				// The key is latitude and longitude joined with no separator, the same way refresh
				// case 127 builds it, so both must change together; e.g. 31.2 and 121.5 give
				// "31.2121.5".
				String location = String.valueOf(ll.latitude)
						+ String.valueOf(ll.longitude);
				List<BusLine> busLines = null;
				if (latlngBusLineMapAll != null && latlngBusLineMapAll.size() > 0) {
					busLines = latlngBusLineMapAll.get(location);
				}
				if (busLines != null && busLines.size() > 0) {
					adapter = new BusStationPopUpAdapter(busLines,
							BusLocation.this);
					View view = LayoutInflater.from(BusLocation.this).inflate(
							R.layout.bus_station_popup, null);
					ListView listView = (ListView) view.findViewById(R.id.info);
					TextView stationNametTextView = (TextView) view
							.findViewById(R.id.station_name);
					stationNametTextView.setText(busLines.get(0)
							.getStationNameString());
					listView.setAdapter(adapter);
					// Caps the popup list at STATION_POPUP_LINE_NUM rows; any further lines scroll
					// inside the list.
					setListViewHeight(listView);

					// The -10 y offset places the popup just above the marker's position.
					InfoWindow mInfoWindow = new InfoWindow(view, ll, -10);
					mBaiduMap.showInfoWindow(mInfoWindow);
				}
				return false;
			}
		});

		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}

			@Override
			public void onMapClick(LatLng arg0) {
				// Tapping empty map closes any open station popup.
				mBaiduMap.hideInfoWindow();
			}
		});

	}

	/**
	 * 设置班线id
	 */
	private void setId() {
		// Line id precedence: the intent's "detailId", then appliedId from the 218 reply, then the
		// first entry of busList.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			id = bundle.getString("detailId");
			if (StringUtil.isNotNull(id)) {
				num = idNamesMap.get(id);
			}
		}
		if (StringUtil.isNull(id)) {
			if (StringUtil.isNotNull(appliedId)) {
				id = appliedId;
				num = idNamesMap.get(id);
			} else {
				// setId runs only from case 218 after busList has been checked non-empty, so index
				// 0 exists here.
				id = busList.get(0).getId();
				num = idNamesMap.get(id);
			}
		}
		titleTextView.setText(num + "号班车");
		showBusLineAndLocation();
	}

	/**
	 * 请求班次线路
	 */
	private void showBusLineAndLocation() {
		// The dialog is dismissed later by showBusLine, by a failed 127 reply, or by any 128
		// reply.
		ProgressDialogUtil.showMsgDialog(this);
		// 班车线路
		requestBusLine(id);
		// 班车定时任务
		initLoop();
	}

	/**
	 * 显示公交线
	 */
	private void showBusLine() {
		List<PlanNode> planNodes = new ArrayList<PlanNode>();
		List<LatLng> points = new ArrayList<LatLng>();
		// Every point becomes a route node and a polyline vertex, but only points flagged as
		// stations get a bus_station marker.
		for (int i = 0; i < busLineList.size(); i++) {
			BusLine busLine = busLineList.get(i);
			LatLng p = new LatLng(busLine.getLatitude(), busLine.getLongitude());
			planNodes.add(PlanNode.withLocation(p));
			points.add(p);
			if (busLine.isStation()) {
				showLocation(busLine.getLatitude(), busLine.getLongitude(),
						R.drawable.bus_station, busLine.getStationNameString());
			}
		}
		// 少于30个点时进行驾车路线规划，否则直接画线
		int pointSize = points.size();
		// With 2 to 29 points, a driving search runs from the first node to the last, passing the
		// middle ones. For example, 5 points give from index 0, passBy 1 to 3, and to 4. With 30
		// or more, a straight polyline is drawn instead. With a single point, only its station
		// marker (if any) appears.
		if (pointSize > 1 && pointSize < 30) {
			mSearch.drivingSearch(new DrivingRoutePlanOption().policy(
					DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST)
					.from(planNodes.get(0))
					.passBy(planNodes.subList(1, planNodes.size() - 1))
					.to(planNodes.get(planNodes.size() - 1)));
		} else if (pointSize >= 30) {
			drawLine(points);
		}

		// Dismissed right after the search is queued, so the route can appear after the dialog has
		// closed.
		ProgressDialogUtil.dismissDialog();
	}

	/**
	 * 在地图上添加标注并返回Marker
	 */
	private Marker showLocation(double latitude, double longitude, int pic,
			String name) {
		// 定义Maker坐标点
		LatLng point = new LatLng(latitude, longitude);
		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(pic);
		// 创建Bundle扩展信息参数
		Bundle bundle = new Bundle();
		// The label is stored in the marker's extra info under "name"; station markers get the
		// station name, and bus markers get the BusLine's toString.
		bundle.putString("name", name);
		// 创建OverlayOptions属性
		OverlayOptions option = new MarkerOptions().position(point)
				.anchor(0.5f, 0.5f).perspective(false).icon(bitmap).extraInfo(bundle);
		// 在地图上添加Marker，并显示
		Marker marker = (Marker) mBaiduMap.addOverlay(option);
		return marker;
	}

	/**
	 * 获取定位信息
	 */
	private void showMyLocation() {
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll is Baidu's latitude/longitude system, matching the coordinates given to LatLng
		// elsewhere in this activity.
		option.setCoorType("bd09ll");// 设置坐标类型
		option.setIsNeedAddress(true);
		option.setProdName("shuttlebus");
		// A location fix every 3000 ms; each fix goes to navigateTo.
		option.setScanSpan(3000);
		// 不开启缓存
		option.disableCache(true);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new BDLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location != null)
					navigateTo(location);
			}
		});
		locationClient.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.bus_more:
			if (busNames == null || busNames.size() == 0) {
				return;
			}
			// Nothing opens until case 218 has filled busNames.
			ListDialogUtil.showMsgDialog("选择路线", busNames, this,
					new ListDialogListener() {

						@Override
						public void click(int position) {
							ListDialogUtil.dismissDialog();
							// The position indexes busList directly, because busNames was built
							// from busList in the same order in case 218.
							id = busList.get(position).getId();
							titleTextView.setText(idNamesMap.get(id) + "号班车");
							// Clearing the map removes the old route, stations and buses.
							// Cancelling the timer stops polling for the old id before a new timer
							// starts.
							mBaiduMap.clear();
							if (mTimer != null) {
								mTimer.cancel();
							}
							showBusLineAndLocation();
						}
					});
			break;
		default:
			break;
		}

	}

	@Override
	protected void initView() {
		showTopBack();
		hideTopTitle();
		// 获取地图控件引用
		mBaiduMap = mMapView.getMap();
		// Location display must be on for the setMyLocationData calls in navigateTo to show a dot.
		mBaiduMap.setMyLocationEnabled(true);
		showMyLocation();
	}

	@Override
	protected void setOnClickListener() {
		busType.setOnClickListener(this);
	}

	@Override
	protected boolean refresh(Message msg) {
		// Messages are handled here only when the base class's refresh returns true.
		if (!super.refresh(msg)) {
			return false;
		}
		switch (msg.what) {
		case 127:// 请求班车线路
			// A null reply means no response: "连接超时" when the network flag is on, otherwise the
			// network error string.
			if (msg.obj == null) {
				ProgressDialogUtil.dismissDialog();
				if (Constants.NetworkStatus) {
					Constants.commonToast(BusLocation.this, "连接超时");
				} else {
					Constants.commonToast(BusLocation.this,
							R.string.network_error);
				}
				return true;
			}
			@SuppressWarnings("unchecked")
			ConnResult<List<BusLine>> buslineResult = (ConnResult<List<BusLine>>) msg.obj;
			if (buslineResult.getResultCode() == 0) {
				busLineList = buslineResult.getResultObject();
				// Rebuilt on each 127 reply, so popups only reflect the current line.
				latlngBusLineMapAll = new HashMap<String, List<BusLine>>();
				if (busLineList != null && busLineList.size() > 0) {
					// 展示线路
					showBusLine();
					// Groups station points by coordinate key, so one marker tap can list every
					// line entry sharing that spot; the popup title comes from the first entry.
					for (BusLine busLine : busLineList) {
						if (busLine.isStation()) {
							String busLatLng = String.valueOf(busLine
									.getLatitude())
									+ String.valueOf(busLine.getLongitude());
							List<BusLine> busLines = latlngBusLineMapAll
									.get(busLatLng);
							if (busLines == null || busLines.size() == 0) {
								busLines = new ArrayList<BusLine>();
							}
							busLines.add(busLine);
							latlngBusLineMapAll.put(busLatLng, busLines);
						}
					}

				}
			} else {
				ProgressDialogUtil.dismissDialog();
				Constants.commonToast(BusLocation.this,
						buslineResult.getMessage());
			}
			break;
		case 128:// 请求公交车位
			// Dismissed unconditionally because this reply also ends the first load of a line.
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (Constants.NetworkStatus) {
					Constants.commonToast(BusLocation.this, "连接超时");
				} else {
					Constants.commonToast(BusLocation.this,
							R.string.network_error);
				}
				return true;
			}
			// 显示实时公交车
			@SuppressWarnings("unchecked")
			ConnResult<List<BusLine>> result = (ConnResult<List<BusLine>>) msg.obj;
			if (result.getResultCode() == 0) {
				buslocations = result.getResultObject();
				if (buslocations != null) {
					// Old bus markers are removed individually instead of calling clear, which
					// keeps the route and station overlays.
					for (Marker marker : busMarkers) {
						if (marker != null) {
							marker.remove();
						}
					}
					busMarkers.clear();
					for (BusLine buslocation : buslocations) {
						Marker marker = showLocation(buslocation.getLatitude(),
								buslocation.getLongitude(),
								R.drawable.icon_marka, buslocation.toString());
						busMarkers.add(marker);
					}
				}
			} else {
				Constants.commonToast(BusLocation.this, result.getMessage());
			}
			break;
		case 218:
			if (msg.obj == null) {
				ProgressDialogUtil.dismissDialog();
				break;
			}
			@SuppressWarnings("unchecked")
			ConnResult<BusList> resultBusList = (ConnResult<BusList>) msg.obj;
			if (resultBusList.getResultCode() == 0) {
				busList = resultBusList.getResultObject().getBusListInfo();
				BusStateInfo busStateInfo = resultBusList.getResultObject()
						.getStateInfo();
				busNames = new ArrayList<String>();
				// With an empty list, setId is not called, so no line, title or polling is
				// started.
				if (busList != null && busList.size() > 0) {
					for (BusListInfo busListInfo : busList) {
						busNames.add(busListInfo.getNumber() + "号班车");
						idNamesMap.put(busListInfo.getId(),
								busListInfo.getNumber());
					}
					if (busStateInfo != null) {
						// Only taken when the reply includes state info; otherwise appliedId keeps
						// its previous value.
						appliedId = busStateInfo.getLineId();
					}
					setId();
				}
			} else {
				Constants.commonToast(BusLocation.this,
						resultBusList.getMessage());
			}
			break;
		}
		return true;
	}

	/**
	 * 移动到当前位置
	 */
	private void navigateTo(BDLocation location) {
		if (location != null) {
			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());
			// Only the first fix centres the map at zoom 16, so later fixes move the location dot
			// without pulling the user's view back.
			if (!isLoc) {
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll,
						16.0f);
				mBaiduMap.setMapStatus(u);
				isLoc = true;
			}
			// 设置定位数据
			MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
			locationBuilder.latitude(location.getLatitude());
			locationBuilder.longitude(location.getLongitude());
			MyLocationData locationData = locationBuilder.build();
			mBaiduMap.setMyLocationData(locationData);
		}
	}

	/**
	 * 请求班车位置
	 */
	private void requestBusNow() {
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("busLineId", id);
		MainService.newTask(new Task(128, paramMap));
	}

	private void requestBusLine(String id) {
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("busLineId", id);
		MainService.newTask(new Task(127, paramMap));
	}

	private void initLoop() {
		// 构造定时任务
		mTimer = new Timer();

		// run executes on the Timer's background thread; requestBusNow only queues a task, and the
		// reply comes back through refresh.
		mTimerTask = new TimerTask() {
			public void run() {
				requestBusNow();
				Log.v("---", "循环");
			}
		};
		// First request at once, then one every 10000 ms until cancelled.
		mTimer.schedule(mTimerTask, 0, 10000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops polling so that no further 128 tasks are queued after the activity is gone.
		if (mTimer != null) {
			mTimer.cancel();
		}
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		if (mBaiduMap != null) {
			mBaiduMap.setMyLocationEnabled(false);
		}
		// The location client is stopped only if it was started; it is created in showMyLocation.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			locationClient = null;
		}
	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult arg0) {

	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// Any missing or failed result, including ambiguous addresses, shows "抱歉，未找到结果" and
		// returns here.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
			// From now on, marker taps go to the route overlay instead of the station-popup
			// listener set in onCreate.
			mBaiduMap.setOnMarkerClickListener(overlay);
			// Only the first returned route line is drawn, and the map zooms to fit it.
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetIndoorRouteResult(IndoorRouteResult arg0) {

	}

	@Override
	public void onGetMassTransitRouteResult(MassTransitRouteResult arg0) {

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult arg0) {

	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult arg0) {

	}

	/**
	 * 定制RouteOverly
	 */
	private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

		public MyDrivingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory
						.fromResource(R.drawable.icon_st);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (useDefaultIcon) {
				return BitmapDescriptorFactory
						.fromResource(R.drawable.icon_en);
			}
			return null;
		}

	}

	private void requestBusList() {
		try {
			ProgressDialogUtil.showMsgDialog(this);
			HashMap<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("pNo", 1);
			MainService.newTask(new Task(218, paramMap));
		} catch (Exception e) {
			ProgressDialogUtil.dismissDialog();
			e.printStackTrace();
		}
	}

	/**
	 * Sets the list height to the measured height of at most STATION_POPUP_LINE_NUM rows plus the
	 * dividers between them.
	 */
	public void setListViewHeight(ListView listView) {
		int lineNumi;
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			if (listAdapter.getCount() > STATION_POPUP_LINE_NUM) {
				lineNumi = STATION_POPUP_LINE_NUM;
			} else {
				lineNumi = listAdapter.getCount();
			}
			for (int i = 0; i < lineNumi; i++) {
				View listItem = listAdapter.getView(i, null, listView);
				// measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
				// natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Example: three rows of 40 px with a 1 px divider give lineNumi 2 and a height of 80
			// + 1 × 1 = 81 px.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (lineNumi - 1));
			listView.setLayoutParams(params);
		}
	}

	/**
	 * 画线
	 * 
	 * @param points
	 */
	public void drawLine(List<LatLng> points) {
		// A 7 px wide polyline through the points in order; 0xff497ef8 is a fully opaque ARGB
		// colour.
		OverlayOptions ooPolyline = new PolylineOptions().width(7)
				.points(points).color(0xff497ef8);
		mBaiduMap.addOverlay(ooPolyline);
	}

}
