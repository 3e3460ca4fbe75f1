/*
 * Shows one parking-space application and lets the user agree or disagree with it at either of two
 * review stages. onCreate reads detailId, status and carNum from the intent extras and queues task
 * 106; refresh handles that reply by filling the views, storing the record in info and wiring the
 * two photo viewers. initView uses the status label and the user's powers to decide which opinion
 * rows and buttons are visible. A button press picks a status code, URL-encodes the opinions and
 * queues task 107 through one of four request builders. A successful 107 reply closes the screen.
 */
package com.welteza.activity.parking;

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
import com.welteza.bean.ConnResult;
import com.welteza.bean.PSDInfo;
import com.welteza.constants.Constants;
import com.welteza.fragment.ParkingPendingListFragment;
import com.welteza.utils.StringUtil;
import com.welteza.utils.StringUtils;
import com.welteza.widget.ImageDetailActivity;
import com.welteza.widget.ProgressDialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class ParkingApprovalDetailActivity extends BaseActivity {
	
	@InjectView(id = R.id.detail_car_number)
	private TextView detailCarNumber;
	@InjectView(id = R.id.detail_driving_license_number)
	private TextView detailDrivingLicenseNumber;
	@InjectView(id = R.id.detail_car_type)
	private TextView detailCarType;
	@InjectView(id = R.id.detail_apply_for_reson)
	private TextView detailApplyForReson;
	@InjectView(id = R.id.disagree)
    private ImageView disagree;
	@InjectView(id = R.id.agree)
    private ImageView agree;
	@InjectView(id = R.id.second_advice)
    private TextView secondAdvice;
	@InjectView(id = R.id.first_advice)
    private TextView firstAdvice;
	@InjectView(id = R.id.status)
	private TextView state;
	@InjectView(id = R.id.second_input_advice)
	private EditText secondInputAdvice;
	@InjectView(id = R.id.first_input_advice)
	private EditText firstInputAdvice;
	
	@InjectView(id = R.id.first_photo)
    private ImageView firstPhoto;
	
	@InjectView(id = R.id.second_photo)
    private ImageView secondPhoto;
	
	@InjectView(id = R.id.user_name)
    private TextView userName;
	
	@InjectView(id = R.id.org_info)
    private TextView orgInfo;

	@InjectView(id = R.id.first_input_advice_linerlayout)
	private LinearLayout firstInputAdviceLinerlayout;
	@InjectView(id = R.id.operate_linearlayout)
	private LinearLayout operateLinerlayout;
	
	@InjectView(id = R.id.first_advice_time)
	private TextView firstAdviceTime;
	@InjectView(id = R.id.second_advice_time)
	private TextView secondAdviceTime;
	@InjectView(id = R.id.first_advice_linerlayout)
	private LinearLayout firstAdviceLinerlayout;
	@InjectView(id = R.id.second_input_advice_linerlayout)
	private LinearLayout secondInputAdviceLinerlayout;
	@InjectView(id = R.id.second_advice_linerlayout)
	private LinearLayout secondAdviceLinerlayout;
	@InjectView(id = R.id.first_advice_time_linerlayout)
	private LinearLayout firstAdviceTimeLinerlayout;
	@InjectView(id = R.id.second_advice_time_linerlayout)
	private LinearLayout secondAdviceTimeLinerlayout;
	
	/**
	 * Record id from the intent, sent as "id" in task 106 and in every task 107 request.
	 */
	private String detailId;
	/**
	 * Status code sent with task 107: "1" agree and "2" disagree at the 待审核 stage, "3" agree and
	 * "4" disagree at the 待批准 stage.
	 */
	private String condition;
	/**
	 * Status label from the intent. onClick and initView compare it with literal labels, and
	 * initView also uses it as the page title.
	 */
	private String status;
	/**
	 * First-stage opinion. refresh sets it from the loaded record, and onClick replaces it with
	 * the URL-encoded value before any request is built.
	 */
	private String approvelAdviceString;
	private String agreeAdviceString;
	private String carNum;
	/**
	 * Stays null until a task 106 reply succeeds with a record. The second-stage branches and both
	 * photo listeners check it before using it.
	 */
	private PSDInfo info;
	/**
	 * One-element arrays that each 106 reply rebuilds. They are handed to ImageDetailActivity so
	 * each photo opens on its own.
	 */
	String[] firstPhotoUrl;
	String[] secondPhotoUrl;
	/**
	 * A fresh instance created here and not attached to any view; this class only writes its
	 * isResume field.
	 */
	private ParkingPendingListFragment fragment = new ParkingPendingListFragment();
	
	private boolean pass=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_of_parking_spaces2);
		// With no extras, a toast is shown, no task is queued and detailId, status and carNum stay
		// null.
		Bundle bundle=getIntent().getExtras();
		if(bundle==null){
			Constants.commonToast(this, "数据获取失败");
		}else{
			detailId=bundle.getString("detailId");
			status=bundle.getString("status");
			carNum=bundle.getString("carNum");
			ProgressDialogUtil.showMsgDialog("",this);
			HashMap<String, Object> params=new HashMap<String, Object>();
			params.put("id", detailId);
			// The unbraced if guards only the next line, so carNumber is sent only when detailId
			// is empty.
			if(StringUtils.isEmpty(detailId))
			params.put("carNumber",carNum);
			MainService.newTask(new Task(106, params));
		}
	}

	@Override
	public void onClick(View v) {

		// The two status checks in each case are separate ifs, not else-if. Because status does
		// not change here, at most one of them runs for a click.
		switch(v.getId()){
		case R.id.agree:
			// Agreeing sets isResume to true and disagreeing sets it to false, before any input is
			// checked.
			fragment.isResume=true;
			if (status.equals("待审核")) {
				condition = "1";
				// Agreeing at the first stage does not require an opinion, so an empty string is
				// encoded and sent. The disagree paths stop with a toast when the opinion is
				// empty.
				approvelAdviceString = firstInputAdvice.getText().toString()
						.trim();
				try {
					approvelAdviceString = URLEncoder.encode(
							approvelAdviceString, "utf-8");
					agreeCheck();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			if (status.equals("待批准")) {
				// Example: agreeing on a 待批准 record sends status "3", the encoded second-stage
				// input and the first opinion re-encoded from info. A null first opinion is sent
				// as an empty string.
				condition = "3";
				agreeAdviceString = secondInputAdvice.getText().toString()
						.trim();
				try {
					agreeAdviceString = URLEncoder.encode(
							agreeAdviceString, "utf-8");
					// The first opinion is the value loaded from the server in refresh. It is
					// encoded here from the loaded record, because it is sent again with the
					// second opinion. Without a loaded record nothing is sent.
					if(info==null){Constants.commonToast(this, "数据获取失败"); break;}
					approvelAdviceString = URLEncoder.encode(
							info.getFirstSuggestion()==null?"":info.getFirstSuggestion(), "utf-8");
					agreeApprove();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.disagree:
			fragment.isResume=false;
			if (status.equals("待审核")) {
				condition = "2";
				approvelAdviceString = firstInputAdvice.getText().toString()
						.trim();
				// This break leaves the switch before encoding, so no request is queued and the
				// dialog is not shown.
				if(StringUtil.isNull(approvelAdviceString)){Constants.commonToast(this, "请输入审核意见"); break;}
				try {
					approvelAdviceString = URLEncoder.encode(
							approvelAdviceString, "utf-8");
					disagreeCheck();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			if (status.equals("待批准")) {
				condition = "4";
				agreeAdviceString = secondInputAdvice.getText().toString()
						.trim();
				if(StringUtil.isNull(agreeAdviceString)){Constants.commonToast(this, "请输入批准意见"); break;}
				try {
					// Checked before the second input is encoded, so a missing record stops this
					// path with a toast.
					if(info==null){Constants.commonToast(this, "数据获取失败"); break;}
					approvelAdviceString = URLEncoder.encode(
							info.getFirstSuggestion()==null?"":info.getFirstSuggestion(), "utf-8");
					agreeAdviceString = URLEncoder.encode(
							agreeAdviceString, "utf-8");
					disagreeApprove();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			break;
		}
	}
   
	
	//用户点击同意审核请求
	private void agreeCheck(){
		// The four request builders all send token, id, firstSuggestiong and status under task
		// 107. The two second-stage builders also add secondSuggestiong. Each builder shows the
		// progress dialog, and refresh dismisses it when the reply arrives.
		ProgressDialogUtil.showMsgDialog("", this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("token", WorkApplication.getInstance().getUserInfo()
				.getTokenId());
		params.put("id", detailId);
		params.put("firstSuggestiong", approvelAdviceString);
		params.put("status", condition);
		MainService.newTask(new Task(107, params));
	}
	
	//用户点击同意批准请求
	private void agreeApprove(){
		ProgressDialogUtil.showMsgDialog("", this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("token", WorkApplication.getInstance().getUserInfo()
				.getTokenId());
		params.put("id", detailId);
		params.put("firstSuggestiong", approvelAdviceString);
		params.put("secondSuggestiong", agreeAdviceString);
		params.put("status", condition);
		MainService.newTask(new Task(107, params));
	}
	
	//用户点击不同意审核请求
	private void disagreeCheck(){
		ProgressDialogUtil.showMsgDialog("", this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("token", WorkApplication.getInstance().getUserInfo()
				.getTokenId());
		params.put("id", detailId);
		params.put("firstSuggestiong", approvelAdviceString);
		params.put("status", condition);
		MainService.newTask(new Task(107, params));
	}
	
	//用户点击不同意批准请求
	private void disagreeApprove(){
		ProgressDialogUtil.showMsgDialog("", this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("token", WorkApplication.getInstance().getUserInfo()
				.getTokenId());
		params.put("id", detailId);
		params.put("firstSuggestiong", approvelAdviceString);
		params.put("secondSuggestiong", agreeAdviceString);
		params.put("status", condition);
		MainService.newTask(new Task(107, params));
	}
	
	@Override
	protected void initView() {
		// Reads status, which onCreate fills from the intent extras.
		showTopBack();
		showTopTitle(status);
		// The first-stage input and the buttons appear only for 待审核 when the user holds VAR. For
		// 待批准 the first opinion is always shown, while the second input and the buttons also need
		// VAA.
		if(status.equals("待审核")&&WorkApplication.getInstance().getPower(WorkApplication.VAR)){
			firstInputAdviceLinerlayout.setVisibility(View.VISIBLE);
			operateLinerlayout.setVisibility(View.VISIBLE);
		}else if(status.equals("待批准")){
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
			if(WorkApplication.getInstance().getPower(WorkApplication.VAA)){
			secondInputAdviceLinerlayout.setVisibility(View.VISIBLE);
			operateLinerlayout.setVisibility(View.VISIBLE);
			}
		}else if(status.equals("审核驳回")){
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
		}else if(status.equals("批准驳回")){
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
		}else if(status.equals("已批准")){
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setOnClickListener() {
		agree.setOnClickListener(this);
		disagree.setOnClickListener(this);
	}

	@Override
	protected boolean refresh(Message msg) {
		// When the base class returns false, this method returns false and handles nothing.
		if(!super.refresh(msg))return false;
		switch (msg.what) {
		case 106:
			ProgressDialogUtil.dismissDialog();
			// A null obj means no reply arrived. The network flag decides between the
			// network-error toast and the timeout toast.
			if (null == msg.obj) {
				if (!Constants.NetworkStatus)
					Constants.commonToast(this,
							R.string.network_error);
				else
					Constants.commonToast(this,
							"连接超时");
				return true;
			}
			final ConnResult<PSDInfo> result = (ConnResult<PSDInfo>) msg.obj;
			// The arrays are rebuilt before the result code is checked, so a failed reply leaves
			// them holding one null entry each.
			firstPhotoUrl=new String[1];
			secondPhotoUrl=new String[1];
			// Result code 0 means success; any other code skips filling the views.
			if (result.getResultCode() == 0) { // 成功
				info = result.getResultObject();
				if (info != null) {
				detailCarNumber.setText(info.getDetailCarNumber());
				detailDrivingLicenseNumber.setText(info.getDetailDrivingLicenseNumber());
				detailCarType.setText(info.getDetailCarType());
				detailApplyForReson.setText(info.getDetailApplyForReson());
				firstAdvice.setText(info.getFirstSuggestion());
				secondAdvice.setText(info.getSecSuggestion());
				userName.setText(info.getUserName());
				orgInfo.setText(info.getOrgInfo());
				approvelAdviceString=info.getFirstSuggestion();
				// Each time string goes through StringUtils.toLong and is then formatted without
				// seconds.
				firstAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.getFirstTime())));
				secondAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.getSecTime())));

				// The image URL is the global image prefix plus the record's relative path. The
				// same string loads the thumbnail and is stored for the full-screen viewer.
				Constants.loadImage(R.drawable.default_loading_photo_320x240, WorkApplication.getInstance().getGlobalImageurl() + info.getDrivingLicenseUrl(),firstPhoto);
				// The tag holds the image index. The click listener adds 1 to it, so the viewer
				// receives 1 for this single image.
				firstPhoto.setTag(0);
				firstPhotoUrl[0] = WorkApplication.getInstance().getGlobalImageurl() + info.getDrivingLicenseUrl();
				firstPhoto.setOnClickListener(firstClick);
					
				Constants.loadImage(R.drawable.default_loading_photo_320x240, WorkApplication.getInstance().getGlobalImageurl() + info.getCarPictureUrl(),secondPhoto);
				secondPhoto.setTag(0);
				secondPhotoUrl[0]=WorkApplication.getInstance().getGlobalImageurl() + info.getCarPictureUrl();
				secondPhoto.setOnClickListener(secondClick);
				
				// Maps the numeric status 0 to 5 to its label. Any other value leaves the status
				// text unchanged.
				switch (info.getStatus()) {
				case 0:
					state.setText("待审核");
					break;
				case 1:
					state.setText("待批准");
					break;
				case 2:
					state.setText("审核驳回");
					break;
				case 3:
					state.setText("已批准");
					break;
				case 4:
					state.setText("批准驳回");
					break;
				case 5:
					state.setText("作废");
					break;
				}
				}
			}
			// The server message is shown for every reply that arrives, whether or not it
			// succeeded.
			Constants.commonToast(this, result.getMessage());
			break;
			
		case 107:
			ProgressDialogUtil.dismissDialog();
			if (null == msg.obj) {
				if (!Constants.NetworkStatus)
					Constants.commonToast(this,R.string.network_error);
				else
					Constants.commonToast(this,"连接超时");
				return true;
			}
			final ConnResult<String> bean = (ConnResult<String>) msg.obj;
			// On success the screen finishes after the toast. On failure it stays open, so the
			// user can edit the opinion and press again.
			if (bean.getResultCode() == 0) {
				Constants.commonToast(this, bean.getMessage());
				finish();
			}else{
				Constants.commonToast(this, bean.getMessage());
			}
			break;
		}
		return true;
	}

	
	  private View.OnClickListener firstClick = new View.OnClickListener() {
	  
			@Override
			public void onClick(View v) {
				// Taps before a record has loaded do nothing.
				if(info==null) return;
				ImageDetailActivity.startAction(ParkingApprovalDetailActivity.this, firstPhotoUrl,(Integer)v.getTag()+1);
			}
		};
		
		
		  private View.OnClickListener secondClick = new View.OnClickListener() {
			  
				@Override
				public void onClick(View v) {
					if(info==null) return;
					ImageDetailActivity.startAction(ParkingApprovalDetailActivity.this, secondPhotoUrl,(Integer)v.getTag()+1);
				}
			};
			
			@Override
			public void onDestroy() {
				super.onDestroy();
				// pass starts false and nothing in this class changes it, so closing the screen
				// resets isResume to false.
				if(!pass)fragment.isResume=false;
			}
}
