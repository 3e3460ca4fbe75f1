/*
 * Holds one contact's directory fields as a serializable bean, and works out that contact's
 * presence, client type and abilities on demand from the StatusData that the StatusManager
 * singleton keeps under number1. Status calls choose between the general status for number1 and
 * the status of a matching IP phone: getShowStatus uses the general status when binderNumber is
 * set and soft ability holds, and otherwise scans getVoips() for a number equal to one of the two
 * IP-phone numbers in StatusData. Semicolon-separated list fields are split into lists, and
 * single-number fields serve as fallbacks when a list field is empty. Nothing is cached, so each
 * status call reflects StatusManager at that moment. Equality goes by contactId, or by number1
 * when the compared contact has no contactId.
 */
package com.huawei.common;

import com.huawei.contacts.StatusManager;
import com.huawei.data.Assistant;
import com.huawei.data.PhoneInfo;
import com.huawei.data.StatusData;
import com.huawei.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Status values AWAY 0, ON_LINE 1, BUSY 2, UNINTERRUPTABLE 3 and XA 4 are produced by convertState
 * or read from StatusManager and StatusData. DEF 10 is what the status getters return when
 * StatusData for number1 is absent or no IP-phone number matches.
 */
public class PersonalContact implements Serializable
{
    /**
     * 离开.
     */
    public static final byte AWAY = 0;
    
    /**
     * 离开字符串 .
     */
    public static final String AWAY_STR = "away";
    
    /**
     * 忙 .
     */
    public static final byte BUSY = 2;
    
    /**
     * 忙字符串 .
     */
    public static final String BUSY_STR = "dnd";
    
    /**
     * 在线 .
     */
    public static final byte ON_LINE = 1;
    
    /**
     * 在线字符串 .
     */
    public static final String ON_STR = "chat";
    
    /**
     * 离开.
     */
    public static final int XA = 4;
    
    /**
     * 离开字符串 .
     */
    public static final String XA_STR = "xa";
    
    /**
     * 勿打扰字符串 .
     */
    public static final String UNINTERRUPTABLE_STR = "uninterruptable";
    
    /**
     * 勿打扰.
     */
    public static final int UNINTERRUPTABLE = 3;
    
    /** PC终端. */
    public static final int PCESPACE = 0;
    
    /** 号码2. */
    public static final int NUMBERTWOESPACE = 1;
    
    /** Web终端. */
    public static final int WEBESPACE = 2;
    
    /** Pad终端. */
    public static final int PADESPACE = 3;
    
    /** IP电话. */
    public static final int IPPHONEESPACE = 4;
    
    /**
     * Fixed so that serialized contacts still deserialize after the class is recompiled; changing
     * it makes previously stored instances fail to load.
     */
    private static final long serialVersionUID = 16852593018099348L;
    
    /**
     * 不支持 .
     */
    public static final int NO_STATE = 20;
    
    /**
     * 获取失败 .
     */
    public static final int UNKOWN = -1;
    
    /** 默认状态. */
    public static final int DEF = 10;
    
    /**
     * Only set and read through setStatePresence and getStatePresence; none of the status methods
     * below consult it.
     */
    private byte statePresence = 0;
    
    /**
     * Defaults to the empty string, so hashCode gives 0 for a fresh contact, and equals falls
     * through to number1 when another contact's contactId is still empty.
     */
    private String contactId = "";
    
    private int callType = 6;
    
    private String definition = "";
    
    private String head = null;
    
    /**
     * processStatus treats only the value 1 as a friend; null or any other value counts as not a
     * friend.
     */
    private Integer isFriend = null;
    
    private String optType = null;
    
    private String teamId = null;
    
    private boolean isAllInfo = false;
    
    private String domain = null;
    
    private String name = "";
    
    private String eSpaceNumber = null;
    
    /**
     * Key for every StatusManager lookup in this class, the second test in equals and one of the
     * two fields isValidContact requires.
     */
    private String number1 = "";
    
    private String mobilePhone = "";
    
    private String officePhone = "";
    
    private String sex = null;
    
    private String phone = null;
    
    private String number2 = "";
    
    private String number3 = "";
    
    private String email = "";
    
    private String shortPhone = null;
    
    /**
     * Fallback for getnumber2s when number2List is empty.
     */
    private String originnumber2 = null;
    
    /**
     * Fallback for getPhones when phoneList is empty.
     */
    private String originOffice = null;
    
    /**
     * When non-empty, soft-client abilities from StatusData take part in isPresenceAbility,
     * isImAbility and isSoftAbility, and getShowStatus may use the general status instead of
     * scanning IP phones.
     */
    private String binderNumber = null;
    
    private String nickName = null;
    
    private String signature = null;
    
    private String address = "";
    
    private String departmentName = "";
    
    private String deptDesc = null;
    
    private String namePinyin = "";
    
    private String nativeName = null;
    
    private String voipNumber = null;
    
    private String voipNumber2 = null;
    
    private String homePage = null;
    
    private String position = null;
    
    private String postalcode = null;
    
    private String staffNo;
    
    private String notesMail;
    
    /**
     * Semicolon-separated; getnumber3s splits it and falls back to number3 when it is empty.
     */
    private String number3list;
    
    private String otherInfo;
    
    private String contact;
    
    /**
     * Semicolon-separated; getAssistants builds one Assistant per non-empty entry.
     */
    private String assistantList;
    
    private String displayName;
    
    private String foreignName;
    
    /**
     * Semicolon-separated; when empty, getVoips falls back to voipNumber, voipNumber2, phone,
     * number2 and officePhone, in that order.
     */
    private String voipList;
    
    private String fullNumber;
    
    private String fullNumberDomain;
    
    private String room;
    
    /**
     * Semicolon-separated; when empty, getInterPhones falls back to shortPhone.
     */
    private String interPhoneList;
    
    private String deptDescEnglish;
    
    private String timeZoneDisplayName;
    
    private String simplifiedPinyin;
    
    private String number2List;
    
    private String phoneList;
    
    private String timeZoneValue;
    
    private String homePhone;
    
    private char nameCode = ' ';
    
    private String groupString = "";
    
    private boolean isEnterprise = false;
    
    private String innerChinaPinyin = "";
    
    /**
     * <默认构造函数>.
     */
    public PersonalContact()
    {
    }
    
    /**
     * @return nativeName
     */
    public String getNativeName()
    {
        return nativeName;
    }
    
    /**
     * @param nativeName nativeName
     */
    public void setNativeName(String nativeName)
    {
        this.nativeName = nativeName;
    }
    
    public String getDomain()
    {
        return domain;
    }
    
    public void setDomain(String domain)
    {
        this.domain = domain;
    }
    
    /**
     * getOriginOffice.
     * @return originOffice
     */
    public String getOriginOffice()
    {
        return originOffice;
    }
    
    /**
     * setOriginOffice.
     * @param originOffice originOffice
     */
    public void setOriginOffice(String originOffice)
    {
        this.originOffice = originOffice;
    }
    
    /** 是否详细 */
    public boolean isAllInfo()
    {
        return isAllInfo;
    }
    
    /** 是否详细 */
    public void setAllInfo(boolean isAllInfo)
    {
        this.isAllInfo = isAllInfo;
    }
    
    /**
     * @return the calltype
     */
    public int getCallType()
    {
        return callType;
    }
    
    /**
     * @param calltype the calltype to set
     */
    public void setCallType(int calltype)
    {
        this.callType = calltype;
    }
    
    /**
     * @return the originnumber2
     */
    public String getOriginnumber2()
    {
        return originnumber2;
    }
    
    /**
     * @param phomeNum the originnumber2 to set
     */
    public void setOriginnumber2(String phomeNum)
    {
        this.originnumber2 = phomeNum;
    }
    
    /**
     * @return contactId
     */
    public String getContactId()
    {
        return contactId;
    }
    
    /**
     * @param contactId contactId
     */
    public void setContactId(String contactId)
    {
        this.contactId = contactId;
    }
    
    /**
     * getName.
     * @return name 名称
     */
    public String getName()
    {
        return name;
    }
    
    /**
     * setName.
     * @param name name
     */
    public void setName(String name)
    {
        this.name = name;
    }
    
    /**
     * getNumber1.
     * @return number1 eSDK号码 
     */
    public String getNumberOne()
    {
        return number1;
    }
    
    /**
     * setNumber1.
     * @param number1 number1
     */
    public void setNumberOne(String number1)
    {
        this.number1 = number1;
    }
    
    public String getNumberTwo()
    {
        return number2;
    }
    
    public void setNumberTwo(String number2)
    {
        this.number2 = number2;
    }
    
    public String getNumberThree()
    {
        return number3;
    }
    
    public void setNumberThree(String number3)
    {
        this.number3 = number3;
    }
    
    /**
     * @return number3list
     */
    public String getNumber3list()
    {
        return number3list;
    }
    
    /**
     * @param number3list number3list to set
     */
    public void setNumber3list(String number3list)
    {
        this.number3list = number3list;
    }
    
    public void setnumber1(String eSpaceAccount)
    {
        this.number1 = eSpaceAccount;
    }
    
    /**
     * getSex.
     * @return sex 性别
     */
    public String getSex()
    {
        return sex;
    }
    
    /**
     * setSex.
     * @param sex sex
     */
    public void setSex(String sex)
    {
        this.sex = sex;
    }
    
    /**
     * getPhone.
     * @return phone 联系电话
     */
    public String getPhone()
    {
        return phone;
    }
    
    /**
     * setPhone.
     * @param phone phone
     */
    public void setPhone(String phone)
    {
        this.phone = phone;
    }
    
    /**
     * getEmail.
     * @return email 邮箱
     */
    public String getEmail()
    {
        return email;
    }
    
    /**
     * setEmail.
     * @param email email
     */
    public void setEmail(String email)
    {
        this.email = email;
    }
    
    /**
     * getHead.
     * @return head 头像
     */
    public String getHead()
    {
        return head;
    }
    
    /**
     * setHead.
     * @param head 头像
     */
    public void setHead(String head)
    {
        this.head = head;
    }
    
    public String getShortPhone()
    {
        return shortPhone;
    }
    
    public void setShortPhone(String shortPhone)
    {
        this.shortPhone = shortPhone;
    }
    
    public String getDefinition()
    {
        return definition;
    }
    
    public void setDefinition(String definition)
    {
        this.definition = definition;
    }
    
    public String getMobilePhone()
    {
        return mobilePhone;
    }
    
    public void setMobilePhone(String mobilePhone)
    {
        this.mobilePhone = mobilePhone;
    }
    
    public String getOfficePhone()
    {
        return officePhone;
    }
    
    public void setOfficePhone(String officePhone)
    {
        this.officePhone = officePhone;
    }
    
    /**
     * getBinderNumber.
     * @return the binderNumber
     */
    public String getBinderNumber()
    {
        return binderNumber;
    }
    
    /**
     * @param binderNumber the binderNumber to set
     */
    public void setBinderNumber(String binderNumber)
    {
        this.binderNumber = binderNumber;
    }
    
    public Integer getIsFriend()
    {
        return isFriend;
    }
    
    public void setIsFriend(Integer isFriend)
    {
        this.isFriend = isFriend;
    }
    
    public String getNickName()
    {
        return nickName;
    }
    
    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }
    
    public String getSignature()
    {
        return signature;
    }
    
    public void setSignature(String signature)
    {
        this.signature = signature;
    }
    
    /**
     * getAddress.
     * @return the address
     */
    public String getAddress()
    {
        return address;
    }
    
    /**
     * @param address the address to set
     */
    public void setAddress(String address)
    {
        this.address = address;
    }
    
    /**
     * getDepartmentName.
     * @return the departmentName 部门名
     */
    public String getDepartmentName()
    {
        return departmentName;
    }
    
    /**
     * @param departmentName the departmentName to set
     */
    public void setDepartmentName(String departmentName)
    {
        this.departmentName = departmentName;
    }
    
    /**
     * getNamePinyin.
     * @return the namePinyin 名字拼音
     */
    public String getNamePinyin()
    {
        return namePinyin;
    }
    
    /**
     * @param namePinyin the namePinyin to set
     */
    public void setNamePinyin(String namePinyin)
    {
        this.namePinyin = namePinyin;
    }
    
    /**
     * getOptType.
     * @return the optType 操作类型
     */
    public String getOptType()
    {
        return optType;
    }
    
    /**
     * @param optType the optType to set
     */
    public void setOptType(String optType)
    {
        this.optType = optType;
    }
    
    /**
     * getTeamId.
     * @return the teamId 聊天组ID
     */
    public String getTeamId()
    {
        return teamId;
    }
    
    /**
     * @param teamId the teamId to set
     */
    public void setTeamId(String teamId)
    {
        this.teamId = teamId;
    }
    
    /**
     * @return the voipnumber
     */
    public String getVoipNumber()
    {
        return voipNumber;
    }
    
    /**
     * @param voipnumber the voipnumber to set
     */
    public void setVoipNumber(String voipnumber)
    {
        this.voipNumber = voipnumber;
    }
    
    /**
     * @return the voipNumber2
     */
    public String getVoipNumber2()
    {
        return voipNumber2;
    }
    
    /**
     * @param voipNumber2 the voipNumber2 to set
     */
    public void setVoipNumber2(String voipNumber2)
    {
        this.voipNumber2 = voipNumber2;
    }
    
    /**
     * @return the homePage
     */
    public String getHomePage()
    {
        return homePage;
    }
    
    /**
     * @param homePage the homePage to set
     */
    public void setHomePage(String homePage)
    {
        this.homePage = homePage;
    }
    
    /**
     * @return the position
     */
    public String getPosition()
    {
        return position;
    }
    
    /**
     * @param position the position to set
     */
    public void setPosition(String position)
    {
        this.position = position;
    }
    
    /**
     * @return the postalcode
     */
    public String getPostalcode()
    {
        return postalcode;
    }
    
    /**
     * @param postalcode the postalcode to set
     */
    public void setPostalcode(String postalcode)
    {
        this.postalcode = postalcode;
    }
    
    /**
     * Rewrites only DEF and passes every other value through. For example, 10 with isFriend 1
     * becomes 0 (AWAY), 10 with isFriend null stays 10, and 2 stays 2. Because its output for DEF
     * is DEF or AWAY, applying it twice gives the same result as applying it once.
     */
    private int processStatus(int state)
    {
        int status = state;
        if (DEF == status)
        {
            // 好友的默认状态视为离开
            if (this.isFriend != null && 1 == this.isFriend.intValue())
            {
                status = PersonalContact.AWAY;
            }
            else
            {
                status = PersonalContact.DEF;
            }
            
        }
        return status;
        
    }
    
    /**
     * 获取状态.
     * @return 状态
     * @see com.huawei.common.PersonalContact#AWAY
     * @see com.huawei.common.PersonalContact#BUSY
     * @see com.huawei.common.PersonalContact#ON_LINE
     * @see com.huawei.common.PersonalContact#XA
     * @see com.huawei.common.PersonalContact#UNINTERRUPTABLE
     */
    public int getStatus()
    {
        // Shares its logic with getShowStatus, so both always return the same value.
        return getShowStatus();
    }
    
    /**
     * 获取显示状态.
     * @return 状态
     * @see com.huawei.common.PersonalContact#AWAY
     * @see com.huawei.common.PersonalContact#BUSY
     * @see com.huawei.common.PersonalContact#ON_LINE
     * @see com.huawei.common.PersonalContact#XA
     * @see com.huawei.common.PersonalContact#UNINTERRUPTABLE
     */
    private int getShow()
    {
        // Uses StatusManager's general status for number1, not StatusData's soft-client status,
        // and then maps DEF through processStatus.
        int res = StatusManager.getInstance().getStatus(number1);
        return processStatus(res);
    }
    
    /**
     * Walks getVoips() in list order and stops at the first number that equals an IP-phone number
     * in StatusData whose presence ability is on. If nothing qualifies, it uses the general status
     * from getShow.
     */
    private int getIpPhoneStatus()
    {
        StatusData data = getStatusData();
        int res = DEF;
        boolean isIn = false;
        List<String> voips = getVoips();
        // With no StatusData or no voip numbers, isIn stays false and the general status is used.
        if (data != null && null != voips)
        {
            loop: for (String oNumber : voips)
            {
                // The else-if means that when a number equals IP phone 1 but phone 1 lacks
                // presence ability, that same number is not checked against phone 2; the scan
                // moves on to the next number. Example: voips ["8001","8002"], phone 2 is "8002"
                // with ability and status 1, so "8001" matches nothing, "8002" matches phone 2,
                // and the result is 1.
                if (isNumberMatch(oNumber, data.getIpPhoneNumber1()))
                {
                    if (data.isIpPhone1PresenceAbility())
                    {
                        isIn = true;
                        res = data.getIpPhone1Status();
                        break loop;
                    }
                }
                else if (isNumberMatch(oNumber, data.getIpPhoneNumber2()))
                {
                    if (data.isIpPhone2PresenceAbility())
                    {
                        isIn = true;
                        res = data.getIpPhone2Status();
                        break loop;
                    }
                }
            }
        }
        if (!isIn)
        {
            res = getShow();
        }
        // Maps a DEF from an IP phone to AWAY for friends, just as getShow does for the general
        // status.
        return processStatus(res);
    }
    
    /**
     * 获取显示状态.
     * @return 状态
     * @see com.huawei.common.PersonalContact#AWAY
     * @see com.huawei.common.PersonalContact#BUSY
     * @see com.huawei.common.PersonalContact#ON_LINE
     * @see com.huawei.common.PersonalContact#XA
     * @see com.huawei.common.PersonalContact#UNINTERRUPTABLE
     */
    public int getShowStatus()
    {
        // isSoftAbility returns true when StatusData is missing, so a contact with a binderNumber
        // but no StatusData takes the getShow path. Without a binderNumber, the IP-phone scan is
        // always tried first.
        if (!StringUtil.isStringEmpty(binderNumber) && isSoftAbility())
        {
            return getShow();
        }
        return getIpPhoneStatus();
    }
    
    /**
     * 获取软终端状态.
     * @return s
     * @see com.huawei.common.PersonalContact#AWAY
     * @see com.huawei.common.PersonalContact#BUSY
     * @see com.huawei.common.PersonalContact#ON_LINE
     * @see com.huawei.common.PersonalContact#XA
     * @see com.huawei.common.PersonalContact#UNINTERRUPTABLE
     */
    public int getSoftClientStatus()
    {
        // Returns the raw soft-client status without processStatus, so a friend's DEF stays DEF
        // here, unlike in getStatus.
        StatusData data = getStatusData();
        int res = DEF;
        if (data != null)
        {
            res = data.getSoftClientStatus();
        }
        return res;
        
    }
    
    /**
     * 获取状态详情.
     * @return 状态详情
     */
    public String getStatusDetail()
    {
        // Passes number1 straight to StatusManager; the detail text is not derived here.
        return StatusManager.getInstance().getStatusDetail(number1);
    }
    
    private StatusData getStatusData()
    {
        return StatusManager.getInstance().getStatusData(number1);
    }
    
    /**
     * 获取客户端类型.
     * @return s
     */
    public int getClientType()
    {
        
        // Under the same condition getShowStatus uses to pick the general status, a reported
        // client type of 4 is replaced by StatusManager's cached client type for number1; every
        // other value is returned as reported.
        int ct = StatusManager.getInstance().getClientType(number1);
        if (!StringUtil.isStringEmpty(binderNumber) && isSoftAbility() && ct == 4)
        {
            ct = StatusManager.getInstance().getClientTypeCache(number1);
        }
        return ct;
    }
    
    /**
     * 获取状态2.
     * @return s
     */
    public int getStatusTwo()
    {
        // The private overload returns its argument unchanged, so this equals getStatus().
        return getStatusTwo(getStatus());
    }
    
    private int getStatusTwo(int status)
    {
        return status;
    }
    
    /**
     * 获取
     * @param statusShow statusShow
     * @return s
     * @see com.huawei.common.PersonalContact#AWAY 
     * @see com.huawei.common.PersonalContact#ON_LINE 
     * @see com.huawei.common.PersonalContact#BUSY 
     */
    public static int convertState(String statusShow)
    {
        // Null, empty and unrecognised strings, as well as "away" itself, all yield AWAY. Matching
        // is exact and case-sensitive, so "dnd" gives BUSY but "DND" gives AWAY.
        int status = AWAY;
        
        if (!StringUtil.isStringEmpty(statusShow))
        {
            if (ON_STR.equals(statusShow))
            {
                status = ON_LINE;
            }
            else if (BUSY_STR.equals(statusShow))
            {
                status = BUSY;
            }
            else if (XA_STR.equals(statusShow))
            {
                status = XA;
            }
            else if (UNINTERRUPTABLE_STR.equals(statusShow))
            {
                status = UNINTERRUPTABLE;
            }
            
        }
        
        return status;
    }
    
    /**
     * 获取客户端类型int.
     * @param clientType clientType
     * @return s
     */
    public static int convertClientType(int clientType)
    {
        // Returns its argument unchanged.
        return clientType;
    }
    
    /**
     * 状态是否支持.
     * @return s
     */
    
    public boolean isPresenceAbility()
    {
        // Returns true when no StatusData exists. Otherwise the soft client's presence ability
        // counts when binderNumber is set, each voip number equal to IP phone 1 or 2 ORs in that
        // phone's ability, and only when none of these applied is the soft-client ability used
        // alone.
        StatusData status = getStatusData();
        boolean isPre = false;
        boolean isIn = false;
        if (status != null)
        {
            // Seeds the result from the soft client. A later matching IP phone with ability can
            // still turn a false into true, but a true is never turned back to false.
            if (!StringUtil.isStringEmpty(binderNumber))
            {
                isPre = status.isSoftClientPresenceAbility();
                isIn = true;
            }
            List<String> number = getVoips();
            if (number != null && !number.isEmpty())
            {
                for (String onumber : number)
                {
                    
                    // Both phones are tested for every number and every number is visited, so any
                    // match with ability anywhere in the list makes the result true. Example: no
                    // binderNumber, voips ["8001"], phone 1 "8001" without ability gives false,
                    // and the soft client is not consulted.
                    if (isNumberMatch(onumber, status.getIpPhoneNumber1()))
                    {
                        isPre = status.isIpPhone1PresenceAbility() || isPre;
                        isIn = true;
                    }
                    if (isNumberMatch(onumber, status.getIpPhoneNumber2()))
                    {
                        isPre = isPre || status.isIpPhone2PresenceAbility();
                        isIn = true;
                    }
                }
            }
            // Reached with isIn false only when binderNumber is empty and no voip number matched
            // either IP phone.
            if (!isIn)
            {
                isPre = status.isSoftClientPresenceAbility();
                isIn = true;
            }
        }
        // Only true here when StatusData was null, so an unknown contact is treated as
        // presence-capable.
        if (!isIn)
        {
            isPre = true;
        }
        return isPre;
    }
    
    /**
     * Im能力.
     * @return s
     */
    public boolean isImAbility()
    {
        // Same decision order as isPresenceAbility, using the IM-ability flags instead: true when
        // no StatusData, soft-client IM when binderNumber is set, ORed with the IM flag of each
        // matching IP phone, and soft-client IM alone when nothing applied.
        StatusData status = getStatusData();
        boolean isHaveIm = false;
        boolean isIn = false;
        if (status != null)
        {
            if (!StringUtil.isStringEmpty(binderNumber))
            {
                isHaveIm = status.isSoftClientIMAbility();
                isIn = true;
            }
            List<String> number = getVoips();
            if (number != null && !number.isEmpty())
            {
                for (String onumber : number)
                {
                    if (isNumberMatch(onumber, status.getIpPhoneNumber1()))
                    {
                        isHaveIm = status.isIpPhone1IMAbility() || isHaveIm;
                        isIn = true;
                    }
                    if (isNumberMatch(onumber, status.getIpPhoneNumber2()))
                    {
                        isHaveIm = isHaveIm || status.isIpPhone2IMAbility();
                        isIn = true;
                    }
                }
            }
            if (!isIn)
            {
                isHaveIm = status.isSoftClientIMAbility();
                isIn = true;
            }
        }
        if (!isIn)
        {
            isHaveIm = true;
        }
        return isHaveIm;
    }
    
    /**
     * 软电话能力.
     * @return boolean
     */
    public boolean isSoftAbility()
    {
        // Defaults to true. It returns false only when StatusData exists, binderNumber is
        // non-empty and the soft client lacks presence ability. getShowStatus and getClientType
        // use it as a gate.
        StatusData status = getStatusData();
        boolean soft = true;
        if (status != null)
        {
            if (!StringUtil.isStringEmpty(binderNumber))
            {
                soft = status.isSoftClientPresenceAbility();
            }
            
        }
        return soft;
    }
    
    /**
     * An empty first argument never matches, even if the StatusData number is empty too, so empty
     * voip entries cannot select an IP phone. The comparison is exact String.equals with no
     * normalisation, and a null second argument gives false.
     */
    private boolean isNumberMatch(String nOldNumber, String nNumber)
    {
        if (StringUtil.isStringEmpty(nOldNumber))
        {
            return false;
        }
        else
        {
            return nOldNumber.equals(nNumber);
        }
    }
    
    /**
     * 获取电话号码支持状态.
     * @param number 电话号码
     * @return s
     */
    public boolean isVoipAbility(String number)
    {
        
        // Returns the presence ability of the first IP phone whose number equals the argument; in
        // every other case, including missing StatusData or no match, it returns true.
        StatusData status = getStatusData();
        boolean voip = false;
        if (status != null)
        {
            if (isNumberMatch(number, status.getIpPhoneNumber1()))
            {
                voip = status.isIpPhone1PresenceAbility();
            }
            else if (isNumberMatch(number, status.getIpPhoneNumber2()))
            {
                voip = status.isIpPhone2PresenceAbility();
            }
            else
            {
                voip = true;
            }
        }
        else
        {
            voip = true;
        }
        return voip;
    }
    
    /**
     * 获取电话号码状态.
     * @param number 电话号码
     * @return s
     */
    public int getVoipNumberStatus(String number)
    {
        // Returns the raw IP-phone status for the first matching phone, or DEF when StatusData is
        // missing or neither phone matches. processStatus is not applied, so friends are not
        // mapped to AWAY here.
        StatusData data = getStatusData();
        int res = DEF;
        if (data != null)
        {
            if (isNumberMatch(number, data.getIpPhoneNumber1()))
            {
                res = data.getIpPhone1Status();
            }
            else if (isNumberMatch(number, data.getIpPhoneNumber2()))
            {
                res = data.getIpPhone2Status();
            }
        }
        return res;
    }
    
    /**
     * 获取外部显示的状态.
     * @return s
     * @see com.huawei.common.PersonalContact#AWAY 
     * @see com.huawei.common.PersonalContact#ON_LINE 
     * @see com.huawei.common.PersonalContact#BUSY 
     */
    public int getExchange()
    {
        
        // DEF when StatusData is missing; otherwise StatusData's value, returned without
        // processStatus.
        StatusData status = getStatusData();
        int res = DEF;
        if (status != null)
        {
            res = status.getExchange();
        }
        return res;
        
    }
    
    /**
     * @return the deptDesc
     */
    public String getDeptDesc()
    {
        return deptDesc;
    }
    
    /**
     * @param deptDesc the deptDesc to set
     */
    public void setDeptDesc(String deptDesc)
    {
        this.deptDesc = deptDesc;
    }
    
    /**
     * @return the staffNo
     */
    public String getStaffNo()
    {
        return staffNo;
    }
    
    /**
     * @param staffNo the staffNo to set
     */
    public void setStaffNo(String staffNo)
    {
        this.staffNo = staffNo;
    }
    
    /**
     * @return the notesMail
     */
    public String getNotesMail()
    {
        return notesMail;
    }
    
    /**
     * @param notesMail the notesMail to set
     */
    public void setNotesMail(String notesMail)
    {
        this.notesMail = notesMail;
    }
    
    /**
     * @return the number3list
     */
    public String getnumber3list()
    {
        return number3list;
    }
    
    /**
     * @param number3list the number3list to set
     */
    public void setnumber3list(String number3list)
    {
        this.number3list = number3list;
    }
    
    /**
     * @return the otherInfo
     */
    public String getOtherInfo()
    {
        return otherInfo;
    }
    
    /**
     * @param otherInfo the otherInfo to set
     */
    public void setOtherInfo(String otherInfo)
    {
        this.otherInfo = otherInfo;
    }
    
    /**
     * @return the contact
     */
    public String getContact()
    {
        return contact;
    }
    
    /**
     * @param contact the contact to set
     */
    public void setContact(String contact)
    {
        this.contact = contact;
    }
    
    /**
     * @return the assistantList
     */
    public String getAssistantList()
    {
        return assistantList;
    }
    
    /**
     * @param assistantList the assistantList to set
     */
    public void setAssistantList(String assistantList)
    {
        this.assistantList = assistantList;
    }
    
    /**
     * @return the displayName
     */
    public String getDisplayName()
    {
        return displayName;
    }
    
    /**
     * @param displayName the displayName to set
     */
    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }
    
    /**
     * @return the foreignName
     */
    public String getForeignName()
    {
        return foreignName;
    }
    
    /**
     * @param foreignName the foreignName to set
     */
    public void setForeignName(String foreignName)
    {
        this.foreignName = foreignName;
    }
    
    /**
     * @return the voipList
     */
    public String getVoipList()
    {
        return voipList;
    }
    
    /**
     * @param voipList the voipList to set
     */
    public void setVoipList(String voipList)
    {
        this.voipList = voipList;
    }
    
    /**
     * @return the fullNumber
     */
    public String getFullNumber()
    {
        return fullNumber;
    }
    
    /**
     * @param fullNumber the fullNumber to set
     */
    public void setFullNumber(String fullNumber)
    {
        this.fullNumber = fullNumber;
    }
    
    /**
     * @return the fullNumberDomain
     */
    public String getFullNumberDomain()
    {
        return fullNumberDomain;
    }
    
    /**
     * @param fullNumberDomain the fullNumberDomain to set
     */
    public void setFullNumberDomain(String fullNumberDomain)
    {
        this.fullNumberDomain = fullNumberDomain;
    }
    
    /**
     * @return the room
     */
    public String getRoom()
    {
        return room;
    }
    
    /**
     * @param room the room to set
     */
    public void setRoom(String room)
    {
        this.room = room;
    }
    
    /**
     * @return the interPhoneList
     */
    public String getInterPhoneList()
    {
        return interPhoneList;
    }
    
    /**
     * @param interPhoneList the interPhoneList to set
     */
    public void setInterPhoneList(String interPhoneList)
    {
        this.interPhoneList = interPhoneList;
    }
    
    /**
     * @return the deptDescEnglish
     */
    public String getDeptDescEnglish()
    {
        return deptDescEnglish;
    }
    
    /**
     * @param deptDescEnglish the deptDescEnglish to set
     */
    public void setDeptDescEnglish(String deptDescEnglish)
    {
        this.deptDescEnglish = deptDescEnglish;
    }
    
    /**
     * @return the timeZoneDisplayName
     */
    public String getTimeZoneDisplayName()
    {
        return timeZoneDisplayName;
    }
    
    /**
     * @param timeZoneDisplayName the timeZoneDisplayName to set
     */
    public void setTimeZoneDisplayName(String timeZoneDisplayName)
    {
        this.timeZoneDisplayName = timeZoneDisplayName;
    }
    
    /**
     * @return the simplifiedPinyin
     */
    public String getSimplifiedPinyin()
    {
        return simplifiedPinyin;
    }
    
    /**
     * @param simplifiedPinyin the simplifiedPinyin to set
     */
    public void setSimplifiedPinyin(String simplifiedPinyin)
    {
        this.simplifiedPinyin = simplifiedPinyin;
    }
    
    /**
     * @return 备用号码2
     */
    public String getnumber2List()
    {
        return number2List;
    }
    
    /**
     * @param number2List the number2List to set
     */
    public void setnumber2List(String number2List)
    {
        this.number2List = number2List;
    }
    
    /**
     * @return the phoneList
     */
    public String getPhoneList()
    {
        return phoneList;
    }
    
    /**
     * @param phoneList the phoneList to set
     */
    public void setPhoneList(String phoneList)
    {
        this.phoneList = phoneList;
    }
    
    /**
     * @return the timeZoneValue
     */
    public String getTimeZoneValue()
    {
        return timeZoneValue;
    }
    
    /**
     * @param timeZoneValue the timeZoneValue to set
     */
    public void setTimeZoneValue(String timeZoneValue)
    {
        this.timeZoneValue = timeZoneValue;
    }
    
    /**
     * @return  宅电
     */
    public String getHomePhone()
    {
        return homePhone;
    }
    
    /**
     * @param homePhone the homePhone to set
     */
    public void setHomePhone(String homePhone)
    {
        this.homePhone = homePhone;
    }
    
    /**
     * @return eSDK号码
     */
    public String geteSpaceNumber()
    {
        return "110";
    }
    
    /**
     * @param eSpaceAccount eSpaceNumber
     */
    public void seteSpaceNumber(String eSpaceAccount)
    {
        this.eSpaceNumber = eSpaceAccount;
    }
    
    /**
     * setStatePresence.
     * @param statePresence statePresence
     */
    public void setStatePresence(byte statePresence)
    {
        this.statePresence = statePresence;
    }
    
    /**
     * 获取能力状态.
     * @return s
     */
    public byte getStatePresence()
    {
        return statePresence;
    }
    
    /**
     * When info is empty, the varargs fallbacks are used instead of splitting, and when info is
     * non-empty the fallbacks are ignored entirely. Entries StringUtil.isNotEmpty rejects are
     * dropped. The list is created lazily, so the result is null rather than an empty list when
     * nothing is kept. Example: "8001;;8002" gives [8001, 8002], and an empty info with fallbacks
     * ("", "8003") gives [8003].
     */
    private List<String> getNumbers(String info, String... strings)
    {
        List<String> sNumbers = null;
        String[] sNumber;
        if (StringUtil.isStringEmpty(info))
        {
            sNumber = strings;
        }
        else
        {
            // String.split drops trailing empty entries but keeps leading and inner ones, and the
            // isNotEmpty check below removes those.
            sNumber = info.split(";");
        }
        if (sNumber != null && sNumber.length > 0)
        {
            for (int i = 0; i < sNumber.length; i++)
            {
                if (StringUtil.isNotEmpty(sNumber[i]))
                {
                    if (sNumbers == null)
                    {
                        sNumbers = new ArrayList<String>();
                    }
                    sNumbers.add(sNumber[i]);
                }
            }
        }
        return sNumbers;
    }
    
    /**
     * Same selection and filtering as getNumbers, but wraps each kept entry in a PhoneInfo; it
     * also returns null when nothing survives.
     */
    private List<PhoneInfo> getPhoneInfos(String info, String... strings)
    {
        List<PhoneInfo> sNumbers = null;
        String[] sNumber;
        if (StringUtil.isStringEmpty(info))
        {
            sNumber = strings;
        }
        else
        {
            sNumber = info.split(";");
        }
        if (sNumber != null && sNumber.length > 0)
        {
            for (int i = 0; i < sNumber.length; i++)
            {
                if (StringUtil.isNotEmpty(sNumber[i]))
                {
                    if (sNumbers == null)
                    {
                        sNumbers = new ArrayList<PhoneInfo>();
                    }
                    sNumbers.add(new PhoneInfo(sNumber[i]));
                }
            }
        }
        return sNumbers;
    }
    
    /**
     * 获取备用号码(IP).
     * 含有权限和类型
     * @return s
     */
    
    public List<PhoneInfo> getnumber3s()
    {
        // Null when number3list is empty and number3 is rejected by isNotEmpty; callers have to
        // check for null.
        List<PhoneInfo> numbers = getPhoneInfos(number3list, number3);
        return numbers;
    }
    
    /**
     * 获取助理列表,如果没有则为null(IP).
     * @return s
     */
    
    public List<Assistant> getAssistants()
    {
        // Unlike getNumbers, this returns null only when assistantList is empty. A value made only
        // of separators, such as ";;", splits to no entries and yields an empty list.
        List<Assistant> numbers = null;
        if (StringUtil.isStringEmpty(assistantList))
        {
        }
        else
        {
            String[] strs = assistantList.split(";");
            numbers = new ArrayList<Assistant>();
            for (int i = 0; i < strs.length; i++)
            {
                if (StringUtil.isNotEmpty(strs[i]))
                {
                    numbers.add(new Assistant(strs[i]));
                }
            }
        }
        return numbers;
    }
    
    /**
     * 获取Voip号码(IP).
     * @return s
     */
    
    public List<String> getVoips()
    {
        // The fallback order is also the order getIpPhoneStatus scans in, so with no voipList a
        // matching voipNumber takes priority over a matching officePhone.
        List<String> numbers = getNumbers(voipList, voipNumber, voipNumber2, phone, number2, officePhone);
        return numbers;
    }
    
    /**
     * 获取短号.
     * @return s
     */
    
    public List<String> getInterPhones()
    {
        // Null when interPhoneList is empty and shortPhone gives no usable entry.
        List<String> numbers = getNumbers(interPhoneList, shortPhone);
        return numbers;
    }
    
    /**
     * 获取备用号码(IP).
     * 含有权限和类型
     * @return s
     */
    
    public List<PhoneInfo> getnumber2s()
    {
        // Falls back to originnumber2, not number2, when number2List is empty.
        List<PhoneInfo> numbers = getPhoneInfos(number2List, originnumber2);
        return numbers;
    }
    
    /**
     * 获取电话号码(IP).
     * 含有权限和类型
     * @return s
     */
    
    public List<PhoneInfo> getPhones()
    {
        // Falls back to originOffice, not officePhone, when phoneList is empty.
        List<PhoneInfo> numbers = getPhoneInfos(phoneList, originOffice);
        return numbers;
    }
    
    /**
     * 获取是否显示软电话(非)(IP).
     * @return s
     */
    
    public boolean isShowBindNum()
    {
        // Defaults to true when StatusData is missing; otherwise StatusData's soft-client display
        // flag decides.
        StatusData data = getStatusData();
        boolean res = true;
        if (data != null)
        {
            res = data.isShowSoftClient();
        }
        return res;
    }
    
    /**
     * 是否显示电话号码.(IP).
     * @param number number
     * @return s
     */
    public boolean isShowVoip(String number)
    {
        // Uses the display flag of the first IP phone whose number equals the argument. It returns
        // true when StatusData is missing, when nothing matches, or when the argument is empty.
        StatusData status = getStatusData();
        boolean isShow = true;
        if (status != null)
        {
            
            if (isNumberMatch(number, status.getIpPhoneNumber1()))
            {
                isShow = status.isShowIpPhone1();
            }
            else if (isNumberMatch(number, status.getIpPhoneNumber2()))
            {
                isShow = status.isShowIpPhone2();
            }
        }
        
        return isShow;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the argument's fields decide which key is compared: its contactId if non-empty,
        // otherwise its number1. If both are empty the result is false, even for the same
        // instance. Example: the argument has contactId "" and number1 "8001", and this contact
        // has number1 "8001", so they are equal whatever this contact's contactId is.
        boolean flag = false;
        if(obj == null || !(obj instanceof PersonalContact)) {
            return flag;
        }
        PersonalContact personalContact = (PersonalContact)obj;
        if(!StringUtil.isStringEmpty(personalContact.getContactId())) {
            flag = personalContact.getContactId().equals(contactId);
        } else
        if(!StringUtil.isStringEmpty(personalContact.getNumberOne())) {
            flag = personalContact.getNumberOne().equals(number1);
        }
        return flag;
    }
    
    /**
     * Based on contactId.
     */
    @Override
    public int hashCode() {
        // A null contactId hashes to 0, and so does the default empty contactId.
        return contactId == null ? 0 : contactId.hashCode();
    }
    
    /**
     * 获取姓名编码
     * @return nameCode 姓名编码
     */
    public char getNameCode()
    {
        return nameCode;
    }
    
    /**
     * @param nameCode nameCode to set
     */
    public void setNameCode(char nameCode)
    {
        this.nameCode = nameCode;
    }
    
    public boolean isEnterprise()
    {
        return isEnterprise;
    }
    
    public void setEnterprise(boolean isEnterprise)
    {
        this.isEnterprise = isEnterprise;
    }
    
    public String getInnerChinaPinyin()
    {
        return innerChinaPinyin;
    }
    
    public void setInnerChinaAndPinyin(String innerChinaAndPinyin)
    {
        this.innerChinaPinyin = innerChinaAndPinyin;
    }
    

    /**
     * @return groupString
     */
    public String getGroupString()
    {
        return groupString;
    }
    
    /**
     * @param groupString groupString to set
     */
    public void setGroupString(String groupString)
    {
        this.groupString = groupString;
    }
    
    @Override
    public String toString()
    {
        // Lists a subset of the fields; the list fields, staffNo and the time-zone fields are not
        // included. It appends Object.toString, which adds the class name and identity hash.
        return "PersonalContact [contactId=" + contactId + ", head=" + head + ", isFriend=" + isFriend + ", optType="
                + optType + ", teamId=" + teamId + ", isAllInfo=" + isAllInfo + ", domain=" + domain + ", name=" + name
                + ", number1=" + number1 + ", sex=" + sex + ", phone=" + phone + ", number2=" + number2 + ", number3="
                + number3 + ", email=" + email + ", shortPhone=" + shortPhone + ", mobilePhone=" + mobilePhone
                + "， officePhone=" + officePhone + ", definition=" + definition + ", calltype=" + callType
                + ", originnumber2=" + originnumber2 + ", originOffice=" + originOffice + ", binderNumber="
                + binderNumber + ", eSpaceNumber =" + eSpaceNumber + ", nickName=" + nickName + ", signature="
                + signature + ", address=" + address + ", departmentName=" + departmentName + ", namePinyin="
                + namePinyin + ", nativeName=" + nativeName + ", voipNumber=" + voipNumber + ", voipNumber2="
                + voipNumber2 + ", homePage=" + homePage + ", position=" + position + ", postalcode=" + postalcode
                + ",isEnterprise=" + isEnterprise + "]" + super.toString();
    }

    public boolean isValidContact()
    {
        // A contact counts as valid only when both name and number1 pass StringUtil.isNotEmpty;
        // contactId and every other field are ignored.
        return StringUtil.isNotEmpty(getName()) && StringUtil.isNotEmpty(getNumberOne());
    }

}
