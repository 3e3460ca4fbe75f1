/*
 * Always reports zero rows, so getItem and getView are never reached for any position.
 */
package com.welteza.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 商品规格列表；GoodsDetailActivity 只声明了该类型的字段，没有调用任何成员，故为空列表
 */
public class GoodsSpecsAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
