/*
 * Runs a two-page complaint screen: page 0 of a ViewPager is a form with complaint type, title,
 * description and up to five cropped photos, and page 1 is a paged, pull-to-refresh list of the
 * user's complaints. Requests go out as MainService tasks with numeric ids, and their answers come
 * back through refresh, which branches on the same ids. Submitting with photos first uploads each
 * photo as its own task 70. Each successful upload fills the next empty picture slot of
 * submitInfo, and process calls submit once the count of successes equals the number of photos.
 * paths and list hold the chosen photos index by index, while listPhoto holds their tiles plus a
 * trailing add-photo tile when fewer than five are chosen.
 */
package com.welteza.activity.property;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.MyComplaintAdapter;
import com.welteza.adapter.PaymentAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.Dict;
import com.welteza.bean.MyRepairDetailsInfo;
import com.welteza.bean.RepairSubmitInfo;
import com.welteza.bean.UserInfo;
import com.welteza.callback.ListDialogListener;
import com.welteza.constants.Constants;
import com.welteza.utils.PickPhotoUtil;
import com.welteza.utils.SerializableMap;
import com.welteza.utils.StringUtil;
import com.welteza.utils.StringUtils;
import com.welteza.widget.ListDialogUtil;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.xlistView.XListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintActivity extends BaseActivity implements ViewPager.OnPageChangeListener, XListView.IXListViewListener{
	@InjectView(id = R.id.my_house_repair)
	private TextView myRepair;
	@InjectView(id = R.id.house_repair_click)
	private LinearLayout houseRepairClick;
	@InjectView(id = R.id.my_house_repair_click)
	private LinearLayout myRepairClick;
	@InjectView(id = R.id.hint_submit_picture)
	private ImageView hintSubmitPicture;
	@InjectView(id = R.id.hint_msg_picture_d)
	private ImageView hintMsgPicture;
	@InjectView(id = R.id.submit_line)
	private View submitLine;
	@InjectView(id = R.id.list_line)
	private View listLine;
	@InjectView(id = R.id.viewpage)
	private ViewPager viewPage;
	@InjectView(id = R.id.house_repair)
	private TextView houseRepair;
	private Button creatRepair;
	private EditText question;
	private EditText repairTitle;
	private LinearLayout photoLayout;
	private TextView type, counter, typeHead;
	private XListView listItemMyHouseRepair;
	/**
	 * Bitmaps shown as photo tiles. While fewer than MAX_PHOTOS are chosen, the last entry is the
	 * add-photo placeholder, so the size is the photo count plus one.
	 */
	private List<Bitmap> listPhoto;
	/**
	 * Files of the chosen photos, kept index-aligned with paths; uploadPic sends file i for path
	 * i.
	 */
	private List<File> list;
	private Bitmap userBitmap;
	PaymentAdapter adapter;
	/**
	 * Absolute paths of the chosen photos. Its size is the photo count used by the five-photo
	 * limit, the pictureSize sent by submit and the upload total checked by process.
	 */
	private List<String> paths;
	private PickPhotoUtil pickPhotoUtil;
	private List<MyRepairDetailsInfo> listPropertyRepairInfo;
	private static final int MAX_PHOTOS = 5;
	private MyComplaintAdapter propertyRepairAdapter;
	private static final int PHOTO_REQUEST_GALLERY = 1;
	private static final int PHOTO_REQUEST_CAMERA = 2;
	private static final int PHOTO_REQUEST_CUT = 3;
	private static final String PHOTO_FILE_NAME = "user_photo.jpg";
	private File tempFile;
	/**
	 * Holds the server results of photo uploads in slots one to five; uploadPic creates it anew at
	 * the start of each submission.
	 */
	private RepairSubmitInfo submitInfo;
	/**
	 * Used as the denominator of the description counter, as in （12/200）.
	 */
	private int MAX_LENGTH = 200;
	/**
	 * Complaint-type entries from task 30. complaintTypeArrayList holds their labels in the same
	 * order, so a dialog position is also an index here.
	 */
	List<Dict> dict = new ArrayList<Dict>();
	private List<String> complaintTypeArrayList = new ArrayList<String>();
	/**
	 * -1 means no type has been chosen yet and blocks submission. Otherwise it is the position
	 * picked in the type dialog, and it is sent as type.
	 */
	private int complaintTypeId = -1;
	/**
	 * Count of successful photo uploads in the current submission. It is reset to 0 by uploadPic
	 * and after a successful submit.
	 */
	private int flag =0;
	/**
	 * One-based page number sent as pNo. It is reset to 1 on refresh and after a submit, and
	 * raised by load-more.
	 */
	private int page =1;
	MyRepairDetailsInfo detailsInfo = new MyRepairDetailsInfo();
	
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("物业投诉");
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repair_head);
		// Requests the complaint-state dictionary before the pages are built; its answer is only
		// stored in the application.
		this.dataDict();
		houseRepair.setText("提交投诉");
		myRepair.setText("我的投诉");
        List<View> listViewPage = new ArrayList<View>();
        listViewPage.add(getLayoutInflater().inflate(R.layout.repair_submit, null));
        listViewPage.add(getLayoutInflater().inflate(R.layout.my_repair, null));
        adapter = new PaymentAdapter(listViewPage);
        viewPage.setAdapter(adapter);
        // Must run before initPhotoView and counterWord, which use the photoLayout, question and
        // counter views found here.
        initViewPagesLayout(listViewPage);//物业报修数据处理
        // The photo lists must exist before initPhotoView, which reads their sizes and adds the
        // first add-photo tile.
        this.paths = new ArrayList<String>();
        listPhoto = new ArrayList<Bitmap>();
    	list = new ArrayList<File>();
        initImage();
        this.initPhotoView();
        this.counterWord();
	}

	private void initViewPagesLayout(List<View> list) {
		// Page 1 holds the complaint list and page 0 the form, matching the order in which
		// onCreate added the views.
		listItemMyHouseRepair = (XListView) list.get(1).findViewById(R.id.list_item_my_repair);
        listPropertyRepairInfo = new ArrayList<MyRepairDetailsInfo>();
        propertyRepairAdapter = new MyComplaintAdapter(this, listPropertyRepairInfo);
        listItemMyHouseRepair.setAdapter(propertyRepairAdapter);
        listItemMyHouseRepair.setXListViewListener(this);
        // Pull-to-refresh is on from the start, but load-more stays off until a list response
        // shows that more pages exist.
        listItemMyHouseRepair.setPullRefreshEnable(true);
    	listItemMyHouseRepair.setPullLoadEnable(false);
        //获取提交投诉data
    	this.photoLayout = ((LinearLayout)list.get(0).findViewById(R.id.photo_layout));
        repairTitle = (EditText)list.get(0).findViewById(R.id.title);
        question = (EditText)list.get(0).findViewById(R.id.question);
        creatRepair = (Button)list.get(0).findViewById(R.id.creat_repair);
        type = (TextView)list.get(0).findViewById(R.id.type);
        counter = (TextView)list.get(0).findViewById(R.id.counter);
        typeHead = (TextView)list.get(0).findViewById(R.id.type_head);
        typeHead.setText("投诉类型 : ");
        type.setHint("请选择投诉类型");
		// Asks for the complaint-type dictionary as task 30. The type dialog has no entries until
		// case 30 of refresh fills complaintTypeArrayList.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("type", "complainType");
        MainService.newTask(new Task(30,
     				map));
	}
	
	@Override
	protected void setOnClickListener() {
		houseRepairClick.setOnClickListener(this);
		myRepairClick.setOnClickListener(this);
		creatRepair.setOnClickListener(this);
		viewPage.setOnPageChangeListener(this);
		type.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tab clicks restyle the tabs and switch the pager; the page change also reaches
		// onPageSelected, which may load the list.
		case R.id.house_repair_click:
			stateChange(true, false);
			viewPage.setCurrentItem(0);
			break;

		case R.id.my_house_repair_click:
			stateChange(false, true);
			viewPage.setCurrentItem(1);
			break;
		case R.id.photo:
			hideSoftInput();
			// Only the last tile opens the picker, and only while it is the add-photo tile, since
			// five paths leave no placeholder. Example: two photos give three tiles tagged 0 to 2,
			// and only tag 2 opens it.
			if (listPhoto.size()-1 < MAX_PHOTOS && paths.size()!=MAX_PHOTOS) {
				int position = (Integer) v.getTag();
				if (position == listPhoto.size() - 1) {
					pickPhotoUtil.popshow();
				}
			}
			break;
		case R.id.image_delete:
			// The tag is the tile index, which is also the index into paths and list, because the
			// placeholder tile shows no delete button.
			int j = (Integer) v.getTag();
			int x = paths.size();
			listPhoto.remove(j);
			paths.remove(j);
			list.remove(j);
			// With fewer than five photos, listPhoto ends with the placeholder, and removing it
			// here lets initPhotoView add exactly one back. With five photos there is no
			// placeholder, and initPhotoView adds one. Example: four photos plus the placeholder,
			// delete index 1: the size goes 5, 4, 3 and then back to 4.
			if(x!=5){
				listPhoto.remove(listPhoto.size()-1);
			}
			initPhotoView();
			break;
			//弹框// type
		case R.id.type:
			ListDialogUtil.showMsgDialog("选择投诉类型", this.complaintTypeArrayList, this,
					new ListDialogListener() {
						@Override
						public void click(int position) {
							String complaintType = complaintTypeArrayList.get(position);
							ListDialogUtil.dismissDialog();
							type.setText(complaintType);
							type.setTextColor(Color.parseColor("#555656"));
							// The position is stored rather than the label; it indexes dict and
							// complaintTypeArrayList alike.
							complaintTypeId = position;
						}
					});
			break;
		case R.id.creat_repair:
			// The raw texts go into fields because submit may run later, from a refresh callback
			// after the uploads, and encodes them there.
			textTitle = repairTitle.getText().toString();
			textQuestion = question.getText().toString();
			//判断
			if(complaintTypeId == -1){
				Constants.commonToast(ComplaintActivity.this, "请您选择投诉类型！");
				return;
			}else if(StringUtil.isNull(textTitle.trim())){
				Constants.commonToast(ComplaintActivity.this, "请您输入标题！");
				return;
			}else if(StringUtil.isNull(textQuestion.trim())){
				Constants.commonToast(ComplaintActivity.this, "请您输入问题描述！");
				return;
			}
			ProgressDialogUtil.showMsgDialog(this);
			// With photos, submit waits until process has counted every upload; without photos,
			// the form is sent at once.
			if(paths.size()>0){
				uploadPic();
			}else{
				submit();
			}
		default:
			break;
		}
	}
	/**
	 * Form texts captured on each submit click; submit overwrites them with their URL-encoded
	 * form.
	 */
	String textTitle,textQuestion;

	/**
	 * Sends the form as task 68, with title and description URL-encoded as UTF-8. Only picture
	 * slots that hold a value are added to the map.
	 */
	public void submit(){
    	try {
	    	HashMap<String, Object> map = new HashMap<String, Object>();
			textTitle = URLEncoder.encode(textTitle, "utf-8");
			textQuestion = URLEncoder.encode(textQuestion, "utf-8");
	    	map.put("title", textTitle);
			map.put("content", textQuestion);
	    	map.put("type", complaintTypeId);
			map.put("pictureSize", paths.size());
			if(submitInfo != null){
				if(!StringUtils.isEmpty(submitInfo.getPictureOne())){
					map.put("pictureOne", submitInfo.getPictureOne());
				}
				if(!StringUtils.isEmpty(submitInfo.getPictureTwo())){
					map.put("pictureTwo", submitInfo.getPictureTwo());
				}
				if(!StringUtils.isEmpty(submitInfo.getPictureThree())){
					map.put("pictureThree", submitInfo.getPictureThree());
				}
				if(!StringUtils.isEmpty(submitInfo.getPictureFour())){
					map.put("pictureFour", submitInfo.getPictureFour());
				}
				if(!StringUtils.isEmpty(submitInfo.getPictureFive())){
					map.put("pictureFive", submitInfo.getPictureFive());
				}
			}
	        MainService.newTask(new Task(68,
	     				map));
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
	
	/**
	 * Queues one task 70 per photo, each carrying a single-file list under picList; the results
	 * arrive one by one in refresh. flag and submitInfo are reset first so that counts and slots
	 * from an earlier attempt don't carry over.
	 */
	public void uploadPic(){
		flag = 0;
		submitInfo = new RepairSubmitInfo();
		for (int i = 0; i < paths.size(); i++) {
			try {
				ProgressDialogUtil.showMsgDialog(this);
				HashMap<String, Object> map = new HashMap<String, Object>();
				List<File> files = new ArrayList<File>();
				files.add(list.get(i));
				System.out.println("uploadPic->"+(list.get(i).getAbsolutePath()));
				map.put("picList", files);
				        MainService.newTask(new Task(70,
				     				map));
				} catch (Exception e) {
					    ProgressDialogUtil.dismissDialog();
						e.printStackTrace();
					} 
		}
	}
	
	/**
	 * 获取我的报修列表
	 *@param isFristLoad
	 *@param isLoadMore
	 */
	private void getRepairList(boolean isFristLoad, boolean isLoadMore) {
		// Turns off the gestures that could start a second request while this one runs. A first
		// load blocks both gestures, load-more blocks refresh, and a refresh blocks load-more.
		// Case 69 of refresh turns them back on.
		if(isFristLoad) {
			listItemMyHouseRepair.setPullRefreshEnable(false);
			listItemMyHouseRepair.setPullLoadEnable(false);
		}else if(isLoadMore) {
			listItemMyHouseRepair.setPullRefreshEnable(false);
		}else {
			listItemMyHouseRepair.setPullLoadEnable(false);
		}
		ProgressDialogUtil.showMsgDialog(this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pNo", page);
		// The two flags travel with the request so that case 69 can tell which kind of load
		// answered.
		map.put("isFristLoad", isFristLoad);
		map.put("isLoadMore", isLoadMore);
		MainService.newTask(new Task(69, map));
	}
	
	// 页面跳转
	private void stateChange(boolean isHouseRepair, boolean isMyRepair){
		//判断是否是提交报修页
		if(isHouseRepair){
			// The active tab gets #2678cb on its underline and text plus the blue icon, and the
			// other tab gets a white line, #555656 text and the grey icon. Passing both flags
			// false changes nothing.
			submitLine.setBackgroundColor(Color.parseColor("#2678cb"));
			houseRepair.setTextColor(Color.parseColor("#2678cb"));
			hintSubmitPicture.setImageDrawable(getResources().
					getDrawable(R.drawable.repair_submit_blue));
			listLine.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
			myRepair.setTextColor(Color.parseColor("#555656"));
			hintMsgPicture.setImageDrawable(getResources().
					getDrawable(R.drawable.repair_my_grey));
		}
		//判断是否是我的报修页
		if(isMyRepair){
			submitLine.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
			houseRepair.setTextColor(Color.parseColor("#555656"));
			hintSubmitPicture.setImageDrawable(getResources().
					getDrawable(R.drawable.repair_submit_grey));
			listLine.setBackgroundColor(Color.parseColor("#2678cb"));
			myRepair.setTextColor(Color.parseColor("#2678cb"));
			hintMsgPicture.setImageDrawable(getResources().
					getDrawable(R.drawable.repair_my_blue));
		}
	}
	
	@Override
	protected boolean refresh(Message msg) {
		// Stops here when refreshWithProgressHide returns false, and passes that false on.
		if(!super.refreshWithProgressHide(msg, false)) return false;
		// Map carried by the message; case 69 reads the isFristLoad and isLoadMore flags that
		// getRepairList put in it.
		HashMap<String, Object> map = ((SerializableMap) (msg.getData().getSerializable("param"))).getMap();
		switch (msg.what) {
		case 68:
			ProgressDialogUtil.dismissDialog();
			// A null result means no answer; Constants.NetworkStatus decides whether the toast
			// reports a network error or a timeout.
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(ComplaintActivity.this,
							R.string.network_error);
				} else {
					Constants.commonToast(ComplaintActivity.this, "连接超时");
				}
				break;
			}
			ConnResult<UserInfo> cr2 = (ConnResult<UserInfo>) msg.obj;
			switch(cr2.getResultCode()){
			case 0:
				Constants.commonToast(ComplaintActivity.this,
						cr2.getMessage());
				// On success the whole form is reset (fields, photo lists, upload slots and
				// count), the single add-photo tile is rebuilt, and the list page is shown.
				photoLayout.removeAllViews();
				type.setText("");
				repairTitle.setText("");
				question.setText("");
	    		this.paths = new ArrayList<String>();
    			listPhoto = new ArrayList<Bitmap>();
    			list = new ArrayList<File>();
    			submitInfo = new RepairSubmitInfo();
    			flag =0;
    			initImage();
    			initPhotoView();
    			counterWord();
    			viewPage.setCurrentItem(1);
    	    	// The rows are cleared and page is reset so that the reload starts from page 1
    	    	// instead of appending to old rows.
    	    	if(listPropertyRepairInfo!= null){
    	    		listPropertyRepairInfo.clear();
    	    	}
    	    	page=1;
    	    	stateChange(false, true);
    	    	// onPageSelected sets number to 1 when showing the empty list page started a first
    	    	// load, and to 2 otherwise. The first load is requested here only when number
    	    	// isn't 1.
    	    	if(number!=1){
	    	    	getRepairList(true, false);
    	    	}
				break;
			case -4:// token过期
			case -5:// token过期
				// Result codes -4 and -5 are both passed to tokenTimeout with the server message.
				tokenTimeout(cr2.getMessage());
				break;
			default:
				Constants.commonToast(ComplaintActivity.this,
						cr2.getMessage());
				break;
			}
			break;
		case 70:
			if (msg.obj == null) {
				ProgressDialogUtil.dismissDialog();
				if (!Constants.NetworkStatus) {
					Constants.commonToast(ComplaintActivity.this,
							R.string.network_error);
				} else {
					Constants.commonToast(ComplaintActivity.this,
							R.string.opp_error);
				}
				break;
			}
			ConnResult<String> cr3 = (ConnResult<String>) msg.obj;
			// Each successful upload fills the first empty slot, in order of arrival rather than
			// photo order, and then counts itself in process. Example: with three photos, the
			// third success lands in pictureThree and brings flag to 3, which calls submit.
			if (cr3.getResultCode() == 0) {
				 String picPaths = cr3.getResultObject();
				 System.out.println("--->"+picPaths);
				if(submitInfo == null) {
				    submitInfo = new RepairSubmitInfo();
				}
				if (StringUtils.isEmpty(submitInfo.getPictureOne())) {
					submitInfo.setPictureOne(picPaths);
					process();
			}else if (!StringUtils.isEmpty(submitInfo.getPictureOne())
					&& StringUtils.isEmpty(submitInfo.getPictureTwo())) {
				submitInfo.setPictureTwo(picPaths);
				process();
			}else if (!StringUtils.isEmpty(submitInfo.getPictureTwo())
					&& StringUtils.isEmpty(submitInfo.getPictureThree())) {
				submitInfo.setPictureThree(picPaths);
				process();
			} else if (!StringUtils.isEmpty(submitInfo.getPictureThree())
					&& StringUtils.isEmpty(submitInfo.getPictureFour())) {
				submitInfo.setPictureFour(picPaths);
				process();
			} else if (!StringUtils.isEmpty(submitInfo.getPictureFour())
					&& StringUtils.isEmpty(submitInfo.getPictureFive())) {
				submitInfo.setPictureFive(picPaths);
				process();
			}
	    }else {
				// A failed upload closes the progress dialog and isn't counted, so flag can't
				// reach the photo total and submit isn't reached for this attempt.
				ProgressDialogUtil.dismissDialog();
				Constants.commonToast(ComplaintActivity.this, cr3.getMessage());
			}
			break;
			//查询
		case 69:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(ComplaintActivity.this,
							R.string.network_error);
				} else {
					Constants.commonToast(ComplaintActivity.this, "连接超时");
				}
				if((Boolean)map.get("isFristLoad")) {
					listItemMyHouseRepair.setPullRefreshEnable(true);
				} else if((Boolean)map.get("isLoadMore")) {
					listItemMyHouseRepair.stopLoadMore();
					listItemMyHouseRepair.setPullRefreshEnable(true);
				}else {
					listItemMyHouseRepair.stopRefresh();
				}
				break;
			}
			ConnResult < List<MyRepairDetailsInfo>>  cr4 = (ConnResult<List<MyRepairDetailsInfo>>) msg.obj;
			switch(cr4.getResultCode()){
    		case -4:// token过期
	    	case -5:// token过期
	    		tokenTimeout(cr4.getMessage());
	    		return false;
			case 0:
				// Rows are appended. Refresh, first load and post-submit reload clear the list
				// beforehand, while load-more keeps the existing rows.
				listPropertyRepairInfo.addAll(cr4.getResultObject());
				propertyRepairAdapter.notifyDataSetChanged();
				if((Boolean)map.get("isFristLoad")) {
					listItemMyHouseRepair.setPullRefreshEnable(true);
					listItemMyHouseRepair.setPullLoadEnable(true);
				}else if((Boolean)map.get("isLoadMore")) {
					listItemMyHouseRepair.stopLoadMore();
					listItemMyHouseRepair.setPullRefreshEnable(true);
				}else {
					listItemMyHouseRepair.stopRefresh();
					listItemMyHouseRepair.setPullLoadEnable(true);	
				}
				// Load-more stays on only while pages remain. Example: with totalPage 3, page 3
				// turns it off and page 2 keeps it on.
				if(cr4.getTotalPage() <= page){
					listItemMyHouseRepair.setPullLoadEnable(false);
				}else{
					listItemMyHouseRepair.setPullLoadEnable(true);
				}
			break;
			default:
				// Any other result code empties the rows, shows the message and re-enables
				// pull-to-refresh before the per-kind cleanup below.
				listPropertyRepairInfo.clear();
				propertyRepairAdapter.notifyDataSetChanged();
				Constants.commonToast(ComplaintActivity.this,
						cr4.getMessage());
				listItemMyHouseRepair.setPullRefreshEnable(true);
				if((Boolean)map.get("isFristLoad")) {
				} else if((Boolean)map.get("isLoadMore")) {
					page--;
					listItemMyHouseRepair.stopLoadMore();
					listItemMyHouseRepair.setPullRefreshEnable(true);
				}else {
					listItemMyHouseRepair.stopRefresh();
				}
				break;
			}
			// Reached after every list result except a token timeout, which returned above.
			adapter.notifyDataSetChanged();
			break;
		case 30:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(ComplaintActivity.this,
							R.string.network_error);
				} else {
					Constants.commonToast(ComplaintActivity.this, "连接超时");
				}
				break;
			}
			ConnResult < List<Dict>>  cf41 = (ConnResult<List<Dict>>) msg.obj;
			switch(cf41.getResultCode()){
			case 0:
				// Each label is appended in dict order, so a dialog position matches an entry of
				// dict.
				if(!dict.isEmpty()){
					dict.clear();
				}
				dict.addAll(cf41.getResultObject());
				for (Dict dict2 : dict) {
					complaintTypeArrayList.add(dict2.getLabel());
				}
				break;
			default:
				// Without complaint types no type can be picked and the form can't pass its
				// checks, so the screen shows an init error and closes.
				Constants.commonToast(this,R.string.init_erro);
				this.finish();
				break;
			}	
			break;
		case 240:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(ComplaintActivity.this, R.string.network_error);
				} else {
					Constants.commonToast(ComplaintActivity.this, "连接超时");
				}
				break;
			}
			ConnResult<Map<Integer, String>> result = (ConnResult<Map<Integer, String>>) msg.obj;
			Map<Integer, String> stateMap = new HashMap<Integer, String>();
			// Falls back to an empty map when the result fails or has no object, so this branch
			// never stores null.
			if(result.getResultCode()==0 && result.getResultObject()!=null) {
				stateMap = result.getResultObject();
			}
			WorkApplication.getInstance().setComplaintDictMap(stateMap);
			break;
		}
		return true;
	}


	@Override
	public void onRefresh(int type) {
        // Pull-to-refresh restarts from page 1 with cleared rows, and the false, false flags mark
        // the request as a refresh for case 69.
        if(listPropertyRepairInfo!=null){
    		listPropertyRepairInfo.clear();
    	}
    	page=1;
		getRepairList(false,false);
	}
	@Override
	public void onLoadMore(int type) {
		// The page number is raised before the request and rolled back if the request fails.
		page++;
		getRepairList(false,true);
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	private int number;
	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			// 调用提交报修界面
			stateChange(true, false);
			break;
		case 1:
			stateChange(false, true);
			// The list is fetched only when the page is shown with no rows. number records whether
			// this selection started that load (1) or not (2).
			if (listPropertyRepairInfo.size() == 0) {
				getRepairList(true, false);
				number=1;
			}else{
				number=2;
			}
			break;
		}
	}
	private void initPhotoView() {
		// Adds the add-photo tile only while fewer than five bitmaps exist, so five chosen photos
		// show five tiles and no placeholder.
		if (listPhoto.size() <MAX_PHOTOS) {
			listPhoto.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.add_photo));
		}
		photoLayout.removeAllViews();
		for (int i = 0; i < listPhoto.size(); i++) {
			View view = LayoutInflater.from(this).
					inflate(R.layout.photo_layout2, null);
			ImageView photo = (ImageView) view.findViewById(R.id.photo);
			ImageView image_delete = (ImageView) view.findViewById(R.id.image_delete);
			// The last tile loses its delete button when it is the placeholder, that is, when
			// fewer than five paths are chosen.
			if (i == listPhoto.size() - 1 && paths.size() != MAX_PHOTOS) {
				image_delete.setVisibility(View.GONE);
			}
			photo.setImageBitmap(listPhoto.get(i));
			// Both views carry the tile index, which onClick reads back to pick the tile or the
			// entry to remove.
			photo.setTag(i);
			image_delete.setTag(i);
			image_delete.setOnClickListener(this);
			photo.setOnClickListener(this);
			photoLayout.addView(view);
		}
	}	
	private void initImage(){
		pickPhotoUtil = new PickPhotoUtil(this, getWindow()
				.getDecorView(),false);
		// The picker gets the same five-photo limit that the tile logic uses.
		pickPhotoUtil.setMaxNum(MAX_PHOTOS);
	}
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		
		// Rebuilt on every result as user_photo.jpg under the image cache directory. The camera
		// branch crops it only if it exists, and the crop branch deletes it.
		tempFile = new File(Constants.cacheRootPathOfImg,
				PHOTO_FILE_NAME);
		if(tempFile!=null){
	        // Gallery and camera results are only passed on to cropSqure; a photo is added only by
	        // a crop result, request code 3.
	        if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {
	         Uri uri = data.getData();
	             pickPhotoUtil.cropSqure(uri);
	        } else if (requestCode == PHOTO_REQUEST_CAMERA
					&& tempFile.exists()) {
				pickPhotoUtil.cropSqure(Uri.fromFile(tempFile));
			}else if (requestCode == PHOTO_REQUEST_CUT && data != null) {
				try {
					boolean delete = tempFile.delete();
					System.out.println("delete = "+ delete);
					userBitmap = (Bitmap) data.getParcelableExtra("data");
					if(userBitmap != null){
						try {
							// The cropped bitmap is written to its own timestamped JPEG, so each
							// photo keeps a distinct file after the shared temp file is deleted.
							String picPath = saveBitmap(userBitmap);
							tempFile = new File(picPath);
						} catch (IOException e) {
							e.printStackTrace();
						}
						list.add(tempFile);
				    	String path = tempFile.getAbsolutePath();
				    	paths.add(path);
						// The cropped photo replaces the trailing add-photo tile, and
						// initPhotoView then appends a new one if fewer than five remain. Example:
						// [p1, p2, add] becomes [p1, p2, p3] and then [p1, p2, p3, add].
						int legth = listPhoto.size();
						if (legth > 0) {
							listPhoto.remove(legth - 1);
						}
						listPhoto.add(userBitmap);
						initPhotoView();
					}
				} catch (Exception e) {
					e.printStackTrace();
						}
					}
				// Forwards to the superclass for every request code, after the branches above.
				super.onActivityResult(requestCode, resultCode, data);
			}
	    } 
	private String saveBitmap(Bitmap bitMap) throws IOException  {
    	// The file is named by the current time in milliseconds, and any existing file with that
    	// name is deleted first.
    	String photoName = System.currentTimeMillis()+".jpeg";
    	File file= new File(Constants.cacheRootPathOfImg,photoName);
    	if(file.exists()){
    		file.delete();
    	}
    	FileOutputStream out;
    	try{
    		out=new FileOutputStream(file);
    	  // Compresses as JPEG at quality 90; the stream is flushed and closed when compress
    	  // reports success.
    	  if(bitMap.compress(Bitmap.CompressFormat.JPEG, 90, out))
    	   {
    	    out.flush();
    	    out.close();
    	   }
    	  
    	 }
    	 catch(FileNotFoundException e){
    	   e.printStackTrace();
    	  } catch (IOException e) {
			e.printStackTrace();
		  }
    	 return file.getAbsolutePath();
	}
	// 每次图片上传成功后，判断是否完成全部上传，如果完成，则调用提交方法
    private synchronized void process(){
    	// Counts one successful upload and sends the form when the count equals the number of
    	// chosen photos.
    	this.flag ++;
    	if (this.flag == paths.size()) {
			this.submit();
		}
    }
    //内容计数器
    public void counterWord(){
    	// The counter is recomputed from the full description on every change, for example
    	// （12/200） after 12 characters.
    	question.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String content = question.getText().toString();
				counter.setText("（"+(content.length())+"/"+MAX_LENGTH+"）");
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
    	
    }
    protected void hideSoftInput() {
		View v = this.getCurrentFocus();
		// Returns early when no view has focus or the view has no window token, because hiding the
		// keyboard needs that token.
		if (v == null || v.getWindowToken() == null) {
			return;
		}
		InputMethodManager imeManager = (InputMethodManager) this
				.getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when the input method manager reports an active input.
		boolean isOpen = imeManager.isActive();
		if (isOpen) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	} 
    /**
     * Requests the complaint-state dictionary as task 240; case 240 of refresh stores the result
     * in WorkApplication.
     */
    private void dataDict(){
    	HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("type", "complainState");
        MainService.newTask(new Task(240,
     				map2));
    }
}
