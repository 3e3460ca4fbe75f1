/*
 * Uses the supplied views themselves as pages, with each view serving as its own page key.
 * changData swaps in a new list and notifies the pager. Each view is added to the container when
 * its page is created and removed when the page is destroyed.
 */
package com.welteza.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图的页面适配器，页面由changData给出
 */
public class MyPagerAdapter extends PagerAdapter {
	/**
	 * Starts empty, so the count is 0 until changData is called.
	 */
	private List<? extends View> views = new ArrayList<View>();

	public void changData(List<? extends View> views) {
		this.views = views;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same view is added and returned, which is what lets isViewFromObject match it by
		// identity.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
