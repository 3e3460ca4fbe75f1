/*
 * Base message type that layers header fields (base64 flag, encryption flag defaulting to true,
 * compression flag, sequence number, session id, version) over the linked-object codec of BaseObj.
 * Its identity methods return unknown type and command values, which subclasses replace. id,
 * getMsgId and getMsgClass are all derived from the command code. errid defaults to the
 * uninitialized code, which ok() accepts, so a message with no error reporting counts as ok.
 */
package com.huawei.ecs.mip.common;

import com.huawei.ecs.mtk.log.Logger;

public class BaseMsg extends BaseObj
{
    private static final long serialVersionUID = 3206747774884126323L;

    /**
     * Sentinel returned by errid when no error code has been set; ok() treats it like 0.
     */
    public static final int MIP_MSG_ERROR_UNINITIALIZED = -9999;

    private boolean base64Disabled_ = false;

    private boolean crypted_ = true; // 是否加密

    private boolean zipped_ = false; // 是否压缩

    private short sno_ = 0; // 消息的顺序号

    private int sessionid_ = 0; // 会话id

    private short version_ = 0; // 版本号


    /**
     * @param _base64Disabled the base64Disabled to set
     */
    public void setBase64Disabled(boolean _base64Disabled)
    {
        base64Disabled_ = _base64Disabled;
    }

    /**
     * @return the base64Disabled
     */
    public boolean isBase64Disabled()
    {
        return base64Disabled_;
    }


    public boolean isCrypted()
    {
        return crypted_;
    }


    public void setCrypted(boolean crypted)
    {
        crypted_ = crypted;
    }


    public boolean isZipped()
    {
        return zipped_;
    }


    public void setZipped(boolean zipped)
    {
        zipped_ = zipped;
    }


    /**
     * Sno_
     * @return the sno_
     */
    public short getSno()
    {
        return sno_;
    }

    /**
     * Sno_
     * @param sno the sno_ to set
     */
    public void setSno(short sno)
    {
        sno_ = sno;
    }


    /**
     * sessionid_
     * @return the sessionid_
     */
    public int getSessionid()
    {
        return sessionid_;
    }


    /**
     * sessionid_
     * @param sessionid the sessionid_ to set
     */
    public void setSessionid(int sessionid)
    {
        sessionid_ = sessionid;
    }


    /**
     * version_
     * @return the version_
     */
    public short getVersion()
    {
        return version_;
    }


    /**
     * version_
     * @param version the version_ to set
     */
    public void setVersion(short version)
    {
        version_ = version;
    }

    @Override
    public boolean equals(Object v)
    {
        if (this == v)
            return true;

        if (!super.equals(v))
            return false;

        if (!(v instanceof BaseMsg))
            return false;

        BaseMsg o = (BaseMsg) v;

        // Compared after super.equals has already matched the next-sibling chain, so two messages
        // are equal only if both chain and header fields match.
        return base64Disabled_ == o.base64Disabled_ && crypted_ == o.crypted_
                && zipped_ == o.zipped_ && sno_ == o.sno_
                && sessionid_ == o.sessionid_ && version_ == o.version_;
    }


    /**
     * 取得表示自己的一个字串信息段
     */
    public Info info()
    {
        return new Info();
    }


    /**
     * 唯一ID。
     *
     * @return  唯一ID
     */
    public int id()
    {
        // Shift binds tighter than XOR, so this is (cmd << 16) ^ sno. For example, cmd 0x0102 and
        // sno 5 give 0x01020005. A negative sno is sign-extended to int and flips the upper 16
        // bits too.
        return (getCmdCode().value() << 16 ^ getSno());
    }


    @Override
    public int getObjId()
    {
        return getMsgId().getValue();
    }


    /**
     * 返回多态消息元素的MsgId。<br>
     *
     * @return  多态消息元素的MsgId
     */
    public MsgId getMsgId()
    {
        return new MsgId(getMsgType(), getCmdCode());
    }


    /**
     * 取得MsgType。
     *
     * @return  消息的MsgType
     */
    public MsgType getMsgType()
    {
        return MsgType.MT_UNKNOWN;
    }


    /**
     * 取得MsgClass（取CmdCode值的高位得到）。
     *
     * @return  消息的MsgClass
     */
    public MsgClass getMsgClass()
    {
        // The class is the command code's high byte; for example, 0x0102 >> 8 gives class 1.
        return MsgClass.get(getCmdCode().value() >> 8);
    }


    /**
     * 取得CmdCode。
     *
     * @return  消息的CmdCode
     */
    public CmdCode getCmdCode()
    {
        return CmdCode.CC_Unknown;
    }


    /**
     * 判断消息是否正确。<br>
     * 方便于判断error == 0，error == MIP_MSG_ERROR_UNINITIALIZED
     *
     * @return  正确返回true
     */
    public boolean ok()
    {
        int err = errid();
        // With the base errid this returns true, because -9999 is accepted alongside 0.
        return err == 0 || MIP_MSG_ERROR_UNINITIALIZED == err;
    }


    /**
     * 取得错误码。
     *
     * @return  错误码
     */
    public int errid()
    {
        return MIP_MSG_ERROR_UNINITIALIZED;
    }


    /**
     * 取得错误信息。
     *
     * @return  错误信息
     */
    public String errinfo()
    {
        return "undefined error";
    }

    /**
     * 处理消息，默认实现是打印日志。
     *
     * @param _param 透传参数
     */
    public void onProcess(Object _param)
    {
        // Builds the log text from info(), so it shows the class name and sequence number.
        Logger.beginDebug().p("no processor defined for ").p(info()).end();
    }

    public class Info
    {
        @Override
        public String toString()
        {
            StringBuilder s = new StringBuilder(32);
            s.append("@").append(getClassName()).append("#").append(getSno());
            return s.toString();
        }
    }
}
