/*
 * Asks for a friend list using two values, the string from and the Integer mini, both coded
 * through attr calls in XML under the root name "iq". JSON and the dump use the plain names "from"
 * and "mini", and every coder visits from before mini.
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
 * Request for the friend list of the user, with their states. Answered by QueryFriendsAck.
 */
public class QueryFriends extends ArgMsg
{
    private static final long serialVersionUID = 645198181100374566L;

    /**
     * Both values are scalars, so VARNAME stays null for each.
     */
    private static final int ID_FROM = 1;
    private static final String NAME_FROM = "from";
    private static final String VARNAME_FROM = null;

    private static final int ID_MINI = 2;
    private static final String NAME_MINI = "mini";
    private static final String VARNAME_MINI = null;

    private String from_;
    /**
     * mini_ is boxed, so it stays null until it is set or decoded; no range is checked here.
     */
    private Integer mini_;

    public String getFrom()
    {
        return from_;
    }

    public void setFrom(String from)
    {
        from_ = from;
    }

    public Integer getMini()
    {
        return mini_;
    }

    public void setMini(Integer mini)
    {
        mini_ = mini;
    }

    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        // Uses attr where PartialSync and QueryCorpContacts use field, and decodeOne also uses
        // attr, keeping the two directions alike.
        _os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        _os.attr(ID_MINI, NAME_MINI, mini_, VARNAME_MINI);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        from_ = _is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        mini_ = _is.attr(ID_MINI, NAME_MINI, mini_, VARNAME_MINI);
    }

    @Override
    public void encodeOne(JsonOutStream _os)
    {
        _os.write(NAME_FROM, from_);
        _os.write(NAME_MINI, mini_);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException
    {
        from_ = _is.read(NAME_FROM, from_);
        mini_ = _is.read(NAME_MINI, mini_);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        d.write(NAME_FROM, from_);
        d.write(NAME_MINI, mini_);
    }

    @Override
    public String getRootName()
    {
        // Returns "iq", which QueryFriendsAck shares, rather than the "root" used by the other
        // requests here.
        return "iq";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_QueryFriends;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
