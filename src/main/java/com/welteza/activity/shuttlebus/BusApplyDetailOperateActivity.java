/*
 * Shows one shuttle bus application and lets the user void it or apply again on the same line.
 * onCreate takes the record id, line id and status label from the intent extras. initView opens
 * the advice and advice-time rows that fit that status. The add and delete buttons post tasks 115
 * and 114 through MainService. Replies return in refresh keyed by message number: 91 fills the bus
 * number and both advices from the first record of a list, while 114 and 115 show the server
 * message and close the screen on success.
 */
package com.welteza.activity.shuttlebus;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.util.List;

/**
 * 班车申请详情
 */
public class BusApplyDetailOperateActivity extends BaseActivity {

	@InjectView(id = R.id.name)
	private TextView name;

	@InjectView(id = R.id.job_number)
	private TextView jobNumber;

	@InjectView(id = R.id.bus_number)
	private TextView busNumber;

	@InjectView(id = R.id.start_station)
	private TextView startStation;

	@InjectView(id = R.id.end_station)
	private TextView endStation;

	@InjectView(id = R.id.state)
	private TextView state;

	@InjectView(id = R.id.first_advice_time)
	private TextView firstAdviceTime;

	@InjectView(id = R.id.second_advice_time)
	private TextView secondAdviceTime;

	@InjectView(id = R.id.first_advice)
	private TextView firstAdvice;

	@InjectView(id = R.id.second_advice)
	private TextView secondAdvice;

	@InjectView(id = R.id.add)
	private ImageView add;

	@InjectView(id = R.id.delete)
	private ImageView delete;

	@InjectView(id = R.id.memo)
	private EditText memo;

	@InjectView(id = R.id.first_advice_linerlayout)
	private LinearLayout firstAdviceLinerlayout;

	@InjectView(id = R.id.second_advice_linerlayout)
	private LinearLayout secondAdviceLinerlayout;

	@InjectView(id = R.id.first_advice_time_linerlayout)
	private LinearLayout firstAdviceTimeLinerlayout;

	@InjectView(id = R.id.second_advice_time_linerlayout)
	private LinearLayout secondAdviceTimeLinerlayout;

	/**
	 * Detail records from reply 91; only the first element is ever shown.
	 */
	private List<BusApplyDetailInfo> info;

	/**
	 * Record id from the intent extras, sent as "id" when voiding.
	 */
	private String detailId;

	/**
	 * Line id from the intent extras, sent as "lineId" when applying again.
	 */
	private String lineId;

	/**
	 * Status label passed in by the caller; initView compares it with the exact rejection labels,
	 * so any other text leaves the advice rows hidden.
	 */
	private String status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_apply_operate_layout);
		Bundle bundle = getIntent().getExtras();
		// With no extras the id, line id and status fields stay null and only a toast is shown.
		if (bundle == null) {
			Constants.commonToast(this, "数据获取失败");
		} else {
			detailId = bundle.getString("detailId");
			lineId = bundle.getString("lineId");
			status = bundle.getString("status");
			state.setText(status);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("id", detailId);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the add and delete images are given this listener in setOnClickListener; any other
		// id falls through the switch with no effect.
		switch (v.getId()) {
		case R.id.add:
			addRequest();
			break;
		case R.id.delete:
			deleteRequest();
			break;
		}
	}

	/**
	 * 作废
	 */
	private void deleteRequest() {
		ProgressDialogUtil.showMsgDialog("", this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("token", WorkApplication.getInstance().getUserInfo()
				.getTokenId());
		// The reply comes back as message 114.
		params.put("id", detailId);
		MainService.newTask(new Task(114, params));
	}

	/**
	 * 继续申请
	 */
	private void addRequest() {
		// The progress dialog stays up until refresh handles message 115, which dismisses it
		// before checking the result.
		ProgressDialogUtil.showMsgDialog("", this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("token", WorkApplication.getInstance().getUserInfo()
				.getTokenId());
		params.put("lineId", lineId);
		// The memo is trimmed, so a note of only spaces is sent as an empty string.
		params.put("memo", memo.getText().toString().trim());
		MainService.newTask(new Task(115, params));
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("申请详情");
		// A review rejection carries only a first advice, so just that advice and its time are
		// revealed; an approval rejection below reveals both stages.
		if (status.equals("审核驳回")) {
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
		}
		if (status.equals("批准驳回")) {
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setOnClickListener() {
		add.setOnClickListener(this);
		delete.setOnClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		// When the base class declines the message, nothing here runs and false is passed back.
		if (!super.refresh(msg))
			return false;
		switch (msg.what) {
		case 91:
			// A null result means no reply arrived: the network flag picks between the network
			// error toast and a timeout toast.
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(this, R.string.network_error);
					break;
				} else {
					Constants.commonToast(this, "连接超时");
					break;
				}
			}
			ConnResult<List<BusApplyDetailInfo>> result = (ConnResult<List<BusApplyDetailInfo>>) msg.obj;
			// Result code 0 is success; any other code only shows the server message.
			if (result.getResultCode() == 0) {
				info = result.getResultObject();
				if (info != null && !info.isEmpty()) {
					busNumber.setText(info.get(0).getLine_id() + "号车");
					firstAdvice.setText(info.get(0).getSuggestiong());
					// The stored time is parsed to a long and formatted without seconds by
					// StringUtils.
					firstAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.get(0).getSuggestiong_time())));
					secondAdvice.setText(info.get(0).getSecond_suggestiong());
					secondAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.get(0).getSecond_suggestiong_time())));
				}
				ProgressDialogUtil.dismissDialog();
				Constants.commonToast(this,result.getMessage());
			} else {
				Constants.commonToast(this, result.getMessage());
			}
			break;
		case 114:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(this, R.string.network_error);
					break;
				} else {
					Constants.commonToast(this, "连接超时");
					break;
				}
			}
			ConnResult<String> result5 = (ConnResult<String>) msg.obj;
			if (result5.getResultCode() == 0) {
				Constants.commonToast(this, result5.getMessage());
				// After a successful void the screen closes.
				finish();
			} else {
				Constants.commonToast(this, result5.getMessage());
			}
			break;
		case 115:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(this, R.string.network_error);
					break;
				} else {
					Constants.commonToast(this, "连接超时");
					break;
				}
			}
			ConnResult<String> result6 = (ConnResult<String>) msg.obj;
			if (result6.getResultCode() == 0) {
				Constants.commonToast(this, result6.getMessage());
				// A successful new application also closes the screen; on failure it stays open so
				// the memo can be changed and sent again.
				finish();
			} else {
				Constants.commonToast(this, result6.getMessage());
			}
			break;
		}
		return true;
	}
}
