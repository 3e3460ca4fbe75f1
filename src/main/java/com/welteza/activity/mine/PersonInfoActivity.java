/*
 * Shows the user's personal center. On creation it queues task 57 with the session token, and
 * refresh fills in the nickname, avatar and sex icon from the reply. Row clicks open other
 * screens, show a notice dialog, or confirm logout, which queues task 77, clears the stored user
 * and SDK sessions and opens the login screen. Changing the avatar runs through a chain of
 * activity results: a gallery pick, or a camera shot saved to a cache file, is handed to a crop
 * activity. The cropped bitmap is saved, shown, and followed by task 58, whose reply reloads the
 * head image.
 */
package com.welteza.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.common.LogSDK;
import com.huawei.esdk.te.TESDK;
import com.welteza.R;
import com.welteza.activity.main.LoginActivity;
import com.welteza.activity.mall.MyOrderActivity;
import com.welteza.annotation.InjectView;
import com.welteza.app.AppManager;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.GetUserInfo;
import com.welteza.bean.UserInfo;
import com.welteza.callback.ListDialogListener;
import com.welteza.constants.Constants;
import com.welteza.widget.ListDialogUtil;
import com.welteza.widget.MyDialog;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.RoundAngleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人中心界面
 */
public class PersonInfoActivity extends BaseActivity {
	/**
	 * Each view field is looked up through the layout id in its InjectView annotation, and
	 * setOnClickListener registers this activity on them.
	 */
	@InjectView(id = R.id.my_user_picture)
	private RoundAngleImageView modifyAvatar;//修改头像
	@InjectView(id = R.id.my_order)
	private LinearLayout order;//我的订单
	@InjectView(id = R.id.my_account)
	private LinearLayout account;//我的账户
	@InjectView(id = R.id.account_safe)
	private LinearLayout accountSafe;//我的账户安全
	@InjectView(id = R.id.account_unlock)
	private LinearLayout unlockAccount;//解绑手机号
	@InjectView(id = R.id.feedback)
	private LinearLayout feedback;//意见反馈
	@InjectView(id = R.id.system_setting)
	private LinearLayout systemSetting;//系统设置
	@InjectView(id = R.id.my_favorites)
	private LinearLayout favority;//我的收藏夹
	@InjectView(id = R.id.hd_favorites)
	private LinearLayout hdfavority;//活动收藏夹
	@InjectView(id = R.id.user_nick_name)
	private TextView userNickName;// 用户昵称
	@InjectView(id = R.id.log_out)
	private Button logOut;//退出登录
	@InjectView(id = R.id.sex_woman)
	private ImageView woman;//性别为女显示图标
	@InjectView(id = R.id.sex_man)
	private ImageView man;//性别为男显示图标
	/**
	 * Holds the bitmap from the latest crop result. It stays null when that result carried no
	 * "data" extra.
	 */
	private Bitmap userBitmap;
	/**
	 * Rebuilt at the start of every onActivityResult so that the camera and crop branches both
	 * look at the same cache path.
	 */
	private File tempFile;
	public static final int CHOOSEBIRTHDAY = 4;// 选择生日
	/**
	 * The camera intent writes to this name and onActivityResult reads it back, so both places
	 * must use the same constant.
	 */
	private static final String PHOTO_FILE_NAME = "user_photo.jpg";
	private static final int PHOTO_REQUEST_GALLERY = 1;// 从相册中选择
	private static final int PHOTO_REQUEST_CAMERA = 2;// 拍照
	private static final int PHOTO_REQUEST_CUT = 3;// 裁剪
	/**
	 * These are compared with GetUserInfo.getSex() in refresh. Any other value leaves both sex
	 * icons as the layout set them.
	 */
	private static final int WOMAN = 0;// 女
	private static final int MAN = 1;// 男
	private MyDialog logOutDialog;
	private UserInfo info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_center);
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.my_user_picture://修改头像
				// The list keeps the resource order, and the listener branches on that index.
				// Index 0 starts a gallery pick, 1 starts the camera, and any other index only
				// closes the dialog.
				String[] arr = getResources().getStringArray(R.array.choose_image);
				List<String> picList = new ArrayList<String>();
				for (int i = 0; i < arr.length; i++) {
					picList.add(arr[i]);
				}
				ListDialogUtil.showMsgDialog("修改头像", picList, this, new ListDialogListener() {
					@Override
					public void click(int which) {
						ListDialogUtil.dismissDialog();
						if (which == 0) {// 从相册中选取
							Intent intent = new Intent(Intent.ACTION_PICK, null);
							intent.setType("image/*");
							startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
						}
						else if (which == 1) {
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// The camera stores the full image in the cache file instead of
							// returning it. That is why the camera branch of onActivityResult
							// checks whether the file exists.
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constants.cacheRootPathOfImg, PHOTO_FILE_NAME)));
							startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
						}
					}
				});
				break;
			case R.id.my_order:
				openActivity(MyOrderActivity.class);//跳转到我的订单
				break;
			case R.id.my_account:
				openActivity(MyAccountActivity.class);//跳转到我的账户信息
				break;
			case R.id.account_safe:
				openActivity(AccountSafeActivity.class);//跳转到我的账号安全
				break;
			case R.id.feedback:
				openActivity(FeedbackActivity.class);//跳转到意见反馈
				break;
			case R.id.account_unlock:
				showDialog();//解绑手机号需联系综合部
				break;
			case R.id.system_setting:
				openActivity(SystemSettingActivity.class);//跳转到系统设置
				break;
			case R.id.my_favorites:
				openActivity(InformationCollectionActivity.class);//我的收藏夹
				break;
			case R.id.hd_favorites:
				openActivity(ActivityCollectionActivity.class);//活动收藏夹
				break;
			case R.id.log_out:
				// A new dialog is built on every click. Both buttons dismiss it and null the
				// field.
				logOutDialog = MyDialog.createInstance(this);
				logOutDialog.show();
				logOutDialog.setMessage("是否要退出登录?");
				logOutDialog.setPositiveButton(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						logOutDialog.dismiss();
						logOutDialog = null;
						// The token must be read before setUserInfo(null) below. If the lookup or
						// the queuing throws, the exception is only printed and the local logout
						// still goes on.
						try {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("clientId", "");
							String token = WorkApplication.getInstance().getUserInfo().getTokenId();
							map.put("token", token);
							MainService.newTask(new Task(77, map));
						} catch (Exception e) {
							e.printStackTrace();
						}
						// These steps run whether or not task 77 was queued. They clear the stored
						// user, mark the app as logged out, blank the stored account and log out
						// of the SDKs.
						WorkApplication.getInstance().setUserInfo(null);
						WorkApplication.getInstance().setLogOut("YES");
						WorkApplication.mSpUtil.setVCAccount("");
						TESDK.getInstance().logout();
						LogSDK.setUser("");
						openActivity(LoginActivity.class);//跳转到登录页面
						// The login screen is opened first. AppManager is then passed
						// LoginActivity as the class to keep while finishing the other activities.
						AppManager.getAppManager().finishOtherActivity(LoginActivity.class);
					}
				});
				logOutDialog.setCancelButton(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						logOutDialog.dismiss();
						logOutDialog = null;
					}
				});
				break;
			default:
				break;
		}
	}

	//弹出解绑对话框
	private void showDialog() {
		// setCancelable(false) stops back or an outside touch from closing the dialog. The single
		// button, labelled cancel, has an empty handler and relies on the builder's automatic
		// dismiss.
		AlertDialog mDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle("提示").setMessage("如需解绑手机请联系综合部").setCancelable(false).setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				}).create();
		mDialog.show();
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("个人中心");
		// If no user is stored, getUserInfo() throws, the exception is printed, no task is sent,
		// and the views keep their layout defaults.
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
			MainService.newTask(new Task(57, params));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setOnClickListener() {
		account.setOnClickListener(this);
		accountSafe.setOnClickListener(this);
		systemSetting.setOnClickListener(this);
		feedback.setOnClickListener(this);
		logOut.setOnClickListener(this);
		order.setOnClickListener(this);
		modifyAvatar.setOnClickListener(this);
		favority.setOnClickListener(this);
		hdfavority.setOnClickListener(this);
		unlockAccount.setOnClickListener(this);
	}

	@Override
	protected boolean refresh(Message msg) {
		// Messages are handled only after the base class accepts them. Once accepted, true is
		// returned for any what value, including ones not listed here.
		if (super.refresh(msg)) {
			switch (msg.what) {
				case 57:
					ProgressDialogUtil.dismissDialog();
					// A null reply becomes the network error toast when Constants.NetworkStatus is
					// false, and a timeout toast otherwise.
					if (msg.obj == null) {
						if (!Constants.NetworkStatus) {
							Constants.commonToast(PersonInfoActivity.this, R.string.network_error);
						} else {
							Constants.commonToast(PersonInfoActivity.this, "连接超时");
						}
					} else {
						ConnResult<GetUserInfo> result = (ConnResult<GetUserInfo>) msg.obj;
						if (result.getResultCode() == 0) {
							GetUserInfo info = result.getResultObject();
							if (info != null) {
								userNickName.setText(info.getNickname());
		                        Constants.loadImage(R.drawable.default_head, info.getHeadImageId(), modifyAvatar);
								// Both checks run, so at most one sex icon is shown. Example: sex
								// 1 shows the man icon and hides the woman icon.
								if (info.getSex() == WOMAN) {
									woman.setVisibility(View.VISIBLE);
									man.setVisibility(View.GONE);
								}
								if (info.getSex() == MAN) {
									man.setVisibility(View.VISIBLE);
									woman.setVisibility(View.GONE);
								}
							}
						} else if (result.getResultCode() == -4 || result.getResultCode() == -5) {
							tokenTimeout(result.getMessage());
						} else {
							Constants.commonToast(PersonInfoActivity.this, result.getMessage());
						}
					}
					return true;
				// This is the reply to the task queued after cropping. Errors are handled as in
				// case 57, but on success it only reloads the head image and toasts the message.
				case 58:
					ProgressDialogUtil.dismissDialog();
					if (msg.obj == null) {
						if (!Constants.NetworkStatus) {
							Constants.commonToast(PersonInfoActivity.this, R.string.network_error);
						} else {
							Constants.commonToast(PersonInfoActivity.this, "连接超时");
						}
					} else {
						ConnResult<GetUserInfo> result = (ConnResult<GetUserInfo>) msg.obj;
						if (result.getResultCode() == 0) {
							GetUserInfo info = result.getResultObject();
							if (info != null) {
		                        Constants.loadImage(R.drawable.default_head, info.getHeadImageId(), modifyAvatar);
								Constants.commonToast(PersonInfoActivity.this, result.getMessage());
							}
						} else if (result.getResultCode() == -4 || result.getResultCode() == -5) {
							tokenTimeout(result.getMessage());
						} else {
							Constants.commonToast(PersonInfoActivity.this, result.getMessage());
						}
					}
					return true;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		tempFile = new File(Constants.cacheRootPathOfImg, PHOTO_FILE_NAME);
		// A gallery result needs intent data to get the picked Uri. A camera result is recognised
		// only by the file's presence, since the image went to EXTRA_OUTPUT.
		if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {// 从相册中选择
			Uri uri = data.getData();
			crop(uri);
		} else if (requestCode == PHOTO_REQUEST_CAMERA) {// 从相机
			if (tempFile.exists()) {
				crop(Uri.fromFile(tempFile));
			}
		} else if (requestCode == PHOTO_REQUEST_CUT && data != null) {
			try {
				// The camera temp file is removed once a crop result arrives, and whether the
				// delete succeeded is printed.
				boolean delete = tempFile.delete();
				System.out.println("delete = " + delete);
				// The bitmap arrives inline because crop() asked for return-data. It is saved to
				// the cache before task 58 is queued.
				userBitmap = ((Bitmap) data.getParcelableExtra("data"));
				if (userBitmap != null) {
					saveBitmap(userBitmap);
					HashMap<String, Object> map = new HashMap<String, Object>();
					String token = WorkApplication.getInstance().getUserInfo().getTokenId();
					map.put("token", token);
					MainService.newTask(new Task(58, map));
				}
				modifyAvatar.setImageBitmap(userBitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void saveBitmap(Bitmap bitMap) throws IOException {
		// The same file name is used on every save, so an earlier avatar is deleted first. JPEG
		// quality is 90 on a 0 to 100 scale.
		File file = new File(Constants.cacheRootPathOfImg, "userImage.jpeg");
		if (file.exists()) {
			file.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			// The stream is flushed and closed only when compress reports success.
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
		// The crop requests a 121:120 aspect ratio and a 301 by 300 output, returned as a bitmap
		// because return-data is true. Its result comes back with PHOTO_REQUEST_CUT.
		intent.putExtra("aspectX", 121);// 输出图片的宽高比
		intent.putExtra("aspectY", 120);
		intent.putExtra("outputX", 301);// 输出的宽高
		intent.putExtra("outputY", 300);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);// 关闭人脸识别
		intent.putExtra("return-data", true);// 以Bitmap形式返回数据
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

}
