/*
 * Has one int field, retval. It is coded as the attribute "retval" in XML and under the key
 * "retval" in JSON and dumps. errid returns retval unchanged, so generic error checks through
 * BaseMsg see it directly.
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
 * Base of acks that carry only a return value, 0 for success.
 */
public class DefaultAckMsg extends BaseMsg
{
    private static final long serialVersionUID = 5527806216512372049L;

    private static final int ID_RETVAL = 1;

    private static final String NAME_RETVAL = "retval";

    private static final String VARNAME_RETVAL = null;

    /**
     * Starts at 0, which the class comment treats as success, and keeps that value until setRetval
     * or decodeOne changes it.
     */
    private int retval_;

    public int getRetval()
    {
        return retval_;
    }

    public void setRetval(int retval)
    {
        retval_ = retval;
    }

    @Override
    public MsgType getMsgType()
    {
        return MsgType.MT_ACK;
    }

    @Override
    public int errid()
    {
        return retval_;
    }

    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        _os.attr(ID_RETVAL, NAME_RETVAL, retval_, VARNAME_RETVAL);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        // Uses the same id, name and variable name as encodeOne, so the XML attribute read here is
        // the one encodeOne writes.
        retval_ = _is.attr(ID_RETVAL, NAME_RETVAL, retval_, VARNAME_RETVAL);
    }

    @Override
    public void encodeOne(JsonOutStream _os)
    {
        _os.write(NAME_RETVAL, retval_);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException
    {
        retval_ = _is.read(NAME_RETVAL, retval_);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        d.write(NAME_RETVAL, retval_);
    }
}
