/*
 * Reuses MainPageAdapter's looping pages and image list unchanged.
 */
package com.welteza.adapter;

import android.app.Activity;

/**
 * 商品图片：与首页横幅同样循环（位置0显示最后一张，最后位置显示第一张）
 */
public class GoodsPageAdapter extends MainPageAdapter {

	public GoodsPageAdapter(Activity activity) {
	}
}
