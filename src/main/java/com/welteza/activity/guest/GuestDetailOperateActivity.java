/*
 * Shows one visitor registration record, lets the user edit and resubmit it or delete it, and can
 * attach a cropped photo. onCreate starts two asynchronous tasks: the reason list (90) and the
 * record's details (91). refresh receives every reply by task id and fills the form. The record's
 * stored reason id is turned into a label only if the reason list is already loaded. Form state is
 * kept in the tri-state ints isvip, iscar and iscarnum. Plate rows are built by showCarNumBox and
 * read back by makeCarNum. Popup choices come back through okClick, and the photo chain ends in an
 * upload whose id is sent with the update (task 93).
 */
package com.welteza.activity.guest;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.AppManager;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.Dict;
import com.welteza.bean.GuestDetailInfo;
import com.welteza.callback.DateTimePickListener;
import com.welteza.callback.ListDialogListener;
import com.welteza.callback.SelectListener;
import com.welteza.constants.Constants;
import com.welteza.utils.DisplayUtil;
import com.welteza.utils.StringUtil;
import com.welteza.utils.StringUtils;
import com.welteza.widget.DateTimePickDialogUtil;
import com.welteza.widget.ListDialogUtil;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.RoundAngleImageView;
import com.welteza.widget.SelectPopupView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 来访登记详情
 *
 */

public class GuestDetailOperateActivity extends BaseActivity implements SelectListener, DateTimePickListener {
	/**
	 * Each view field is bound to the layout id named in its InjectView annotation.
	 */
	@InjectView(id = R.id.name)
	private EditText name;
	@InjectView(id = R.id.phone)
	private EditText phone;
	@InjectView(id = R.id.unit)
	private EditText unit;
	@InjectView(id = R.id.time)
	private TextView time;
	@InjectView(id = R.id.reason)
	private TextView reason;
	@InjectView(id = R.id.num)
	private TextView num;
	@InjectView(id = R.id.guest_vip)
	private RadioGroup vip;
	@InjectView(id = R.id.vip_no)
	private RadioButton vipNo;
	@InjectView(id = R.id.vip_yes)
	private RadioButton vipYes;
	@InjectView(id = R.id.car_guest)
	private RadioGroup car;
	@InjectView(id = R.id.car_no)
	private RadioButton carNo;
	@InjectView(id = R.id.car_yes)
	private RadioButton carYes;
	@InjectView(id = R.id.car_empty)
	private LinearLayout carIdWhole;
	@InjectView(id = R.id.car_num_whole)
	private LinearLayout carNumWhole;
	@InjectView(id = R.id.car_id_pro)
	private TextView carIdPro;
	@InjectView(id = R.id.car_id_num)
	private EditText carIdNum;
	@InjectView(id = R.id.car_num)
	private TextView carNum;
	@InjectView(id = R.id.add)
	private ImageView add;
	@InjectView(id = R.id.delete)
	private ImageView delete;
	@InjectView(id = R.id.state)
	private TextView state;
	@InjectView(id = R.id.first_advice)
	private TextView firstAdvice;
	@InjectView(id = R.id.second_advice)
	private TextView secondAdvice;
	@InjectView(id = R.id.second_advice_linerlayout)
	private LinearLayout secondAdviceLinerlayout;
	@InjectView(id = R.id.first_advice_time)
	private TextView firstAdviceTime;
	@InjectView(id = R.id.second_advice_time)
	private TextView secondAdviceTime;
	@InjectView(id = R.id.first_advice_time_linerlayout)
	private LinearLayout firstAdviceTimeLinerlayout;
	@InjectView(id = R.id.second_advice_time_linerlayout)
	private LinearLayout secondAdviceTimeLinerlayout;
	@InjectView(id = R.id.first_advice_linerlayout)
	private LinearLayout firstAdviceLinerlayout;
	@InjectView(id = R.id.guest_photo)
	private RoundAngleImageView guest_photo;
	public static final int CHOOSEBIRTHDAY = 4;
	private Dict dictInfo;
	private SelectPopupView selectPopupView;
	private PopupWindow popupWindow;
	private List<String> listStrNum;
	private List<String> listStrCar;
	private List<String> listStrCarPro;
	private List<String> listLable;
	private List<Dict> listGuestReason;
	/**
	 * These are the upper bounds of the count popups; GUEST_MAX 20 gives the choices "1" through
	 * "20".
	 */
	private int GUEST_MAX = 20;
	private int CAR_MAX = 10;
	/**
	 * YES and NO are the values sent as isCar and isVip; EMPTY means nothing has been chosen yet,
	 * so submitting is refused until a radio button is checked or the loaded record sets the
	 * value.
	 */
	private int YES = 1;
	private int NO = 0;
	private int EMPTY = 2;
	private int isvip = EMPTY;
	private int iscar = EMPTY;
	/**
	 * Set to YES by makeCarNum when a plate row has a number, and to EMPTY when a row is blank
	 * while iscar is YES.
	 */
	private int iscarnum = EMPTY;
	private Context context = this;
	/**
	 * The province TextView that the next province pick is written to; it is either the form's own
	 * field or one plate row's field.
	 */
	TextView selectedCarIdPro;
	/**
	 * Number of plate rows. It is set from the car-count popup or from the comma count of the
	 * loaded plates, drives showCarNumBox and makeCarNum, and is sent as carNum.
	 */
	int carNumInt = 0;
	/**
	 * Both come from the intent extras; status only decides which opinion rows initView reveals.
	 */
	private String detailId = "";
	private String status = "";
	/**
	 * Visit time as text. It is set by pickOk, by datePicker or from the loaded record, and it is
	 * checked instead of the time view's text when submitting.
	 */
	private String beginData = "";// 来访时间
	private String numString = "1";// 数量
	private String nameString = "";// 姓名
	private String phoneString = "";// 电话
	private String unitString = "";// 单位
	private String reasonString = "";// 事由
	private String guestreason = "";// 事由
	/**
	 * Sent as visitorReason; it is set by a reason pick or by matching the loaded record's reason.
	 */
	private Integer ibms_visitor_reason_id = 0;// 原因ID
	private List<GuestDetailInfo> info;
	private Dict GuestReasoninfo;
	private GuestDetailInfo listinfo;
	/**
	 * Image id from the loaded record, replaced by a successful upload reply, and sent as imageId.
	 */
	private String guestPaths = "";
	/**
	 * Encoded plate text built by makeCarNum and sent as plateNumber.
	 */
	private StringBuffer allCarNumStringBuffer;
	/** 照相获取图片 */
	private static final int PHOTO_REQUEST_CAMERA = 2;
	/** 相册获取图片 */
	private static final int PHOTO_REQUEST_GALLERY = 1;
	/** 图片裁切 */
	private static final int PHOTO_REQUEST_CUT = 3;
	/** 头像文件名称 */
	private static final String PHOTO_FILE_NAME = "user_photo.jpg";
	private File tempFile;
	private Bitmap userBitmap;
	private String carNumber = "";
	/**
	 * Plates from the loaded record split on commas; showCarNumBox uses each entry's first
	 * character as the province and the rest as the number, so "A12345" fills "A" and "12345".
	 */
	private String[] aryCarNumber;

	/**
	 * The reason list is requested before the details, but both run as separate tasks. With no
	 * extras only a toast is shown, and detailId and status stay empty strings.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_operate_layout);
		getGuestreason();
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			Constants.commonToast(this, "数据获取失败");
		} else {
			detailId = bundle.getString("detailId");
			status = bundle.getString("status");
			// Every branch of refresh case 91 dismisses this dialog.
			ProgressDialogUtil.showMsgDialog("", this);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("id", detailId);
			MainService.newTask(new Task(91, params));
		}

	}

	/**
	 * Handles every tap registered in setOnClickListener, except the radio groups, which use
	 * checkedChange.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add:
			// Fields are read fresh from the form on each submit. The checks run in order, and the
			// first missing value shows its toast and stops the submit.
			nameString = name.getText().toString().trim();
			phoneString = phone.getText().toString().trim();
			unitString = unit.getText().toString().trim();
			numString = num.getText().toString();
			reasonString = reason.getText().toString();
			if (StringUtil.isNull(nameString)) {
				Constants.commonToast(this, "请输入访客姓名");
				return;
			}
			if (StringUtil.isNull(phoneString)) {
				Constants.commonToast(this, "请输入联系电话");
				return;
			}
			if (StringUtil.isNull(unitString)) {
				Constants.commonToast(this, "请输入来访单位");
				return;
			}
			if (StringUtil.isNull(reasonString)) {
				Constants.commonToast(this, "请选择来访事由");
				return;
			}
			// beginData is checked here, not the time view's text.
			if (StringUtil.isNull(beginData)) {
				Constants.commonToast(this, "请选择来访时间");
				return;
			}
			if (isvip == EMPTY) {
				Constants.commonToast(this, "请选择是否VIP");
				return;
			}
			if (iscar == EMPTY) {
				Constants.commonToast(this, "请选择是否有车");
				return;
			}
			// makeCarNum must run before the check below, because it is what updates iscarnum and
			// builds the plate text that addRequest sends.
			makeCarNum();
			// A missing plate only blocks the submit when the visitor has a car.
			if (iscar == YES && iscarnum == EMPTY) {
				Constants.commonToast(this, "请输入车牌号");
				return;
			}
			addRequest();
			break;
		case R.id.time:
			// The picker is seeded with the current time in "yyyy-MM-dd HH:mm" form, and the
			// chosen value comes back through pickOk.
			String time = (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(new Date());
			DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(context, time);
			dateTimePicKDialog.setListener(this);
			dateTimePicKDialog.dateTimePicKDialog(null);
			break;
		case R.id.reason:
			// listLable is filled by the reason-list reply in refresh case 90.
			ListDialogUtil.showMsgDialog("选择来访事由", listLable, this, new ListDialogListener() {

				@Override
				public void click(int position) {
					ListDialogUtil.dismissDialog();
					// listLable is built from listGuestReason, skipping entries whose description is
					// null, so the position counts only the entries that have a description.
					for (int i = 0, n = -1; i < listGuestReason.size(); i++) {
						if (listGuestReason.get(i).getDescription() != null && ++n == position) {
							dictInfo = listGuestReason.get(i);
							break;
						}
					}
					reason.setText(dictInfo.getDescription());
					ibms_visitor_reason_id = dictInfo.getId();
				}
			});
			break;

		default:
			break;
		case R.id.num:
			// A new popup view is made on each tap. okClick gets R.id.num with the picked index,
			// so index 2 sets the count to "3".
			selectPopupView = new SelectPopupView(this);
			selectPopupView.setSelectListener(this);
			if (listStrNum == null) {
				listStrNum = new ArrayList<String>();
				for (int i = 1; i <= GUEST_MAX; i++) {
					listStrNum.add(i + "");
				}
			}
			int xOff = DisplayUtil.dip2px(this, 28);
			showPopuptWindow(listStrNum, xOff, R.id.num,
					selectPopupView, num);
			break;
		case R.id.car_num:
			selectPopupView = new SelectPopupView(this);
			selectPopupView.setSelectListener(this);
			if (listStrCar == null) {
				listStrCar = new ArrayList<String>();
				for (int i = 1; i <= CAR_MAX; i++) {
					listStrCar.add(i + "");
				}
			}
			int xcarOff = DisplayUtil.dip2px(this, 28);
			showPopuptWindow(listStrCar, xcarOff, R.id.car_num, selectPopupView,
					carNum);
			break;
		case R.id.car_id_pro:
			// Points the province pick at the form's own province field rather than a plate row's.
			selectedCarIdPro = carIdPro;
			selectPopupView = new SelectPopupView(this);
			selectPopupView.setSelectListener(this);
			// The province list is loaded from the car_province array once and then reused, here
			// and by the plate rows.
			if (listStrCarPro == null) {
				listStrCarPro = new ArrayList<String>();
				String[] arry = getResources().getStringArray(
						R.array.car_province);
				for (int i = 0; i < arry.length; i++) {
					listStrCarPro.add(arry[i]);
				}
			}
			int xproOff = DisplayUtil.dip2px(this, 28);
			showPopuptWindow(listStrCarPro, xproOff, R.id.car_id_pro,
					selectPopupView, carIdPro);
			break;
		case R.id.delete:
			deleteRequest();
			break;
		case R.id.guest_photo:
			// Item 0 opens the gallery and item 1 the camera. The camera writes to PHOTO_FILE_NAME
			// in the image cache folder, the same path onActivityResult checks.
			String[] arr = getResources().getStringArray(R.array.choose_image);
			List<String> picList = new ArrayList<String>();
			for (int i = 0; i < arr.length; i++) {
				picList.add(arr[i]);
			}
			ListDialogUtil.showMsgDialog("上传图片", picList, this, new ListDialogListener() {

				@Override
				public void click(int which) {
					ListDialogUtil.dismissDialog();
					if (which == 0) {
						Intent intent = new Intent(Intent.ACTION_PICK);
						intent.setType("image/*");// 相片类型
						startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
					} else if (which == 1) {
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constants.cacheRootPathOfImg,
								PHOTO_FILE_NAME)));
						startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
					}
				}
			});
			break;
		}
	}

	/**
	 * 删除访客信息
	 */
	private void deleteRequest() {
		// Sends the token and record id as task 92; refresh case 92 finishes the screen when the
		// result code is 0.
		ProgressDialogUtil.showMsgDialog("", this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("token", WorkApplication
				.getInstance().getUserInfo().getTokenId());
		params.put("id", detailId);
		MainService.newTask(new Task(92, params));

	}

	/**
	 * 调用添加访客接口
	 */
	private void addRequest() {
		// Sends the edited record as task 93. carNum is the row count, plateNumber is the
		// StringBuffer from makeCarNum, and refresh case 93 finishes the screen on success.
		ProgressDialogUtil.showMsgDialog("", this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("token", WorkApplication
				.getInstance().getUserInfo().getTokenId());
		// Text values are URL-encoded as UTF-8 before they go into params. The encoded name, phone
		// and unit are written back into their fields, which onClick reads again from the form
		// before each submit; the time is encoded into a local value.
		try {
			nameString = URLEncoder.encode(nameString, "utf-8");
			phoneString = URLEncoder.encode(phoneString, "utf-8");
			unitString = URLEncoder.encode(unitString, "utf-8");
			String startTime = URLEncoder.encode(beginData, "utf-8");
			params.put("visitorName", nameString);
			params.put("visitorNum", numString);
			params.put("visitorPhone", phoneString);
			params.put("visitorUnit", unitString);
			params.put("visitorReason", ibms_visitor_reason_id);
			params.put("startTime", startTime);
			params.put("isCar", iscar);
			params.put("isVip", isvip);
			params.put("carNum", carNumInt);
			params.put("plateNumber", allCarNumStringBuffer);

			params.put("imageId", guestPaths);
			MainService.newTask(new Task(93, params));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reveals the opinion rows by the status text from the intent: "审核驳回" shows the first opinion
	 * and its time, and "批准驳回" shows both opinions. Any other status leaves the layout as
	 * inflated.
	 */
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("登记详情");
		// 审核驳回
		if (status.equals("审核驳回")) {
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
		}
		// 批准驳回
		if (status.equals("批准驳回")) {
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
		}
	}

	// 给View控件添加事件监听器
	@Override
	protected void setOnClickListener() {
		// Both radio groups share checkedChange; the other views route their taps to onClick.
		time.setOnClickListener(this);
		carNum.setOnClickListener(this);
		num.setOnClickListener(this);
		carIdPro.setOnClickListener(this);
		add.setOnClickListener(this);
		reason.setOnClickListener(this);
		vip.setOnCheckedChangeListener(checkedChange);
		car.setOnCheckedChangeListener(checkedChange);
		delete.setOnClickListener(this);
		guest_photo.setOnClickListener(this);

	}

	/**
	 * If the base refresh returns false, nothing is handled and false is returned. Otherwise the
	 * reply is handled by task id: 90 reasons, 91 details, 92 delete, 93 update, 100 photo upload.
	 * A null msg.obj means no reply, and the toast then depends on Constants.NetworkStatus.
	 */
	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg)) {
			return false;
		}
		switch (msg.what) {
		// 获取访客原因
		case 90:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(this, R.string.network_error);
					break;
				}
				Constants.commonToast(this, "连接超时");
				break;
			}
			@SuppressWarnings("unchecked")
			ConnResult<List<Dict>> result = (ConnResult<List<Dict>>) msg.obj;
			// Only entries with a non-null description get a label, which keeps listLable in the
			// same order as those entries.
			if (result.getResultCode() == 0) {
				if (listGuestReason == null) {
					listGuestReason = new ArrayList<Dict>();
				}
				listGuestReason.addAll(result.getResultObject());
				if (listLable == null) {
					listLable = new ArrayList<String>();
				}
				for (int i = 0; i < listGuestReason.size(); i++) {
					if (listGuestReason.get(i).getDescription() != null)
						listLable.add(listGuestReason.get(i).getDescription());
				}
			} else {
				Constants.commonToast(this, result.getMessage());
			}
			break;
		// 获取详细信息
		case 91:
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(this, R.string.network_error);
				} else {
					Constants.commonToast(this, "连接超时");
				}
				ProgressDialogUtil.dismissDialog();

				break;
			}
			@SuppressWarnings("unchecked")
			ConnResult<List<GuestDetailInfo>> resultInfo = (ConnResult<List<GuestDetailInfo>>) msg.obj;
			if (resultInfo.getResultCode() == 0) {
				// The record's reason field holds a reason id as text. It is replaced by the
				// matching description, or by "其他" when no entry matches; for example, "3" with an
				// entry whose id is 3 becomes that entry's description, and the id becomes 3. If
				// the reason list has not arrived yet, the raw text stays and
				// ibms_visitor_reason_id is left unchanged.
				info = resultInfo.getResultObject();
				for (int i = 0; i < info.size(); i++) {
					listinfo = info.get(i);
					guestreason = listinfo.getReason(); 
					if (listGuestReason != null) {
						for (int i1 = 0; i1 < listGuestReason.size(); i1++) {
							if (listGuestReason.get(i1).getDescription() != null) {
								GuestReasoninfo = listGuestReason.get(i1);
								// ibms_visitor_reason_id is set on every step of this loop. After
								// it ends, the field holds the matching id, or the record's own
								// id when no entry matches.
								ibms_visitor_reason_id = GuestReasoninfo.getId();
								if (guestreason.equals(Integer.toString(ibms_visitor_reason_id))) {

									guestreason = GuestReasoninfo.getDescription();

									listinfo.setReason(guestreason);

									break;
								} else {
									listinfo.setReason("其他");
									ibms_visitor_reason_id = StringUtil.getInt(guestreason);
								}
							}
						}
					}

				}

				// Only the first record of the reply fills the form.
				if (info != null) {
					name.setText(info.get(0).getName());
					phone.setText(info.get(0).getPhone());
					num.setText(info.get(0).getNum());
					reason.setText(info.get(0).getReason());
					time.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.get(0).getTime())));
					// The time view and beginData get the same formatted value, so resubmitting
					// without picking a new time sends the loaded time.
					beginData = StringUtils.getTimeNosecend(StringUtils.toLong(info.get(0).getTime()));
					// Keeps the current image id so an update without a new photo sends it back
					// unchanged.
					guestPaths = info.get(0).getImage_id();
					Constants.loadImage(R.drawable.default_add_photo_320x240, WorkApplication.getInstance().getGlobalImageurl()+
							info.get(0)
							.getImage_id(), guest_photo);
					// Only "0" and "1" are recognised; any other value leaves iscar EMPTY with no
					// button checked, so the user must choose before submitting.
					if (info.get(0).getIs_car().equals("0")) {
						iscar = NO;
						carNo.setChecked(true);
					}
					if (info.get(0).getIs_car().equals("1")) {
						iscar = YES;
						carYes.setChecked(true);
						// The plate count comes from the comma-separated list, so "A1,B2" gives
						// carNumInt 2 and two prefilled rows.
						carNumber = info.get(0).getCarNumbers();
						aryCarNumber = carNumber.split(",");
						carNumInt = aryCarNumber.length;
						carNum.setText(String.valueOf(carNumInt));

						showCarNumBox();
					}
					if (info.get(0).getIs_vip().equals("0")) {
						isvip = NO;
						vipNo.setChecked(true);
					}
					if (info.get(0).getIs_vip().equals("1")) {
						isvip = YES;
						vipYes.setChecked(true);
					}
					unit.setText(info.get(0).getVisitor_unit());
					firstAdvice.setText(info.get(0).getSuggestiong());
					firstAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.get(0).getSuggestiong_time())));
					secondAdvice.setText(info.get(0).getSecond_suggestiong());
					secondAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.get(0).getSecond_suggestiong_time())));
					// State codes 0 to 5 map to fixed labels; any other code leaves the state text
					// as it is.
					switch (info.get(0).getState()) {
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
				ProgressDialogUtil.dismissDialog();
				// The server message is shown on success as well as on failure.
				Constants.commonToast(this, resultInfo.getMessage());
			} else {
				ProgressDialogUtil.dismissDialog();

				Constants.commonToast(this, resultInfo.getMessage());
			}
			break;
		// 删除详细访客
		case 92:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(this, R.string.network_error);
					break;
				}
				Constants.commonToast(this, "连接超时");
				break;
			}
			@SuppressWarnings("unchecked")
			ConnResult<String> resultDelete = (ConnResult<String>) msg.obj;
			if (resultDelete.getResultCode() == 0) {
				Constants.commonToast(this, resultDelete.getMessage());
				finish();
			} else {
				Constants.commonToast(this, resultDelete.getMessage());
			}
			break;
		// 修改访客信息接口
		case 93:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {

				if (!Constants.NetworkStatus) {
					Constants.commonToast(this, R.string.network_error);
					break;
				}
				Constants.commonToast(this, "连接超时");
				break;
			}
			@SuppressWarnings("unchecked")
			ConnResult<String> resultAdd = (ConnResult<String>) msg.obj;
			// On success a fixed toast is shown and the screen closes.
			if (resultAdd.getResultCode() == 0) {
				Constants.commonToast(this, "访客修改成功");
				finish();
			} else {
				Constants.commonToast(this, resultAdd.getMessage());
			}
			break;
		// 上传访客头像
		case 100:
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(this, R.string.network_error);
				} else {
					Constants.commonToast(this, R.string.opp_error);
				}
				break;
			}
			@SuppressWarnings("unchecked")
			ConnResult<String> resultpic = (ConnResult<String>) msg.obj;
			// A successful upload stores the returned id, which the next update sends as imageId;
			// on failure the earlier id is kept.
			if (resultpic.getResultCode() == 0) {
				guestPaths = resultpic.getResultObject();
			} else {
				Constants.commonToast(this, resultpic.getMessage());
			}
			break;

		}
		return true;
	}

	/**
	 * 上传访客头像接口
	 */
	public void upGuestPic() {
		// The map carries only the token, and the reply arrives in refresh case 100.
		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("token", WorkApplication
					.getInstance().getUserInfo().getTokenId());

			MainService.newTask(new Task(100, map));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Runs the photo chain: a gallery or camera result is sent to crop, and the crop result
	 * arrives here again under PHOTO_REQUEST_CUT. tempFile is rebuilt on every call at the same
	 * path the camera writes to, so the camera branch crops only when that file exists.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		tempFile = new File(Constants.cacheRootPathOfImg, PHOTO_FILE_NAME);
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			if (data != null) {
				Uri uri = data.getData();
				crop(uri);
			}
		} else if (requestCode == PHOTO_REQUEST_CAMERA) {
			if (tempFile.exists()) {
				crop(Uri.fromFile(tempFile));
			}
		} else if (requestCode == PHOTO_REQUEST_CUT) {
			if (data != null) {
				try {
					// 删除图片路径
					boolean delete = tempFile.delete();
					System.out.println("delete = " + delete);
					userBitmap = (Bitmap) data.getParcelableExtra("data");
					if (userBitmap != null) {
						saveBitmap(userBitmap);
						upGuestPic();
					}
					guest_photo.setImageBitmap(userBitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 保存头像
	 * @param bitMap
	 * @throws IOException
	 */
	private void saveBitmap(Bitmap bitMap) throws IOException {
		// Replaces userImage.jpeg in the image cache folder with the bitmap as a JPEG at quality
		// 90.
		File file1 = new File(Constants.cacheRootPathOfImg, "userImage.jpeg");
		if (file1.exists()) {
			file1.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(file1);
			if (bitMap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
				out.flush();
				out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 图片裁剪方法
	 * @param uri
	 */
	private void crop(Uri uri) {

		// Asks a crop activity for a 126:91 frame at 378x273 pixels, which is exactly three times
		// each side. "return-data" asks for the bitmap in the "data" extra that onActivityResult
		// reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");

		// arg 宽高比例
		intent.putExtra("aspectX", 126);
		intent.putExtra("aspectY", 91);

		// arg 宽高大小
		intent.putExtra("outputX", 378);
		intent.putExtra("outputY", 273);

		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);

		// 是否返回Bitmap类型
		intent.putExtra("return-data", true);

		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	// 选择来访日期
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void datePicker(final int resource) {
		// The picker is seeded from beginData's fixed positions (year 0-4, month 5-7, day 8-10)
		// when it is set, or from today otherwise. The month is lowered by one because
		// DatePickerDialog months start at 0, so "03" becomes 2; onDateSet adds one back and
		// zero-pads. It then replaces beginData with the date alone.
		int year, month, day;
		if (resource == R.id.time && StringUtil.isNotNull(beginData)) {
			String yearStr = beginData.substring(0, 4);
			String monthStr = beginData.substring(5, 7);
			String dayStr = beginData.substring(8, 10);

			year = StringUtil.getInt(yearStr);
			month = StringUtil.getInt(monthStr) - 1;
			day = StringUtil.getInt(dayStr);
		} else {
			Calendar date = Calendar.getInstance();
			year = date.get(Calendar.YEAR);
			month = date.get(Calendar.MONTH);
			day = date.get(Calendar.DAY_OF_MONTH);
		}
		DatePickerDialog dpd = new DatePickerDialog(GuestDetailOperateActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				StringBuffer date = new StringBuffer(year + "-" + StringUtils.addZero(monthOfYear + 1) + "-" + StringUtils.addZero(dayOfMonth));
				switch (resource) {
				case R.id.time:
					beginData = date.toString().trim();
					time.setText(beginData);
					break;
				}
			}
		}, year, month, day);
		dpd.show();
	}

	@Override
	public void cancelClick() {
	}

	/**
	 * Closes the popup first, then applies the picked index to the list that belongs to resouceId.
	 */
	@Override
	public void okClick(int resouceId, int type) {
		// 关闭popupWindow
		closePopupWindow();
		switch (resouceId) {
		// 人数
		case R.id.num:
			num.setText(listStrNum.get(type));
			break;
		// 车辆数量
		case R.id.car_num:
			String carNumString = listStrCar.get(type);
			// Changing the car count rebuilds the plate rows; only rows covered by aryCarNumber
			// are prefilled.
			carNumInt = Integer.parseInt(carNumString);
			carNum.setText(carNumString);
			showCarNumBox();
			break;
		// 车牌省份
		case R.id.car_id_pro:
			// selectedCarIdPro is the province field that was tapped: the form's own or a plate
			// row's (set by the row click listener in showCarNumBox).
			selectedCarIdPro.setText(listStrCarPro.get(type));
			break;
		default:
			break;
		}
	}

	// 选择popuWindow
	@SuppressLint("NewApi")
	protected void showPopuptWindow(List<String> list, int popUpStation,
			int resouceId, SelectPopupView view, TextView textView) {
		// Shows a focusable 50x200 dp list below textView, shifted down 10 px. The window alpha is
		// set to 1 on show and again on dismiss. okClick receives resouceId together with the
		// picked index.
		view.showField(list, resouceId);
		popupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 50),DisplayUtil.dip2px(this, 200), true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		android.view.WindowManager.LayoutParams lp = AppManager
				.getAppManager().currentActivity().getWindow()
				.getAttributes();
		lp.alpha = 1f;
		AppManager.getAppManager().currentActivity().getWindow()
				.setAttributes(lp);

		popupWindow.showAsDropDown(textView, 0, 10);

		// 关闭popupWindow时恢复背景透明度
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				android.view.WindowManager.LayoutParams lp = AppManager
						.getAppManager().currentActivity().getWindow()
						.getAttributes();
				lp.alpha = 1f;
				AppManager.getAppManager().currentActivity().getWindow()
						.setAttributes(lp);
			}
		});
	}

	// cancel popupWindow
	private void closePopupWindow() {
		// The field is cleared after dismissing, so a second call does nothing.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
			WindowManager.LayoutParams lp = AppManager
					.getAppManager().currentActivity().getWindow()
					.getAttributes();
			lp.alpha = 1f;
			AppManager.getAppManager().currentActivity().getWindow()
					.setAttributes(lp);
		}
	}

	// 是否VIP、是否有车选择事件
	private RadioGroup.OnCheckedChangeListener checkedChange = new RadioGroup.OnCheckedChangeListener() {

		// Choosing "no car" hides the plate sections but keeps carNumInt, so makeCarNum still
		// reads that many rows.
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.vip_yes:
				isvip = YES;
				break;
			case R.id.vip_no:
				isvip = NO;
				break;
			case R.id.car_yes:
				iscar = YES;

				showCarNumBox();
				break;
			case R.id.car_no:
				iscar = NO;
				carNumWhole.setVisibility(View.GONE);
				carIdWhole.setVisibility(View.GONE);
				break;
			default:
				break;
			}

		}

	};

	// 车辆信息显示
	private void showCarNumBox() {
		// Does nothing while carNumInt is 0. Otherwise it clears and rebuilds carNumInt rows, so
		// text typed into earlier rows is lost unless aryCarNumber refills it. Each row's province
		// tap sets selectedCarIdPro to that row's view before opening the popup.
		if (carNumInt > 0) {
			LinearLayout ll = (LinearLayout) findViewById(R.id.car_empty);
			carNumWhole.setVisibility(View.VISIBLE);
			ll.setVisibility(View.VISIBLE);
			ll.removeAllViews();

			for (int i = 0; i < carNumInt; i++) {
				View viewParent = LayoutInflater.from(this).inflate(R.layout.car_num, null);
				final TextView carIdPro = (TextView) viewParent.findViewById(R.id.car_id_pro);
				final EditText caridnum = (EditText) viewParent.findViewById(R.id.car_id_num);
				if (aryCarNumber != null && i < aryCarNumber.length && aryCarNumber.length != 0) {
					carIdPro.setText(aryCarNumber[i].substring(0, 1));
					caridnum.setText(aryCarNumber[i].substring(1, aryCarNumber[i].length()));
				}
				caridnum.setTextColor(getResources().getColor(R.color.gray_text));
				carIdPro.setTextColor(getResources().getColor(R.color.gray_text));

				carIdPro.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						selectedCarIdPro = (TextView) v;

						selectPopupView = new SelectPopupView(context);
						selectPopupView.setSelectListener((SelectListener) context);
						if (listStrCarPro == null) {
							listStrCarPro = new ArrayList<String>();
							String[] arry = getResources().getStringArray(R.array.car_province);
							for (int i = 0; i < arry.length; i++) {
								listStrCarPro.add(arry[i]);
							}
						}
						showPopuptWindow(listStrCarPro, DisplayUtil.dip2px(context, 28), R.id.car_id_pro, selectPopupView,
								carIdPro);
					}
				});
				ll.addView(viewParent);
			}
		}
	}

	// 车牌号信息处理
	private void makeCarNum() {
		// Reads plate rows in order, URL-encodes each province and number, and joins the rows with
		// commas; rows "A"/"123" and "B"/"456" give "A123,B456". It stops at the first blank
		// number, keeping the rows read before it, and only when iscar is YES does it mark the
		// plate as missing.
		LinearLayout ll = (LinearLayout) findViewById(R.id.car_empty);
		allCarNumStringBuffer = new StringBuffer();
		int i = 0;
		while (i < carNumInt) {
			View item = ll.getChildAt(i);
			TextView textView = (TextView) item.findViewById(R.id.car_id_pro);
			String prostring = textView.getText().toString().trim();
			try {
				prostring = URLEncoder.encode(prostring, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			allCarNumStringBuffer.append(prostring);
			EditText editText = (EditText) item.findViewById(R.id.car_id_num);
			editText.setTextColor(getResources().getColor(R.color.gray_text));
			if (StringUtil.isNotNull(editText.getText().toString().trim())) {
				String string = editText.getText().toString().trim();
				try {
					string = URLEncoder.encode(string, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				allCarNumStringBuffer.append(string);
				iscarnum = YES;
				if (i < (carNumInt - 1)) {
					allCarNumStringBuffer.append(",");
				}
			} else {
				if (iscar == YES) {
					iscarnum = EMPTY;
					Constants.commonToast(this, "请输入车牌号");
				}
				break;
			}
			i++;
		}
	}

	/**
	 * 获取访客原因接口
	 */
	public void getGuestreason() {
		// Requests the reason list as task 90; refresh case 90 fills listGuestReason and
		// listLable.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("token", WorkApplication
				.getInstance().getUserInfo().getTokenId());
		MainService.newTask(new Task(90, map));
	}

	/**
	 * Receives the string chosen in the date-time dialog and uses it as-is for both the view and
	 * beginData.
	 */
	@Override
	public void pickOk(String datatime) {
		time.setText(datatime);
		beginData = datatime;
	}
}
