/*
 * Shows one page in a WebView, chosen from the starting intent's extras. A url is loaded if
 * present; otherwise the HTML string is rendered. With neither, the view stays blank. The title
 * comes from the "title" extra in initView.
 */
package com.welteza.activity.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welteza.R;
import com.welteza.base.BaseActivity;
import com.welteza.utils.StringUtil;

/**
 * 通用网页：标题为"title"，显示"url"的网页，没有url时显示"contentHtml"
 */
public class CommonWebActivity extends BaseActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_web_layout);
		webView = (WebView) findViewById(R.id.webview);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		Bundle extras = getIntent().getExtras();
		// With no extras at all, both values stay null and nothing is loaded.
		String url = extras == null ? null : extras.getString("url");
		String contentHtml = extras == null ? null : extras.getString("contentHtml");
		if (StringUtil.isNotNull(url)) {
			webView.loadUrl(url);
		} else if (StringUtil.isNotNull(contentHtml)) {
			// A null base URL with the text/html type and UTF-8 encoding renders the string as
			// given.
			webView.loadDataWithBaseURL(null, contentHtml, "text/html", "UTF-8", null);
		}
	}

	@Override
	protected void initView() {
		showTopTitle(getIntent().getStringExtra("title"));
		showTopBack();
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	public void onClick(View v) {
	}
}
