/*
 * Turns a tagged image path into a marker bitmap or into its width and height. A location suffix
 * from FMResourceLocation is searched for in a fixed order (assets, app resource, storage), and
 * the text before it is the real path or resource id; a path with no suffix is treated as a plain
 * file path. drawMarker copies the decoded image into a new ARGB_8888 bitmap, while getImageSize
 * only reads its dimensions. Both recycle the decoded bitmap and return null for null or empty
 * input, or when nothing decodes.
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

class FMRenderImageMarker {
	private Paint paint;
	private FMResourceManager adapter;
	private Resources res;
	
	/**
	 * Fetches the resource manager and its context's Resources once; every later decode in this
	 * class reuses them.
	 */
	public FMRenderImageMarker(){
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		adapter = FMMapSDK.getFMResourceManager();
		res = adapter.getContext().getResources();
	}
	
	public Bitmap drawMarker(String imagePath){
		Bitmap target = null;
		Bitmap source = null;
		do{
			if(imagePath == null || "".equals(imagePath)){
				break;
			}
			//assets
			int index = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_ASSETS.getValue());
			// lastIndexOf finds the last occurrence of the suffix, so for "icons/a.png" followed
			// by the assets suffix, the prefix "icons/a.png" is what goes to the resource manager.
			boolean isUserAssets = index!=-1;
			if(isUserAssets){
				try {
					String path = imagePath.substring(0, index);
					source = adapter.getBitmap(path);
				} catch (Exception e) {
					FMLog.le("imagePath error", e.getMessage());
					// The do-while(false) block lets break jump straight to the return, so a
					// failed asset load gives null.
					break;
				}
			}else{
				index = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_RES.getValue());
				boolean isUserRes = index!=-1;
				if(isUserRes){
					imagePath = imagePath.substring(0, index);
					// The prefix is parsed as an integer resource id; parseInt throws
					// NumberFormatException for anything else, and that exception leaves this
					// method.
					source = BitmapFactory.decodeResource(res, Integer.parseInt(imagePath));
				}else{
					index = imagePath.lastIndexOf(FMResourceLocation.RESOURCE_PIC_SDCARD.getValue());
					boolean isSdcard = index!=-1;
					if(isSdcard){
						String path = imagePath.substring(0, index);
						// A missing file leaves source null, so the method returns null instead of
						// throwing.
						if(new File(path).exists()){
							source = BitmapFactory.decodeFile(path);
						}
					}else{
						if(new File(imagePath).exists()){
							source = BitmapFactory.decodeFile(imagePath);
						}
					}
				}
			}
			//draw on canvas
			if(source!=null){
				int w = source.getWidth();
				int h = source.getHeight();
				// A same-sized copy is drawn with the anti-aliasing paint, so the caller gets a
				// bitmap independent of the decoded one, which is recycled just after.
				target = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(target);
				canvas.drawBitmap(source, 0, 0, paint);
				source.recycle();
			}
		}while(false);
		return target;
	}
	
	public int[] getImageSize(String imagePath) {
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
					FMLog.le("user assets imagePath error", e.getMessage());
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
						if(new File(imagePath).exists()){
							source = BitmapFactory.decodeFile(imagePath);
						}
					}
				}
			}
			if(source!=null){
				int w = source.getWidth();
				int h = source.getHeight();
				// Width and height are read before recycling, because a recycled bitmap can no
				// longer be used; the result is {width, height}.
				source.recycle();
				size = new int[]{w, h};
			}
		}while(false);
		return size;
	}
	
	
}
