/*
 * Holds the login user and password strings and moves them through XML fields, JSON values and
 * dump output, always user before password, with ids 1 and 2 on the XML side. Both members carry
 * the trailing true flag in every writer, while the readers take no such flag. The setters store
 * the strings as given; nothing here encrypts, encodes or decodes them, so callers must supply the
 * already prepared text.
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
 * Login request. User and password travel encrypted with Proxy.encrypt and Base64-encoded; both are
 * masked in log output. Answered by LoginAck.
 */
public class Login extends ArgMsg
{
    private static final long serialVersionUID = 3741603982383516983L;

    private static final int ID_USER = 1;
    private static final String NAME_USER = "user";
    private static final String VARNAME_USER = null;

    private static final int ID_PWD = 2;
    private static final String NAME_PWD = "pwd";
    private static final String VARNAME_PWD = null;

    private String user_;
    private String pwd_;

    public String getUser()
    {
        return user_;
    }

    public void setUser(String user)
    {
        user_ = user;
    }

    public String getPwd()
    {
        return pwd_;
    }

    public void setPwd(String pwd)
    {
        pwd_ = pwd;
    }

    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        // The true flag is repeated in the JSON encodeOne and in dumpOne; a new member that should
        // be handled like these two needs it in all three places.
        _os.field(ID_USER, NAME_USER, user_, VARNAME_USER, true);
        _os.field(ID_PWD, NAME_PWD, pwd_, VARNAME_PWD, true);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        // Read back with field, matching the encoder, in the same order.
        user_ = _is.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        pwd_ = _is.field(ID_PWD, NAME_PWD, pwd_, VARNAME_PWD);
    }

    @Override
    public void encodeOne(JsonOutStream _os)
    {
        _os.write(NAME_USER, user_, true);
        _os.write(NAME_PWD, pwd_, true);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException
    {
        user_ = _is.read(NAME_USER, user_);
        pwd_ = _is.read(NAME_PWD, pwd_);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        d.write(NAME_USER, user_, true);
        d.write(NAME_PWD, pwd_, true);
    }

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_Login;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
