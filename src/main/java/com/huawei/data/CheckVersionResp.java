/*
 * Data holder built from a BaseMsg that keeps response fields as plain properties. Several flags
 * are stored as ints but also have boolean setter overloads that store 1 for true and 0 for false,
 * so callers can set them either way and always read an int back. Two fields start at non-zero or
 * explicit defaults until a setter overwrites them. toString writes every field, including the key
 * bytes, on one line.
 */
package com.huawei.data;

import com.huawei.ecs.mip.common.BaseMsg;

import java.util.Arrays;

public class CheckVersionResp extends BaseResponseData
{
    /**
     * Fixed serialVersionUID, so Java serialization checks this value rather than a computed one
     * when reading stored instances.
     */
    private static final long serialVersionUID = 3359681634979039739L;

    /**
     * Public and also reachable through getTransPhoneNum and setTransPhoneNum, so writes may
     * bypass the setter.
     */
    public int transPhoneNum;

    private String vr;

    private short uflag;

    private String url;

    private int length;

    private String desc;

    private int userDomain;

    private String isSecreat;

    private boolean isVoip;

    private boolean isCTC;

    private int isCallForward;

    private int allowPhoneCall;

    private boolean isCTD;

    private boolean isAllowDataConference;

    private int encrypt;

    private int sensitive;

    private String serverType;

    private int login3G;

    private int isTransPhone;

    /**
     * The array is stored and returned as the same reference, so changes made by the caller to it
     * show up in this object.
     */
    private byte[] key;

    /**
     * Defaults to 2 until setNetworkType is called.
     */
    private int networkType = 2;

    private String serviceName;

    /**
     * Starts at 0 until setGroupTcpv3 is called.
     */
    private int groupTcpv3 = 0;

    public CheckVersionResp(BaseMsg msg)
    {
        // The message is handed straight to the base class constructor; no fields of this class
        // are filled from it here.
        super(msg);
    }

    public boolean isAllowDataConference()
    {
        return isAllowDataConference;
    }

    public void setAllowDataConference(boolean isAllowDataConference)
    {
        this.isAllowDataConference = isAllowDataConference;
    }

    public int getAllowPhoneCall()
    {
        return allowPhoneCall;
    }

    public void setAllowPhoneCall(int allowPhoneCall)
    {
        this.allowPhoneCall = allowPhoneCall;
    }
    /**
     * Boolean overload: true stores 1 and false stores 0. The int overload above stores any value
     * unchanged, so getAllowPhoneCall may return values other than 0 or 1.
     */
    public void setAllowPhoneCall(boolean allowPhoneCall){this.allowPhoneCall =  allowPhoneCall?1:0;}

    public int getUserDomain()
    {
        return userDomain;
    }

    public void setUserDomain(int userDomain)
    {
        this.userDomain = userDomain;
    }
    /**
     * Same mapping: true stores 1 and false stores 0 in userDomain.
     */
    public void setUserDomain(boolean userDomain){this.userDomain = userDomain?1:0;}

    public int getIsTransPhone()
    {
        return isTransPhone;
    }

    public int getTransPhoneNum()
    {
        return transPhoneNum;
    }

    public void setTransPhoneNum(int transPhoneNum)
    {
        this.transPhoneNum = transPhoneNum;
    }

    public void setIsTransPhone(int isTransPhone)
    {
        this.isTransPhone = isTransPhone;
    }
    /**
     * Same mapping: true stores 1 and false stores 0 in isTransPhone.
     */
    public void setIsTransPhone(boolean isTransPhone){this.isTransPhone = isTransPhone?1:0;}

    public String getVr()
    {
        return vr;
    }

    public void setVr(String vr)
    {
        this.vr = vr;
    }

    public short getUflag()
    {
        return uflag;
    }

    public void setUflag(short uflag)
    {
        this.uflag = uflag;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public int getLength()
    {
        return length;
    }

    public void setLength(int length)
    {
        this.length = length;
    }

    /**
     * Overrides the base accessor to read this class's own desc field, which setDesc below fills.
     */
    @Override
    public String getDesc()
    {
        return desc;
    }

    @Override
    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public String getIsSecreat()
    {
        return isSecreat;
    }

    public void setIsSecreat(String isSecreat)
    {
        this.isSecreat = isSecreat;
    }

    public boolean getIsVoip()
    {
        return isVoip;
    }

    public void setIsVoip(boolean isVoip)
    {
        this.isVoip = isVoip;
    }

    public boolean getIsCTC()
    {
        return isCTC;
    }

    public void setIsCTC(boolean isCTC)
    {
        this.isCTC = isCTC;
    }

    public int getIsCallForward()
    {
        return isCallForward;
    }

    public void setIsCallForward(int isCallForward)
    {
        this.isCallForward = isCallForward;
    }
    /**
     * Same mapping: true stores 1 and false stores 0 in isCallForward.
     */
    public void setIsCallForward(boolean isCallForward){this.isCallForward = isCallForward?1:0;}

    public boolean getIsCTD()
    {
        return isCTD;
    }

    public void setIsCTD(boolean isCTD)
    {
        this.isCTD = isCTD;
    }

    /**
     * Writes the same field as setIsVoip, so either setter changes what getIsVoip returns.
     */
    public void setVoip(boolean isVoip)
    {
        this.isVoip = isVoip;
    }

    public String getServerType()
    {
        return serverType;
    }

    public void setServerType(String serverType)
    {
        this.serverType = serverType;
    }

    public int getEncrypt()
    {
        return encrypt;
    }

    public void setEncrypt(int encrypt)
    {
        this.encrypt = encrypt;
    }

    public int getSensitive()
    {
        return sensitive;
    }

    public void setSensitive(int sensitive)
    {
        this.sensitive = sensitive;
    }

    public int getLogin3G()
    {
        return login3G;
    }

    public void setLogin3G(int login3g)
    {
        login3G = login3g;
    }

    public byte[] getKey()
    {
        return key;
    }

    public void setKey(byte[] key)
    {
        this.key = key;
    }

    public int getNetworkType()
    {
        return networkType;
    }

    public void setGroupTcpv3(int value)
    {
        this.groupTcpv3 = value;
    }

    public int getGroupTcpv3()
    {
        return groupTcpv3;
    }

    public void setNetworkType(int networkType)
    {
        this.networkType = networkType;
    }

    public String getServiceName()
    {
        return serviceName;
    }

    public void setServiceName(String serviceName)
    {
        this.serviceName = serviceName;
    }

    @Override
    public String toString()
    {
        // The key is printed through Arrays.toString, so its bytes appear as a list such as "[1,
        // 2]", or as "null" when no key is set.
        return "CheckVersionResp [userDomain=" + userDomain + ", isTransPhone="
                + isTransPhone + ", vr=" + vr + ", uflag=" + uflag + ", url="
                + url + ", length=" + length + ", desc=" + desc
                + ", isSecreat=" + isSecreat + ", isVoip=" + isVoip
                + ", isCTC=" + isCTC + ", isCallForward=" + isCallForward
                + ", allowPhoneCall=" + allowPhoneCall + ", isCTD=" + isCTD
                + ", isAllowDataConference=" + isAllowDataConference
                + ", encrypt=" + encrypt + ", transPhoneNum=" + transPhoneNum
                + ", sensitive=" + sensitive + ", serverType=" + serverType
                + ", login3G=" + login3G + ", key="+ Arrays.toString(key)
                + ", networkType=" + networkType  + ", serviceName=" 
                + serviceName + ", groupTcpv3=" + groupTcpv3 + "]";
    }

}
