/*
 * Notification carrying a conference id and a short state value, coded to XML and JSON and dumped
 * in the same two-field order. Unlike CreateConferenceAck, its coding methods do not call the
 * NotifyMsg versions, so only these two fields are written or read by this class.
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

public class CtcFieldNotify extends NotifyMsg {
    private static final long serialVersionUID = 944374039389115291L;
    public static final CmdCode CMD_CODE = CmdCode.CC_CTCFieldNotify;

    private static final int ID_CONFID = 1;
    /**
     * XML uses "ConfID", while JSON and the dump use the literal "confID", so the casing of this
     * key differs between the two formats.
     */
    private static final String NAME_CONFID = "ConfID";
    private static final String VARNAME_CONFID = null;
    private String confID_;

    public String getConfID(){
        return this.confID_;
    }
    public void setConfID(String v){
        this.confID_ = v;
    }

    private static final int ID_STATE = 2;
    private static final String NAME_STATE = "state";
    private static final String VARNAME_STATE = null;
    /**
     * 0 on a new instance. setState takes a short, so a caller holding an int must cast it.
     */
    private short state_;

    public short getState(){
        return this.state_;
    }
    public void setState(short v){
        this.state_ = v;
    }

    @Override
    public void encodeOne(XmlOutputStream _os) {
        _os.field(ID_CONFID, NAME_CONFID, this.confID_, VARNAME_CONFID);
        _os.field(ID_STATE, NAME_STATE, this.state_, VARNAME_STATE);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException {
        this.confID_ = _is.field(ID_CONFID, NAME_CONFID, this.confID_, VARNAME_CONFID);
        this.state_ = _is.field(ID_STATE, NAME_STATE, this.state_, VARNAME_STATE);
    }

    @Override
    public void encodeOne(JsonOutStream _os) {
        _os.write("confID", this.confID_);
        _os.write(NAME_STATE, this.state_);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException {
        // Reads the lower-case key, matching encodeOne(JsonOutStream), so JSON written by this
        // class decodes back into the same field.
        this.confID_ = _is.read("confID", this.confID_);
        this.state_ = _is.read(NAME_STATE, this.state_);
    }

    @Override
    public void dumpOne(Dumper d) {
        d.write("confID", this.confID_);
        d.write(NAME_STATE, this.state_);
    }

    @Override
    public String getRootName() {
        return "root";
    }

    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    } 
}
