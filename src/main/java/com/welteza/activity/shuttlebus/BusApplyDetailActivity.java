/*
 * Detail screen for one shuttle-bus application, loaded by task 120 using the detailId passed in.
 * The status string from the extras decides which opinion rows and action rows initView shows. The
 * detail reply fills the views and sets info, listId and lineId, which the click handlers then
 * use. Delete and cancel send task 110. Modify opens ApplyForBusLineActivity in change mode, and a
 * result of 1 from it closes this screen too.
 */
package com.welteza.activity.shuttlebus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.BusApplyDetailInfo;
import com.welteza.bean.ConnResult;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtils;
import com.welteza.widget.ProgressDialogUtil;

import java.util.HashMap;

public class BusApplyDetailActivity extends BaseActivity {
	@InjectView(id = R.id.name)
	private TextView name;
	@InjectView(id = R.id.state)
	private TextView state;
	@InjectView(id = R.id.job_number)
	private TextView jobNumber;
	@InjectView(id = R.id.department_name)
	private TextView departmentName;
	@InjectView(id = R.id.bus_number)
	private TextView busNumber;
	@InjectView(id = R.id.bus_station)
	private TextView busStation;
	@InjectView(id = R.id.start_station)
	private TextView startStation;
	@InjectView(id = R.id.end_station)
	private TextView endStation;
	@InjectView(id = R.id.memo)
	private TextView memo;
	@InjectView(id = R.id.first_advice)
	private TextView firstAdvice;
	@InjectView(id = R.id.first_advice_time)
	private TextView firstAdviceTime;
	@InjectView(id = R.id.first_advice_time_linerlayout)
	private LinearLayout firstAdviceTimeLinerlayout;
	@InjectView(id = R.id.first_advice_linerlayout)
	private LinearLayout firstAdviceLinerlayout;
	@InjectView(id = R.id.second_advice_linerlayout)
	private LinearLayout secondAdviceLinerlayout;
	@InjectView(id = R.id.second_advice_time_linerlayout)
	private LinearLayout secondAdviceTimeLinerlayout;
	@InjectView(id = R.id.second_advice)
	private TextView secondAdvice;
	@InjectView(id = R.id.second_advice_time)
	private TextView secondAdviceTime;
	@InjectView(id = R.id.cancel)
	private LinearLayout cancel;
	@InjectView(id = R.id.modify)
	private LinearLayout modify;
	@InjectView(id = R.id.delete)
	private LinearLayout delete;
	@InjectView(id = R.id.loc)
	private Button loc;
	@InjectView(id = R.id.delete_modify)
	private LinearLayout deleteModify;

	/**
	 * Stays null until the detail request succeeds, and modify does nothing before then.
	 */
	private BusApplyDetailInfo info;
	/**
	 * Taken from the detail reply's id and sent by delete/cancel; null if pressed before the
	 * detail has loaded.
	 */
	private String listId;
	private String detailId;
	private String status;
	/**
	 * Starts from the extras and is replaced by the reply's line_id; passed to BusLocation.
	 */
	private String lineId;
	private String departmentNames;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_apply_detail);

		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			Constants.commonToast(this, "数据获取失败");
		} else {
			departmentNames = (String) bundle.getString("departmentName");
			detailId = (String) bundle.getString("detailId");
			lineId = (String) bundle.getString("lineId");
			status = (String) bundle.getString("status");
			state.setText(status);
			departmentName.setText(departmentNames);
			// The result is handled in refresh under code 120.
			requestDate();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Delete and cancel send the same request, task 110, with the user's token and listId.
		case R.id.delete:
		case R.id.cancel:
			ProgressDialogUtil.showMsgDialog("", this);
			HashMap<String, Object> delte = new HashMap<String, Object>();
			delte.put("token", WorkApplication.getInstance().getUserInfo()
					.getTokenId());
			delte.put("id", listId);
			MainService.newTask(new Task(110, delte));
			break;
		case R.id.loc:
			Bundle bundle = new Bundle();
			// The key is named detailId but carries the line id.
			bundle.putString("detailId", lineId);
			openActivity(BusLocation.class, bundle);
			break;
		case R.id.modify://修改申请
			if (info == null) {
				break;
			}
			Bundle phoneOption = new Bundle();
			// Keys match those ApplyForBusLineActivity.onCreate reads; the number goes without the
			// suffix because that screen appends it.
			phoneOption.putString("number", info.getBusLineNumber());
			phoneOption.putString("busId", info.getLine_id());
			phoneOption.putString("stationName", info.getStationName());
			phoneOption.putString("stationId", info.getStationId());
			// The memo is taken from the view, which holds the server's memo once the detail has
			// loaded.
			phoneOption.putString("memo", memo.getText().toString());
			phoneOption.putString("busApplyId", detailId);
			phoneOption.putBoolean("isChange", true);
			Intent intent = new Intent(this, ApplyForBusLineActivity.class);
			intent.putExtras(phoneOption);
			// Request code 0 is not checked; onActivityResult reacts only to the result code.
			startActivityForResult(intent, 0);
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("申请详情");
		// A String switch needs status to be non-null or it throws NullPointerException. Any
		// status not listed changes no visibility. Each later review stage shows more opinion
		// rows. Only "已批准" shows the lone delete button instead of the delete/modify row.
		switch (status) {
		case "待审核":
			deleteModify.setVisibility(View.VISIBLE);
			break;
		case "待批准":
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
			break;
		case "审核驳回":
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
			deleteModify.setVisibility(View.VISIBLE);
			break;
		case "批准驳回":
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
			deleteModify.setVisibility(View.VISIBLE);
			break;
		case "已批准":
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
			delete.setVisibility(View.VISIBLE);
			break;

		}

	}

	@Override
	protected void setOnClickListener() {
		delete.setOnClickListener(this);
		cancel.setOnClickListener(this);
		modify.setOnClickListener(this);
		loc.setOnClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg)) {
			return false;
		}
		switch (msg.what) {
		case 110://删除
			ProgressDialogUtil.dismissDialog();
			// A null object means no reply; NetworkStatus tells a missing network apart from a
			// timeout.
			if (msg.obj == null) {
			if(!Constants.NetworkStatus){
				Constants.commonToast(BusApplyDetailActivity.this,
						R.string.network_error);
			}else{
				Constants.commonToast(BusApplyDetailActivity.this,"连接超时");
			}
			}else {
				ConnResult<String> conn = (ConnResult<String>) msg.obj;
				if (conn.getResultCode() == 0) {

					Constants.commonToast(BusApplyDetailActivity.this,
							conn.getMessage());
					// After a delete the screen closes, because its record no longer exists.
					finish();
				} else {
					Constants.commonToast(BusApplyDetailActivity.this,
							conn.getMessage());
				}
			}
			break;

		case 120://申请详情
			if (msg.obj == null) {
			if(!Constants.NetworkStatus){
				Constants.commonToast(BusApplyDetailActivity.this,
						R.string.network_error);
			}else{
				Constants.commonToast(BusApplyDetailActivity.this,"连接超时");
				ProgressDialogUtil.dismissDialog();
			}
			}else {
				ConnResult<BusApplyDetailInfo> connInfo = (com.welteza.bean.ConnResult<BusApplyDetailInfo>) msg.obj;
				if (connInfo.getResultCode() == 0) {
					info = connInfo.getResultObject();
				
					if (info != null) {
						name.setText(info.getRealname());
						jobNumber.setText(info.getJobNumber());
						// The same suffix ApplyForBusLineActivity adds to bus numbers.
						busNumber.setText(info.getBusLineNumber() + "号车");
						busStation.setText(info.getStationName());
						lineId = info.getLine_id();
						startStation.setText(info.getStartStation());
						endStation.setText(info.getEndStation());
						memo.setText(info.getMemo());
						firstAdvice.setText(info.getSuggestiong());
						listId = info.getId();
						// Times are formatted only when not empty: toLong parses the string and
						// getTimeNosecend formats it without seconds.
						if (!"".equals(info.getSuggestiong_time())) {
							firstAdviceTime.setText(StringUtils
									.getTimeNosecend(StringUtils
											.toLong(info.getSuggestiong_time())));
						}
						if (!"".equals(info.getSecond_suggestiong_time())) {
							secondAdviceTime.setText(StringUtils
									.getTimeNosecend(StringUtils
											.toLong(info.getSecond_suggestiong_time())));
						}
						secondAdvice.setText(info.getSecond_suggestiong());
					}
					ProgressDialogUtil.dismissDialog();
					Constants.commonToast(this, connInfo.getMessage());
				} else {
					Constants.commonToast(this, connInfo.getMessage());
				}
			}
			break;

		default:
			break;
		}
		return true;
	}

	/**
	 * 请求数据
	 */
	private void requestDate() {
		ProgressDialogUtil.showMsgDialog("", this);
		HashMap<String, Object> datas = new HashMap<String, Object>();
		datas.put("busApplyId", detailId);
		MainService.newTask(new Task(120, datas));
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// A result of 1 means the change was submitted, so this screen closes as well.
		if (arg1 == 1) {
			finish();
		}
	}
}
