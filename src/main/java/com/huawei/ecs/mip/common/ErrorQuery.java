/*
 * Holds the same two optional fields as ErrorMsg, but extends BaseObj rather than BaseMsg, so it
 * has no message type of its own. QueryErrorMsg delegates its errid and errinfo to it. A missing
 * errid reads as BaseMsg.MIP_MSG_ERROR_UNINITIALIZED, and missing text reads as the literal
 * "undefined error".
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
 * The query part of a query ack that carries its result as errid/errinfo; subclasses add the
 * answer's fields after these two.
 */
public class ErrorQuery extends BaseObj
{
    private static final long serialVersionUID = 6029937734470458218L;

    private static final int ID_ERRID = 1;

    private static final String NAME_ERRID = "errid";

    private static final String VARNAME_ERRID = null;

    private static final int ID_ERRINFO = 2;

    private static final String NAME_ERRINFO = "errinfo";

    private static final String VARNAME_ERRINFO = null;

    /**
     * Nullable, so an omitted errid can be told apart from one sent as 0.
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
    public int errid()
    {
        return (errid_ == null) ? BaseMsg.MIP_MSG_ERROR_UNINITIALIZED : errid_;
    }

    public String errinfo()
    {
        // Returns either the literal or a non-null errinfo_, so callers never get null here.
        return (errinfo_ == null) ? "undefined error" : errinfo_;
    }

    @Override
    public void encodeOne(XmlOutputStream _os)
    {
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
        // Reads the same names in the same order that the JSON encodeOne writes them.
        errinfo_ = _is.read(NAME_ERRINFO, errinfo_);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        d.write(NAME_ERRID, errid_);
        d.write(NAME_ERRINFO, errinfo_);
    }
}
