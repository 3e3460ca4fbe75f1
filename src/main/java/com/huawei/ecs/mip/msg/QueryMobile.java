/*
 * Holds a request for the mobile numbers that go with a list of entries, for one user, and
 * converts it to and from XML and JSON and writes it to a Dumper. In XML the root is "root", and
 * ActionType, user and list are child elements, with each list entry written as a "num" element
 * inside "list". JSON uses the keys actionType, user and list. A new instance already has the
 * action type "QueryMobile", so a caller sets only the user and the list.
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

import java.util.Collection;

/**
 * Represents the message of querying mobile numbers.
 *
 */
public class QueryMobile extends ArgMsg {

	/**
	 * Presets the action type that marks this request. Decoding a message that carries an
	 * ActionType element replaces it.
	 */
	public QueryMobile() 
	{
		actionType_ = "QueryMobile";
	}

	private String actionType_;
	private static final int ID_ACTIONTYPE = 1;
	private static final String NAME_ACTIONTYPE = "ActionType";
	private static final String VARNAME_ACTIONTYPE = null;
	public String getActionType() { return actionType_; }
	public void setActionType(String val) { actionType_ = val; }

	private String user_;
	private static final int ID_USER = 2;
	private static final String NAME_USER = "user";
	private static final String VARNAME_USER = null;
	public String getUser() { return user_; }
	public void setUser(String val) { user_ = val; }

	/**
	 * A collection of strings, null until it is set or decoded. ELEMENTNAME_LIST names each
	 * entry's element inside the "list" element.
	 */
	private Collection<String> list_;
	private static final int ID_LIST = 3;
	private static final String NAME_LIST = "list";
	private static final String ELEMENTNAME_LIST = "num";
	private static final String VARNAME_LIST = null;
	public Collection<String> getList() { return list_; }
	public void setList(Collection<String> val) { list_ = val; }

	/**
	 * All three values are written as child elements, not attributes; the list call also passes
	 * the entry element name and String.class, so every entry is written as a string.
	 */
	@Override
	public void encodeOne(XmlOutputStream xos) 
	{
		xos.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
		xos.field(ID_USER, NAME_USER, user_, VARNAME_USER);
		xos.field(ID_LIST, NAME_LIST, list_, VARNAME_LIST, ELEMENTNAME_LIST, String.class);
	}


	@Override
	public void decodeOne(XmlInputStream xis) throws XmlCodecException 
	{
		actionType_ = xis.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
		user_ = xis.field(ID_USER, NAME_USER, user_, VARNAME_USER);
		list_ = xis.field(ID_LIST, NAME_LIST, list_, VARNAME_LIST, ELEMENTNAME_LIST, String.class);
	}


	/**
	 * In JSON the list is written as a single value under "list"; there is no "num" wrapper, since
	 * that name is used only by the XML form.
	 */
	@Override
	public void encodeOne(JsonOutStream jos) 
	{
	 	jos.write("actionType", actionType_);
	 	jos.write("user", user_);
	 	jos.write("list", list_, String.class);
	}


	@Override
	public void decodeOne(JsonInStream jis) throws JsonCodecException 
	{
		actionType_ = jis.read("actionType", actionType_);
		user_ = jis.read("user", user_);
		list_ = jis.read("list", list_, String.class);
	}


	@Override
	public void dumpOne(Dumper dumper) 
	{
		dumper.write("actionType", actionType_);
		dumper.write("user", user_);
		dumper.write("list", list_);
	}


	/**
	 * The XML root is the generic "root", not the "iq" envelope that the group-member messages
	 * use.
	 */
	@Override
	public String getRootName()
	{
		return "root";
	}

	/**
	 * Returns CC_QueryMobile, the constant declared below, so callers can get the command code
	 * from an instance or from the class.
	 */
	@Override
	public CmdCode getCmdCode() 
	{ 
		return CMD_CODE;
	}

	public static final CmdCode CMD_CODE = CmdCode.CC_QueryMobile;

	private static final long serialVersionUID = 4042262630280368285L;

}
