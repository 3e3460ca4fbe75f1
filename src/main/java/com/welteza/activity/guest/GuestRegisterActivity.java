/*
 * Registers a visitor, or edits an existing visit when the launching intent carries extras, and
 * sends the form to the server through numbered MainService tasks. onCreate loads the visit-reason
 * list with task 29; replies come back through refresh(Message), which switches on the same task
 * numbers. Taps route through onClick to list dialogs, date-time pickers, the photo flow and the
 * submit path. Submit validates the fields, builds the plate string in makeCarNum, saves name
 * history to the "guest_history" preferences, and sends task 24. A cropped photo triggers task 99,
 * whose returned string becomes the imageId sent with the form.
 */
package com.welteza.activity.guest;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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
import com.welteza.callback.DateTimePickListener;
import com.welteza.callback.ListDialogListener;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Implements DateTimePickListener so pickOk receives the chosen visit or leave time, and
 * OnItemClickListener so picking a remembered name fills phone and unit.
 */
public class GuestRegisterActivity extends BaseActivity implements
		DateTimePickListener, AdapterView.OnItemClickListener {
	/**
	 * Request codes for startActivityForResult; onActivityResult tells the gallery, camera and
	 * crop results apart with them, and the camera writes its picture to PHOTO_FILE_NAME in the
	 * image cache folder.
	 */
	private static final int PHOTO_REQUEST_CAMERA = 2;
	private static final int PHOTO_REQUEST_GALLERY = 1;
	private static final int PHOTO_REQUEST_CUT = 3;
	private static final String PHOTO_FILE_NAME = "user_photo.jpg";
	public static final int CHOOSEBIRTHDAY = 4;
	/**
	 * Matches the literal 5 passed when ContactsActivity is started, so its result is handled by
	 * the ADDRESSBOOK branch.
	 */
	public static final int ADDRESSBOOK = 5;
	protected static final DateTimePickListener GuestRegisterActivity_2 = null;
	private Bitmap userBitmap;
	private PopupWindow popupWindow;
	private SelectPopupView selectPopupView;
	private File tempFile;
	/**
	 * Set to 1 or 2 before a date-time dialog opens, so pickOk knows whether the result is the
	 * visit time or the leave time.
	 */
	private int type;
	private int arrangeLeaveTime;
	private int arrangeVisitTime;
	/**
	 * Upper bounds of the visitor-count and car-count dialogs; the dialogs offer 1 through these
	 * values, so 1 to 20 visitors and 1 to 10 cars.
	 */
	private int GUEST_MAX = 20;
	private int CAR_MAX = 10;
	/**
	 * Values for the vip, car and plate flags; EMPTY (2) means unanswered or invalid and blocks
	 * submission.
	 */
	private int YES = 1;
	private int NO = 0;
	private int EMPTY = 2;
	/**
	 * Both flags start at NO, matching the radio buttons checked in onCreate, and are sent to the
	 * server as isVip and isCar.
	 */
	private int isvip = 0;
	private int iscar = 0;
	/**
	 * Starts at EMPTY and becomes YES only after makeCarNum accepts a plate row; a car visit can
	 * be submitted only while this is not EMPTY.
	 */
	private int iscarnum = 2;
	private Context context = this;
	private Dict info;

	/**
	 * Comma-split plates from an edited visit, used only to prefill the rows that showCarNumBox
	 * builds.
	 */
	private String[] aryCarNumber;
	/**
	 * Number of plate rows to build and read; it is also sent as carNum and is 0 when the visitor
	 * has no car.
	 */
	int carNumInt = 0;
	private List<Dict> listGuestReason;

	/**
	 * Chosen times as "yyyy-MM-dd HH:mm" text; empty means not chosen, which the submit checks
	 * reject.
	 */
	private String beginData = "";
	private String endData = "";

	private String numString = "1";
	private String nameString = "";
	private String phoneString = "";
	private String unitString = "";
	private String reasonString = "";
	/**
	 * Id of the chosen reason from the list loaded by task 29; the request sends this id, not the
	 * reason text.
	 */
	private Integer ibms_visitor_reason_id = 0;
	/**
	 * Image id returned by task 99, or the photo value of an edited visit; sent as imageId.
	 */
	private String guestPaths = "";

	/**
	 * Option lists built on first use and then reused for later dialogs.
	 */
	private List<String> listStrNum;
	private List<String> listStrCar;
	private List<String> listStrCarPro;

	@InjectView(id = R.id.num)
	private TextView num;
	@InjectView(id = R.id.car_num)
	private TextView carNum;

	@InjectView(id = R.id.car_guest)
	private RadioGroup car;

	@InjectView(id = R.id.time)
	private TextView time;
	@InjectView(id = R.id.leave_time)
	private TextView leaveTime;

	@InjectView(id = R.id.reason)
	private TextView reason;

	@InjectView(id = R.id.name)
	private AutoCompleteTextView name;
	@InjectView(id = R.id.phone)
	private EditText phone;
	@InjectView(id = R.id.unit)
	private EditText unit;
	@InjectView(id = R.id.vip)
	private RadioGroup vip;
	@InjectView(id = R.id.vip_yes)
	private RadioButton vipYes;
	@InjectView(id = R.id.vip_no)
	private RadioButton vipNo;
	@InjectView(id = R.id.car_yes)
	private RadioButton carYes;
	@InjectView(id = R.id.car_no)
	private RadioButton carNo;

	@InjectView(id = R.id.car_id_pro)
	private TextView carIdPro;
	@InjectView(id = R.id.car_num_whole)
	private LinearLayout carNumWhole;
	/**
	 * The car_empty container holding the inflated plate rows; showCarNumBox and makeCarNum look
	 * it up again by the same id.
	 */
	@InjectView(id = R.id.car_empty)
	private LinearLayout carIdWhole;

	@InjectView(id = R.id.car_id_num)
	private EditText carIdNum;

	@InjectView(id = R.id.guest_photo)
	private RoundAngleImageView guest_photo;

	@InjectView(id = R.id.add1)
	private Button add1;

	@InjectView(id = R.id.contacts)
	private ImageView contacts;
	TextView selectedCarIdPro;
	/**
	 * Id of the visit being edited; when sent as "id", the request updates that record.
	 */
	private String detailId = "";
	private List<String> listLable;
	/**
	 * Every entry of the "guest_history" preferences, name mapped to "phone,unit"; loaded in
	 * initAutoComplete and read by saveHistory and onItemClick.
	 */
	private Map<String, String> map;
	private String carNumber = "";
	/**
	 * Rebuilt by each makeCarNum call as the comma-separated plate list sent as plateNumber.
	 */
	private StringBuffer allCarNumStringBuffer;
	/**
	 * Parsed forms of the two times, compared on submit so the leave time must be strictly later
	 * than the visit time.
	 */
	private Date visitDate,leaveDate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guest_register);
		// Runs before anything else reads map, so saveHistory and onItemClick see the stored
		// history.
		initAutoComplete(name);
		// The progress dialog stays up until refresh handles the task 29 reply.
		ProgressDialogUtil.showMsgDialog(this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("token", WorkApplication.getInstance().getUserInfo()
				.getTokenId());
		MainService.newTask(new Task(29, map));
		carNo.setChecked(true);
		vipNo.setChecked(true);
			Intent intent = this.getIntent();
			Bundle bundle = intent.getExtras();

			// Extras are present only when editing an existing visit; the button then reads
			// "modify" and detailId is sent so the server updates that record instead of creating
			// a new one. The detail screen sends an empty bundle before its data has loaded.
			if (bundle != null && !bundle.isEmpty()) {
				add1.setText("修 改");
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				// Times arrive in the same "yyyy-MM-dd HH:mm" form the picker uses, so both the
				// text fields and the Date fields are filled for the leave-after-visit check.
				detailId = bundle.getString("detailId");
				name.setText(bundle.getString("name"));
				phone.setText(bundle.getString("phone"));
				unit.setText(bundle.getString("visitorUnit"));
				num.setText(bundle.getString("num"));
				reason.setText(bundle.getString("reason"));
				time.setText(bundle.getString("time"));
				leaveTime.setText(bundle.getString("arrangeLeaveTime"));
				beginData = bundle.getString("time");
				endData = bundle.getString("arrangeLeaveTime");
				try {
					visitDate = formatter.parse(beginData);
					leaveDate = formatter.parse(endData);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Constants.loadImage(R.drawable.default_add_photo_320x240, bundle.getString("photo"), guest_photo);
				guestPaths = bundle.getString("photo");
				ibms_visitor_reason_id = bundle.getInt("ibmsVisitorReasonId");

				// The flags arrive as the strings "0" and "1"; any other value leaves the defaults
				// from above.
				if (bundle.getString("isVip").equals("0")) {
					isvip = NO;
					vipNo.setChecked(true);
				}
				if (bundle.getString("isVip").equals("1")) {
					isvip = YES;
					vipYes.setChecked(true);
				}
				if (bundle.getString("isCar").equals("0")) {
					iscar = NO;
					carNo.setChecked(true);
				}
				if (bundle.getString("isCar").equals("1")) {
					iscar = YES;
					carYes.setChecked(true);
					carNumber = bundle.getString("carNumber");
					// A value such as "AB1,CD2" gives two plates, so the count shows 2 and
					// showCarNumBox builds two prefilled rows.
					aryCarNumber = carNumber.split(",");
					carNumInt = aryCarNumber.length;
					carNum.setText(String.valueOf(carNumInt));
					showCarNumBox();
				}

		}

	}

	private void initAutoComplete(AutoCompleteTextView auto) {
		// Every preference key is a visitor name, so the dropdown offers previously entered names.
		SharedPreferences sp =getSharedPreferences("guest_history", Context.MODE_PRIVATE);
		List<String> list = new ArrayList<String>();
		map = (Map<String, String>) sp.getAll();
		for(String key : map.keySet()) {
			list.add(key.toString());
		}
		// With no history, no adapter or listeners are attached, but map has already been filled
		// and stays usable.
		if(list.size()==0) {
			return;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.item_search, list);
		auto.setAdapter(adapter);
		// A threshold of 1 lists matches after one typed character, and gaining focus opens the
		// full dropdown at once.
		auto.setThreshold(1);
		auto.setOnItemClickListener(this);
		auto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				AutoCompleteTextView view = (AutoCompleteTextView) v;
				if (hasFocus) {
					view.showDropDown();
				}
			}
		});
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.time:
			// The picker opens at the current time whatever was chosen before, and type tells
			// pickOk which field to fill.
			type = 1;
			setTheme(android.R.style.Theme_DeviceDefault);
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			String currentTime = sdf.format(new Date());
			DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
					context, currentTime);
			dateTimePicKDialog.setListener(this);
			dateTimePicKDialog.dateTimePicKDialog(true);

			break;
		case R.id.reason:
			// listLable is filled by the task 29 reply, so the dialog has no options until that
			// reply arrives.
			ListDialogUtil.showMsgDialog("选择来访事由", listLable,
					this, new ListDialogListener() {
						@Override
						public void click(int position) {
							 ListDialogUtil.dismissDialog();
							 // listLable skips reasons without a description, so the position counts
							 // only the entries that have one.
							 for (int i = 0, n = -1; i < listGuestReason.size(); i++) {
								 // For reasons [A, B without description, C], the labels are [A,
								 // C]; position 1 skips B and stops at C, because n only advances
								 // on described entries.
								 if (listGuestReason.get(i).getDescription() != null && ++n == position) {
									 info = listGuestReason.get(i);
									 break;
								 }
							 }
								reason.setText(info.getDescription());
								ibms_visitor_reason_id = info.getId();
						}
					});
			break;
		case R.id.leave_time:
			// Same flow as the visit time, with type 2 so pickOk stores the leave time.
			type = 2;
			setTheme(android.R.style.Theme_DeviceDefault);
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			currentTime = sdf.format(new Date());
			DateTimePickDialogUtil dateTimePicKDialog1 = new DateTimePickDialogUtil(
					context, currentTime);
			dateTimePicKDialog1.setListener(this);
			dateTimePicKDialog1.dateTimePicKDialog(true);
			
			break;

		case R.id.num:
			if (listStrNum == null) {
				listStrNum = new ArrayList<String>();
				for (int i = 1; i <= GUEST_MAX; i++) {
					listStrNum.add("" + i);
				}

			}
			ListDialogUtil.showMsgDialog("选择来访人数", listStrNum,
					this, new ListDialogListener() {
						@Override
						public void click(int position) {
							 ListDialogUtil.dismissDialog();
							num.setText(listStrNum.get(position));
						}
					});

			break;

		case R.id.car_num:
			if (listStrCar == null) {
				listStrCar = new ArrayList<String>();
				for (int i = 1; i <= CAR_MAX; i++) {
					listStrCar.add("" + i);
				}

			}
			
			ListDialogUtil.showMsgDialog("选择车辆数量", listStrCar,
					this, new ListDialogListener() {
						@Override
						public void click(int position) {
							 ListDialogUtil.dismissDialog();
								// The chosen count, for example "3", becomes carNumInt 3, and
								// showCarNumBox rebuilds three empty rows, dropping whatever was
								// typed in the old rows.
								carNum.setText(listStrCar.get(position));
								String carNumString = listStrCar.get(position);
								carNumInt = Integer.parseInt(carNumString);
								carNum.setText(carNumString);
								showCarNumBox();
						}
					});

			break;
		case R.id.guest_photo:
			// The option at index 0 opens the gallery and the one at index 1 opens the camera, so
			// the order of the choose_image array matters.
			String[] arr = getResources().getStringArray(R.array.choose_image);
			 List<String> picList=new ArrayList<String>();
				for (int i = 0; i < arr.length; i++) {
					picList.add(arr[i]);
				}
			ListDialogUtil.showMsgDialog("上传图片", picList,
					this, new ListDialogListener() {
						@Override
						public void click(int which) {
							ListDialogUtil.dismissDialog();
							if (which == 0) {
								Intent intent = new Intent(Intent.ACTION_PICK);
								intent.setType("image/*");
								startActivityForResult(intent,
										PHOTO_REQUEST_GALLERY);
							} else if (which == 1) {
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);

								// The camera writes the full picture to this file instead of
								// returning it, and onActivityResult starts the crop only when the
								// file exists.
								intent.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(
												Constants.cacheRootPathOfImg,
												PHOTO_FILE_NAME)));
								startActivityForResult(intent,
										PHOTO_REQUEST_CAMERA);
							}
						}
					});
			
		
			break;
		case R.id.contacts:
			Intent intent = new Intent(GuestRegisterActivity.this,
					ContactsActivity.class);
			startActivityForResult(intent, 5);

			break;
		case R.id.add1:
			// Checks run in form order and the first failure shows its toast and stops, so at most
			// one message appears per tap.
			nameString = name.getText().toString().trim();
			phoneString = phone.getText().toString().trim();
			unitString = unit.getText().toString().trim();
			numString = num.getText().toString();
			reasonString = reason.getText().toString();

			if (StringUtil.isNull(nameString)) {
				Constants.commonToast(GuestRegisterActivity.this, "请输入访客姓名");
				break;
			}
			// The phone must be exactly 11 characters after trimming; its content is not checked.
			if (StringUtil.isNull(phoneString)||(phoneString==null||phoneString.length()!=11)) {
				Constants.commonToast(GuestRegisterActivity.this, "请输入11位联系电话");
				break;
			}
			if (StringUtil.isNull(unitString)) {
				Constants.commonToast(GuestRegisterActivity.this, "请输入来访单位");
				break;
			}
			if (StringUtil.isNull(reasonString)) {
				Constants.commonToast(GuestRegisterActivity.this, "请选择来访事由");
				break;
			}
			if (StringUtil.isNull(beginData)) {
				Constants.commonToast(GuestRegisterActivity.this, "请选择来访时间");
				break;
			}
			if (StringUtil.isNull(endData)) {
				Constants.commonToast(GuestRegisterActivity.this, "请选择离开时间");
				break;
			}
			if (isvip == EMPTY) {
				Constants.commonToast(GuestRegisterActivity.this, "请选择是否VIP");
				break;
			}
			if (iscar == EMPTY) {
				Constants.commonToast(GuestRegisterActivity.this, "请选择是否有车");
				break;
			}
			// Equal times are rejected as well; the comparison must be strictly later.
			if (leaveDate.compareTo(visitDate)<=0) {
				Constants.commonToast(GuestRegisterActivity.this, "离开时间必须晚于来访时间");
				break;
			}

			// makeCarNum must run before the plate check because it is what sets iscarnum and
			// builds the plateNumber string.
			makeCarNum();
			if(iscar==YES&&iscarnum==EMPTY){
				Constants.commonToast(GuestRegisterActivity.this, "请正确输入车牌号");
				break;
			}
			// History is saved only once all checks pass, keyed by name, so a repeated name
			// overwrites its earlier phone and unit.
			if(phoneString.length()==11){
				saveHistory(nameString,phoneString,unitString);
			}
			addRequest();
			break;
		default:
			break;
		}

	}
	private void saveHistory(String name,String phone,String unit){
		SharedPreferences sp = getSharedPreferences(
				"guest_history", Context.MODE_PRIVATE);
		List<String> list = new ArrayList<String>();
		for(String key : map.keySet()) {
			list.add(key.toString());
		};
		
		// Stores "phone,unit"; onItemClick splits it back by position, which assumes an
		// 11-character phone.
		sp.edit().putString(name.toString(), phone+","+unit).commit();
	
	}

	/**
	 * Shared by the vip and car radio groups; both write their answer into the flags that submit
	 * checks and sends.
	 */
	private RadioGroup.OnCheckedChangeListener checkedChange = new RadioGroup.OnCheckedChangeListener() {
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
				// YES is 1, so choosing a car starts with a single plate row.
				carNumInt = YES;
				showCarNumBox();
				break;
			case R.id.car_no:
				iscar = NO;
				// With carNumInt at 0, makeCarNum reads no rows and the request sends carNum 0
				// with an empty plate string.
				carNumInt = NO;
				carNum.setText("1");
				carNumWhole.setVisibility(View.GONE);
				carIdWhole.setVisibility(View.GONE);

				break;
			default:
				break;
			}
		}

	};

	private void addRequest() {
		// The dialog is dismissed by the task 24 branch of refresh.
		ProgressDialogUtil.showMsgDialog(GuestRegisterActivity.this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("token", WorkApplication.getInstance().getUserInfo()
				.getTokenId());
		try {
			// Name, phone and unit are URL-encoded in place, so these fields hold encoded values
			// after a submit attempt; the times are encoded only for the request.
			nameString = URLEncoder.encode(nameString, "utf-8");
			phoneString = URLEncoder.encode(phoneString, "utf-8");
			unitString = URLEncoder.encode(unitString, "utf-8");
			String beginEncoded = URLEncoder.encode(beginData, "utf-8");
			String endEncoded = URLEncoder.encode(endData, "utf-8");
			map.put("visitorName", nameString);
			map.put("visitorNum", numString);
			map.put("visitorPhone", phoneString);
			map.put("visitorUnit", unitString);
			// The reason is sent as the id from the loaded list, and the remaining flags and
			// counts go as numbers.
			map.put("visitorReason", ibms_visitor_reason_id);
			map.put("startTime", beginEncoded);
			map.put("endTime", endEncoded);
			map.put("isCar", iscar);
			map.put("isVip", isvip);
			map.put("carNum", carNumInt);
			map.put("plateNumber", allCarNumStringBuffer);
			map.put("imageId", guestPaths);
			if(detailId!="") {
				map.put("id", detailId);
			}
			
			MainService
					.newTask(new Task(24, map));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("访客登记");

	}

	@Override
	protected void setOnClickListener() {
		// carIdPro is the field bound from the layout, not the per-row province views that
		// showCarNumBox wires up itself.
		time.setOnClickListener(this);
		leaveTime.setOnClickListener(this);
		carNum.setOnClickListener(this);
		num.setOnClickListener(this);
		carIdPro.setOnClickListener(this);
		add1.setOnClickListener(this);
		reason.setOnClickListener(this);
		vip.setOnCheckedChangeListener(checkedChange);
		car.setOnCheckedChangeListener(checkedChange);
		guest_photo.setOnClickListener(this);
		contacts.setOnClickListener(this);

	}

	@Override
	protected boolean refresh(Message msg) {
		// Messages the base class refuses are not handled here.
		if (!super.refresh(msg)) {
			return false;
		}
		switch (msg.what) {
		case 29:
			ProgressDialogUtil.dismissDialog();
			// A null result means no reply; the toast tells a network outage apart from a timeout
			// using Constants.NetworkStatus.
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants
							.commonToast(GuestRegisterActivity.this, R.string.network_error);
					break;
				}
				Constants.commonToast(GuestRegisterActivity.this, "连接超时");
				break;
			} else {
				ConnResult<List<Dict>> result = (ConnResult<List<Dict>>) msg.obj;
				if (result.getResultCode() == 0) {
					if (listGuestReason == null) {
						listGuestReason = new ArrayList<Dict>();
					}
					// Labels are taken only from reasons that have a description, which is why the
					// reason dialog maps positions back by counting those entries.
					listGuestReason.addAll(result.getResultObject());
					if (listLable == null) {
						listLable = new ArrayList<String>();
					}
					for (int i = 0; i < listGuestReason.size(); i++) {
						if (listGuestReason.get(i).getDescription() != null) {
							listLable.add(listGuestReason.get(i)
									.getDescription());
						}
					}
				} else {
					// Without the reason list the form cannot be completed, so the screen closes.
					Constants.commonToast(GuestRegisterActivity.this, R.string.init_erro);
					finish();
				}
			}
			break;
		case 24:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants
							.commonToast(GuestRegisterActivity.this, R.string.network_error);
					break;
				}
				Constants.commonToast(GuestRegisterActivity.this, "连接超时");
				break;
			} else {
				ConnResult<String> result = (ConnResult<String>) msg.obj;
				if (result.getResultCode() == 0) {
					Constants.commonToast(GuestRegisterActivity.this, "访客申请成功");
					Intent intent = new Intent();
					// Broadcast with name "ok" so listeners can refresh after a successful submit.
					intent.setAction("refuse.fragement.change");
					intent.putExtra("name", "ok");
					GuestRegisterActivity.this.sendBroadcast(intent);
					intent = this.getIntent();
					Bundle bundle = intent.getExtras();
					// A screen opened with extras gets RESULT_OK and the same extras plus
					// "aaa"="back"; otherwise it simply closes.
					if (bundle != null) {
						bundle.putString("aaa", "back");
						intent.putExtras(bundle);
						this.setResult(RESULT_OK, intent);
						this.finish();
					} else {
						this.finish();
					}
				} else {
					ProgressDialogUtil.dismissDialog();
					Constants.commonToast(GuestRegisterActivity.this, result.getMessage());
				}
			}
			break;
		case 99:
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants
							.commonToast(GuestRegisterActivity.this, R.string.network_error);
					break;
				}
				Constants.commonToast(GuestRegisterActivity.this, R.string.opp_error);
				break;
			} else {
				ConnResult<String> result = (ConnResult<String>) msg.obj;
				if (result.getResultCode() == 0) {
					// The server's string is kept as the image id for the next submit.
					guestPaths=result.getResultObject();
				} else {
					ProgressDialogUtil.dismissDialog();
					Constants.commonToast(GuestRegisterActivity.this, result.getMessage());
				}
			}
			break;
		}

		return true;
	}

	public void upGuestPic() {

		try {
			// Only the token is put in the task map.
			ProgressDialogUtil.showMsgDialog(GuestRegisterActivity.this);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("token", WorkApplication.getInstance().getUserInfo()
					.getTokenId());
			MainService
					.newTask(new Task(99, map));
		} catch (Exception e) {
			ProgressDialogUtil.dismissDialog();
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Rebuilt on every result so the camera and crop branches both refer to the camera output
		// file.
		tempFile = new File(Constants.cacheRootPathOfImg, PHOTO_FILE_NAME);
		if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {

			Uri uri = data.getData();
			crop(uri);
		} else if (requestCode == PHOTO_REQUEST_CAMERA && tempFile.exists()) {
			crop(Uri.fromFile(tempFile));
		}

		else if (requestCode == PHOTO_REQUEST_CUT && data != null) {
			try {
				// The camera file is no longer needed once the crop returns its bitmap, because
				// return-data was requested.
				boolean b = tempFile.delete();
				System.out.println("delete = " + b);
				userBitmap = data.getParcelableExtra("data");
				if (userBitmap != null) {
					// The bitmap is written to disk before task 99 is started.
					saveBitmap(userBitmap);
					upGuestPic();

				}
				guest_photo.setImageBitmap(userBitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (requestCode == ADDRESSBOOK && resultCode == 10) {
			name.setText("" + data.getExtras().get("Name"));
			phone.setText(("" + data.getExtras().get("phoneNumber")).replace(
					" ", ""));

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void saveBitmap(Bitmap bitMap) throws IOException {

		// Any earlier userImage.jpeg is replaced on each crop, so the cache holds only the latest
		// photo.
		File f = new File(Constants.cacheRootPathOfImg, "userImage" + ".jpeg");
		if (f.exists()) {
			f.delete();
		}
		try {

			FileOutputStream out = new FileOutputStream(f);

			// JPEG at quality 90.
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

	private void crop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");

		// Aspect 120:90 is 4:3, and the output of 380 by 285 keeps it, since 380 × 3 / 4 = 285.
		intent.putExtra("aspectX", 120);
		intent.putExtra("aspectY", 90);

		intent.putExtra("outputX", 380);
		intent.putExtra("outputY", 285);

		intent.putExtra("outputFormat", "JPEG");

		intent.putExtra("noFaceDetection", true);
		// The cropped image comes back as the "data" extra, which the PHOTO_REQUEST_CUT branch of
		// onActivityResult reads.
		intent.putExtra("return-data", true);

		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	@TargetApi(14)
	private void datePicker(final int resource) {
		Calendar date = Calendar.getInstance();
		int year = 0;
		int monthOfYear = 0;
		int dayOfMonth = 0;

		// An already chosen date is parsed by position from "yyyy-MM-dd": characters 0–4 are the
		// year, 5–7 the month and 8–10 the day; month "03" becomes 2 because Calendar months start
		// at 0.
		if (resource == R.id.time && StringUtil.isNotNull(beginData)) {
			String bYear = beginData.substring(0, 4);
			String bMouth = beginData.substring(5, 7);
			String bDay = beginData.substring(8, 10);
			year = StringUtil.getInt(bYear);
			monthOfYear = StringUtil.getInt(bMouth) - 1;
			dayOfMonth = StringUtil.getInt(bDay);
		} else if (resource == R.id.leave_time
				&& StringUtil.isNotNull(endData)) {
			String eYear = endData.substring(0, 4);
			String eMouth = endData.substring(5, 7);
			String eDay = endData.substring(8, 10);
			year = StringUtil.getInt(eYear);
			monthOfYear = StringUtil.getInt(eMouth) - 1;
			dayOfMonth = StringUtil.getInt(eDay);

		} else {
			date = Calendar.getInstance();
			year = date.get(Calendar.YEAR);
			monthOfYear = date.get(Calendar.MONTH);
			dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
		}

		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// The picker's month is 0-based, so 1 is added back and single digits are
						// padded, giving "yyyy-MM-dd" text with no time part.
						StringBuffer date = new StringBuffer(year + "-"
								+ StringUtils.addZero(monthOfYear + 1) + "-"
								+ StringUtils.addZero(dayOfMonth));

						switch (resource) {
						case R.id.time:
							beginData = date.toString().trim();
							time.setText(beginData);
							
							break;
						case R.id.leave_time:
							endData = date.toString().trim();
							leaveTime.setText(endData);
							
							break;
						}
					}
				}, year, monthOfYear, dayOfMonth);
		datePickerDialog.show();
	}

	@SuppressLint("NewApi")
	protected void showPopuptWindow(List<String> list, int popUpStation,
			final int flag, SelectPopupView selectPopupView,
			TextView searchGoodsTypeTv) {
		selectPopupView.showField(list, flag);
		// A 50 by 200 dp focusable popup under the given view; outside touches close it because a
		// background drawable is set.
		popupWindow = new PopupWindow(selectPopupView,
				DisplayUtil.dip2px(this, 50),
				DisplayUtil.dip2px(this, 200), true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		WindowManager.LayoutParams params = AppManager.getAppManager()
				.currentActivity().getWindow().getAttributes();
		// Both on show and on dismiss, the current activity's window alpha is set to 1, leaving
		// the screen fully opaque.
		params.alpha = 1f;
		AppManager.getAppManager().currentActivity().getWindow()
				.setAttributes(params);
		popupWindow.showAsDropDown(searchGoodsTypeTv, 0, 10);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = AppManager
						.getAppManager().currentActivity().getWindow()
						.getAttributes();
				params.alpha = 1f;
				AppManager.getAppManager().currentActivity().getWindow()
						.setAttributes(params);
			}
		});

	}

	private void closePopupWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			// Cleared after dismissal so a later call does nothing until a new popup is shown.
			popupWindow = null;
			WindowManager.LayoutParams params = AppManager.getAppManager()
					.currentActivity().getWindow().getAttributes();
			params.alpha = 1f;
			AppManager.getAppManager().currentActivity().getWindow()
					.setAttributes(params);
		}
	}

	private void showCarNumBox() {
		// At 0 nothing changes, so the rows and their visibility stay as they were.
		if (carNumInt > 0) {
			LinearLayout ll = (LinearLayout) this
					.findViewById(R.id.car_empty);
			carNumWhole.setVisibility(View.VISIBLE);
			ll.setVisibility(View.VISIBLE);
			// Rows are rebuilt from scratch each time; only plates from aryCarNumber are restored,
			// matched by row index.
			ll.removeAllViews();
			for (int i = 0; i < carNumInt; i++) {
				View viewParent = LayoutInflater.from(this).inflate(
						R.layout.car_num, null);

				final TextView carIdPro = (TextView) viewParent

				.findViewById(R.id.car_id_pro);

				final EditText caridnum = (EditText) viewParent

				.findViewById(R.id.car_id_num);

				// first character is the province abbreviation, the rest is the plate number
				if (aryCarNumber != null && i < aryCarNumber.length) {

					// A plate such as "AB123" is split into province "A" and number "B123".
					carIdPro.setText(aryCarNumber[i].substring(0, 1));

					caridnum.setText(aryCarNumber[i].substring(1,

					aryCarNumber[i].length()));

				}

				caridnum.setTextColor(getResources().getColor(

				R.color.gray_text));

				carIdPro.setTextColor(getResources().getColor(

				R.color.gray_text));

				// Each row's province view gets its own dialog, and the choice is written back to
				// that row only.
				carIdPro.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						selectedCarIdPro = (TextView) v;
						if (listStrCarPro == null) {

							listStrCarPro = new ArrayList<String>();
							String[] arry = getResources().getStringArray(
									R.array.car_province);
							for (int i = 0; i < arry.length; i++) {
								listStrCarPro.add(arry[i]);
							}
						}

						ListDialogUtil.showMsgDialog("选择车牌省份简称",
								listStrCarPro, context,
								new ListDialogListener() {
									@Override
									public void click(int position) {
										ListDialogUtil.dismissDialog();
										carIdPro.setText(listStrCarPro
												.get(position));
									}
								});

					}
				});
				ll.addView(viewParent);

			}
		}
	}

	private void makeCarNum() {
		LinearLayout ll = (LinearLayout) this.findViewById(R.id.car_empty);
		allCarNumStringBuffer = new StringBuffer();
		
		// Reads row i of the car_empty container for each of carNumInt rows, so the row count must
		// match carNumInt.
		for (int i = 0; i < carNumInt; i++) {
			View item = ll.getChildAt(i);
			TextView textView = (TextView) item.findViewById(R.id.car_id_pro);
			String prostring = textView.getText().toString().trim();
			try {
				// The province is URL-encoded as UTF-8 before being appended, since the string is
				// sent as a request value.
				prostring = URLEncoder.encode(prostring, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			allCarNumStringBuffer.append(prostring);

			EditText editText = (EditText) item.findViewById(R.id.car_id_num);
			editText.setTextColor(getResources().getColor(R.color.gray_text));
			String string = editText.getText().toString().trim();
			// An empty number stops the loop; it blocks submission only when the visitor has a
			// car.
			if(!StringUtil.isNotNull(string)) {
				if(iscar==YES) {
					iscarnum = EMPTY;
					Constants.commonToast(GuestRegisterActivity.this, "请输入车牌号");
				}
				
   			break;
			}
			 try {
				string = URLEncoder.encode(string, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			 // The pattern is matched against the URL-encoded number, not the raw text.
			 Matcher m = Constants.carNumPattern2.matcher(string);
				boolean ifMatch = m.matches();
				if (!ifMatch) {
					iscarnum = EMPTY;
					Constants.commonToast(GuestRegisterActivity.this, "请正确输入车牌号");
					break;
				
				}
			// Each row appends province then number, and commas separate rows: two valid rows give
			// "P1N1,P2N2" with no trailing comma.
			allCarNumStringBuffer.append(string);
			iscarnum = YES;
			if (i < carNumInt - 1) {
				allCarNumStringBuffer.append(",");
			}
			
		}

	}

	@Override
	public void pickOk(String datetime) {
		// The same "yyyy-MM-dd HH:mm" format the picker is opened with; the parsed Date feeds the
		// leave-after-visit check on submit.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		switch (type) {
		case 1:
			beginData = datetime;
			time.setText(datetime);
			try {
				Date curDate = formatter.parse(datetime);
				visitDate = curDate;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			endData = datetime;
			leaveTime.setText(datetime);
			try {
				Date curDate = formatter.parse(datetime);
				leaveDate = curDate;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		}
		
	}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
	long id) {
	TextView tView = (TextView) view;
	String text=null;
	getSharedPreferences("guest_history", Context.MODE_PRIVATE);
	// The tapped name is looked up in the history loaded at startup to find its "phone,unit"
	// value.
	for(String key : map.keySet()) {
		if(tView.getText().toString().equals(key)) {
			text = map.get(key);
		}
	};
		// stored value is "phone,unit" with an 11-digit phone
		name.setText(tView.getText().toString());
		// For "12345678901,Unit", characters 0–11 are the phone and everything from index 12,
		// after the comma, is the unit.
		phone.setText(text.substring(0,11)==null?null:text.substring(0,11));
		unit.setText(text.substring(12)==null?null:text.substring(12));
	
}
}
