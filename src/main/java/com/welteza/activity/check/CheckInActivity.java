/*
 * Lets the user sign in with an address and an optional memo. onCreate stamps the current time and
 * reads the candidate addresses from the intent's "list" extra. It preselects the first address.
 * Tapping the address opens a picker over the same list. Tapping the submit button checks the
 * input, then posts task 17 with URL-encoded fields. refresh handles the reply. On success it
 * closes the screen, on codes -4 or -5 it hands off to tokenTimeout, and otherwise it shows the
 * server's message.
 */
package com.welteza.activity.check;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.callback.ListDialogListener;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtil;
import com.welteza.widget.ListDialogUtil;
import com.welteza.widget.ProgressDialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 签到
 */
public class CheckInActivity extends BaseActivity{
	
	@InjectView(id = R.id.add_check)
	private Button addCheck;
	@InjectView(id = R.id.location)
	private TextView location;
	@InjectView(id = R.id.memo)
	private EditText memo;
	@InjectView(id = R.id.time)
	private TextView time;
	private String timeString;
	/**
	 * Starts as an empty string, not null, so the check in onClick treats "no address chosen" as
	 * blank.
	 */
	private String locationString = "";
	private ArrayList<String> listStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_in);
		// The time is taken once, when the activity is created, in the device's default time zone.
		// It is only displayed and is not included in the submit parameters.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		timeString = df.format(new Date());
		time.setText(timeString);
		Bundle bundle = getIntent().getExtras();
		if(bundle == null){
			Constants.commonToast(this,"数据获取失败");
		} else {
			try {
				// If reading the extra throws, an empty list is used instead. With no addresses,
				// nothing is preselected and locationString stays empty.
				listStr = bundle.getStringArrayList("list");
				if (listStr != null && listStr.size() > 0) {
					location.setText(listStr.get(0));
					locationString = listStr.get(0);
				}
			} catch (Exception e) {
				listStr = new ArrayList<String>();
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.location:
				ListDialogUtil.showMsgDialog("选择地址",listStr, this,new ListDialogListener() {					
					@Override
					public void click(int position) {
						// The position indexes listStr, which is the same list the dialog shows.
						locationString = listStr.get(position);
						location.setText(locationString);
						ListDialogUtil.dismissDialog();			
					}
				});
				break;
			case R.id.add_check:
				// Submitting is blocked only when both the address and the trimmed memo are blank.
				// Either one alone is enough.
				if (StringUtil.isNull(locationString) && StringUtil.isNull(memo.getText().toString().trim())) {
					Constants.commonToast(this, "请选择签到地点或填写备注");
				} else {
					submit();
				}				
				break;
		}
	}
	
	private void submit() {
		ProgressDialogUtil.showMsgDialog("",this);
		HashMap<String,Object> params = new HashMap<String, Object>();
		try {
			params.put("signInAddress", URLEncoder.encode(locationString,"utf-8"));
			// The memo is encoded as UTF-8 URL text. Unlike the check in onClick, it is sent
			// untrimmed.
			params.put("memo", URLEncoder.encode(memo.getText().toString(),"utf-8"));
		} catch (UnsupportedEncodingException e) {
			// If encoding fails, both fields are sent as empty strings.
			params.put("signInAddress", "");
			params.put("memo", "");
		}
		MainService.newTask(new Task(17, params));
	}
	
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("签到");
	}

	@Override
	protected void setOnClickListener() {
		addCheck.setOnClickListener(this);
		location.setOnClickListener(this);
	}


	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg)) {
			return false;
		}
		switch (msg.what) {
			case 17:
				ProgressDialogUtil.dismissDialog();
				// A null obj means no reply arrived. NetworkStatus decides between the offline
				// message and the timeout message.
				if (msg.obj == null) {
					if (!Constants.NetworkStatus) {
						Constants.commonToast(this, R.string.network_error);
					} else {
						Constants.commonToast(this, "连接超时");
					}
					break;
				}
				ConnResult<String> result = (ConnResult<String>) msg.obj;
				// Success needs both the flag and a code of 0. The server's message is shown and
				// the activity is removed through MainService.
				if (result.getResultCodeFlag() && result.getResultCode() == 0) {
					Constants.commonToast(this, result.getMessage());
					MainService.removeActivity(this);
					return true;
				}
				// Codes -4 and -5 go to tokenTimeout instead of a plain toast.
				if (result.getResultCode() == -4 || result.getResultCode() == -5) {
					tokenTimeout(result.getMessage());
					return true;
				}
				Constants.commonToast(this, result.getMessage());
				break;
			default:
				break;
		}
		return true;
	}

}
