/*
 * Login screen. It prefills the account and password from saved preferences, decrypting the stored
 * password with DESEncryption, and logs in at once when the starting intent sets the "login" extra
 * and a password was restored. loginRequset reads the SIM subscriber id and sends task 1 with the
 * account, that id, an MD5 of account and password, and fixed platform and user types. On a
 * successful reply, refresh stores the user, image URL and permission set in WorkApplication. It
 * then saves or clears the remembered password according to the checkbox, reports a changed push
 * client id as task 77, resets the logout flags and opens MainActivity.
 */
package com.welteza.activity.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.UserInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.DESEncryption;
import com.welteza.utils.Md5Utils;
import com.welteza.utils.StringUtil;
import com.welteza.widget.ProgressDialogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @InjectView(id = R.id.login)
    private Button login;

    @InjectView(id = R.id.user_phone)
    private EditText userPhone;
    @InjectView(id = R.id.user_password)
    private EditText userPassword;
    @InjectView(id = R.id.remenber_password)
    private CheckBox remenberPassword;
    @InjectView(id = R.id.forget_password)
    private TextView forgetPassword;
    /**
     * Reset on each request and replaced by the server's object on success.
     */
    private UserInfo userInfo;

    /**
     * phoneNumber and passWord capture the field text at request time; refresh saves these
     * captured values, not the current field text.
     */
    private String phoneNumber = "";
    private String passWord = "";
    /**
     * Mirrors the checkbox: loaded from preferences in onCreate, updated by onCheckedChanged, and
     * read only when a successful reply arrives.
     */
    private boolean rember;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        forgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线.
        userPhone.setText(WorkApplication.mSpUtil.getAccount());
        String spPsd = WorkApplication.mSpUtil.getPsd();
        // If decryption throws, the exception is printed and the password field keeps its current
        // text.
        try {
            userPassword.setText(DESEncryption.decrypt(spPsd, "getpwd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        rember = WorkApplication.mSpUtil.getRemberMe();
        remenberPassword.setChecked(rember);

        boolean isAutoLogin = getIntent().getBooleanExtra("login", false);//是否自动登录
        // isNull is true when the restored password text is not empty, so auto login needs both
        // the intent flag and a restored password.
        boolean isNull = StringUtil.isNotNull(userPassword.getText().toString());
        if (isAutoLogin && isNull) {
            loginRequset();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // These checks run only for a manual tap; the auto-login path in onCreate skips
                // the account check.
                if (StringUtil.isNull(userPhone.getText().toString())) {
                    Constants.commonToast(this, "请输入账号");
                } else if (StringUtil.isNull(userPassword.getText().toString())) {
                    Constants.commonToast(this, "请输入密码");
                } else {
                    loginRequset();
                }
                break;
            case R.id.forget_password:
                openActivity(ForgetPswActivity.class);
                break;
        }
    }

    @Override
    protected void initView() {

    }

    /**
     * 请求服务器登录服务
     */
    private void loginRequset() {
        phoneNumber = userPhone.getText().toString();
        passWord = userPassword.getText().toString();
        userInfo = new UserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginName", phoneNumber);
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) LoginActivity.this
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String IMSI = mTelephonyMgr.getSubscriberId();
            // Without a subscriber id only a toast is shown: no dialog and no request.
            if (IMSI == null || IMSI.length() == 0) {
                Constants.commonToast(this, "请插入手机卡");
            } else {
                map.put("phoneIdentify", IMSI);
                // The password is sent as Md5Utils.md5 of account and password, never as the typed
                // text.
                map.put("password", Md5Utils.md5(phoneNumber, passWord));
                map.put("platformType", 1);
                map.put("userType", 0);
                // The dialog appears only when the task is actually queued; the catch dismisses it
                // if anything in the block throws, including getSubscriberId.
                ProgressDialogUtil.showMsgDialog(this);
                MainService.newTask(new Task(1, map));
            }
        } catch (Exception e) {
            ProgressDialogUtil.dismissDialog();
            e.printStackTrace();
        }
    }

    @Override
    protected void setOnClickListener() {
        login.setOnClickListener(this);
        remenberPassword.setOnCheckedChangeListener(this);
        forgetPassword.setOnClickListener(this);
    }

    @SuppressWarnings({"unchecked", "null"})
    @Override
    protected boolean refresh(Message msg) {
        if (super.refresh(msg)) {
            // Closes the dialog shown by loginRequset for every message the base class lets
            // through.
            ProgressDialogUtil.dismissDialog();
            switch (msg.what) {
                case 1:
                    if (msg.obj == null) {
                        if (!Constants.NetworkStatus) {
                            Constants.commonToast(this, R.string.network_error);
                        } else {
                            Constants.commonToast(this, "连接超时");
                        }
                        return true;
                    }
                    ConnResult<UserInfo> loginResult = (ConnResult<UserInfo>) msg.obj;
                    // 登录成功
                    if (loginResult.getResultCode() == 0) {
                        // Code 0 with a null result object does nothing: no toast and no
                        // navigation.
                        if (loginResult.getResultObject() != null) {
                            userInfo = loginResult.getResultObject();
                            WorkApplication.getInstance().setUserInfo(userInfo);
                            WorkApplication.getInstance().setGlobalImageurl(loginResult.getGlobalImageurl());
                            JSONArray jsonArray = loginResult.getList();
                            SharedPreferences  sp  = getSharedPreferences("bluetooth_data", 0);
                            // Stores the user's Bluetooth string in the "bluetooth_data"
                            // preferences under BLUETOOTH_SIGN_IN; commit writes it before
                            // continuing.
                            sp.edit().putString("BLUETOOTH_SIGN_IN",userInfo.getBluetoothInfos()).commit();
                            //设置用户权限
                            Set<String> powerSet = new HashSet<String>();
                            // Each permission string in the reply's JSON array is added to a set,
                            // so duplicates collapse; an element that cannot be read as a string
                            // is skipped.
                            String[] arr = new String[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    arr[i] = jsonArray.getString(i);
                                    powerSet.add(arr[i]);
                                } catch (Exception ignored) {

                                }
                            }
                            WorkApplication.getInstance().setPowerSet(powerSet);
                            //记住密码
                            if (rember) {
                                WorkApplication.mSpUtil.setAccount(phoneNumber);
                                try {
                                    WorkApplication.mSpUtil.setPsd(DESEncryption.encrypt(passWord, "getpwd"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                WorkApplication.mSpUtil.setRemberMe(rember);
                            } else {
                                WorkApplication.mSpUtil.setAccount(phoneNumber);
                                WorkApplication.mSpUtil.setPsd("");
                                WorkApplication.mSpUtil.setRemberMe(rember);
                            }
                            //记录每次登录的推送CID
                            if (TextUtils.isEmpty(userInfo.getClientId())) {
                                String cid = PushManager.getInstance().getClientid(getApplicationContext());
                                if (!TextUtils.isEmpty(cid)) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("clientId", cid);
                                    MainService.newTask(new Task(77, map));
                                }
                            } else {
                                String cid = PushManager.getInstance().getClientid(getApplicationContext());
                                if (!TextUtils.isEmpty(cid) && !cid.equals(userInfo.getClientId())) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("clientId", cid);
                                    MainService.newTask(new Task(77, map));
                                }
                            }
                            //每次登录把注销标志置空
                            WorkApplication.getInstance().setZxType(null);
                            WorkApplication.getInstance().setLogOut("NO");
                            WorkApplication.mSpUtil.setVCAccount("");

                            openActivity(MainActivity.class);
                            MainService.removeActivity(this);
                        }
                    } else {
                        Constants.commonToast(this, loginResult.getMessage());
                    }
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    //记住密码
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only updates the field; preferences are written after a successful login.
        this.rember = isChecked;
    }
}
