/*
 * Serves an image carousel with one extra page at each end so it can loop. The page count is the
 * image count plus two, and getIFromPosition maps a page to an image, with page 0 showing the last
 * image and the final page the first. Each page is a new ImageView with a placeholder, and the
 * remote image loads into it.
 */
package com.welteza.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welteza.R;
import com.welteza.bean.BannerInfo;
import com.welteza.constants.Constants;
import com.welteza.fragment.MainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页横幅：首尾各多一页用于循环（位置0显示最后一张，最后位置显示第一张）
 */
public class MainPageAdapter extends PagerAdapter {
	/**
	 * Starts empty, so the pager has zero pages until setInfo.
	 */
	private List<BannerInfo> info = new ArrayList<BannerInfo>();

	public MainPageAdapter(MainFragment fragment) {
	}

	/** 商品图片等其他轮播页（GoodsPageAdapter） **/
	protected MainPageAdapter() {
	}

	public void setInfo(List<BannerInfo> info) {
		this.info = info;
		notifyDataSetChanged();
	}

	public int getImgCount() {
		return info.size();
	}

	/** 页位置对应的图片序号 **/
	public int getIFromPosition(int position) {
		int n = info.size();
		if (n == 0) {
			return 0;
		}
		// The double modulo handles Java's negative remainder. With 3 images, page 0 gives
		// ((-1)%3+3)%3 = 2 (the last image), page 1 gives 0, page 3 gives 2, and page 4 gives 0
		// (the first).
		return ((position - 1) % n + n) % n;
	}

	@Override
	public int getCount() {
		// An empty list gives zero pages rather than two blank end pages.
		return info.size() == 0 ? 0 : info.size() + 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = new ImageView(container.getContext());
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		// The placeholder shows until loadImage replaces it.
		iv.setImageResource(R.drawable.default_loading_img_100x100);
		Constants.loadImage(R.drawable.default_loading_img_100x100,
				info.get(getIFromPosition(position)).getImgPath(), iv);
		container.addView(iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page is reported as changed, so after setInfo the pager rebuilds all pages with
		// the new images.
		return POSITION_NONE;
	}
}
