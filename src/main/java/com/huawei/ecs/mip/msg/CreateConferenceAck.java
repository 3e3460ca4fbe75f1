/*
 * Reply to a conference-creation request: it extends RootErrorMsg and adds a single confID string.
 * Each encode, decode and dump method calls the parent version first and only then handles confID,
 * so parent fields come before it in XML, in JSON and in the dump.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.RootErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class CreateConferenceAck extends RootErrorMsg {
    private static final long serialVersionUID = 7815833409534877685L;
    /**
     * Same command code as CreateConference, pairing the request with this reply.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_CreateConferenceCTC;

    private static final int ID_CONFID = 3;
    private static final String NAME_CONFID = "confID";
    private static final String VARNAME_CONFID = null;
    /**
     * Null until set or decoded; its XML name and JSON key are both "confID".
     */
    private String confID_;



    public String getConfID(){
        return this.confID_;
    }
    public void setConfID(String v){
        this.confID_ = v;
    }



    @Override
    public void encodeOne(XmlOutputStream _os) {
        // Must stay first: decodeOne reads in the same order, parent fields first and then confID.
        super.encodeOne(_os);
        _os.field(ID_CONFID, NAME_CONFID, this.confID_, VARNAME_CONFID);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException {
        super.decodeOne(_is);
        this.confID_ = _is.field(ID_CONFID, NAME_CONFID, this.confID_, VARNAME_CONFID);
    }

    @Override
    public void encodeOne(JsonOutStream _os) {
        super.encodeOne(_os);
        _os.write(NAME_CONFID, this.confID_);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException {
        super.decodeOne(_is);
        this.confID_ = _is.read(NAME_CONFID, this.confID_);
    }

    @Override
    public void dumpOne(Dumper d) {
        super.dumpOne(d);
        d.write(NAME_CONFID, this.confID_);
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
