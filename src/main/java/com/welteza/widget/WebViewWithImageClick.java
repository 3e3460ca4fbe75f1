/*
 * A WebView that, when a click lands on an image, opens ImageDetailActivity with that image's URL
 * instead of the usual click handling.
 */
package com.welteza.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 点击正文中的图片时以大图查看（ImageDetailActivity）
 */
public class WebViewWithImageClick extends WebView {

	public WebViewWithImageClick(Context context) {
		this(context, null);
	}

	public WebViewWithImageClick(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnLongClickListener(null);
	}

	@Override
	public boolean performClick() {
		HitTestResult result = getHitTestResult();
		if (result != null && (result.getType() == HitTestResult.IMAGE_TYPE
				|| result.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
			Intent intent = new Intent(getContext(), ImageDetailActivity.class);
			// For these hit types getExtra holds the image URL, which is sent as a one-element
			// array.
			intent.putExtra("imageUrl", new String[] { result.getExtra() });
			intent.putExtra("clickPoint", 1);
			getContext().startActivity(intent);
			// Returning true skips the default click handling for image hits.
			return true;
		}
		return super.performClick();
	}
}
