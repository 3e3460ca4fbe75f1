/*
 * Carries the parsed outcome of one server request: a message, a success flag, a numeric code, a
 * typed payload and paging data. The public constants name the JSON keys that these values are
 * read from, while the fields hold the values after parsing. The type parameter T fixes the
 * payload type per request, and list keeps raw rows as an org.json JSONArray for results that are
 * not mapped to T.
 */
package com.welteza.bean;

import java.util.HashMap;

import org.json.JSONArray;

public class ConnResult<T> {

	/**
	 * These key names must match the server's JSON exactly, since a lookup under any other
	 * spelling finds nothing.
	 */
	public static final String RESULT_STRING_FLAG = "msg";// 结果json字符串中，存放请求反馈消息的键值
	public static final String RETURN_INFO_FLAG = "obj";// 结果json字符串中，存放请求结果内容的键值
	public static final String RESULT_CODE = "resultCode";// 结果json字符串中，存放请求状态消息的键值
	public static final String RESULT_CODE_FLAG = "success"; // 结果json字符串中，存放请求结果标志的键值
	public static final String HASNEXTPAGE = "hasNextPage";// 是否还有下一页
	public static final String PAGES = "pages";// 页数
	public static final String LOGIN = "login";// 是否登录
	public static final String GET_PASSWORD = "getpwd";// 是否取得密码

	private String message;
	/**
	 * A primitive boolean defaults to false, so a result whose success flag was never set reads as
	 * a failure.
	 */
	private boolean resultCodeFlag;
	private T resultObject;
	private int resultCode;
	private boolean hasNextPage;
	private String globalImageurl;
	private int totalPage;
	/**
	 * Keeps the request's own parameters alongside the result, so a handler can tell which request
	 * this answer belongs to.
	 */
	private HashMap<String, Object> params;

	/**
	 * Holds rows as an org.json JSONArray; it is null until setList is called.
	 */
	private JSONArray list;
	private int total;

	public JSONArray getList() {
		return list;
	}

	public void setList(JSONArray list) {
		this.list = list;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public HashMap<String, Object> getParams() {
		return params;
	}

	public void setParams(HashMap<String, Object> params) {
		this.params = params;
	}

	public T getResultObject() {
		return resultObject;
	}

	public void setResultObject(T resultObject) {
		this.resultObject = resultObject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean getResultCodeFlag() {
		return resultCodeFlag;
	}

	public void setResultCodeFlag(boolean resultCodeFlag) {
		this.resultCodeFlag = resultCodeFlag;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	public String getGlobalImageurl() {
		return globalImageurl;
	}

	public void setGlobalImageurl(String globalImageurl) {
		this.globalImageurl = globalImageurl;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
