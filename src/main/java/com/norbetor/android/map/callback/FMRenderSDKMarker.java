/*
 * Decodes tagged image paths for markers the same way, checking the assets, app resource and
 * storage suffixes in that order. A path with no suffix is passed whole to the resource manager's
 * getBitmap instead of being read as a file. drawSDKMarker returns a fresh ARGB_8888 copy of the
 * decoded image, and getSDKImageSize returns {width, height}. Both recycle the decoded bitmap and
 * return null for null or empty input or a failed load.
 */
package com.norbetor.android.map.callback;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.norbetor.android.FMMapSDK;
import com.norbetor.android.FMResourceManager;
import com.norbetor.android.utils.FMLog;

import java.io.File;

class FMRenderSDKMarker {

	private Paint paint;
	private FMResourceManager adapter;
	private Resources res;
	
	public FMRenderSDKMarker() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		adapter = FMMapSDK.getFMResourceManager();
		res = adapter.getContext().getResources();
	}
	
	public Bitmap drawSDKMarker(String imagePath) {
		Bitmap target = null;
		do{
			if(imagePath == null || "".equals(imagePath)){
				break;
			}
			//assets
			Bitmap source = null;
			// A path that holds several suffixes is classified by the first match in this check
			// order, not by where the suffix sits in the string.
			int index = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_ASSETS.getValue());
			boolean isUserAssets = index!=-1;
			if(isUserAssets){
				try {
					String path = imagePath.substring(0, index);
					
					source = adapter.getBitmap(path);
				} catch (Exception e) {
					FMLog.e("user assets imagePath error", e.getMessage());
					// break leaves the do-while(false) block, so target stays null and null is
					// returned.
					break;
				}
			}else{
				index = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_RES.getValue());
				boolean isUserRes = index!=-1;
				if(isUserRes){
					String path = imagePath.substring(0, index);
					// The prefix must parse as an integer resource id; otherwise parseInt throws
					// out of the method.
					source = BitmapFactory.decodeResource(res, Integer.parseInt(path));
				}else{
					index = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_SDCARD.getValue());
					boolean isSdcard = index!=-1;
					if(isSdcard){
						String path = imagePath.substring(0, index);
						if(new File(path).exists()){
							source = BitmapFactory.decodeFile(path);
						}
					}else{
						try {
							// With no suffix, the whole string is the lookup key; an exception
							// from the manager is logged and gives null.
							source = adapter.getBitmap(imagePath);
						} catch (Exception e) {
							FMLog.e("sdk assets imagePath error", e.getMessage());
							break;
						}
					}
				}
			}
			//draw on canvas
			if(source!=null){
				int w = source.getWidth();
				int h = source.getHeight();
				// Copying into a new bitmap lets the decoded source be recycled while the caller
				// keeps an independent image.
				target = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(target);
				canvas.drawBitmap(source, 0, 0, paint);
				source.recycle();
			}
		}while(false);
		return target;
	}
	
	public int[] getSDKImageSize(String imagePath) {
		int[] size = null;
		do{
			if(imagePath == null || "".equals(imagePath)){
				break;
			}
			Bitmap source = null;
			//assets
			int index = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_ASSETS.getValue());
			boolean isUserAssets = index!=-1;
			if(isUserAssets){
				try {
					String path = imagePath.substring(0, index);
					source = adapter.getBitmap(path);
				} catch (Exception e) {
					// Here a failure is only logged and execution falls through with source null,
					// so null is still returned.
					FMLog.e("user assets imagePath error", e.getMessage());
				}
			}else{
				index = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_RES.getValue());
				boolean isUserRes = index!=-1;
				if(isUserRes){
					imagePath = imagePath.substring(0, index);
					source = BitmapFactory.decodeResource(res, Integer.parseInt(imagePath));
				}else{
					index = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_SDCARD.getValue());
					boolean isSdcard = index!=-1;
					if(isSdcard){
						String path = imagePath.substring(0, index);
						if(new File(path).exists()){
							source = BitmapFactory.decodeFile(path);
						}
					}else{
						try {
							source = adapter.getBitmap(imagePath);
						} catch (Exception e) {
							FMLog.e("sdk assets imagePath error", e.getMessage());
						}
					}
				}
			}
			if(source!=null){
				int w = source.getWidth();
				int h = source.getHeight();
				// Dimensions are captured before recycle, since a recycled bitmap cannot be
				// queried.
				source.recycle();
				size = new int[]{w, h};
			}
		}while(false);
		return size;
	}
}
