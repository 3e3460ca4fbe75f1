/*
 * Holds one LDAP request result: message id, protocol version, sequence number, return and status
 * codes, a sync or async flag, a parameter index, a result count, and one attribute with its value
 * plus a cookie. It is a mutable holder with one getter and one setter per field. The setters
 * store whatever they receive without checking it.
 */
package com.company;

public class TupResultValue {
    private int ulMsgId; //LDAP消息ID号
    private int ulVersion; //LDAP协议版本号
    private int ulSeqNo; //LDAP访问请求序号
    private int ulRetCode; //LDAP访问请求返回操作码
    private int ulFlag; //LDAP访问时：0：同步;1：异步
    private int ulCode; //LDAP访问的结果或者状态
    private int ulIndex; //MSG消息中参数的下标
    private int ulNum; //LDAP访问时返回结果的条数
    /**
     * The three String fields start as null, not as empty strings, until reset or a setter assigns
     * them.
     */
    private String caAttribute; //LDAP访问筛选返回的属性
    private String caValue; //LDAP访问筛选返回的属性值
    private String cookie; //用来保存cookie值


    /**
     * Clears only the attribute, value and cookie to empty strings. Every int field keeps its old
     * value, so reusing an instance for a new result requires setting the numeric fields again.
     */
    public void reset(){
        this.caAttribute = "";
        this.caValue = "";
        this.cookie = "";
    }

    public int getUlMsgId() {
        return ulMsgId;
    }

    public void setUlMsgId(int ulMsgId) {
        this.ulMsgId = ulMsgId;
    }

    public int getUlVersion() {
        return ulVersion;
    }

    public void setUlVersion(int ulVersion) {
        this.ulVersion = ulVersion;
    }

    public int getUlSeqNo() {
        return ulSeqNo;
    }

    public void setUlSeqNo(int ulSeqNo) {
        this.ulSeqNo = ulSeqNo;
    }

    public int getUlRetCode() {
        return ulRetCode;
    }

    public void setUlRetCode(int ulRetCode) {
        this.ulRetCode = ulRetCode;
    }

    public int getUlFlag() {
        return ulFlag;
    }

    public void setUlFlag(int ulFlag) {
        this.ulFlag = ulFlag;
    }

    public int getUlCode() {
        return ulCode;
    }

    public void setUlCode(int ulCode) {
        this.ulCode = ulCode;
    }

    public int getUlIndex() {
        return ulIndex;
    }

    public void setUlIndex(int ulIndex) {
        this.ulIndex = ulIndex;
    }

    public int getUlNum() {
        return ulNum;
    }

    public void setUlNum(int ulNum) {
        this.ulNum = ulNum;
    }

    public String getCaAttribute() {
        return caAttribute;
    }

    public void setCaAttribute(String caAttribute) {
        this.caAttribute = caAttribute;
    }

    public String getCaValue() {
        return caValue;
    }

    public void setCaValue(String caValue) {
        this.caValue = caValue;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
