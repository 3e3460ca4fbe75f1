/*
 * Subclasses supply the query through getErrorQuery, and errid and errinfo delegate to it, so the
 * result is read from the query rather than from the message.
 */
package com.huawei.ecs.mip.common;

/**
 * Base of acks whose result is carried by their query part (an ErrorQuery).
 */
public abstract class QueryErrorMsg extends BaseMsg
{
    private static final long serialVersionUID = 3941457920170436611L;

    public abstract ErrorQuery getErrorQuery();

    /**
     * The type attribute of the reply, where the subclass has one.
     */
    public String getType()
    {
        return null;
    }

    @Override
    public MsgType getMsgType()
    {
        return MsgType.MT_ACK;
    }

    @Override
    public int errid()
    {
        ErrorQuery q = getErrorQuery();
        // A missing query reads as MIP_MSG_ERROR_UNINITIALIZED, like an ErrorMsg that has no
        // errid.
        return (q == null) ? MIP_MSG_ERROR_UNINITIALIZED : q.errid();
    }

    @Override
    public String errinfo()
    {
        ErrorQuery q = getErrorQuery();
        return (q == null) ? super.errinfo() : q.errinfo();
    }
}
