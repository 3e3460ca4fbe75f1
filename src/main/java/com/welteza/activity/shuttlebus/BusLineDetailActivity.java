/*
 * Shows one shuttle bus line: route data from the launching intent's extras is displayed at once,
 * and every onResume sends task 73 with the bus id through MainService. The reply comes back to
 * refresh as a Message, which fills the vehicle, driver and conductor views and the station list,
 * then stretches the ListView to fit all rows. The details stored there are what the click
 * handlers later use: to dial the driver or conductor, to open the location screen, or to open the
 * apply screen with the bus number.
 */
package com.welteza.activity.shuttlebus;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.StationListAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.BusLineDetailInfo;
import com.welteza.bean.ConnResult;
import com.welteza.bean.LineDetailInfo;
import com.welteza.bean.StationListInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtil;
import com.welteza.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusLineDetailActivity extends BaseActivity{
	private String busNumber,busId,startstation,endstation,starttime,lineID,number;
	@InjectView(id = R.id.bus_id)
	private TextView Id;
	@InjectView(id = R.id.driver_name)
	private TextView driverName;
	@InjectView(id = R.id.driver_phone)
	private TextView driverPhone;
	@InjectView(id = R.id.passenger_number)
	private TextView passengerNumber;
	@InjectView(id = R.id.start_station)
	private TextView startStation;
	@InjectView(id = R.id.conductor_name)
	private TextView conductorName;
	@InjectView(id = R.id.conductor_phone)
	private TextView conductorPhone;
	@InjectView(id = R.id.seats_number)
	private TextView seatsNumber;
	@InjectView(id = R.id.end_station)
	private TextView endStation;
	@InjectView(id = R.id.license_tag)
	private TextView licenseTag;
	@InjectView(id = R.id.start_time)
	private TextView startTime;
	@InjectView(id = R.id.call_driver)
	private LinearLayout callDriver;
	@InjectView(id = R.id.listview)
	private ListView listView;
	@InjectView(id = R.id.call_conductor)
	private LinearLayout callconDuctor;
	@InjectView(id = R.id.loc)
	private Button loc;
	@InjectView(id = R.id.bus_line_add)
	LinearLayout buslineadd;
	
	
	/**
	 * Null until the first successful reply; the call buttons do nothing while it is null.
	 */
	private BusLineDetailInfo busLineDetailInfo;
	private LineDetailInfo lineDetailInfo;
	private StationListAdapter adapter;
	private List<StationListInfo> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_list_detail);
		buslineadd.setVisibility(View.VISIBLE);
		// Without extras only a toast appears; busId and the route fields stay null and the route
		// views keep their layout text.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle == null) {
			Constants.commonToast(this, "数据获取失败");
		} else {
			busNumber = bundle.getString("busNumber");
			busId = bundle.getString("busId");
			startstation = bundle.getString("startStation");
			endstation = bundle.getString("endStation");
			starttime = bundle.getString("startTime");
			
			startTime.setText(starttime);
			startStation.setText(startstation);
			endStation.setText(endstation);
			
		}

	}

	/**
	 * Shows the progress dialog before queuing the task; refresh dismisses it whether or not a
	 * result object comes back.
	 */
	private void addRequest() {
		ProgressDialogUtil.showMsgDialog("", this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", busId);

		// The code 73 must match the case in refresh, which casts the reply to
		// ConnResult<LineDetailInfo>.
		MainService.newTask(new Task(73,params));

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.loc:
			Bundle lbundle = new Bundle();
			lbundle.putString("detailId", busId);
			this.openActivity(BusLocation.class,lbundle);
			break;
		// An empty or null phone gives a toast instead of dialing; the conductor case below
		// follows the same rule.
		case R.id.call_driver:
			if (busLineDetailInfo != null) {
				if (StringUtil.isNull(busLineDetailInfo.getDriverPhone())) {
					Constants.commonToast(this, "没有联系人号码");
					break;
				}
				dailing(busLineDetailInfo.getDriverPhone());
			}
			break;
		case R.id.call_conductor:
			if (busLineDetailInfo != null) {
				if (StringUtil.isNull(busLineDetailInfo.getConductorPhone())) {
					Constants.commonToast(this, "没有联系人号码");
					break;
				}
				dailing(busLineDetailInfo.getConductorPhone());
			}
			break;
			
		// number is set only in refresh, so a tap before the first successful reply passes null.
		case R.id.bus_line_add:
			Bundle bundle = new Bundle();// 创建Bundle对象
			bundle.putString("busId", busId);
			bundle.putString("number", number);
			openActivity(ApplyForBusLineActivity.class,bundle);
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("线路详情");
		list = new ArrayList<StationListInfo>();
		adapter = new StationListAdapter(this,list);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		addRequest();
	}

	@Override
	protected void setOnClickListener() {
		buslineadd.setOnClickListener(this);
		callDriver.setOnClickListener(this);
		callconDuctor.setOnClickListener(this);
		loc.setOnClickListener(this);
	}
	

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		// When the base class does not accept the message, it is reported as unhandled and no view
		// is touched.
		if (super.refresh(msg)) {
			switch (msg.what) {
			case 73:
				if (msg.obj == null) {
					ProgressDialogUtil.dismissDialog();
					// A null reply toasts the network error when Constants.NetworkStatus is false,
					// and otherwise toasts a timeout.
					if (!Constants.NetworkStatus) {
						Constants.commonToast(this, R.string.network_error);
					} else {
						Constants.commonToast(this, "连接超时");
					}
				} else {
					ConnResult<LineDetailInfo> result = (ConnResult<LineDetailInfo>) msg.obj;
					// Result code 0 is the only path that updates views; with code 0 but no result
					// object, only the dialog is closed.
					if (result.getResultCode() == 0) {
						if (result.getResultObject() != null) {
							lineDetailInfo = result.getResultObject();
							busLineDetailInfo = lineDetailInfo.getDetail();
							if (busLineDetailInfo != null) {
								// Kept in a field so the apply screen opened from onClick can
								// receive it.
								number = busLineDetailInfo.getNumber();
								lineID = busLineDetailInfo.getId();
								Id.setText(number);
								// Driver values go into the driver views and conductor values
								// into the conductor views; the call buttons in onClick follow the
								// same mapping.
								conductorName.setText(busLineDetailInfo.getConductor());
								conductorPhone.setText(busLineDetailInfo.getConductorPhone());
								driverName.setText(busLineDetailInfo.getDriver());
								driverPhone.setText(busLineDetailInfo.getDriverPhone());
								seatsNumber.setText(busLineDetailInfo.getSeatsNumber());
								passengerNumber.setText(busLineDetailInfo.getPassengerNumber());
								licenseTag.setText(busLineDetailInfo.getLicenseTag());
							}
							if (lineDetailInfo.getStation() != null) {
								// the request is repeated on every resume, so replace the stations
								list.clear();
								list.addAll(lineDetailInfo.getStation());
								// The height is recomputed after each refill because the fixed
								// height replaces any wrap-based sizing.
								setListViewHeight(listView);
								adapter.notifyDataSetChanged();
							}
							Constants.commonToast(this, result.getMessage());
						}

					} else {
						Constants.commonToast(this, result.getMessage());
					}
					// The dialog is closed here when a result object arrives; if msg.obj is null
					// it is closed in the branch above.
					ProgressDialogUtil.dismissDialog();
				}
				break;
			}
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Gives the ListView a fixed height that fits every row, so the whole station list shows at
	 * once without inner scrolling.
	 */
	public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter(); 
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is built fresh without a recycled view and measured with unspecified specs,
            // so its natural height is used.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows; for example, three rows of 100 px with a 2 px divider
        // give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() -1));
        listView.setLayoutParams(params);
    }
}
