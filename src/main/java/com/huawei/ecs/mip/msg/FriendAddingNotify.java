/*
 * Holds the data of a friend-adding notice and converts it to and from XML attributes and JSON
 * keys, and to a Dumper listing. It has eight fields: from, to, type, nickname, nativeName,
 * deptDesc, deptDescEnglish and sex. Callers set the fields, then encodeOne, decodeOne or dumpOne
 * walks them in one fixed order, from from_ to sex_. Compared with FriendAddResultNotify, it drops
 * signature and update and adds the two department descriptions and sex. Its type_ also starts as
 * "subscribe" instead of null. Both classes report the root name presence; they differ only in the
 * command code from getCmdCode.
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

public class FriendAddingNotify extends NotifyMsg {
    
    /**
     * Serialization identity of this class; altering it breaks reading back instances serialized
     * with the current value.
     */
    private static final long serialVersionUID = 4927508649077951218L;

    /**
     * XML-only tags 1 to 8, each paired with its NAME_ constant in the attr calls. Tags 1 to 5
     * name the same fields as in FriendAddResultNotify. Tag 6, however, is deptDesc here but
     * signature there.
     */
    private static final int ID_FROM = 1;

    private static final int ID_TO = 2;

    private static final int ID_TYPE = 3;

    private static final int ID_NICKNAME = 4;

    private static final int ID_NATIVENAME = 5;

    private static final int ID_DEPTDESC = 6;

    private static final int ID_DEPTDESCENGLISH = 7;

    private static final int ID_SEX = 8;

    /**
     * Names used as XML attribute names, JSON keys and dump labels alike.
     */
    private static final String NAME_FROM = "from";

    /**
     * All VARNAME_ constants in this class are null and go unchanged to the XML attr calls.
     */
    private static final String VARNAME_FROM = null;

    private static final String NAME_TO = "to";

    private static final String VARNAME_TO = null;

    private static final String NAME_TYPE = "type";

    private static final String VARNAME_TYPE = null;

    private static final String NAME_NICKNAME = "nickname";

    private static final String VARNAME_NICKNAME = null;

    private static final String NAME_NATIVENAME = "nativeName";

    private static final String VARNAME_NATIVENAME = null;

    private static final String NAME_DEPTDESC = "deptDesc";

    private static final String VARNAME_DEPTDESC = null;

    private static final String NAME_DEPTDESCENGLISH = "deptDescEnglish";

    private static final String VARNAME_DEPTDESCENGLISH = null;

    private static final String NAME_SEX = "sex";

    private static final String VARNAME_SEX = null;

    /**
     * Read by getCmdCode; being public and static, it can also be compared without an instance.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_FriendAdding;

    private String from_;

    private String to_;

    /**
     * Preset to "subscribe", so an instance whose type is never set still encodes that value.
     * Decoding passes it to the reader as the current value and stores whatever comes back.
     */
    private String type_ = "subscribe";

    private String nickname_;

    private String nativeName_;

    private String deptDesc_;

    private String deptDescEnglish_;

    private String sex_;

    public String getFrom() {
        return from_;
    }

    public void setFrom(String value) {
        from_ = value;
    }

    public String getTo() {
        return to_;
    }

    public void setTo(String value) {
        to_ = value;
    }

    public String getType() {
        return type_;
    }

    public void setType(String value) {
        type_ = value;
    }

    public String getNickname() {
        return nickname_;
    }

    public void setNickname(String value) {
        nickname_ = value;
    }

    public String getNativeName() {
        return nativeName_;
    }

    public void setNativeName(String value) {
        nativeName_ = value;
    }

    public String getDeptDesc() {
        return deptDesc_;
    }

    
    public void setDeptDesc(String value) {
        deptDesc_ = value;
    }

    
    public String getDeptDescEnglish() {
        return deptDescEnglish_;
    }

    public void setDeptDescEnglish(String value) {
        deptDescEnglish_ = value;
    }

    public String getSex() {
        return sex_;
    }

    public void setSex(String value) {
        sex_ = value;
    }

    /**
     * Emits the eight fields as XML attributes, tagged by ID and NAME, in the order decodeOne
     * reads them.
     */
    @Override
    public void encodeOne(XmlOutputStream _os) {
        _os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        _os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        _os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        _os.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
        _os.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
        _os.attr(ID_DEPTDESC, NAME_DEPTDESC, deptDesc_, VARNAME_DEPTDESC);
        _os.attr(ID_DEPTDESCENGLISH, NAME_DEPTDESCENGLISH, deptDescEnglish_, VARNAME_DEPTDESCENGLISH);
        _os.attr(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);

    }

    /**
     * Reads each attribute back in encoder order, handing the reader the field's present value and
     * replacing the field with the returned one. A reused instance therefore passes in its old
     * values, and type_ passes in "subscribe" when it has not been changed.
     */
    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException {
        from_ = _is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = _is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = _is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        nickname_ = _is.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
        nativeName_ = _is.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
        deptDesc_ = _is.attr(ID_DEPTDESC, NAME_DEPTDESC, deptDesc_, VARNAME_DEPTDESC);
        deptDescEnglish_ = _is.attr(ID_DEPTDESCENGLISH, NAME_DEPTDESCENGLISH, deptDescEnglish_, VARNAME_DEPTDESCENGLISH);
        sex_ = _is.attr(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
    }

    /**
     * JSON output uses only the NAME_ keys, with no numeric IDs, for the same eight fields.
     */
    @Override
    public void encodeOne(JsonOutStream _os) {
        _os.write(NAME_FROM, from_);
        _os.write(NAME_TO, to_);
        _os.write(NAME_TYPE, type_);
        _os.write(NAME_NICKNAME, nickname_);
        _os.write(NAME_NATIVENAME, nativeName_);
        _os.write(NAME_DEPTDESC, deptDesc_);
        _os.write(NAME_DEPTDESCENGLISH, deptDescEnglish_);
        _os.write(NAME_SEX, sex_);
    }

    /**
     * Reads the keys written by the JSON encoder in the same order, each with the field's current
     * value as the second argument.
     */
    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException {
        from_ = _is.read(NAME_FROM, from_);
        to_ = _is.read(NAME_TO, to_);
        type_ = _is.read(NAME_TYPE, type_);
        nickname_ = _is.read(NAME_NICKNAME, nickname_);
        nativeName_ = _is.read(NAME_NATIVENAME, nativeName_);
        deptDesc_ = _is.read(NAME_DEPTDESC, deptDesc_);
        deptDescEnglish_ = _is.read(NAME_DEPTDESCENGLISH, deptDescEnglish_);
        sex_ = _is.read(NAME_SEX, sex_);
    }

    /**
     * Dump listing of all eight fields under their wire names, in codec order.
     */
    @Override
    public void dumpOne(Dumper d) {
        d.write(NAME_FROM, from_);
        d.write(NAME_TO, to_);
        d.write(NAME_TYPE, type_);
        d.write(NAME_NICKNAME, nickname_);
        d.write(NAME_NATIVENAME, nativeName_);
        d.write(NAME_DEPTDESC, deptDesc_);
        d.write(NAME_DEPTDESCENGLISH, deptDescEnglish_);
        d.write(NAME_SEX, sex_);
    }

    /**
     * Same root name as FriendAddResultNotify, so code telling the two apart has to look at the
     * command code.
     */
    @Override
    public String getRootName() {
        return "presence";
    }

    /**
     * Returns CC_FriendAdding, the value that separates this message from FriendAddResultNotify,
     * which returns CC_FriendAddResult.
     */
    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }
}
