/*
 * Turns server JSON response strings into ConnResult wrappers that hold beans for login, banners,
 * parking permits, visitors, commuter buses, activities, news, meetings, shops, orders, repairs,
 * contacts, environment readings and video conferences. Each parser first reads the envelope
 * fields resultCode and msg, and some also read success. Only when that code signals success (0,
 * or 1 in the Bluetooth sign-in parser) does it read the payload under obj. Fields that
 * valueIsEqualsNull reports get a per-field default, and array entries whose text is "null" are
 * skipped. Exceptions are printed and swallowed, so callers can receive a partly filled result.
 * The login parser also stores sorting and icon data in the WorkApplication singleton.
 */
package com.welteza.network;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.welteza.app.WorkApplication;
import com.welteza.bean.ActivityInfo;
import com.welteza.bean.AppAccessCountList;
import com.welteza.bean.AppCustomInfo;
import com.welteza.bean.BannerInfo;
import com.welteza.bean.BluetoothShakeFinalSignInInfo;
import com.welteza.bean.BluetoothShakeSignInInfo;
import com.welteza.bean.BusApplyDetailInfo;
import com.welteza.bean.BusApplytListInfo;
import com.welteza.bean.BusLine;
import com.welteza.bean.BusLineDetailInfo;
import com.welteza.bean.BusList;
import com.welteza.bean.BusListInfo;
import com.welteza.bean.BusStateInfo;
import com.welteza.bean.CheckInListInfo;
import com.welteza.bean.Comment;
import com.welteza.bean.ConferenceRecordInfo;
import com.welteza.bean.ConnResult;
import com.welteza.bean.ConverageInfo;
import com.welteza.bean.Dict;
import com.welteza.bean.EnvironmentInfo;
import com.welteza.bean.GetUserInfo;
import com.welteza.bean.GoodDetailInfo;
import com.welteza.bean.GoodsCommentInfo;
import com.welteza.bean.GoodsInfo;
import com.welteza.bean.GoodsListInfo;
import com.welteza.bean.GoodsSearchFilterInfo;
import com.welteza.bean.GuestDetailInfo;
import com.welteza.bean.GuestListInfo;
import com.welteza.bean.LineDetailInfo;
import com.welteza.bean.MeetingDetailsInfo;
import com.welteza.bean.MeetingRoomInfo;
import com.welteza.bean.MyRepairDetailsInfo;
import com.welteza.bean.OrderDetailInfo;
import com.welteza.bean.OrderListInfo;
import com.welteza.bean.Org;
import com.welteza.bean.PAHInfo;
import com.welteza.bean.PSDInfo;
import com.welteza.bean.RepairReplyInfo;
import com.welteza.bean.ShopCarInfo;
import com.welteza.bean.ShopInfo;
import com.welteza.bean.SortingWay;
import com.welteza.bean.StationListInfo;
import com.welteza.bean.StoreListInfo;
import com.welteza.bean.UpdateUseInfo;
import com.welteza.bean.UserInfo;
import com.welteza.bean.VersionUpdateInfo;
import com.welteza.bean.VideoConferenceInfo;
import com.welteza.bean.VideoConferenceItem;
import com.welteza.bean.ZxItem;
import com.welteza.bean.ZxType;
import com.welteza.constants.Constants;
import com.welteza.utils.DateUtils;
import com.welteza.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All parsers are static, and none keeps state in this class. valueIsEqualsNull is called without
 * a qualifier and is defined on no other class, so it is inherited from JsonParseUtilBase. Most
 * list parsers attach their list only after the loop ends, so one element that throws drops the
 * whole list while the code and message already set stay in place. Input rejected by
 * StringUtil.isNull makes every parser return null except jsonParseZXList, so callers must check
 * each method's result for null separately.
 */
public class JsonParseUtil extends JsonParseUtilBase {
	static public String Tag="JsonParseUtil";
	// CommonInfo
	static public ConnResult<String> jsonParseCommonInfo(String response) {
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<String> resultInfo = null;
		try {
			// The wrapper is created before the text is parsed, so a malformed body still returns
			// a non-null object instead of the null returned for rejected input.
			resultInfo = new ConnResult<String>();
			JSONObject obj = new JSONObject(response);
			 // getBoolean throws if success is absent or not boolean-like, and then msg and
			 // resultCode are never read.
			 boolean resultCodeFlag = obj.getBoolean("success");
			resultInfo.setResultCodeFlag(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			resultInfo.setResultCode(obj.getInt("resultCode"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	
	/**
	 * 根据服务器返回content 的String 解析成为一个 用户实体类
	 * @param response 服务器返回的json
	 */
	static public ConnResult<UserInfo> jsonParseUserInfo(String response) {
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<UserInfo> resultInfo = null;
		try {
			resultInfo = new ConnResult<UserInfo>();
			JSONObject obj = new JSONObject(response);
			 boolean resultCodeFlag = obj.getBoolean("success");
			resultInfo.setResultCodeFlag(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			resultInfo.setResultCode(obj.getInt("resultCode"));
			if(resultCodeFlag){
				// getJSONObject throws when obj is missing or not an object, which ends the parse
				// with the flag, message and code already set and no UserInfo attached.
				JSONObject result = obj.getJSONObject("obj");
				resultInfo.setGlobalImageurl(result.getString("imageurl"));//全局图片地址
				/**
				 * 权限编码范围
				 */
				resultInfo.setList(result.getJSONArray("powerList"));
				
				SortingWay sortingWay = new SortingWay();
				List<AppCustomInfo> appCustomList = new ArrayList<AppCustomInfo>();
				// Each element that is not a JSON null becomes one AppCustomInfo. A reported label
				// becomes the empty string, and a reported app_code, sort or user_id becomes 0.
				if(result.has("appCustomList")){
					JSONArray appCustomListArr = result.getJSONArray("appCustomList");
					for (int i = 0; i < appCustomListArr.length(); i++) {
						if(arrayContainsNull(appCustomListArr.getString(i))==false){
							JSONObject appCustomInfoObject = appCustomListArr.getJSONObject(i);
							AppCustomInfo appCustomInfo = new AppCustomInfo();
							appCustomInfo.setLabel(valueIsEqualsNull(appCustomInfoObject, "label")?"":appCustomInfoObject.getString("label"));
							appCustomInfo.setApp_code(valueIsEqualsNull(appCustomInfoObject, "app_code")?0:appCustomInfoObject.getInt("app_code"));
							appCustomInfo.setSort(valueIsEqualsNull(appCustomInfoObject, "sort")?0:appCustomInfoObject.getInt("sort"));
							appCustomInfo.setUser_id(valueIsEqualsNull(appCustomInfoObject, "user_id")?0:appCustomInfoObject.getInt("user_id"));
							appCustomList.add(appCustomInfo);
						}
					}
					sortingWay.setList(appCustomList);
				}
				// Usage counts follow the same pattern: a reported name is empty, appCode and
				// counts fall back to 0, and the list becomes the SortingWay's second list through
				// setLista.
				List<AppAccessCountList> appAccessCountList = new ArrayList<AppAccessCountList>();
				if(result.has("appAccessCountList")){
					JSONArray appAccessCountListArr = result.getJSONArray("appAccessCountList");
					for (int i = 0; i < appAccessCountListArr.length(); i++) {
						if(arrayContainsNull(appAccessCountListArr.getString(i))==false){
							JSONObject appAccessObj = appAccessCountListArr.getJSONObject(i);
							AppAccessCountList appAccess = new AppAccessCountList();
							appAccess.setName(valueIsEqualsNull(appAccessObj, "name")?"":appAccessObj.getString("name"));
							appAccess.setAppCode(valueIsEqualsNull(appAccessObj, "appCode")?0:appAccessObj.getInt("appCode"));
							appAccess.setCounts(valueIsEqualsNull(appAccessObj, "counts")?0:appAccessObj.getInt("counts"));
							appAccessCountList.add(appAccess);
						}
					}
					sortingWay.setLista(appAccessCountList);
				}
				
				// The SortingWay is published to the application singleton before the derived code
				// lists are computed from it, so other screens read this same instance.
				WorkApplication.getInstance().setSortingWay(sortingWay);
				
				
				//对应图标显示数量
				List<Integer> appCodeList =new ArrayList<Integer>();
				List<Integer> AccessList =new ArrayList<Integer>();
				List<AppCustomInfo> customList =sortingWay.getList();
				// Keeps only app codes from 2 up to Constants.CONTENT.length inclusive. With a
				// CONTENT length of 10, codes 2 and 10 pass, while 0, 1 and 11 are dropped.
				for(int i=0;i<customList.size();i++){
					if(customList.get(i).getApp_code()<=Constants.CONTENT.length && customList.get(i).getApp_code()>=2){
						appCodeList.add(customList.get(i).getApp_code());
					}
				}
				// Walks each kept code against the entries after it and removes a later entry
				// whenever the pair compares equal with ==. This pass runs before the list is
				// stored in WorkApplication as the app code list.
				for(int m=0;m<appCodeList.size();m++){
					for(int n=m+1; n<appCodeList.size(); n++){
						if(appCodeList.get(m) == appCodeList.get(n)){
							appCodeList.remove(n);
						}
					}
				}
				WorkApplication.getInstance().setAppCodeList(appCodeList);
				
				// The access-count codes go through the same range filter and the same removal
				// pass as the custom list. The result is stored separately as the access code
				// list.
				List<AppAccessCountList> AppAccessCountList =sortingWay.getLista();
				for(int i=0;i<AppAccessCountList.size();i++){
					if(AppAccessCountList.get(i).getAppCode()<=Constants.CONTENT.length && AppAccessCountList.get(i).getAppCode()>=2){
						AccessList.add(AppAccessCountList.get(i).getAppCode());
					}
				}
				for(int m=0;m<AccessList.size();m++){
					for(int n=m+1; n<AccessList.size(); n++){
						if(AccessList.get(m) == AccessList.get(n)){
							AccessList.remove(n);
						}
					}
				}
				WorkApplication.getInstance().setAppAccessCodeList(AccessList);
				//end
				
				List<BluetoothShakeSignInInfo> bluetoothShakeSignInInfos = new ArrayList<BluetoothShakeSignInInfo>();
				String blueteethstr = "";
				// For each Bluetooth entry, describetion and position fall back to empty text, and
				// minor and type fall back to 0.
				if(result.has("blueteethInfos")){
					JSONArray  blueteethStrArr= result.getJSONArray("blueteethInfos");
					for (int i = 0; i < blueteethStrArr.length(); i++) {
						if(arrayContainsNull(blueteethStrArr.getString(i))==false){
							JSONObject blueteethObject = blueteethStrArr.getJSONObject(i);
							BluetoothShakeSignInInfo bluetoothShakeSignInInfo = new BluetoothShakeSignInInfo();
							bluetoothShakeSignInInfo.setDescribetion(valueIsEqualsNull(blueteethObject, "describetion")?"":blueteethObject.getString("describetion"));
							bluetoothShakeSignInInfo.setMinor(valueIsEqualsNull(blueteethObject, "minor")?0:blueteethObject.getInt("minor"));
							bluetoothShakeSignInInfo.setType(valueIsEqualsNull(blueteethObject, "type")?0:blueteethObject.getInt("type"));
							bluetoothShakeSignInInfo.setPosition(valueIsEqualsNull(blueteethObject, "position")?"":blueteethObject.getString("position"));
							bluetoothShakeSignInInfos.add(bluetoothShakeSignInInfo);
						}
					}
				}	
				// Joins the minor values with commas and no spaces. Minors 3, 7 and 12 give
				// "3,7,12", and no entries leave the empty string set above.
				for (int i = 0; i < bluetoothShakeSignInInfos.size(); i++) {
					if(i==0){
						blueteethstr = bluetoothShakeSignInInfos.get(i).getMinor()+"";
					}else{
						blueteethstr+=","+bluetoothShakeSignInInfos.get(i).getMinor();
					}
				}
				// When the user key is absent, this UserInfo is still attached but none of its
				// setters are called, so even the Bluetooth string is not stored.
				UserInfo info = new UserInfo();
				// All user fields come from this nested object; top-level keys of obj are not
				// consulted for them.
				if(result.has("user")){
					JSONObject resultObj = result.getJSONObject("user");
					
					info.setBluetoothInfos(blueteethstr==null?"":blueteethstr);//蓝牙信息
					// Every user field falls back to the empty string except sex and state, which
					// fall back to 0. Ids such as id, orgId and roleId are kept as strings, and
					// getString also converts numbers the server sends into text.
					info.setTokenId(valueIsEqualsNull(resultObj, "token")?"":resultObj.getString("token"));
					info.setId(valueIsEqualsNull(resultObj, "id") ? "" : resultObj.getString("id"));
					info.setLogoUrL(valueIsEqualsNull(resultObj, "headimgId") ? "" : resultObj.getString("headimgId"));
					info.setLoginName(valueIsEqualsNull(resultObj, "loginname") ? "" : resultObj.getString("loginname"));
					info.setUserName(valueIsEqualsNull(resultObj, "realname") ? "" : resultObj.getString("realname"));
					info.setNickName(valueIsEqualsNull(resultObj, "nickname") ? "" : resultObj.getString("nickname"));
					info.setOrgId(valueIsEqualsNull(resultObj, "orgId") ? "" : resultObj.getString("orgId"));
					info.setCreateDatetime(valueIsEqualsNull(resultObj, "createtime") ? "" : resultObj.getString("createtime"));
					info.setUserType(valueIsEqualsNull(resultObj, "userType") ? "" : resultObj.getString("userType"));
					info.setPhone(valueIsEqualsNull(resultObj, "phone") ? "" : resultObj.getString("phone"));
					info.setSex(valueIsEqualsNull(resultObj, "sex") ? 0 : resultObj.getInt("sex"));
					info.setState(valueIsEqualsNull(resultObj, "state") ? 0 : resultObj.getInt("state"));
					info.setEmail(valueIsEqualsNull(resultObj, "email") ? "" : resultObj.getString("email"));
					info.setLastLoginTime(valueIsEqualsNull(resultObj, "lastLoginTime") ? "" : resultObj.getString("lastLoginTime"));
					info.setPost(valueIsEqualsNull(resultObj, "post") ? "" : resultObj.getString("post"));
					info.setRoleId(valueIsEqualsNull(resultObj, "roleId") ? "" : resultObj.getString("roleId"));
					info.setCompanyId(valueIsEqualsNull(resultObj, "companyOrgId") ? "" : resultObj.getString("companyOrgId"));
					info.setCompanyName(valueIsEqualsNull(resultObj, "companyName") ? "" : resultObj.getString("companyName"));
					info.setFirstOrgName(valueIsEqualsNull(resultObj, "firstOrgName") ? "" : resultObj.getString("firstOrgName"));
					info.setSecondOrgName(valueIsEqualsNull(resultObj, "secondOrgName") ? "" : resultObj.getString("secondOrgName"));
					info.setClientId(valueIsEqualsNull(resultObj, "clientId")?"":resultObj.getString("clientId"));//clientid
				}
				resultInfo.setResultObject(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}

	//HomeBanner
	static public ConnResult<List<BannerInfo>> jsonParseHomeBanner(String response) {
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<List<BannerInfo>> resultInfo = null;
		try {
			resultInfo = new ConnResult<List<BannerInfo>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			// Any non-zero code leaves the result object unset, while the code and message are
			// still there for the caller to show.
			if (resultCodeFlag == 0) {
				JSONArray result = obj.getJSONArray("obj");
				List<BannerInfo> list = new ArrayList<BannerInfo>();
				for (int i = 0; i < result.length(); i++) {
					if(arrayContainsNull(result.getString(i))==false)
					{
						JSONObject object = result.getJSONObject(i);
						BannerInfo info = new BannerInfo();
						info.setTitle(valueIsEqualsNull(object, "title") ? "": object.getString("title"));
						info.setId(valueIsEqualsNull(object, "id") ? "": object.getString("id"));
						info.setAdCategoryId(valueIsEqualsNull(object,"adCategoryId") ? "" : object.getString("adCategoryId"));
						info.setImgPath(valueIsEqualsNull(object, "img") ? "" : object.getString("img"));
						info.setObjId(valueIsEqualsNull(object, "objId") ? "": object.getString("objId"));
						info.setObjType(valueIsEqualsNull(object, "objType") ? "": object.getString("objType"));
						info.setState(valueIsEqualsNull(object, "state") ? "": object.getString("state"));
						// foreign_id is the only numeric field. getInt also accepts numeric text,
						// but any other text throws and ends the parse without a banner list.
						info.setForeignId(valueIsEqualsNull(object, "foreign_id") ? 0: object.getInt("foreign_id"));
						list.add(info);
					}
				}
				resultInfo.setResultObject(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}

	//carvalib_date
	static public ConnResult<String> jsonParseCarvaildDate(String response) {
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<String> resultInfo = null;
		try {
			resultInfo = new ConnResult<String>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				resultInfo.setResultObject(valueIsEqualsNull(obj, "obj") ? "": obj.getString("obj"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}

	//carRegisterlist
	static public ConnResult<List<PAHInfo>> jsonParseCarRegisterList(String response) {
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<List<PAHInfo>> resultInfo = null;
		try {
			resultInfo = new ConnResult<List<PAHInfo>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				// getJSONArray throws when obj is not an array, which leaves the code and message
				// set but no list.
				JSONArray result = obj.getJSONArray("obj");

				List<PAHInfo> list = new ArrayList<PAHInfo>();
				for (int i = 0; i < result.length(); i++) {
					if(arrayContainsNull(result.getString(i))==false)
					{
						JSONObject object;
						try {
							object = result.getJSONObject(i);
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						PAHInfo info = new PAHInfo();
						info.setCarNumber(valueIsEqualsNull(object, "car_number") ? ""
								: object.getString("car_number"));
						info.setDate(valueIsEqualsNull(object, "create_time") ? ""
								: object.getString("create_time"));
						info.setDrivingNumber(valueIsEqualsNull(object,
								"driving_license_num") ? "" : object
								.getString("driving_license_num"));
						info.setCarType(valueIsEqualsNull(object, "car_brand") ? ""
								: object.getString("car_brand"));
						info.setId(valueIsEqualsNull(object, "id") ? "" : object
								.getString("id"));
						// A reported status falls back to 3 here, while the audit list parser
						// below falls back to 0 for the same key.
						info.setStatus(valueIsEqualsNull(object, "status") ? 3 : object.getInt("status"));
						list.add(info);
					}
				}
				resultInfo.setResultObject(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultInfo;
	}

	//carchecklist 停车证审核
	static public ConnResult<List<PAHInfo>> jsonParseCarCheckList(String response) {
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<List<PAHInfo>> resultInfo = null;
		try {
			resultInfo = new ConnResult<List<PAHInfo>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				JSONObject  resultObj = obj.getJSONObject("obj");

				List<PAHInfo> list = new ArrayList<PAHInfo>();
				// pages is read before the list, so the page count stays set even if a later step
				// throws.
				resultInfo.setTotalPage(valueIsEqualsNull(resultObj, "pages")?0:resultObj.getInt("pages"));
				// Without a list key an empty list is attached, not null.
				if(resultObj.has("list")){
					JSONArray result = resultObj.getJSONArray("list");
					for (int i = 0; i < result.length(); i++) {
						if(arrayContainsNull(result.getString(i))==false)
						{
							JSONObject object;
							try {
								object = result.getJSONObject(i);
							} catch (Exception e) {
								e.printStackTrace();
								continue;
							}
							PAHInfo info = new PAHInfo();
							info.setCarNumber(valueIsEqualsNull(object, "car_number") ? ""
									: object.getString("car_number"));
							info.setDate(valueIsEqualsNull(object, "create_time") ? ""
									: object.getString("create_time"));
							info.setDrivingNumber(valueIsEqualsNull(object,
									"driving_license_num") ? "" : object
									.getString("driving_license_num"));
							info.setCarType(valueIsEqualsNull(object, "car_brand") ? ""
									: object.getString("car_brand"));
							info.setId(valueIsEqualsNull(object, "id") ? "" : object
									.getString("id"));
							info.setStatus(valueIsEqualsNull(object, "status") ? 0 : object.getInt("status"));
							list.add(info);
						}
					}
				}

				resultInfo.setResultObject(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultInfo;
	}
	///parking_space_detail
    static public ConnResult<PSDInfo> jsonParkingSpaceDetail(String response){
    	if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<PSDInfo > resultInfo = null;
		try {
			resultInfo = new ConnResult<PSDInfo>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				
				JSONObject result = obj.getJSONObject("obj");
				PSDInfo info = new PSDInfo();
				
				info.setDetailCarNumber(valueIsEqualsNull(result, "car_number")?"":result.getString("car_number"));
				info.setDetailDrivingLicenseNumber(valueIsEqualsNull(result, "driving_license_num")?"":result.getString("driving_license_num"));
				info.setDetailCarType(valueIsEqualsNull(result, "car_brand")?"":result.getString("car_brand"));
				info.setDetailApplyForReson(valueIsEqualsNull(result, "car_colour")?"":result.getString("car_colour"));
				info.setCarPictureUrl(valueIsEqualsNull(result, "car_picture_url")?"":result.getString("car_picture_url"));
				info.setFirstTime(valueIsEqualsNull(result, "first_audit_time")?"":result.getString("first_audit_time"));
				info.setSecTime(valueIsEqualsNull(result, "second_audit_time")?"":result.getString("second_audit_time"));
				info.setSecSuggestion(valueIsEqualsNull(result, "second_suggestiong")?"":result.getString("second_suggestiong"));
				info.setFirstSuggestion(valueIsEqualsNull(result, "first_suggestiong")?"":result.getString("first_suggestiong"));
				info.setDrivingLicenseUrl(valueIsEqualsNull(result, "driving_license_url")?"":result.getString("driving_license_url"));
				info.setStatus(valueIsEqualsNull(result, "status") ? 3 : result.getInt("status"));
				info.setUserName(valueIsEqualsNull(result, "user_name")?"":result.getString("user_name"));
				// Joins the first and second org names with one space. Names A and B give "A B", A
				// with a reported second name gives "A ", and two reported names give a single
				// space.
				info.setOrgInfo((valueIsEqualsNull(result, "firstOrgName")?"":result.getString("firstOrgName"))+" "+(valueIsEqualsNull(result, "secondOrgName")?"":result.getString("secondOrgName")));
				
				resultInfo.setResultObject(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
    }
	//app version update
	static public ConnResult<VersionUpdateInfo> jsonParseVersionUpdate(
			String response) {
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<VersionUpdateInfo> resultInfo = null;
		try {
			resultInfo = new ConnResult<VersionUpdateInfo>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				JSONObject dataObj = obj.getJSONObject("obj");
				VersionUpdateInfo versionInfo = new VersionUpdateInfo();
				versionInfo.setVersionCode(valueIsEqualsNull(dataObj,
						"versionCode") ? -1 : dataObj.getInt("versionCode"));
				versionInfo.setVersionName(valueIsEqualsNull(dataObj,
						"versionNo") ? "" : dataObj.getString("versionNo"));
				versionInfo.setDownloadUrl(valueIsEqualsNull(dataObj,
						"downloadUrl") ? "" : dataObj.getString("downloadUrl"));
				versionInfo.setUploadTime(valueIsEqualsNull(dataObj,
						"uploadTime") ? "" : dataObj.getString("uploadTime"));
				versionInfo
						.setUpdateContent(valueIsEqualsNull(dataObj,
								"updateContent") ? "" : dataObj
								.getString("updateContent"));
				resultInfo.setResultObject(versionInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	//getuserinfo
	static public ConnResult<UserInfo> jsonParseGetUserInfo(String response) {
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<UserInfo> resultInfo = null;
		try {
			resultInfo = new ConnResult<UserInfo>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				JSONObject object = obj.getJSONObject("obj");
				UserInfo info = new UserInfo();
				info.setUserName(valueIsEqualsNull(object, "username") ? "": object.getString("username"));
				info.setNickName(valueIsEqualsNull(object, "nickname") ? "": object.getString("nickname"));
				info.setLoginName(valueIsEqualsNull(object, "loginname") ? "": object.getString("loginname"));
				info.setId(valueIsEqualsNull(object, "id") ? "": object.getString("id"));
				info.setSex(valueIsEqualsNull(object, "sex") ? 0: object.getInt("sex"));
				resultInfo.setResultObject(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	//访客详情
	static public ConnResult<List<GuestDetailInfo>> jsonParseGuestDetail(
			String response) {
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<List<GuestDetailInfo>> resultInfo = null;
		try {
			resultInfo = new ConnResult<List<GuestDetailInfo>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				JSONArray result = obj.getJSONArray("obj");

				List<GuestDetailInfo> list = new ArrayList<GuestDetailInfo>();
				if (result.length() > 0) {
					for (int i = 0; i < result.length(); i++) {
						if(arrayContainsNull(result.getString(i))==false)
						{
							JSONObject object = result.getJSONObject(i);
							GuestDetailInfo info = new GuestDetailInfo();
							info.setCreate_time(valueIsEqualsNull(object,
									"create_time") ? "" : object
									.getString("create_time"));
							info.setRealName(valueIsEqualsNull(object, "realname") ? ""
									: object.getString("realname"));
							info.setName(valueIsEqualsNull(object, "name") ? ""
									: object.getString("name"));
							info.setPhone(valueIsEqualsNull(object, "phone") ? ""
									: object.getString("phone"));
							info.setNum(valueIsEqualsNull(object, "visitor_num") ? ""
									: object.getString("visitor_num"));
							info.setReason(valueIsEqualsNull(object,
									"visitor_reason") ? "" : object
									.getString("visitor_reason"));
							info.setTime(valueIsEqualsNull(object, "start_time") ? ""
									: object.getString("start_time"));
							info.setArrangeTime(valueIsEqualsNull(object,
									"end_time") ? "" : object
									.getString("end_time"));// 安排日期
							info.setSuggestiong_time(valueIsEqualsNull(object,
									"audit_time") ? "" : object
									.getString("audit_time"));
							info.setSecond_suggestiong_time(valueIsEqualsNull(
									object, "second_audit_time") ? ""
									: object.getString("second_audit_time"));
							// status is read as an int with 0 as fallback, while the visitor list
							// parser keeps the same key as a string.
							info.setState(valueIsEqualsNull(object, "status") ? 0
									: object.getInt("status"));
							info.setIs_vip(valueIsEqualsNull(object, "is_vip") ? ""
									: object.getString("is_vip"));
							info.setIs_car(valueIsEqualsNull(object, "is_car") ? ""
									: object.getString("is_car"));
							info.setVisitor_unit(valueIsEqualsNull(object,
									"visitor_unit") ? "" : object
									.getString("visitor_unit"));
							info.setCarNumbers(valueIsEqualsNull(object,
									"carNumbers") ? "" : object
									.getString("carNumbers"));
							info.setSuggestiong(valueIsEqualsNull(object,
									"suggestiong") ? "" : object
									.getString("suggestiong"));
							info.setSecond_suggestiong(valueIsEqualsNull(object,
									"second_suggestiong") ? ""
									: object.getString("second_suggestiong"));
							info.setImage_id(valueIsEqualsNull(object,
									"image_id") ? "" : object
									.getString("image_id"));
							info.setCompanyName(valueIsEqualsNull(object,
									"companyName") ? "" : object
									.getString("companyName"));
							info.setOrg_name(valueIsEqualsNull(object,
									"org_name") ? "" : object
									.getString("org_name"));

							list.add(info);
						}
					}
				}
				resultInfo.setResultObject(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultInfo;
	}
	//我的通勤详情

	
	
	static public ConnResult<BusApplyDetailInfo> jsonParseBusApplyDetail(
			String response) {
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<BusApplyDetailInfo> resultInfo = null;
		try {
			resultInfo = new ConnResult<BusApplyDetailInfo>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				JSONObject object = obj.getJSONObject("obj");
				BusApplyDetailInfo info = new BusApplyDetailInfo();
				info.setRealname(valueIsEqualsNull(object, "realname") ? ""
						: object.getString("realname"));
				info.setBusLineNumber(valueIsEqualsNull(object, "number") ? ""
						: object.getString("number"));
				info.setId(valueIsEqualsNull(object, "id") ? "" : object
						.getString("id"));
				info.setStationName(valueIsEqualsNull(object, "name") ? ""
						: object.getString("name"));
				info.setStationId(valueIsEqualsNull(object, "bus_station_id") ? ""
						: object.getString("bus_station_id"));
				info.setLine_id(valueIsEqualsNull(object, "line_id") ? ""
						: object.getString("line_id"));
				info.setJobNumber(valueIsEqualsNull(object, "employee_number") ? ""
						: object.getString("employee_number"));
				info.setStartStation(valueIsEqualsNull(object, "startStation") ? ""
						: object.getString("startStation"));
				info.setEndStation(valueIsEqualsNull(object, "endStation") ? ""
						: object.getString("endStation"));
				info.setMemo(valueIsEqualsNull(object, "memo") ? ""
						: object.getString("memo"));
				info.setSuggestiong_time(valueIsEqualsNull(object,
						"frist_audit_time") ? "" : object
						.getString("frist_audit_time"));
				info.setSecond_suggestiong_time(valueIsEqualsNull(object,
						"second_audit_time") ? "" : object
						.getString("second_audit_time"));
				info.setSuggestiong(valueIsEqualsNull(object,
						"frist_audit_suggestion") ? "" : object
						.getString("frist_audit_suggestion"));
				info.setSecond_suggestiong(valueIsEqualsNull(object,
						"second_audit_suggestion") ? "" : object
						.getString("second_audit_suggestion"));

				resultInfo.setResultObject(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultInfo;
	}

	//访客列表
	static public ConnResult<List<GuestListInfo>> jsonParseGuestList(
			String response) {
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<List<GuestListInfo>> resultInfo = null;
		try {
			resultInfo = new ConnResult<List<GuestListInfo>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				JSONObject resultObj = obj.getJSONObject("obj");

				List<GuestListInfo> list = new ArrayList<GuestListInfo>();
				resultInfo.setTotalPage(valueIsEqualsNull(resultObj, "pages") ? 0
						: resultObj.getInt("pages"));
				if (resultObj.has("list")) {
					JSONArray result = resultObj.getJSONArray("list");
					for (int i = 0; i < result.length(); i++) {
						if(arrayContainsNull(result.getString(i))==false)
						{
							JSONObject object = result.getJSONObject(i);
							GuestListInfo info = new GuestListInfo();
							info.setDescription(valueIsEqualsNull(object,
									"description") ? "" : object
									.getString("description"));
							info.setName(valueIsEqualsNull(object, "name") ? ""
									: object.getString("name"));
							info.setReason(valueIsEqualsNull(object,
									"visitor_reason") ? "" : object
									.getString("visitor_reason"));
							info.setStatus(valueIsEqualsNull(object, "status") ? ""
									: object.getString("status"));
							info.setId(valueIsEqualsNull(object, "id") ? ""
									: object.getString("id"));
							info.setStartDate(valueIsEqualsNull(object,
									"start_time") ? "" : object
									.getString("start_time"));
							info.setRegTime(valueIsEqualsNull(object,
									"create_time") ? "" : object
									.getString("create_time"));

							list.add(info);
						}
					}
				}
				resultInfo.setResultObject(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultInfo;
	}

	//我的通勤
	static public ConnResult<List<BusApplytListInfo>> jsonParseBusApplyList(
			String response) {
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<List<BusApplytListInfo>> resultInfo = null;
		try {
			resultInfo = new ConnResult<List<BusApplytListInfo>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				JSONObject resultObj = obj.getJSONObject("obj");

				List<BusApplytListInfo> list = new ArrayList<BusApplytListInfo>();
				resultInfo.setTotalPage(valueIsEqualsNull(resultObj, "pages") ? 0
						: resultObj.getInt("pages"));
				if (resultObj.has("list")) {
					JSONArray result = resultObj.getJSONArray("list");

					for (int i = 0; i < result.length(); i++) {
						if(arrayContainsNull(result.getString(i))==false)
						{
							JSONObject object = result.getJSONObject(i);
							BusApplytListInfo info = new BusApplytListInfo();
							info.setStatus(valueIsEqualsNull(object, "status") ? ""
									: object.getString("status"));

							info.setBusLineNumber(valueIsEqualsNull(object, "number") ? ""
									: object.getString("number"));
							info.setLine_id(valueIsEqualsNull(object, "line_id") ? ""
									: object.getString("line_id"));
							info.setId(valueIsEqualsNull(object, "id") ? "" : object
									.getString("id"));
							info.setApplyName(valueIsEqualsNull(object,
									"user_name") ? "" : object
									.getString("user_name"));
							info.setDepartmentName(valueIsEqualsNull(object,
									"org_name") ? "" : object
									.getString("org_name"));
							info.setCompanyName(valueIsEqualsNull(object,
									"companyName") ? "" : object
									.getString("companyName"));
							info.setApplyTime(valueIsEqualsNull(object,
									"apply_time") ? "" : object
									.getString("apply_time"));
							list.add(info);
						}
					}
				}
				resultInfo.setResultObject(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultInfo;
	}

	//活动列表

	static public ConnResult<List<ActivityInfo>> jsonParseActivityList(
			String response) {
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<List<ActivityInfo>> resultInfo = null;
		try {
			resultInfo = new ConnResult<List<ActivityInfo>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				JSONObject resultObj = obj.getJSONObject("obj");
				List<ActivityInfo> list = new ArrayList<ActivityInfo>();
				resultInfo.setTotalPage(valueIsEqualsNull(resultObj, "pages") ? 0 : resultObj.getInt("pages"));
				if (resultObj.has("list")) {
					JSONArray activityList = resultObj.getJSONArray("list");
					for (int i = 0; i < activityList.length(); i++) {
						if(arrayContainsNull(activityList.getString(i))==false)
						{
							JSONObject object = activityList.getJSONObject(i);
							ActivityInfo info = new ActivityInfo();
							info.setPhone(valueIsEqualsNull(object, "phone") ? ""
									: object.getString("phone"));
							info.setAuditResult(valueIsEqualsNull(object,
									"audit_result") ? "" : object
									.getString("audit_result"));
							info.setActivityIntegral(valueIsEqualsNull(object,
									"activity_integral") ? 0 : object
									.getInt("activity_integral"));// 积分
							info.setUpperLimit(valueIsEqualsNull(object,
									"upper_limit") ? 0 : object
									.getInt("upper_limit"));// 人数
							info.setCreaterPhone(valueIsEqualsNull(object,
									"createrPhone") ? "" : object
									.getString("createrPhone"));// 电话
							info.setCreaterHeadimg(valueIsEqualsNull(object,
									"createrHeadimg") ? "" : object
									.getString("createrHeadimg"));// 头像
							info.setCurrentDate(valueIsEqualsNull(object,
									"currentDate") ? 0 : object
									.getLong("currentDate"));
							info.setActivityName(valueIsEqualsNull(object,
									"activity_name") ? "" : object
									.getString("activity_name"));
							info.setCreater(valueIsEqualsNull(object, "creater") ? ""
									: object.getString("creater"));
							info.setImageUrl(valueIsEqualsNull(object,
									"image_id") ? "" : object
									.getString("image_id"));
							// A reported id falls back to -1. The timestamps end_time,
							// create_time, start_time, registration_deadline and currentDate are
							// read as longs and fall back to 0.
							info.setId(valueIsEqualsNull(object, "id") ? -1
									: object.getInt("id"));
							info.setEndTime(valueIsEqualsNull(object, "end_time") ? 0
									: object.getLong("end_time"));
							info.setAddress(valueIsEqualsNull(object, "address") ? ""
									: object.getString("address"));
							info.setCreateTime(valueIsEqualsNull(object,
									"create_time") ? 0 : object
									.getLong("create_time"));
							info.setStartTime(valueIsEqualsNull(object,
									"start_time") ? 0 : object
									.getLong("start_time"));
							info.setActivityContent(valueIsEqualsNull(object,
									"activity_content") ? "" : object
									.getString("activity_content"));
							info.setLinkman(valueIsEqualsNull(object, "linkman") ? ""
									: object.getString("linkman"));
							info.setRegistrationDeadline(valueIsEqualsNull(
									object, "registration_deadline") ? 0
									: object.getLong("registration_deadline"));
							info.setApplySum(valueIsEqualsNull(object,
									"applySum") ? 0 : object.getInt("applySum"));
							info.setQq(valueIsEqualsNull(object, "qq") ? ""
									: object.getString("qq"));

							list.add(info);
						}
					}
				}
				// This block runs only when at least one activity was parsed, so count has at
				// least one slot and j stays a valid index into the list.
				if(!list.isEmpty()){
					int[] count = new int[list.size()];
					// Device time in milliseconds, taken once so every entry is compared against
					// the same instant.
					long currentDate = new Date().getTime();
					for (int i = 0; i < list.size(); i++) {
						count[i] = list.get(i).getApplySum();
					}
					int max=0;
					int j=0;
					// Because the comparison is <=, ties go to the later entry. applySum values 4,
					// 7, 7 pick index 2, and if every value is 0 the last entry is picked.
					for (int i = 0; i < count.length; i++) {
						if(max<=count[i]){
							max=count[i];
							j=i;
						}
					}
					list.get(j).setState(2);
					// Expired entries are marked after the top entry, so a top entry that has also
					// ended ends with state 3, not 2.
					for (int i = 0; i < list.size(); i++) {
						if(list.get(i).getEndTime()<=currentDate){
							list.get(i).setState(3);
						}
					}
					}

				resultInfo.setResultObject(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultInfo;
	}
	//活动详情

	
	static public ConnResult<ActivityInfo> jsonParseActivityDetail(String response) {
		ConnResult<ActivityInfo> resultInfo = new ConnResult<ActivityInfo>();
		if (StringUtil.isNull(response)) {
			return null;
		}
		
		try {
			resultInfo = new ConnResult<ActivityInfo>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				JSONObject activityObj = obj.getJSONObject("obj");
				
				ActivityInfo info = new ActivityInfo();
				info.setCompanyName(valueIsEqualsNull(activityObj,"companyName")?"未获取到信息":activityObj.getString("companyName"));
				info.setFirsrOrgName(valueIsEqualsNull(activityObj,"firstOrgName")?"未获取到信息":activityObj.getString("firstOrgName"));
				info.setPhone(valueIsEqualsNull(activityObj,"phone")?"":activityObj.getString("phone"));
				info.setNewsLikes(valueIsEqualsNull(activityObj,"activityLikesId")?0:activityObj.getInt("activityLikesId"));
				info.setLikesNum(valueIsEqualsNull(activityObj,"likesNum")?0:activityObj.getInt("likesNum"));
				info.setSuggestiong_time(valueIsEqualsNull(activityObj, "audit_time") ? "": activityObj.getString("audit_time"));
				info.setSuggestiong(valueIsEqualsNull(activityObj, "audit_opinion") ? "": activityObj.getString("audit_opinion"));
				info.setActivityIntegral(valueIsEqualsNull(activityObj, "activity_integral") ? 0: activityObj.getInt("activity_integral"));// 积分
				info.setUpperLimit(valueIsEqualsNull(activityObj, "upper_limit") ? 0: activityObj.getInt("upper_limit"));// 人数
				info.setCreaterPhone(valueIsEqualsNull(activityObj, "createrPhone") ? "": activityObj.getString("createrPhone"));// 电话
				info.setCreaterHeadimg(valueIsEqualsNull(activityObj, "createrHeadimg") ? "": activityObj.getString("createrHeadimg"));// 头像
				info.setActivityName(valueIsEqualsNull(activityObj, "activity_name") ? "": activityObj.getString("activity_name"));
				info.setCreater(valueIsEqualsNull(activityObj, "creater") ? "": activityObj.getString("creater"));
				info.setImageUrl(valueIsEqualsNull(activityObj, "image_id") ? "": activityObj.getString("image_id"));
				info.setShare_url(valueIsEqualsNull(activityObj, "share_url") ? "": activityObj.getString("share_url"));
				info.setId(valueIsEqualsNull(activityObj, "id") ? -1: activityObj.getInt("id"));
				info.setEndTime(valueIsEqualsNull(activityObj, "end_time") ? 0: activityObj.getLong("end_time"));
				info.setAddress(valueIsEqualsNull(activityObj, "address") ? "": activityObj.getString("address"));
				info.setCreateTime(valueIsEqualsNull(activityObj, "create_time") ? 0: activityObj.getLong("create_time"));
				info.setStartTime(valueIsEqualsNull(activityObj, "start_time") ? 0: activityObj.getLong("start_time"));
				String activityContent = valueIsEqualsNull(activityObj,"activity_content") ?"":activityObj.getString("activity_content");
				// Adds an inline style to every img tag, so each image takes the full width of its
				// container when the content is shown as HTML. For example, "<img src=x>" becomes
				// "<img style='width:100%' src=x>".
				String temp = activityContent.replace("<img", "<img style='width:100%'");
				info.setActivityContent(temp);
				info.setLinkman(valueIsEqualsNull(activityObj, "linkman") ? "": activityObj.getString("linkman"));
				info.setRegistrationDeadline(valueIsEqualsNull(activityObj,"registration_deadline") ? 0: activityObj.getLong("registration_deadline"));
				info.setCurrentDate(valueIsEqualsNull(activityObj,"currentDate") ? 0: activityObj.getLong("currentDate"));
				info.setApplySum(valueIsEqualsNull(activityObj,"applySum") ? 0: activityObj.getInt("applySum"));
				info.setQq(valueIsEqualsNull(activityObj, "qq") ? "" : activityObj.getString("qq"));


				// The list stays null when the key is absent, and an empty list is turned into
				// null further down, so the bean never holds an empty applicant list.
				List<UserInfo> activityApplicantsList = null;
				if (activityObj.has("activityApplicantsList")) {
					activityApplicantsList = new ArrayList<UserInfo>();
					JSONArray array = activityObj.getJSONArray("activityApplicantsList");
					for (int i = 0; i < array.length(); i++) {
						// Both the element's text form and isNull are checked before the element
						// is read as an object.
						if (!arrayContainsNull(array.getString(i))
								&& !array.isNull(i)) {
							JSONObject udserObject = array.getJSONObject(i);
							UserInfo user = new UserInfo();
							// Applicant fields fall back to fixed placeholder values: a
							// placeholder text for company and org, fixed names for nickname and
							// user name, and "0000" for employee number and phone.
							user.setCompanyName(valueIsEqualsNull(udserObject,"companyName")?"未获取到信息":udserObject.getString("companyName"));
							user.setFirstOrgName(valueIsEqualsNull(udserObject,"firstOrgName")?"未获取到信息":udserObject.getString("firstOrgName"));
							user.setNickName(valueIsEqualsNull(udserObject,
									"nick_name") ? "小王" : udserObject
									.getString("nick_name"));// 取昵称
							user.setUserName(valueIsEqualsNull(udserObject,
									"user_name") ? "管理员" : udserObject
									.getString("user_name"));
							user.setEmployNum(valueIsEqualsNull(udserObject,
									"employee_number") ? "0000" : udserObject
									.getString("employee_number"));// 工号
							user.setPhone(valueIsEqualsNull(udserObject, "phone") ? "0000"
									: udserObject.getString("phone"));
							user.setLogoUrL(valueIsEqualsNull(udserObject,
									"headimg_id") ? "" : udserObject
									.getString("headimg_id"));
							activityApplicantsList.add(user);
						}
					}
				}
				// The activity counts as collected only when activityCollect is present, not
				// reported by valueIsEqualsNull, and not the empty string. Any other value, such
				// as an object or a number, counts as collected.
				if (activityObj.has("activityCollect")&& !valueIsEqualsNull(activityObj,"activityCollect")) {
					Object obb = activityObj.get("activityCollect");
					if(!obb.equals("")){
						info.setCollect(true);
					}else{
						info.setCollect(false);
					}
				}else {
					info.setCollect(false);
				}

				if (activityApplicantsList != null && activityApplicantsList.size() > 0) {
					info.setActivityApplicantsList(activityApplicantsList);
				}else {

					info.setActivityApplicantsList(null);
				}

				resultInfo.setResultObject(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultInfo;
	}

	//zx
	static public ConnResult<List<ZxItem>> jsonParseZXList(String response) {
		// The wrapper is built before the input check, which is why rejected input returns this
		// empty object instead of null as in the other parsers.
		ConnResult<List<ZxItem>> resultInfo = new ConnResult<List<ZxItem>>();
		if (StringUtil.isNull(response)) {
			return resultInfo;
		}
		
		
		try {
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				JSONObject result = obj.getJSONObject("obj");
				List<ZxItem> list = new ArrayList<ZxItem>();
				resultInfo.setTotalPage(valueIsEqualsNull(result, "pages") ? 0: result.getInt("pages"));
	
				if (result.has("list")) {
					JSONArray array = result.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						if(arrayContainsNull(array.getString(i))==false)
						{
							JSONObject zxItemObject = array.getJSONObject(i);
							ZxItem info = new ZxItem();
							info.setId(valueIsEqualsNull(zxItemObject, "id") ? -1: zxItemObject.getInt("id"));
							info.setNewsTypeId(valueIsEqualsNull(zxItemObject,"news_type_id") ? -1: zxItemObject.getInt("news_type_id"));
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							long sendtime=0;
							// send_time is read as a long. A value of 0, or a reported key, leaves
							// the item's send time unset, so the two cases look the same to
							// callers.
							if(!valueIsEqualsNull(zxItemObject, "send_time")){
								sendtime=zxItemObject.getLong("send_time");
							}
	
							if(sendtime!=0){
								String sendtimeStr = sdf.format(new Date(sendtime));
								info.setSendTime(sendtimeStr);
							}

							info.setUserAccount(valueIsEqualsNull(zxItemObject,"user_name")?"":zxItemObject.getString("user_name"));
							info.setAuditingPerson(valueIsEqualsNull(zxItemObject, "auditingPerson")? "": zxItemObject.getString("auditingPerson"));
							info.setTitle(valueIsEqualsNull(zxItemObject, "title") ? "" : zxItemObject.getString("title"));
							info.setContent(valueIsEqualsNull(zxItemObject,"content") ? "" : zxItemObject.getString("content"));
						    info.setReadAccount(valueIsEqualsNull(zxItemObject,"readNum") ? 0: zxItemObject.getInt("readNum"));
							info.setImageId(valueIsEqualsNull(zxItemObject, "image_id") ? ""
									: zxItemObject.getString("image_id"));
							
							long updatetime = 0;
							if(!valueIsEqualsNull(zxItemObject, "update_time")){
								updatetime=zxItemObject.getLong("update_time");
							}
	
							if(updatetime!=0){
								String updatetimeStr = sdf.format(new Date(updatetime));
								info.setUpdateTime(updatetimeStr);
							}
			
							info.setCommentNum(valueIsEqualsNull(zxItemObject,
									"comentNum") ? 0 : zxItemObject
									.getInt("comentNum"));// 评论数				
							String isNew="";
							if(!valueIsEqualsNull(zxItemObject, "read_time")){
								isNew=zxItemObject.getString("read_time");
							}
							// TextUtils.isEmpty is true for both null and "", so the new flag is
							// set both when read_time was reported and when the server sent an
							// empty string.
							if(TextUtils.isEmpty(isNew)){
								info.setNew(true);
							}else{
								info.setNew(false);
							}
							
							list.add(info);
						}
					}
				}
				resultInfo.setResultObject(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultInfo;
	}

	//zxcollectionlist

	static public ConnResult<List<ZxItem>> jsonParseZXCollectionList(
			String response) {
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<List<ZxItem>> resultInfo = null;
		try {
			resultInfo = new ConnResult<List<ZxItem>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				JSONObject result = obj.getJSONObject("obj");
				List<ZxItem> list = new ArrayList<ZxItem>();
				resultInfo.setTotalPage(valueIsEqualsNull(result, "pages") ? 0
						: result.getInt("pages"));
				if (result.has("list")) {
					JSONArray array = result.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						if(arrayContainsNull(array.getString(i))==false)
						{
							JSONObject zxCollectionItemObject = array
									.getJSONObject(i);
							ZxItem info = new ZxItem();
							info.setId(valueIsEqualsNull(zxCollectionItemObject,
									"news_id") ? -1 : zxCollectionItemObject
									.getInt("news_id"));
							info.setTitle(valueIsEqualsNull(zxCollectionItemObject,
									"title") ? "" : zxCollectionItemObject.getString("title"));
							info.setContent(valueIsEqualsNull(zxCollectionItemObject,
									"type_name") ? "" : zxCollectionItemObject
									.getString("type_name"));
							info.setImageId(valueIsEqualsNull(
									zxCollectionItemObject, "image_id") ? ""
									: zxCollectionItemObject.getString("image_id"));
							info.setCommentNum(valueIsEqualsNull(
									zxCollectionItemObject, "commentCount") ? 0
									: zxCollectionItemObject.getInt("commentCount"));
							info.setReadAccount(valueIsEqualsNull(
									zxCollectionItemObject, "readCount") ? 0
									: zxCollectionItemObject.getInt("readCount"));
							info.setCompany(valueIsEqualsNull(
									zxCollectionItemObject, "org_name") ? ""
									: zxCollectionItemObject.getString("org_name"));
							info.setUserAccount(valueIsEqualsNull(
									zxCollectionItemObject, "user_name") ? ""
									: zxCollectionItemObject.getString("user_name"));

							list.add(info);
						}
					}
				}
				resultInfo.setResultObject(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultInfo;
	}

	//考勤记录列表
	static public ConnResult<List<CheckInListInfo>> jsonParseCheckList(
			String response) {
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<List<CheckInListInfo>> resultInfo = null;
		try {
			resultInfo = new ConnResult<List<CheckInListInfo>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				JSONArray result = obj.getJSONArray("obj");

				// sum is shared across iterations, unlike the per-record fields, and that is what
				// makes the month count cumulative.
				int sum = 0;

				List<CheckInListInfo> list = new ArrayList<CheckInListInfo>();
				for (int i = 0; i < result.length(); i++) {
					if(arrayContainsNull(result.getString(i))==false)
					{
						JSONObject object;
						try {
							object = result.getJSONObject(i);
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						CheckInListInfo info = new CheckInListInfo();
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						long sendtime=0;
						if(!valueIsEqualsNull(object, "sign_in_time")){
							sendtime=object.getLong("sign_in_time");
						}
						info.setRemark(valueIsEqualsNull(object, "memo") ? ""
								: object.getString("memo"));
						info.setAddress(valueIsEqualsNull(object, "sign_in_address") ? ""
								: object.getString("sign_in_address"));
						if(sendtime!=0){
							String whole = sdf.format(new Date(sendtime));
							// These are character positions in the fixed pattern: 5 to 10 is MM-dd
							// and 11 to 16 is HH:mm.
							String checkDate = whole.substring(5, 10);
							String time = whole.substring(11, 16);
							info.setCheckDateString(checkDate);
							info.setStartTimeString(time);
							// 获取当前月
							int mMonth;
							Calendar c = Calendar.getInstance();// 创建对象
							// Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 form
							// that the record's MM digits use once parsed. The current month is
							// read in GMT+8.
							c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
							mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
							// With records in months 05, 05 and 04 and a current month of 5, the
							// counts stored on the three records are 1, 2 and 2.
							if (Integer.parseInt(whole.substring(5,
									7)) == mMonth) {
								sum++;
							}
							// Records whose sign_in_time is 0 or reported never reach this line
							// and keep the bean's initial month count, dates and times.
							info.setCurrentMonthNum(sum);
						}

						
						list.add(info);
					}
				}
				resultInfo.setResultObject(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultInfo;
	}

	//会议室资源列表
	static public ConnResult<List<MeetingRoomInfo>> jsonparseGetMeetingRoom(
			String response) {
		ConnResult<List<MeetingRoomInfo>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<MeetingRoomInfo>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if(resultCodeFlag==0){
				JSONObject meetingRooms = obj.getJSONObject("obj");
				List<MeetingRoomInfo> list = new ArrayList<MeetingRoomInfo>();
				resultInfo.setTotalPage(valueIsEqualsNull(meetingRooms, "pages") ? 0
						: meetingRooms.getInt("pages"));
				if (meetingRooms.has("list")) {
					JSONArray array = meetingRooms.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						if(arrayContainsNull(array.getString(i))==false)
						{
							JSONObject meetingObject = array.getJSONObject(i);
							MeetingRoomInfo info = new MeetingRoomInfo();
							info.setState(valueIsEqualsNull(meetingObject,
									"startAndEndtimes") ? "" : meetingObject
									.getString("startAndEndtimes"));
							info.setAddress(valueIsEqualsNull(meetingObject,
									"address") ? "" : meetingObject
									.getString("address"));
							info.setMeetingPic(valueIsEqualsNull(meetingObject,
									"image_id") ? "" : meetingObject
									.getString("image_id"));
							info.setName(valueIsEqualsNull(meetingObject, "name") ? ""
									: meetingObject.getString("name"));
							info.setOrg_name(valueIsEqualsNull(meetingObject,
									"org_name") ? "" : meetingObject
									.getString("org_name"));
							info.setDepNames(valueIsEqualsNull(meetingObject,
									"depNames") ? "" : meetingObject
									.getString("depNames"));
							info.setUser_name(valueIsEqualsNull(meetingObject,
									"user_name") ? "" : meetingObject
									.getString("user_name"));

							info.setPhone(valueIsEqualsNull(meetingObject, "phone") ? ""
									: meetingObject.getString("phone"));
							info.setShort_name(valueIsEqualsNull(meetingObject,
									"short_name") ? "" : meetingObject
									.getString("short_name"));
							info.setIs_air_conditioner(valueIsEqualsNull(
									meetingObject, "is_air_conditioner") ? 0
									: meetingObject
											.getInt("is_air_conditioner"));
							info.setMinor(valueIsEqualsNull(meetingObject, "minor") ? 0
									: meetingObject.getInt("minor"));
							info.setType(valueIsEqualsNull(meetingObject, "type") ? 0
									: meetingObject.getInt("type"));
							info.setIs_big_screen(valueIsEqualsNull(meetingObject,
									"is_big_screen") ? 0 : meetingObject
									.getInt("is_big_screen"));
							info.setIs_demo_board(valueIsEqualsNull(meetingObject,
									"is_demo_board") ? 0 : meetingObject
									.getInt("is_demo_board"));
							info.setZone_id(valueIsEqualsNull(meetingObject,
									"zone_id") ? -1 : meetingObject
									.getInt("zone_id"));
							info.setIs_microphone(valueIsEqualsNull(meetingObject,
									"is_microphone") ? 0 : meetingObject
									.getInt("is_microphone"));
							info.setIs_projector(valueIsEqualsNull(meetingObject,
									"is_projector") ? 0 : meetingObject
									.getInt("is_projector"));

							info.setId(valueIsEqualsNull(meetingObject, "id") ? 0
									: meetingObject.getInt("id"));
							info.setIsOwnCompany(valueIsEqualsNull(meetingObject, "isOwnCompany") ? 0
									: meetingObject.getInt("isOwnCompany"));

							list.add(info);
						}
					}
				}
				resultInfo.setResultObject(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
		}

	//dict
	static public ConnResult<List<Dict>> jsonparseDict(String response) {
		ConnResult<List<Dict>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<Dict>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if(resultCodeFlag==0){
				JSONArray result = obj.getJSONArray("obj");
				List<Dict> list = new ArrayList<Dict>();
				if (result.length() > 0) {
					for (int i = 0; i < result.length(); i++) {
						if(arrayContainsNull(result.getString(i))==false)
						{
							JSONObject object = result.getJSONObject(i);
							Dict info = new Dict();
							info.setId(valueIsEqualsNull(object, "id") ? 0
									: object.getInt("id"));
							info.setValue(valueIsEqualsNull(object, "value") ? 0
									: object.getInt("value"));
							info.setIbms_visitor_reason_id(valueIsEqualsNull(
									object, "ibms_visitor_reason_id") ? 0
									: object.getInt("ibms_visitor_reason_id"));
							info.setLabel(valueIsEqualsNull(object, "label") ? ""
									: object.getString("label"));
							info.setDescription(valueIsEqualsNull(object,
									"description") ? "" : object
									.getString("description"));
							info.setType(valueIsEqualsNull(object, "type") ? ""
									: object.getString("type"));
							info.setSort(valueIsEqualsNull(object, "sort") ? 0
									: object.getInt("sort"));

							list.add(info);
						}
					}
				}
				resultInfo.setResultObject(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
		}
	//会议记录列表
	static public ConnResult<List<ConferenceRecordInfo>> jsonParseMeetingConferenceList(String response){
		if (StringUtil.isNull(response)) {
			return null;
		}
		ConnResult<List<ConferenceRecordInfo>> resultInfo = null;
		try {
			resultInfo = new ConnResult<List<ConferenceRecordInfo>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				JSONObject result = obj.getJSONObject("obj");

				List<ConferenceRecordInfo> list = new ArrayList<ConferenceRecordInfo>();
				resultInfo.setTotalPage(valueIsEqualsNull(result, "pages") ? 0
						: result.getInt("pages"));
				if (result.has("list")) {
					JSONArray zxtypetArray = result.getJSONArray("list");
					for (int i = 0; i < zxtypetArray.length(); i++) {
						if(arrayContainsNull(zxtypetArray.getString(i))==false)
						{
							JSONObject conferenceRecordObject = zxtypetArray
									.getJSONObject(i);
							ConferenceRecordInfo info = new ConferenceRecordInfo();
							info.setOrgName(valueIsEqualsNull(conferenceRecordObject,
									"org_name") ? "" : conferenceRecordObject
									.getString("org_name"));
							info.setAddress(valueIsEqualsNull(conferenceRecordObject,
									"address") ? "" : conferenceRecordObject
									.getString("address"));
							info.setName(valueIsEqualsNull(conferenceRecordObject,
									"name") ? "" : conferenceRecordObject
									.getString("name"));
							info.setTheme(valueIsEqualsNull(conferenceRecordObject,
									"meeting_theme") ? "" : conferenceRecordObject
									.getString("meeting_theme"));
							info.setId(valueIsEqualsNull(conferenceRecordObject,
									"id") ? 0 : conferenceRecordObject
									.getInt("id"));
							info.setApplyId(valueIsEqualsNull(conferenceRecordObject,
									"apply_id") ? 0 : conferenceRecordObject
									.getInt("apply_id"));
							info.setStartTime(valueIsEqualsNull(conferenceRecordObject,
									"start_time") ? 0 : conferenceRecordObject
									.getLong("start_time"));
							info.setEndTime(valueIsEqualsNull(conferenceRecordObject,
									"end_time") ? 0 : conferenceRecordObject
									.getLong("end_time"));
							list.add(info);
						}
					}
				}
				resultInfo.setResultObject(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultInfo;
	}
	
	//获取评论列表
	static public ConnResult<List<Comment>> jsonparseCommentList(String response) {
		ConnResult<List<Comment>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<Comment>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if(resultCodeFlag==0){
				JSONObject   result = obj.getJSONObject("obj");
				resultInfo.setTotalPage(valueIsEqualsNull(result, "pages") ? 0
						: result.getInt("pages"));
				List<Comment> list = new ArrayList<Comment>();
				if(result.has("list")){
					JSONArray zxtypetArray = result.getJSONArray("list");
					for (int i = 0; i < zxtypetArray.length(); i++) {
						if(arrayContainsNull(zxtypetArray.getString(i))==false)
						{
							JSONObject jsonObject = zxtypetArray.getJSONObject(i);
							Comment info = new Comment();
							info.setId(valueIsEqualsNull(jsonObject, "id") ? -1 : jsonObject
									.getInt("id"));
							info.setContent(valueIsEqualsNull(jsonObject, "content") ? ""
									: jsonObject.getString("content"));
							info.setUserName(valueIsEqualsNull(jsonObject, "user_name") ? ""
									: jsonObject.getString("user_name"));
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							long sendtime=0;
							if(!valueIsEqualsNull(jsonObject, "send_time")){
								sendtime=jsonObject.getLong("send_time");
							}

							if(sendtime!=0){
								String sendtimeStr = sdf.format(new Date(sendtime));
								info.setSendTime(sendtimeStr);
							}
							
							info.setScore(valueIsEqualsNull(jsonObject, "score") ? 0 : jsonObject
									.getInt("score"));
							info.setUserId(valueIsEqualsNull(jsonObject, "user_id") ? 0 : jsonObject
									.getInt("user_id"));
							list.add(info);
						}
					}

				}
				resultInfo.setResultObject(list);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
		}
	
	//getmeetingdetails
	static public ConnResult<MeetingDetailsInfo> jsonparseGetMeetingDetails(String response) {
		ConnResult<MeetingDetailsInfo> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<MeetingDetailsInfo>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				JSONObject meetingdetails = obj.getJSONObject("obj");
				MeetingDetailsInfo info = new MeetingDetailsInfo();
				info.setApplyPhone(valueIsEqualsNull(meetingdetails,"applyPhone")?"":meetingdetails.getString("applyPhone"));
				info.setMeetingTheme(valueIsEqualsNull(meetingdetails,"meetingTheme")?"":meetingdetails.getString("meetingTheme"));
				info.setMeetingName(valueIsEqualsNull(meetingdetails,"meetingName")?"":meetingdetails.getString("meetingName"));
				info.setContent(valueIsEqualsNull(meetingdetails,"content")?"":meetingdetails.getString("content"));
				info.setAddress(valueIsEqualsNull(meetingdetails, "address")?"":meetingdetails.getString("address"));
				info.setMeetingUsers(valueIsEqualsNull(meetingdetails, "meetingUsersName")?"":meetingdetails.getString("meetingUsersName"));
				info.setOrgName(valueIsEqualsNull(meetingdetails,"orgName")?"":meetingdetails.getString("orgName"));
				info.setApplyName(valueIsEqualsNull(meetingdetails, "applyName")?"":meetingdetails.getString("applyName"));
				info.setStartTime(valueIsEqualsNull(meetingdetails, "startTime")?"":meetingdetails.getString("startTime"));
				info.setEndTime(valueIsEqualsNull(meetingdetails, "endTime")?"":meetingdetails.getString("endTime"));
				info.setCompanyNames(valueIsEqualsNull(meetingdetails,"companyNames")?"":meetingdetails.getString("companyNames"));
				info.setFirstOrgNames(valueIsEqualsNull(meetingdetails, "firstOrgNames")?"":meetingdetails.getString("firstOrgNames"));
				info.setSecondOrgNames(valueIsEqualsNull(meetingdetails,"secondOrgNames")?"":meetingdetails.getString("secondOrgNames"));
				info.setCompanyName(valueIsEqualsNull(meetingdetails,"companyName")?"":meetingdetails.getString("companyName"));
				resultInfo.setResultObject(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
		}
	
	//getbuslist 通勤线路
	static public ConnResult<BusList> jsonParseGetBusList(String response) {
		ConnResult<BusList> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<BusList>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				JSONObject buslistresult = obj.getJSONObject("obj");
				BusList Info=new BusList();
				if(buslistresult.has("busList"))
				{
					JSONObject buslistobj=buslistresult.getJSONObject("busList");
				   	List<BusListInfo> secondList=new ArrayList<BusListInfo>();
				    // The page count comes from the nested busList, not from obj itself.
				    resultInfo.setTotalPage(valueIsEqualsNull(buslistobj, "pages") ? 0
				    		:   buslistobj.getInt("pages"));
					if(buslistobj.has("list"))
					{
						JSONArray second=buslistobj.getJSONArray("list");
						for (int i = 0; i < second.length(); i++) {
							if(arrayContainsNull(second.getString(i))==false)
							{
								JSONObject object = second.getJSONObject(i);
								BusListInfo secondInfo=new BusListInfo();
								secondInfo.setId(valueIsEqualsNull(object, "id") ? ""
										: object.getString("id"));
								secondInfo.setNumber(valueIsEqualsNull(object, "number") ? ""
										: object.getString("number"));
								secondInfo.setStartTime(valueIsEqualsNull(object, "startTime") ? ""
										: object.getString("startTime"));
								secondInfo.setStartStationName(valueIsEqualsNull(object,
										"startStationName") ? ""
										: object.getString("startStationName"));
								secondInfo.setEndStationName(valueIsEqualsNull(object,
										"endStationName") ? "" : object
										.getString("endStationName"));
								secondList.add(secondInfo);
							}
						}
						Info.setBusListInfo(secondList);
					}
				}
				
				if(buslistresult.has("busApply"))
				{
					Object busLineobj=buslistresult.get("busApply");
					// A JSON null under busApply is held as JSONObject.NULL, whose equals returns
					// true for null. This branch therefore runs only for a real value, and
					// getJSONObject throws if that value is not an object.
					if(!busLineobj.equals(null)){
						JSONObject busLineresult=buslistresult.getJSONObject("busApply");
						if(busLineresult!=null){
							BusStateInfo firstInfo=new BusStateInfo();
							firstInfo.setLineId(valueIsEqualsNull(busLineresult, "lineId") ? ""
									: busLineresult.getString("lineId"));
							firstInfo.setStatus(valueIsEqualsNull(busLineresult, "status") ? ""
									: busLineresult.getString("status"));
							Info.setStateInfo(firstInfo);
						}
					}
					
					// For a JSON null the bean gets a state with an empty line id and status, so
					// callers still find a state object.
					if(busLineobj.equals(null)){
							BusStateInfo firstInfo=new BusStateInfo();
							firstInfo.setLineId("");
							firstInfo.setStatus("");
							Info.setStateInfo(firstInfo);
					}
				}
				resultInfo.setResultObject(Info);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
		}

	//getbusdetails
	static public ConnResult<LineDetailInfo> jsonParseGetBusDetails(String response) {
		ConnResult<LineDetailInfo> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<LineDetailInfo>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				JSONObject result = obj.getJSONObject("obj");
				LineDetailInfo Info=new LineDetailInfo();
				if(result.has("busStationList")){
					JSONArray second=result.getJSONArray("busStationList");
					List<StationListInfo> secondList=new ArrayList<StationListInfo>();
					for (int i = 0; i < second.length(); i++) {
						if(arrayContainsNull(second.getString(i))==false)
						{
							JSONObject objSecond=second.getJSONObject(i);
							StationListInfo secondInfo=new StationListInfo();
							secondInfo.setId(valueIsEqualsNull(objSecond, "id") ? ""
									: objSecond.getString("id"));
							secondInfo.setLineId(valueIsEqualsNull(objSecond, "lineId") ? ""
									: objSecond.getString("lineId"));
							secondInfo.setName(valueIsEqualsNull(objSecond, "name") ? ""
									: objSecond.getString("name"));
							secondInfo.setGetonTime(valueIsEqualsNull(objSecond, "getonTime") ? ""
									: objSecond.getString("getonTime"));
							secondInfo.setGetonLocation(valueIsEqualsNull(objSecond, "getonLocation") ? ""
									: objSecond.getString("getonLocation"));
							secondInfo.setGetoffTime(valueIsEqualsNull(objSecond, "getoffTime") ? ""
									: objSecond.getString("getoffTime"));
							secondInfo.setGetoffLocation(valueIsEqualsNull(objSecond,
									"getoffLocation") ? "" : objSecond
									.getString("getoffLocation"));
							secondList.add(secondInfo);
						}
					}
					Info.setStation(secondList);
				}
				if(result.has("busLine"))
				{
					JSONObject busLineresult=result.getJSONObject("busLine");
					BusLineDetailInfo firstInfo=new BusLineDetailInfo();
					firstInfo.setId(valueIsEqualsNull(busLineresult, "id") ? ""
							: busLineresult.getString("id"));
					firstInfo.setNumber(valueIsEqualsNull(busLineresult, "number") ? ""
							: busLineresult.getString("number"));
					firstInfo.setStartTime(valueIsEqualsNull(busLineresult, "startTime") ? ""
							: busLineresult.getString("startTime"));
					firstInfo.setStartStationName(valueIsEqualsNull(busLineresult,
							"startStationName") ? ""
							: busLineresult.getString("startStationName"));
					firstInfo.setEndStationName(valueIsEqualsNull(busLineresult,
							"endStationName") ? "" : busLineresult
							.getString("endStationName"));
					firstInfo.setLicenseTag(valueIsEqualsNull(busLineresult, "licenseTag") ? ""
							: busLineresult.getString("licenseTag"));
					firstInfo.setDriver(valueIsEqualsNull(busLineresult, "driver") ? ""
							: busLineresult.getString("driver"));
					firstInfo.setDriverPhone(valueIsEqualsNull(busLineresult,
							"driverPhone") ? "" : busLineresult
							.getString("driverPhone"));
					firstInfo.setConductor(valueIsEqualsNull(busLineresult,
							"conductor") ? "" : busLineresult
							.getString("conductor"));
					firstInfo.setConductorPhone(valueIsEqualsNull(busLineresult,
							"conductorPhone") ? "" : busLineresult
							.getString("conductorPhone"));
					firstInfo.setSeatsNumber(valueIsEqualsNull(busLineresult,
							"seatsNumber") ? "" : busLineresult
							.getString("seatsNumber"));
					firstInfo.setPassengerNumber(valueIsEqualsNull(busLineresult,
							"passengerNumber") ? "" : busLineresult
							.getString("passengerNumber"));

					Info.setDetail(firstInfo);

				}
				resultInfo.setResultObject(Info);			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resultInfo;
		}
	
	//getshoplist
	static public ConnResult<List<StoreListInfo>> jsonParseGetShopList(String response) {
		ConnResult<List<StoreListInfo>> resultInfo=null;
		
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<StoreListInfo>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				JSONObject resultObj = obj.getJSONObject("obj");
				List<StoreListInfo> list = new ArrayList<StoreListInfo>();
				resultInfo.setTotalPage(valueIsEqualsNull(resultObj, "pages") ? 0:resultObj.getInt("pages"));
				if (resultObj.has("list")) {
					JSONArray listResult = resultObj.getJSONArray("list");
					for (int i = 0; i < listResult.length(); i++) {
						if(arrayContainsNull(listResult.getString(i))==false)
						{
							JSONObject listObj = listResult.getJSONObject(i);
							StoreListInfo Info=new StoreListInfo();
							Info.setShopId(valueIsEqualsNull(listObj, "id") ? ""
									: listObj.getString("id"));
							Info.setName(valueIsEqualsNull(listObj, "name") ? ""
									: listObj.getString("name"));
							Info.setDescrip(valueIsEqualsNull(listObj, "descrip") ? ""
									: listObj.getString("descrip"));
							Info.setBeginTime(valueIsEqualsNull(listObj, "beginTime") ? ""
									: listObj.getString("beginTime"));
							Info.setEndTime(valueIsEqualsNull(listObj, "endTime") ? ""
									: listObj.getString("endTime"));
							Info.setLogo(valueIsEqualsNull(listObj, "logo") ? ""
									: listObj.getString("logo"));
							list.add(Info);
						}
					}
				}
				resultInfo.setResultObject(list);	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	
		}
	
	//getstoregoodslist
	static public ConnResult<List<GoodsInfo>> jsonParseStoreGoods(String response) {
		ConnResult<List<GoodsInfo>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<GoodsInfo>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				JSONObject goodsInfoObj = obj.getJSONObject("obj");
				resultInfo.setTotalPage(valueIsEqualsNull(goodsInfoObj, "pages") ? 0:goodsInfoObj.getInt("pages"));
				if(goodsInfoObj.has("list")){
					JSONArray array = goodsInfoObj.getJSONArray("list");
					List<GoodsInfo> list = new ArrayList<GoodsInfo>();
					for (int i = 0; i < array.length(); i++) {
						if(arrayContainsNull(array.getString(i))==false)
						{
							JSONObject objInfo = array.getJSONObject(i);
							GoodsInfo Info=new GoodsInfo();
							Info.setId(valueIsEqualsNull(objInfo, "id") ? ""
									: objInfo.getString("id"));
							Info.setName(valueIsEqualsNull(objInfo, "name") ? ""
									: objInfo.getString("name"));
							Info.setPrice(valueIsEqualsNull(objInfo, "price") ? ""
									: objInfo.getString("price"));
							Info.setSales(valueIsEqualsNull(objInfo, "sales") ? 0
									: objInfo.getInt("sales"));
							Info.setLogo(valueIsEqualsNull(objInfo, "logo") ? ""
									: objInfo.getString("logo"));
							list.add(Info);
						}
					}
					resultInfo.setResultObject(list);	
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
		}
	//goodssearchfilter
	static public ConnResult<List<GoodsSearchFilterInfo>> jsonParseGoodsSearchFilter(String response){
		ConnResult<List<GoodsSearchFilterInfo>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<GoodsSearchFilterInfo>>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				JSONArray  result= obj.getJSONArray("obj");
			
				List<GoodsSearchFilterInfo> list = new ArrayList<GoodsSearchFilterInfo>();
				if (result.length() > 0) {
					for (int i = 0; i < result.length(); i++) {
						if(arrayContainsNull(result.getString(i))==false)
						{
							JSONObject object = result.getJSONObject(i);
							GoodsSearchFilterInfo Info=new GoodsSearchFilterInfo();
							Info.setId(valueIsEqualsNull(object, "goodsCategoryId") ? ""
									: object.getString("goodsCategoryId"));
							Info.setName(valueIsEqualsNull(object, "goodsCategoryName") ? ""
									: object.getString("goodsCategoryName"));
							list.add(Info);
						}
					}
				}
				resultInfo.setResultObject(list);	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return resultInfo;
	}
	//shopdetails
	static public ConnResult<ShopInfo> jsonParseShopDetails(String response) {
		ConnResult<ShopInfo> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<ShopInfo>();
			
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				JSONObject object = obj.getJSONObject("obj");
				ShopInfo Info=new ShopInfo();
				Info.setBeginTime(valueIsEqualsNull(object, "beginTime") ? ""
						: object.getString("beginTime"));
				
				Info.setEndTime(valueIsEqualsNull(object, "endTime") ? ""
						: object.getString("endTime"));
				Info.setDescrip(valueIsEqualsNull(object, "descrip") ? ""
						: object.getString("descrip"));
				Info.setLogo(valueIsEqualsNull(object, "logo") ? ""
						: object.getString("logo"));
				Info.setAddress(valueIsEqualsNull(object, "address") ? ""
						: object.getString("address"));
				
				
				Info.setName(valueIsEqualsNull(object, "name") ? ""
						: object.getString("name"));
				Info.setPhone(valueIsEqualsNull(object, "phone") ? ""
						: object.getString("phone"));
				Info.setPhone2(valueIsEqualsNull(object, "phone2") ? ""
						: object.getString("phone2"));
				Info.setPhone2(valueIsEqualsNull(object, "phone2") ? ""
						: object.getString("phone2"));
				Info.setBusinessLicensePhoto(valueIsEqualsNull(object, "businessLicensePhoto") ? ""
						: object.getString("businessLicensePhoto"));
				
				resultInfo.setResultObject(Info);	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	

	}
	//getuserinfo
	
	static public Object jsonParseUserinfo(String response) {
		ConnResult<GetUserInfo> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<GetUserInfo>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				JSONObject	 object = obj.getJSONObject("obj");
				GetUserInfo	 Info = new GetUserInfo();
				
				Info.setId(valueIsEqualsNull(object, "id") ? 0 : object.getInt("id"));
				Info.setHeadImageId(valueIsEqualsNull(object, "headimgId") ? "" : object.getString("headimgId"));
				Info.setLoginname(valueIsEqualsNull(object, "loginname") ? "" : object.getString("loginname"));
				Info.setUsername(valueIsEqualsNull(object, "username") ? "" : object.getString("username"));
				Info.setRealname(valueIsEqualsNull(object, "realname") ? "" : object.getString("realname"));
				Info.setOrgId(valueIsEqualsNull(object, "orgId") ? 0 : object.getInt("orgId"));
				Info.setState(valueIsEqualsNull(object, "state") ? 0 : object.getInt("state"));
				Info.setDepartName(valueIsEqualsNull(object, "departName") ? "" : object.getString("departName"));
				Info.setUserType(valueIsEqualsNull(object, "userType") ? 0 : object.getInt("userType"));
				Info.setNickname(valueIsEqualsNull(object, "nickname") ? "" : object.getString("nickname"));
				Info.setPhone(valueIsEqualsNull(object, "phone") ? "" : object.getString("phone"));
				Info.setSex(valueIsEqualsNull(object, "sex") ? 0 : object.getInt("sex"));
				Info.setEmail(valueIsEqualsNull(object, "email") ? "" : object.getString("email"));
				Info.setRoleId(valueIsEqualsNull(object, "roleId") ? 0 : object.getInt("roleId"));
				Info.setCompanyOrgId(valueIsEqualsNull(object, "companyOrgId") ? 0 : object.getInt("companyOrgId"));
				Info.setFirstOrgId(valueIsEqualsNull(object, "firstOrgId") ? 0 : object.getInt("firstOrgId"));
				Info.setSecondOrgId(valueIsEqualsNull(object, "secondOrgId") ? 0 : object.getInt("secondOrgId"));
				Info.setCompanyName(valueIsEqualsNull(object, "companyName") ? "" : object.getString("companyName"));
				Info.setFirstOrgName(valueIsEqualsNull(object, "firstOrgName") ? "" : object.getString("firstOrgName"));
				Info.setSecondOrgName(valueIsEqualsNull(object, "secondOrgName") ? "" : object.getString("secondOrgName"));
				Info.setBirthday(valueIsEqualsNull(object, "birthday") ? "" : object.getString("birthday"));
				resultInfo.setResultObject(Info);	
				}
			}
		 catch (Exception e) {
			e.printStackTrace();
		}
		
		return resultInfo;

	}
	//订单列表
	static public ConnResult<List<OrderListInfo>> jsonParseGetOrderList(
			String response) {
		ConnResult<List<OrderListInfo>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<OrderListInfo>>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			
			if (resultCodeFlag==0) {
				JSONObject result = obj.getJSONObject("obj");
				resultInfo.setTotalPage(valueIsEqualsNull(result, "pages") ? 0
						: result.getInt("pages"));
				if (result.has("list")) {
					JSONArray array = result.getJSONArray("list");
					List<OrderListInfo> orderListInfo = new ArrayList<OrderListInfo>();
					for (int i = 0; i <array.length() ; i++) {

						if(arrayContainsNull(array.getString(i))==false)
						{
							OrderListInfo listInfo = new OrderListInfo();
							JSONArray arrays = array.getJSONArray(i);
							// An empty inner array adds no order at all, so the order list can be
							// shorter than the raw list.
							if (arrays.length() != 0) {
								List<GoodsListInfo> goodsListInfo = new ArrayList<GoodsListInfo>();
								for (int j = 0; j < arrays.length(); j++) {
									if(arrayContainsNull(arrays.getString(j))==false)
									{
										GoodsListInfo Info = new GoodsListInfo();
										JSONObject listObj = arrays.getJSONObject(j);
										Info.setAmount(valueIsEqualsNull(listObj, "amount") ? 0
												: listObj.getInt("amount"));
										Info.setOrderInt(valueIsEqualsNull(listObj, "orderInt") ? "" : listObj.getString("orderInt"));
										Info.setPhone(valueIsEqualsNull(listObj, "phone") ? ""
												: listObj.getString("phone"));
										Info.setMemo(valueIsEqualsNull(listObj, "orderMemo") ? "" : listObj.getString("orderMemo"));
										// start_time is stored as the order time. All times are
										// raw millisecond longs with 0 fallback, and prices are
										// doubles with 0.00 fallback.
										Info.setOrderTime(valueIsEqualsNull(listObj, "start_time") ? 0 : listObj.getLong("start_time"));//订单时间
										Info.setExpectTime(valueIsEqualsNull(listObj, "expectTime") ? 0 : listObj.getLong("expectTime"));//期望时间
										Info.setSendTime(valueIsEqualsNull(listObj, "send_time") ? 0 : listObj.getLong("send_time"));
										Info.setId(valueIsEqualsNull(listObj, "id") ? 0 : listObj.getInt("id"));
										Info.setUnit(valueIsEqualsNull(listObj, "unit") ? "" : listObj.getString("unit"));
										Info.setOrderState(valueIsEqualsNull(listObj, "orderState") ? 0
												: listObj.getInt("orderState"));
										Info.setPrice(valueIsEqualsNull(listObj, "price") ? 0.00 : listObj.getDouble("price"));
										Info.setMarketPrice(valueIsEqualsNull(listObj, "marketPrice") ? 0.00 : listObj.getDouble("marketPrice"));
										Info.setShop_id(valueIsEqualsNull(listObj, "shop_id") ? 0
												: listObj.getInt("shop_id"));
										Info.setGoodsPic(valueIsEqualsNull(listObj, "goodsPic") ? ""
												: listObj.getString("goodsPic"));
										Info.setShopName(valueIsEqualsNull(listObj, "shopName") ? ""
												: listObj.getString("shopName"));
										Info.setGoods_id(valueIsEqualsNull(listObj, "goods_id") ? 0
												: listObj.getInt("goods_id"));
										Info.setOrder_id(valueIsEqualsNull(listObj, "order_id") ? 0
												: listObj.getInt("order_id"));
										Info.setGoodsName(valueIsEqualsNull(listObj, "goodsName") ? ""
												: listObj.getString("goodsName"));
										goodsListInfo.add(Info);
									}
								}
								listInfo.setList(goodsListInfo);
								orderListInfo.add(listInfo);
							}
						}
					}
					resultInfo.setResultObject(orderListInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	//updateinfo
	static public Object jsonparseUpdateInfo(String response) {
		ConnResult<UpdateUseInfo> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<UpdateUseInfo>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));	
			if (resultCodeFlag==0) {
			JSONObject object =	obj.getJSONObject("obj");
				UpdateUseInfo Info=new UpdateUseInfo();
			
				Info.setName(valueIsEqualsNull(object, "username") ? ""
						: object.getString("username"));
				Info.setNickName(valueIsEqualsNull(object, "nickname") ? ""
						: object.getString("nickname"));
				Info.setPhone(valueIsEqualsNull(object, "phone") ? ""
						: object.getString("phone"));
				Info.setSex(valueIsEqualsNull(object, "sex") ? 0
						: object.getInt("sex"));
				Info.setEmail(valueIsEqualsNull(object, "email") ? ""
						: object.getString("email"));
				Info.setCompanyName(valueIsEqualsNull(object, "companyName") ? ""
						: object.getString("companyName"));
				Info.setBirthday(valueIsEqualsNull(object, "birthday") ? ""
						: object.getString("birthday"));
				
				resultInfo.setResultObject(Info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;

	}
	//商品detail
	static public ConnResult<GoodDetailInfo> jsonParseGoodDetail(
			String response) {
		ConnResult<GoodDetailInfo> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<GoodDetailInfo>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				JSONObject object = obj.getJSONObject("obj");
				GoodDetailInfo Info=new GoodDetailInfo();
				try {

					GoodsInfo goodInfo = new GoodsInfo();
					goodInfo.setId(valueIsEqualsNull(object, "id") ? "" : object.getString("id"));
					goodInfo.setName(valueIsEqualsNull(object, "name") ? "" : object.getString("name"));
					goodInfo.setLogo(valueIsEqualsNull(object, "logo") ? "" : object.getString("logo"));
					goodInfo.setPrice(valueIsEqualsNull(object, "price") ? "" : object.getString("price"));
					// market_price and price stay strings here, unlike the order parsers, which
					// read prices as doubles.
					goodInfo.setMarketPrice(valueIsEqualsNull(object,"market_price") ? "" : object.getString("market_price"));
					goodInfo.setStock(valueIsEqualsNull(object, "stock") ? 0: object.getInt("stock"));
					Info.setGoodInfo(goodInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					ShopInfo shopInfo = new ShopInfo();
					shopInfo.setId(valueIsEqualsNull(object, "shop_id") ? "" : object.getString("shop_id"));
					shopInfo.setName(valueIsEqualsNull(object, "shopName") ? "" : object.getString("shopName"));// Name
					shopInfo.setAddress(valueIsEqualsNull(object, "shopAddress") ? "" : object.getString("shopAddress"));// Address
					shopInfo.setLogo(valueIsEqualsNull(object, "shopLogo") ? "" : object.getString("shopLogo"));// Logo
					shopInfo.setPhone(valueIsEqualsNull(object, "phone") ? "" : object.getString("phone"));// Phone
					shopInfo.setPhone2(valueIsEqualsNull(object, "phone2") ? "" : object.getString("phone2"));// Phone2
					Info.setShopInfo(shopInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					List<BannerInfo> list=new ArrayList<BannerInfo>();
					BannerInfo banner1=new BannerInfo();
					BannerInfo banner2=new BannerInfo();
					BannerInfo banner3=new BannerInfo();
					BannerInfo banner4=new BannerInfo();
					BannerInfo banner5=new BannerInfo();
					banner1.setImgPath(valueIsEqualsNull(object, "banner1") ? "" : object.getString("banner1"));//banner1
					banner2.setImgPath(valueIsEqualsNull(object, "banner2") ? "" : object.getString("banner2"));//banner2
					banner3.setImgPath(valueIsEqualsNull(object, "banner3") ? "" : object.getString("banner3"));//banner3
					banner4.setImgPath(valueIsEqualsNull(object, "banner4") ? "" : object.getString("banner4"));//banner4
					banner5.setImgPath(valueIsEqualsNull(object, "banner5") ? "" : object.getString("banner5"));//banner5
					
					// Keeps only banners whose path is not empty, in slot order. Slots 1, 3 and 5
					// filled give a three-item list in that order, and no filled slot gives an
					// empty list.
					if(!banner1.getImgPath().equals("")){
						list.add(banner1);
					}
					if(!banner2.getImgPath().equals("")){
						list.add(banner2);
					}
					if(!banner3.getImgPath().equals("")){
						list.add(banner3);
					}
					if(!banner4.getImgPath().equals("")){
						list.add(banner4);
					}
					if(!banner5.getImgPath().equals("")){
						list.add(banner5);
					}
					
					Info.setBannerList(list);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// score is read as a double with 0.0 fallback and comment_amount as an int with 0;
				// an exception here goes to the outer catch and drops the whole detail.
				Info.setScore(valueIsEqualsNull(object, "score") ? 0.0: object.getDouble("score"));// Score
				Info.setCommentAmount(valueIsEqualsNull(object, "comment_amount") ? 0: object.getInt("comment_amount"));// CommentAmount
				Info.setDetail(valueIsEqualsNull(object, "detail") ? "": object.getString("detail"));// detail
				
				
				resultInfo.setResultObject(Info);
			}
				
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;

	}
	//addcart
	static public ConnResult<String> jsonParseAddCart(String response) {
		ConnResult<String> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<String>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				JSONObject ob=obj.getJSONObject("obj");
				String id=	ob.getString("id");
				resultInfo.setResultObject(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	
	//orderdetail
	static public ConnResult<List<OrderDetailInfo>> jsonParseOrderDetail(
			String response) {
		ConnResult<List<OrderDetailInfo>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<OrderDetailInfo>>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				JSONArray result = obj.getJSONArray("obj");
				List<OrderDetailInfo> list=new ArrayList<OrderDetailInfo>();
				if(result.length()>0)
				{
					for (int i = 0; i < result.length(); i++) {
						if(arrayContainsNull(result.getString(i))==false)
						{
							JSONObject object=result.getJSONObject(i);
							OrderDetailInfo Info=new OrderDetailInfo();
						Info.setAmount(valueIsEqualsNull(object, "amount") ? 0
								: object.getInt("amount"));
						Info.setId(valueIsEqualsNull(object, "id") ? 0
								: object.getInt("id"));
						
						Info.setUnit(valueIsEqualsNull(object, "unit") ? ""
								: object.getString("unit"));
						Info.setOrderState(valueIsEqualsNull(object, "orderState") ? 0
								: object.getInt("orderState"));
						Info.setShop_id(valueIsEqualsNull(object, "shop_id") ? 0
								: object.getInt("shop_id"));
						Info.setPrice(valueIsEqualsNull(object, "price") ? 0.00
								: object.getDouble("price"));
						Info.setMarketPrice(valueIsEqualsNull(object, "marketPrice") ? 0.00
								: object.getDouble("marketPrice"));
						Info.setGoodsPic(valueIsEqualsNull(object, "goodsPic") ? ""
								: object.getString("goodsPic"));
						Info.setGoodsName(valueIsEqualsNull(object, "goodsName") ? ""
								: object.getString("goodsName"));
						Info.setGoods_id(valueIsEqualsNull(object, "goods_id") ? 0
								: object.getInt("goods_id"));
						list.add(Info);
						}
					}
				}
				
				resultInfo.setResultObject(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;

	}
	
	//goodscomment
	static public ConnResult<List<GoodsCommentInfo>> jsonParseGoodsComment(
			String response) {
		ConnResult<List<GoodsCommentInfo>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<GoodsCommentInfo>>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if(resultCodeFlag==0){
				JSONObject result = obj.getJSONObject("obj");
				resultInfo.setTotalPage(valueIsEqualsNull(result, "pages") ? 0
						: result.getInt("pages"));
				if(result.has("list"))
				{
				JSONArray array = result.getJSONArray("list");
				List<GoodsCommentInfo> GoodsCommentInfo=new ArrayList<GoodsCommentInfo>();
				for (int j = 0; j < array.length(); j++) {
					if(arrayContainsNull(array.getString(j))==false)
					{
						GoodsCommentInfo listInfo = new GoodsCommentInfo();
						JSONObject listObj = array.getJSONObject(j);
						
						listInfo.setContent(valueIsEqualsNull(listObj, "content") ? "" : listObj.getString("content"));
						listInfo.setScore(valueIsEqualsNull(listObj, "score") ? 0 : listObj.getInt("score"));
						listInfo.setUserAccount(valueIsEqualsNull(listObj, "userAccount") ? "" : listObj.getString("userAccount"));
						listInfo.setSendTime(valueIsEqualsNull(listObj, "sendTime") ? "" : listObj.getString("sendTime"));
						GoodsCommentInfo.add(listInfo);
					}
				}
				resultInfo.setResultObject(GoodsCommentInfo);
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	
	}
	//repairlist
	static public ConnResult<List<MyRepairDetailsInfo>> jsonParseRepairList(
			String response) {
		ConnResult<List<MyRepairDetailsInfo>> resultInfo=null;
		
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<MyRepairDetailsInfo>>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if(resultCodeFlag==0){
				JSONObject result = obj.getJSONObject("obj");
				resultInfo.setTotalPage(valueIsEqualsNull(result, "pages") ? 0:result
						.getInt("pages"));
				if(result.has("list")){
					JSONArray array = result.getJSONArray("list");
					List<MyRepairDetailsInfo> list=new ArrayList<MyRepairDetailsInfo>();
					for (int i = 0; i <array.length() ; i++) {
						if(arrayContainsNull(array.getString(i))==false)
						{
							MyRepairDetailsInfo Info=new MyRepairDetailsInfo();
							JSONObject object=array.getJSONObject(i);
							Info.setId(valueIsEqualsNull(object, "id") ? ""
									: object.getString("id"));
							Info.setRepairTitle(valueIsEqualsNull(object, "title") ? "" : object.getString("title"));
							Info.setRepairTime(valueIsEqualsNull(object, "createTime") ?"" : object.getString("createTime"));
							//状态
							Info.setAnswerStatus(valueIsEqualsNull(object, "state") ? 0 : object.getInt("state"));
							list.add(Info);
						}
					}
					resultInfo.setResultObject(list);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	
	}
	
	//repairdetails
	static public ConnResult<MyRepairDetailsInfo> jsonParseRepairDetails(
			String response) {
		ConnResult<MyRepairDetailsInfo> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<MyRepairDetailsInfo>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if(resultCodeFlag==0){
				JSONObject object = obj.getJSONObject("obj");
				MyRepairDetailsInfo info=new MyRepairDetailsInfo();
				info.setId(valueIsEqualsNull(object, "id") ? "" : object.getString("id"));
				if(!valueIsEqualsNull(object, "replyType")){
					info.setRepairType(valueIsEqualsNull(object, "replyType")?0:object.getInt("replyType"));
				}else if (!valueIsEqualsNull(object, "type")) {
					info.setRepairType(valueIsEqualsNull(object, "type")?0:object.getInt("type"));
				}
				info.setRepairTitle(valueIsEqualsNull(object, "title")?"":object.getString("title"));//「标题」
				info.setRepairTime(valueIsEqualsNull(object, "createTime") ? "": object.getString("createTime"));

				info.setRepairDetailProblem(valueIsEqualsNull(object, "content") ? "" : object.getString("content"));

				info.setAnswerStatus(valueIsEqualsNull(object, "state") ? 0 : object.getInt("state"));

				info.setContactor(valueIsEqualsNull(object, "contactor") ? "": object.getString("contactor"));

				//contactorPhone
				info.setContactorPhone(valueIsEqualsNull(object, "contactorPhone") ? "": object.getString("contactorPhone"));
				//complainUse
				info.setComplainUse(valueIsEqualsNull(object, "complainUse") ? "": object.getString("complainUse"));
				//complainPhone
				info.setComplainPhone(valueIsEqualsNull(object, "complainPhone") ? "": object.getString("complainPhone"));

				// With pictureOne and pictureThree present the list holds those two in that order.
				// With none present it is empty, not null.
				List<String> list=new ArrayList<String>();
				if(!valueIsEqualsNull(object, "pictureOne")){
					list.add(object.getString("pictureOne"));
				}
				if(!valueIsEqualsNull(object, "pictureTwo")){
					list.add(object.getString("pictureTwo"));
				}
				if(!valueIsEqualsNull(object, "pictureThree")){
					list.add(object.getString("pictureThree"));
				}
				if(!valueIsEqualsNull(object, "pictureFour")){
					list.add(object.getString("pictureFour"));
				}
				if(!valueIsEqualsNull(object, "pictureFive")){
					list.add(object.getString("pictureFive"));
				}
				info.setPhoto(list);
				resultInfo.setResultObject(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	
	}
	//shopcarlist
	static public ConnResult<List<ShopCarInfo>> jsonParseShopCarList(
			String response) {
		ConnResult<List<ShopCarInfo>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<ShopCarInfo>>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if(resultCodeFlag==0){
				JSONArray  result = obj.getJSONArray("obj");
				List<ShopCarInfo>  list=new ArrayList<ShopCarInfo>();
				if(result.length()>0)
				{
					for (int i = 0; i < result.length(); i++) {
						if(arrayContainsNull(result.getString(i))==false)
						{
							JSONObject object=result.getJSONObject(i);
							ShopCarInfo Info=new ShopCarInfo();
							Info.setAmount(valueIsEqualsNull(object, "amount") ? 0: object.getInt("amount"));//数量
							Info.setId(valueIsEqualsNull(object, "id") ? 0: object.getInt("id"));
							Info.setLogo(valueIsEqualsNull(object, "logo") ? "": object.getString("logo"));
							Info.setGoodsId(valueIsEqualsNull(object, "goodsId") ? 0: object.getInt("goodsId"));
							Info.setShopId(valueIsEqualsNull(object, "shopId") ? 0	: object.getInt("shopId"));
							Info.setMartekPrice(valueIsEqualsNull(object, "marketPrice") ? 0.00: object.getDouble("marketPrice"));
							Info.setPrice(valueIsEqualsNull(object, "price") ? 0.00	: object.getDouble("price"));
							Info.setSendTime(valueIsEqualsNull(object, "sendTime") ? 0: object.getLong("sendTime"));//发送时间
							Info.setName(valueIsEqualsNull(object, "name") ? "": object.getString("name"));//商家店
							Info.setGoodsName(valueIsEqualsNull(object, "goodsName") ? "": object.getString("goodsName"));//商品店
							Info.setType(valueIsEqualsNull(object, "type") ? 0: object.getInt("type"));
							Info.setUserAccount(valueIsEqualsNull(object, "userAccount") ? "": object.getString("userAccount"));
							
							list.add(Info);
						}
					}
				}
								
				resultInfo.setResultObject(list);
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	
	//getpicinfo
	
	static public Object jsonParseGetPicinfo(String response) {
		ConnResult<GetUserInfo> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<GetUserInfo>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				JSONObject object = obj.getJSONObject("obj");
				GetUserInfo	 info = new GetUserInfo();
				info.setHeadImageId(valueIsEqualsNull(object, "headimgId") ? "" : object.getString("headimgId"));
				resultInfo.setResultObject(info);	
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	
	//repaircommentdetails
	static public ConnResult<MyRepairDetailsInfo> jsonParseRepairCommentDetails(
			String response) {
		ConnResult<MyRepairDetailsInfo> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<MyRepairDetailsInfo>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if(resultCodeFlag==0){
				MyRepairDetailsInfo myRepairDetailsInfo=new MyRepairDetailsInfo();
				// getJSONArray throws if obj is not an array, and then no MyRepairDetailsInfo is
				// attached.
				JSONArray array = obj.getJSONArray("obj");
				List<RepairReplyInfo> list=new ArrayList<RepairReplyInfo>();
				for (int i = 0; i <array.length() ; i++) {
					if(arrayContainsNull(array.getString(i))==false)
					{
					     JSONObject object=array.getJSONObject(i);
					     RepairReplyInfo info=new RepairReplyInfo();
					     info.setContent(valueIsEqualsNull(object, "content") ? ""
									: object.getString("content"));
					     info.setReplyTime(valueIsEqualsNull(object, "replyTime") ? ""
									: object.getString("replyTime"));
					     info.setReplyType(valueIsEqualsNull(object, "replyType") ? "1"
									: object.getString("replyType"));
					     list.add(info);
					}
				}
				myRepairDetailsInfo.setRepairReply(list);
				resultInfo.setResultObject(myRepairDetailsInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	//通讯录
	static public ConnResult<List<Org>> jsonParseTONGXUNLU(String response) {
		ConnResult<List<Org>> resultInfo = null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo = new ConnResult<List<Org>>();
			JSONObject obj = new JSONObject(response);
			boolean resultCodeFlag = obj.getBoolean("success");
			resultInfo.setResultCodeFlag(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			resultInfo.setResultCode(obj.getInt("resultCode"));
			// The code is read back from the wrapper rather than from a local variable; the value
			// is the one just stored.
			if (resultInfo.getResultCode() == 0) {
				JSONArray jsonList = obj.getJSONArray("obj");
				if (jsonList.length() > 0) {
					List<Org> orgList = new ArrayList<Org>();
					for (int i = 0; i < jsonList.length(); i++) {
						if(arrayContainsNull(jsonList.getString(i))==false)
						{
							// This is a plain cast rather than getJSONObject. An element that is
							// not an object throws ClassCastException, which the outer catch
							// absorbs, and no list is attached.
							JSONObject jsonObject = (JSONObject) jsonList.get(i);
							Org org = new Org();
							org.setId(valueIsEqualsNull(jsonObject, "id") ? -2
									: jsonObject.getInt("id"));
							org.setOrgName(valueIsEqualsNull(jsonObject, "orgName") ? ""
									: jsonObject.getString("orgName"));
							org.setOrgType(valueIsEqualsNull(jsonObject, "orgType") ? 0
									: jsonObject.getInt("orgType"));
							org.setConnectPerson(valueIsEqualsNull(jsonObject, "connectPerson") ? ""
									: jsonObject.getString("connectPerson"));
							org.setConnectPhone(valueIsEqualsNull(jsonObject, "connectPhone") ? ""
									: jsonObject.getString("connectPhone"));
							org.setDescrip(valueIsEqualsNull(jsonObject, "descrip") ? ""
									: jsonObject.getString("descrip"));
							org.setOrgPid(valueIsEqualsNull(jsonObject, "orgPid") ? -1
									: jsonObject.getInt("orgPid"));
							org.setDistrictType(valueIsEqualsNull(jsonObject, "districtType") ? 0
									: jsonObject
									.getInt("districtType"));
							orgList.add(org);
						}
					}
					resultInfo.setResultObject(orgList);
				
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}

	//orgUser
	static public ConnResult<List<UserInfo>> jsonParseOrgUser(String response) {
		ConnResult<List<UserInfo>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<UserInfo>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if(resultCodeFlag==0){
				JSONObject  result = obj.getJSONObject("obj");
				List<UserInfo>  list=new ArrayList<UserInfo>();
				resultInfo.setTotalPage(valueIsEqualsNull(result, "pages") ? 0
						: result.getInt("pages"));
				if(result.has("list"))
				{
					JSONArray array = result.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						if(arrayContainsNull(array.getString(i))==false)
						{
							JSONObject jsonObject=array.getJSONObject(i);
							UserInfo user=new UserInfo();
							user.setLogoUrL(valueIsEqualsNull(jsonObject, "headimgId") ? ""
									: jsonObject.getString("headimgId"));
							
							user.setUserName(valueIsEqualsNull(jsonObject, "realname") ? ""
									: jsonObject.getString("realname"));
							user.setIsShow(valueIsEqualsNull(jsonObject, "isDetail") ? 1 : jsonObject.getInt("isDetail"));
							user.setEmployNum(valueIsEqualsNull(jsonObject, "employeeNumber") ? "0000" : jsonObject.getString("employeeNumber"));//工号
							user.setPhone(valueIsEqualsNull(jsonObject, "phone") ? "": jsonObject.getString("phone"));
							user.setId(valueIsEqualsNull(jsonObject, "id") ? "0": jsonObject.getString("id"));
							list.add(user);
						}
					}
				}
				resultInfo.setResultObject(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	
	//zxdetails
	static public ConnResult<ZxItem> jsonParseZXDetail(String response) {
		ConnResult<ZxItem> resultInfo = null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo = new ConnResult<ZxItem>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if(resultCodeFlag==0){
				JSONObject result = obj.getJSONObject("obj");
				ZxItem zxitem=new ZxItem();
				zxitem.setReleaseUserName(valueIsEqualsNull(result, "releaseUserName") ? "" : result.getString("releaseUserName"));
				zxitem.setNewsLikes(valueIsEqualsNull(result, "newsLikes") ? 0 : result.getInt("newsLikes"));
				
				// newsReadNum must be an object, and its readNum and likesNum are stored as text,
				// unlike the list parsers, which keep counts as ints.
				if(result.has("newsReadNum")){
					JSONObject objNewsReadNum=result.getJSONObject("newsReadNum");
					zxitem.setReadNum(valueIsEqualsNull(objNewsReadNum, "readNum")?"":objNewsReadNum.getString("readNum"));
					zxitem.setLikesNum(valueIsEqualsNull(objNewsReadNum, "likesNum")?"":objNewsReadNum.getString("likesNum"));
				}
				// Without a news key the item keeps only the releaser, the like value and the
				// counts from newsReadNum.
				if(result.has("news")){
					JSONObject baseJosnZxitem = result.getJSONObject("news");
					zxitem.setId(valueIsEqualsNull(baseJosnZxitem, "id") ? 0 : baseJosnZxitem.getInt("id"));
				zxitem.setNewsTypeId(valueIsEqualsNull(baseJosnZxitem, "newsTypeId") ? -1 : baseJosnZxitem.getInt("newsTypeId"));
				zxitem.setAuditingPerson(valueIsEqualsNull(baseJosnZxitem, "auditingPerson")? "": baseJosnZxitem.getString("auditingPerson"));
				zxitem.setSendTime(valueIsEqualsNull(baseJosnZxitem, "sendTime") ? ""
						: baseJosnZxitem.getString("sendTime"));
				zxitem.setUserAccount(valueIsEqualsNull(baseJosnZxitem,
						"userAccount") ? "" : baseJosnZxitem
						.getString("userAccount"));
				zxitem.setShareUrl(valueIsEqualsNull(baseJosnZxitem,"shareUrl")?"":baseJosnZxitem.getString("shareUrl"));//URL
				zxitem.setTitle(valueIsEqualsNull(baseJosnZxitem, "title") ? "" : baseJosnZxitem.getString("title"));
				
				String content=valueIsEqualsNull(baseJosnZxitem, "content") ? "":baseJosnZxitem.getString("content");
				// Uses the same inline width rule as the activity detail, so images in the article
				// take the full container width.
				String temp = content.replace("<img", "<img style='width:100%'");
				zxitem.setContent(temp);
				
				zxitem.setReadAccount(valueIsEqualsNull(baseJosnZxitem,"readAccount") ? 0: baseJosnZxitem.getInt("readAccount"));
				zxitem.setImageId(valueIsEqualsNull(baseJosnZxitem, "imageId") ?"" : baseJosnZxitem.getString("imageId"));
				zxitem.setUpdateTime(valueIsEqualsNull(baseJosnZxitem,
						"updateTime") ? "" : baseJosnZxitem
						.getString("updateTime"));
				}
				
				// Without a newsCollect key the collected flag is never set and keeps the bean's
				// initial value.
				if(result.has("newsCollect")){
					JSONArray jsonCollect = result.getJSONArray("newsCollect");
					if (jsonCollect.length() == 0) {
						zxitem.setCollected(false);
					} else {
						zxitem.setCollected(true);
					}
				}
				
				resultInfo.setResultObject(zxitem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	//zxcomment
	static public ConnResult<List<Comment>> jsonParseZXComment(String response) {
		ConnResult<List<Comment>> resultInfo = null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo = new ConnResult<List<Comment>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			if (resultCodeFlag == 0) {
				JSONObject result = obj.getJSONObject("obj");
				List<Comment> commenList = new ArrayList<Comment>();

				resultInfo.setTotalPage(valueIsEqualsNull(result, "pages") ? 0
						: result.getInt("pages"));

				// total is the overall comment count, stored separately from the page count.
				resultInfo.setTotal(valueIsEqualsNull(result, "total") ? 0
						: result.getInt("total"));
				if (result.has("list")) {
					JSONArray array = result.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						if(arrayContainsNull(array.getString(i))==false)
						{
							JSONObject jsonObject = (JSONObject) array.get(i);
							Comment comment = new Comment();
							comment.setId(valueIsEqualsNull(jsonObject, "id") ? 0
									: jsonObject.getInt("id"));
							comment.setContent(valueIsEqualsNull(jsonObject,
									"content") ? "" : jsonObject
									.getString("content"));
							comment.setUserId(valueIsEqualsNull(jsonObject,
									"user_id") ? -1 : jsonObject
									.getInt("user_id"));
							 // A reported send_time becomes the empty string and is stored as is,
							 // without formatting.
							 String timeStr = valueIsEqualsNull(jsonObject, "send_time")?"":jsonObject.getString("send_time");
							if(!TextUtils.isEmpty(timeStr)){
								comment.setSendTime(DateUtils.time_sdf.format(new Date(Long.valueOf(timeStr))));	
							}else{
								comment.setSendTime(timeStr);
							}
							comment.setCommentId(valueIsEqualsNull(jsonObject,
									"comment_id") ? 0 : jsonObject
									.getInt("comment_id"));
							comment.setZoneId(valueIsEqualsNull(jsonObject,
									"zone_id") ? -1 : jsonObject
									.getInt("zone_id"));
							comment.setSessionId(valueIsEqualsNull(jsonObject,
									"session_id") ? "" : jsonObject
									.getString("session_id"));

							comment.setUserName(valueIsEqualsNull(jsonObject,
									"username") ? "" : jsonObject
									.getString("username"));
							comment.setHeadImage(valueIsEqualsNull(jsonObject,
									"headimg_id") ? "" : jsonObject
									.getString("headimg_id"));
							comment.setByusername(valueIsEqualsNull(jsonObject,
									"byusername") ? "" : jsonObject
									.getString("byusername"));

							commenList.add(comment);
						}
					}
				}
				resultInfo.setResultObject(commenList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultInfo;
	}
	//activitycomment
	static public ConnResult<List<Comment>> jsonParseActivityComment(
			String response) {
		ConnResult<List<Comment>> resultInfo = null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo = new ConnResult<List<Comment>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			if (resultCodeFlag == 0) {
				JSONObject result = obj.getJSONObject("obj");
				List<Comment> commenList = new ArrayList<Comment>();
				resultInfo.setTotalPage(valueIsEqualsNull(result, "pages") ? 0
						: result.getInt("pages"));

				resultInfo.setTotal(valueIsEqualsNull(result, "total") ? 0
						: result.getInt("total"));
				if (result.has("list")) {
					JSONArray array = result.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						if(arrayContainsNull(array.getString(i))==false)
						{
							JSONObject jsonObject = (JSONObject) array.get(i);
							Comment comment = new Comment();
							comment.setId(valueIsEqualsNull(jsonObject, "id") ? 0
									: jsonObject.getInt("id"));
							comment.setContent(valueIsEqualsNull(jsonObject,
									"content") ? "" : jsonObject
									.getString("content"));
							comment.setUserId(valueIsEqualsNull(jsonObject,
									"user_id") ? -1 : jsonObject
									.getInt("user_id"));
							String timeStr = valueIsEqualsNull(jsonObject, "send_time")?"":jsonObject.getString("send_time");
							if(!TextUtils.isEmpty(timeStr)){
								comment.setSendTime(DateUtils.time_sdf.format(new Date(Long.valueOf(timeStr))));	
							}else{
								comment.setSendTime(timeStr);
							}
							comment.setCommentId(valueIsEqualsNull(jsonObject,
									"commend_id") ? 0 : jsonObject
									.getInt("commend_id"));
							comment.setZoneId(valueIsEqualsNull(jsonObject,
									"zone_id") ? -1 : jsonObject
									.getInt("zone_id"));
							comment.setSessionId(valueIsEqualsNull(jsonObject,
									"session_id") ? "" : jsonObject
									.getString("session_id"));

							comment.setUserName(valueIsEqualsNull(jsonObject,
									"username") ? "" : jsonObject
									.getString("username"));
							comment.setHeadImage(valueIsEqualsNull(jsonObject,
									"headimg_id") ? "" : jsonObject
									.getString("headimg_id"));
							comment.setByusername(valueIsEqualsNull(jsonObject,
									"byusername") ? "" : jsonObject
									.getString("byusername"));

							comment.setPhoto(valueIsEqualsNull(jsonObject,
									"comment_photo") ? "" : jsonObject
									.getString("comment_photo"));

							commenList.add(comment);
						}
					}
				}
				resultInfo.setResultObject(commenList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultInfo;
	}

	//get_if_check
	
	static public ConnResult<Integer> jsonParseGetIfCheck(String response) {
		ConnResult<Integer> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<Integer>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if(resultCodeFlag==0){
				// getString turns whatever sits under obj into text first, so the emptiness test
				// can run before the array is read.
				String ifcheck=obj.getString("obj");
				if(StringUtil.isNull(ifcheck)){
					return resultInfo;
				}
				JSONArray jsonList = obj.getJSONArray("obj");
				Integer i=jsonList.length();
				resultInfo.setResultObject(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	
	//zxtype
	static public ConnResult<List<ZxType>> jsonParseZxType(String response) {
		ConnResult<List<ZxType>> resultInfo = null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo = new ConnResult<List<ZxType>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag == 0) {
				JSONArray jsonList = obj.getJSONArray("obj");
				List<ZxType> zxTypeList = new ArrayList<ZxType>();
				if (jsonList.length() > 0) {

					for (int i = 0; i < jsonList.length(); i++) {
						if(arrayContainsNull(jsonList.getString(i))==false)
						{
							JSONObject jb = jsonList.getJSONObject(i);
							ZxType zt = new ZxType();
							zt.setId(valueIsEqualsNull(jb, "id") ? 0 : jb.getInt("id"));
							zt.setTypeName(valueIsEqualsNull(jb, "typeName") ? ""
									: jb.getString("typeName"));
							zt.setIndex(i + 1);
							zxTypeList.add(zt);
						}
					}

				}
				resultInfo.setResultObject(zxTypeList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	
	//environment
	static public ConnResult<EnvironmentInfo> jsonParseEnvironment(String response){
		ConnResult<EnvironmentInfo> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<EnvironmentInfo>();
			JSONObject obj = new JSONObject(response);
			int  resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
		    resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				String object=obj.getString("obj");
				if(StringUtil.isNull(object))
				{
					return resultInfo;
				}
				JSONObject environmentInfo=obj.getJSONObject("obj");
				EnvironmentInfo info=new EnvironmentInfo();
				info.setTemperature(valueIsEqualsNull(environmentInfo, "tmp") ? "" : environmentInfo.getString("tmp"));
				info.setHumidity(valueIsEqualsNull(environmentInfo, "hum") ? "" : environmentInfo.getString("hum"));
				info.setPm_two_point_five(valueIsEqualsNull(environmentInfo, "pm2_5") ? "" : environmentInfo.getString("pm2_5"));
				info.setCo_two(valueIsEqualsNull(environmentInfo, "co2") ? "" : environmentInfo.getString("co2"));
				info.setDevId(valueIsEqualsNull(environmentInfo, "devId") ? "" : environmentInfo.getString("devId"));
				resultInfo.setResultObject(info);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	
	//commentnum
	static public ConnResult<GoodsCommentInfo> jsonParseCommentNum(String response) {
		ConnResult<GoodsCommentInfo> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<GoodsCommentInfo>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			
			if (resultCodeFlag ==0) {
				
				JSONObject listObj = obj.getJSONObject("obj");
				GoodsCommentInfo listInfo= new GoodsCommentInfo();
				
				listInfo.setTotal(valueIsEqualsNull(listObj, "totalComment") ? 0 : listObj.getInt("totalComment"));
				listInfo.setGood(valueIsEqualsNull(listObj, "goodComment") ? 0 : listObj.getInt("goodComment"));
				listInfo.setMiddle(valueIsEqualsNull(listObj, "middleComment") ? 0 : listObj.getInt("middleComment"));
				listInfo.setLow(valueIsEqualsNull(listObj, "badComment") ? 0 : listObj.getInt("badComment"));
				resultInfo.setResultObject(listInfo);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
		}
	/**
	 * 解析通勤车辆信息
	 * @param response
	 * @return
	 */
	static public ConnResult<List<BusLine>> jsonParseBusLineNow(String response){
		ConnResult<List<BusLine>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<BusLine>>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				
				JSONArray listObj = obj.getJSONArray("obj");
				List<BusLine> list=new ArrayList<BusLine>();
			
				for (int i = 0; i < listObj.length(); i++) {
					if(arrayContainsNull(listObj.getString(i))==false)
					{
						JSONObject busObject=listObj.getJSONObject(i);
						BusLine bus=new BusLine();
						bus.setLatitude(valueIsEqualsNull(busObject, "latitude") ? 0 : busObject.getDouble("latitude"));
						bus.setLongitude(valueIsEqualsNull(busObject, "longitude") ? 0: busObject.getDouble("longitude"));
						list.add(bus);
					}
				}
				resultInfo.setResultObject(list);
			
			}
				
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	/**
	 * 解析通勤路线信息
	 * @param response
	 * @return
	 */
	static public ConnResult<List<BusLine>> jsonParseBusLine(String response){
		ConnResult<List<BusLine>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<BusLine>>();
			
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				List<BusLine> listInfo =new ArrayList<BusLine>();
				JSONArray listObj = obj.getJSONArray("obj");
			
				for (int i = 0; i < listObj.length(); i++) {
					if(arrayContainsNull(listObj.getString(i))==false)
					{
						JSONObject busObject=listObj.getJSONObject(i);
						BusLine bus=new BusLine();
						bus.setSort(valueIsEqualsNull(busObject, "sort") ? 0 : busObject.getInt("sort"));
						bus.setLatitude(valueIsEqualsNull(busObject, "latitude") ? 0 : busObject.getDouble("latitude"));
						bus.setLongitude(valueIsEqualsNull(busObject, "longitude") ? 0: busObject.getDouble("longitude")); 
						
						bus.setBusLineId(valueIsEqualsNull(busObject, "bus_line_id") ? "" : busObject.getString("bus_line_id"));
						bus.setMorningTime(valueIsEqualsNull(busObject, "geton_time") ? "" : busObject.getString("geton_time"));
						bus.setAfternoonTime(valueIsEqualsNull(busObject, "getoff_time") ? "": busObject.getString("getoff_time"));
						bus.setStationNameString(valueIsEqualsNull(busObject, "name") ? "": busObject.getString("name"));
						bus.setBusNum(valueIsEqualsNull(busObject, "number") ? "" : busObject.getString("number"));
						bus.setStationId(valueIsEqualsNull(busObject, "station_id") ? "": busObject.getString("station_id"));
					
						// A reported is_station counts as not a stop, a value of 1 marks a stop,
						// and any other number does not. Text that getInt cannot read as a number
						// throws and aborts the whole list.
						if(valueIsEqualsNull(busObject, "is_station")==true){
							bus.setStation(false);
						}
						else {
							//isstation 1 是 0不是
							if(busObject.getInt("is_station") ==1){
								bus.setStation(true);
							}
							else {
								bus.setStation(false);
							}
						}										
						                         listInfo.add(bus);
					}
				}
				resultInfo.setResultObject(listInfo);
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}

	/**
	 * Takes an element's getString form. org.json renders a JSON null as "null", so this skips
	 * null slots, and it also skips an element that is literally the string "null".
	 */
	static private boolean arrayContainsNull(String json)
	{
		return "null".equals(json);
	}
	
	/**
	 * 视频会议列表
	 * @param response
	 * @return
	 */
	static public ConnResult<List<VideoConferenceInfo>> jsonParseVideo(String response){
		ConnResult<List<VideoConferenceInfo>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<VideoConferenceInfo>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) {
				JSONObject result=obj.getJSONObject("obj"); 
				List<VideoConferenceInfo> listInfo = new ArrayList<VideoConferenceInfo>();
				resultInfo.setTotalPage(valueIsEqualsNull(result, "pages") ? 0: result.getInt("pages"));

				if(result.has("list")){
					JSONArray array=result.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						if(arrayContainsNull(array.getString(i))==false)
						{
							JSONObject videoObject=array.getJSONObject(i);
							VideoConferenceInfo videoConference=new VideoConferenceInfo();
							videoConference.setConferenceChair(valueIsEqualsNull(videoObject, "conferenceChair") ? "" : videoObject.getString("conferenceChair"));
							videoConference.setConfAccessCode(valueIsEqualsNull(videoObject, "confAccessCode") ? "" : videoObject.getString("confAccessCode"));
							videoConference.setConferenceHallPic(valueIsEqualsNull(videoObject, "conferenceHallPic") ? "": videoObject.getString("conferenceHallPic"));
							videoConference.setConferenceId(valueIsEqualsNull(videoObject, "conferenceId") ? 0 : videoObject.getInt("conferenceId"));
							videoConference.setConferenceName(valueIsEqualsNull(videoObject, "conferenceName") ? "": videoObject.getString("conferenceName"));
							videoConference.setBeginTime(valueIsEqualsNull(videoObject, "beginTime") ? 0: videoObject.getLong("beginTime"));
							videoConference.setEndTime(valueIsEqualsNull(videoObject, "endTime") ? 0: videoObject.getLong("endTime"));
							videoConference.setStatus(valueIsEqualsNull(videoObject, "status") ? 0: videoObject.getInt("status"));
							listInfo.add(videoConference);
						}
					}
					resultInfo.setResultObject(listInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	
	/**
	 * 视频会议参会人列表
	 * @param response
	 * @return
	 */
	static public ConnResult<List<VideoConferenceItem>> jsonParseVideoParticipant(String response){
		ConnResult<List<VideoConferenceItem>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<VideoConferenceItem>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if (resultCodeFlag==0) { 
				JSONObject result=obj.getJSONObject("obj"); 
				List<VideoConferenceItem> listInfo = new ArrayList<VideoConferenceItem>();
				resultInfo.setTotalPage(valueIsEqualsNull(result, "pages") ? 0: result.getInt("pages"));

				if(result.has("list")){
					JSONArray array=result.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						if(arrayContainsNull(array.getString(i))==false)
						{
							JSONObject videoParticipantObject=array.getJSONObject(i);
							VideoConferenceItem videoConference=new VideoConferenceItem();
							videoConference.setUri(valueIsEqualsNull(videoParticipantObject, "uri") ? "" : videoParticipantObject.getString("uri"));
							videoConference.setName(valueIsEqualsNull(videoParticipantObject, "name") ? "" : videoParticipantObject.getString("name"));
							listInfo.add(videoConference);
						}
					}
					// Writes the list's toString to the debug log under a fixed tag before it is
					// attached.
					Log.d("JJJJJJJJJJJJ", listInfo.toString());
					resultInfo.setResultObject(listInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	

	
	//enviromentloc
	static public ConnResult<List<ConverageInfo>> jsonParseEnviromentLoc(String response) {
		ConnResult<List<ConverageInfo>> resultInfo = null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo = new ConnResult<List<ConverageInfo>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			// The list is created before the code check, which is why an empty list is attached
			// even for failure codes.
			List<ConverageInfo> cateList = new ArrayList<ConverageInfo>();
			if (resultCodeFlag == 0) {
				JSONArray objectArr = obj.getJSONArray("obj");
				int objArrLength = objectArr.length();
				for (int i = 0; i < objArrLength; i++) {
					if(arrayContainsNull(objectArr.getString(i))==false)
					{
						// A new ObjectMapper is created for each element, and the element is
						// turned back into text with getString before Jackson reads it.
						ObjectMapper mapper = new ObjectMapper();
						String content = objectArr.getString(i);
						ConverageInfo bean = mapper.readValue(content,ConverageInfo.class);
						if (bean != null) {
							cateList.add(bean);
						}
					}
				}
			}
			resultInfo.setResultObject(cateList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	
	//dict2
	static public ConnResult<Map<Integer,String>> jsonparseDict2(String response) {
		ConnResult<Map<Integer,String>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<Map<Integer,String>>();
			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			if(resultCodeFlag==0){
				JSONArray result = obj.getJSONArray("obj");
				Map<Integer,String> map=new HashMap<Integer, String>();
				if (result.length() > 0) {
					for (int i = 0; i < result.length(); i++) {
						if(arrayContainsNull(result.getString(i))==false)
						{
							JSONObject object = result.getJSONObject(i);
							int key=valueIsEqualsNull(object, "value") ? 0: object.getInt("value");
							String s=valueIsEqualsNull(object, "label") ? "": object.getString("label");
							map.put(key, s);
						}
					}
				}
				resultInfo.setResultObject(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
		}
	//BluetoothShakeSignInInfo
	static public ConnResult<List<BluetoothShakeFinalSignInInfo>> jsonParseBluetoothShakeSignInInfo(
			String response) {
		ConnResult<List<BluetoothShakeFinalSignInInfo>> resultInfo=null;
		if (StringUtil.isNull(response)) {
			return null;
		}
		try {
			resultInfo=new ConnResult<List<BluetoothShakeFinalSignInInfo>>();

			JSONObject obj = new JSONObject(response);
			int resultCodeFlag = obj.getInt("resultCode");
			resultInfo.setResultCode(resultCodeFlag);
			resultInfo.setMessage(obj.getString("msg"));
			resultInfo.setResultCodeFlag(obj.getBoolean("success"));
			// Code 0, which the other parsers treat as success, leaves the result object unset
			// here.
			if(resultCodeFlag==1){
				
				List<BluetoothShakeFinalSignInInfo> list =new ArrayList<BluetoothShakeFinalSignInInfo>();
				JSONArray array = obj.getJSONArray("obj");
				for (int i = 0; i < array.length(); i++) {
					if(arrayContainsNull(array.getString(i))==false)
					{
						JSONObject object = array.getJSONObject(i);
						BluetoothShakeFinalSignInInfo info=new BluetoothShakeFinalSignInInfo();
						info.setMeetingName(valueIsEqualsNull(object, "meetingName")?"":object.getString("meetingName"));
						info.setMeetingId(valueIsEqualsNull(object, "meetingId")?0:object.getInt("meetingId"));
						list.add(info);
					}
			   }
				resultInfo.setResultObject(list);
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
}
