/*
 * Shows one parking-space application so the user can fill in or change its car details and two
 * photos, resubmit it or delete it. onCreate reads the record key from the intent and queues task
 * 116. refresh routes each task result by msg.what: 116 fills the form, 117 and 118 store returned
 * photo paths, 112 and 113 close the screen on result code 0. A photo tap sets stateInt, then
 * opens a chooser that leads to the gallery or camera and then to crop. onActivityResult saves the
 * cropped bitmap and queues the upload that stateInt selects. detailId, carNum, drivePaths and
 * carPaths are shared by the fetch, delete and submit requests.
 */
package com.welteza.activity.parking;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.AppManager;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.PSDInfo;
import com.welteza.callback.ListDialogListener;
import com.welteza.callback.SelectListener;
import com.welteza.constants.Constants;
import com.welteza.utils.DisplayUtil;
import com.welteza.utils.StringUtil;
import com.welteza.utils.StringUtils;
import com.welteza.widget.ListDialogUtil;
import com.welteza.widget.ProgressDialogUtil;
import com.welteza.widget.RoundAngleImageView;
import com.welteza.widget.SelectPopupView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车位详情操作界面
 */
public class ParkingDetailOperateActivity extends BaseActivity implements SelectListener {

    /**
     * Application-history row; initView hides it and setOnClickListener registers it, but onClick
     * has no branch for its id.
     */
    @InjectView(id = R.id.application_history)//申请历史按钮
    private LinearLayout view;
    @InjectView(id = R.id.car_number)//车辆牌照号EditText
    private EditText carNumber;
    @InjectView(id = R.id.driving_license_number)//行驶证号EditText
    private EditText drivingLicenseNum;
    @InjectView(id = R.id.car_type)//车辆型号EditText
    private EditText carType;
    @InjectView(id = R.id.car_color)//车辆颜色TextView
    private TextView carColour;

    /**
     * Server path of the driving-licence photo, set from the loaded record (task 116) or an upload
     * reply (task 118). addRequest sends it as drivingLicenseUrl; it stays null if neither reply
     * has arrived.
     */
    private String drivePaths;
    /**
     * Server path of the car photo, set from the loaded record (task 116) or an upload reply (task
     * 117). addRequest sends it as carPictureUrl.
     */
    private String carPaths;

    @InjectView(id = R.id.drive_photo)//行驶证图片
    private RoundAngleImageView drive_photo;
    @InjectView(id = R.id.car_photo)//车辆图片
    private RoundAngleImageView car_photo;

    @InjectView(id = R.id.state)//车位状态
    private TextView state;
    @InjectView(id = R.id.reason)//申请原因
    private TextView reason;
    @InjectView(id = R.id.first_advice)//第一条意见TextView
    private TextView firstAdvice;
    @InjectView(id = R.id.first_advice_time)//第一条意见Time
    private TextView firstAdviceTime;
    @InjectView(id = R.id.second_advice)//第二条意见TextView
    private TextView secondAdvice;
    @InjectView(id = R.id.second_advice_time)//第二条意见Time
    private TextView secondAdviceTime;

    @InjectView(id = R.id.first_advice_linerlayout)//第一条意见
    private LinearLayout firstAdviceLinerlayout;
    @InjectView(id = R.id.first_advice_time_linerlayout)//第一条意见时间
    private LinearLayout firstAdviceTimeLinerlayout;
    @InjectView(id = R.id.second_advice_linerlayout)//第二条意见
    private LinearLayout secondAdviceLinerlayout;
    @InjectView(id = R.id.second_advice_time_linerlayout)//第二条意见时间
    private LinearLayout secondAdviceTimeLinerlayout;

    @InjectView(id = R.id.add)//提交
    private ImageView add;
    @InjectView(id = R.id.delete)//删除
    private ImageView delete;

    /**
     * Holds the bitmap that the crop screen returns in its "data" extra.
     */
    private Bitmap userBitmap;//裁剪后的图片
    /**
     * The camera writes into this file under cacheRootPathOfImg. The camera branch of
     * onActivityResult checks that the file exists, and the crop branch deletes it.
     */
    private static final String PHOTO_FILE_NAME = "user_photo.jpg";//拍照临时文件名
    /**
     * Request codes that let onActivityResult tell the gallery, camera and crop results apart.
     */
    private static final int PHOTO_REQUEST_GALLERY = 1;//从相册中选择
    private static final int PHOTO_REQUEST_CAMERA = 2;//从相机中拍摄
    private static final int PHOTO_REQUEST_CUT = 3;//裁剪结果
    public static final int CHOOSEBIRTHDAY = 4;

    /**
     * The colour picker now on screen. closePopupWindow sets it to null, so a second close does
     * nothing.
     */
    private PopupWindow popupWindow;
    private SelectPopupView selectPopupView;
    /**
     * Built once from R.array.car_color. okClick reads it by the position that was picked, so its
     * order must match the list handed to the popup.
     */
    private List<String> listCarColor;
    private File tempFile;

    /**
     * Record returned by task 116; null until that reply arrives.
     */
    private PSDInfo info;//申请信息
    /**
     * Key of the record. When it is empty, carNum is sent instead to find the record.
     */
    private String detailId;//申请的ID
    private String status;//车位申请状态
    private String carNum;//车牌号

    // 1：行驶证照片 2：车辆照片
    private int stateInt;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parking_application2);
        // With no extras only a toast is shown. No task is queued, so the form stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Constants.commonToast(ParkingDetailOperateActivity.this, "数据获取失败");
        } else {
            detailId = bundle.getString("detailId");
            status = bundle.getString("status");
            carNum = bundle.getString("carNum");

            // The loading dialog stays up until refresh case 116 dismisses it.
            ProgressDialogUtil.showMsgDialog("", ParkingDetailOperateActivity.this);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("id", detailId);
            // "id" is always put, even when empty. When detailId is empty, the plate number is
            // added as a second way to find the record.
            if (StringUtils.isEmpty(detailId)) {
                params.put("carNumber", carNum);
            }
            // The reply arrives in refresh with msg.what 116.
            MainService.newTask(new Task(116, params));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Each picture was uploaded when it was picked (onActivityResult), so carPaths and
            // drivePaths already hold the stored paths that addRequest sends.
            case R.id.add:
                // Values are trimmed only for the checks below. addRequest reads the fields again
                // and sends them untrimmed.
                String carnumber = carNumber.getText().toString();
                String drivinglicensenum = drivingLicenseNum.getText().toString();
                String carcolour = carColour.getText().toString();
                String cartype = carType.getText().toString();


                // Fields are checked in order and only the first blank one is reported. For
                // example, a filled plate and an empty licence number show the licence toast, the
                // type and colour are not checked, and nothing is sent.
                if (StringUtil.isNull(carnumber.trim())) {
                    Constants.commonToast(ParkingDetailOperateActivity.this, "请您填写车牌号！");
                } else if (StringUtil.isNull(drivinglicensenum.trim())) {
                    Constants.commonToast(ParkingDetailOperateActivity.this, "请您填写行驶证号！");
                } else if (StringUtil.isNull(cartype.trim())) {
                    Constants.commonToast(ParkingDetailOperateActivity.this, "请您填写车辆型号！");
                } else if (StringUtil.isNull(carcolour.trim())) {
                    Constants.commonToast(ParkingDetailOperateActivity.this, "请您填写车辆颜色！");
                } else {
                    addRequest();
                }

                break;
            case R.id.delete:
                deleteRequest();
                break;

            case R.id.car_color:
                // A new popup view is built on each tap, but the colour list is loaded only on the
                // first one.
                selectPopupView = new SelectPopupView(ParkingDetailOperateActivity.this);
                selectPopupView.setSelectListener(ParkingDetailOperateActivity.this);
                if (listCarColor == null) {
                    listCarColor = new ArrayList<String>();
                    String[] arry = getResources().getStringArray(R.array.car_color);
                    for (int i = 0; i < arry.length; i++) {
                        listCarColor.add(arry[i]);
                    }
                }
                // Passes R.id.car_color as the resource id, so okClick can send the picked item
                // back to the colour field.
                showPopuptWindow(listCarColor, DisplayUtil.dip2px(this, 28), R.id.car_color, selectPopupView, carColour);
                break;


            case R.id.drive_photo:
                // Set before the chooser opens so that onActivityResult knows which photo the crop
                // result belongs to. Cancelling leaves the value as it is.
                stateInt = 1;
                String[] arr = getResources().getStringArray(R.array.choose_image);
                List<String> picList = new ArrayList<String>();
                for (int i = 0; i < arr.length; i++) {
                    picList.add(arr[i]);
                }
                ListDialogUtil.showMsgDialog("上传图片", picList, ParkingDetailOperateActivity.this, new ListDialogListener() {
                    @Override
                    public void click(int which) {
                        ListDialogUtil.dismissDialog();
                        // Position 0 opens the gallery and position 1 the camera, following the
                        // order of R.array.choose_image. Any other position does nothing.
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        } else if (which == 1) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Because EXTRA_OUTPUT points to the temp file, the full picture goes
                            // there. For this reason onActivityResult checks the file rather than
                            // the returned intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constants.cacheRootPathOfImg, PHOTO_FILE_NAME)));
                            startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                        }
                    }
                });
                break;

            case R.id.car_photo:
                // Same chooser flow as the licence photo, but stateInt 2 sends the crop to the car
                // preview and task 117.
                stateInt = 2;
                String[] arr1 = getResources().getStringArray(R.array.choose_image);
                List<String> picList1 = new ArrayList<String>();
                for (int i = 0; i < arr1.length; i++) {
                    picList1.add(arr1[i]);
                }
                ListDialogUtil.showMsgDialog("上传图片", picList1, ParkingDetailOperateActivity.this, new ListDialogListener() {
                    @Override
                    public void click(int which) {
                        ListDialogUtil.dismissDialog();
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        } else if (which == 1) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constants.cacheRootPathOfImg, PHOTO_FILE_NAME)));
                            startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                        }
                    }
                });
                break;

        }
    }

    /**
     * 删除申请记录
     */
    private void deleteRequest() {
        // Queues task 112 with the session token and record key. refresh closes the screen when
        // the result code is 0.
        ProgressDialogUtil.showMsgDialog("", ParkingDetailOperateActivity.this);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
        params.put("id", detailId);
        // Uses the same plate-number fallback as the fetch in onCreate.
        if (StringUtils.isEmpty(detailId)) {
            params.put("carNumber", carNum);
        }
        MainService.newTask(new Task(112, params));
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("车位申请详情");

        //control the view show or hide
        view.setVisibility(View.GONE);
        // status comes from the intent extras and uses the same labels that refresh writes into
        // the state field. "审核驳回" shows only the first opinion, while "批准驳回" shows both opinions
        // and their times. Any other status keeps the layout's default visibility.
        if (status.equals("审核驳回")) {
            firstAdviceLinerlayout.setVisibility(View.VISIBLE);
            firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
        }
        if (status.equals("批准驳回")) {
            firstAdviceLinerlayout.setVisibility(View.VISIBLE);
            firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
            secondAdviceLinerlayout.setVisibility(View.VISIBLE);
            secondAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void setOnClickListener() {
        // All of these views go to onClick, which chooses the action by view id.
        view.setOnClickListener(this);
        carColour.setOnClickListener(this);
        drive_photo.setOnClickListener(this);
        car_photo.setOnClickListener(this);

        add.setOnClickListener(this);
        delete.setOnClickListener(this);
    }


    @Override
    protected boolean refresh(Message msg) {
        // If the base class turns the message down, it is not handled here and false is passed on.
        if (!super.refresh(msg)) {
            return false;
        }
        switch (msg.what) {
            // Delete result. A null object means there was no reply: if NetworkStatus is false a
            // network-error toast is shown, otherwise a timeout toast. The server message is shown
            // in every case, and the screen closes only on code 0.
            case 112:
                ProgressDialogUtil.dismissDialog();
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(ParkingDetailOperateActivity.this, R.string.network_error);
                        return true;
                    }
                    Constants.commonToast(ParkingDetailOperateActivity.this, "连接超时");
                    return true;
                }
                ConnResult<String> result = (ConnResult<String>) msg.obj;
                if (result.getResultCode() == 0) {
                    Constants.commonToast(ParkingDetailOperateActivity.this, result.getMessage());
                    finish();
                } else {
                    Constants.commonToast(ParkingDetailOperateActivity.this, result.getMessage());
                }
                break;
            // Submit result from addRequest, handled the same way as delete.
            case 113:
                ProgressDialogUtil.dismissDialog();
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(ParkingDetailOperateActivity.this, R.string.network_error);
                        return true;
                    }
                    Constants.commonToast(ParkingDetailOperateActivity.this, "连接超时");
                    return true;
                }
                ConnResult<String> submitResult = (ConnResult<String>) msg.obj;
                if (submitResult.getResultCode() == 0) {
                    Constants.commonToast(ParkingDetailOperateActivity.this, submitResult.getMessage());
                    finish();
                } else {
                    Constants.commonToast(ParkingDetailOperateActivity.this, submitResult.getMessage());
                }
                break;
            //车辆信息回显
            case 116:
                // Load result from onCreate. It dismisses the dialog that onCreate opened.
                ProgressDialogUtil.dismissDialog();
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(ParkingDetailOperateActivity.this, R.string.network_error);
                        return true;
                    }
                    Constants.commonToast(ParkingDetailOperateActivity.this, "连接超时");
                    return true;
                }
                // Unchecked cast: task 116 has to deliver a ConnResult carrying a PSDInfo.
                ConnResult<PSDInfo> infoResult = (ConnResult<PSDInfo>) msg.obj;
                if (infoResult.getResultCode() == 0) {
                    info = infoResult.getResultObject();
                    if (info != null) {
                        carNumber.setText(info.getDetailCarNumber());
                        drivingLicenseNum.setText(info.getDetailDrivingLicenseNumber());
                        carType.setText(info.getDetailCarType());
                        carColour.setText(info.getDetailApplyForReson());
                        //显示图片
                        Constants.loadImage(R.drawable.default_loading_photo_320x240, WorkApplication.getInstance().getGlobalImageurl() + info.getDrivingLicenseUrl(), drive_photo);
                        Constants.loadImage(R.drawable.default_loading_photo_320x240, WorkApplication.getInstance().getGlobalImageurl() + info.getCarPictureUrl(), car_photo);

                        drivePaths = info.getDrivingLicenseUrl();
                        carPaths = info.getCarPictureUrl();

                        firstAdvice.setText(info.getFirstSuggestion());
                        // Each stored time is turned into a long by StringUtils.toLong and
                        // formatted without seconds.
                        firstAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.getFirstTime())));
                        secondAdvice.setText(info.getSecSuggestion());
                        secondAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.getSecTime())));
                        // Maps status codes 0 to 5 to their labels. Any other code leaves the
                        // state text unchanged.
                        switch (info.getStatus()) {
                            case 0:
                                state.setText("待审核");
                                break;
                            case 1:
                                state.setText("待批准");
                                break;
                            case 2:
                                state.setText("审核驳回");
                                break;
                            case 3:
                                state.setText("已批准");
                                break;
                            case 4:
                                state.setText("批准驳回");
                                break;
                            case 5:
                                state.setText("作废");
                                break;
                        }
                    }
                    // The server message is shown on success as well as on failure.
                    Constants.commonToast(ParkingDetailOperateActivity.this, infoResult.getMessage());
                } else {
                    Constants.commonToast(ParkingDetailOperateActivity.this, infoResult.getMessage());
                }
                break;
            // Car-photo upload result. upCarPic opened no dialog, so none is dismissed here. With
            // no reply, opp_error is shown instead of a timeout message.
            case 117:
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(ParkingDetailOperateActivity.this, R.string.network_error);
                        return true;
                    }
                    Constants.commonToast(ParkingDetailOperateActivity.this, R.string.opp_error);
                    return true;
                }

                ConnResult<String> carPicResult = (ConnResult<String>) msg.obj;
                if (carPicResult.getResultCode() == 0) {
                    // The returned string is the stored path that addRequest will send as
                    // carPictureUrl.
                    carPaths = carPicResult.getResultObject();
                } else {
                    Constants.commonToast(ParkingDetailOperateActivity.this, carPicResult.getMessage());
                }
                break;
            // Driving-licence upload result, handled like case 117 but stored in drivePaths.
            case 118:
                if (msg.obj == null) {
                    if (!Constants.NetworkStatus) {
                        Constants.commonToast(ParkingDetailOperateActivity.this, R.string.network_error);
                        return true;
                    }
                    Constants.commonToast(ParkingDetailOperateActivity.this, R.string.opp_error);
                    return true;
                }

                ConnResult<String> drviePicResult = (ConnResult<String>) msg.obj;
                if (drviePicResult.getResultCode() == 0) {
                    drivePaths = drviePicResult.getResultObject();
                } else {
                    Constants.commonToast(ParkingDetailOperateActivity.this, drviePicResult.getMessage());
                }
                break;
        }

        // Any message that passes the base class counts as handled, including codes not listed
        // above.
        return true;
    }

    /**
     * 车辆UI信息修改和提交
     */
    private void addRequest() {
        // The raw field text is sent without trimming, even though onClick checked the trimmed
        // values.
        String carnumber = carNumber.getText().toString();
        String drivinglicensenum = drivingLicenseNum.getText().toString();
        String carcolour = carColour.getText().toString();
        String cartype = carType.getText().toString();


        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Each text field is URL-encoded as UTF-8 before it is put, while id and the two paths
            // go in unencoded. For example, "京A12345" becomes "%E4%BA%ACA12345".
            carnumber = URLEncoder.encode(carnumber, "utf-8");
            drivinglicensenum = URLEncoder.encode(drivinglicensenum, "utf-8");
            carcolour = URLEncoder.encode(carcolour, "utf-8");
            cartype = URLEncoder.encode(cartype, "utf-8");

            map.put("id", detailId);
            map.put("carNumber", carnumber);
            map.put("drivingLicenseNum", drivinglicensenum);
            map.put("carColour", carcolour);
            map.put("carBrand", cartype);
            map.put("drivingLicenseUrl", drivePaths);
            map.put("carPictureUrl", carPaths);

            // The task is queued before the dialog opens. refresh case 113 dismisses it.
            MainService.newTask(new Task(113, map));

            ProgressDialogUtil.showMsgDialog(ParkingDetailOperateActivity.this);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传行驶证照片
     */
    public void upLoadPic() {

        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The request map holds only the session token. The path in the reply becomes
            // drivePaths in refresh case 118.
            map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
            MainService.newTask(new Task(118, map));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 上传车辆照片
     */
    public void upCarPic() {

        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
            // Same token-only request, queued as task 117. Its reply becomes carPaths.
            MainService.newTask(new Task(117, map));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rebuilt on every result so that the camera and crop branches both refer to the fixed
        // temp file.
        tempFile = new File(Constants.cacheRootPathOfImg, PHOTO_FILE_NAME);
        // resultCode is not checked. Each branch relies on its own test: non-null data for the
        // gallery and crop, and an existing temp file for the camera.
        if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {
            Uri uri = data.getData();
            crop(uri);
        } else if (requestCode == PHOTO_REQUEST_CAMERA && tempFile.exists()) {
            crop(Uri.fromFile(tempFile));
        } else if (requestCode == PHOTO_REQUEST_CUT && data != null) {
            try {
                // Deleting the camera file here means the existence check on the next camera
                // result can only pass for a new capture.
                boolean candelete = tempFile.delete();
                System.out.println("delete = " + candelete);
                // crop asked for return-data, so the cropped bitmap comes back in this extra
                // rather than as a file.
                userBitmap = data.getParcelableExtra("data");
                if (userBitmap != null) {
                    // The bitmap is written to the cache first, then the upload for the tapped
                    // photo is queued.
                    saveBitmap(userBitmap);
                    if (stateInt == 1) {
                        upLoadPic();
                    }
                    if (stateInt == 2) {
                        upCarPic();
                    }
                }
                // The preview is set whether or not the bitmap is null; a null bitmap clears the
                // image.
                if (stateInt == 1) {
                    drive_photo.setImageBitmap(userBitmap);
                }
                if (stateInt == 2) {
                    car_photo.setImageBitmap(userBitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void saveBitmap(Bitmap bitMap) throws IOException {
        // Always writes to the same userImage.jpeg, so only the most recent crop is kept on disk.
        File file = new File(Constants.cacheRootPathOfImg, "userImage.jpeg");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream strem = new FileOutputStream(file);
            // Compresses the bitmap as JPEG at quality 90 into the file stream.
            if (bitMap.compress(Bitmap.CompressFormat.JPEG, 90, strem)) {
                strem.flush();
                strem.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 裁剪选取的图片
     */
    private void crop(Uri uri) {
        // Uses the system crop action on the picked or captured image.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 126);
        intent.putExtra("aspectY", 91);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 378);
        // 378 by 273 is 3 × 126 by 3 × 91, so the output size keeps the requested 126:91 aspect
        // ratio.
        intent.putExtra("outputY", 273);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        // Asks for the bitmap itself in the result extra "data", which onActivityResult reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    @Override
    public void cancelClick() {
    }

    @Override
    public void okClick(int resouceId, int type) {
        // The popup closes first, then the choice is applied to the field whose id was passed in.
        closePopupWindow();
        switch (resouceId) {
            case R.id.car_color:
                // type is the picked position. For example, type 2 sets the third entry of
                // R.array.car_color.
                carColour.setText(listCarColor.get(type));
                break;
        }
    }

    @SuppressLint("NewApi")
    protected void showPopuptWindow(final List<String> list, final int popUpStation, final int resouceId, SelectPopupView view, TextView textview) {
        // The list and the resource id go to the view so that its OK callback can report them to
        // okClick.
        view.showField(list, resouceId);
        // The popup is 180 by 150 dp and focusable. The background drawable lets a tap outside the
        // popup close it.
        popupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 180), DisplayUtil.dip2px(this, 150), true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        // Window alpha is set to 1 on the current activity, here and again on dismiss, so the
        // screen behind the popup is never left dimmed.
        WindowManager.LayoutParams lp = AppManager.getAppManager().currentActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        AppManager.getAppManager().currentActivity().getWindow().setAttributes(lp);
        // Opens just below the colour text, 10 pixels down.
        popupWindow.showAsDropDown(textview, 0, 10);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = AppManager.getAppManager().currentActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                AppManager.getAppManager().currentActivity().getWindow().setAttributes(lp);
            }
        });

    }

    private void closePopupWindow() {
        // The null check and the isShowing check make a repeated call do nothing. popupWindow is
        // cleared after the dismiss.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            WindowManager.LayoutParams lp = AppManager.getAppManager().currentActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            AppManager.getAppManager().currentActivity().getWindow().setAttributes(lp);
        }
    }
}
