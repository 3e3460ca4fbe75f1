/*
 * Wraps a single user string in a request with the root name "root". The string is written as an
 * XML field with id 1 and as a named JSON value, and is read back the same way. It is written
 * without the trailing true flag that Login passes. No validation happens here, so a null or empty
 * user goes to the encoders unchanged.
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
 * Request for the whole contact list of the user: users, groups and teams. Answered by FullSyncAck.
 */
public class FullSync extends ArgMsg
{
    private static final long serialVersionUID = 2080241222855773941L;

    private static final int ID_USER = 1;
    private static final String NAME_USER = "user";
    private static final String VARNAME_USER = null;

    private String user_;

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
        // The XML encoder uses field, not attr, for user; decodeOne must keep using field with the
        // same id and name for the value to be read back.
        _os.field(ID_USER, NAME_USER, user_, VARNAME_USER);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        user_ = _is.field(ID_USER, NAME_USER, user_, VARNAME_USER);
    }

    @Override
    public void encodeOne(JsonOutStream _os)
    {
        _os.write(NAME_USER, user_);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException
    {
        user_ = _is.read(NAME_USER, user_);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        d.write(NAME_USER, user_);
    }

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_FullSync;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
