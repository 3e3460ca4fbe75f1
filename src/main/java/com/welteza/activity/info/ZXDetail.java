/*
 * Displays one news item fetched by id and lets the user like it, collect or uncollect it, share
 * it, post comments on it and reply to other users' comments, with the comments loaded page by
 * page. Each server call is queued through MainService.newTask with a numeric code and a parameter
 * map, and its answer comes back to refresh(Message), which branches on the same code: 83 loads
 * the detail, 84 posts a comment, 85 fetches a comment page, 103 toggles collection and 131 sends
 * a like. Loading the detail (83) clears the comment list, resets paging to page 1, requests the
 * first comment page and then fills the views. The fields page, totalPage, clist, isZxComment,
 * selectComment, times and collects are the state shared between the click handlers and these
 * result branches.
 */
package com.welteza.activity.info;

import a_vcard.android.util.Log;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welteza.R;
import com.welteza.adapter.CommentListAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.AppManager;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.Comment;
import com.welteza.bean.ConnResult;
import com.welteza.bean.ZxItem;
import com.welteza.callback.SelectListener;
import com.welteza.constants.Constants;
import com.welteza.utils.DisplayUtil;
import com.welteza.utils.SerializableMap;
import com.welteza.utils.UniqueNumberUtils;
import com.welteza.widget.MyListView;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.SelectPopupView;
import com.welteza.widget.WebViewWithImageClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资讯详情
 * 
 */
public class ZXDetail extends BaseActivity implements SelectListener{

	@InjectView(id = R.id.news_likes)
	private LinearLayout newsLikes; //点赞
	@InjectView(id=R.id.news_likesing)
	private ImageView newsLikesing;
	@InjectView(id=R.id.news_likesed)
	private ImageView newsLikesed;
	@InjectView(id = R.id.info_collection)
	private ImageView collection;
	@InjectView(id = R.id.bus_more)
	private LinearLayout share_and_collect;
	@InjectView(id=R.id.scrollView)
	private PullToRefreshScrollView scrollView;
	
	
	@InjectView(id = R.id.zx_detail_title)
	private TextView title;
	@InjectView(id = R.id.praise_number)
	private TextView praiseNumber;
	@InjectView(id = R.id.read_number)
	private TextView readNumber;
	@InjectView(id = R.id.create_time)
	private TextView createTime;
	@InjectView(id = R.id.creater) // 姓名ID
	private TextView creater;

	@InjectView(id = R.id.content)
	private WebViewWithImageClick content;
	@InjectView(id = R.id.zx_title_image)
	private ImageView zxTitleImage;
	@InjectView(id = R.id.input_text)
	private EditText inputText;
	@InjectView(id = R.id.submit_comment)
	private TextView submitComment;
	@InjectView(id=R.id.comment_num)
	private TextView commentNum;
	@InjectView(id = R.id.load_comment)
	private MyListView commentList;
	@InjectView(id = R.id.ppnum)
	private LinearLayout ll;

	/**
	 * Copied from the loaded item; 1 shows the liked icon, any other value shows the not-liked
	 * icon.
	 */
	private int isNewsLikes;
	
	/**
	 * News id from the launching intent, used for detail, like and comment-page requests.
	 */
	private int id;
	/**
	 * One-based page of comments last requested; totalPage comes from each comment-page response
	 * and caps pull-up loading.
	 */
	private int page = 1;
	private int totalPage = 1;
	/**
	 * True posts a comment on the news item itself; false posts a reply to selectComment. Set by
	 * tapping a comment and reset to true when the input loses focus or a comment succeeds.
	 */
	private boolean isZxComment = true; //评论咨询
	private CommentListAdapter adapter;
	/**
	 * Comment last tapped in the list; submitComment2Comment reads it, so it must be set whenever
	 * isZxComment is false.
	 */
	private Comment selectComment = null;
	/**
	 * newsLikes sets this to 2, so a successful like (131) reloads the detail to show the new
	 * count; every successful like response sets it back to 1.
	 */
	private int times = 1; // 为2时表示刚点赞，成功后需刷新详情
	
	ZxItem zxitem = null;
	List<Comment> clist = new ArrayList<Comment>();
	private SelectPopupView selectPopupView;
	private PopupWindow sharePopupWindow;
	private List<String> listStr;
	/**
	 * Menu labels for the more-button popup, filled by pathDate2View once the detail has loaded;
	 * index 0 is collect or uncollect and index 1 is share, matching the type values handled in
	 * okClick.
	 */
	private String [] collects = new String[2]; // 菜单文字
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);
		share_and_collect.setVisibility(View.VISIBLE);
		
		// The adapter wraps clist itself, so result handlers change clist in place and then call
		// notifyDataSetChanged.
		adapter = new CommentListAdapter(this,clist);
		commentList.setAdapter(adapter);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// A full ZxItem in the extras takes priority; otherwise the int "detailId" supplies the
		// id. The extras bundle must not be null.
		ZxItem item = (ZxItem)bundle.getSerializable("zxItem");
		if(null!=item){
			id = item.getId();
		}else{
			id = bundle.getInt("detailId");
		}
		
		requestDate();
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			MainService.removeActivity(this);
			break;
		case R.id.news_likes:
			// 资讯点赞
			newsLikes();
			break;
		case R.id.info_collection:
			// 收藏资讯
			changeCollection();
			break;
			
		case R.id.submit_comment:
			hideSoftInput();
			if (isZxComment) {
				submitComment2Zx();
			} else {
				submitComment2Comment();
			}
			
			break;
			
		case R.id.bus_more:
			// A new popup view is built on each tap, and its labels come from collects as set by
			// the last detail load.
			selectPopupView = new SelectPopupView(ZXDetail.this);
			selectPopupView.setSelectListener(this);
			int[] icons = new int[] { R.drawable.collect,
					R.drawable.share_pc};
			if (listStr != null) {
				listStr.clear();
			}
			listStr = new ArrayList<String>();
			for (int i = 0; i < collects.length; i++) {
				getResources().getDrawable(icons[i]);
				listStr.add(collects[i]);
			}
			
			
			showPopuptWindow(listStr, DisplayUtil.dip2px(ZXDetail.this, 28), R.id.acctivity_application_history, selectPopupView, icons);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack(this);
		showTopTitle(R.string.zx_main_zxdetail);
		
		// Both directions are enabled: pulling down reloads the detail from page 1, and pulling up
		// requests the next comment page.
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				
				// Requests are asynchronous, so the list is cleared and the refresh indicator
				// closed at once; the 83 result then refills the list from page 1.
				clist.clear();
				page=1;
				requestDate();
				adapter.notifyDataSetChanged();
				scrollView.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// With totalPage 3, pulls from page 1 request pages 2 and 3; a pull while page is
				// 3 only shows the no-more-comments toast.
				if (page < totalPage) {
					page++;
					requestCommentList();
					adapter.notifyDataSetChanged();
				} else {
					Constants.commonToast(ZXDetail.this,"无更多评论");
				}
				scrollView.onRefreshComplete();
			}
		});
	}
	/**
	 * Callback for the share sheet opened in okClick; it only shows a toast per outcome and logs
	 * the platform or error message.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {

			Log.d("plat", "platform" + platform);
			Toast.makeText(ZXDetail.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(ZXDetail.this, platform + " 分享失败,请结束微信进程后重试", Toast.LENGTH_SHORT).show();
			if (t != null) {
				Log.d("throw", "throw:" + t.getMessage());
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(ZXDetail.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void setOnClickListener() {
		submitComment.setOnClickListener(this);
		collection.setOnClickListener(this);
		newsLikes.setOnClickListener(this);
		share_and_collect.setOnClickListener(this);
		
		commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				try{
					selectComment = clist.get(position);
					// Replying to your own comment is refused and the input falls back to
					// commenting on the news item. Any exception here, such as a user id that is
					// not an integer, is caught and ignored.
					if(selectComment.getUserId()==Integer.parseInt(WorkApplication.getInstance().getUserInfo().getId())){
						Constants.commonToast(ZXDetail.this, "不能对自己回复！");
						inputText.setHint("输入评论...");
						isZxComment = true;
					}else{
						// 弹出键盘
						inputText.requestFocus();
						inputText.setHint("评论："+selectComment.getUserName());
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
						isZxComment = false;
					}
				}catch(Exception e){
					
				}
			}
		});
		
		inputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus always returns to news-level commenting, so a reply target only
				// lasts while the input keeps focus.
				if(!hasFocus){
					inputText.setHint("输入评论...");
					isZxComment = true;
				}
				
			}
		});
	}

	/**
	 * 接口返回结果的处理
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		// When the base class check returns false, the message is not handled here and false is
		// passed on.
		if (!super.refreshWithProgressHide(msg,false)) {
			return false;
		}
		((SerializableMap) msg.getData().getSerializable("param")).getMap();
		switch (msg.what) {
		case 83:
			ProgressDialogUtil.dismissDialog();
			// A null result is taken as a failed call: the toast says network error when
			// Constants.NetworkStatus is false and connection timeout otherwise. The other
			// branches below handle null the same way.
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(ZXDetail.this, R.string.network_error);
				} else {
					Constants.commonToast(ZXDetail.this, "连接超时");
				}
				return true;
			}
			ConnResult<ZxItem> ret = (ConnResult<ZxItem>) msg.obj;
			if (ret.getResultCode() == 0) {
				// Comments are cleared on every successful detail load, including the reload after
				// a like or collect, and page 1 is requested again.
				clist.clear();
				if(ret.getResultObject() != null){
					zxitem = ret.getResultObject();
					this.page=1;
					requestCommentList();
					pathDate2View();//界面渲染
				}
				
			} else {
				Constants.commonToast(ZXDetail.this, ret.getMessage());
				// A non-zero result code closes the screen after showing the server's message.
				finish();
			} 
			break;
		case 84:
			hideSoftInput();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(ZXDetail.this, R.string.network_error);
				} else {
					Constants.commonToast(ZXDetail.this, "连接超时");
				}
				return true;
			}
			ConnResult<ZxItem> result = (ConnResult<ZxItem>) msg.obj;
			if (result.getResultCode() == 0) {
				// After a successful post the input returns to news-level mode and the first
				// comment page is reloaded, so the new comment appears.
				if(!isZxComment){
					isZxComment = true;
				}
				inputText.setText("");
				inputText.setHint("输入评论...");
				Constants.commonToast(ZXDetail.this, "评论成功");
				
				clist.clear();
				page = 1;
				requestCommentList();// 评论成功后，请求一次评论列表
			} else {
				Constants.commonToast(ZXDetail.this, result.getMessage());
			}
			ProgressDialogUtil.dismissDialog();
			break;
		case 85:
			ProgressDialogUtil.dismissDialog();
			hideSoftInput();
			if (msg.obj == null) {
				if(!Constants.NetworkStatus){
					Constants.commonToast(
							ZXDetail.this, R.string.network_error);
				}else{
					Constants.commonToast(
							ZXDetail.this, "连接超时");
				}
				return true;
			}
			ConnResult<List<Comment>> commentListResult = (ConnResult<List<Comment>>) msg.obj;
			if (commentListResult.getResultCode() == 0) {
				commentList.setVisibility(View.VISIBLE);
				if(clist == null){
					clist = new ArrayList<Comment>();
				}
				// Each page is appended, so pulling up keeps earlier pages in the list.
				clist.addAll(commentListResult.getResultObject());
				totalPage = commentListResult.getTotalPage();
				if(clist == null || clist.isEmpty()){
					commentList.setVisibility(View.GONE);
					commentNum.setText("0");
				}else{
					ViewGroup.LayoutParams params = commentList.getLayoutParams(); 
					// The list height is set by hand from the row height of the ll layout: a row
					// height of 60 px and 3 comments give 60 × 3 × 2 = 360 px.
					params.height = (ll.getLayoutParams().height)*clist.size()*2;
					commentList.setLayoutParams(params); 
					// The count shows the server's total across all pages, not the number loaded
					// so far.
					commentNum.setText(""+commentListResult.getTotal());
					adapter.notifyDataSetChanged();
					inputText.setText("");
				}
			} else {
				ProgressDialogUtil.dismissDialog();
				Constants.commonToast(
						ZXDetail.this, commentListResult.getMessage());
			}
			break;
		case 103:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(ZXDetail.this, R.string.network_error);
				} else {
					Constants.commonToast(ZXDetail.this, "连接超时");
				}
				return true;
			} 
			ConnResult retCollection = (ConnResult) msg.obj;
			if (retCollection.getResultCode() == 0) {
				// zxitem still holds the state from before the toggle, so isCollected() true means
				// this call removed the item from the collection; requestDate then reloads the
				// detail to update the icon and menu labels.
				if (zxitem.isCollected()) {
					Constants.commonToast(ZXDetail.this, "取消收藏成功");
				} else {
					Constants.commonToast(ZXDetail.this, "收藏成功");
				}

				requestDate();
			}
			break;
		case 131:
			//点赞
			ProgressDialogUtil.dismissDialog();
			if(msg.obj==null){
				if(!Constants.NetworkStatus){
					Constants.commonToast(this, R.string.network_error);
				}else{
					Constants.commonToast(this, "连接超时");
				}
			}else{
				ConnResult<String> cr = (ConnResult<String>)msg.obj;
				if (cr.getResultCode()== 0) {
					Constants.commonToast(this, cr.getMessage());
					// Only a like started by newsLikes (times == 2) reloads the detail.
					if(times==2){
						requestDate();
					}
					times = 1;
				} else{
					ProgressDialogUtil.dismissDialog();
					Constants.commonToast(this, cr.getMessage());
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	// 请求数据
	private void requestDate() {
		// Shows the progress dialog; the 83 branch of refresh dismisses it.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		ProgressDialogUtil.showMsgDialog(this);
		MainService.newTask(new Task(83, map));
	}
	
	//点赞
	private void newsLikes(){
		times = 2;
		ProgressDialogUtil.showMsgDialog(this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		MainService.newTask(new Task(131, map));
	}
	
	// 数据渲染
	private void pathDate2View() {
		if(zxitem != null){
			title.setText(zxitem.getTitle());
			praiseNumber.setText(zxitem.getLikesNum());
			readNumber.setText(zxitem.getReadNum());
			isNewsLikes = zxitem.getNewsLikes();
			if (isNewsLikes==1) {
				newsLikesed.setVisibility(View.VISIBLE);
				newsLikesing.setVisibility(View.GONE);
			} else{
				newsLikesed.setVisibility(View.GONE);
				newsLikesing.setVisibility(View.VISIBLE);
			}
			Constants.loadImage(R.drawable.default_loading_img_1080x420,
					WorkApplication.getInstance().getGlobalImageurl() + zxitem.getImageId(), zxTitleImage);
			creater.setText(zxitem.getReleaseUserName());
			String time = zxitem.getSendTime();
			// Keeps only the first 19 characters of the send time, and the time view is set only
			// when the string is longer than that.
			if(time.length()>19){
				createTime.setText(time.substring(0, 19));
			}
			
			content.getSettings().setDefaultTextEncodingName("UTF-8");
			// Renders the item's HTML body in the web view as UTF-8 text with no base URL.
			content.loadDataWithBaseURL(null, zxitem.getContent(), "text/html", "UTF-8", null);
			
			
			// The collected state sets both the toolbar icon and the first popup label, so these
			// always agree after a load.
			if (zxitem.isCollected()) {
				collection.setImageResource(R.drawable.collect_zx_full);
				collects[0] = "取消收藏";
				collects[1] = "分享";
				
			} else {
				collection.setImageResource(R.drawable.collect_zx);
				collects[0] = "收藏";
				collects[1] = "分享";
			}
		}
	}

	/**
	 * 提交咨询评论
	 */
	private void submitComment2Zx() {
		String content = inputText.getText().toString();
		if (TextUtils.isEmpty(content)) {
			Constants.commonToast(ZXDetail.this, "请输入评论！");
			return;
		}
		// Falls back to news id 0 if the detail has not loaded yet.
		int newsId = 0;
		if(zxitem != null){
			newsId= zxitem.getId();
		}
		int userId = Integer.valueOf(WorkApplication.getInstance()
				.getUserInfo().getId());
		// Zero comment ids and session "0" are sent because this comment targets the news item,
		// not another comment.
		int commentId = 0;
		String sessionId = "0";
		int userCommentId = 0;
		ProgressDialogUtil.showMsgDialog(this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("newsId", newsId);
		map.put("userId", userId);
		map.put("commentId", commentId);
		map.put("sessionId", sessionId);
		map.put("userCommentId", userCommentId);
		try {
			// The text is URL-encoded before sending; UTF-8 is always available in Java, so the
			// catch is not expected to run.
			map.put("content", URLEncoder.encode(content, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace(); 
			ProgressDialogUtil.dismissDialog();
		}
		
		MainService.newTask(new Task(84, map));

	}
	
	/**
	 * 对某条评论进行评论
	 */
	private void submitComment2Comment(){
		String content = inputText.getText().toString();
		if (TextUtils.isEmpty(content)) {
			Constants.commonToast(ZXDetail.this, "请输入评论！");
			return;
		}
		// Needs both the loaded detail and a tapped comment; the caller reaches this only when
		// isZxComment is false, which is set only after selectComment is assigned.
		int newsId = zxitem.getId();
		int userId = Integer.valueOf(WorkApplication.getInstance()
				.getUserInfo().getId());
		int commentId = selectComment.getId();
		int zoneId = selectComment.getZoneId(); 
		// Replying to a comment whose commentId is 0 starts a new session with a freshly generated
		// number; replying inside a thread reuses that comment's sessionId, so the whole exchange
		// shares one session.
		String sessionId = selectComment.getCommentId()==0?UniqueNumberUtils.get18UniqueNumber():selectComment.getSessionId();
		int userCommentId = selectComment.getUserId();
		ProgressDialogUtil.showMsgDialog(this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("newsId", newsId);
		map.put("userId", userId);
		map.put("commentId", commentId);
		map.put("sessionId", sessionId);
		map.put("userCommentId", userCommentId);
		try {
			map.put("content", URLEncoder.encode(content, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			ProgressDialogUtil.dismissDialog();
		}
		// Only replies send the zone of the comment they answer.
		map.put("zoneId", zoneId);
		MainService.newTask(new Task(84, map));
	}

	// 分页加载评论列表请求
	private void requestCommentList() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Uses the intent id with the current page; the 85 branch appends the results and updates
		// totalPage.
		map.put("newsId", id);
		map.put("pNo", page);
		MainService.newTask(new Task(85, map));
	}

	// 收藏
	private void changeCollection() {
		if(zxitem==null){
			return;
		}
		int type;
		// Sends type 0 to remove a collected item and 1 to add one, based on the last loaded
		// detail; it does nothing before the detail loads.
		if (zxitem.isCollected()) {
			type = 0;
		} else {
			type = 1;
		}

		ProgressDialogUtil.showMsgDialog(this);

		int newsId = zxitem.getId();

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("newsId", newsId);
		map.put("type", type);
		MainService.newTask(new Task(103, map));
	}


	/**
	 * 计算ListView显示的总高度
	 * 
	 * @param listView
	 */
	public void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
		listView.setLayoutParams(params);
	}


	/**
	 * 隐藏键盘
	 */
	protected void hideSoftInput() {
		// Uses the currently focused view's window token and hides the keyboard only when the
		// input method manager reports it active.
		View v = getCurrentFocus();
		if (v == null) {
			return;
		}
		if (v.getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			boolean isOpen = imm.isActive();
			if (isOpen) {
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
	}
	
	
	/**
	 * 弹出PopupWindow菜单
	 * @param list 菜单数据集合
	 * @param view 菜单布局
	 */
	@SuppressLint("NewApi")
	protected void showPopuptWindow(List<String> list,int popUpStation,int resouceId,SelectPopupView view, int[] icons) {
		// The popup is focusable and 150 dp wide, and it drops below the more button shifted up by
		// 10 px. The current activity's window is dimmed to alpha 0.7 while it shows, and the
		// dismiss listener restores alpha 1.
		view.showFieldNull(list, resouceId, icons);	
		sharePopupWindow = new PopupWindow(
				view,
				DisplayUtil.dip2px(ZXDetail.this, 150),
				LinearLayout.LayoutParams.WRAP_CONTENT,
				true);
		sharePopupWindow.setOutsideTouchable(true);
		sharePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
		sharePopupWindow.setAnimationStyle(R.style.AnimationFade);
		WindowManager.LayoutParams params = AppManager.getAppManager().currentActivity().getWindow().getAttributes();
		params.alpha = 0.7f;
		AppManager.getAppManager().currentActivity().getWindow().setAttributes(params);

		sharePopupWindow.showAsDropDown(share_and_collect,0,-10);

		sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = AppManager.getAppManager().currentActivity().getWindow().getAttributes();
				params.alpha = 1f;
				AppManager.getAppManager().currentActivity().getWindow().setAttributes(params);
			}
		});
	}
	
	/**
	 * 关闭PopupWindows
	 */
	private void closePopupWindow(){
		// Dismissing directly also sets alpha back to 1 and clears the reference, so a later call
		// does nothing.
		if(null != sharePopupWindow && sharePopupWindow.isShowing()){
			sharePopupWindow.dismiss();
			sharePopupWindow = null;
			WindowManager.LayoutParams params = AppManager.getAppManager().currentActivity().getWindow().getAttributes();
			params.alpha = 1f;
			AppManager.getAppManager().currentActivity().getWindow().setAttributes(params);
		}
	}

	
	@Override
	public void cancelClick() {
		
	}


	@Override
	public void okClick(int resouceId, int type) {
		// The popup closes before acting, so the window is undimmed before a progress dialog or
		// the share sheet appears.
		closePopupWindow();
		switch(resouceId){
		case R.id.acctivity_application_history://菜单项
			switch(type){
			// Type is the menu index: 0 toggles collection with the same flow as the star icon,
			// and 1 opens the share sheet for the two WEIXIN targets, with text built from the
			// title and share URL.
			case 0:
				changeCollection();
				break;
			case 1: // 分享咨询
				if (zxitem == null) {
					break;
				}
				new ShareAction(ZXDetail.this)
				.withText(
						"我在智慧虹园APP上看到了这个资讯“" + zxitem.getTitle() + "”,链接地址："
								+ zxitem.getShareUrl())
				.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
				.setCallback(umShareListener).open();
				break;
			}
		}
	}
}
