/*
 * Builds the configuration request from two plain strings: an action type that starts as
 * "GetConfig" and a user name. Both fields are written and read in that order for XML, JSON and
 * the dump.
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

public class GetConfig extends ArgMsg 
{
	private static final int ID_ACTIONTYPE = 1;

	private static final int ID_USER = 2;

	private static final String NAME_ACTIONTYPE = "ActionType";

	private static final String NAME_USER = "user";

	private static final String VARNAME_ACTIONTYPE = null;

	private static final String VARNAME_USER = null;

	public static final CmdCode CMD_CODE = CmdCode.CC_GetConfig;

	private static final long serialVersionUID = 2334399813251078550L;

	/**
	 * Because of this initial value, a new request carries "GetConfig" even if setActionType is
	 * never called.
	 */
	private String actionType_ = "GetConfig";

	private String user_;

	public String getActionType()
	{
		return actionType_;
	}

	public void setActionType(String actionType)
	{
		actionType_ = actionType;
	}

	public String getUser()
	{
		return user_;
	}

	public void setUser(String user)
	{
		user_ = user;
	}

	/**
	 * Only these two fields are written here; unlike the reply classes, no superclass codec is
	 * called first.
	 */
	public void encodeOne(XmlOutputStream _os)
	{
		_os.field(ID_ACTIONTYPE,NAME_ACTIONTYPE,actionType_,VARNAME_ACTIONTYPE);
		_os.field(ID_USER,NAME_USER,user_,VARNAME_USER);
	}

	public void decodeOne(XmlInputStream _is)
	throws XmlCodecException
	{
		actionType_ = _is.field(ID_ACTIONTYPE,NAME_ACTIONTYPE,actionType_,VARNAME_ACTIONTYPE);
		user_ = _is.field(ID_USER,NAME_USER,user_,VARNAME_USER);
	}

	/**
	 * JSON and the dump use the literal keys "actionType" and "user", while XML uses
	 * NAME_ACTIONTYPE ("ActionType"), so the two formats spell this key differently.
	 */
	public void encodeOne(JsonOutStream _os)
	{
		_os.write("actionType",actionType_);
		_os.write("user",user_);
	}

	public void decodeOne(JsonInStream _is)
	throws JsonCodecException
	{
		actionType_ = _is.read("actionType",actionType_);
		user_ = _is.read("user",user_);
	}

	public void dumpOne(Dumper d)
	{
		d.write("actionType",actionType_);
		d.write("user",user_);
	}

	public String getRootName()
	{
		return "root";
	}

	/**
	 * Returns CC_GetConfig, the same code GetConfigAck returns.
	 */
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}
}
