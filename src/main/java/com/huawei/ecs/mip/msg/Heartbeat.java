/*
 * Builds the keep-alive request as an "iq" element holding a from value written through attr and a
 * nested query object written through field. The nested Query declares no members and overrides
 * only its root name, so whatever it encodes comes from BaseObj. Every codec method handles from
 * before query.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * Keep-alive request, answered by HeartbeatAck.
 */
public class Heartbeat extends ArgMsg
{
    private static final long serialVersionUID = 968196408185819179L;

    private static final int ID_FROM = 1;
    private static final String NAME_FROM = "from";
    private static final String VARNAME_FROM = null;

    private static final int ID_QUERY = 2;
    private static final String NAME_QUERY = "query";
    private static final String VARNAME_QUERY = null;

    /**
     * Both members stay null until set; neither has an initializer.
     */
    private String from_;
    private Query query_;

    public String getFrom()
    {
        return from_;
    }

    public void setFrom(String from)
    {
        from_ = from;
    }

    public Query getQuery()
    {
        return query_;
    }

    public void setQuery(Query query)
    {
        query_ = query;
    }

    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        _os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        // Both the writer and the reader are given Query.class; the XML reader's result is cast
        // back to Query, while the JSON reader's result is assigned directly.
        _os.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        from_ = _is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        query_ = (Query) _is.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
    }

    @Override
    public void encodeOne(JsonOutStream _os)
    {
        _os.write(NAME_FROM, from_);
        _os.write(NAME_QUERY, query_, Query.class);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException
    {
        from_ = _is.read(NAME_FROM, from_);
        query_ = _is.read(NAME_QUERY, query_, Query.class);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        d.write(NAME_FROM, from_);
        // The dumper receives the query object without Query.class, unlike the encoders.
        d.write(NAME_QUERY, query_);
    }

    @Override
    public String getRootName()
    {
        // Same "iq" root as HeartbeatAck.
        return "iq";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_Heartbeat;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    /**
     * Empty query element of the heartbeat.
     */
    public static class Query extends BaseObj
    {
        private static final long serialVersionUID = 5475270654777870840L;

        @Override
        public String getRootName()
        {
            return "query";
        }
    }
}
