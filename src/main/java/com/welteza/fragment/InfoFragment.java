/*
 * Shows news: a tab strip of news categories above a ViewPager, where page 0 is the recommended
 * feed and page i shows typeList[i-1], each page with its own paged XListView. Categories come
 * from MainService task 89 and list pages from task 15, and both answers return through refresh().
 * The type answer builds the pages and tabs, and a list answer fills the page named by the
 * currentIndex echoed in its params. changeLine() moves the selection and keeps tab colours,
 * underlines, strip scroll, pager page and the stored type name in WorkApplication in step.
 * pageAdapter must exist before any list request or content reset.
 */
package com.welteza.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.info.SearchInfoActivity;
import com.welteza.activity.info.ZXDetail;
import com.welteza.activity.mine.PersonInfoActivity;
import com.welteza.adapter.PaymentAdapter;
import com.welteza.adapter.ZXggListAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseFragment;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.ZxItem;
import com.welteza.bean.ZxType;
import com.welteza.constants.Constants;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 信息
 */
@SuppressLint("NewApi")
public class InfoFragment extends BaseFragment implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Pager position of the recommended feed, which has no category filter; category tabs start at
	 * position 1.
	 */
	private static final int RECOMMEND_INDEX = 0;

	@InjectView(id = R.id.zx_text_tj)
	TextView tjText;
	@InjectView(id = R.id.zx_view_tj)
	View tjView;
	// 横向滚动视图
	@InjectView(id = R.id.hsv)
	HorizontalScrollView hsv;
	@InjectView(id = R.id.ll)
	LinearLayout ll;
	/**
	 * One inflated tab per ZxType, in typeList order, each tagged with its ZxType so click and
	 * highlight code can read its id, name and index.
	 */
	List<View> viewList = new ArrayList<View>();
	@InjectView(id = R.id.viewpage)
	private ViewPager viewPage;

	PaymentAdapter pageAdapter;

	/**
	 * 记录当前滑动的标签索引
	 */
	private int currentIndex;

	@InjectView(id = R.id.search_main)
	LinearLayout searchMain;
	@InjectView(id = R.id.goto_mine)
	LinearLayout gotoMine;
	/**
	 * 字典列表集合
	 */
	List<HashMap<String, Object>> titleList = null;
	/**
	 * Category id sent with list requests; -1 means the recommended feed and no newsTypeId is
	 * sent.
	 */
	private int currentZxType = -1;
	/**
	 * 1 until the first list answer has been handled or a tab clicked, then 2; it decides whether
	 * the loading dialog is shown and whether a list answer toasts its message.
	 */
	private int number = 1;

	List<ZxType> typeList = new ArrayList<ZxType>();

	ZXggListAdapter adapter;
	XListView xlistview;

	Bundle bundle;
	/**
	 * Tab index chosen when the selection is restored from the type name kept in WorkApplication.
	 */
	private int selectIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_info);
		// 获取屏幕宽度
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		screenWitdth = wm.getDefaultDisplay().getWidth();
		this.bundle = savedInstanceState;
		// typeList is created with the field, so this test always passes; on a first create both
		// lists are empty and init() only calls changeLine(0), which does nothing because
		// currentIndex is already 0.
		if (null != typeList) {// 已缓存字典集合时
			init();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// rootView is built once and reused, so it is removed from a previous parent before being
		// returned again.
		if (null != rootView.getParent()) {
			((ViewGroup) rootView.getParent()).removeAllViews();
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goto_mine:
			openActivity(PersonInfoActivity.class);
			break;
		case R.id.search_main:// 搜索
			openActivity(SearchInfoActivity.class);
			break;
		case R.id.zx_text_tj:// 全部
			currentZxType = -1;
			// The "查看更多" name stored next is what the restore loops treat as the recommended feed.
			changeLine(0);
			WorkApplication.getInstance().setZxType("查看更多");
			break;

		default:
			break;
		}
	}

	@Override
	protected void initFragmentView() {
		hideTopBack();
		gotoMine.setVisibility(View.VISIBLE);
		searchMain.setVisibility(View.VISIBLE);
		setHeadTitle(getResources().getString(R.string.zx_main_title));
		// Does nothing once categories are loaded, so returning to the fragment only re-selects
		// the tab below.
		requestZxType();// 请求资讯分类
		if (viewList.size() != 0) {
			String zxType = WorkApplication.getInstance().getZxType();
			// Stops at the first tab named "查看更多" (recommended) or named like the stored type; if
			// none matches, the fallback on each pass leaves the recommended feed selected.
			for (View v : viewList) {
				ZxType zt = (ZxType) v.getTag();
				if (zt.getTypeName().equals("查看更多")) {
					currentZxType = -1;
					selectIndex = 0;
					break;

				}
				if (zt.getTypeName().equals(zxType)) {
					currentZxType = zt.getId();
					selectIndex = zt.getIndex();
					break;
				}
				currentZxType = -1;
				selectIndex = 0;
			}
			changeLine(selectIndex);
		}
	}

	// 初始化字典数据
	private void init() {
		// 从字典中获取字典的名称，填充界面
		if (viewList.size() == 0 && typeList.size() != 0) {
			// Reached only after categories are loaded and before tabs exist; resetContent needs
			// the pages that initViewPagesLayout has built.
			resetContent();
			initTitle();
		} else if (viewList.size() != 0) {// 获取 当前栏目和id
			// Same selection restore as in initFragmentView.
			String zxType = WorkApplication.getInstance().getZxType();
			for (View v : viewList) {
				ZxType zt = (ZxType) v.getTag();
				if (zt.getTypeName().equals("查看更多")) {
					currentZxType = -1;
					selectIndex = 0;
					break;

				}
				if (zt.getTypeName().equals(zxType)) {
					currentZxType = zt.getId();
					selectIndex = zt.getIndex();
					break;
				}
				currentZxType = -1;
				selectIndex = 0;
			}

		}
		changeLine(selectIndex);
	}

	/**
	 * 通用的发起服务连接方法
	 * 
	 * @param pNo
	 *            请求的页码
	 * @param xListView
	 *            当前列表
	 */
	private void reqZxList(int pNo, XListView xListView) {
		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("pNo", pNo);
			// Page 0 sends no newsTypeId; page i filters by typeList[i-1], so for page 2 the id
			// comes from typeList[1].
			if (currentIndex == 0) {
				currentZxType = -1;

			} else {
				currentZxType = typeList.get(currentIndex - 1).getId();
				map.put("newsTypeId", currentZxType);
				
			}
			// Echoed back in the answer's params so refresh() fills the page that asked, even if
			// the user has switched tabs meanwhile.
			map.put("currentIndex", currentIndex);
			if (null != typeList) {
				if (number == 2) {// 已经不是第一次请求了

				}
				boolean sTask = MainService.newTask(new Task(15,
						map));
				// When the task is not queued no answer will come, so the pull spinners are
				// stopped here.
				if (!sTask) {
					stopLoad(xListView);
				}
			}

		} catch (Exception e) {
			ProgressDialogUtil.dismissDialog();
			e.printStackTrace();
		}

	}

	/**
	 * 初始化资讯栏目
	 */
	@SuppressWarnings("unchecked")
	private void initTitle() {
		// 初始化“推荐”文本颜色
		if (currentIndex == 0) {
			tjText.setTextColor(getResources().getColor(R.color.color_blue_t));
			tjView.setVisibility(View.VISIBLE);
		}
		try {
			// 初始化其他资讯类型

			if (viewList.size() == 0 && !typeList.isEmpty() && null != typeList) {
				for (ZxType zt : typeList) {
					View view = LayoutInflater.from(getContext()).inflate(
							R.layout.layout_zxtype_item, null);
					TextView text = (TextView) view.findViewById(R.id.zx_text);
					View lineView = (View) view.findViewById(R.id.zx_view);
					lineView.setVisibility(View.INVISIBLE);
					text.setText(zt.getTypeName());
					view.setTag(zt);
					viewList.add(view);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A tab click counts as a later request, so the next list answer
							// toasts instead of re-running init().
							if (number == 1) {
								number = 2;
							}
							ZxType zt = (ZxType) v.getTag();
							currentZxType = zt.getId();
							// 设置当前选中标题 为栏目更新做准备
							WorkApplication.getInstance().setZxType(
									zt.getTypeName());

							changeLine(zt.getIndex());
							// Centres the tapped tab: with left 300, measured width 200 and screen
							// 1080, left becomes 300 + 153 = 453 and toX = 453 + 100 - 540 = 13.
							int left = (int) (v.getLeft()+0.766 * v.getMeasuredWidth());
							int width = v.getMeasuredWidth();
							int toX = left + width / 2 - screenWitdth / 2;
							hsv.smoothScrollTo(toX, 0);
						}
					});
					ll.addView(view);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Auto-refreshes the current page if its list is still empty.
		resetContent();
	}

	/**
	 * 加载分类数据
	 * 
	 */
	private void requestZxType() {

		try {

			// 数据还未加载
			if (typeList.isEmpty() && null != typeList) {
				if (number == 1) {
					ProgressDialogUtil.showMsgDialog(getActivity());
					ProgressDialogUtil.setCancelable(true);
				}
				HashMap<String, Object> map = new HashMap<String, Object>();
				// The session token goes with the request; answer code -4 or -5 in refresh() leads
				// to tokenTimeout().
				map.put("token", WorkApplication.getInstance().getUserInfo()
						.getTokenId());
				MainService.newTask(new Task(89, map));
			}

		} catch (Exception e) {
			ProgressDialogUtil.dismissDialog();
			e.printStackTrace();
		}

	}

	@Override
	protected void setOnClickListener() {
		tjText.setOnClickListener(this);
		searchMain.setOnClickListener(this);
		gotoMine.setOnClickListener(this);
		viewPage.setOnPageChangeListener(this);

	}

	/**
	 * Screen width in pixels from onCreate, used to centre the selected tab in the strip.
	 */
	private int screenWitdth = 0;

	@Override
	protected boolean refresh(Message msg) {
		switch (msg.what) {
		case 89:// 分类获取
			ProgressDialogUtil.dismissDialog();
			// A null answer is treated as a failed connection: network error if offline, otherwise
			// a timeout.
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(getActivity(), R.string.network_error);
				} else {
					Constants.commonToast(getActivity(), "连接超时");
				}
			} else {
				@SuppressWarnings("unchecked")
				ConnResult<List<ZxType>> result = (ConnResult<List<ZxType>>) msg.obj;
				if (null != result && result.getResultCode() == 0) {
					// A null result list becomes empty, so initViewPagesLayout then builds no
					// pages and no tabs are inflated.
					typeList = result.getResultObject();
					if (null == typeList) {
						typeList = new ArrayList<ZxType>();
					}
					// 加载viewpager 的每一个页面
					initViewPagesLayout();
					if (!typeList.isEmpty()) {
						initTitle();
					}
				} else if (result.getResultCode() == -4
						|| result.getResultCode() == -5) {// 错误码为-4 前台直接请求后台重新登录
					// Returns false for an expired session instead of the usual true.
					tokenTimeout(result.getMessage());
					return false;
				} else {
					Constants.commonToast(getActivity(),
							result.getMessage());
				}
			}

			break;
		case 15:// 资讯列表请求
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(getActivity(), R.string.network_error);
				} else {
					Constants.commonToast(getActivity(), "连接超时");
				}
				ProgressDialogUtil.dismissDialog();
				if (null != pageAdapter) {
					stopLoad((XListView) pageAdapter.getList().get(currentIndex)
							.findViewById(R.id.xlistview));
				}
			} else {
				@SuppressWarnings("unchecked")
				ConnResult<List<ZxItem>> result = (ConnResult<List<ZxItem>>) msg.obj;
				if (null != result.getParams() && result.getParams().size() != 0
						&& result.getResultCode() == 0 && null != pageAdapter) {

					// This local index comes from the request params, not from the field, so the
					// answer lands on the page that asked for it.
					int currentIndex = (Integer) result.getParams().get(
							"currentIndex");
					XListView xlistview = (XListView) pageAdapter.getList()
							.get(currentIndex).findViewById(R.id.xlistview);
					ZXggListAdapter adapter = (ZXggListAdapter) xlistview
							.getAdapter();

					if (number == 2) {// 已经不是第一次请求了
						Constants.commonToast(getActivity(),
								result.getMessage());
					} else if (number == 1) {// 第一次请求
						init();
					}

					List<ZxItem> zxList = adapter.getList();
					// Page 1 means a pull-to-refresh, so old items are dropped before the new ones
					// are added.
					if (adapter.getpNo() == 1) {
						zxList.clear();
					}
					if (null != result.getResultObject()
							&& result.getResultObject().size() > 0) {
						adapter.setTotalPage(result.getTotalPage());
						zxList.addAll(result.getResultObject());
					}

					// 数据已经加载完毕，不在允许加载更多
					if (adapter.getpNo() >= adapter.getTotalPage()) {
						xlistview.setPullLoadEnable(false);
					} else {
						xlistview.setPullLoadEnable(true);
					}
					stopLoad(xlistview);

					// 设置适配器
					ZXggListAdapter adapterNew = new ZXggListAdapter(
							getContext(), R.layout.zx_gg_item, zxList);
					adapterNew.setInfoFragment(this);

					adapterNew.setxListView(xlistview);
					adapterNew.setpNo(adapter.getpNo());// 请求的页码
					adapterNew.setTotalPage(adapter.getTotalPage());// 总页数
					xlistview.setAdapter(adapterNew);

				} else {

					if (result.getResultCode() == -4
							|| result.getResultCode() == -5) {// 错误码为-4 前台直接请求后台重新登录
						tokenTimeout(result.getMessage());
						return false;
					}
					if (null != pageAdapter) {
						XListView xListView = (XListView) pageAdapter.getList()
								.get(currentIndex).findViewById(R.id.xlistview);
						stopLoad(xListView);
					}
					Constants.commonToast(getActivity(),
							result.getMessage());

				}
				// Any non-null list answer, successful or not, ends the first-request phase.
				number = 2;
			}
			break;

		default:
			break;
		}

		return true;
	}

	/**
	 * 改变线段状态
	 * 
	 * @param selectIndex
	 *            选中的标签索引
	 */

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void changeLine(int selectIndex) {
		// 判断是否是重复点击统一tab
		if (selectIndex != currentIndex) {
			// The equality guard also makes the onPageSelected call triggered by setCurrentItem
			// below return at once.
			currentIndex = selectIndex;
			if (currentIndex != RECOMMEND_INDEX) {
				tjText.setTextColor(getResources().getColor(R.color.gray_text));
				tjView.setVisibility(View.INVISIBLE);
				for (View v : viewList) {
					ZxType zt = (ZxType) v.getTag();
					TextView text = (TextView) v.findViewById(R.id.zx_text);
					View lineView = (View) v.findViewById(R.id.zx_view);
					if (zt.getIndex() == currentIndex) {
						lineView.setVisibility(View.VISIBLE);
						// 设置当前选中标题 为栏目更新做准备
						WorkApplication.getInstance().setZxType(
								zt.getTypeName());
						text.setTextColor(getResources().getColor(
								R.color.color_blue_t));
						// Not yet laid out, so no scroll offset can be computed; only the content
						// is refreshed.
						if(v.getMeasuredWidth() ==0){
							resetContent();
							continue;
						}
						// Assumes equal tab widths after the recommended tab: width 200, index 3
						// and screen 1080 give left = 400 + 153 = 553 and toX = 553 + 100 - 540 =
						// 113.
						int left =  (currentIndex-1)*v.getMeasuredWidth()+(int) (0.766 * v.getMeasuredWidth());
						int width = v.getMeasuredWidth();
						int toX = left + width / 2 - screenWitdth / 2;
						hsv.smoothScrollTo(toX, 0);
					} else {
						lineView.setVisibility(View.INVISIBLE);
						text.setTextColor(getResources().getColor(
								R.color.gray_text));
					}
				}

			} else {
				tjText.setTextColor(getResources().getColor(
						R.color.color_blue_t));
				tjView.setVisibility(View.VISIBLE);
				for (View v : viewList) {
					ZxType zt = (ZxType) v.getTag();
					TextView text = (TextView) v.findViewById(R.id.zx_text);
					View lineView = (View) v.findViewById(R.id.zx_view);
					if (zt.getIndex() != currentIndex) {

						lineView.setVisibility(View.INVISIBLE);
						text.setTextColor(getResources().getColor(
								R.color.gray_text));
					}
				}
			}
			resetContent();
			// Keeps the pager on the same page as the highlighted tab.
			viewPage.setCurrentItem(currentIndex);
		}
	}

	/**
	 * 获取当前资讯类型对应栏目列表
	 */
	private void resetContent() {
		// Needs pageAdapter built and currentIndex within its pages; an empty list triggers
		// autoRefresh on that page's XListView.
		XListView xListView = (XListView) pageAdapter.getList()
				.get(currentIndex).findViewById(R.id.xlistview);
		ZXggListAdapter adapter = (ZXggListAdapter) xListView.getAdapter();
		if (adapter.getList().size() == 0) {
			xListView.autoRefresh();
		}
	}

	private void initViewPagesLayout() {
		List<View> listViewPage = new ArrayList<View>();
		if (null != typeList && typeList.size() > 0) {
			// One page more than there are categories, because page 0 is the recommended feed.
			for (int i = 0; i < (typeList.size() + 1); i++) {
				View view = getLayoutInflater(bundle).inflate(
						R.layout.info_fragment_list, null);
				listViewPage.add(view);
				XListView xlistview = (XListView) view
						.findViewById(R.id.xlistview);
				xlistview.setOnItemClickListener(this);
				xlistview.setXListViewListener(this);
				// Pull-to-load stays off until an answer shows there are more pages.
				xlistview.setPullLoadEnable(false);
				xlistview.setPullRefreshEnable(true);
				ArrayList<ZxItem> zxList = new ArrayList<ZxItem>();
				ZXggListAdapter adapter = new ZXggListAdapter(getContext(),
						R.layout.zx_gg_item, zxList);
				adapter.setInfoFragment(this);
				xlistview.setAdapter(adapter);
				adapter.setpNo(1);
			}
		}
		pageAdapter = new PaymentAdapter(listViewPage);
		viewPage.setAdapter(pageAdapter);
	}

	@Override
	public void onRefresh(int type) {
		// Pulling down before any categories exist retries the category request instead.
		if (typeList.size() == 0) {
			requestZxType();
		} else {
			XListView xListView = (XListView) pageAdapter.getList()
					.get(currentIndex).findViewById(R.id.xlistview);
			ZXggListAdapter adapter = (ZXggListAdapter) xListView.getAdapter();
			// Restarting at page 1 makes the answer replace the list rather than append to it.
			adapter.setpNo(1);
			reqZxList(adapter.getpNo(), xListView);
		}
	}

	@Override
	public void onLoadMore(int type) {
		XListView xListView = (XListView) pageAdapter.getList()
				.get(currentIndex).findViewById(R.id.xlistview);
		ZXggListAdapter adapter = (ZXggListAdapter) xListView.getAdapter();
		// Moves to the next page first; the answer appends its items to the current list.
		adapter.setpNo(adapter.getpNo() + 1);
		reqZxList(adapter.getpNo(), xListView);

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	private void stopLoad(XListView xlistView) {
		xlistView.stopLoadMore();
		xlistView.stopRefresh();
	}

	@Override
	public void onPageSelected(int index) {
		// Swiping the pager selects the matching tab and remembers it as the restore index.
		changeLine(index);
		this.selectIndex = index;

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * 进入资讯详情页面
	 * 
	 * @param zxList
	 * @param position
	 */

	public void clickItem(List<ZxItem> zxList, int position) {
		Bundle bundle = new Bundle();
		HashMap<String, Object> map = new HashMap<String, Object>();
		ZxItem item = zxList.get(position);
		// The whole item is passed serialised to the detail screen under "zxItem".
		bundle.putSerializable("zxItem", item);
		map.put("id", item.getId());
		openActivity(ZXDetail.class, bundle);
	}

}
