/*
 * Lets the user take or pick a photo through a popup at the bottom of the screen, and can request
 * a 300x300 square crop. popshow builds the popup once and reuses it. A tap on either button
 * dismisses it and starts the chosen activity for result on the caller's activity. The camera
 * writes to PHOTO_FILE_NAME under Constants.cacheRootPathOfImg. Gallery and crop results return
 * through the activity's onActivityResult with the request codes below.
 */
package com.welteza.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welteza.R;
import com.welteza.constants.Constants;

import java.io.File;

/**
 * 选取图片：底部弹出框选择拍照或相册，结果回到调用者的onActivityResult（请求码1相册、2拍照、3裁剪），
 * 调用者再用cropSqure裁成正方形。
 */
public class PickPhotoUtil implements View.OnClickListener {
	public static final int PHOTO_REQUEST_GALLERY = 1;// 相册
	public static final int PHOTO_REQUEST_CAMERA = 2;// 拍照
	public static final int PHOTO_REQUEST_CUT = 3;// 裁剪
	/** 拍照写入的文件，调用者从同一文件读回 */
	public static final String PHOTO_FILE_NAME = "user_photo.jpg";

	private final Activity activity;
	private final View parent;
	/** true：相册在选取时就裁剪；false：由调用者在结果里调用cropSqure */
	private final boolean crop;
	/** 调用者允许的最多图片数，是否还能再选由调用者判断 */
	private int maxNum = 1;
	private PopupWindow popupWindow;

	public PickPhotoUtil(Activity activity, View parent, boolean crop) {
		this.activity = activity;
		this.parent = parent;
		this.crop = crop;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	/** 在parent底部弹出拍照/相册选择框 */
	public void popshow() {
		// Inflated and wired on the first call only; later calls show the same popup again.
		if (popupWindow == null) {
			View view = LayoutInflater.from(activity).inflate(R.layout.image_popup, null);
			view.findViewById(R.id.take_photo).setOnClickListener(this);
			view.findViewById(R.id.pick_photo).setOnClickListener(this);
			// Focusable (the last argument), outside-touchable and given a background drawable, so
			// a tap outside the popup closes it.
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow.setAnimationStyle(R.style.AnimationFade);
		}
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// Only the popup's two buttons use this listener, so popupWindow is already built here.
		popupWindow.dismiss();
		if (v.getId() == R.id.take_photo) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT has the camera write the full picture to this file, from which the
			// caller reads it back.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Constants.cacheRootPathOfImg, PHOTO_FILE_NAME)));
			activity.startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
		} else if (v.getId() == R.id.pick_photo) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			// With crop set, the gallery intent carries the square-crop extras, so a cropped image
			// is returned at pick time without a separate cropSqure call.
			if (crop) {
				putSquareCrop(intent);
			}
			activity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
		}
	}

	/** 把图片裁成正方形，裁剪结果以"data"返回 */
	public void cropSqure(Uri uri) {
		// The crop activity is requested by action name; its result comes back under
		// PHOTO_REQUEST_CUT.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		putSquareCrop(intent);
		activity.startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	private static void putSquareCrop(Intent intent) {
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		// The 1:1 aspect and 300 px outputs give a 300x300 JPEG, and return-data puts the bitmap
		// in the result under "data".
		intent.putExtra("return-data", true);
	}
}
