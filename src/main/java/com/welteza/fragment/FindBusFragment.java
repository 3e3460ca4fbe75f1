/*
 * Shows every shuttle bus line on a Baidu map. requestBusLine queues task 221, and refresh takes
 * its reply, groups the returned points by coordinate (stations) and by line ID, drops one marker
 * per station and then draws each line on a worker thread. showBusLine stores each line's bus
 * number and end stops under a start/end key, then either sends a driving search, whose answer
 * reaches onGetDrivingRouteResult, or draws straight through the stops; drawLine later looks that
 * key up to choose the colour. A long press offers to show only the lines nearest that point,
 * tapping a station marker lists the lines stopping there, and the location client centres the map
 * on the first fix.
 */
package com.welteza.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.welteza.R;
import com.welteza.adapter.BusStationPopUpAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseFragment;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.BusLine;
import com.welteza.bean.ConnResult;
import com.welteza.constants.Constants;
import com.welteza.widget.MyDialog;
import com.welteza.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FindBusFragment extends BaseFragment implements OnGetRoutePlanResultListener{
	@InjectView(id = R.id.bmapView)
	MapView mMapView;
	private RoutePlanSearch mSearch = null;
	private BusStationPopUpAdapter adapter;
	private List<BusLine> busLineListAll;
	// 经纬度相同的站点
	private Map<String, List<BusLine>> latlngBusLineMapAll;
	// 根据线路ID区分线路
	Map<String, List<BusLine>> idLineMap;
	private BaiduMap mBaidumap;
	@InjectView(id = R.id.refreash)
	ImageView refreash;
	private Context applicationContext;
	/**
	 * Line colours, picked in drawLine by bus number modulo the 19 entries; bus 21 gives 21 % 19 =
	 * 2, the third entry. Some colours appear twice, so different bus numbers can share a colour.
	 */
	private int[] busColors = { 0xffa8353a, 0xff004a88, 0xff008996, 0xffb78500,
			0xff94d600, 0xff008fbf, 0xfff6da40, 0xffcc9a8e, 0xff673278,
			0xff6ba53a, 0xffa8353a, 0xffde85bb, 0xff008996, 0xffdc6016,
			0xffa65a2a, 0xffdc6016, 0xffd6006e, 0xffe1261c, 0xffa292b3 };
			/**
			 * Becomes true once the map has been centred on the first location fix, so later fixes
			 * only move the location dot.
			 */
			private boolean isLoc;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated view is kept across calls; if it still sits in an earlier parent, that
		// parent is emptied so the view can be attached again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.bus_find, container, false);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeAllViews();
		}
		return rootView;
	}
	
	

	@Override
	protected void initFragmentView() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_find);
		isLoc = false;
		// The lines are only requested here; their markers and routes are drawn later, when
		// refresh handles the task 221 reply.
		requestBusLine();
		setLocationManager();
		mBaidumap = mMapView.getMap();
		mSearch = RoutePlanSearch.newInstance();
		// Driving-route answers for every search sent from showBusLine come back to
		// onGetDrivingRouteResult through this listener.
		mSearch.setOnGetRoutePlanResultListener(this);
		mBaidumap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
			private LatLng clickLatLng;

			@Override
			public void onMapLongClick(LatLng latLng) {
				// Held in the listener so the confirm button works on the point of the latest long
				// press.
				clickLatLng = latLng;
				// 在点击点显示一个红色标记
				putRedPin(clickLatLng);
				dialog = MyDialog.createInstance(getActivity());
				dialog.show();
				dialog.setMessage("是否搜索此地点附近班车线路？");
				dialog.setPositiveButton(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (clickLatLng != null) {
							searchNearestLine(clickLatLng);
						} else {
							Constants.commonToast(getActivity(), "未获取到经纬度");
						}
						dialog.dismiss();
					}
				});
				dialog.setCancelButton(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				
				
			}
		});
		
		mBaidumap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				LatLng ll = marker.getPosition();
				// Built the same latitude-then-longitude way refresh groups stations, so a station
				// marker finds the lines stopping there; a marker whose position matches no
				// station key opens no popup.
				String location = String.valueOf(ll.latitude) + String.valueOf(ll.longitude);
				List<BusLine> busLines = null;
				if (latlngBusLineMapAll != null && latlngBusLineMapAll.size() > 0) {
					busLines = latlngBusLineMapAll.get(location);
				}
				if (busLines != null && busLines.size() > 0) {
					adapter = new BusStationPopUpAdapter(busLines, getActivity());
					View view = LayoutInflater.from(getActivity()).inflate(R.layout.bus_station_popup, null);
					ListView listView = (ListView) view.findViewById(R.id.info);
					TextView stationNametTextView = (TextView) view.findViewById(R.id.station_name);
					// All entries in the list share this coordinate, so the first one supplies the
					// station name.
					stationNametTextView.setText(busLines.get(0).getStationNameString());
					listView.setAdapter(adapter);
					// Caps the popup list at two visible rows before it goes into the info window,
					// placed with a -10 y offset from the marker.
					setListViewHeight(listView);
					InfoWindow mInfoWindow = new InfoWindow(view, ll, -10);
					mBaidumap.showInfoWindow(mInfoWindow);
				}
				
				return false;
			}
		});
		
		mBaidumap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			
			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				return false;
			}
			
			@Override
			public void onMapClick(LatLng latLng) {
				// Any plain tap on the map closes an open station popup.
				mBaidumap.hideInfoWindow();
				
			}
		});

	}
	
	


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refreash:
			Log.d("班车线", busNumberMap.toString());
			// Overlays and both key maps are emptied before reloading, and isShow is reset so a
			// failed route search can show its toast again in the new round.
			mBaidumap.clear();
			busNumberMap.clear();
			keyEndsMap.clear();
			isShow = false;
			requestBusLine();
			break;
		default:
			break;
		}

	}

	@Override
	protected void setOnClickListener() {
		refreash.setOnClickListener(this);
	}

	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg)) {
			return false;
		}
		switch (msg.what) {
		// 221 is the task ID queued by requestBusLine; a null object means no reply, told apart as
		// no network or timeout by the global network flag.
		case 221:
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(getActivity(), R.string.network_error);
				} else {
					Constants.commonToast(getActivity(), "连接超时");
				}
			} else {
				@SuppressWarnings("unchecked")
				ConnResult<List<BusLine>> result = (ConnResult<List<BusLine>>) msg.obj;
				// -4 and -5 go to tokenTimeout and stop here, 0 is success, and any other code
				// only closes the progress dialog.
				if (result.getResultCode() == -4
						|| result.getResultCode() == -5) {
					tokenTimeout(result.getMessage());
					return false;
				} else if (result.getResultCode() == 0) {
					// Both maps are rebuilt on each successful reply, so lines from an earlier
					// load are not kept.
					idLineMap = new HashMap<>();	
					latlngBusLineMapAll = new HashMap<>();
					// 获取获取到的班车线路上面的所有站点经纬度包装类
					busLineListAll = result.getResultObject();
					if (busLineListAll != null && busLineListAll.size() > 0) {
						
						for (BusLine busLine : busLineListAll) {
							// 线路上面每个点都不能错过，同时使用经纬度把站点区分出来，以便地图标签使用
							if (busLine.isStation()) {
								String busLatLng = String.valueOf(busLine
										.getLatitude())
										+ String.valueOf(busLine.getLongitude());
								List<BusLine> busLines = latlngBusLineMapAll
										.get(busLatLng);
								if (busLines == null || busLines.size() == 0) {
									busLines = new ArrayList<>();
									latlngBusLineMapAll.put(busLatLng, busLines);
								}
								busLines.add(busLine);
							}

							List<BusLine> list = idLineMap.get(busLine
									.getBusLineId());
							if (list == null || list.size() == 0) {
								list = new ArrayList<>();
								idLineMap.put(busLine.getBusLineId(), list);
							}
							list.add(busLine);
						}

						if (latlngBusLineMapAll != null
								&& latlngBusLineMapAll.size() > 0) {
							// One marker per distinct coordinate: a stop served by several lines
							// is marked once, at the first entry's position.
							Iterator<Map.Entry<String, List<BusLine>>> it = latlngBusLineMapAll
									.entrySet().iterator();
							while (it.hasNext()) {
								Map.Entry<String, List<BusLine>> e = it.next();
								List<BusLine> busLines = e.getValue();
								showLocation(busLines.get(0));
							}
						}
						
						// Lines are drawn one after another off the UI thread so the driving
						// searches can be spaced out by the sleep below.
						Thread thread = new Thread(new Runnable() {
							
							@Override
							public void run() {
								if (idLineMap != null
										&& idLineMap.size() > 0) {
									Iterator<Map.Entry<String, List<BusLine>>> it = idLineMap
											.entrySet().iterator();
									while (it.hasNext()) {
										int pointSize = 0;
										Map.Entry e = it.next();
										Log.d("班车", e.getKey().toString());
										List<BusLine> busLines = (List<BusLine>) e
												.getValue();

										try {
											// Ordering by sort value makes the first and last
											// points the line's ends and the pass-by points follow
											// the route; the key built in showBusLine depends on
											// this order.
											Collections.sort(busLines,
													comparatorSort);
											idLineMap.put((String) e.getKey(),
													busLines);
											pointSize = showBusLine((List<BusLine>) e
													.getValue());
										} catch (Exception e1) {
											// A failure on one line only shows a toast; the loop
											// goes on with the next line.
											Constants.commonToast(getActivity(),
													"网络出错");
										}
										
										// 路线规划请求之间留出间隔
										if (pointSize > 1 && pointSize < 30) {
											try {
												
												// Only lines that sent a driving search (2 to 29
												// points) wait; one-point lines and lines drawn
												// straight go on at once.
												Thread.sleep(DELAY_TIME);
											} catch (InterruptedException e1) {
												e1.printStackTrace();
											}
										}

									}
								}
							}
						});
						thread.start(); 
						
					}
				}else {
					ProgressDialogUtil.dismissDialog();
				}
			}
			break;

		default:
			break;
		}
		return true;
	}

	private MyDialog dialog;

	private static final int UPDATE_TIME = 1;
	/**
	 * Pause in milliseconds after each driving search in both drawing threads.
	 */
	private static final int DELAY_TIME = 600;
	/**
	 * Row cap for the station popup list; drawLine also adds 5 to it for a polyline width of 7.
	 */
	private static final int STATION_POPUP_LINE_NUM = 2;

	/**
	 * Keeps the route-failure toast to one showing until the refresh button resets it.
	 */
	private boolean isShow = false;
	/**
	 * Maps a getKey start/end key to the line's bus number; showBusLine fills it and drawLine
	 * reads it for the colour.
	 */
	private Map<String, String> busNumberMap = new HashMap<>();
	/**
	 * Same keys mapped to the first and last stop, read by nearestKey when a route's ends match no
	 * stored key; a concurrent map since the worker threads running showBusLine write to it.
	 */
	private Map<String, LatLng[]> keyEndsMap = new ConcurrentHashMap<>();
	
	/**
	 * Orders points of a line by ascending sort value.
	 */
	private Comparator<BusLine> comparatorSort = new Comparator<BusLine>() {
		@Override
		public int compare(BusLine busLine1, BusLine busLine2) {
			return busLine1.getSort() > busLine2.getSort() ? 1 : (busLine1
					.getSort() < busLine2.getSort() ? -1 : 0);
		}
	};
	
	/**
	 * Orders distance entries nearest first.
	 */
	private Comparator<Map.Entry<Double, List<BusLine>>> comparatorDistance = new Comparator<Map.Entry<Double, List<BusLine>>>() {
		@Override
		public int compare(Map.Entry<Double, List<BusLine>> busLine1,
				Map.Entry<Double, List<BusLine>> busLine2) {
			return busLine1.getKey() > busLine2.getKey() ? 1 : (busLine1
					.getKey() < busLine2.getKey() ? -1 : 0);
		}
	};

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// A failed or missing result shows the toast only while isShow is false.
		if ((result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
				&& !isShow) {
			Constants.commonToast(getActivity(), "线路规划失败，请刷新重试");
			isShow = true;
		}
		if (result == null) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Only the first suggested route is drawn; the way points of its steps are joined in
			// order into one polyline, whose first and last points give the key drawLine looks up.
			List<DrivingRouteLine.DrivingStep> drivingSteps = result.getRouteLines().get(0).getAllStep();
			List<LatLng> points = new ArrayList<>();
			for (DrivingRouteLine.DrivingStep drivingStep : drivingSteps) {
				points.addAll(drivingStep.getWayPoints());
			}
			drawLine(points);
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
		
	}

	@Override
	public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
		
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
		
	}

	@Override
	public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
		
	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
		
	}

	/**
	 * 发送网络请求获取所有班车路线，刷新页面
	 */
	private void requestBusLine() {
		// The progress dialog opened here is closed by showBusLine or by refresh on a non-zero
		// result code; the reply reaches refresh as task 221.
		ProgressDialogUtil.showMsgDialog(getActivity());
		HashMap<String, Object> params = new HashMap<>();
		params.put("busLineId", "");
		MainService.newTask(new Task(221, params));
	}

	/**
	 * 在地图上展示班车线路
	 * 
	 * @param busLineList
	 *            同一路线id的点集合
	 */
	private int showBusLine(List<BusLine> busLineList) {
		// 查询班车行驶路线图用
		List<PlanNode> planNodes = new ArrayList<>();
		List<LatLng> points = new ArrayList<>();
		// The bus number of the first point is stored for the whole line.
		String busNumber = busLineList.get(0).getBusNum();
		for (int i = 0; i < busLineList.size(); i++) {
			BusLine busLine = busLineList.get(i);
			LatLng p = new LatLng(busLine.getLatitude(), busLine.getLongitude());
			planNodes.add(PlanNode.withLocation(p));
			points.add(p);
		}

		int pointSize = points.size();
		if (pointSize > 1) {
			// The same key is built from the driving result's points in drawLine. If those route
			// points do not start and end exactly at the first and last stop, the stored line
			// with the nearest start and end is used.
			String key = getKey(points);
			busNumberMap.put(key, busNumber);
			keyEndsMap.put(key, new LatLng[] { points.get(0), points.get(pointSize - 1) });
			// Under 30 points a driving search is sent with the first point as start, the last as
			// end and the rest as pass-by points; with 3 points subList(1, 2) passes only the
			// middle one, with 2 it passes none. With 30 or more, straight segments join the
			// points.
			if (pointSize < 30) {
				boolean ifSuccess = mSearch
						.drivingSearch(
								new DrivingRoutePlanOption()
										.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST)
										.from(planNodes.get(0))
										.passBy(planNodes.subList(1,
												planNodes.size() - 1))
										.to(planNodes.get(planNodes.size() - 1)));
				if (!ifSuccess && !isShow) {
					Constants.commonToast(getActivity(), "线路规划失败，请刷新重试");
					isShow = true;
				}
			} else if (pointSize >= 30) {
				drawLine(points);
			}
			
		}
		// Runs for each line on the worker thread, so the dialog closes after the first line
		// handled.
		ProgressDialogUtil.dismissDialog();
		// The count tells the caller whether a search was sent and a pause is needed.
		return pointSize;
	}

	/**
	 * 在地图上面添加标志,同一地点的地图标签在一起，点击之后设有泡泡
	 * 
	 * @param busLine
	 */
	private void showLocation(BusLine busLine) {
		if (busLine == null) {
			return;
		}
		LatLng latLng = new LatLng(busLine.getLatitude(),
				busLine.getLongitude());
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.bus_station);
		OverlayOptions option = new MarkerOptions().position(latLng)
				.anchor(0.5f, 0.5f).perspective(false).icon(bitmap);
		mBaidumap.addOverlay(option);
	}
	
	
	private LocationClient locationClient = null;
	private BDLocationListener listener = new BDLocationListener() {
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				navigateTo(location);
			}

		}
	};
	
	@SuppressWarnings("deprecation")
	private void setLocationManager() {
		boolean openGps = true;
		// Built with applicationContext, so setApplicationContext has to be called before onCreate
		// runs.
		locationClient = new LocationClient(applicationContext);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(openGps);
		// bd09ll coordinates match the Baidu map, so a fix can be shown as it arrives.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setIsNeedLocationPoiList(true);
		option.setProdName("shuttlebus");
		option.setScanSpan(UPDATE_TIME);
		option.disableCache(true);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(listener);
		locationClient.start();
	}

	private void navigateTo(BDLocation location) {
		if (location != null) {
			LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
			// Only the first fix moves the camera, to zoom 13; later fixes leave the user's view
			// alone.
			if (!isLoc) {
				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(ll, 13.0f);
				mBaidumap.setMapStatus(msu);
				isLoc = true;
			}
			MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
			locationBuilder.latitude(location.getLatitude());
			locationBuilder.longitude(location.getLongitude());
			MyLocationData locationData = locationBuilder.build();
			mBaidumap.setMyLocationData(locationData);
			mBaidumap.setMyLocationEnabled(true);
		}
	}
	
	/**
	 * 获取最近的3条线路，实现快速概略查询
	 * @param clickLatLng
	 */
	private void searchNearestLine(LatLng clickLatLng) {
		try {
			Map<Double, List<BusLine>> distanceBusLineMap;
			// Keyed by distance: two stations at exactly the same distance overwrite each other,
			// keeping the one iterated last.
			distanceBusLineMap = new HashMap<>();
			if (latlngBusLineMapAll != null) {
				Iterator<Map.Entry<String, List<BusLine>>> it = latlngBusLineMapAll
						.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, List<BusLine>> e = it.next();
					List<BusLine> busLines = e.getValue();
					BusLine busLine = busLines.get(0);
					LatLng busLatLng = new LatLng(busLine.getLatitude(),
							busLine.getLongitude());
					double distance = DistanceUtil.getDistance(clickLatLng,
							busLatLng);
					distanceBusLineMap.put(distance, busLines);
				}
				
				List<Map.Entry<Double, List<BusLine>>> list = null;
				if (distanceBusLineMap != null && distanceBusLineMap.size() > 0) {
					// 把Map转换成list
					list = new ArrayList<Map.Entry<Double, List<BusLine>>>(
							distanceBusLineMap.entrySet());
					// 通过比较器实现比较排序
					Collections.sort(list, comparatorDistance);
				}
				final List<String> nearest3LineId = new ArrayList<>();
				// Stations are walked nearest first and all line IDs at one station are added
				// before the count is checked, so more than three can be kept; two lines at the
				// nearest station and two new ones at the next give four. With no stations, list
				// stays null, the loop throws and the catch shows the not-found toast.
				for (Map.Entry<Double, List<BusLine>> entry : list) {
					List<BusLine> busLines = entry.getValue();
					for (BusLine busLine : busLines) {
						if (!nearest3LineId.contains(busLine.getBusLineId())) {
							nearest3LineId.add(busLine.getBusLineId());
						}
					}
					if (nearest3LineId.size() >= 3) {
						break;
					}
				}
				if (nearest3LineId!= null && idLineMap != null) {
					// The whole map is cleared so only the red pin, these lines' stations and
					// their routes remain.
					mBaidumap.clear();
					putRedPin(clickLatLng);
					for (String string : nearest3LineId) {
						List<BusLine> busLines = idLineMap.get(string);
						for (BusLine busLine : busLines) {
							if (busLine.isStation()) {
								showLocation(busLine);
							}
						}
					}
					
					// Same pattern as the thread in refresh; the line lists were already sorted
					// there, so their keys match.
					Thread thread = new Thread(new Runnable() {
						
						@Override
						public void run() {
							for (String string : nearest3LineId) {
								int pointSize =	showBusLine(idLineMap.get(string));
								if (pointSize > 1 && pointSize < 30) {
									try {
										
										Thread.sleep(DELAY_TIME);
									} catch (InterruptedException e1) {
										e1.printStackTrace();
									}
								}
							}
						}
					});
					thread.start();
					
				}
			}
		} catch (Exception e) {
			// Any failure in the search ends in this single toast.
			Constants.commonToast(getActivity(), "未找到最近线路");
		}
	}
	
	private void putRedPin(LatLng latLng) {
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.pin_red1);
		OverlayOptions option = new MarkerOptions().position(latLng)
				.anchor(0.5f, 0.5f).perspective(false).icon(bitmap);
		mBaidumap.addOverlay(option);
	}
	
	
	private static final int NEAREST_LINE_NUM = 3;
	
	/**
	 * 重新设定泡泡的ListView大小
	 * @param listView 
	 */
	public void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int lineNum = 1;
		// At most two rows are measured; five lines with 60-pixel rows and a 1-pixel divider give
		// 60 + 60 + 1 = 121.
		if (listAdapter.getCount() > STATION_POPUP_LINE_NUM) {
			lineNum = STATION_POPUP_LINE_NUM;
		} else {
			lineNum = listAdapter.getCount();
		}
		for (int i = 0; i < lineNum; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (lineNum - 1));
		listView.setLayoutParams(params);
	}
	
	public void destroyMap(){
		// The map view is destroyed first, then the location layer turned off and the client
		// stopped.
		if (mMapView != null) {
            mMapView.onDestroy();
        }
        // 关闭定位图层
        if (mBaidumap != null) mBaidumap.setMyLocationEnabled(false);
        if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			// Nulled so a second call skips stopping the client.
			locationClient = null;
		}
	}



	public Context getApplicationContext() {
		return applicationContext;
	}



	public void setApplicationContext(Context applicationContext) {
		this.applicationContext = applicationContext;
	}
	
	/**
	 * 根据经纬度集合画线
	 * @param points
	 */
	private void drawLine(List<LatLng> points) {
		try {
			// A driving route whose ends equal the first and last stop finds its bus number
			// directly.
			String key = getKey(points);
			// 根据班车号决定颜色，以便辨析交叉的路径
			String busNumberString = busNumberMap.get(key);
			// When the route's ends differ from the stops, the stored line with the nearest ends
			// gives the number.
			if (busNumberString == null && points.size() > 1) {
				busNumberString = busNumberMap.get(nearestKey(points));
			}
			// The line colour comes from the bus number stored under the route's start/end key in
			// busNumberMap, or under the key of the nearest stored start/end. If no line is stored
			// or the number is not numeric, parseInt throws and the catch shows a toast, so
			// nothing is drawn.
			int busNumber = Integer.parseInt(busNumberString);
			int busColor = busColors[busNumber % busColors.length];
			OverlayOptions ooPolyline = new PolylineOptions().width(STATION_POPUP_LINE_NUM + 5)
					.color(busColor).points(points);
			mBaidumap.addOverlay(ooPolyline);
		} catch (Exception e) {
			e.printStackTrace();
			Constants.commonToast(getActivity(), "线路绘制失败");
		}
	}
	
	/**
	 * 根据路线经纬度起始点经纬度（4个数字）生成Key
	 * @param points
	 * @return
	 */
	private String getKey(List<LatLng> points) {
		// Fewer than two points give an empty key; otherwise the first point's latitude and
		// longitude and the last point's are joined as decimal strings.
		String key = "";
		int pointSize = points.size();
		if (pointSize > 1) {
			key = String.valueOf(points.get(0).latitude) + String.valueOf(points.get(0).longitude)
					+ String.valueOf(points.get(pointSize - 1).latitude)
					+ String.valueOf(points.get(pointSize - 1).longitude);
		}
		return key;
	}

	/**
	 * Key of the stored line whose first and last stops lie nearest to the route's ends, or null
	 * when no line is stored.
	 */
	private String nearestKey(List<LatLng> points) {
		String nearest = null;
		double min = Double.MAX_VALUE;
		for (Map.Entry<String, LatLng[]> e : keyEndsMap.entrySet()) {
			// Sums start-to-start and end-to-end distance; 20 m and 35 m give 55 m, and the
			// smallest sum wins. An empty map returns null.
			double d = DistanceUtil.getDistance(points.get(0), e.getValue()[0])
					+ DistanceUtil.getDistance(points.get(points.size() - 1), e.getValue()[1]);
			if (d < min) {
				min = d;
				nearest = e.getKey();
			}
		}
		return nearest;
	}
	

}
