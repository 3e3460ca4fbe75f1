package com.huawei.utils;

import android.graphics.Bitmap;

/**
 * 该类用于处理图片的工具类
 *
 */
public class BitmapUtil {

	/**
	 * Both buffers are reused between calls and returned directly, so a caller's array changes on
	 * the next call.
	 */
	private static int[] bmpPixels = null;
	private static byte[] bmpBuffer = null;
	private static int lastWidth = 0;
	private static int lastHeight = 0;

	/**
	 * 该方法用于将Bitmap转换为byte数组
	 * 
	 * @param bmp 需要转换的图片
	 * @return 转换后的byte数组
	 */
	public synchronized static byte[] getBmpBytes(Bitmap bmp)
	{
		if(bmp == null)
		{
			return null;
		}
		int width = bmp.getWidth();
		int height = bmp.getHeight();

		// reuse pixels array for performance 
		if(bmpPixels == null || bmpPixels.length != width * height || width != lastWidth || height != lastHeight)
		{
			bmpPixels = new int[width * height];
			lastWidth = width;
			lastHeight = height;
		}
		// Reads the pixels row-major with a stride equal to the width, so there is no padding
		// between rows.
		bmp.getPixels(bmpPixels, 0, width, 0, 0, width, height);

		return bmp2ARGB8888(bmpPixels, width, height);
	}

	// change int[] to byte[]: 3 bytes per pixel, blue first
	public synchronized static byte[] bmp2ARGB8888(int[] pixelsSrc, int width, int height)
	{
		// reuse bmpBuffer for performance
		if(bmpBuffer == null || bmpBuffer.length != width * height * 3)
		{
			bmpBuffer = new byte[width * height * 3];
			lastWidth = width;
			lastHeight = height;
		}

		int offset = 0;
		// Each inner pass walks the indices from i-width to i-1, from row start to row
		// end.
		for(int i = width; i <= pixelsSrc.length; i += width)
		{
			for(int j = i - width; j < i; j++)
			{
				bmpBuffer[offset] = (byte)(pixelsSrc[j] >> 0);
				bmpBuffer[offset + 1] = (byte)(pixelsSrc[j] >> 8);
				bmpBuffer[offset + 2] = (byte)(pixelsSrc[j] >> 16);
				offset = offset + 3;
			}                                
		}
		return bmpBuffer;
	}

	/**
	 * clear data
	 */
	public synchronized static void clearData()
	{
		bmpPixels = null;
		bmpBuffer = null;
		lastWidth = 0;
		lastHeight = 0;
	}
}
