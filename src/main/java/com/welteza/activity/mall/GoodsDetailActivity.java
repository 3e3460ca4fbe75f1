/*
 * Shows one product's detail page from a goodId passed in the intent extras. onCreate queues task
 * 41 with that id, and refresh stores the reply in `info` and fills the goods, shop, banner and
 * review views from it. Clicks are routed by view id to the comment list, dialing, the store, the
 * cart, or GoodsChooseNumActivity with a type of ADD_CART or BUY_NOW. The banner pager wraps
 * around by jumping away from its first and last positions, and a Timer advances it every TIMER ms
 * on the UI thread. A spec popup path (selectSpec, selSpec, addToCart, buyNow) reuses one inflated
 * contentView and reads the quantity from spec_input.
 */
package com.welteza.activity.mall;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.GoodsPageAdapter;
import com.welteza.adapter.GoodsSpecsAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.BannerInfo;
import com.welteza.bean.ConnResult;
import com.welteza.bean.GoodDetailInfo;
import com.welteza.bean.GoodsInfo;
import com.welteza.bean.GoodsSpecInfo;
import com.welteza.bean.ShopInfo;
import com.welteza.callback.ListDialogListener;
import com.welteza.callback.SelSpecListener;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtil;
import com.welteza.utils.StringUtils;
import com.welteza.widget.CircleView;
import com.welteza.widget.ListDialogUtil;
import com.welteza.widget.ProgressDialogUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GoodsDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, SelSpecListener,
		Runnable {

	@InjectView(id = R.id.good_pager)
	private ViewPager goodPager;
	@InjectView(id = R.id.circle)
	private CircleView circle;
	/**
	 * Created lazily in showPager and then reused, so the banners set in initGoodView reach the
	 * adapter the pager already holds.
	 */
	private GoodsPageAdapter bannerAdapter;
	@InjectView(id = R.id.goods_name)
	private TextView goodsName;
	// 现价
	@InjectView(id = R.id.price)
	private TextView price;
	// 库存
	@InjectView(id = R.id.stack)
	private TextView stack;
	// 市场价
	@InjectView(id = R.id.market_price)
	private TextView marketPrice;
	// 店铺标识
	@InjectView(id = R.id.shop_logo)
	private ImageView shopLogo;
	// 店铺名称
	@InjectView(id = R.id.shop_name)
	private TextView shopName;
	// 店铺地址
	@InjectView(id = R.id.shop_address)
	private TextView shopAddress;
	// 进入店铺
	@InjectView(id = R.id.entrey_shop)
	private LinearLayout entreyShop;
	// 拨打电话
	@InjectView(id = R.id.dial_shop)
	private LinearLayout dialShop;
	// 购物车按钮
	@InjectView(id = R.id.cart)
	private ImageView cart;
	// 立即支付
	@InjectView(id = R.id.paying)
	private Button paying;
	// 加入购物车
	@InjectView(id = R.id.add_cart)
	private Button addCart;
	// 全部评论
	@InjectView(id = R.id.all_comment)
	private LinearLayout allComment;
	// 参与评价数目
	@InjectView(id = R.id.comment_num)
	private TextView commentNum;
	// 商品得分
	@InjectView(id = R.id.score)
	private TextView score;
	// 商品描述
	@InjectView(id = R.id.detail)
	private TextView detail;
	// 头部容器
	@InjectView(id = R.id.viewPagerContainer)
	private FrameLayout viewPagerContainer;

	/**
	 * Null until refresh gets a successful task-41 reply; the click handlers check it before
	 * reading goods or shop data.
	 */
	private GoodDetailInfo info;

	@InjectView(id = R.id.rl_head)
	private RelativeLayout rl_head;

	@InjectView(id = R.id.shop_layout)
	private RelativeLayout shop_layout;

	@InjectView(id = R.id.shop_contact_layout)
	private LinearLayout shop_contact_layout;

	// 滚动条
	private List<BannerInfo> bannerList;
	/**
	 * timer and timerTask are created together in startTimer and cleared together in stopTimer, so
	 * either both are set or both are null.
	 */
	private Timer timer;
	private TimerTask timerTask;
	private String goodId = "";
	/**
	 * 3 * 1000 = 3000 ms, used both as the first delay and as the period of the auto-advance.
	 */
	private static long TIMER = 3 * 1000;

	/**
	 * Filled in initGoodView from the shop's phone and phone2 when they are non-empty; its size
	 * decides whether dialing shows a toast, dials directly or offers a chooser.
	 */
	private List<String> phoneList = new ArrayList<String>();

	private int amount = 1;

	/**
	 * Spec id last passed to selSpec; null means no spec is chosen.
	 */
	private String selectSpec = "";

	/**
	 * 选择规格使用的变量
	 */
	PopupWindow popupWindow;
	/**
	 * Inflated on the first selectSpec call and kept, so later popups reuse the same views.
	 */
	View contentView;

	LinearLayout spec_add_cart;
	LinearLayout spec_buy_now;

	TextView spec_price;
	TextView spec_stock;
	EditText spec_input;

	/**
	 * Type codes written under "type" into the Bundle for GoodsChooseNumActivity and into the task
	 * params of addToCart and buyNow.
	 */
	public static final int ADD_CART = 1;
	public static final int BUY_NOW = 2;

	ShopInfo shopInfo;
	GoodsSpecsAdapter specAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_detail_activity_layout);
		// Any exception here is printed and swallowed, which leaves the page without data.
		try {
			// 集合中获取数据
			Bundle bundle = getIntent().getExtras();

			// Without extras only a toast is shown: no request is queued and goodId stays "".
			if (bundle == null) {
				Constants.commonToast(this, "数据获取失败");
			} else {
				goodId = bundle.getString("goodId");
				// Binds the pager before any data arrives; initGoodView calls showPager again once
				// banners are loaded.
				showPager();
				ProgressDialogUtil.showMsgDialog(this);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("id", goodId);
				// Task id 41 must match the msg.what case handled in refresh.
				MainService.newTask(new Task(41, map));
				// Makes the banner area square at screen width; for example, a 1080 px wide screen
				// gives 1080 x 1080.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Constants.ScreenW,
						Constants.ScreenW);
				viewPagerContainer.setLayoutParams(lp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = null;
		switch (v.getId()) {
		case R.id.all_comment:
			bundle = new Bundle();
			bundle.putString("goodId", goodId);
			openActivity(GoodsCommentActivity.class, bundle);
			break;
		case R.id.dial_shop:
			if (phoneList.size() == 0) {
				Constants.commonToast(this, "暂无店铺联系电话");
			} else if (phoneList.size() == 1) {
				dailing(phoneList.get(0));
			} else {
				// Used for two or more numbers; the chooser is dismissed before the chosen number
				// is dialed.
				ListDialogUtil.showMsgDialog("选择电话", phoneList, this, new ListDialogListener() {
					@Override
					public void click(int position) {
						ListDialogUtil.dismissDialog();
						dailing(phoneList.get(position));
					}
				});
			}
			break;
		case R.id.entrey_shop:
			Bundle bundleShop = new Bundle();
			// Nothing opens until the detail has loaded and came back with a shop.
			if (info == null || info.getShopInfo() == null) {
				break;
			}
			bundleShop.putString("shopId", info.getShopInfo().getId());
			openActivity(StoreDetailsActivity.class, bundleShop);
			break;
		case R.id.cart:
			if (info == null) {
				break;
			}
			bundle = new Bundle();
			bundle.putString("shopId", info.getShopInfo().getId());
			bundle.putString("shopName", info.getShopInfo().getName());
			openActivity(ShopCarActivity.class, bundle);
			break;
		case R.id.paying:
			bundle = new Bundle();
			bundle.putInt("type", BUY_NOW);
			// Without loaded detail, the chooser still opens, but only with the type.
			if (info != null) {
				bundle.putSerializable("goodInfo", info.getGoodInfo());
				bundle.putSerializable("shopInfo", info.getShopInfo());
			}
			openActivity(GoodsChooseNumActivity.class, bundle);
			break;
		case R.id.add_cart:
			bundle = new Bundle();
			bundle.putInt("type", ADD_CART);
			if (info != null) {
				bundle.putSerializable("goodInfo", info.getGoodInfo());
				bundle.putSerializable("shopInfo", info.getShopInfo());
			}
			openActivity(GoodsChooseNumActivity.class, bundle);
			break;
		default:
			break;
		}

	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("商品详情");
	}

	@Override
	protected void setOnClickListener() {
		detail.setOnClickListener(this);
		dialShop.setOnClickListener(this);
		addCart.setOnClickListener(this);
		paying.setOnClickListener(this);
		entreyShop.setOnClickListener(this);
		allComment.setOnClickListener(this);
		cart.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the auto-advance so the timer stops posting page changes after the activity is
		// gone.
		stopTimer();
	}

	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg))
			return false;
		switch (msg.what) {
		case 41:
			// The progress dialog is closed for every task-41 reply, whether it succeeded or
			// failed.
			ProgressDialogUtil.dismissDialog();
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				ConnResult<GoodDetailInfo> result = (ConnResult<GoodDetailInfo>) msg.obj;
				// Result code 0 means success; any other code shows the server's message.
				if (result.getResultCode() == 0) {
					info = result.getResultObject();
					if (info != null) {
						// initGoodView runs before initCotentView, and both read the freshly
						// stored info.
						initGoodView();
						initCotentView();
					} else {
						Constants.commonToast(this, result.getMessage());
					}
				} else
					Constants.commonToast(this, result.getMessage());
			} else {
				// A null reply is reported as a network error when Constants.NetworkStatus is
				// false, and otherwise as a timeout.
				if (!Constants.NetworkStatus)
					Constants.commonToast(this, R.string.network_error);
				else
					Constants.commonToast(this, "连接超时");
			}
			break;
		default:
			break;
		}
		return true;
	}

	private void initGoodView() {
		// 初始化商品信息
		GoodsInfo goodsInfo = info.getGoodInfo();
		if (goodsInfo != null) {
			goodsName.setText(goodsInfo.getName());
			price.setText("￥" + goodsInfo.getPrice());
			stack.setText("库存" + goodsInfo.getStock() + "件");
			if (StringUtil.isNotNull(goodsInfo.getMarketPrice())) {
				String temp = "价格￥" + goodsInfo.getMarketPrice();
				Spannable spanStrikethrough = new SpannableString(temp);
				StrikethroughSpan stSpan = new StrikethroughSpan();
				// Strikes from index 2 so the two-character label stays plain; for "价格￥99", only
				// "￥99" is struck through.
				spanStrikethrough.setSpan(stSpan, 2, temp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				marketPrice.setText(spanStrikethrough);
			} else {
				// Hidden when there is no market price; nothing in this class makes it visible
				// again.
				marketPrice.setVisibility(View.GONE);
			}
		}

		// 初始化店铺信息
		shopInfo = info.getShopInfo();
		if (shopInfo != null) {
			// The logo URL is the application's global image base followed by the shop's logo
			// path.
			showNetworkImag(WorkApplication.getInstance().getGlobalImageurl() + shopInfo.getLogo(), R.drawable.default_loading_img_100x100,
					shopLogo);
			shopName.setText(shopInfo.getName());
			shopAddress.setText(shopInfo.getAddress());
			// Numbers are appended to phoneList, which is never cleared here.
			if (StringUtil.isNotNull(shopInfo.getPhone())) {
				phoneList.add(shopInfo.getPhone());
			}
			if (StringUtil.isNotNull(shopInfo.getPhone2())) {
				phoneList.add(shopInfo.getPhone2());
			}
			shop_layout.setVisibility(View.VISIBLE);
			shop_contact_layout.setVisibility(View.VISIBLE);
		} else {
			shop_layout.setVisibility(View.GONE);
			shop_contact_layout.setVisibility(View.GONE);
		}

		bannerList = info.getBannerList();
		// Banners are applied only when present; showPager is run again to rebind the adapter and
		// reset the indicator length and start position.
		if (bannerList != null) {
			bannerAdapter.setInfo(bannerList);
			showPager();
		}
	}

	@Override
	public void run() {

	}

	private void initCotentView() {
		commentNum.setText(info.getCommentAmount() + "条评价");
		// At most one fractional digit in the default locale: 4.56 prints as "4.6" and 4.0 as "4".
		double fen = info.getScore();
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(1);
		String s = nf.format(fen);
		score.setText(s);
		if (!StringUtils.isEmpty(info.getDetail())) {
			detail.setText(info.getDetail());
		} else {
			detail.setText("暂无商品简介！");
		}
	}

	// 设置滚动条
	private void showPager() {
		if (bannerAdapter == null) {
			bannerAdapter = new GoodsPageAdapter(this);
		}
		goodPager.setAdapter(bannerAdapter);
		// The indicator length comes from the adapter's image count, so it is 0 before banners are
		// set.
		circle.setLength(bannerAdapter.getImgCount());
		goodPager.setOffscreenPageLimit(3);
		goodPager.setOnPageChangeListener(this);
		if (bannerAdapter.getImgCount() > 1) {
		}
		// Position 1 is used because onPageSelected redirects positions 0 and getCount()-1.
		goodPager.setCurrentItem(1, false);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		if (viewPagerContainer != null)
			viewPagerContainer.invalidate();
		// Each scroll callback, including scrolls caused by the timer, restarts the 3000 ms
		// countdown; startTimer stops any earlier timer first.
		startTimer();
	}

	@Override
	public void onPageSelected(int arg0) {
		// Wraps the pager without animation: with getCount() = 5, selecting 0 jumps to 3 and
		// selecting 4 jumps to 1.
		if (arg0 == 0) {
			goodPager.setCurrentItem(bannerAdapter.getCount() - 2, false);
		} else if (arg0 == bannerAdapter.getCount() - 1) {
			goodPager.setCurrentItem(1, false);
		}
		// The indicator is set from bannerAdapter.getIFromPosition for the selected pager
		// position.
		circle.setSelected(bannerAdapter.getIFromPosition(arg0));
	}

	// 停止定时器
	private void stopTimer() {
		if (timer != null) {
			timerTask.cancel();
			timer.cancel();
			timerTask = null;
			timer = null;
		}
	}

	// 开始定时器
	private void startTimer() {
		// Stopping first keeps at most one timer running.
		stopTimer();
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the Timer's own thread, so the page change is posted to the UI
				// thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Moves one page forward with animation; reaching the last position
						// triggers the wrap in onPageSelected.
						goodPager.setCurrentItem(goodPager.getCurrentItem() + 1, true);
					}
				});
			}
		};
		timer.schedule(timerTask, TIMER, TIMER);
	}

	/**
	 * 选择商品规格
	 */
	private void selectSpec() {
		// Does nothing until the detail has loaded.
		if (info != null) {

			if (contentView == null) {
				contentView = LayoutInflater.from(this).inflate(R.layout.goods_detail_specs, null);
			}
			final Button spec_cancel = (Button) contentView.findViewById(R.id.spec_cancel);
			spec_add_cart = (LinearLayout) contentView.findViewById(R.id.spec_add_cart);
			spec_buy_now = (LinearLayout) contentView.findViewById(R.id.spec_buy_now);

			final TextView spec_name = (TextView) contentView.findViewById(R.id.spec_name);
			spec_price = (TextView) contentView.findViewById(R.id.spec_price);
			final TextView spec_market_price = (TextView) contentView.findViewById(R.id.spec_market_price);
			spec_stock = (TextView) contentView.findViewById(R.id.spec_stock);
			final Button spec_minus = (Button) contentView.findViewById(R.id.spec_minus);
			spec_input = (EditText) contentView.findViewById(R.id.spec_input);
			final Button spec_add = (Button) contentView.findViewById(R.id.spec_add);
			final ImageView spec_img = (ImageView) contentView.findViewById(R.id.spec_img);

			final View shadow = contentView.findViewById(R.id.shadow);

			// The popup header is filled only when goods info is present; otherwise it keeps its
			// earlier or layout text.
			if (info.getGoodInfo() != null) {
				spec_name.setText(info.getGoodInfo().getName());
				spec_price.setText("￥" + info.getGoodInfo().getPrice());
				spec_stock.setText("库存" + info.getGoodInfo().getStock() + "件");
				if (StringUtil.isNotNull(info.getGoodInfo().getMarketPrice())) {
					String temp = "价格￥" + info.getGoodInfo().getMarketPrice();
					Spannable spanStrikethrough = new SpannableString(temp);
					StrikethroughSpan stSpan = new StrikethroughSpan();
					spanStrikethrough.setSpan(stSpan, 2, temp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					spec_market_price.setText(spanStrikethrough);
				} else {
					spec_market_price.setVisibility(View.GONE);
				}
				showNetworkImag(WorkApplication.getInstance().getGlobalImageurl() + info.getGoodInfo().getLogo(),
						R.drawable.default_loading_img_100x100, spec_img);
			}

			// Each opening resets the quantity to 1.
			amount = 1;
			spec_input.setText(String.valueOf(amount));
			spec_input.addTextChangedListener(watcher);
			// The popup fills the screen, and the fourth argument makes it focusable so spec_input
			// can take input.
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			popupWindow.setTouchable(true);
			contentView.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			spec_cancel.setOnClickListener(this);
			spec_add_cart.setOnClickListener(this);
			spec_buy_now.setOnClickListener(this);
			spec_minus.setOnClickListener(this);
			spec_add.setOnClickListener(this);

			// 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 不拦截触摸事件
			popupWindow.setTouchInterceptor(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});

			// Touching the shadow area outside the panel dismisses the popup.
			shadow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});

			// Shifting up by rl_head's height lines the popup's top up with the header's top; for
			// a 120 px header the y offset is -120.
			popupWindow.showAsDropDown(rl_head, 0, -rl_head.getHeight());
		}
	}

	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				// A value of 0 is replaced with "1", and empty or non-numeric text fails to parse
				// and also becomes "1". setText fires this watcher once more, and it then parses
				// "1" and leaves it. Negative numbers parse and are kept.
				if (Integer.valueOf(spec_input.getText().toString()) == 0) {
					spec_input.setText("1");
				}
			} catch (Exception e) {
				spec_input.setText("1");
			}
		}
	};

	@Override
	public void selSpec(String specId) {

		// Stored even when specId is null.
		selectSpec = specId;

		if (specId != null) {
			// Shows the price and stock of the first spec whose id matches; if none matches, the
			// popup keeps its previous text.
			for (GoodsSpecInfo item : info.getGoodsSpecs()) {
				if (specId.equals(item.getSpecId())) {
					spec_price.setText("￥" + item.getSpecPrice());
					spec_stock.setText("库存" + item.getStock() + "件");
					break;
				}
			}
		} else {
			// A null spec id shows the base goods price and stock again.
			spec_price.setText("￥" + info.getGoodInfo().getPrice());
			spec_stock.setText("库存" + info.getGoodInfo().getStock() + "件");
		}
	}

	/**
	 * 添加到购物车
	 */
	private void addToCart() {
		ProgressDialogUtil.showMsgDialog(this);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("goodsId", goodId);
		// The amount is sent as the raw text of spec_input, which the watcher keeps from being
		// empty or 0.
		params.put("amount", spec_input.getText().toString());
		params.put("type", ADD_CART);
		// Queued as task 43 with type ADD_CART; buyNow sends the same params as task 44 with
		// BUY_NOW.
		MainService.newTask(new Task(43, params));
	}

	/**
	 * 立即购买
	 */
	private void buyNow() {
		ProgressDialogUtil.showMsgDialog(this);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("goodsId", goodId);
		params.put("amount", spec_input.getText().toString());
		params.put("type", BUY_NOW);

		MainService.newTask(new Task(44, params));
	}

}
