/*
 * Holds a group-members query request and converts it to and from XML and JSON, and writes it to a
 * Dumper, all for the same five string fields. The XML root is "iq"; from, to, type and owner are
 * attributes, and the namespace is an xmlns attribute on a nested "query" element. The JSON form
 * puts all five as flat keys. A new instance already carries type "get" and the XMPP
 * service-discovery items namespace, so a caller normally sets only from, to and owner before
 * encoding.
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
 * Represents the message of querying members of a group.
 *
 */
public class QueryGroupMembers extends ArgMsg 
{
	/**
	 * Presets the two fields that describe the kind of query, so these defaults go out unless a
	 * setter or a decode replaces them.
	 */
	public QueryGroupMembers() 
	{
		type_ = "get";
		queryXmlns_ = "http://jabber.org/protocol/disco#items";
	}

	private String from_;
	private static final int ID_FROM = 1;
	private static final String NAME_FROM = "from";
	private static final String VARNAME_FROM = null;
	public String getFrom() { return from_; }
	public void setFrom(String val) { from_ = val; }

	private String to_;
	private static final int ID_TO = 2;
	private static final String NAME_TO = "to";
	private static final String VARNAME_TO = null;
	public String getTo() { return to_; }
	public void setTo(String val) { to_ = val; }

	private String type_;
	private static final int ID_TYPE = 3;
	private static final String NAME_TYPE = "type";
	private static final String VARNAME_TYPE = null;
	public String getType() { return type_; }
	public void setType(String val) { type_ = val; }

	private String owner_;
	private static final int ID_OWNER = 4;
	private static final String NAME_OWNER = "owner";
	private static final String VARNAME_OWNER = null;
	public String getOwner() { return owner_; }
	public void setOwner(String val) { owner_ = val; }

	/**
	 * Unlike the other fields, this value is not an attribute of the root: it is carried by the
	 * child element NAME_QUERY, under the attribute NAME_QUERYXMLNS.
	 */
	private String queryXmlns_;
	private static final int ID_QUERYXMLNS = 5;
	private static final String NAME_QUERY = "query";
	private static final String NAME_QUERYXMLNS = "xmlns";
	private static final String VARNAME_QUERYXMLNS = "query_xmlns";
	public String getQuery_xmlns() { return queryXmlns_; }
	public void setQuery_xmlns(String val) { queryXmlns_ = val; }

	/**
	 * Each field is passed with its numeric id, its XML name and its variable name, so renaming a
	 * NAME_ constant changes the wire format.
	 */
	@Override
	public void encodeOne(XmlOutputStream xos) 
	{
		xos.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		xos.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		xos.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		xos.attr(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);
		// The XML form gets its nested "query" element, with the namespace as its attribute, from
		// this field_attr call.
		xos.field_attr(ID_QUERYXMLNS, NAME_QUERY, NAME_QUERYXMLNS, queryXmlns_, VARNAME_QUERYXMLNS);
	}


	/**
	 * Each read is given the field's current value, and its result replaces the field; the reads
	 * follow the same order as encodeOne.
	 */
	@Override
	public void decodeOne(XmlInputStream xis) throws XmlCodecException 
	{
		from_ = xis.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		to_ = xis.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		type_ = xis.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		owner_ = xis.attr(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);
		queryXmlns_ = xis.field_attr(ID_QUERYXMLNS, NAME_QUERY, NAME_QUERYXMLNS, queryXmlns_, VARNAME_QUERYXMLNS);
	}


	/**
	 * The JSON keys are fixed literals rather than the NAME_ constants, so the namespace appears
	 * here as the flat key "queryXmlns", not as a nested object.
	 */
	@Override
	public void encodeOne(JsonOutStream jos) 
	{
	 	jos.write("from", from_);
	 	jos.write("to", to_);
	 	jos.write("type", type_);
	 	jos.write("owner", owner_);
	 	jos.write("queryXmlns", queryXmlns_);
	}


	@Override
	public void decodeOne(JsonInStream jis) throws JsonCodecException 
	{
		from_ = jis.read("from", from_);
		to_ = jis.read("to", to_);
		type_ = jis.read("type", type_);
		owner_ = jis.read("owner", owner_);
		queryXmlns_ = jis.read("queryXmlns", queryXmlns_);
	}


	@Override
	public void dumpOne(Dumper dumper) 
	{
		dumper.write("from", from_);
		dumper.write("to", to_);
		dumper.write("type", type_);
		dumper.write("owner", owner_);
		dumper.write("queryXmlns", queryXmlns_);
	}


	/**
	 * Gives the XML codec the element name that wraps the attributes written by encodeOne.
	 */
	@Override
	public String getRootName()
	{
		return "iq";
	}

	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	/**
	 * QueryGroupMembersAck uses the same command code, which pairs this request with that reply.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_QueryGroupMembers;

	private static final long serialVersionUID = 6270462137242151138L;
}
