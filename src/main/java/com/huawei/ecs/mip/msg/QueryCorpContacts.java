/*
 * Packs a corporate directory query into seven values, five strings and two Integer paging values,
 * and carries them through XML, JSON and the dump in one fixed order. Every value is a scalar, so
 * XML gets it by numeric ID and name with a null variable name, while JSON and the dump use the
 * name alone. Nothing here checks the values; a null string or page value is passed to the stream
 * unchanged.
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
 * Corporate directory query: the records whose queryField (or any field) contains the condition,
 * one page of pagecount records. Answered by QueryCorpContactsAck.
 */
public class QueryCorpContacts extends ArgMsg
{
    private static final long serialVersionUID = 5182513832886728665L;

    /**
     * The IDs run from 1 to 7 in declaration order, which is also the order in which every coder
     * below visits the fields.
     */
    private static final int ID_USER = 1;
    private static final String NAME_USER = "user";
    private static final String VARNAME_USER = null;

    private static final int ID_CONDITION = 2;
    private static final String NAME_CONDITION = "condition";
    private static final String VARNAME_CONDITION = null;

    /**
     * fields_ and queryField_ are separate single strings under the names "fields" and
     * "queryField"; the class neither splits nor parses either one.
     */
    private static final int ID_FIELDS = 3;
    private static final String NAME_FIELDS = "fields";
    private static final String VARNAME_FIELDS = null;

    private static final int ID_QUERYFIELD = 4;
    private static final String NAME_QUERYFIELD = "queryField";
    private static final String VARNAME_QUERYFIELD = null;

    /**
     * pagecount and pagenum are the only numeric values. Their names are all lower case while
     * queryField keeps its capital F, and the coders use each name exactly as written here.
     */
    private static final int ID_PAGECOUNT = 5;
    private static final String NAME_PAGECOUNT = "pagecount";
    private static final String VARNAME_PAGECOUNT = null;

    private static final int ID_PAGENUM = 6;
    private static final String NAME_PAGENUM = "pagenum";
    private static final String VARNAME_PAGENUM = null;

    private static final int ID_SHOW = 7;
    private static final String NAME_SHOW = "show";
    private static final String VARNAME_SHOW = null;

    /**
     * user_ is sent as a plain string under "user", as in PartialSync.
     */
    private String user_;
    private String condition_;
    private String fields_;
    private String queryField_;
    /**
     * These are boxed Integers, so an unset page count or page number stays null instead of
     * defaulting to 0.
     */
    private Integer pagecount_;
    private Integer pagenum_;
    private String show_;

    public String getUser()
    {
        return user_;
    }

    public void setUser(String user)
    {
        user_ = user;
    }

    public String getCondition()
    {
        return condition_;
    }

    public void setCondition(String condition)
    {
        condition_ = condition;
    }

    public String getFields()
    {
        return fields_;
    }

    public void setFields(String fields)
    {
        fields_ = fields;
    }

    public String getQueryField()
    {
        return queryField_;
    }

    public void setQueryField(String queryField)
    {
        queryField_ = queryField;
    }

    public Integer getPagecount()
    {
        return pagecount_;
    }

    public void setPagecount(Integer pagecount)
    {
        pagecount_ = pagecount;
    }

    public Integer getPagenum()
    {
        return pagenum_;
    }

    public void setPagenum(Integer pagenum)
    {
        pagenum_ = pagenum;
    }

    public String getShow()
    {
        return show_;
    }

    public void setShow(String show)
    {
        show_ = show;
    }

    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        // The order is user, condition, fields, queryField, pagecount, pagenum, show, and
        // decodeOne reads the fields in the same order.
        _os.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        _os.field(ID_CONDITION, NAME_CONDITION, condition_, VARNAME_CONDITION);
        _os.field(ID_FIELDS, NAME_FIELDS, fields_, VARNAME_FIELDS);
        _os.field(ID_QUERYFIELD, NAME_QUERYFIELD, queryField_, VARNAME_QUERYFIELD);
        _os.field(ID_PAGECOUNT, NAME_PAGECOUNT, pagecount_, VARNAME_PAGECOUNT);
        _os.field(ID_PAGENUM, NAME_PAGENUM, pagenum_, VARNAME_PAGENUM);
        _os.field(ID_SHOW, NAME_SHOW, show_, VARNAME_SHOW);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        user_ = _is.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        condition_ = _is.field(ID_CONDITION, NAME_CONDITION, condition_, VARNAME_CONDITION);
        fields_ = _is.field(ID_FIELDS, NAME_FIELDS, fields_, VARNAME_FIELDS);
        queryField_ = _is.field(ID_QUERYFIELD, NAME_QUERYFIELD, queryField_, VARNAME_QUERYFIELD);
        // Each read hands in the current value and stores what comes back, so decoding into a
        // reused object assigns all seven fields again.
        pagecount_ = _is.field(ID_PAGECOUNT, NAME_PAGECOUNT, pagecount_, VARNAME_PAGECOUNT);
        pagenum_ = _is.field(ID_PAGENUM, NAME_PAGENUM, pagenum_, VARNAME_PAGENUM);
        show_ = _is.field(ID_SHOW, NAME_SHOW, show_, VARNAME_SHOW);
    }

    @Override
    public void encodeOne(JsonOutStream _os)
    {
        _os.write(NAME_USER, user_);
        _os.write(NAME_CONDITION, condition_);
        _os.write(NAME_FIELDS, fields_);
        _os.write(NAME_QUERYFIELD, queryField_);
        _os.write(NAME_PAGECOUNT, pagecount_);
        _os.write(NAME_PAGENUM, pagenum_);
        _os.write(NAME_SHOW, show_);
    }

    @Override
    public void decodeOne(JsonInStream _is) throws JsonCodecException
    {
        user_ = _is.read(NAME_USER, user_);
        condition_ = _is.read(NAME_CONDITION, condition_);
        fields_ = _is.read(NAME_FIELDS, fields_);
        queryField_ = _is.read(NAME_QUERYFIELD, queryField_);
        pagecount_ = _is.read(NAME_PAGECOUNT, pagecount_);
        pagenum_ = _is.read(NAME_PAGENUM, pagenum_);
        show_ = _is.read(NAME_SHOW, show_);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        // The dump follows the same names and the same order as JSON.
        d.write(NAME_USER, user_);
        d.write(NAME_CONDITION, condition_);
        d.write(NAME_FIELDS, fields_);
        d.write(NAME_QUERYFIELD, queryField_);
        d.write(NAME_PAGECOUNT, pagecount_);
        d.write(NAME_PAGENUM, pagenum_);
        d.write(NAME_SHOW, show_);
    }

    @Override
    public String getRootName()
    {
        // Returns "root", the same name that PartialSync uses.
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_QueryCorpContacts;

    /**
     * Returns the static CMD_CODE, so every instance reports the same code whatever its field
     * values.
     */
    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
