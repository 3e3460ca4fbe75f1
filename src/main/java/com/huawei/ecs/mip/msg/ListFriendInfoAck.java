/*
 * Models the reply that shares the request's command code: an "iq" root with to and type
 * attributes and a "query" child that carries one contact's details as attributes. It converts the
 * reply to and from XML and JSON and to a debug dump. It builds on QueryErrorMsg and ErrorQuery,
 * and every encode, decode and dump method calls the superclass version first, so inherited values
 * are handled before this class's own. getErrorQuery hands the Query to the base class as its
 * error carrier.
 */
package com.huawei.ecs.mip.msg;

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

/**
 * Friend info response
 */
public class ListFriendInfoAck extends QueryErrorMsg
{

	private static final long serialVersionUID = 5263927424418240505L;

	/**
	 * Each attribute has an ID, a name and a null VARNAME. The XML calls use all three, while JSON
	 * and the dump use only the name.
	 */
	private static final int ID_TO = 1;

	private static final String NAME_TO = "to";

	private static final String VARNAME_TO = null;

	private static final int ID_TYPE = 2;

	private static final String NAME_TYPE = "type";

	private static final String VARNAME_TYPE = null;

	private static final int ID_QUERY = 3;

	private static final String NAME_QUERY = "query";

	private static final String VARNAME_QUERY = null;

	private String to_;

	/**
	 * Unlike the request's type field, this has no default, so it stays null until set or decoded.
	 */
	private String type_;

	private Query query_;

	public String getTo()
	{
		return to_;
	}

	public void setTo(String to)
	{
		to_ = to;
	}

	/**
	 * Overrides the base class's getType, so any base-class logic that asks for the type reads
	 * this field.
	 */
	@Override
	public String getType()
	{
		return type_;
	}

	public void setType(String type)
	{
		type_ = type;
	}

	/**
	 * Returns the held Query object itself, so changes made through it show up in later encodes
	 * and in getErrorQuery.
	 */
	public Query getQuery()
	{
		return query_;
	}

	public void setQuery(Query query)
	{
		query_ = query;
	}

	@Override
	public void encodeOne(XmlOutputStream _os)
	{
		// The superclass encodes first, so its output comes before to, type and query. decodeOne
		// also calls the superclass first, which keeps the read order equal to the write order.
		super.encodeOne(_os);
		_os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		_os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		_os.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
	}

	@Override
	public void decodeOne(XmlInputStream _is) throws XmlCodecException
	{
		super.decodeOne(_is);
		// Each read is passed the current value, and its result replaces the field, following the
		// same order as encodeOne.
		to_ = _is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		type_ = _is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		query_ = (Query) _is.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
	}

	@Override
	public void encodeOne(JsonOutStream _os)
	{
		// JSON follows the same sequence as XML: superclass values first, then to, type and the
		// query object with its class.
		super.encodeOne(_os);
		_os.write(NAME_TO, to_);
		_os.write(NAME_TYPE, type_);
		_os.write(NAME_QUERY, query_, Query.class);
	}

	@Override
	public void decodeOne(JsonInStream _is) throws JsonCodecException
	{
		super.decodeOne(_is);
		to_ = _is.read(NAME_TO, to_);
		type_ = _is.read(NAME_TYPE, type_);
		query_ = _is.read(NAME_QUERY, query_, Query.class);
	}

	@Override
	public void dumpOne(Dumper d)
	{
		// The dump also starts with the superclass, so inherited values appear ahead of to, type
		// and query.
		super.dumpOne(d);
		d.write(NAME_TO, to_);
		d.write(NAME_TYPE, type_);
		d.write(NAME_QUERY, query_);
	}

	/**
	 * Returns the Query as the ErrorQuery the base class works with. No cast is needed because
	 * Query extends ErrorQuery. The result is null when no query has been set or decoded.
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

	/**
	 * Same command code as ListFriendInfo.CMD_CODE, so the request and this reply share
	 * CC_ListFriendInfo.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_ListFriendInfo;

	@Override
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}

	/**
	 * Holds one contact's details, all written as attributes of the query element. Because it
	 * extends ErrorQuery, each method runs the superclass version before handling these fields.
	 */
	public static class Query extends ErrorQuery
	{
		private static final long serialVersionUID = 5275685811323905408L;

		/**
		 * IDs run 1 to 5, 7 to 16 and 19 to 21, so 6, 17 and 18 are unused here. Each ID travels
		 * with its name and VARNAME in every XML attr call.
		 */
		private static final int ID_JID = 1;

		private static final String NAME_JID = "jid";

		private static final String VARNAME_JID = null;

		private static final int ID_NAME = 2;

		private static final String NAME_NAME = "name";

		private static final String VARNAME_NAME = null;

		private static final int ID_UCNUMBER = 3;

		private static final String NAME_UCNUMBER = "ucNumber";

		private static final String VARNAME_UCNUMBER = null;

		private static final int ID_STAFFNO = 4;

		private static final String NAME_STAFFNO = "staffNo";

		private static final String VARNAME_STAFFNO = null;

		private static final int ID_SEX = 5;

		private static final String NAME_SEX = "sex";

		private static final String VARNAME_SEX = null;

		private static final int ID_MOBILE = 7;

		private static final String NAME_MOBILE = "mobile";

		private static final String VARNAME_MOBILE = null;

		private static final int ID_PHONE = 8;

		private static final String NAME_PHONE = "phone";

		private static final String VARNAME_PHONE = null;

		private static final int ID_FAX = 9;

		private static final String NAME_FAX = "fax";

		private static final String VARNAME_FAX = null;

		private static final int ID_EMAIL = 10;

		private static final String NAME_EMAIL = "email";

		private static final String VARNAME_EMAIL = null;

		private static final int ID_SHORTPHONE = 11;

		private static final String NAME_SHORTPHONE = "shortphone";

		private static final String VARNAME_SHORTPHONE = null;

		private static final int ID_BINDNO = 12;

		private static final String NAME_BINDNO = "bindno";

		private static final String VARNAME_BINDNO = null;

		private static final int ID_DEPTNAME = 13;

		private static final String NAME_DEPTNAME = "deptname";

		private static final String VARNAME_DEPTNAME = null;

		private static final int ID_NICKNAME = 14;

		private static final String NAME_NICKNAME = "nickname";

		private static final String VARNAME_NICKNAME = null;

		private static final int ID_SIGNATURE = 15;

		private static final String NAME_SIGNATURE = "signature";

		private static final String VARNAME_SIGNATURE = null;

		private static final int ID_ADDRESS = 16;

		private static final String NAME_ADDRESS = "address";

		private static final String VARNAME_ADDRESS = null;

		private static final int ID_NATIVENAME = 19;

		private static final String NAME_NATIVENAME = "nativeName";

		private static final String VARNAME_NATIVENAME = null;

		private static final int ID_ORIGINMOBILE = 20;

		private static final String NAME_ORIGINMOBILE = "originMobile";

		private static final String VARNAME_ORIGINMOBILE = null;

		private static final int ID_ORIGINOFFICE = 21;

		private static final String NAME_ORIGINOFFICE = "originOffice";

		private static final String VARNAME_ORIGINOFFICE = null;

		/**
		 * All eighteen fields are Strings with no default, so each is null until it is set or
		 * decoded.
		 */
		private String jid_;

		private String name_;

		private String ucNumber_;

		private String staffNo_;

		private String sex_;

		private String mobile_;

		private String phone_;

		private String fax_;

		private String email_;

		private String shortphone_;

		private String bindno_;

		private String deptname_;

		private String nickname_;

		private String signature_;

		private String address_;

		private String nativeName_;

		private String originMobile_;

		private String originOffice_;

		public String getJid()
		{
			return jid_;
		}

		public void setJid(String jid)
		{
			jid_ = jid;
		}

		public String getName()
		{
			return name_;
		}

		public void setName(String name)
		{
			name_ = name;
		}

		public String getUcNumber()
		{
			return ucNumber_;
		}

		public void setUcNumber(String ucNumber)
		{
			ucNumber_ = ucNumber;
		}

		public String getStaffNo()
		{
			return staffNo_;
		}

		public void setStaffNo(String staffNo)
		{
			staffNo_ = staffNo;
		}

		public String getSex()
		{
			return sex_;
		}

		public void setSex(String sex)
		{
			sex_ = sex;
		}

		public String getMobile()
		{
			return mobile_;
		}

		public void setMobile(String mobile)
		{
			mobile_ = mobile;
		}

		public String getPhone()
		{
			return phone_;
		}

		public void setPhone(String phone)
		{
			phone_ = phone;
		}

		public String getFax()
		{
			return fax_;
		}

		public void setFax(String fax)
		{
			fax_ = fax;
		}

		public String getEmail()
		{
			return email_;
		}

		public void setEmail(String email)
		{
			email_ = email;
		}

		public String getShortphone()
		{
			return shortphone_;
		}

		public void setShortphone(String shortphone)
		{
			shortphone_ = shortphone;
		}

		public String getBindno()
		{
			return bindno_;
		}

		public void setBindno(String bindno)
		{
			bindno_ = bindno;
		}

		public String getDeptname()
		{
			return deptname_;
		}

		public void setDeptname(String deptname)
		{
			deptname_ = deptname;
		}

		public String getNickname()
		{
			return nickname_;
		}

		public void setNickname(String nickname)
		{
			nickname_ = nickname;
		}

		public String getSignature()
		{
			return signature_;
		}

		public void setSignature(String signature)
		{
			signature_ = signature;
		}

		public String getAddress()
		{
			return address_;
		}

		public void setAddress(String address)
		{
			address_ = address;
		}

		public String getNativeName()
		{
			return nativeName_;
		}

		public void setNativeName(String nativeName)
		{
			nativeName_ = nativeName;
		}

		public String getOriginMobile()
		{
			return originMobile_;
		}

		public void setOriginMobile(String originMobile)
		{
			originMobile_ = originMobile;
		}

		public String getOriginOffice()
		{
			return originOffice_;
		}

		public void setOriginOffice(String originOffice)
		{
			originOffice_ = originOffice;
		}

		@Override
		public void encodeOne(XmlOutputStream _os)
		{
			super.encodeOne(_os);
			// Every value is written as an attribute in ascending ID order, after whatever the
			// superclass wrote.
			_os.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
			_os.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
			_os.attr(ID_UCNUMBER, NAME_UCNUMBER, ucNumber_, VARNAME_UCNUMBER);
			_os.attr(ID_STAFFNO, NAME_STAFFNO, staffNo_, VARNAME_STAFFNO);
			_os.attr(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
			// Seven attributes get an extra true argument: mobile, phone, email, shortphone,
			// bindno, originMobile and originOffice. Fax and the rest do not. The JSON write and
			// the dump pass the same flag on the same seven fields, so a change to which fields
			// carry it belongs in all three methods.
			_os.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE, true);
			_os.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE, true);
			_os.attr(ID_FAX, NAME_FAX, fax_, VARNAME_FAX);
			_os.attr(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL, true);
			_os.attr(ID_SHORTPHONE, NAME_SHORTPHONE, shortphone_, VARNAME_SHORTPHONE, true);
			_os.attr(ID_BINDNO, NAME_BINDNO, bindno_, VARNAME_BINDNO, true);
			_os.attr(ID_DEPTNAME, NAME_DEPTNAME, deptname_, VARNAME_DEPTNAME);
			_os.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
			_os.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
			_os.attr(ID_ADDRESS, NAME_ADDRESS, address_, VARNAME_ADDRESS);
			_os.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
			_os.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, originMobile_, VARNAME_ORIGINMOBILE, true);
			_os.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, originOffice_, VARNAME_ORIGINOFFICE, true);
		}

		@Override
		public void decodeOne(XmlInputStream _is) throws XmlCodecException
		{
			super.decodeOne(_is);
			// Decoding takes no such flag. All eighteen attributes are read with the same
			// four-argument call, each passed its current value, and the result replaces the
			// field.
			jid_ = _is.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
			name_ = _is.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
			ucNumber_ = _is.attr(ID_UCNUMBER, NAME_UCNUMBER, ucNumber_, VARNAME_UCNUMBER);
			staffNo_ = _is.attr(ID_STAFFNO, NAME_STAFFNO, staffNo_, VARNAME_STAFFNO);
			sex_ = _is.attr(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
			mobile_ = _is.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE);
			phone_ = _is.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE);
			fax_ = _is.attr(ID_FAX, NAME_FAX, fax_, VARNAME_FAX);
			email_ = _is.attr(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL);
			shortphone_ = _is.attr(ID_SHORTPHONE, NAME_SHORTPHONE, shortphone_, VARNAME_SHORTPHONE);
			bindno_ = _is.attr(ID_BINDNO, NAME_BINDNO, bindno_, VARNAME_BINDNO);
			deptname_ = _is.attr(ID_DEPTNAME, NAME_DEPTNAME, deptname_, VARNAME_DEPTNAME);
			nickname_ = _is.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
			signature_ = _is.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
			address_ = _is.attr(ID_ADDRESS, NAME_ADDRESS, address_, VARNAME_ADDRESS);
			nativeName_ = _is.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
			originMobile_ = _is.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, originMobile_, VARNAME_ORIGINMOBILE);
			originOffice_ = _is.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, originOffice_, VARNAME_ORIGINOFFICE);
		}

		@Override
		public void encodeOne(JsonOutStream _os)
		{
			super.encodeOne(_os);
			// The JSON keys reuse the XML attribute names, so both formats name each value the
			// same way.
			_os.write(NAME_JID, jid_);
			_os.write(NAME_NAME, name_);
			_os.write(NAME_UCNUMBER, ucNumber_);
			_os.write(NAME_STAFFNO, staffNo_);
			_os.write(NAME_SEX, sex_);
			_os.write(NAME_MOBILE, mobile_, true);
			_os.write(NAME_PHONE, phone_, true);
			_os.write(NAME_FAX, fax_);
			_os.write(NAME_EMAIL, email_, true);
			_os.write(NAME_SHORTPHONE, shortphone_, true);
			_os.write(NAME_BINDNO, bindno_, true);
			_os.write(NAME_DEPTNAME, deptname_);
			_os.write(NAME_NICKNAME, nickname_);
			_os.write(NAME_SIGNATURE, signature_);
			_os.write(NAME_ADDRESS, address_);
			_os.write(NAME_NATIVENAME, nativeName_);
			_os.write(NAME_ORIGINMOBILE, originMobile_, true);
			_os.write(NAME_ORIGINOFFICE, originOffice_, true);
		}

		@Override
		public void decodeOne(JsonInStream _is) throws JsonCodecException
		{
			super.decodeOne(_is);
			// After the superclass read, the fields are read in the same order the JSON encoder
			// writes them.
			jid_ = _is.read(NAME_JID, jid_);
			name_ = _is.read(NAME_NAME, name_);
			ucNumber_ = _is.read(NAME_UCNUMBER, ucNumber_);
			staffNo_ = _is.read(NAME_STAFFNO, staffNo_);
			sex_ = _is.read(NAME_SEX, sex_);
			mobile_ = _is.read(NAME_MOBILE, mobile_);
			phone_ = _is.read(NAME_PHONE, phone_);
			fax_ = _is.read(NAME_FAX, fax_);
			email_ = _is.read(NAME_EMAIL, email_);
			shortphone_ = _is.read(NAME_SHORTPHONE, shortphone_);
			bindno_ = _is.read(NAME_BINDNO, bindno_);
			deptname_ = _is.read(NAME_DEPTNAME, deptname_);
			nickname_ = _is.read(NAME_NICKNAME, nickname_);
			signature_ = _is.read(NAME_SIGNATURE, signature_);
			address_ = _is.read(NAME_ADDRESS, address_);
			nativeName_ = _is.read(NAME_NATIVENAME, nativeName_);
			originMobile_ = _is.read(NAME_ORIGINMOBILE, originMobile_);
			originOffice_ = _is.read(NAME_ORIGINOFFICE, originOffice_);
		}

		@Override
		public void dumpOne(Dumper d)
		{
			super.dumpOne(d);
			d.write(NAME_JID, jid_);
			d.write(NAME_NAME, name_);
			d.write(NAME_UCNUMBER, ucNumber_);
			d.write(NAME_STAFFNO, staffNo_);
			d.write(NAME_SEX, sex_);
			// The dump passes true on the same seven fields as both encoders.
			d.write(NAME_MOBILE, mobile_, true);
			d.write(NAME_PHONE, phone_, true);
			d.write(NAME_FAX, fax_);
			d.write(NAME_EMAIL, email_, true);
			d.write(NAME_SHORTPHONE, shortphone_, true);
			d.write(NAME_BINDNO, bindno_, true);
			d.write(NAME_DEPTNAME, deptname_);
			d.write(NAME_NICKNAME, nickname_);
			d.write(NAME_SIGNATURE, signature_);
			d.write(NAME_ADDRESS, address_);
			d.write(NAME_NATIVENAME, nativeName_);
			d.write(NAME_ORIGINMOBILE, originMobile_, true);
			d.write(NAME_ORIGINOFFICE, originOffice_, true);
		}

		@Override
		public String getRootName()
		{
			// Matches the request's query root name, while the outer reply uses "iq" like the
			// request.
			return "query";
		}

	}
}
