/*
 * Carries an optional errid and errinfo, coded as XML attributes with ids 1 and 2 and under the
 * keys "errid" and "errinfo" in JSON and dumps. Both are objects, so a reply can leave them out.
 * errid() turns a missing id into MIP_MSG_ERROR_UNINITIALIZED, and errinfo() turns missing text
 * into BaseMsg's text. Every subclass inherits MT_ACK as its type.
 */
package com.huawei.ecs.mip.common;

import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * Base of acks that report their result as errid/errinfo attributes of their root element. An ack
 * without errid counts as ok.
 */
public class ErrorMsg extends BaseMsg
{
    private static final long serialVersionUID = 8800367451840936615L;

    @Override
    public MsgType getMsgType()
    {
        return MsgType.MT_ACK;
    }

    private static final int ID_ERRID = 1;

    private static final String NAME_ERRID = "errid";

    private static final String VARNAME_ERRID = null;

    private static final int ID_ERRINFO = 2;

    private static final String NAME_ERRINFO = "errinfo";

    private static final String VARNAME_ERRINFO = null;

    /**
     * Integer rather than int, so an absent errid stays null and can be told apart from an
     * explicit 0.
     */
    private Integer errid_;

    private String errinfo_;

    public void setErrid(Integer errid)
    {
        errid_ = errid;
    }

    public void setErrinfo(String errinfo)
    {
        errinfo_ = errinfo;
    }

    /**
     * MIP_MSG_ERROR_UNINITIALIZED when the reply carried no error id.
     */
    @Override
    public int errid()
    {
        // The null test comes first, so errid_ is unboxed only when it is present.
        return (errid_ == null) ? MIP_MSG_ERROR_UNINITIALIZED : errid_;
    }

    @Override
    public String errinfo()
    {
        // Falls back to the text from BaseMsg.errinfo, whereas ErrorQuery uses a fixed string.
        return (errinfo_ == null) ? super.errinfo() : errinfo_;
    }

    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        // All five coding methods handle errid first and then errinfo, each with its own id and
        // name; change them together.
        _os.attr(ID_ERRID, NAME_ERRID, errid_, VARNAME_ERRID);
        _os.attr(ID_ERRINFO, NAME_ERRINFO, errinfo_, VARNAME_ERRINFO);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        errid_ = _is.attr(ID_ERRID, NAME_ERRID, errid_, VARNAME_ERRID);
        errinfo_ = _is.attr(ID_ERRINFO, NAME_ERRINFO, errinfo_, VARNAME_ERRINFO);
    }

    @Override
    public void encodeOne(JsonOutStream _os)
    {
        _os.write(NAME_ERRID, errid_);
        _os.write(NAME_ERRINFO, errinfo_);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException
    {
        errid_ = _is.read(NAME_ERRID, errid_);
        errinfo_ = _is.read(NAME_ERRINFO, errinfo_);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        d.write(NAME_ERRID, errid_);
        d.write(NAME_ERRINFO, errinfo_);
    }
}
