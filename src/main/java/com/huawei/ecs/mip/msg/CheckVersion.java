/*
 * Holds the five strings of the version check (os, ua, vr, la and user) and moves them through
 * XML, JSON and dump output in that fixed order. Every member is written through field rather than
 * attr, keyed by ids 1 to 5 in XML and by name alone in JSON and the dumper. None is passed the
 * trailing true flag that Login and ChatMessage use. Its command code is CC_VersionCheck, whose
 * name differs from the class name.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * Version check, the first request after connecting: client OS, user agent, version and language.
 * Answered by CheckVersionAck.
 */
public class CheckVersion extends ArgMsg
{
    /**
     * Fixed serialization id; changing it makes Java serialization reject instances written with
     * the old value.
     */
    private static final long serialVersionUID = 8842514861359412280L;

    /**
     * Ids must stay distinct and match between encodeOne and decodeOne; a new member needs an id,
     * a name and a VARNAME entry, plus a line in all five codec and dump methods.
     */
    private static final int ID_OS = 1;
    private static final String NAME_OS = "os";
    private static final String VARNAME_OS = null;

    private static final int ID_UA = 2;
    private static final String NAME_UA = "ua";
    private static final String VARNAME_UA = null;

    private static final int ID_VR = 3;
    private static final String NAME_VR = "vr";
    private static final String VARNAME_VR = null;

    private static final int ID_LA = 4;
    private static final String NAME_LA = "la";
    private static final String VARNAME_LA = null;

    private static final int ID_USER = 5;
    private static final String NAME_USER = "user";
    private static final String VARNAME_USER = null;

    private String os_;
    private String ua_;
    private String vr_;
    private String la_;
    private String user_;

    public String getOs()
    {
        return os_;
    }

    public void setOs(String os)
    {
        os_ = os;
    }

    public String getUa()
    {
        return ua_;
    }

    public void setUa(String ua)
    {
        ua_ = ua;
    }

    public String getVr()
    {
        return vr_;
    }

    public void setVr(String vr)
    {
        vr_ = vr;
    }

    public String getLa()
    {
        return la_;
    }

    public void setLa(String la)
    {
        la_ = la;
    }

    public String getUser()
    {
        return user_;
    }

    public void setUser(String user)
    {
        user_ = user;
    }

    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        _os.field(ID_OS, NAME_OS, os_, VARNAME_OS);
        _os.field(ID_UA, NAME_UA, ua_, VARNAME_UA);
        _os.field(ID_VR, NAME_VR, vr_, VARNAME_VR);
        _os.field(ID_LA, NAME_LA, la_, VARNAME_LA);
        _os.field(ID_USER, NAME_USER, user_, VARNAME_USER);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        // Reads back in the same order and with the same id and name pairs as the XML encoder
        // above; each call is handed the member's current value and its result replaces it.
        os_ = _is.field(ID_OS, NAME_OS, os_, VARNAME_OS);
        ua_ = _is.field(ID_UA, NAME_UA, ua_, VARNAME_UA);
        vr_ = _is.field(ID_VR, NAME_VR, vr_, VARNAME_VR);
        la_ = _is.field(ID_LA, NAME_LA, la_, VARNAME_LA);
        user_ = _is.field(ID_USER, NAME_USER, user_, VARNAME_USER);
    }

    @Override
    public void encodeOne(JsonOutStream _os)
    {
        _os.write(NAME_OS, os_);
        _os.write(NAME_UA, ua_);
        _os.write(NAME_VR, vr_);
        _os.write(NAME_LA, la_);
        _os.write(NAME_USER, user_);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException
    {
        os_ = _is.read(NAME_OS, os_);
        ua_ = _is.read(NAME_UA, ua_);
        vr_ = _is.read(NAME_VR, vr_);
        la_ = _is.read(NAME_LA, la_);
        user_ = _is.read(NAME_USER, user_);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        d.write(NAME_OS, os_);
        d.write(NAME_UA, ua_);
        d.write(NAME_VR, vr_);
        d.write(NAME_LA, la_);
        d.write(NAME_USER, user_);
    }

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_VersionCheck;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
