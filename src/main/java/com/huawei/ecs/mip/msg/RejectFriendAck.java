/*
 * Acknowledgement for the friend rejection that adds no fields of its own. Each encode, decode and
 * dump hook only calls PresenceErrorMsg, so its content is entirely inherited, and it shares the
 * presence root name and the CC_RejectFriend code with RejectFriend.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.PresenceErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * RejectFriend消息Ack的包定义.
 * 
 */
public class RejectFriendAck extends PresenceErrorMsg
{
    /** Serial ID.
     * {@link com.huawei.ecs.mip.common.BaseObj#serialVersionUID}*/
    private static final long serialVersionUID = 4251402452154765965L;

    /** {@inheritDoc} */
    public void encodeOne( XmlOutputStream _os )
    {
        // Pure delegation. A field added to this class would need matching calls after super in
        // all five hooks, in the same order in each.
        super.encodeOne( _os );
    }

    /** {@inheritDoc} */
    public void decodeOne( XmlInputStream _is ) throws XmlCodecException
    {
        super.decodeOne( _is );
    }

    /** {@inheritDoc} */
    public void encodeOne( JsonOutStream _os )
    {
        super.encodeOne( _os );
    }

    /** {@inheritDoc} */
    public void decodeOne( JsonInStream _is ) throws JsonCodecException
    {
        super.decodeOne( _is );
    }

    /** {@inheritDoc} */
    public void dumpOne( Dumper d )
    {
        super.dumpOne( d );
    }

    /** {@inheritDoc} */
    public String getRootName( )
    {
        return "presence";
    }

    /**
     * 返回命令码.
     * 
     * @return 命令码常量{@link #CMD_CODE}
     */
    public CmdCode getCmdCode( )
    {
        return CMD_CODE;
    }

    /** 命令码常量. */
    public static final CmdCode CMD_CODE = CmdCode.CC_RejectFriend;
}
