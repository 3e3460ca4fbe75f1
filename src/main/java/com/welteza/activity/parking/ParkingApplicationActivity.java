/*
 * Collects a parking-space application (plate, licence field, brand, colour and two photos),
 * checks it and queues it through MainService. A new application goes as task 19; it goes as task
 * 222 when the launch extras carried an existing record. Each photo is picked from the gallery or
 * camera, cropped, saved to the image cache and followed by task 62 (licence) or 66 (car), whose
 * reply string is kept in drivePaths or carPaths and later sent with the application. The state
 * field links a photo click to the later crop result, and all task replies come back through
 * refresh, keyed by msg.what.
 */
package com.welteza.activity.parking;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.AppManager;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.callback.ListDialogListener;
import com.welteza.callback.SelectListener;
import com.welteza.constants.Constants;
import com.welteza.utils.DisplayUtil;
import com.welteza.utils.StringUtil;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

/**
 * 车位申请界面
 */
public class ParkingApplicationActivity extends BaseActivity implements SelectListener{
	
	public static final int CHOOSEBIRTHDAY = 4;
	/* 用来标识请求照相功能的activity */
	private static final int PHOTO_REQUEST_CAMERA = 2;
	/* 用来标识请求gallery的activity */
	private static final int PHOTO_REQUEST_GALLERY = 1;
	/**
	 * The camera writes its capture under this name in Constants.cacheRootPathOfImg, and that file
	 * is deleted once a crop result arrives.
	 */
	private static final String PHOTO_FILE_NAME = "user_photo.jpg";
	/* 用来标识请求裁剪图片后的activity */
	private static final int PHOTO_REQUEST_CUT = 3;
	
	// 车辆照片或者行驶证照片
	@InjectView(id = R.id.car_photo)
	private RoundAngleImageView car_photo;
	@InjectView(id = R.id.drive_photo)
	private RoundAngleImageView drive_photo;
	
	@InjectView(id = R.id.car_id_province)
	private TextView privince ;
	@InjectView(id = R.id.car_number)
	private EditText carNumber;
	@InjectView(id = R.id.car_type)
	private EditText carType ;
	
	@InjectView(id = R.id.driving_license_number)
	private EditText drivingLicenseNum ;
	@InjectView(id = R.id.car_color)
	private TextView carColour ;
	@InjectView(id = R.id.confirm_to_submit)
	private Button confirmToSubmit;
	
	/**
	 * Row that opens the application history list; initView makes it visible.
	 */
	@InjectView(id = R.id.application_history)
	private LinearLayout view;
	
	/**
	 * Rebuilt on each onActivityResult call as the camera target file, checked after a capture and
	 * deleted after a crop.
	 */
	private File tempFile;
	/**
	 * Plate string from the launch extras split on commas; only element 0 is used, its first
	 * character as the province and the rest as the number.
	 */
	private String[] aryCarNumber ;
	/**
	 * Province plus typed number, built in the submit branch of onClick before validation and read
	 * by sbmitComplaint.
	 */
	private String finalCarNumber ;
	private List<String> listStrCarPro;
	private PopupWindow popupWindow;
	/**
	 * 1 for the licence photo, 2 for the car photo; set when a photo view is clicked and read when
	 * the crop result arrives, to pick the upload task and the image view.
	 */
	private int state;
	private Bitmap userBitmap;
	/**
	 * Licence photo string, taken from the launch extras or from a task 62 reply; submit is
	 * refused while it is empty.
	 */
	private String drivePaths;
	/**
	 * Car photo string, taken from the launch extras or from a task 66 reply; submit is refused
	 * while it is empty.
	 */
	private String carPaths;
	
	private SelectPopupView selectPopupView;
	
	/**
	 * Empty for a new application; an id from the launch extras makes submit send task 222 with
	 * that id instead of task 19.
	 */
	private String detailId = "" ;
	private List<String> listCarColor;
	
	/**
	 * Province prefix, the default until an existing record or a selection sets it. It is joined
	 * to the typed plate number on submit.
	 */
	private String chooseProvince = "鄂";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parking_application);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// the detail screen sends an empty bundle before its record has loaded
		if(bundle != null && !bundle.isEmpty()) {
			detailId = bundle.getString("detailId") ;
			// Example: "鄂A12345" gives the province "鄂" and the number "A12345", so an edit shows
			// the saved plate split back into its two inputs.
			aryCarNumber = bundle.getString("detailCarNumber").split(",") ;
			if(aryCarNumber != null) {
				chooseProvince = aryCarNumber[0].substring(0, 1) ;
				privince.setText(chooseProvince) ;
				carNumber.setText(aryCarNumber[0].substring(1, aryCarNumber[0].length())) ;
			}
			
			drivingLicenseNum.setText(bundle.getString("detailDrivingLicenseNumber")) ;
			carType.setText(bundle.getString("detailCarType")) ;
			carColour.setText(bundle.getString("detailApplyForReson")) ;
			
			// firstPhoto is the licence photo and secondPhoto the car photo. Prefilling the
			// strings lets an edited record be resubmitted without new uploads, and both images
			// are loaded under the global image URL prefix.
			drivePaths = bundle.getString("firstPhoto") ;
			carPaths = bundle.getString("secondPhoto") ;
			
			Constants.loadImage(R.drawable.default_add_photo_320x240, WorkApplication.getInstance().getGlobalImageurl() + bundle.getString("firstPhoto"), drive_photo);
			Constants.loadImage(R.drawable.default_add_photo_320x240, WorkApplication.getInstance().getGlobalImageurl() + bundle.getString("secondPhoto"), car_photo);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.application_history:
			openActivity(ApplyForParkingSpaceActivity.class) ;
			break ;
		
		case R.id.car_id_province:
			
			// The province list is built once from the car_province array and reused. The dialog
			// stores the picked entry in chooseProvince, which submit reads.
			if(listStrCarPro == null){
				listStrCarPro = new ArrayList<String>();
				String [] arry = getResources().getStringArray(R.array.car_province);
				for(int i =0;i<arry.length;i++){
					listStrCarPro.add(arry[i]);
				}
			}
			
			ListDialogUtil.showMsgDialog("选择车牌省份简称", listStrCarPro, this,new ListDialogListener() {
				
				@Override
				public void click(int position) {
					ListDialogUtil.dismissDialog();
					chooseProvince = listStrCarPro.get(position) ;
					privince.setText(listStrCarPro.get(position));
				}
			});
			
			break;
			
		case R.id.car_color :
			// The colour list is built once from the car_color array. The pick is kept only as the
			// view's text, which submit compares with the choose_car_color prompt.
			if(listCarColor == null){
				listCarColor = new ArrayList<String>();
				String [] arry = getResources().getStringArray(R.array.car_color);
				for(int i =0;i<arry.length;i++){
					listCarColor.add(arry[i]);
				}
			}
			
			ListDialogUtil.showMsgDialog("选择车辆颜色", listCarColor, this,new ListDialogListener() {
				
				@Override
				public void click(int position) {
					ListDialogUtil.dismissDialog();
					carColour.setText(listCarColor.get(position));
					carColour.getText().toString();
				}
			});
			break;
			
		case R.id.drive_photo:
			// state has to be set before the chooser opens, because the pick, camera and crop
			// activities report back later through onActivityResult, and only this value tells it
			// which photo slot to fill.
			state = 1;
			
			String[] arr = getResources().getStringArray(R.array.choose_image);
			List<String> picList = new ArrayList<String>();
			for(int i =0;i<arr.length;i++){
				picList.add(arr[i]);
			}
			
			ListDialogUtil.showMsgDialog("上传图片", picList, this, new ListDialogListener() {

				@Override
				public void click(int which) {
					ListDialogUtil.dismissDialog();
					// Entry 0 of choose_image opens the gallery and entry 1 opens the camera,
					// writing to PHOTO_FILE_NAME in the image cache; any other entry does nothing.
					if(which == 0){
						Intent intent = new Intent(Intent.ACTION_PICK);
						intent.setType("image/*");
						startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
					} else if (which == 1){
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//调用android的相机
						
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constants.cacheRootPathOfImg, PHOTO_FILE_NAME)));
						startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
					}
				}
			});

			break;

		case R.id.car_photo:
			// Same chooser as the licence photo, but state 2 sends the crop result to the car
			// photo and task 66.
			state = 2;
			
			String[] arry = getResources().getStringArray(R.array.choose_image);
			List<String> picLists = new ArrayList<String>();
			for(int i =0;i<arry.length;i++){
				picLists.add(arry[i]);
			}
			
			ListDialogUtil.showMsgDialog("上传图片", picLists, this, new ListDialogListener() {

				@Override
				public void click(int which) {
					ListDialogUtil.dismissDialog();
					if(which == 0){
						Intent intent = new Intent(Intent.ACTION_PICK);
						intent.setType("image/*");
						startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
					}else if (which == 1){
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//调用android的相机
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constants.cacheRootPathOfImg,PHOTO_FILE_NAME)));
						startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
					}
				}
			});
		
			
			break;
			
		case R.id.confirm_to_submit :
			
			// The province comes from chooseProvince, not from the province view. A province shown
			// from the launch extras is also stored in chooseProvince.
			finalCarNumber = chooseProvince + carNumber.getText().toString() ;
			
			// The trimmed plate must match Constants.carNumPattern in full, not just in part.
			Matcher m = Constants.carNumPattern.matcher(finalCarNumber.trim()) ;
			boolean ifMatch = m.matches() ;
			
			String drivinglicensenum = drivingLicenseNum.getText().toString();
			String carcolour = carColour.getText().toString();
			String cartype = carType.getText().toString();
			// Checks run in order and stop at the first failure with a toast: plate, licence
			// field, brand, colour, then the licence and car photo strings. Each failing branch
			// returns, so the later if goes on as part of the same chain.
			if (!ifMatch) {
				Constants.commonToast(ParkingApplicationActivity.this, "请您正确填写车牌号！");
				return;
			} else if (StringUtil.isNull(drivinglicensenum.trim()) || drivinglicensenum.trim().length() != 6) {
				Constants.commonToast(ParkingApplicationActivity.this, "请您正确填写车辆识别代号！");
				return;
			} else if (StringUtil.isNull(cartype.trim())) {
				Constants.commonToast(ParkingApplicationActivity.this, "请您填写车辆品牌！");
				return;
			} else {
				String str = getResources().getString(R.string.choose_car_color);
				// The colour view starts with the choose_car_color prompt text, so equal text
				// means no colour was picked.
				if(carcolour.equals(str)) {
					Constants.commonToast(ParkingApplicationActivity.this, "请您填写车辆颜色！");
					return;
				}
			} if (StringUtil.isNull(drivePaths)) {
				Constants.commonToast(ParkingApplicationActivity.this, "请您上传行驶证照片！");
				return;
			}else if (StringUtil.isNull(carPaths)) {
				Constants.commonToast(ParkingApplicationActivity.this, "请您上传车辆照片！");
				return;
			}
			
			sbmitComplaint();
			break;
		}
		
	}
	
	/**
	 * Reads the three text fields again, URL-encodes them and the plate as UTF-8, and adds the
	 * photo strings as they are. It queues task 222 with the record id when detailId is non-empty,
	 * otherwise task 19. The progress dialog is closed in refresh for those tasks, or right here
	 * if encoding throws, in which case no task is queued.
	 */
	private void sbmitComplaint() {

		
		String drivinglicensenum = drivingLicenseNum.getText().toString();
		String carcolour = carColour.getText().toString();
		String cartype = carType.getText().toString();
		try {
			ProgressDialogUtil.showMsgDialog(this);
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			drivinglicensenum = URLEncoder.encode(drivinglicensenum, "utf-8");
			carcolour = URLEncoder.encode(carcolour, "utf-8");
			cartype = URLEncoder.encode(cartype, "utf-8");
			
			map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
			map.put("carNumber", URLEncoder.encode(finalCarNumber, "utf-8"));
			
			map.put("drivingLicenseNum", drivinglicensenum);
			map.put("carColour", carcolour);
			map.put("carBrand", cartype);
			map.put("drivingLicenseUrl", drivePaths);
			map.put("carPictureUrl", carPaths);
			
			if (!"".equals(detailId)) {
				map.put("id", detailId) ;
				MainService.newTask(new Task(222, map));
			} else {
				MainService.newTask(new Task(19, map));
			}
			
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			ProgressDialogUtil.dismissDialog();
		}
		
	}
	
	@Override
	protected void initView() {
		showTopBack() ;
		showTopTitle("车位申请");
		view.setVisibility(View.VISIBLE);
		
	}

	@Override
	protected void setOnClickListener() {
		view.setOnClickListener(this);
		carColour.setOnClickListener(this);
		confirmToSubmit.setOnClickListener(this);
		drive_photo.setOnClickListener(this);
		car_photo.setOnClickListener(this);
		privince.setOnClickListener(this);
	}

	@Override
	protected boolean refresh(Message msg) {
		// Only messages the base class accepts are handled; otherwise false is returned.
		if (!super.refresh(msg)) {
			return false;
		}
		switch (msg.what) {
		
		case 19:
		// On success with launch extras, the extras are returned with result code -1
		// (Activity.RESULT_OK) and an extra "aaa" set to "back". Without extras, this screen
		// finishes and the history list is opened instead.
		case 222:
			ProgressDialogUtil.dismissDialog();
			if(msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(ParkingApplicationActivity.this, R.string.network_error);
				} else {
					Constants.commonToast(ParkingApplicationActivity.this, "连接超时");
				}
			} else {
				@SuppressWarnings("unchecked")
				ConnResult<String> result = (ConnResult<String>) msg.obj;
				if(result.getResultCode() == 0) {
					Constants.commonToast(ParkingApplicationActivity.this, result.getMessage());
					Intent intent = getIntent();
					Bundle bundle = intent.getExtras();
					if(bundle != null) {
						bundle.putString("aaa", "back") ;
						intent.putExtras(bundle) ;
						
						setResult(-1, intent);
						finish() ;
					} else {
						finish();
						openActivity(ApplyForParkingSpaceActivity.class);
					}
					
					
				} else {
					Constants.commonToast(ParkingApplicationActivity.this, result.getMessage());
				}
			}
			break;

		// Licence photo upload reply: on success the returned string replaces drivePaths. On
		// failure the previous value stays and the server message is shown.
		case 62:
			ProgressDialogUtil.dismissDialog();
			if(msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(ParkingApplicationActivity.this, R.string.network_error);
				} else {
					Constants.commonToast(ParkingApplicationActivity.this, R.string.opp_error);
				}
			} else {
				@SuppressWarnings("unchecked")
				ConnResult<String> result = (ConnResult<String>) msg.obj;
				if(result.getResultCode() == 0) {
					drivePaths = result.getResultObject() ;
				} else {
					Constants.commonToast(ParkingApplicationActivity.this, result.getMessage());
				}
			}
			break;
			
		// Car photo upload reply: on success the returned string replaces carPaths. On failure the
		// previous value stays and the server message is shown.
		case 66:
			ProgressDialogUtil.dismissDialog();
			if(msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(ParkingApplicationActivity.this, R.string.network_error);
				} else {
					Constants.commonToast(ParkingApplicationActivity.this, R.string.opp_error);
				}
			} else {
				@SuppressWarnings("unchecked")
				ConnResult<String> result = (ConnResult<String>) msg.obj;
				if(result.getResultCode() == 0) {
					carPaths = result.getResultObject() ;
				} else {
					Constants.commonToast(ParkingApplicationActivity.this, result.getMessage());
				}
			}
			break;	
		
		}
		return true;
	}

	/**
	 * Called from onActivityResult right after saveBitmap has written the cropped image. Queues
	 * task 62 with only the token; its reply in refresh sets drivePaths.
	 */
	public void upLoadPic() {
		ProgressDialogUtil.showMsgDialog(ParkingApplicationActivity.this);
		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
			
			MainService.newTask(new Task(62, map));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Called from onActivityResult right after saveBitmap for the car slot. Queues task 66 with
	 * only the token; its reply in refresh sets carPaths.
	 */
	public void upCarPic() {
		ProgressDialogUtil.showMsgDialog(ParkingApplicationActivity.this);
		
		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
			
			MainService.newTask(new Task(66, map));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A gallery pick or camera capture leads to crop, whose result carries the bitmap in the
		// "data" extra. Branches are chosen by request code together with a non-null intent or an
		// existing camera file.
		tempFile = new File(Constants.cacheRootPathOfImg, PHOTO_FILE_NAME);
		if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {
			Uri uri = data.getData();
			crop(uri);
		} else if (requestCode == PHOTO_REQUEST_CAMERA && tempFile.exists()) {
			crop(Uri.fromFile(tempFile));
		} else if (requestCode == PHOTO_REQUEST_CUT && data != null) {
			try {
				// The camera file is removed once the crop result arrives; whether the delete
				// worked is only printed.
				boolean delete = tempFile.delete();
				System.out.println("delete = " + delete);
				userBitmap = (Bitmap) data.getParcelableExtra("data");
				// Only a non-null cropped bitmap is saved and uploaded, while the image view for
				// the current state is set in either case.
				if (userBitmap != null) {
					saveBitmap(userBitmap);
					if (state == 1) {
						upLoadPic();  //上传行驶证
					} else if (state == 2) {
						upCarPic();   //上传车辆照片
					}
				}
				if (state == 1) {
					drive_photo.setImageBitmap(userBitmap);
				} else if (state == 2) {
					car_photo.setImageBitmap(userBitmap);
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Writes the bitmap to userImage.jpeg in the image cache as JPEG at quality 90, replacing any
	 * earlier file. The stream is closed after a successful compress, and open or write errors are
	 * printed rather than thrown.
	 */
	private void saveBitmap(Bitmap bitMap) throws IOException {
		File file = new File(Constants.cacheRootPathOfImg, "userImage.jpeg");
		if (file.exists()) {
			file.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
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
	 * Asks a crop activity for a 120:90 (4:3) selection scaled to 380×285, returned as the "data"
	 * bitmap. It uses request code PHOTO_REQUEST_CUT so that onActivityResult saves and uploads
	 * it.
	 */
	private void crop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 120);
		intent.putExtra("aspectY", 90);
		intent.putExtra("outputX", 380);
		intent.putExtra("outputY", 285);
		intent.putExtra("outputFormat", "JPEG");// 图片格式
		intent.putExtra("noFaceDetection", true);// 取消人脸识别
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	@Override
	public void cancelClick() {
		
	}

	/**
	 * SelectListener callback from the popup. It closes the popup, then uses type as an index into
	 * the province or colour list, so the matching list must already have been built in onClick.
	 */
	@Override
	public void okClick(int resouceId, int type) {
		closePopupWindow();
		switch (resouceId) {
		case R.id.car_id_pro:
			chooseProvince = listStrCarPro.get(type) ;
			privince.setText(chooseProvince);
			break;
			
		case R.id.car_color:
			carColour.setText(listCarColor.get(type));
			carColour.getText().toString();
			break;
		}
		
	}
	
	/**
	 * Fills the SelectPopupView with list and shows it as a focusable popup, wid dp wide and 150
	 * dp high, 10 px below textView. The transparent background lets touches outside dismiss it,
	 * and the current activity's window alpha is set to 1 on show and again on dismiss.
	 */
	@SuppressLint("NewApi")
	protected void showPopuptWindow(List<String> list, int popUpStation, int resouceId, SelectPopupView view, TextView textView,int wid) {

		view.showField(list, resouceId);
		popupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, wid), DisplayUtil.dip2px(this, 150),
				true);
		popupWindow.setOutsideTouchable(true);
		
		popupWindow.setBackgroundDrawable(new ColorDrawable(0)); 
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		
		WindowManager.LayoutParams params = AppManager.getAppManager().currentActivity().getWindow().getAttributes();
		params.alpha = 1f;
		AppManager.getAppManager().currentActivity().getWindow().setAttributes(params);
		
		popupWindow.showAsDropDown(textView, 0, 10);
		
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = AppManager.getAppManager().currentActivity().getWindow().getAttributes();
				params.alpha = 1f;
				AppManager.getAppManager().currentActivity().getWindow().setAttributes(params);
			}
		});
		
	}
	
	/**
	 * Acts only while a popup is showing, so calling it with no popup or a second time does
	 * nothing; it clears the field and resets the window alpha to 1.
	 */
	private void closePopupWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
			WindowManager.LayoutParams params = AppManager.getAppManager().currentActivity().getWindow().getAttributes();
			params.alpha = 1f;
			AppManager.getAppManager().currentActivity().getWindow().setAttributes(params);
		}
	}
	
}
