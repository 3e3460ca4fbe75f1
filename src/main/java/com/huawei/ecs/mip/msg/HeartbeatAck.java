/*
 * Defines the heartbeat reply as a RootErrorMsg with the root name "iq" and the command code
 * CC_Heartbeat, the same code Heartbeat uses. Each codec and dump override only calls the
 * superclass, so the content is exactly what RootErrorMsg writes and reads. A member added here
 * must be handled in all five methods.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.RootErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * Reply to Heartbeat, carrying only the error fields.
 */
public class HeartbeatAck extends RootErrorMsg
{
    private static final long serialVersionUID = 8490539026135319669L;

    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        // Delegates unchanged; the override adds no behaviour of its own.
        super.encodeOne(_os);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        super.decodeOne(_is);
    }

    @Override
    public void encodeOne(JsonOutStream _os)
    {
        super.encodeOne(_os);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException
    {
        super.decodeOne(_is);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        super.dumpOne(d);
    }

    @Override
    public String getRootName()
    {
        return "iq";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_Heartbeat;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
