/*
 * Holds two strings, the user and the timestamp, and moves them between the object and the XML
 * stream, the JSON stream and the dump output. Every coder visits the fields in the same order,
 * user then timestamp. Each decoder passes the current value to the stream and assigns the result
 * back to the same field. XML addresses a field by its numeric ID and its name, while JSON and the
 * dump use the name only.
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
 * Request for the contact list changes since a timestamp (yyyyMMddHHmmss). Answered by
 * PartialSyncAck.
 */
public class PartialSync extends ArgMsg
{
    /**
     * Changing this value makes previously serialized PartialSync objects fail to deserialize.
     */
    private static final long serialVersionUID = 892723338049442008L;

    /**
     * Each ID and name pair identifies one field in the XML calls. The null VARNAME marks a plain
     * scalar, unlike the lists in PartialSyncAck, which carry a variable name.
     */
    private static final int ID_USER = 1;
    private static final String NAME_USER = "user";
    private static final String VARNAME_USER = null;

    private static final int ID_TIMESTAMP = 2;
    private static final String NAME_TIMESTAMP = "timestamp";
    private static final String VARNAME_TIMESTAMP = null;

    private String user_;
    private String timestamp_;

    public String getUser()
    {
        return user_;
    }

    public void setUser(String user)
    {
        user_ = user;
    }

    public String getTimestamp()
    {
        return timestamp_;
    }

    public void setTimestamp(String timestamp)
    {
        timestamp_ = timestamp;
    }

    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        _os.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        _os.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        user_ = _is.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        timestamp_ = _is.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
    }

    @Override
    public void encodeOne(JsonOutStream _os)
    {
        _os.write(NAME_USER, user_);
        _os.write(NAME_TIMESTAMP, timestamp_);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException
    {
        user_ = _is.read(NAME_USER, user_);
        timestamp_ = _is.read(NAME_TIMESTAMP, timestamp_);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        d.write(NAME_USER, user_);
        d.write(NAME_TIMESTAMP, timestamp_);
    }

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_PartialSync;

    /**
     * PartialSyncAck returns the same CC_PartialSync code, so the command code alone does not tell
     * a request from its reply.
     */
    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
