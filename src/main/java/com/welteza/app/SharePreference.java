/*
 * Typed getters and setters over one named private SharedPreferences file, covering login details,
 * logo and ad URLs, search history, push state and a button-click log. Every setter writes through
 * one shared Editor and commits at once. Non-null passwords are stored only as PasswordUtil output
 * under the static salt. Some keys end in a user id, either passed in or read from
 * WorkApplication's current user, which keeps those values apart per account.
 */
package com.welteza.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.utils.PasswordUtil;
import com.welteza.utils.StringUtil;

import java.net.URLEncoder;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Set;

public class SharePreference {
    /**
     * 偏好设置文件
     */
    public final static String preference = "preference";
    private SharedPreferences sp;
    /**
     * 账号存储字段
     */
    private String ACCOUNT = "arg0";
    /**
     * 密码存储字段
     */
    private String PASSWORD = "arg1";
    /**
     * 记住密码存储字段
     */
    private String REMBER_ME = "arg2";
    private String LOGO = "arg3";
    private String ADPICURL = "arg4";
    private String SEARCHCONTENT = "search";  //搜索内容
    private String EMAILACCOUNT = "arg5";  //邮箱账号
    private String EMAILPASSWORD = "EMAILPASSWORD";  //邮箱密码
    private String VCACCOUNT = "arg6";  //视频账号
    /**
     * Single editor reused by every setter; the puts made in one method all land in that method's
     * commit.
     */
    private SharedPreferences.Editor editor;
    /**
     * Mirrors of the last click count and log written by setTouchNum or cleared by
     * statisticalDateEmpty; each call starts again from the stored values, not from these fields.
     */
    private int num = 0; //访问次数
    private String touchStr = "";
    private String TOUCHNUM = "TOUCHNUM";
    private String TOUCH = "TOUCHRECODER";
    /**
     * Per-user keys use the id of the user logged in at the time of each call.
     */
    private String id() {
        return WorkApplication.getInstance().getUserInfo().getId();
    }
    private String CUSTOMPUSH="CUSTOMPUSH";

    public SharePreference(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public  String getVCAccount() {
        return sp.getString(VCACCOUNT, "");
    }

    public  void setVCAccount(String account) {
        editor.putString(VCACCOUNT, account);
        editor.commit();
    }

    /**
     * 是否记住密码
     */
    public  boolean getRemberMe() {
        return sp.getBoolean(REMBER_ME, false);
    }

    /**
     * 保存记住密码设置状态
     *
     * @param remberMe 是或否
     */
    public  void setRemberMe(boolean remberMe) {
        editor.putBoolean(REMBER_ME, remberMe);
        editor.commit();
    }

    public  String getAccount() {
        return sp.getString(ACCOUNT, "");
    }

    public  void setAccount(String account) {
        editor.putString(ACCOUNT, account);
        editor.commit();
    }

    public  String getEmailAccount() {
        return sp.getString(EMAILACCOUNT, "");
    }

    public  void setEmailAccount(String emailAccount) {
        editor.putString(EMAILACCOUNT, emailAccount);
        editor.commit();
    }

    public  String getLogo() {
        return sp.getString(LOGO, "");
    }

    public  void setLogo(String logo) {
        editor.putString(LOGO, logo);
        editor.commit();
    }

    /**
     * Returns the empty string when nothing is stored, skipping decryption; otherwise it decrypts
     * with the same static salt that setPsd used, and a null given to setPsd comes back as the
     * empty string.
     */
    public  String getPsd() {
        String psd = sp.getString(PASSWORD, "");
        if (StringUtil.isNotNull(psd)) {
            psd = PasswordUtil.decrypt(psd, PasswordUtil.getStaticSalt());
        }
        return psd;
    }

    public  void setPsd(String psd) {
        if (psd == null) {
            editor.putString(PASSWORD, "");
        } else {
            editor.putString(PASSWORD, PasswordUtil.encrypt(psd, PasswordUtil.getStaticSalt()));
        }
        editor.commit();
    }

    public  String getEmailPsd(String id) {
        // The key is EMAILPASSWORD followed by the given id, so each id has its own stored
        // password; read with the same id that was passed to setEmailPsd.
        String emailPsd = sp.getString(EMAILPASSWORD + id, "");
        if (StringUtil.isNotNull(emailPsd)) {
            emailPsd = PasswordUtil.decrypt(emailPsd, PasswordUtil.getStaticSalt());
        }
        return emailPsd;
    }

    public  void setEmailPsd(String emailPsd, String id) {
        if (emailPsd == null) {
            editor.putString(EMAILPASSWORD + id, "");
        } else {
            editor.putString(EMAILPASSWORD + id, PasswordUtil.encrypt(emailPsd, PasswordUtil.getStaticSalt()));
        }
        editor.commit();
    }
    //记录功能按钮点击次数
    public void setTouchNum(int buttonName) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String timeStr = formatter.format(curDate);
        // Count and log are read, extended and written back under keys suffixed with the current
        // user id; for example a stored count of 49 becomes 50, and the log gains the button
        // number, an underscore, the timestamp and a comma.
        num = sp.getInt(TOUCHNUM+id(), 0) + 1;
        touchStr = sp.getString(TOUCH+id(), "") +buttonName+"_"+timeStr+ ",";
        editor.putInt(TOUCHNUM+id(), num);
        editor.putString(TOUCH+id(), touchStr);
        editor.commit();
        // Once the count reaches 50, each further click submits the whole log again until
        // statisticalDateEmpty sets the count back to zero.
        if(num>49){  //50条提交
            try {
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
                // The comma-separated log is URL-encoded as UTF-8 before it goes into the task
                // map; any exception here is only printed, and the stored count and log stay in
                // place.
                map.put("appAccessCountsInfos", URLEncoder.encode(touchStr,"utf-8"));
                MainService.newTask(new Task(227, map));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //统计数据上传后清空
    public void statisticalDateEmpty(){
        // Resets both the fields and the stored values for the current user, so the next
        // setTouchNum starts a fresh log at count one.
        num = 0;
        touchStr = "";
        editor.putInt(TOUCHNUM+id(), num);
        editor.putString(TOUCH+id(), touchStr);
        editor.commit();
    }
    //存系统推送状态
    public void saveCustomPushState(int customPush) {
        editor.putInt(CUSTOMPUSH+id(), customPush);
        editor.commit();
    }
      //获取系统推送状态
    public int getCustomPushState(){
        // Returns 0 when this user has never saved a push state.
        return sp.getInt(CUSTOMPUSH+id(), 0);
    }
    public String getAdPicUrl() {
        return sp.getString(ADPICURL, "");
    }

    public void setAdPicUrl(String adPicUrl) {
        editor.putString(ADPICURL, adPicUrl);
        editor.commit();
    }

    public Set<String> getSearchContent() {
        // Returns null, not an empty set, when no search history has been saved.
        return sp.getStringSet(SEARCHCONTENT, null);
    }

    public void setSearchContent(Set<String> content) {
        editor.putStringSet(SEARCHCONTENT, content);
        editor.commit();
    }
}
