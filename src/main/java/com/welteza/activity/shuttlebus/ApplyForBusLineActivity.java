/*
 * Form for applying for a new shuttle-bus line and station, or for changing an existing
 * application. Bus labels and station names shown in the two TextViews are keys into numIdMap and
 * nameIdmMap, which turn them back into ids. Picking a bus fetches the bus list (task 230), then
 * that line's stations (task 231). The add button resolves both labels to ids and submits task 78
 * (new) or 232 (change). Server replies arrive in refresh by message code, and a successful submit
 * returns result 1 and closes the screen.
 */
package com.welteza.activity.shuttlebus;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.BusLine;
import com.welteza.bean.BusList;
import com.welteza.bean.BusListInfo;
import com.welteza.bean.ConnResult;
import com.welteza.callback.ListDialogListener;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtil;
import com.welteza.widget.ListDialogUtil;
import com.welteza.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyForBusLineActivity extends BaseActivity {
	@InjectView(id = R.id.name)
	private TextView name;
	@InjectView(id = R.id.job_number)
	private TextView jobnumber;
	@InjectView(id = R.id.bus_number)
	private TextView busnumber;
	@InjectView(id = R.id.bus_station)
	private TextView busStation;
	@InjectView(id = R.id.comment)
	private TextView comment;
	@InjectView(id = R.id.add)
	private Button add;
	/**
	 * Read from the extras; when true the title changes and addRequest sends task 232 with
	 * busApplyId instead of task 78.
	 */
	private boolean isChange = false;// 是否是修改
	/**
	 * Appended to every bus number, both for the label in busnumber and for the numIdMap key, so
	 * the two always match.
	 */
	private final static String END_STRING = "号车";
	private String busId;
	private String stationId;
	String busApplyId;
	List<BusListInfo> busListInfos;
	List<String> busList;
	List<String> stationList;
	/**
	 * Keys are the exact trimmed label text shown in busnumber; onClick resolves the label through
	 * this map, so an unmatched label yields a null id.
	 */
	Map<String, String> numIdMap = new HashMap<String, String>();
	/**
	 * Station name to station id; a duplicate name keeps the id that was put last.
	 */
	Map<String, String> nameIdmMap = new HashMap<String, String>();
	private List<BusLine> busStationList;
	String memoString;

	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_bus_line);
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			Constants.commonToast(this, "数据获取失败");
		} else {
			try {
				String number = (String) bundle.getString("number");
				busId = (String) bundle.getString("busId");
				// Seeds the map with the bus passed in, so a change can be submitted without first
				// reloading the bus list.
				numIdMap.put(number + END_STRING, busId);
				String stationNameString = (String) bundle
						.getString("stationName");
				stationId = (String) bundle.getString("stationId");
				nameIdmMap.put(stationNameString, stationId);
				busStation.setText(stationNameString);
				// getBoolean yields false when the key is absent, so a bundle without it starts a
				// new application.
				isChange = (Boolean) bundle.getBoolean("isChange");
				if (isChange == true) {
					showTopTitle("线路修改");
					busApplyId = (String) bundle.getString("busApplyId");
					memoString = (String) bundle.getString("memo");
					comment.setText(memoString);
				} else {
					showTopTitle("线路申请");
				}
				name.setText(WorkApplication.getInstance().getUserInfo()
						.getUserName());
				jobnumber.setText(WorkApplication.getInstance().getUserInfo()
						.getLoginName());
				// Built the same way as the key put above, so the add button can resolve it.
				busnumber.setText(number + END_STRING);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add:
			String busString = busnumber.getText().toString().trim();
			String stationString = busStation.getText().toString().trim();
			if (StringUtil.isNotNull(busString)
					&& StringUtil.isNotNull(stationString)) {
				// An unmatched label makes get return null; the isNotNull check below then skips
				// the request without any message.
				busId = numIdMap.get(busString);
				stationId = nameIdmMap.get(stationString);
				if (StringUtil.isNotNull(busId) && StringUtil.isNotNull(stationId)) {
					addRequest();
				}
			} else {
				Constants.commonToast(this, "请选择站点");
			}
			break;
		case R.id.bus_number:
			// The bus list is fetched only while busList is empty; later taps reuse the cached
			// list.
			if (busList == null || busList.size() == 0) {
				requestBusList();
			} else {
				chooseBusLinePop();
			}
			break;
		case R.id.bus_station:
			try {
				// Stations are always fetched for the bus currently shown; an unknown label passes
				// a null id to the request.
				String busLineString = busnumber.getText().toString().trim();
				String id = numIdMap.get(busLineString);
				requestBusStation(id);
			} catch (Exception e) {
				Constants.commonToast(this, "数据出错");
			}

			break;
		}
	}

	/**
	 * 申请或者修改请求数据
	 */
	private void addRequest() {
		ProgressDialogUtil.showMsgDialog("", this);
		HashMap<String, Object> applyFor = new HashMap<String, Object>();
		applyFor.put("lineId", busId);
		applyFor.put("memo", comment.getText().toString().trim());
		applyFor.put("busStationId", stationId);
		if (isChange) {
			applyFor.put("busApplyId", busApplyId);
			MainService.newTask(new Task(232, applyFor));
		} else {
			MainService.newTask(new Task(78, applyFor));
		}
	}

	@Override
	protected void initView() {
		showTopBack();
	}

	@Override
	protected void setOnClickListener() {
		add.setOnClickListener(this);
		busnumber.setOnClickListener(this);
		busStation.setOnClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		// When the base class declines the message, it is passed on untouched.
		if (!super.refresh(msg)) {
			return false;
		}
		switch (msg.what) {
		case 78://申请
		case 232://修改
			ProgressDialogUtil.dismissDialog();
			// A null object means no reply; NetworkStatus tells a missing network apart from a
			// timeout.
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(ApplyForBusLineActivity.this,
							R.string.network_error);
				} else {
					Constants.commonToast(ApplyForBusLineActivity.this, "连接超时");
				}
			} else {
				ConnResult<String> conn = (ConnResult<String>) msg.obj;
				if (conn.getResultCode() == 0) {
					Constants.commonToast(ApplyForBusLineActivity.this,
							conn.getMessage());
					// Result code 1 is what BusApplyDetailActivity.onActivityResult checks before
					// finishing itself.
					setResult(1);
					finish();
				} else {
					Constants.commonToast(ApplyForBusLineActivity.this,
							conn.getMessage());
				}
			}
			break;
		case 230:
			ProgressDialogUtil.dismissDialog();
			ConnResult<BusList> busListResult = (ConnResult<BusList>) msg.obj;
			if (busListResult.getResultCode() == 0) {
				// 车辆列表
				busListInfos = busListResult.getResultObject()
						.getBusListInfo();
				// Replaces the map seeded in onCreate, so only buses from this list resolve from
				// now on.
				numIdMap = new HashMap<String, String>();
				busList = new ArrayList<String>();
				if (busListInfos != null) {
					for (BusListInfo busListInfo : busListInfos) {
						String numberString = busListInfo.getNumber()
								+ END_STRING;
						busList.add(numberString);
						numIdMap.put(numberString, busListInfo.getId());
					}
					// 选择
					chooseBusLinePop();
				}
			} else {
				Constants.commonToast(this, busListResult.getMessage());
			}
			break;
		case 231://站点列表返回
			ConnResult<List<BusLine>> resultobject = (ConnResult<List<BusLine>>) msg.obj;
			if (resultobject.getResultCode() == 0) {
				busStationList = resultobject.getResultObject();
				if (busStationList != null && busStationList.size() > 0) {
					stationList = new ArrayList<String>();
					nameIdmMap = new HashMap<String, String>();
					for (BusLine busLine : busStationList) {
						// Only entries flagged as stations are offered and mapped; other line
						// points are skipped.
						if (busLine.isStation()) {

							String stationNameString = busLine
									.getStationNameString();
							stationList.add(stationNameString);
							nameIdmMap.put(stationNameString,
									busLine.getStationId());
						}
					}
					// Reached only when the reply held at least one entry, although stationList
					// may still be empty if none is a station.
					chooseStation();
				} else {
					Constants.commonToast(this, "暂无站点");
				}

			} else {
				ProgressDialogUtil.dismissDialog();
				Constants.commonToast(this, resultobject.getMessage());
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * 请求车辆列表
	 */
	private void requestBusList() {
		ProgressDialogUtil.showMsgDialog(this);
		HashMap<String, Object> datas = new HashMap<String, Object>();
		datas.put("pNo", 1);
		MainService.newTask(new Task(230, datas));
	}

	/**
	 * 请求站点线路
	 */
	private void requestBusStation(String num) {
		ProgressDialogUtil.showMsgDialog(this);
		HashMap<String, Object> datas = new HashMap<String, Object>();
		datas.put("busLineId", num);
		MainService.newTask(new Task(231, datas));
	}

	/**
	 * 选择车辆线路
	 */
	private void chooseBusLinePop() {
		// Both the labels and the lookup map must be filled, or no dialog is shown.
		if (busList != null && busList.size() > 0) {
			if (numIdMap != null && numIdMap.size() > 0) {
				ListDialogUtil.showMsgDialog("选择班车线路", busList, this, new ListDialogListener() {

					@Override
					public void click(int position) {
						String busLineString = busList.get(position);
						busnumber.setText(busLineString);
						ListDialogUtil.dismissDialog();
						// The old station belongs to the previous line, so it is cleared; add then
						// shows the select-station toast until a new station is chosen.
						busStation.setText("");
						stationId = "";
						try {
							String id = numIdMap.get(busLineString);
							requestBusStation(id);
						} catch (Exception e) {
							Constants.commonToast(ApplyForBusLineActivity.this,
									"数据出错");
						}

					}
				});
			}
		}
	}

	/**
	 * 选择站点
	 */
	private void chooseStation() {
		if (stationList != null && stationList.size() > 0) {
			if (nameIdmMap != null && nameIdmMap.size() > 0) {
				ListDialogUtil.showMsgDialog("选择站点", stationList, this, new ListDialogListener() {

					@Override
					public void click(int position) {
						// Only the label is set; its id is resolved through nameIdmMap when add is
						// pressed.
						busStation.setText(stationList.get(position));
						ListDialogUtil.dismissDialog();
					}
				});
			}
		}
	}
}
