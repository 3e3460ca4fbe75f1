/*
 * Unlike the bare NotifyMsg subclasses in this package, this one carries content: a sender and a
 * state string. Both are written and read through attr on a "presence" element in XML and as named
 * values in JSON. Encoders, decoders and the dumper all process from before state, and the XML
 * side also keys them by ids 1 and 2.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * A friend went online or offline (state). Several changes come as sibling presence elements,
 * read as a chain (see BaseObj.asList).
 */
public class FriendStateChangedNotify extends NotifyMsg
{
    private static final long serialVersionUID = 670576685538020777L;

    private static final int ID_FROM = 1;
    private static final String NAME_FROM = "from";
    private static final String VARNAME_FROM = null;

    /**
     * State is stored as a plain string; nothing in this class restricts which values it may hold.
     */
    private static final int ID_STATE = 2;
    private static final String NAME_STATE = "state";
    private static final String VARNAME_STATE = null;

    private String from_;
    private String state_;

    public String getFrom()
    {
        return from_;
    }

    public void setFrom(String from)
    {
        from_ = from;
    }

    public String getState()
    {
        return state_;
    }

    public void setState(String state)
    {
        state_ = state;
    }

    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        _os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        _os.attr(ID_STATE, NAME_STATE, state_, VARNAME_STATE);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        // Both members are read with attr, matching encodeOne; switching either one to field on
        // one side only would make the two sides disagree.
        from_ = _is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        state_ = _is.attr(ID_STATE, NAME_STATE, state_, VARNAME_STATE);
    }

    @Override
    public void encodeOne(JsonOutStream _os)
    {
        _os.write(NAME_FROM, from_);
        _os.write(NAME_STATE, state_);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException
    {
        from_ = _is.read(NAME_FROM, from_);
        state_ = _is.read(NAME_STATE, state_);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        d.write(NAME_FROM, from_);
        d.write(NAME_STATE, state_);
    }

    @Override
    public String getRootName()
    {
        // Differs from the "root" returned by the content-free notifications in this package.
        return "presence";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_FriendStateChanged;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
