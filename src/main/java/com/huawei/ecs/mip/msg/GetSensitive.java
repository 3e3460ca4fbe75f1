/*
 * Carries a request that names a user, together with an action-type string, and converts it to and
 * from XML and JSON, and into a debug dump. For each format, the encode and decode methods handle
 * the same two fields in the same order. getCmdCode links the object to CmdCode.CC_GetSensitive,
 * and getRootName names the outer element "root".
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
 * GetSensitive request message.
 */

public class GetSensitive extends ArgMsg
{
	private static final int ID_ACTIONTYPE = 1;
	private static final int ID_USER       = 2;
	private static final long serialVersionUID = 3678317427052088470L;

	private static final String NAME_ACTIONTYPE = "ActionType";
	private static final String NAME_USER       = "user";

	private static final String VARNAME_ACTIONTYPE = null;
	private static final String VARNAME_USER       = null;

	/**
	 * Starts as "GetSensitive", so a request sent without setActionType still carries that action.
	 * user stays null until set or decoded.
	 */
	private String actionType_ = "GetSensitive";
	private String user_;


	/**
	 * @return the actionType
	 */
	public String getActionType()
	{
		return actionType_;
	}

	/**
	 * @param actionType the actionType to set
	 */
	public void setActionType(String actionType)
	{
		actionType_ = actionType;
	}

	/**
	 * @return the user
	 */
	public String getUser()
	{
		return user_;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(String user)
	{
		user_ = user;
	}

	/**
	 * XML names the action type "ActionType", while JSON and the dump use the literal key
	 * "actionType".
	 */
	@Override
	public void encodeOne(XmlOutputStream _os)
	{
		_os.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
		_os.field(ID_USER, NAME_USER, user_, VARNAME_USER);
	}

	/**
	 * Reads both fields with the same constants encodeOne uses, passing each current value and
	 * storing the result.
	 */
	@Override
	public void decodeOne(XmlInputStream _is) throws XmlCodecException
	{
		actionType_ = _is.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
		user_ = _is.field(ID_USER, NAME_USER, user_, VARNAME_USER);
	}

	@Override
	public void encodeOne(JsonOutStream _os)
	{
		_os.write("actionType", actionType_);
		_os.write(NAME_USER, user_);
	}

	@Override
	public void decodeOne(JsonInStream _is) throws JsonCodecException
	{
		actionType_ = _is.read("actionType", actionType_);
		user_ = _is.read(NAME_USER, user_);
	}

	@Override
	public void dumpOne(Dumper d)
	{
		d.write("actionType", actionType_);
		d.write(NAME_USER, user_);
	}

	@Override
	public String getRootName()
	{
		return "root";
	}

	/** Command code of this Command Message. */
	public static final CmdCode CMD_CODE = CmdCode.CC_GetSensitive;

	/**
	 * Returns CC_GetSensitive, the same code GetSensitiveAck returns.
	 */
	@Override
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}
}
