/*
 * Shows sensor readings for a chosen monitoring area. On creation it sends task 239 for the list
 * of areas. The reply fills a name list and an id-to-name map, then asks for readings for the
 * first area with task 108. Replies come back through refresh, which switches on msg.what; the 108
 * branch writes temperature, humidity, PM2.5 and CO values into four TextViews with their units.
 * Tapping the select_type layout opens a list dialog over areaNames. The chosen position indexes
 * converageInfos to get the id for a new 108 request, so both lists must keep the same order.
 */
package com.welteza.activity.life;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.ConverageInfo;
import com.welteza.bean.EnvironmentInfo;
import com.welteza.callback.ListDialogListener;
import com.welteza.constants.Constants;
import com.welteza.widget.ListDialogUtil;
import com.welteza.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnvironmentActivity extends BaseActivity {

    @InjectView(id = R.id.carbon_monoxide)
    private TextView carbon_monoxide;

    @InjectView(id = R.id.environment_humidity)
    private TextView humidity;

    @InjectView(id = R.id.environment_pm)
    private TextView pm;

    @InjectView(id = R.id.environment_temperature)
    private TextView temperature;

    @InjectView(id = R.id.select_type)
    private LinearLayout selectCompanyPark;

    @InjectView(id = R.id.title_bus)
    TextView titleTextView;

    /**
     * Holds the area last picked in the dialog; the first load after the 239 reply passes its id
     * straight to setId without storing it here.
     */
    private String id;
    /**
     * Built in the same loop as converageInfos is read, so index N in this list names the entry at
     * index N there.
     */
    private List<String> areaNames;
    /**
     * Keyed by area id and never cleared, so ids from an earlier 239 reply stay, and a repeated id
     * keeps the last name seen.
     */
    private Map<String,String> idNamesMap = new HashMap<String, String>();
    List<ConverageInfo> converageInfos ;
    /**
     * Replaced on every 108 reply; a fresh empty object is set first, so it is non-null even when
     * the reply carries no result object.
     */
    private EnvironmentInfo info;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.environment);
        titleTextView.setVisibility(View.VISIBLE);
        selectCompanyPark.setVisibility(View.VISIBLE);
        // Starts the chain: the 239 reply triggers the first 108 request, so readings appear
        // without any tap.
        requestLoction();

    }
    private void setId(String id){
        // The title is set from the map before the request is queued, so it shows the area name
        // while the reply is pending.
        titleTextView.setText(idNamesMap.get(id));
        getEnvironmentInfo(id);
    }
    /**
     * 获取当前环境信息
     */
    public void getEnvironmentInfo(String id) {
        try {
            // The dialog is shown before the task is queued; if queuing throws, the catch
            // dismisses it so it does not stay on screen.
            ProgressDialogUtil.showMsgDialog(this);
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("devId", id);
            MainService.newTask(new Task(108, map));
        } catch (Exception e) {
            ProgressDialogUtil.dismissDialog();
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.select_type:
                // Before the 239 reply arrives, or when it listed no areas, a tap does nothing.
                if (areaNames==null || areaNames.size() == 0) return;
                ListDialogUtil.showMsgDialog(("选择地点"), areaNames, this, new ListDialogListener() {
                    @Override
                    public void click(int Position) {
                        ListDialogUtil.dismissDialog();
                        // The dialog position indexes converageInfos directly; tapping the third
                        // name uses converageInfos.get(2).
                        id = converageInfos.get(Position).getId();
                        setId(id);

                    }
                });
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        hideTopTitle();
    }

    @Override
    protected void setOnClickListener() {
        selectCompanyPark.setOnClickListener(this);
    }

    @Override
    protected boolean refresh(Message msg) {
        // Messages are handled only when the base refresh accepts them; otherwise false is
        // returned untouched.
        if (super.refresh(msg)) {
            switch (msg.what) {
                //环境信息
                case 108:
                    // A null obj means no reply; the toast depends on Constants.NetworkStatus,
                    // with a network error when offline and a timeout message otherwise.
                    if (msg.obj == null) {
                        if (!Constants.NetworkStatus) {
                            Constants.commonToast(this, R.string.network_error);
                        } else {
                            Constants.commonToast(this, "连接超时");
                        }
                        return true;
                    }
                    info = new EnvironmentInfo();
                    @SuppressWarnings("unchecked")
                    ConnResult<EnvironmentInfo> environmentInfoResult = (ConnResult<EnvironmentInfo>) msg.obj;
                    // Code 0 is success, -4 and -5 go to tokenTimeout with the server message, and
                    // any other code only shows that message.
                    if (environmentInfoResult.getResultCode() == 0) {
                        if (environmentInfoResult.getResultObject() != null) {
                            info = environmentInfoResult.getResultObject();
                            try {

                                // Each value is joined to its unit, so a temperature of 23 shows
                                // as "23℃". Any exception while filling the views shows a failure
                                // toast instead.
                                temperature.setText(info.getTemperature() + "℃");
                                humidity.setText(info.getHumidity() + "%");
                                pm.setText(info.getPm_two_point_five() + "μg/m³");
                                carbon_monoxide.setText(info.getCo_two() + "ppm");
                                Constants.commonToast(this, environmentInfoResult.getMessage());
                            } catch (Exception ignored) {
                                Constants.commonToast(this, "查看失败");
                            }
                        }
                    } else {
                        if ((environmentInfoResult.getResultCode() == -4)
                                || (environmentInfoResult.getResultCode() == -5)) {
                            tokenTimeout(environmentInfoResult.getMessage());
                        } else {
                            Constants.commonToast(this, environmentInfoResult.getMessage());
                        }
                    }
                    break;
                case 239:
                    @SuppressWarnings("unchecked")
                    ConnResult<List<ConverageInfo>> connResult = ( ConnResult<List<ConverageInfo>> )msg.obj;
                    //请求成功
                    if(connResult.getResultCode()==0){
                        // Only code 0 is acted on here; other codes are dropped without a message.
                        converageInfos = connResult.getResultObject();
                        if(converageInfos != null && converageInfos.size()>0){
                            // Recreated rather than appended, so a repeated 239 reply replaces the
                            // dialog entries.
                            areaNames = new ArrayList<String>();
                            for (ConverageInfo converageInfo : converageInfos) {
                                areaNames.add(converageInfo.getCoverageArea());
                                idNamesMap.put(converageInfo.getId(),converageInfo.getCoverageArea());
                            }
                            // The first area in the reply is loaded by default.
                            setId(converageInfos.get(0).getId());
                        }
                        else{
                            // With no areas, readings are still requested, with an empty devId.
                            getEnvironmentInfo("");
                        }
                    }
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    private void requestLoction() {
        try {
            ProgressDialogUtil.showMsgDialog(this);
            // Task 239 carries an empty parameter map.
            HashMap<String, Object> map = new HashMap<>();
            MainService.newTask(new Task(239, map));
        } catch (Exception e) {
            ProgressDialogUtil.dismissDialog();
            e.printStackTrace();
        }
    }
}
