/*
 * Shows and edits the signed-in user's profile. onCreate sends task 9 with the session token; the
 * reply fills the text views and stores companyOrgId and the sex code. The nickname, sex and
 * birthday dialogs change only the views and fields on screen. Save reads them back, rejects a
 * birthday later than today and sends task 37. Changing the avatar runs gallery or camera, then
 * the system crop, then saves the returned bitmap and sends task 58.
 */
package com.welteza.activity.mine;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.GetUserInfo;
import com.welteza.bean.UpdateUseInfo;
import com.welteza.callback.ListDialogListener;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtil;
import com.welteza.utils.StringUtils;
import com.welteza.widget.ListDialogUtil;
import com.welteza.widget.MyDialog;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.RoundAngleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MyAccountActivity extends BaseActivity {
	/**
	 * 选择图片 requestCode
	 */
	private static final int PHOTO_REQUEST_GALLERY = 1;
	/**
	 * 拍照 requestCode
	 */
	private static final int PHOTO_REQUEST_CAMERA = 2;
	/**
	 * 截取图片 requestCode
	 */
	private static final int PHOTO_REQUEST_CUT = 3;
	/**
	 * 图片名称
	 */
	private static final String PHOTO_FILE_NAME = "user_photo.jpg";
	/** 图片文件 */
	private File tempFile;

	@InjectView(id = R.id.my_picture)
	private RoundAngleImageView myPicture;
	/**
	 * Thumbnail returned by the crop step; it is saved to the cache folder and shown in myPicture.
	 */
	private Bitmap userBitmap;
	/** 显示用户昵称 */
	@InjectView(id = R.id.nick_name)
	private TextView nickName;// 用户昵称
	/**
	 * Held in a field so its button listeners can dismiss it; it is set back to null after either
	 * choice.
	 */
	private MyDialog sexDialog;// 选择性别 Dialog
	/** 显示性别 */
	@InjectView(id = R.id.sex)
	private TextView sexButton;
	/** 显示用户生日 */
	@InjectView(id = R.id.birthday)
	private TextView birthday;
	/** 显示用户电话 */
	@InjectView(id = R.id.phone_number)
	private TextView phoneNumber;
	@InjectView(id = R.id.email)
	private TextView email;
	@InjectView(id = R.id.name)
	private TextView name;
	public static final int CHOOSEBIRTHDAY = 4;
	@InjectView(id = R.id.company_name)
	private TextView companyName;
	@InjectView(id = R.id.primary_sector)
	private TextView primarySector;
	@InjectView(id = R.id.secondary_sector)
	private TextView secondarySector;
	/** 用户所选 年月日 */
	private String birthDay;
	/**
	 * Sex code sent on save; 1 is shown as 男 and 0 as 女. It is set from a server reply or from the
	 * sex dialog.
	 */
	private int sex;

	@InjectView(id = R.id.line_head_portrait)
	private RelativeLayout lineHeadPortrait;// 点击修改头像
	@InjectView(id = R.id.save_change)
	private Button saveChange; // 保存按钮
	@InjectView(id = R.id.line_nick_name)
	private View lineNickName; // 昵称点击跳转
	@InjectView(id = R.id.line_sex)
	private View lineSex; // 选择性别

	@InjectView(id = R.id.line_birthday)
	private View lineBirthday; // 选择生日
	/**
	 * Taken from the task 9 reply and sent back as "companyId" on save; it stays 0 if no user info
	 * has loaded yet.
	 */
	private int companyOrgId;

	@InjectView(id = R.id.line_email)
	private LinearLayout lineEmail;
	@InjectView(id = R.id.line_name)
	private LinearLayout lineName;
	@InjectView(id = R.id.line_phone_number)
	private LinearLayout linePhoneNumber;
	@InjectView(id = R.id.line_primary_sector)
	private LinearLayout linePrimarySector;
	@InjectView(id = R.id.line_secondary_sector)
	private LinearLayout lineSecondarySector;
	@InjectView(id = R.id.line_company)
	private LinearLayout lineCompany;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_account);
		getUserInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.line_head_portrait:
			// Option 0 opens the gallery and option 1 the camera; any other index only closes the
			// list.
			String[] arr = getResources().getStringArray(R.array.choose_image);
			List<String> picList = new ArrayList<String>();
			for (int i = 0; i < arr.length; i++) {
				picList.add(arr[i]);
			}
			ListDialogUtil.showMsgDialog("修改头像", picList,
					MyAccountActivity.this, new ListDialogListener() {
						@Override
						public void click(int which) {
							ListDialogUtil.dismissDialog();
							// 选择图片
							if (which == 0) {
								Intent intent = new Intent(Intent.ACTION_PICK);
								intent.setType("image/*");
								startActivityForResult(intent,
										PHOTO_REQUEST_GALLERY);
							} else if (which == 1) {
								// 拍照
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								// The camera writes its full image to user_photo.jpg in the cache
								// image folder, the same path onActivityResult checks afterwards.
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
		case R.id.line_nick_name:// 点击进入编订用户昵称
			showInputDialog();
			break;
		case R.id.line_sex:// 点击改变用户性别
			showSexDialog();
			break;
		case R.id.line_birthday:// 点击选择用户日期
			datePicker(v.getId());
			break;
		case R.id.save_change:// 点击保存用户所修改的所有信息
			// Save reads the values back from the views, so edits made in the dialogs are sent
			// even though no request was made when they were picked.
			String newNickName = nickName.getText().toString().trim();
			String token = WorkApplication.getInstance().getUserInfo()
					.getTokenId();
			String newBirthday = birthday.getText().toString().trim();

			// 验证出生日期
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
			// new Date() 为获取当前系统时间
			String date = df.format(new Date());
			// Formatting today and parsing it again gives midnight of today. A birthday dated
			// tomorrow parses later than that and is refused, while today's date is equal and
			// passes. Text that fails to parse is caught and printed, and the save goes ahead.
			Date dt4 = null;
			try {
				dt4 = df.parse(date);
				if (df.parse(birthday.getText().toString()).getTime() > dt4
						.getTime()) {
					Constants.commonToast(this, "生日不能晚于当前时间！");
					return;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			try {

				ProgressDialogUtil.showMsgDialog("", this);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("token", token);
				map.put("companyId", companyOrgId);
				// The nickname is URL-encoded as UTF-8, while the birthday is sent as the raw view
				// text.
				map.put("nickname", URLEncoder.encode(newNickName,
						"utf-8"));
				map.put("birthday", newBirthday);
				map.put("sex", sex);

				MainService.newTask(new Task(37, map));
			} catch (Exception e) {
				e.printStackTrace();
				// If building or sending the task throws, the progress dialog opened just before
				// is closed again.
				ProgressDialogUtil.dismissDialog();
			}
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("我的账号");
	}

	@Override
	protected void setOnClickListener() {
		// 保存修改按钮
		saveChange.setOnClickListener(this);
		// 点击进入编订用户昵称
		lineNickName.setOnClickListener(this);
		// 点击改变用户性别
		lineSex.setOnClickListener(this);
		// 点击选择用户日期
		lineBirthday.setOnClickListener(this);
		// Only these five rows react to clicks; email, name, phone, company and sector are
		// display-only.
		lineHeadPortrait.setOnClickListener(this);

	}

	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg)) {
			return false;
		}
		switch (msg.what) {
		// 获取用户信息
		case 9:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus)
					Constants.commonToast(this, R.string.network_error);
				else
					Constants.commonToast(this, "连接超时");
				break;
			}
			ConnResult<GetUserInfo> connResult = (ConnResult<GetUserInfo>) msg.obj;
			if (connResult.getResultCode() == 0) {
				GetUserInfo inofm = connResult.getResultObject();
				if (inofm != null) {
					nickName.setText(inofm.getNickname());
					phoneNumber.setText(inofm.getPhone());
					name.setText(inofm.getRealname());
					companyName.setText(inofm.getCompanyName());
					email.setText(inofm.getEmail());
					// Not displayed anywhere; it is kept only so that save can send it back.
					companyOrgId = inofm.getCompanyOrgId();
					birthday.setText(inofm.getBirthday());
					primarySector.setText(inofm.getFirstOrgName());
					secondarySector.setText(inofm.getSecondOrgName());
					Constants.loadImage(R.drawable.default_head,
							inofm.getHeadImageId(), myPicture);
					// A sex code other than 0 or 1 leaves both the label and the field unchanged.
					if (inofm.getSex() == 0) {
						sexButton.setText("女");
						sex = 0;
					}
					if (inofm.getSex() == 1) {
						sexButton.setText("男");
						sex = 1;
					}

					// On success the server's message is shown as a toast, but only when a user
					// object came back.
					Constants.commonToast(this, connResult.getMessage());
				}
			} else {
				// Codes -4 and -5 go to tokenTimeout with the server message; any other nonzero
				// code is just shown as a toast.
				if (connResult.getResultCode() == -4
						|| connResult.getResultCode() == -5) {
					tokenTimeout(connResult.getMessage());
				} else {
					Constants.commonToast(this, connResult.getMessage());

				}
			}
			break;
		// 修改用户信息
		case 37:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus)
					Constants.commonToast(this, R.string.network_error);
				else
					Constants.commonToast(this, "连接超时");
				break;
			}
			// The update reply refreshes the views from the returned object; companyOrgId is not
			// changed by it.
			ConnResult<UpdateUseInfo> result = (ConnResult<UpdateUseInfo>) msg.obj;
			if (result.getResultCode() == 0) {
				UpdateUseInfo updateUseInfo = result.getResultObject();
				if (result.getResultObject() != null) {
					UpdateUseInfo connInfo = result.getResultObject();
					nickName.setText(updateUseInfo.getNickName());
					phoneNumber.setText(updateUseInfo.getPhone());
					name.setText(updateUseInfo.getName());
					companyName.setText(updateUseInfo.getCompanyName());
					email.setText(updateUseInfo.getEmail());
					birthday.setText(updateUseInfo.getBirthday());
					if (connInfo.getSex() == 0) {
						sexButton.setText("女");
						sex = 0;
					} else if (connInfo.getSex() == 1) {
						sexButton.setText("男");
						sex = 1;
					}

					Constants.commonToast(this, result.getMessage());
				}
			} else {
				if (result.getResultCode() == -4
						|| result.getResultCode() == -5) {
					tokenTimeout(result.getMessage());
				} else {
					Constants.commonToast(this, result.getMessage());

				}
			}
			break;
		}
		return true;
	}

	/** 设置日期 利用StringBuffer追加 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void datePicker(int resaurce) {
		Calendar date = null;
		int year = 0;
		int month = 0;
		int day = 0;

		// The stored birthDay is used as the start date only when the id is R.id.time and birthDay
		// is non-null; otherwise the picker opens on today.
		if (resaurce == R.id.time && StringUtil.isNotNull(birthDay)) {
			// Expects YYYY-MM-DD: characters 0-3, 5-6 and 8-9. With MM of 03 the month becomes 2,
			// because Calendar months start at 0.
			String yearStr = birthDay.substring(0, 4);
			String monthStr = birthDay.substring(5, 7);
			String dayStr = birthDay.substring(8, 10);
			year = StringUtil.getInt(yearStr);
			month = StringUtil.getInt(monthStr) - 1;
			day = StringUtil.getInt(dayStr);
		} else {
			date = Calendar.getInstance();
			year = date.get(Calendar.YEAR);
			month = date.get(Calendar.MONTH);
			day = date.get(Calendar.DAY_OF_MONTH);
		}

		new DatePickerDialog(this,
				DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// The picker gives a zero-based month, so 1 is added back before it is
						// joined into the year-month-day text that save later reads.
						StringBuffer date = new StringBuffer(year + "-"
								+ StringUtils.addZero(monthOfYear + 1) + "-"
								+ StringUtils.addZero(dayOfMonth));
						birthDay = date.toString().trim();
						birthday.setText(birthDay);
					}
				}, year, month, day).show();
	}

	/**
	 * 进入页面请求服务器获取用户信息
	 */
	public void getUserInfo() {
		// Task 9 carries only the session token; the reply is handled in refresh.
		ProgressDialogUtil.showMsgDialog("", MyAccountActivity.this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		String token = WorkApplication.getInstance().getUserInfo().getTokenId();
		params.put("token", token);
		MainService.newTask(new Task(9, params));
	}

	/**
	 * 方法名：showInputDialog() 功能：修改用户昵称
	 */
	private void showInputDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请输入新昵称");
		final EditText edit = new EditText(this);
		builder.setView(edit);
		// Limits the new nickname to 10 characters.
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming only updates the label; nothing reaches the server until save.
				nickName.setText(edit.getText().toString());
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * 方法名：showSexDialog() 功能：用户选择性别，1为男 0为女
	 */
	private void showSexDialog() {
		// A new dialog is made on each click, so an earlier reference is simply replaced.
		sexDialog = MyDialog.createInstance(this);
		sexDialog.show();
		sexDialog.setMessage("请选择您的性别");
		sexDialog.setPositiveButton("男", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sexDialog.dismiss();
				sexDialog = null;
				sexButton.setText("男");
				sex = 1;

			}
		});

		sexDialog.setCancelButton("女", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sexDialog.dismiss();
				sexDialog = null;
				sexButton.setText("女");
				sex = 0;
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Points at the same file the camera was told to write, so both the camera check and the
		// later delete use that path.
		tempFile = new File(Constants.cacheRootPathOfImg, PHOTO_FILE_NAME);
		// 从相册返回的数据
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			if (data != null) {
				Uri uri = data.getData();
				// The gallery result is cropped straight from the picked URI; a null intent, as
				// when the user backs out, is skipped.
				crop(uri);
			}
		} else if (requestCode == PHOTO_REQUEST_CAMERA) {
			// 从相机返回的数据
			if (tempFile.exists()) {
				crop(Uri.fromFile(tempFile));
			}
		} else if (requestCode == PHOTO_REQUEST_CUT) {
			// 从剪切图片返回的数据
			if (data != null) {
				try {
					// The camera's full-size file is deleted once the crop is done, and the result
					// is printed.
					boolean delete = tempFile.delete();
					System.out.println("delete = " + delete);
					// 缩略图
					userBitmap = data.getParcelableExtra("data");
					// 修改头像
					if (userBitmap != null) {
						// 保存图片
						saveBitmap(userBitmap);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("token", WorkApplication.getInstance()
								.getUserInfo().getTokenId());
						// The bitmap is first written to userImage.jpeg, and then task 58 is sent
						// with only the token.
						MainService.newTask(new Task(58, map));
					}
					// Runs even when no bitmap came back, in which case the image view is cleared.
					myPicture.setImageBitmap(userBitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void saveBitmap(Bitmap bitMap) throws IOException {
		// An existing file is deleted first so that the new JPEG replaces it.
		File filesImage = new File(Constants.cacheRootPathOfImg, "userImage.jpeg");
		if (filesImage.exists()) 
		filesImage.delete();
		try {
			FileOutputStream out = new FileOutputStream(filesImage);
			// JPEG quality 90; the stream is flushed and closed only when compress reports
			// success.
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

	/** 调用系统裁剪功能 */
	private void crop(Uri uri) {

		// Asks the system crop activity for a 121:120 selection scaled to 301 by 300 pixels, with
		// the bitmap returned inline; the answer arrives as PHOTO_REQUEST_CUT.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// 裁剪框的比例，121：120
		intent.putExtra("aspectX", 121);
		intent.putExtra("aspectY", 120);
		// 裁剪后输出图片的尺寸大小
		intent.putExtra("outputX", 301);
		intent.putExtra("outputY", 300);

		intent.putExtra("outputFormat", "JPEG");// 图片格式
		intent.putExtra("noFaceDetection", true);// 取消人脸识别
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

}
