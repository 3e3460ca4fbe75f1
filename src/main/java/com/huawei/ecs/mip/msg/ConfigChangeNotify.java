/*
 * Carries a configuration change notification holding four values and converts it between plain
 * fields, XML, JSON and dump text. The XML codec pairs each field with a numeric ID and a name,
 * while the JSON codec and the dumper use names only. Every path visits funcid, callLimitType,
 * controlCFU and SNRNumber in that order. Both short fields start at -1, and decoding passes each
 * current value to the stream and assigns back what it returns.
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

public class ConfigChangeNotify extends NotifyMsg
{
    /**
     * Fixed Java serialization version; changing it breaks deserialization of instances written
     * with the old value.
     */
    private static final long serialVersionUID = 4933703301766564094L;

    // NOTICE: You must take care of that the variable id must start from 1 and continuous.
    // Enum Ids
    private final static int ID_FUNCID = 1;
    /**
     * IDs chain from 1, giving ID_SNRNUMBER the value 4; XML encode and decode address fields by
     * these numbers.
     */
    private final static int ID_CALLLIMITTYPE = ID_FUNCID + 1;
    private final static int ID_CONTROLCFU = ID_CALLLIMITTYPE + 1;
    private final static int ID_SNRNUMBER = ID_CONTROLCFU + 1;

    // Enum names.
    private final static String NAME_FUNCID = "funcid"; //$NON-NLS-1$
    /**
     * Keys are case-sensitive strings such as "SNRNumber" and "controlCFU"; editing one changes
     * the key for both writing and reading.
     */
    private final static String NAME_CALLLIMITTYPE = "callLimitType"; //$NON-NLS-1$
    private final static String NAME_CONTROLCFU = "controlCFU"; //$NON-NLS-1$
    private final static String NAME_SNRNUMBER = "SNRNumber"; //$NON-NLS-1$

    // Variable names
    private final static String VARNAME_FUNCID = null;
    private final static String VARNAME_CALLLIMITTYPE = null;
    private final static String VARNAME_CONTROLCFU = null;
    private final static String VARNAME_SNRNUMBER = null;

    // Command code.
    public final static CmdCode CMD_CODE = CmdCode.CC_ConfigChangeNotify;

    // Variables
    private String funcid_;
    public String getFuncid()
    {
        return funcid_;
    }
    public void setFuncid(String funcid)
    {
        this.funcid_ = funcid;
    }

    /**
     * callLimitType_ and controlCFU_ default to -1 rather than 0. A fresh message reports -1 for
     * both until set or decoded, and -1 is what the encoders are given if they are never set.
     */
    private short callLimitType_ = -1;
    public short getCallLimitType()
    {
        return callLimitType_;
    }
    public void setCallLimitType(short callLimitType)
    {
        this.callLimitType_ = callLimitType;
    }

    private short controlCFU_ = -1;
    public short getControlCFU()
    {
        return controlCFU_;
    }
    public void setControlCFU(short controlCFU)
    {
        this.controlCFU_ = controlCFU;
    }

    /**
     * SNRNumber_ starts as null, like funcid_.
     */
    private String SNRNumber_;
    public String getSNRNumber()
    {
        return SNRNumber_;
    }
    public void setSNRNumber(String SNRNumber)
    {
        this.SNRNumber_ = SNRNumber;
    }

    // Construction
    public ConfigChangeNotify()
    {
    }

    /**
     * Encode one enumeration.
     */
    @Override
    public void encodeOne(XmlOutputStream out)
    {
        // Append/add enumerations/variables.
        out.field(ID_FUNCID, NAME_FUNCID, funcid_, VARNAME_FUNCID);
        // Same order as the decoder below: funcid, callLimitType, controlCFU, SNRNumber.
        out.field(ID_CALLLIMITTYPE, NAME_CALLLIMITTYPE, callLimitType_, VARNAME_CALLLIMITTYPE);
        out.field(ID_CONTROLCFU, NAME_CONTROLCFU, controlCFU_, VARNAME_CONTROLCFU);
        out.field(ID_SNRNUMBER, NAME_SNRNUMBER, SNRNumber_, VARNAME_SNRNUMBER);
    }

    /**
     * Decode enumerations.
     */
    @Override
    public void decodeOne(XmlInputStream in) throws XmlCodecException
    {
        // append/add enumerations/variables
        funcid_ = in.field(ID_FUNCID, NAME_FUNCID, funcid_, VARNAME_FUNCID);
        // Because each current value is passed in, a fresh instance hands -1 to the stream for
        // both short fields.
        callLimitType_ = in.field(ID_CALLLIMITTYPE, NAME_CALLLIMITTYPE, callLimitType_, VARNAME_CALLLIMITTYPE);
        controlCFU_ = in.field(ID_CONTROLCFU, NAME_CONTROLCFU, controlCFU_, VARNAME_CONTROLCFU);
        SNRNumber_ = in.field(ID_SNRNUMBER, NAME_SNRNUMBER, SNRNumber_, VARNAME_SNRNUMBER);
    }
    @Override
    public void encodeOne(JsonOutStream out)
    {
        out.write(NAME_FUNCID, funcid_);
        out.write(NAME_CALLLIMITTYPE, callLimitType_);
        out.write(NAME_CONTROLCFU, controlCFU_);
        out.write(NAME_SNRNUMBER, SNRNumber_);

    }
    /**
     * Reads the same four keys that the JSON encoder writes, each time passing and reassigning the
     * current value.
     */
    @Override
    public void decodeOne(JsonInStream in) throws JsonCodecException
    {
        funcid_ = in.read(NAME_FUNCID, funcid_);
        callLimitType_ = in.read(NAME_CALLLIMITTYPE, callLimitType_);
        controlCFU_ = in.read(NAME_CONTROLCFU, controlCFU_);
        SNRNumber_ = in.read(NAME_SNRNUMBER, SNRNumber_);

    }
    /**
     * Uses the literal root name "root".
     */
    @Override
    public String getRootName()
    {
        return "root"; //$NON-NLS-1$
    }

    /**
     * Returns the static CMD_CODE, the same for every instance.
     */
    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    /**
     * Dumps the four fields by name in encode order.
     */
    @Override
    public void dumpOne(Dumper d)
    {
        d.write(NAME_FUNCID, funcid_);
        d.write(NAME_CALLLIMITTYPE, callLimitType_);
        d.write(NAME_CONTROLCFU, controlCFU_);
        d.write(NAME_SNRNUMBER, SNRNumber_);

    }
}
