/*
 * Holds the data of a friend-add result notice (from, to, type, nickname, nativeName, signature
 * and a short update value) and converts it to and from XML attributes and JSON keys, and to a
 * Dumper listing. Callers fill the fields through the setters. The overridden encodeOne, decodeOne
 * and dumpOne then walk the fields in one fixed order, from from_ to update_. A new field has to
 * be added to all five of those methods to stay in every format. getRootName and getCmdCode supply
 * the element name and the command code for the message.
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

public class FriendAddResultNotify extends NotifyMsg {
    
    /**
     * Fixes the Java serialization identity of the class; changing it makes instances serialized
     * under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 5572190171177667285L;

    /**
     * Numeric tags 1 to 7 go only to the XML attr calls, each next to its matching NAME_ constant;
     * the JSON and dump methods use the names alone, so renumbering changes only the XML form.
     */
    private static final int ID_FROM = 1;

    private static final int ID_TO = 2;

    private static final int ID_TYPE = 3;

    private static final int ID_NICKNAME = 4;

    private static final int ID_NATIVENAME = 5;

    private static final int ID_SIGNATURE = 6;

    private static final int ID_UPDATE = 7;

    /**
     * Attribute and key names shared by XML, JSON and dump output; renaming one changes the name
     * in all three at once.
     */
    private static final String NAME_FROM = "from";

    /**
     * Every VARNAME_ constant in this class is null and is passed unchanged as the last argument
     * of the XML attr calls.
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

    private static final String NAME_SIGNATURE = "signature";

    private static final String VARNAME_SIGNATURE = null;

    private static final String NAME_UPDATE = "update";

    private static final String VARNAME_UPDATE = null;

    /**
     * Public and static, so it can be read without an instance; getCmdCode returns this same
     * value.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_FriendAddResult;

    private String from_;

    private String to_;

    private String type_;

    private String nickname_;

    private String nativeName_;

    private String signature_;

    /**
     * Primitive short, so an instance that never calls setUpdate holds 0 rather than null.
     */
    private short update_;
    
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

    public String getSignature() {
        return signature_;
    }

    public void setSignature(String value) {
        signature_ = value;
    }

    public short getUpdate() {
        return update_;
    }

    public void setUpdate(short value) {
        update_ = value;
    }

    /**
     * Writes each field as an XML attribute tagged with its ID and NAME constant, keeping the same
     * field order as the decoder.
     */
    @Override
    public void encodeOne(XmlOutputStream _os) {
        _os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        _os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        _os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        _os.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
        _os.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
        _os.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
        _os.attr(ID_UPDATE, NAME_UPDATE, update_, VARNAME_UPDATE);
    }

    /**
     * Reads the attributes in the order they were written. Each call is given the field's current
     * value, and the returned value replaces it.
     */
    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException {
        from_ = _is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = _is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = _is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        nickname_ = _is.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
        nativeName_ = _is.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
        signature_ = _is.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
        update_ = _is.attr(ID_UPDATE, NAME_UPDATE, update_, VARNAME_UPDATE);
    }

    /**
     * The JSON form writes the same seven fields under their NAME_ keys only, without the numeric
     * IDs.
     */
    @Override
    public void encodeOne(JsonOutStream _os) {
        _os.write(NAME_FROM, from_);
        _os.write(NAME_TO, to_);
        _os.write(NAME_TYPE, type_);
        _os.write(NAME_NICKNAME, nickname_);
        _os.write(NAME_NATIVENAME, nativeName_);
        _os.write(NAME_SIGNATURE, signature_);
        _os.write(NAME_UPDATE, update_);
    }

    /**
     * Mirrors the JSON encoder key for key; as in the XML decoder, each field's current value is
     * passed in and overwritten by the result.
     */
    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException {
        from_ = _is.read(NAME_FROM, from_);
        to_ = _is.read(NAME_TO, to_);
        type_ = _is.read(NAME_TYPE, type_);
        nickname_ = _is.read(NAME_NICKNAME, nickname_);
        nativeName_ = _is.read(NAME_NATIVENAME, nativeName_);
        signature_ = _is.read(NAME_SIGNATURE, signature_);
        update_ = _is.read(NAME_UPDATE, update_);
    }

    /**
     * Lists all seven fields under their wire names, in codec order, for diagnostic output.
     */
    @Override
    public void dumpOne(Dumper d) {
        d.write(NAME_FROM, from_);
        d.write(NAME_TO, to_);
        d.write(NAME_TYPE, type_);
        d.write(NAME_NICKNAME, nickname_);
        d.write(NAME_NATIVENAME, nativeName_);
        d.write(NAME_SIGNATURE, signature_);
        d.write(NAME_UPDATE, update_);
    }

    /**
     * FriendAddingNotify returns the same root name presence, so the root element alone does not
     * tell the two messages apart; getCmdCode does.
     */
    @Override
    public String getRootName() {
        return "presence";
    }

    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }
}
