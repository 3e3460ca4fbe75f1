/*
 * Shows one parking-space application fetched from the server and lets the user view its photos,
 * edit it or remove it. onCreate reads the record id, status text and car number from the
 * launching intent and queues task 21. The reply comes back through refresh, which fills the
 * fields, stores the record in info and wires the photo click handlers. initView uses only the
 * status text from the intent to decide which advice rows and action buttons are visible. Delete
 * and cancel both queue task 111, and a success reply closes the screen.
 */
package com.welteza.activity.parking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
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
import com.welteza.utils.StringUtils;
import com.welteza.widget.ImageDetailActivity;
import com.welteza.widget.ProgressDialogUtil;

import java.util.HashMap;

public class ParkingSpaceDetailActivity extends BaseActivity{
	@InjectView(id=R.id.detail_car_number)private TextView detailCarNumber;
	@InjectView(id=R.id.detail_driving_license_number)private TextView detailDrivingLicenseNumber;
	@InjectView(id=R.id.detail_car_type)private TextView detailCarType;
	@InjectView(id=R.id.detail_apply_for_reson)private TextView detailApplyForReson;
	@InjectView(id=R.id.first_photo)private ImageView firstPhoto;
	@InjectView(id=R.id.second_photo)private ImageView secondPhoto;
	@InjectView(id=R.id.first_advice)private TextView firstAdvice;
	@InjectView(id=R.id.second_advice)private TextView secondAdvice;
	@InjectView(id=R.id.state)private TextView state;
	@InjectView(id=R.id.first_advice_time)private TextView firstAdviceTime;
	@InjectView(id=R.id.second_advice_time)private TextView secondAdviceTime;
	/**
	 * Action buttons; all three route to onClick below, and which ones are visible depends on
	 * initView.
	 */
	@InjectView(id=R.id.modify)private LinearLayout modify;
	@InjectView(id=R.id.delete)private LinearLayout delete;
	@InjectView(id=R.id.cancel)private LinearLayout cancel;
	@InjectView(id=R.id.photo)private ImageView photo;
	@InjectView(id=R.id.first_advice_linerlayout)private LinearLayout firstAdviceLinerlayout;
	@InjectView(id=R.id.first_advice_time_linerlayout)private LinearLayout firstAdviceTimeLinerlayout;

	@InjectView(id=R.id.second_advice_linerlayout)private LinearLayout secondAdviceLinerlayout;
	@InjectView(id=R.id.second_advice_time_linerlayout)private LinearLayout secondAdviceTimeLinerlayout;

	/**
	 * Container holding the delete and modify actions; initView shows it for three of the status
	 * labels.
	 */
	@InjectView(id=R.id.delete_modify)private LinearLayout deleteModify;

	/**
	 * Stays null until a task 21 reply with result code 0 carries a record, so the photo handlers
	 * and the modify action check it first.
	 */
	private PSDInfo info;
	/**
	 * Copied from the intent extras in onCreate; status is read only by initView, never by the
	 * server reply.
	 */
	private String detailId;
	private String status;
	 private String carNum;
	 /**
	  * Opens the image viewer on the driving-licence photo URL; the view's tag is set to 0 in
	  * refresh, so the viewer receives 0 + 1 = 1.
	  */
	 private View.OnClickListener firstClick = new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {

	            if(info != null) {
	                ImageDetailActivity.startAction(ParkingSpaceDetailActivity.this, firstPhotoUrl, ((Integer)v.getTag())+1);
	            }
	        }
	    };

	    private View.OnClickListener secondClick = new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {

	            if(info != null) {
	                ImageDetailActivity.startAction(ParkingSpaceDetailActivity.this, secondPhotoUrl, ((Integer)v.getTag())+1);
	            }
	        }
	    };
	    /**
	     * One-element URL arrays, recreated on every task 21 reply and passed whole to the image
	     * viewer.
	     */
	    String[] firstPhotoUrl;
	    String[] secondPhotoUrl;
	    @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.detail_of_parking_spaces);
		    Bundle bundle = getIntent().getExtras();
		    // Without extras no request is sent, so detailId, status and carNum stay null and the
		    // screen stays unfilled.
		    if(bundle==null){
		    	Constants.commonToast(this, "数据获取失败");
		    }else{
		    	detailId=bundle.getString("detailId");
		    	status=bundle.getString("status");
		    	carNum=bundle.getString("carNum");
		    	ProgressDialogUtil.showMsgDialog("", this);
		    	HashMap<String, Object> map = new HashMap<String, Object>();
		    	// The id is always sent, even when null; carNumber is added only when the id is
		    	// empty, so either key can identify the record.
		    	map.put("id",detailId);
		    	// without an id the record is looked up by car number
		    	if(StringUtils.isEmpty(detailId)){
		    		map.put("carNumber", carNum);
		    	}
		    	// The reply arrives in refresh as a message whose what is 21.
		    	MainService.newTask(new Task(21,
		    			map));
		    }
	    }

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.modify:
				// Refills the visible fields from info the same way refresh does, then opens the
				// edit screen; when info is null the bundle is sent empty.
				if (info != null) {
					detailCarNumber.setText(info.getDetailCarNumber());
					detailDrivingLicenseNumber.setText(info.getDetailDrivingLicenseNumber());
					detailCarType.setText(info.getDetailCarType());
					detailApplyForReson.setText(info.getDetailApplyForReson());
					Constants.loadImage(R.drawable.default_loading_photo_320x240, WorkApplication.getInstance().getGlobalImageurl()+info.getDrivingLicenseUrl(), firstPhoto);
					Constants.loadImage(R.drawable.default_loading_photo_320x240, WorkApplication.getInstance().getGlobalImageurl()+info.getCarPictureUrl(), secondPhoto);
				}
					Intent intent = new Intent();
					intent.setClass(this, ParkingApplicationActivity.class);
					Bundle bundle = new Bundle();
					if (info != null) {
						bundle.putString("detailCarNumber", info.getDetailCarNumber());
						bundle.putString("detailDrivingLicenseNumber", info.getDetailDrivingLicenseNumber());
						bundle.putString("detailCarType", info.getDetailCarType());
						bundle.putString("detailApplyForReson", info.getDetailApplyForReson());
						bundle.putString("firstPhoto", info.getDrivingLicenseUrl());
						bundle.putString("secondPhoto", info.getCarPictureUrl());
						bundle.putString("detailId", detailId);
					}
					intent.putExtras(bundle);
					// Request code 0 is the one onActivityResult checks before closing this
					// screen.
					startActivityForResult(intent, 0);
				break;
			// Delete and cancel send the same request; the server call does not tell the two
			// actions apart.
			case R.id.delete:
				addRequest();
				break;
			case R.id.cancel:
				addRequest();
				break;
			default:
				break;
			}
		}
		/**
		 * Sends the user's token with the same id-or-car-number rule as onCreate; the reply
		 * returns as message 111.
		 */
		private void addRequest() {
			ProgressDialogUtil.showMsgDialog("", this);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("token", WorkApplication.getInstance().getUserInfo()
					.getTokenId());
			map.put("id", detailId);
			if(StringUtils.isEmpty(detailId)){
				map.put("carNumber", carNum);
			}
			MainService.newTask(new Task(111, map));
		}

		@Override
		protected void initView() {
			showTopBack();
			showTopTitle("车位申请");
			// A null status is turned into an empty string because a switch on a null String
			// throws NullPointerException; the empty string then falls to default.
			switch (status == null ? "" : status) {
			// This label shows only the delete and modify row, with no advice rows.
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
			// This label shows both advice rows and only the delete button, not the whole delete
			// and modify row.
			case "已批准":
				firstAdviceLinerlayout.setVisibility(View.VISIBLE);
				firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
				secondAdviceLinerlayout.setVisibility(View.VISIBLE);
				secondAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
				delete.setVisibility(View.VISIBLE);
				break;

			// Any other text leaves the layout's own visibility, including the label refresh
			// writes for status code 5.
			default:
				break;
			}
		}

		@Override
		protected void setOnClickListener() {
			delete.setOnClickListener(this);
			cancel.setOnClickListener(this);
			modify.setOnClickListener(this);

		}

		@Override
		protected boolean refresh(Message msg) {
			// Messages the base class declines are not handled here, and false is passed back up.
			if(!super.refresh(msg)){
				return false;
			}
			switch (msg.what) {
			case 21:
				ProgressDialogUtil.dismissDialog();
				// A null obj means no reply arrived: a false NetworkStatus gives the network-error
				// toast, and otherwise the timeout text is shown.
				if (msg.obj == null) {
					if (!Constants.NetworkStatus) {
						Constants.commonToast(this, R.string.network_error);
					} else {
						Constants.commonToast(this, "连接超时");
					}
					break;
				}
				ConnResult<PSDInfo> list = (ConnResult<PSDInfo>) msg.obj;
				// The URL arrays are replaced before the result code is checked, so a failed reply
				// also leaves fresh one-element arrays.
				firstPhotoUrl = new String[1];
				secondPhotoUrl = new String[1];
				// A result code of 0 is the success path; any other code only shows the server
				// message.
				if (list.getResultCode() == 0) {
					info = (PSDInfo) list.getResultObject();
					if (info != null) {
						detailCarNumber.setText(info.getDetailCarNumber());
						detailDrivingLicenseNumber
								.setText(info.getDetailDrivingLicenseNumber());
						detailCarType.setText(info.getDetailCarType());
						detailApplyForReson.setText(info
								.getDetailApplyForReson());
						Constants.loadImage(
								R.drawable.default_loading_photo_320x240, 
								WorkApplication.getInstance().getGlobalImageurl() + info.getDrivingLicenseUrl(), firstPhoto);
						Constants.loadImage(
								R.drawable.default_loading_photo_320x240, 
								WorkApplication.getInstance().getGlobalImageurl() + info.getCarPictureUrl(), secondPhoto);
						// Tag 0 on each photo becomes viewer index 1 in the click handlers.
						firstPhoto.setTag(0);
						firstPhotoUrl[0] = WorkApplication.getInstance().getGlobalImageurl() + info.getDrivingLicenseUrl();
	                    firstPhoto.setOnClickListener(firstClick);
	                    secondPhoto.setTag(0);
	                    secondPhotoUrl[0] = WorkApplication.getInstance().getGlobalImageurl() + info.getCarPictureUrl();
	                    secondPhoto.setOnClickListener(secondClick);
	                    firstAdvice.setText(info.getFirstSuggestion());
	                    // Review times arrive as strings, are parsed to long and formatted without
	                    // seconds; an empty time leaves the previous text unchanged.
	                    if(!StringUtils.isEmpty(info.getFirstTime())){
	                    	firstAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.getFirstTime())));
	                    }
						if(!StringUtils.isEmpty(info.getSecTime())){
							secondAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.getSecTime())));
						}
	                    secondAdvice.setText(info.getSecSuggestion());

						// Status codes 0 to 5 map to display labels; any other code leaves the
						// state text as it was.
						switch(info.getStatus()){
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
					// The server message is shown on success too, whether or not a record came
					// back.
					Constants.commonToast(this, list.getMessage());
				} else {
					Constants.commonToast(this, list.getMessage());
				}

				break;
			case 111:
				ProgressDialogUtil.dismissDialog();
				if (msg.obj == null) {
					if (!Constants.NetworkStatus) {
						Constants.commonToast(this, R.string.network_error);
					} else {
						Constants.commonToast(this, "连接超时");
					}
					break;
				}
				ConnResult<String> list2 = (ConnResult<String>) msg.obj;
				// On success the detail screen closes after the toast; on failure it stays open.
				if (list2.getResultCode() == 0) {
					Constants.commonToast(this, list2.getMessage());
					finish();
				} else {
					Constants.commonToast(this, list2.getMessage());
				}
				break;
			default:
				break;
			}
			return true;
		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Closes only when the edit screen started with request code 0 returns RESULT_OK with
			// the extra "aaa" equal to "back".
			if(requestCode==0&&resultCode==RESULT_OK&&data.getExtras().getString("aaa").equals("back"))
				finish();
		}
}
