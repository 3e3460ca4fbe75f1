/*
 * A request message carrying an action type and a user value, encoded to XML or JSON and dumped
 * through the same two-field sequence in each hook. Unlike the acknowledgement classes here, none
 * of its hooks calls the superclass, so only these two fields are handled.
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

public class QueryTransPhone extends ArgMsg
{
    /** Serial ID.
     * {@link com.huawei.ecs.mip.common.BaseObj#serialVersionUID}*/
    private static final long serialVersionUID = 4541375661809723550L;

    /**
     * The XML name ActionType starts with a capital while the JSON key actionType does not, so the
     * two formats spell this field differently.
     */
    private static final int ID_ACTIONTYPE = 1;

    private static final int ID_USER = 2;

    private static final String NAME_ACTIONTYPE = "ActionType";

    private static final String NAME_USER = "user";

    private static final String VARNAME_ACTIONTYPE = null;

    private static final String VARNAME_USER = null;

    /**
     * 请求操作类型.[必填]
     * 
     */
    private String actionType_ = "QueryTransPhone";

    /**
     * 用户昵称或JID.[必填]
     * 
     */
    private String user_;

    /**
    * Get a property.
    * com.huawei.ecs.mip.msg.QueryTransPhone.getActionType
    * @return actionType_
    */
    public String getActionType( )
    {
        // Returns the preset QueryTransPhone until setActionType or a decode replaces it, so a
        // newly built request already carries an action type.
        return actionType_;
    }

    /**
     * Set a property.
     * com.huawei.ecs.mip.msg.QueryTransPhone.setActionType
     * 
     * @param actionType set actionType_.
     */
    public void setActionType( String actionType )
    {
        this.actionType_ = actionType;
    }

    /**
    * Get a property.
    * com.huawei.ecs.mip.msg.QueryTransPhone.getUser
    * @return user_
    */
    public String getUser( )
    {
        return user_;
    }

    /**
     * Set a property.
     * com.huawei.ecs.mip.msg.QueryTransPhone.setUser
     * 
     * @param user set user_.
     */
    public void setUser( String user )
    {
        this.user_ = user;
    }

    /** {@inheritDoc} */
    public void encodeOne( XmlOutputStream _os )
    {
        // Both values are written with field rather than attr, actionType first and then user.
        // decodeOne and dumpOne repeat that order.
        _os.field( ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE );
        _os.field( ID_USER, NAME_USER, user_, VARNAME_USER );
    }

    /** {@inheritDoc} */
    public void decodeOne( XmlInputStream _is ) throws XmlCodecException
    {
        actionType_ = _is.field( ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE );
        user_ = _is.field( ID_USER, NAME_USER, user_, VARNAME_USER );
    }

    /** {@inheritDoc} */
    public void encodeOne( JsonOutStream _os )
    {
        _os.write( "actionType", actionType_ );
        _os.write( "user", user_ );
    }

    /** {@inheritDoc} */
    public void decodeOne( JsonInStream _is ) throws JsonCodecException
    {
        // The current value is passed in and the returned value replaces it, so the preset action
        // type is what goes in.
        actionType_ = _is.read( "actionType", actionType_ );
        user_ = _is.read( "user", user_ );
    }

    /** {@inheritDoc} */
    public void dumpOne( Dumper d )
    {
        d.write( "actionType", actionType_ );
        d.write( "user", user_ );
    }

    /** {@inheritDoc} */
    public String getRootName( )
    {
        // The root name is the generic root, the same one QueryTransPhoneAck returns.
        return "root";
    }

    /**
     * 返回命令码.
     * 
     * @return 命令码常量{@link #CMD_CODE}
     */
    public CmdCode getCmdCode( )
    {
        // Returns CC_GetInCallForward, which QueryTransPhoneAck also returns, so this request and
        // that reply share one command code.
        return CMD_CODE;
    }

    /** 命令码常量. */
    public static final CmdCode CMD_CODE = CmdCode.CC_GetInCallForward;
}
