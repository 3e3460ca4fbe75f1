/*
 * Full-screen pager of images. startAction passes an array of URLs and a 1-based starting
 * position, and init builds one zoomable GestureImageView per URL, hands the list to the pager
 * adapter, then asks the shared ImageLoader for each bitmap. Loaded bitmaps come back through
 * lisener, which puts each one into the view at the matching URL index. The page listener keeps
 * the n/total label in step with swipes.
 */
package com.welteza.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.polites.android.GestureImageView;
import com.welteza.R;
import com.welteza.adapter.MyPagerAdapter;
import com.welteza.app.WorkApplication;

import java.util.ArrayList;

public class ImageDetailActivity extends Activity {
	private String[] imageUrl;
	private int clickPoint;
	private ViewPager viewPager;
	private TextView currentPage;
	private TextView textTitle;
	private ImageButton button;
	private MyPagerAdapter pager;
	private ArrayList<ImageView> view = new ArrayList<ImageView>();
	private Context context = null;
	private ImageLoader loader;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_layout);
		loader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_loading_img_100x100)
				.showImageForEmptyUri(R.drawable.default_loading_img_100x100)
				.showImageOnFail(R.drawable.default_loading_img_100x100).build();
		init();
		viewpagerListener();
	}

	/**
	 * clickPoint is 1-based; init subtracts one when selecting the pager item.
	 */
	public static void startAction(Activity context, String[] imageUrl, int clickPoint) {
		Intent intent = new Intent(context.getBaseContext(), ImageDetailActivity.class);
		intent.putExtra("imageUrl", imageUrl);
		intent.putExtra("clickPoint", clickPoint);
		context.startActivity(intent);
	}

	private void init() {
		context = this;
		Intent intent = getIntent();
		imageUrl = intent.getStringArrayExtra("imageUrl");
		// The imageUrl extra is required, since init reads its length directly; a missing
		// clickPoint defaults to the first image.
		clickPoint = intent.getIntExtra("clickPoint", 1);
		currentPage = (TextView) findViewById(R.id.currentpage);
		textTitle = (TextView) findViewById(R.id.title);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		button = (ImageButton) findViewById(R.id.btn_back);
		textTitle.setText("查看图片");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		pager = new MyPagerAdapter();
		viewPager.setAdapter(pager);
		for (int i = 0; i < imageUrl.length; i++) {
			GestureImageView im = new GestureImageView(context);
			view.add(im);
		}
		pager.changData(view);
		// The label and the pager both use clickPoint: with clickPoint 2 of 5 images the label
		// reads 2/5 and page index 1 is shown.
		currentPage.setText("" + clickPoint + "/" + view.size());
		viewPager.setCurrentItem(clickPoint - 1);
		// Relative urls are resolved against the global image base url
		for (int i = 0; i < imageUrl.length; i++) {
			// loadImage only decodes the bitmap and binds it to no view, so results reach the
			// pager only through lisener.
			if (imageUrl[i].startsWith("http"))
				loader.loadImage(imageUrl[i], options, lisener);
			else
				loader.loadImage(WorkApplication.getInstance().getGlobalImageurl() + imageUrl[i], options, lisener);
		}
	}

	/**
	 * Created as a field initializer, so it already exists when onCreate calls init.
	 */
	ImageLoadingListener lisener = new ImageLoadingListener() {
		public void onLoadingStarted(String uri, View loadingView) {
			Log.d("test", "onLoadingStarted");
		}

		public void onLoadingFailed(String uri, View loadingView, FailReason failReason) {
			Log.d("test", "onLoadingFailed");
		}

		public void onLoadingComplete(String uri, View views, Bitmap loadedImage) {
			for (int i = 0; i < imageUrl.length; i++) {
				// Matches by substring because relative URLs were loaded with the base URL in
				// front; every index whose URL is contained in the loaded URI, duplicates
				// included, gets the bitmap.
				if (uri.contains(imageUrl[i])) {
					((ImageView) view.get(i)).setImageBitmap(loadedImage);
				}
			}
			Log.d("test", "onLoadingComplete");
		}

		public void onLoadingCancelled(String uri, View loadingView) {
			Log.d("test", "onLoadingCancelled");
		}
	};

	private void viewpagerListener() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int state) {

			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			public void onPageSelected(int position) {
				// Pager positions are 0-based, while the label is 1-based.
				currentPage.setText("" + (position + 1) + "/" + view.size());

			}
		});
	}

}
