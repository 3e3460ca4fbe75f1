/*
 * Holds the reply to a group-members query: the iq envelope attributes from, to and type, plus one
 * nested Query holding a namespace and a collection of Item entries. Every codec method first
 * hands the stream to its superclass and then adds its own fields, so the base-class content comes
 * before these fields in each format. The same pattern repeats one level down: Query first lets
 * ErrorQuery handle its part, then adds xmlns and the items, and each Item encodes its fourteen
 * fields. getErrorQuery exposes the Query through the ErrorQuery hook of QueryErrorMsg, so the
 * error data and the member list travel in the same element.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.ErrorQuery;
import com.huawei.ecs.mip.common.QueryErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

/**
 * Represents the response of group query.
 *
 */
public class QueryGroupMembersAck extends QueryErrorMsg 
{
	/**
	 * No defaults are set, so every field stays null until a setter or a decode fills it.
	 */
	public QueryGroupMembersAck() {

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
	/**
	 * This getter overrides one from the superclass, so code that works with the base type also
	 * sees this message's type attribute.
	 */
	@Override
	public String getType() { return type_; }
	public void setType(String val) { type_ = val; }

	/**
	 * Holds the nested "query" element. It is null until it is set or decoded, and getErrorQuery
	 * returns whatever is stored here.
	 */
	private Query query_;
	private static final int ID_QUERY = 4;
	private static final String NAME_QUERY = "query";
	private static final String VARNAME_QUERY = null;
	public Query getQuery() { return query_; }
	public void setQuery(Query val) { query_ = val; }

	/**
	 * super.encodeOne must come first so the superclass content is written before this class's
	 * attributes and query element; the decode methods read in the same order.
	 */
	@Override
	public void encodeOne(XmlOutputStream xos) 
	{
		super.encodeOne(xos);
		xos.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		xos.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		xos.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		// The Query.class argument tells the stream which type to encode the nested element as.
		xos.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
	}


	/**
	 * The cast is needed because this field call takes the class as an argument and its result is
	 * cast to Query here.
	 */
	@Override
	public void decodeOne(XmlInputStream xis) throws XmlCodecException 
	{
		super.decodeOne(xis);
		from_ = xis.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		to_ = xis.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		type_ = xis.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		query_ = (Query) xis.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
	}


	/**
	 * The JSON form mirrors the XML one, except that the query is written under the key "query"
	 * through the class-typed write.
	 */
	@Override
	public void encodeOne(JsonOutStream jos) 
	{
		super.encodeOne(jos);
		jos.write("from", from_);
		jos.write("to", to_);
		jos.write("type", type_);
		jos.write("query", query_, Query.class);
	}


	@Override
	public void decodeOne(JsonInStream jis) throws JsonCodecException 
	{
		super.decodeOne(jis);
		from_ = jis.read("from", from_);
		to_ = jis.read("to", to_);
		type_ = jis.read("type", type_);
		query_ = jis.read("query", query_, Query.class);
	}


	/**
	 * Dumps the superclass state first, then these fields; the query is written as one value, not
	 * field by field.
	 */
	@Override
	public void dumpOne(Dumper dumper) 
	{
		super.dumpOne(dumper);
		dumper.write("from", from_);
		dumper.write("to", to_);
		dumper.write("type", type_);
		dumper.write("query", query_);
	}

	/**
	 * Returns the same object as getQuery, so it is null when no query element was set or decoded.
	 */
	@Override
	public ErrorQuery getErrorQuery()
	{
		return getQuery();
	}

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
	 * Same command code as QueryGroupMembers, so the request and this reply share one command
	 * identifier.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_QueryGroupMembers;

	private static final long serialVersionUID = 6288233977473591522L;


    /**
     * The "query" child of the reply. Its superclass ErrorQuery is encoded first in every method,
     * so error content comes ahead of xmlns and the items.
     */
    public static class Query extends ErrorQuery
    {
    	public Query() {

    	}

    	private String xmlns_;
    	private static final int ID_XMLNS = 1;
    	private static final String NAME_XMLNS = "xmlns";
    	private static final String VARNAME_XMLNS = null;
    	public String getXmlns() { return xmlns_; }
    	public void setXmlns(String val) { xmlns_ = val; }

    	/**
    	 * In XML each element of this collection is a separate "item" element, while VARNAME_ITEMS
    	 * and the JSON key use the plural "items". It stays null when the reply has no items.
    	 */
    	private Collection<Item> items_;
    	private static final int ID_ITEMS = 3;
    	private static final String NAME_ITEMS = "item";
    	private static final String VARNAME_ITEMS = "items";
    	public Collection<Item> getItems() { return items_; }
    	public void setItems(Collection<Item> val) { items_ = val; }

    	@Override
    	public void encodeOne(XmlOutputStream xos) 
    	{
    		super.encodeOne(xos);
    		xos.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
    		// field_list writes one NAME_ITEMS element per entry, each encoded by Item's own
    		// encodeOne.
    		xos.field_list(ID_ITEMS, NAME_ITEMS, items_, VARNAME_ITEMS, Item.class);
    	}


    	@Override
    	public void decodeOne(XmlInputStream xis) throws XmlCodecException 
    	{
    		super.decodeOne(xis);
    		xmlns_ = xis.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
    		// The decoded collection replaces any collection already set on this object.
    		items_ = xis.field_list(ID_ITEMS, NAME_ITEMS, items_, VARNAME_ITEMS, Item.class);
    	}


    	@Override
    	public void encodeOne(JsonOutStream jos) 
    	{
    		super.encodeOne(jos);
    		jos.write("xmlns", xmlns_);
    		// In JSON the items go out as one list under "items", with each entry encoded as an
    		// Item.
    		jos.write("items", items_, Item.class);
    	}


    	@Override
    	public void decodeOne(JsonInStream jis) throws JsonCodecException 
    	{
    		super.decodeOne(jis);
    		xmlns_ = jis.read("xmlns", xmlns_);
    		items_ = jis.read("items", items_, Item.class);
    	}


    	@Override
    	public void dumpOne(Dumper dumper) 
    	{
    		super.dumpOne(dumper);
    		dumper.write("xmlns", xmlns_);
    		dumper.write("items", items_);
    	}


    	/**
    	 * Names the element this class is encoded as; it must match NAME_QUERY in the outer class,
    	 * since the outer class encodes this object under that name.
    	 */
    	@Override
    	public String getRootName()
    	{
    		return "query";
    	}


    	private static final long serialVersionUID = 3618134860169787799L;


        /**
         * One group member as an "item" element: identity and naming fields followed by
         * contact-number fields, all kept as XML attributes.
         */
        public static class Item  extends BaseObj
        {
        	public Item() {

        	}

        	private String jid_;
        	private static final int ID_JID = 1;
        	private static final String NAME_JID = "jid";
        	private static final String VARNAME_JID = null;
        	public String getJid() { return jid_; }
        	public void setJid(String val) { jid_ = val; }

        	private String name_;
        	private static final int ID_NAME = 2;
        	private static final String NAME_NAME = "name";
        	private static final String VARNAME_NAME = null;
        	public String getName() { return name_; }
        	public void setName(String val) { name_ = val; }

        	private String bd_;
        	private static final int ID_BD = 3;
        	private static final String NAME_BD = "bd";
        	private static final String VARNAME_BD = null;
        	public String getBd() { return bd_; }
        	public void setBd(String val) { bd_ = val; }

        	private String domain_;
        	private static final int ID_DOMAIN = 4;
        	private static final String NAME_DOMAIN = "domain";
        	private static final String VARNAME_DOMAIN = null;
        	public String getDomain() { return domain_; }
        	public void setDomain(String val) { domain_ = val; }

        	/**
        	 * The only numeric field, so it holds 0, not null, when it is never set or decoded.
        	 */
        	private int type_;
        	private static final int ID_TYPE = 5;
        	private static final String NAME_TYPE = "type";
        	private static final String VARNAME_TYPE = null;
        	public int getType() { return type_; }
        	public void setType(int val) { type_ = val; }

        	private String nativeName_;
        	private static final int ID_NATIVENAME = 6;
        	private static final String NAME_NATIVENAME = "nativeName";
        	private static final String VARNAME_NATIVENAME = null;
        	public String getNativeName() { return nativeName_; }
        	public void setNativeName(String val) { nativeName_ = val; }

        	/**
        	 * The number fields use short XML attribute names ("p", "m", "sp", "op") but full
        	 * variable names, and the JSON keys below use the full names, so the same value is
        	 * named differently in each format.
        	 */
        	private String phone_;
        	private static final int ID_PHONE = 7;
        	private static final String NAME_PHONE = "p";
        	private static final String VARNAME_PHONE = "phone";
        	public String getPhone() { return phone_; }
        	public void setPhone(String val) { phone_ = val; }

        	private String voip_;
        	private static final int ID_VOIP = 8;
        	private static final String NAME_VOIP = "voip";
        	private static final String VARNAME_VOIP = null;
        	public String getVoip() { return voip_; }
        	public void setVoip(String val) { voip_ = val; }

        	private String voip2_;
        	private static final int ID_VOIP2 = 9;
        	private static final String NAME_VOIP2 = "voip2";
        	private static final String VARNAME_VOIP2 = null;
        	public String getVoip2() { return voip2_; }
        	public void setVoip2(String val) { voip2_ = val; }

        	private String mobile_;
        	private static final int ID_MOBILE = 10;
        	private static final String NAME_MOBILE = "m";
        	private static final String VARNAME_MOBILE = "mobile";
        	public String getMobile() { return mobile_; }
        	public void setMobile(String val) { mobile_ = val; }

        	private String shortnumber_;
        	private static final int ID_SHORTNUMBER = 11;
        	private static final String NAME_SHORTNUMBER = "sp";
        	private static final String VARNAME_SHORTNUMBER = "shortnumber";
        	public String getShortnumber() { return shortnumber_; }
        	public void setShortnumber(String val) { shortnumber_ = val; }

        	private String officephone_;
        	private static final int ID_OFFICEPHONE = 12;
        	private static final String NAME_OFFICEPHONE = "op";
        	private static final String VARNAME_OFFICEPHONE = "officephone";
        	public String getOfficephone() { return officephone_; }
        	public void setOfficephone(String val) { officephone_ = val; }

        	private String originMobile_;
        	private static final int ID_ORIGINMOBILE = 13;
        	private static final String NAME_ORIGINMOBILE = "originMobile";
        	private static final String VARNAME_ORIGINMOBILE = null;
        	public String getOriginMobile() { return originMobile_; }
        	public void setOriginMobile(String val) { originMobile_ = val; }

        	private String originOffice_;
        	private static final int ID_ORIGINOFFICE = 14;
        	private static final String NAME_ORIGINOFFICE = "originOffice";
        	private static final String VARNAME_ORIGINOFFICE = null;
        	public String getOriginOffice() { return originOffice_; }
        	public void setOriginOffice(String val) { originOffice_ = val; }

        	/**
        	 * The first six attributes are written plainly; the eight number attributes from phone
        	 * on get an extra true argument, whose handling is left to the stream.
        	 */
        	@Override
        	public void encodeOne(XmlOutputStream xos) 
        	{
        		xos.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
        		xos.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
        		xos.attr(ID_BD, NAME_BD, bd_, VARNAME_BD);
        		xos.attr(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
        		xos.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        		xos.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
        		xos.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE, true);
        		xos.attr(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP, true);
        		xos.attr(ID_VOIP2, NAME_VOIP2, voip2_, VARNAME_VOIP2, true);
        		xos.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE, true);
        		xos.attr(ID_SHORTNUMBER, NAME_SHORTNUMBER, shortnumber_, VARNAME_SHORTNUMBER, true);
        		xos.attr(ID_OFFICEPHONE, NAME_OFFICEPHONE, officephone_, VARNAME_OFFICEPHONE, true);
        		xos.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, originMobile_, VARNAME_ORIGINMOBILE, true);
        		xos.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, originOffice_, VARNAME_ORIGINOFFICE, true);
        	}


        	/**
        	 * Reading takes no extra flag for the number attributes; each read simply replaces the
        	 * field with what the stream returns.
        	 */
        	@Override
        	public void decodeOne(XmlInputStream xis) throws XmlCodecException 
        	{
        		jid_ = xis.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
        		name_ = xis.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
        		bd_ = xis.attr(ID_BD, NAME_BD, bd_, VARNAME_BD);
        		domain_ = xis.attr(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
        		type_ = xis.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        		nativeName_ = xis.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
        		phone_ = xis.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE);
        		voip_ = xis.attr(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP);
        		voip2_ = xis.attr(ID_VOIP2, NAME_VOIP2, voip2_, VARNAME_VOIP2);
        		mobile_ = xis.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE);
        		shortnumber_ = xis.attr(ID_SHORTNUMBER, NAME_SHORTNUMBER, shortnumber_, VARNAME_SHORTNUMBER);
        		officephone_ = xis.attr(ID_OFFICEPHONE, NAME_OFFICEPHONE, officephone_, VARNAME_OFFICEPHONE);
        		originMobile_ = xis.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, originMobile_, VARNAME_ORIGINMOBILE);
        		originOffice_ = xis.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, originOffice_, VARNAME_ORIGINOFFICE);
        	}


        	/**
        	 * The JSON keys match the Java field names, not the short XML names, and the eight
        	 * number fields carry the same extra true argument as in XML.
        	 */
        	@Override
        	public void encodeOne(JsonOutStream jos) 
        	{
        	 	jos.write("jid", jid_);
        	 	jos.write("name", name_);
        	 	jos.write("bd", bd_);
        	 	jos.write("domain", domain_);
        	 	jos.write("type", type_);
        	 	jos.write("nativeName", nativeName_);
        	 	jos.write("phone", phone_, true);
        	 	jos.write("voip", voip_, true);
        	 	jos.write("voip2", voip2_, true);
        	 	jos.write("mobile", mobile_, true);
        	 	jos.write("shortnumber", shortnumber_, true);
        	 	jos.write("officephone", officephone_, true);
        	 	jos.write("originMobile", originMobile_, true);
        	 	jos.write("originOffice", originOffice_, true);
        	}


        	/**
        	 * Reads the same fourteen keys that encodeOne(JsonOutStream) writes, in the same
        	 * order.
        	 */
        	@Override
        	public void decodeOne(JsonInStream jis) throws JsonCodecException 
        	{
        		jid_ = jis.read("jid", jid_);
        		name_ = jis.read("name", name_);
        		bd_ = jis.read("bd", bd_);
        		domain_ = jis.read("domain", domain_);
        		type_ = jis.read("type", type_);
        		nativeName_ = jis.read("nativeName", nativeName_);
        		phone_ = jis.read("phone", phone_);
        		voip_ = jis.read("voip", voip_);
        		voip2_ = jis.read("voip2", voip2_);
        		mobile_ = jis.read("mobile", mobile_);
        		shortnumber_ = jis.read("shortnumber", shortnumber_);
        		officephone_ = jis.read("officephone", officephone_);
        		originMobile_ = jis.read("originMobile", originMobile_);
        		originOffice_ = jis.read("originOffice", originOffice_);
        	}


        	/**
        	 * The dump applies the extra true argument to the same eight number fields as the two
        	 * encoders.
        	 */
        	@Override
        	public void dumpOne(Dumper dumper) 
        	{
        		dumper.write("jid", jid_);
        		dumper.write("name", name_);
        		dumper.write("bd", bd_);
        		dumper.write("domain", domain_);
        		dumper.write("type", type_);
        		dumper.write("nativeName", nativeName_);
        		dumper.write("phone", phone_, true);
        		dumper.write("voip", voip_, true);
        		dumper.write("voip2", voip2_, true);
        		dumper.write("mobile", mobile_, true);
        		dumper.write("shortnumber", shortnumber_, true);
        		dumper.write("officephone", officephone_, true);
        		dumper.write("originMobile", originMobile_, true);
        		dumper.write("originOffice", originOffice_, true);
        	}

        	/**
        	 * Must stay "item" to match NAME_ITEMS, the name Query uses for each list entry.
        	 */
        	@Override
        	public String getRootName()
        	{
        		return "item";
        	}


        	private static final long serialVersionUID = 6860726360380919282L;


        }

    }

}
