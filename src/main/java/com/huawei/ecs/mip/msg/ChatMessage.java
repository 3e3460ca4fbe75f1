/*
 * Carries a chat message as three strings: sender, receiver and body. It converts them to and from
 * XML and JSON, and writes them into dump output. Each codec method walks the members in the same
 * order: from, to, body. The XML side keys every member by a numeric id and a name, while the JSON
 * side and the dumper use only the name. The body alone is written with a trailing true flag, in
 * all three writers but never in the readers.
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
 * A chat message. Sent by a user, and relayed by the server to the receiver, where it arrives as a
 * request. The body is masked in log output.
 */
public class ChatMessage extends ArgMsg
{
    private static final long serialVersionUID = 5477197318101497525L;

    /**
     * Ids 1 to 3 and their names are shared by the XML encoder and decoder, so any change must be
     * made on both sides together, since both look members up by the same id and name pair.
     */
    private static final int ID_FROM = 1;
    private static final String NAME_FROM = "from";
    private static final String VARNAME_FROM = null;

    private static final int ID_TO = 2;
    private static final String NAME_TO = "to";
    private static final String VARNAME_TO = null;

    private static final int ID_BODY = 3;
    private static final String NAME_BODY = "body";
    private static final String VARNAME_BODY = null;

    private String from_;
    private String to_;
    private String body_;

    public String getFrom()
    {
        return from_;
    }

    public void setFrom(String from)
    {
        from_ = from;
    }

    public String getTo()
    {
        return to_;
    }

    public void setTo(String to)
    {
        to_ = to;
    }

    public String getBody()
    {
        return body_;
    }

    public void setBody(String body)
    {
        body_ = body;
    }

    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        // from and to go through attr while body goes through field; decodeOne reads each with the
        // matching method, so a member moved from one to the other must be moved in both methods.
        _os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        _os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        _os.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY, true);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        from_ = _is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = _is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        body_ = _is.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY);
    }

    @Override
    public void encodeOne(JsonOutStream _os)
    {
        _os.write(NAME_FROM, from_);
        _os.write(NAME_TO, to_);
        _os.write(NAME_BODY, body_, true);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException
    {
        from_ = _is.read(NAME_FROM, from_);
        to_ = _is.read(NAME_TO, to_);
        body_ = _is.read(NAME_BODY, body_);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        d.write(NAME_FROM, from_);
        d.write(NAME_TO, to_);
        d.write(NAME_BODY, body_, true);
    }

    @Override
    public String getRootName()
    {
        return "message";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_ChatMessage;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
