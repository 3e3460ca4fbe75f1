/*
 * Uses a fixed list of views as pages, with each view acting as its own key; getList hands that
 * same list back to the caller.
 */
package com.welteza.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager的页面为一组现成的View
 */
public class PaymentAdapter extends PagerAdapter {
	private final List<View> list;

	public PaymentAdapter(List<View> list) {
		this.list = list;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<View> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = list.get(position);
		// The view is added only when it has no parent, so instantiating a page whose view is
		// still attached does not hit Android's "already has a parent" error.
		if (view.getParent() == null) {
			container.addView(view);
		}
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the view clears its parent, so it can be added again when the page comes back.
		container.removeView((View) object);
	}
}
