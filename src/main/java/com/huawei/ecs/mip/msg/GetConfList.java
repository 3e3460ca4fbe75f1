/*
 * Builds a request for a paged conference list and converts it to and from XML and JSON and into a
 * dump. It carries an action type string preset to "GetConfList", a user name, a page count, a
 * page number and a short type flag that starts at 1. encodeOne, decodeOne and dumpOne handle
 * these five fields in one fixed order and make no superclass call, so only these fields are
 * written and read. The XML path names the first field "ActionType", while JSON and the dump use
 * the literal "actionType".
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
 * Reports CC_GetConferenceList as its command code and "root" as its root element name.
 */
public class GetConfList extends ArgMsg
{
    private static final long serialVersionUID = 3320842063273105843L;
    
    /**
     * 属性名称: GetConfList类型
     * 属性ID: 1
     */
    private static final String NAME_ACTIONTYPE  = "ActionType";
    
    /**
     * Tags 1 to 5 follow the encode order: action type, user, pagecount, pagenum, type.
     */
    private static final int ID_ACTIONTYPE       = 1;
    
    public static final CmdCode CMD_CODE = CmdCode.CC_GetConferenceList;
    
    
    /**
     * 属性名称: user 用户名
     * 属性ID: 2
     */
    private static final String NAME_USER        = "user";
    
    private static final int ID_USER             = 2;
    
    private static final String NAME_PAGECOUNT   = "pagecount";
    
    private static final int ID_PAGECOUNT        = 3;
    
    private static final String NAME_PAGENUM     = "pagenum";
    
    private static final int ID_PAGENUM          = 4;

    /**
     * <ul>
     *  会议标记类型 :0 获取关联用户创建的会议 1 管理用户所有的类型(默认值)
     * </ul>
     */
    private static final String NAME_TYPE        = "type";
    
    private static final int ID_TYPE             = 5;
    
    /**
     * Null until set or decoded.
     */
    private String user_;
    
    /**
     * pagecount_ and pagenum_ start at 0 and are sent as given, with no range check.
     */
    private int pagecount_;
    
    private int pagenum_;

    /**
     * <ul>
     *  会议标记类型 :0 获取关联用户创建的会议 1 管理用户所有的类型(默认值)
     * </ul>
     */
    private short type_ = 1;
    
        /**
     * GetConfList类型
     */
    private String actionType_ = "GetConfList";
    /**
     * 获取 actionType_
     * @return 返回 actionType_
     */
    public String getActionType()
    {
        return actionType_;
    }

    /**
     * 设置 actionType_
     * @param actionType 要设置的 actionType_
     */
    public void setActionType(String actionType)
    {
        this.actionType_ = actionType;
    }

    /**
     * 获取 user_
     * @return 返回 user_
     */
    public String getUser()
    {
        return user_;
    }
    
    /**
     * 设置 user_
     * @param user 要设置的 user_
     */
    public void setUser(String user)
    {
        this.user_ = user;
    }
    
    /**
     * 获取 pagecount_
     * @return 返回 pagecount_
     */
    public int getPagecount()
    {
        return pagecount_;
    }
    
    /**
     * 设置 pagecount_
     * @param pagecount 要设置的 pagecount_
     */
    public void setPagecount(int pagecount)
    {
        this.pagecount_ = pagecount;
    }
    
    /**
     * 获取 pagenum_
     * @return 返回 pagenum_
     */
    public int getPagenum()
    {
        return pagenum_;
    }
    
    /**
     * 设置 pagenum_
     * @param pagenum 要设置的 pagenum_
     */
    public void setPagenum(int pagenum)
    {
        this.pagenum_ = pagenum;
    }

    /**
     * 获取 会议标记类型
     * @return 返回 会议标记类型
     */
    public short getType()
    {
        return type_;
    }
    
    /**
     * 设置 会议标记类型
     * @param type 要设置的 会议标记类型
     */
    public void setType(short type)
    {
        this.type_ = type;
    }
    
    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        // The XML field name here is NAME_ACTIONTYPE, with a capital A; the JSON methods use a
        // lowercase literal instead, so each format keeps its own key.
        _os.field(ID_ACTIONTYPE,NAME_ACTIONTYPE, actionType_,VARNAME_ACTIONTYPE);
        _os.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        _os.field(ID_PAGECOUNT, NAME_PAGECOUNT, pagecount_, VARNAME_PAGECOUNT);
        _os.field(ID_PAGENUM, NAME_PAGENUM, pagenum_, VARNAME_PAGENUM);
        // type_ is a short and goes out as 1 unless setType has changed it.
        _os.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
    }
    
    @Override
    public void decodeOne(XmlInputStream _is)
        throws XmlCodecException
    {
        // Reads in the encode order; each field is overwritten with the stream's result, with its
        // current value, including the "GetConfList" and 1 defaults, passed in.
        actionType_ = _is.field(ID_ACTIONTYPE,NAME_ACTIONTYPE, actionType_,VARNAME_ACTIONTYPE);
        user_ = _is.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        pagecount_ = _is.field(ID_PAGECOUNT, NAME_PAGECOUNT, pagecount_, VARNAME_PAGECOUNT);
        pagenum_ = _is.field(ID_PAGENUM, NAME_PAGENUM, pagenum_, VARNAME_PAGENUM);
        type_ = _is.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
    }
    
    @Override
    public void encodeOne(JsonOutStream _os)
    {
        // Key is the literal "actionType", not NAME_ACTIONTYPE, so it differs in case from the XML
        // name; decodeOne and dumpOne use the same literal.
        _os.write("actionType", actionType_);
        _os.write(NAME_USER, user_);
        _os.write(NAME_PAGECOUNT, pagecount_);
        _os.write(NAME_PAGENUM, pagenum_);
        _os.write(NAME_TYPE, type_);
    }
    
    @Override
    public void decodeOne(JsonInStream _is)
        throws JsonCodecException
    {
        // Mirrors the JSON encoder's keys and order, including the lowercase action-type key.
        actionType_= _is.read("actionType", actionType_);
        user_ = _is.read(NAME_USER, user_);
        pagecount_ = _is.read(NAME_PAGECOUNT, pagecount_);
        pagenum_ = _is.read(NAME_PAGENUM, pagenum_);
        type_ = _is.read(NAME_TYPE, type_);
    }
    
    /**
     * Dumps the same five fields under the same keys as the JSON encoder.
     */
    @Override
    public void dumpOne(Dumper d)
    {
        d.write("actionType", actionType_);
        d.write(NAME_USER, user_);
        d.write(NAME_PAGECOUNT, pagecount_);
        d.write(NAME_PAGENUM, pagenum_);
        d.write(NAME_TYPE, type_);
    }
    
    @Override
    public String getRootName()
    {
        return "root";
    }
    
    /**
     * Returns the shared static CMD_CODE.
     */
    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    /**
     * 数据成员“actionType”的变量名
     */
    private static final String VARNAME_ACTIONTYPE   = null;
    
    /**
     * 数据成员“user”的变量名
     */
    private static final String VARNAME_USER     = null;
    
    /**
     * 数据成员“pagecount”的变量名
     */
    private static final String VARNAME_PAGECOUNT = null;
    
    /**
     * 数据成员“pagenum”的变量名
     */
    private static final String VARNAME_PAGENUM  = null;

    /**
     * 数据成员“type”的变量名
     */
    private static final String VARNAME_TYPE  = null;
}
