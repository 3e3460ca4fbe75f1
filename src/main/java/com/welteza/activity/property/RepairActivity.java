/*
 * Android screen with two swipeable pages. The first is a form for filing a property repair
 * request with up to five cropped photos; the second is a pull-to-refresh, paged list of the
 * user's earlier requests. Every server call is queued as a MainService Task with a numeric id,
 * and each reply comes back through refresh(Message), which branches on msg.what. With photos
 * attached, each photo is uploaded as its own task, the returned strings fill picture slots as
 * replies arrive, and the form is sent only after every upload has replied; without photos the
 * form is sent at once. Photo state lives in three lists kept index-aligned (files, paths, bitmaps
 * plus a trailing add-photo placeholder), and initPhotoView redraws the strip from them.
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
import com.welteza.adapter.MyRepairAdapter;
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 维修项目
 */
public class RepairActivity extends BaseActivity implements ViewPager.OnPageChangeListener, XListView.IXListViewListener{
    @InjectView(id = R.id.house_repair_click)
    private LinearLayout houseRepairClick;
    @InjectView(id = R.id.my_house_repair_click)
    private LinearLayout myRepairClick;
    @InjectView(id = R.id.viewpage)
    private ViewPager viewPage;
    @InjectView(id = R.id.house_repair)
    private TextView houseRepair;
    @InjectView(id = R.id.hint_submit_picture)
    private ImageView hintSubmitPicture;
    @InjectView(id = R.id.submit_line)
    private View submitLine;
    @InjectView(id = R.id.my_house_repair)
    private TextView myRepair;
    @InjectView(id = R.id.hint_msg_picture_d)
    private ImageView hintMsgPicture;
    @InjectView(id = R.id.list_line)
    private View listLine;
    private TextView type,counter;
    private EditText repairTitle,question;
    PaymentAdapter adapter;
    private LinearLayout photoLayout;
    private Button creatRepair;
    /**
     * Set to the camera/crop temporary file in onActivityResult, then reassigned to the JPEG that
     * saveBitmap writes for each accepted crop.
     */
    private File tempFile;
    /**
     * These three request codes are the only values onActivityResult reacts to: gallery and camera
     * results go on to cropping, and the crop result adds a photo.
     */
    private final static int PHOTO_REQUEST_GALLERY = 1;// 相册
    private final static int PHOTO_REQUEST_CAMERA = 2;
    private final static int PHOTO_REQUEST_CUT = 3;
    private final static String PHOTO_FILE_NAME = "user_photo.jpg";
    private Bitmap userBitmap;
    private PickPhotoUtil pickPhotoUtil;
    /**
     * list (files), paths and the first entries of listPhoto stay aligned by index; removing a
     * photo must remove the same index from all three.
     */
    private List<File> list ;
    /**
     * Holds the chosen bitmaps plus, while fewer than five entries exist, one trailing add-photo
     * placeholder bitmap, so its size is usually paths.size() + 1.
     */
    private List<Bitmap> listPhoto;		//图片
    private List<String> paths;			//图片路径集合
    private XListView listItemMyHouseRepair;
    private List<MyRepairDetailsInfo> listPropertyRepairInfo;
    private MyRepairAdapter propertyRepairAdapter;
    private final static int MAX_PHOTOS = 5;	//最多选取的图片数量
    private String picPaths;
    /**
     * Set in onPageSelected: 1 when opening the list page found it empty and started a first load,
     * 2 when it already had rows; the submit-success handler skips its own reload when it is 1.
     */
    private int number;
    String textTitle,textQuestion;
    /**
     * Used only in the counter label as the upper bound; the code shown doesn't cap the text.
     */
    private int MAX_LENGTH = 200;
    List<Dict> dict = new ArrayList<Dict>();
    /**
     * Labels from the repair-type dictionary in reply order; the index picked in the dialog is
     * what gets sent as the type.
     */
    private List<String> complaintTypeArrayList = new ArrayList<String>();
    /**
     * -1 means no type chosen yet, and creat_repair refuses to submit while it stays -1.
     */
    private int complaintTypeId = -1;
    /**
     * Counts upload replies that filled a picture slot; process() compares it to paths.size() to
     * decide when to send the form.
     */
    private int flag = 0;
    /**
     * 1-based page number sent as pNo; onRefresh resets it to 1, onLoadMore increments it, and a
     * failed load-more decrements it again.
     */
    private int page =1;
    MyRepairDetailsInfo detailsInfo = new MyRepairDetailsInfo();

    /**
     * Collects the server strings returned for uploaded photos, filling slots one to five in
     * arrival order; submit() copies every non-empty slot into the request.
     */
    private RepairSubmitInfo submitInfo;
    private Set<String> picsSet = null;
    /**
     * Lazily creates the set on first call; synchronized so two callers can't each create a
     * separate set.
     */
    public synchronized Set<String> getPicsSet() {
        if (picsSet == null) {
            picsSet = new HashSet<String>();
        }
        return picsSet;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.repair_head);
        // Requests the repair-state dictionary; its reply (task 241) is stored on the application
        // object rather than on this screen.
        dataDict();
        List<View> listViewPage = new ArrayList<View>();
        listViewPage.add(getLayoutInflater().inflate(R.layout.repair_submit, null));
        listViewPage.add(getLayoutInflater().inflate(R.layout.my_repair,null));
        adapter = new PaymentAdapter(listViewPage);
        viewPage.setAdapter(adapter);
        // Must run before the photo setup below, because it looks up photoLayout, question and
        // counter, which initPhotoView and counterWord use.
        initViewPagesLayout(listViewPage);
        paths = new ArrayList<String>();
        listPhoto = new ArrayList<Bitmap>();
        list = new ArrayList<File>();
        initImage();
        // On an empty listPhoto this adds the placeholder, so the strip starts with a single
        // add-photo tile.
        initPhotoView();
        counterWord();
    }

    /**
     * 初始化页面ViewPages
     */

    private void initViewPagesLayout(List<View> list){
        listItemMyHouseRepair = (XListView)list.get(1).findViewById(R.id.list_item_my_repair);
        listPropertyRepairInfo = new ArrayList<MyRepairDetailsInfo>();
        propertyRepairAdapter = new MyRepairAdapter(this,listPropertyRepairInfo);
        listItemMyHouseRepair.setAdapter(propertyRepairAdapter);
        listItemMyHouseRepair.setXListViewListener(this);
        listItemMyHouseRepair.setPullRefreshEnable(true);
        listItemMyHouseRepair.setPullLoadEnable(false);
        photoLayout=(LinearLayout)list.get(0).findViewById(R.id.photo_layout);
        repairTitle = (EditText)list.get(0).findViewById(R.id.title);
        question = (EditText)list.get(0).findViewById(R.id.question);
        creatRepair = (Button)list.get(0).findViewById(R.id.creat_repair);
        type = (TextView)list.get(0).findViewById(R.id.type);
        counter = (TextView)list.get(0).findViewById(R.id.counter);

        // Requests the repair-type dictionary; the task 31 reply fills complaintTypeArrayList,
        // which the type dialog lists.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", "repairType");
        MainService.newTask(new Task(31, map));
    }
    /**
     * Single click handler for tabs, photo tiles, delete badges, the type picker and the submit
     * button, told apart by view id; photo tiles and badges carry their index in the view tag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.photo:
                hideSoftInput();
                // Opens the picker only while fewer than five photos are chosen and the tapped
                // tile is the last one, i.e. the placeholder. Example: two photos give listPhoto
                // size 3, so only a tap on index 2 opens it.
                if((listPhoto.size() -1) < MAX_PHOTOS &&  paths.size() != 5){
                    int position = (Integer)v.getTag();
                    if (position == listPhoto.size() -1){
                        pickPhotoUtil.popshow();
                    }
                }
                break;
            case R.id.house_repair_click:
                stateChange(true,false);
                viewPage.setCurrentItem(0);
                break;
            case R.id.my_house_repair_click:
                stateChange(false, true);
                viewPage.setCurrentItem(1);
                break;
            case R.id.image_delete:
                int position = (Integer) v.getTag();
                // Read before removal: with five photos there is no placeholder, so only the photo
                // itself goes; otherwise the trailing placeholder is also dropped because
                // initPhotoView appends a fresh one.
                int condition = paths.size();
                listPhoto.remove(position);
                paths.remove(position);
                list.remove(position);
                // Example: paths of 2 and listPhoto [p0, p1, add]; deleting 0 leaves [p1, add],
                // dropping the last leaves [p1], and initPhotoView restores [p1, add].
                if(condition != 5){
                    listPhoto.remove(listPhoto.size() - 1);
                }
                initPhotoView();
                break;
            case R.id.type:
                ListDialogUtil.showMsgDialog("选择报修类型",complaintTypeArrayList,this,new ListDialogListener() {
                    @Override
                    public void click(int position) {
                        String complaintType = complaintTypeArrayList.get(position);
                        ListDialogUtil.dismissDialog();
                        type.setText(complaintType);
                        type.setTextColor(Color.parseColor("#555656"));
                        // Stores the list index of the chosen label, which submit() later sends as
                        // the type value.
                        complaintTypeId = position;
                    }
                });
                break;
            case R.id.creat_repair:
                textTitle = repairTitle.getText().toString();
                textQuestion = question.getText().toString();
                // Checks run in order (type, then title, then description) and the first failure
                // shows a toast and stops; blank text is tested after trimming, but the untrimmed
                // text is what gets sent.
                if (complaintTypeId == -1){
                    Constants.commonToast(this, "请您选择报修类型！");
                    return;
                }
                if(StringUtil.isNull(textTitle.trim())){
                    Constants.commonToast(this, "请您输入标题！");
                    return;
                }
                if(StringUtil.isNull(textQuestion.trim())){
                    Constants.commonToast(this, "请您输入问题描述！");
                    return;
                }
                // With photos the form is sent later from process(), once all uploads have
                // replied; without photos it is sent now.
                if(paths.size()>0){
                    uploadPic();
                }else{
                    submit();
                }
                break;
        }
    }

    /**
     * Builds the create-request map and queues task 65; its reply is handled in refresh. The
     * progress dialog opened here is closed by the reply, or at once if building the map throws.
     */
    public void submit(){
        ProgressDialogUtil.showMsgDialog(this);
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Overwrites the fields with their URL-encoded UTF-8 form, so after this call
            // textTitle and textQuestion no longer hold the raw text.
            textTitle = URLEncoder.encode(textTitle, "utf-8");
            textQuestion = URLEncoder.encode(textQuestion, "utf-8");
            map.put("title", textTitle);
            map.put("content", textQuestion);
            map.put("type", complaintTypeId);
            // pictureSize is the count of chosen photos, while only slots that received a
            // non-empty upload reply are added below.
            map.put("pictureSize",paths.size());

            if(submitInfo != null){
                if(!StringUtils.isEmpty(submitInfo.getPictureOne())){
                    map.put("pictureOne",submitInfo.getPictureOne());
                }

                if(!StringUtils.isEmpty(submitInfo.getPictureTwo())){
                    map.put("pictureTwo",submitInfo.getPictureTwo());
                }
                if(!StringUtils.isEmpty(submitInfo.getPictureThree())){
                    map.put("pictureThree",submitInfo.getPictureThree());
                }
                if(!StringUtils.isEmpty(submitInfo.getPictureFour())){
                    map.put("pictureFour",submitInfo.getPictureFour());
                }
                if(!StringUtils.isEmpty(submitInfo.getPictureFive())){
                    map.put("pictureFive",submitInfo.getPictureFive());
                }
            }
            MainService.newTask(new Task(65, map));
        } catch (Exception e) {
            ProgressDialogUtil.dismissDialog();
            e.printStackTrace();
        }
    }

    /**
     * Clears the reply counter and picture slots, then queues one task 67 per chosen file; each
     * reply goes through the 67 branch of refresh and then process().
     */
    public void uploadPic(){
        flag = 0;
        submitInfo = new RepairSubmitInfo();
        for(int i = 0; i < paths.size(); i++) {
        try {
            ProgressDialogUtil.showMsgDialog(this);
            HashMap<String, Object> map = new HashMap<String, Object>();
            List<File> files = new ArrayList<File>();
            // Each task carries a one-element list so that every file gets its own reply and its
            // own picture slot.
            files.add(list.get(i));
            System.out.println("uploadPic->"+list.get(i).getAbsolutePath());
            map.put("picList", files);
            MainService.newTask(new Task(67, map));
        } catch(Exception e) {
            ProgressDialogUtil.dismissDialog();
            e.printStackTrace();
        }
        }
    }

    /**
     * Queues a page request (task 49) for the list. The flags travel in the task map and come back
     * in the reply, so refresh knows which list gesture to end and which to re-enable.
     */
    private void getRepairList(boolean isFristLoad, boolean isLoadMore)
    {
        // While a request is in flight, a first load disables both pull gestures, a load-more
        // disables refresh, and a refresh disables load-more; the 49 reply turns them back on.
        if (isFristLoad)
        {
            listItemMyHouseRepair.setPullRefreshEnable(false);
            listItemMyHouseRepair.setPullLoadEnable(false);
        }
        else if(isLoadMore)
        {
            listItemMyHouseRepair.setPullRefreshEnable(false);
        }
        else
        {
            listItemMyHouseRepair.setPullLoadEnable(false);
        }
        ProgressDialogUtil.showMsgDialog(this);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pNo", page);
        map.put("isFristLoad", isFristLoad);
        map.put("isLoadMore", isLoadMore);
        MainService.newTask(new Task(49, map));
    }
    /*
     * tab页面布局变化
     */
    private void stateChange(boolean isSubmitHouseRepair,boolean isMyHouseRepair){
        // Both flags are checked separately; callers pass exactly one true, which styles that tab
        // as active and the other as inactive.
        if(isSubmitHouseRepair){
            submitLine.setBackgroundColor(Color.parseColor("#2678cb"));
            houseRepair.setTextColor(Color.parseColor("#2678cb"));
            hintSubmitPicture.setImageDrawable(getResources().getDrawable(R.drawable.repair_submit_blue));
            listLine.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            myRepair.setTextColor(Color.parseColor("#555656"));
            hintMsgPicture.setImageDrawable(getResources().getDrawable(R.drawable.repair_my_grey));
        }
        if(isMyHouseRepair){
            submitLine.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            houseRepair.setTextColor(Color.parseColor("#555656"));
            hintSubmitPicture.setImageDrawable(getResources().getDrawable(R.drawable.repair_submit_grey));
            listLine.setBackgroundColor(Color.parseColor("#2678cb"));
            myRepair.setTextColor(Color.parseColor("#2678cb"));
            hintMsgPicture.setImageDrawable(getResources().getDrawable(R.drawable.repair_my_blue));
        }

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("物业报修");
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
    protected boolean refresh(Message msg) {
        // When the base class declines the message nothing below runs. map is the parameter map
        // sent with the task, returned so replies can read the request's flags.
        if (!super.refreshWithProgressHide(msg, false)) return false;
        Map<String, Object> map = ((SerializableMap) msg.getData().getSerializable("param")).getMap();
        switch(msg.what) {
            // Type dictionary reply: on code 0 the labels are appended to complaintTypeArrayList
            // in dictionary order; on any other code the screen closes, since no type could be
            // chosen.
            case 31: {
                ProgressDialogUtil.dismissDialog();
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(this, R.string.network_error);
                    } else {
                        Constants.commonToast(this, "连接超时");
                    }
                    return true;
                }
                ConnResult<List<Dict>> result = (ConnResult<List<Dict>>) msg.obj;
                if (result.getResultCode() == 0) {
                    if (!dict.isEmpty())
                        dict.clear();

                    if (result.getResultObject() != null) {
                        dict.addAll(result.getResultObject());
                    }
                    for (Dict single : dict) {
                        complaintTypeArrayList.add(single.getLabel());
                    }
                } else {
                    Constants.commonToast(this, R.string.init_erro);
                    finish();
                    return true;
                }
                break;
            }
            // Page list reply. With no result object only the running pull gesture is stopped, and
            // a first load has none to stop.
            case 49: {
                ProgressDialogUtil.dismissDialog();
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(this, R.string.network_error);
                    } else {
                        Constants.commonToast(this, "连接超时");
                    }
                    if (!(Boolean) map.get("isFristLoad")) {
                        if ((Boolean) map.get("isLoadMore")) {
                            listItemMyHouseRepair.stopLoadMore();
                            listItemMyHouseRepair.setPullRefreshEnable(true);
                        } else {
                            listItemMyHouseRepair.stopRefresh();
                        }
                    }
                    return true;
                }
                ConnResult<List<MyRepairDetailsInfo>> result = (ConnResult<List<MyRepairDetailsInfo>>) msg.obj;
                // Codes -4 and -5 go to tokenTimeout, and this branch returns false instead of
                // true.
                if (result.getResultCode() == -4 || result.getResultCode() == -5) {
                    tokenTimeout(result.getMessage());
                    return false;
                }
                if (result.getResultCode() == 0) {
                    listPropertyRepairInfo.addAll(result.getResultObject());
                    propertyRepairAdapter.notifyDataSetChanged();
                    if ((Boolean) map.get("isFristLoad")) {
                        listItemMyHouseRepair.setPullRefreshEnable(true);
                        listItemMyHouseRepair.setPullLoadEnable(true);
                    } else if ((Boolean) map.get("isLoadMore")) {
                        listItemMyHouseRepair.stopLoadMore();
                        listItemMyHouseRepair.setPullRefreshEnable(true);
                    } else {
                        listItemMyHouseRepair.stopRefresh();
                        listItemMyHouseRepair.setPullLoadEnable(true);
                    }
                    // Load-more stays on only while pages remain. Example: totalPage 3 and page 3
                    // turns it off; page 2 leaves it on.
                    if (result.getTotalPage() <= page) {
                        listItemMyHouseRepair.setPullLoadEnable(false);
                    } else {
                        listItemMyHouseRepair.setPullLoadEnable(true);
                    }
                } else {
                    listPropertyRepairInfo.clear();
                    propertyRepairAdapter.notifyDataSetChanged();
                    Constants.commonToast(this, result.getMessage());
                    listItemMyHouseRepair.setPullRefreshEnable(true);
                    if (!(Boolean) map.get("isFristLoad")) {
                        if ((Boolean) map.get("isLoadMore")) {
                            // Undoes the increment made in onLoadMore, so the next load-more asks
                            // for the same page again.
                            page--;
                            listItemMyHouseRepair.stopLoadMore();
                            listItemMyHouseRepair.setPullRefreshEnable(true);
                        } else {
                            listItemMyHouseRepair.stopRefresh();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            }
            // Photo upload reply; the progress dialog stays open on success because further
            // uploads or the form submission follow.
            case 67: {
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(this, R.string.network_error);
                    } else {
                        Constants.commonToast(this, R.string.opp_error);
                    }
                    return true;
                }
                ConnResult<String> result = (ConnResult<String>) msg.obj;
                if (result.getResultCode() == 0) {
                    String picPaths = result.getResultObject();
                    System.out.println("--->"+picPaths);
                    if(submitInfo == null){
                        submitInfo = new RepairSubmitInfo();
                    }
                    // The chain gives each reply the first empty slot in order one to five.
                    // Example: with slots one and two filled, the third reply lands in slot three.
                    if(StringUtils.isEmpty(submitInfo.getPictureOne())){
                        submitInfo.setPictureOne(picPaths);
                        process();
                    }else if (!StringUtils.isEmpty(submitInfo.getPictureOne()) && StringUtils.isEmpty(submitInfo.getPictureTwo())){
                        submitInfo.setPictureTwo(picPaths);
                        process();
                    }else if (!StringUtils.isEmpty(submitInfo.getPictureTwo()) && StringUtils.isEmpty(submitInfo.getPictureThree())){
                        submitInfo.setPictureThree(picPaths);
                        process();
                    }else if (!StringUtils.isEmpty(submitInfo.getPictureThree()) && StringUtils.isEmpty(submitInfo.getPictureFour())){
                        submitInfo.setPictureFour(picPaths);
                        process();
                    }else if (!StringUtils.isEmpty(submitInfo.getPictureFour()) && StringUtils.isEmpty(submitInfo.getPictureFive())){
                        submitInfo.setPictureFive(picPaths);
                        process();
                    }
                } else {
                    // A failed upload doesn't call process(), so flag never reaches paths.size()
                    // and the form isn't sent for this batch.
                    ProgressDialogUtil.dismissDialog();
                    Constants.commonToast(this, result.getMessage());
                }
                break;
            }
            case 65: {
                ProgressDialogUtil.dismissDialog();
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(this, R.string.network_error);

                    } else {
                        Constants.commonToast(this, "连接超时");

                    }
                    return true;
                }
                ConnResult<UserInfo> result = (ConnResult<UserInfo>) msg.obj;
                // On success the form is cleared and the photo lists are replaced with new ones,
                // so initPhotoView starts again from a lone placeholder.
                if (result.getResultCode() == 0) {
                    Constants.commonToast(this, result.getMessage());
                    photoLayout.removeAllViews();
                    type.setText("");
                    repairTitle.setText("");
                    question.setText("");
                    paths = new ArrayList<String>();
                    listPhoto = new ArrayList<Bitmap>();
                    list = new ArrayList<File>();
                    submitInfo = new RepairSubmitInfo();
                    flag = 0;
                    initImage();
                    initPhotoView();
                    counterWord();
                    // Switching to the list page first may let onPageSelected start the load
                    // itself, and number tells the check below whether that happened.
                    viewPage.setCurrentItem(1);
                    if(listPropertyRepairInfo != null){
                        listPropertyRepairInfo.clear();
                    }
                    page =1;
                    stateChange(false, true);
                    // Reloads from page 1 unless the page switch already started a first load
                    // (number == 1), so only one request is sent.
                    if(number != 1){
                        getRepairList(true, false);
                    }
                } else if (result.getResultCode() == -4 || result.getResultCode() == -5) {
                    tokenTimeout(result.getMessage());
                    return true;
                } else {
                    Constants.commonToast(this, result.getMessage());
                }
                break;
            } case 241: {
                ProgressDialogUtil.dismissDialog();
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(this, R.string.network_error);
                    } else {
                        Constants.commonToast(this, "连接超时");
                    }
                    return true;
                }
                ConnResult<Map<Integer,String>> result = (ConnResult<Map<Integer,String>>) msg.obj;
                Map<Integer, String> map1 = new HashMap<Integer, String>();
                if(result.getResultCode() == 0)
                {
                    if(result.getResultObject() != null){
                        map1 = result.getResultObject();
                    }
                }
                // Stored on the application instance rather than in this activity, so other code
                // can read it through WorkApplication.
                WorkApplication.getInstance().setRepairDictMap(map1);
                break;
            }

        }
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Keeps the tab styling in step with swipes; the list page loads the first time it is shown
     * while its list is empty.
     */
    @Override
    public void onPageSelected(int value) {
        switch (value){
            case 0:
                stateChange(true, false);
                break;
            case 1:
                stateChange(false,true);
                if(listPropertyRepairInfo.size() == 0){
                    getRepairList(true, false);
                    number = 1;
                }else{
                    number = 2;
                }
                break;
        }
    }
    /**
     * Pull-to-refresh: clears the rows and restarts from page 1 as a non-first, non-load-more
     * request, so the reply ends the refresh gesture.
     */
    @Override
    public void onRefresh(int type) {
        if(listPropertyRepairInfo != null){
            listPropertyRepairInfo.clear();
        }
        page =1;
        getRepairList(false,false);
    }

    @Override
    public void onLoadMore(int type) {
        // Incremented before the request; the failure branch of reply 49 decrements it to undo.
        page = page+1;
        getRepairList(false,true);
    }
    /**
     * Rebuilds the photo strip from listPhoto, adding the placeholder first when fewer than five
     * entries exist; with five photos there is no add tile.
     */
    private void initPhotoView(){
        if(listPhoto.size()< 5){
            listPhoto.add(BitmapFactory.decodeResource(getResources(), R.drawable.add_photo));
        }
        photoLayout.removeAllViews();
        for (int i = 0; i < listPhoto.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.photo_layout2, null);
            ImageView photo = (ImageView) view.findViewById(R.id.photo);
            ImageView imageDelete = (ImageView)view.findViewById(R.id.image_delete);
            // Hides the delete badge on the last tile only while it is the placeholder; with five
            // photos the last tile is a real photo and keeps its badge.
            if (i ==listPhoto.size()-1 &&  paths.size() != 5) {
                imageDelete.setVisibility(View.GONE);
            }
            photo.setImageBitmap(listPhoto.get(i));
            // Both the tile and its badge are tagged with the index that onClick uses to choose
            // what to open or remove.
            photo.setTag(i);
            imageDelete.setTag(i);
            imageDelete.setOnClickListener(this);
            photo.setOnClickListener(this);
            photoLayout.addView(view);
        }
    }

    /**
     * 初始化图片
     */
    private void initImage(){

        // Recreated on each call; the picker is limited to MAX_PHOTOS, and onClick's photo case
        // opens it with popshow().
        pickPhotoUtil = new PickPhotoUtil(this,this.getWindow().getDecorView(), false);
        pickPhotoUtil.setMaxNum(MAX_PHOTOS);
    }

    /**
     * 处理相册、拍照和裁剪的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results are cropped from the returned Uri, camera results from this fixed file
        // if it exists, and crop results add a new photo.
        tempFile = new File(Constants.cacheRootPathOfImg, PHOTO_FILE_NAME);
        if (tempFile != null) {
            if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {// 读取相册缩放图片
                Uri uri = data.getData();
                pickPhotoUtil.cropSqure(uri);
            } else if (requestCode == PHOTO_REQUEST_CAMERA && tempFile.exists()) {// 调用相机拍照
                pickPhotoUtil.cropSqure(Uri.fromFile(tempFile));
            } else if (requestCode == PHOTO_REQUEST_CUT && data != null) {
                try {
                    // Removes the fixed camera/crop file before the cropped bitmap is saved under
                    // its own timestamped name.
                    boolean delete = tempFile.delete();
                    System.out.println("delete = " + delete);
                    userBitmap = (Bitmap) data.getParcelableExtra("data");
                    String path = null;
                    if (userBitmap != null) {
                        try {
                            // Each accepted crop gets its own saved file, so several photos don't
                            // overwrite each other.
                            tempFile = new File(saveBitmap(userBitmap));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        list.add(tempFile);
                        path = tempFile.getAbsolutePath();
                        paths.add(path);
                        // Drops the trailing placeholder before appending the new bitmap;
                        // initPhotoView then appends a placeholder again unless five entries now
                        // exist.
                        int legth = listPhoto.size();
                        if(legth > 0){
                            listPhoto.remove(legth - 1);
                        }
                        listPhoto.add(userBitmap);
                        initPhotoView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 90 into the image cache folder under a
     * millisecond-timestamp name and returns that file's absolute path.
     */
    private String saveBitmap(Bitmap bitMap) throws IOException {

        // Example: a save at 1700000000000 ms produces 1700000000000.jpeg; any existing file with
        // that name is deleted first.
        String photoName = System.currentTimeMillis() + ".jpeg";
        File file = new File(Constants.cacheRootPathOfImg, photoName);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            if (bitMap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String path = file.getAbsolutePath();
        return path;
    }

    /**
     * 控制图片上传到哪里了
     */
    private synchronized void process(){
        // Called once for each successful upload reply; when the count equals the number of chosen
        // photos, every slot is filled and the form is sent. Example: three photos give counts 1,
        // 2, 3, and the third call submits.
        flag += 1;
        if(flag == paths.size()){
            submit();
        }
    }

    public void counterWord() {
        question.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                String content = question.getText().toString();
                // Shows the current length against MAX_LENGTH after each change. Example: 12
                // characters shows （12/200）.
                counter.setText("（" + content.length() + "/" + MAX_LENGTH +"）");
            }
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }
            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }
    /**
     * 软件盘隐藏
     */
    protected void hideSoftInput() {
        // Nothing to hide when no view has focus or the focused view isn't attached to a window.
        View v = getCurrentFocus();
        if (v == null || v.getWindowToken() == null) {
            return;
        }

        InputMethodManager manager = ((InputMethodManager) getBaseContext().getSystemService(
                Context.INPUT_METHOD_SERVICE));
        // Hides the keyboard only when the input method manager reports itself active.
        boolean isOpen = manager.isActive();

        if (isOpen) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Called from onCreate before the pages are built; the reply (task 241) does not touch any
     * views.
     */
    private void dataDict(){
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", "repairState");
        MainService.newTask(new Task(241, map));
    }

}
