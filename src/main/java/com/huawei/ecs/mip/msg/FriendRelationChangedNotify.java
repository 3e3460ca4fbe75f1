/*
 * Carries one friend-relation change as 26 string values and moves them between the object and
 * three forms: XML, JSON and a Dumper listing. In XML, from, to and type are written and read with
 * attr, and the other 23 values with field. In JSON and in the dump, all 26 are plain name/value
 * pairs. The numeric IDs and the null VARNAME constants take part only in the XML calls. Every
 * encode, decode and dump method walks the fields in one fixed order, and the XML root is named
 * "presence". getCmdCode returns the same static command code for every instance.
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

/**
 * 联系人关系变更通知消息
 */
public class FriendRelationChangedNotify extends NotifyMsg
{
	/** serialVersionUID */
	private static final long serialVersionUID = 2457561771615682950L;

	/** class 成员列表 */
	private static final int ID_FROM = 1;
	/**
	 * The IDs run from 1 to 26 with no gaps, one per field, in the same order that every codec
	 * method visits the fields. A new field needs its own ID, NAME and VARNAME constant and a
	 * matching line in each of the five codec methods.
	 */
	private static final int ID_TO = 2;
	private static final int ID_TYPE = 3;
	private static final int ID_STATE = 4;
	private static final int ID_TIMESTAMP = 5;
	/**
	 * Only the two XML methods read these numbers. Each number goes with its NAME in the same attr
	 * or field call, so a pair must stay matched when fields are added or reordered.
	 */
	private static final int ID_UCACCOUNT = 6;
	private static final int ID_NAME = 7;
	private static final int ID_MOBILEPHONE = 8;
	private static final int ID_OTHERPHONE = 9;
	private static final int ID_OFFICEEXTPHONE = 10;
	private static final int ID_OFFICEEXTPHONEDOMAIN = 11;
	private static final int ID_EMAIL = 12;
	private static final int ID_SIGNATURE = 13;
	private static final int ID_HEADID = 14;
	private static final int ID_DEPARTMENTDESCPT = 15;
	private static final int ID_SIMPLEPINYIN = 16;
	private static final int ID_OFFICEINTERPHONE = 17;
	private static final int ID_OFFICEEXTPHONE2 = 18;
	private static final int ID_OFFICEINTERPHONE2 = 19;
	private static final int ID_OFFICEINTERPHONEDOMAIN = 20;
	private static final int ID_OFFICEEXTPHONE2DOMAIN = 21;
	private static final int ID_OFFICEINTERPHONE2DOMAIN = 22;
	private static final int ID_SOFTCLIENTINTERPHONE = 23;
	private static final int ID_SOFTCLIENTINTERPHONEDOMAIN = 24;
	private static final int ID_SOFTCLIENTEXTPHONE = 25;
	private static final int ID_SOFTCLIENTEXTPHONEDOMAIN = 26;
	/**
	 * These strings are the names used in XML and the keys used in JSON and in dump output. Both
	 * encode and decode refer to the same constant, so renaming one changes the external format
	 * for both directions at once.
	 */
	private static final String NAME_FROM = "from";
	private static final String NAME_TO = "to";
	private static final String NAME_TYPE = "type";
	private static final String NAME_STATE = "state";
	private static final String NAME_TIMESTAMP = "timestamp";
	private static final String NAME_UCACCOUNT = "ucAccount";
	private static final String NAME_NAME = "name";
	private static final String NAME_MOBILEPHONE = "mobilePhone";
	private static final String NAME_OTHERPHONE = "otherPhone";
	private static final String NAME_OFFICEEXTPHONE = "officeExtPhone";
	private static final String NAME_OFFICEEXTPHONEDOMAIN = "officeExtPhoneDomain";
	/**
	 * The key is spelled "eMail", with a lower-case e and an upper-case M. Both XML and JSON
	 * decoding look the value up by this exact constant.
	 */
	private static final String NAME_EMAIL = "eMail";
	private static final String NAME_SIGNATURE = "signature";
	private static final String NAME_HEADID = "headId";
	private static final String NAME_DEPARTMENTDESCPT = "departmentDescpt";
	private static final String NAME_SIMPLEPINYIN = "simplePinyin";
	private static final String NAME_OFFICEINTERPHONE = "officeInterPhone";
	private static final String NAME_OFFICEEXTPHONE2 = "officeExtPhone2";
	private static final String NAME_OFFICEINTERPHONE2 = "officeInterPhone2";
	private static final String NAME_OFFICEINTERPHONEDOMAIN = "officeInterPhoneDomain";
	private static final String NAME_OFFICEEXTPHONE2DOMAIN = "officeExtPhone2Domain";
	private static final String NAME_OFFICEINTERPHONE2DOMAIN = "officeInterPhone2Domain";
	private static final String NAME_SOFTCLIENTINTERPHONE = "softClientInterPhone";
	private static final String NAME_SOFTCLIENTINTERPHONEDOMAIN = "softClientInterPhoneDomain";
	private static final String NAME_SOFTCLIENTEXTPHONE = "softClientExtPhone";
	private static final String NAME_SOFTCLIENTEXTPHONEDOMAIN = "softClientExtPhoneDomain";
	/**
	 * Every VARNAME constant is null. Each one is passed as the last argument of every XML attr
	 * and field call, in encodeOne and decodeOne alike. The JSON and dump methods never reference
	 * them.
	 */
	private static final String VARNAME_FROM = null;
	private static final String VARNAME_TO = null;
	private static final String VARNAME_TYPE = null;
	private static final String VARNAME_STATE = null;
	private static final String VARNAME_TIMESTAMP = null;
	private static final String VARNAME_UCACCOUNT = null;
	private static final String VARNAME_NAME = null;
	private static final String VARNAME_MOBILEPHONE = null;
	private static final String VARNAME_OTHERPHONE = null;
	private static final String VARNAME_OFFICEEXTPHONE = null;
	private static final String VARNAME_OFFICEEXTPHONEDOMAIN = null;
	private static final String VARNAME_EMAIL = null;
	private static final String VARNAME_SIGNATURE = null;
	private static final String VARNAME_HEADID = null;
	private static final String VARNAME_DEPARTMENTDESCPT = null;
	private static final String VARNAME_SIMPLEPINYIN = null;
	private static final String VARNAME_OFFICEINTERPHONE = null;
	private static final String VARNAME_OFFICEEXTPHONE2 = null;
	private static final String VARNAME_OFFICEINTERPHONE2 = null;
	private static final String VARNAME_OFFICEINTERPHONEDOMAIN = null;
	private static final String VARNAME_OFFICEEXTPHONE2DOMAIN = null;
	private static final String VARNAME_OFFICEINTERPHONE2DOMAIN = null;
	private static final String VARNAME_SOFTCLIENTINTERPHONE = null;
	private static final String VARNAME_SOFTCLIENTINTERPHONEDOMAIN = null;
	private static final String VARNAME_SOFTCLIENTEXTPHONE = null;
	private static final String VARNAME_SOFTCLIENTEXTPHONEDOMAIN = null;

	/** 命令字 */
	public static final CmdCode CMD_CODE = CmdCode.CC_FriendRelationChanged;

	/** field */
	private String from_;
	/**
	 * Every field is a plain String that is stored without any check. Each starts as null until a
	 * setter or a decode call assigns it, except type_.
	 */
	private String to_;
	/**
	 * type_ starts as "state", so a new message carries type "state" in every output without a
	 * setType call. On decode, this current value is what gets handed to the stream.
	 */
	private String type_ = "state";
	private String state_;
	private String timestamp_;
	private String ucAccount_;
	private String name_;
	private String mobilePhone_;
	private String otherPhone_;
	private String officeExtPhone_;
	private String officeExtPhoneDomain_;
	private String eMail_;
	private String signature_;
	private String headId_;
	private String departmentDescpt_;
	private String simplePinyin_;
	private String officeInterPhone_;
	private String officeExtPhone2_;
	private String officeInterPhone2_;
	private String officeInterPhoneDomain_;
	private String officeExtPhone2Domain_;
	private String officeInterPhone2Domain_;
	private String softClientInterPhone_;
	private String softClientInterPhoneDomain_;
	private String softClientExtPhone_;
	private String softClientExtPhoneDomain_;

	/** 发送方 */
	public String getFrom()
	{
		return from_;
	}
	/**
	 * Like every setter here, this stores the given reference as is. It accepts null and an empty
	 * string alike, and it keeps no record of whether the value was set.
	 */
	public void setFrom(String from)
	{
		from_ = from;
	}

	/** 接收方 */
	public String getTo()
	{
		return to_;
	}
	public void setTo(String to)
	{
		to_ = to;
	}

	/** 默认值:"state" */
	public String getType()
	{
		return type_;
	}
	public void setType(String type)
	{
		// Calling setType(null) replaces the "state" default held in type_. After that, every
		// encode path hands null to the stream for the type name.
		type_ = type;
	}

	/** 操作状态 */
	public String getState()
	{
		return state_;
	}
	public void setState(String state)
	{
		state_ = state;
	}

	/** 时间戳 */
	public String getTimestamp()
	{
		return timestamp_;
	}
	public void setTimestamp(String timestamp)
	{
		timestamp_ = timestamp;
	}

	/** UC帐号 */
	public String getUcAccount()
	{
		return ucAccount_;
	}
	public void setUcAccount(String ucAccount)
	{
		ucAccount_ = ucAccount;
	}

	/** 用户姓名 */
	public String getName()
	{
		return name_;
	}
	public void setName(String name)
	{
		name_ = name;
	}

	/** 手机号码 */
	public String getMobilePhone()
	{
		return mobilePhone_;
	}
	public void setMobilePhone(String mobilePhone)
	{
		mobilePhone_ = mobilePhone;
	}

	/** 其它号码 */
	public String getOtherPhone()
	{
		return otherPhone_;
	}
	public void setOtherPhone(String otherPhone)
	{
		otherPhone_ = otherPhone;
	}

	/** 公司座机号码：短号 */
	public String getOfficeExtPhone()
	{
		return officeExtPhone_;
	}
	public void setOfficeExtPhone(String officeExtPhone)
	{
		// The short number and its domain live in two independent fields. Nothing in this class
		// requires that both be set together, and the same holds for every number and domain pair
		// below.
		officeExtPhone_ = officeExtPhone;
	}

	/** 公司座机号码：域名 */
	public String getOfficeExtPhoneDomain()
	{
		return officeExtPhoneDomain_;
	}
	public void setOfficeExtPhoneDomain(String officeExtPhoneDomain)
	{
		officeExtPhoneDomain_ = officeExtPhoneDomain;
	}

	/** 邮件地址 */
	public String getEMail()
	{
		return eMail_;
	}
	public void setEMail(String eMail)
	{
		eMail_ = eMail;
	}

	/** 自定义签名 */
	public String getSignature()
	{
		return signature_;
	}
	public void setSignature(String signature)
	{
		signature_ = signature;
	}

	/** 头像ID */
	public String getHeadId()
	{
		return headId_;
	}
	public void setHeadId(String headId)
	{
		headId_ = headId;
	}

	/** 所属部门简要信息 */
	public String getDepartmentDescpt()
	{
		return departmentDescpt_;
	}
	public void setDepartmentDescpt(String departmentDescpt)
	{
		departmentDescpt_ = departmentDescpt;
	}

	/** 名称拼音信息 */
	public String getSimplePinyin()
	{
		return simplePinyin_;
	}
	public void setSimplePinyin(String simplePinyin)
	{
		simplePinyin_ = simplePinyin;
	}

	/** 公司座机号码：长号 */
	public String getOfficeInterPhone()
	{
		return officeInterPhone_;
	}
	public void setOfficeInterPhone(String officeInterPhone)
	{
		// The long and short office numbers are separate fields with separate IDs. Setting one
		// leaves the other, and its domain field, unchanged.
		officeInterPhone_ = officeInterPhone;
	}

	/** 备用公司座机号码：短号 */
	public String getOfficeExtPhone2()
	{
		return officeExtPhone2_;
	}
	public void setOfficeExtPhone2(String officeExtPhone2)
	{
		officeExtPhone2_ = officeExtPhone2;
	}

	/** 备用公司座机号码：长号 */
	public String getOfficeInterPhone2()
	{
		return officeInterPhone2_;
	}
	public void setOfficeInterPhone2(String officeInterPhone2)
	{
		officeInterPhone2_ = officeInterPhone2;
	}

	/** 公司座机号码：长号 </br>域名 */
	public String getOfficeInterPhoneDomain()
	{
		return officeInterPhoneDomain_;
	}
	public void setOfficeInterPhoneDomain(String officeInterPhoneDomain)
	{
		officeInterPhoneDomain_ = officeInterPhoneDomain;
	}

	/** 备用公司座机号码：短号 </br>域名 */
	public String getOfficeExtPhone2Domain()
	{
		return officeExtPhone2Domain_;
	}
	public void setOfficeExtPhone2Domain(String officeExtPhone2Domain)
	{
		officeExtPhone2Domain_ = officeExtPhone2Domain;
	}

	/** 备用公司座机号码：长号 </br>域名 */
	public String getOfficeInterPhone2Domain()
	{
		return officeInterPhone2Domain_;
	}
	public void setOfficeInterPhone2Domain(String officeInterPhone2Domain)
	{
		officeInterPhone2Domain_ = officeInterPhone2Domain;
	}

	/** 软终端号码：长号 */
	public String getSoftClientInterPhone()
	{
		return softClientInterPhone_;
	}
	public void setSoftClientInterPhone(String softClientInterPhone)
	{
		softClientInterPhone_ = softClientInterPhone;
	}

	/** 软终端号码：长号 </br>域名 */
	public String getSoftClientInterPhoneDomain()
	{
		return softClientInterPhoneDomain_;
	}
	public void setSoftClientInterPhoneDomain(String softClientInterPhoneDomain)
	{
		softClientInterPhoneDomain_ = softClientInterPhoneDomain;
	}

	/** 软终端号码：短号 */
	public String getSoftClientExtPhone()
	{
		return softClientExtPhone_;
	}
	public void setSoftClientExtPhone(String softClientExtPhone)
	{
		softClientExtPhone_ = softClientExtPhone;
	}

	/** 软终端号码：短号 </br>域名 */
	public String getSoftClientExtPhoneDomain()
	{
		return softClientExtPhoneDomain_;
	}
	public void setSoftClientExtPhoneDomain(String softClientExtPhoneDomain)
	{
		softClientExtPhoneDomain_ = softClientExtPhoneDomain;
	}

	/** encode */
	@Override
	public void encodeOne(XmlOutputStream _os)
	{
		// Only from, to and type are written with attr. Every later value, starting with state,
		// goes through field. This split between attr and field, and the order of the calls, must
		// match decodeOne.
		_os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		_os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		_os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		// From here to the end of the method, all 23 remaining values are written with field, each
		// with its own ID and NAME.
		_os.field(ID_STATE, NAME_STATE, state_, VARNAME_STATE);
		_os.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
		_os.field(ID_UCACCOUNT, NAME_UCACCOUNT, ucAccount_, VARNAME_UCACCOUNT);
		_os.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
		_os.field(ID_MOBILEPHONE, NAME_MOBILEPHONE, mobilePhone_, VARNAME_MOBILEPHONE);
		_os.field(ID_OTHERPHONE, NAME_OTHERPHONE, otherPhone_, VARNAME_OTHERPHONE);
		_os.field(ID_OFFICEEXTPHONE, NAME_OFFICEEXTPHONE, officeExtPhone_, VARNAME_OFFICEEXTPHONE);
		_os.field(ID_OFFICEEXTPHONEDOMAIN, NAME_OFFICEEXTPHONEDOMAIN, officeExtPhoneDomain_, VARNAME_OFFICEEXTPHONEDOMAIN);
		_os.field(ID_EMAIL, NAME_EMAIL, eMail_, VARNAME_EMAIL);
		_os.field(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
		_os.field(ID_HEADID, NAME_HEADID, headId_, VARNAME_HEADID);
		_os.field(ID_DEPARTMENTDESCPT, NAME_DEPARTMENTDESCPT, departmentDescpt_, VARNAME_DEPARTMENTDESCPT);
		_os.field(ID_SIMPLEPINYIN, NAME_SIMPLEPINYIN, simplePinyin_, VARNAME_SIMPLEPINYIN);
		_os.field(ID_OFFICEINTERPHONE, NAME_OFFICEINTERPHONE, officeInterPhone_, VARNAME_OFFICEINTERPHONE);
		_os.field(ID_OFFICEEXTPHONE2, NAME_OFFICEEXTPHONE2, officeExtPhone2_, VARNAME_OFFICEEXTPHONE2);
		_os.field(ID_OFFICEINTERPHONE2, NAME_OFFICEINTERPHONE2, officeInterPhone2_, VARNAME_OFFICEINTERPHONE2);
		_os.field(ID_OFFICEINTERPHONEDOMAIN, NAME_OFFICEINTERPHONEDOMAIN, officeInterPhoneDomain_, VARNAME_OFFICEINTERPHONEDOMAIN);
		_os.field(ID_OFFICEEXTPHONE2DOMAIN, NAME_OFFICEEXTPHONE2DOMAIN, officeExtPhone2Domain_, VARNAME_OFFICEEXTPHONE2DOMAIN);
		_os.field(ID_OFFICEINTERPHONE2DOMAIN, NAME_OFFICEINTERPHONE2DOMAIN, officeInterPhone2Domain_, VARNAME_OFFICEINTERPHONE2DOMAIN);
		_os.field(ID_SOFTCLIENTINTERPHONE, NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_, VARNAME_SOFTCLIENTINTERPHONE);
		_os.field(ID_SOFTCLIENTINTERPHONEDOMAIN, NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_, VARNAME_SOFTCLIENTINTERPHONEDOMAIN);
		_os.field(ID_SOFTCLIENTEXTPHONE, NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_, VARNAME_SOFTCLIENTEXTPHONE);
		// This is the last of the 26 values. A new field appended here must also be appended at
		// the same position in decodeOne, both JSON methods and dumpOne.
		_os.field(ID_SOFTCLIENTEXTPHONEDOMAIN, NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_, VARNAME_SOFTCLIENTEXTPHONEDOMAIN);
	}

	/** decode */
	@Override
	public void decodeOne(XmlInputStream _is) throws XmlCodecException
	{
		// This mirrors encodeOne call for call: attr for the first three names and field for the
		// rest, in the same order. Each call gets the field's current value, and whatever it
		// returns overwrites the field. For example, on a new object type_ goes in as "state".
		from_ = _is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		to_ = _is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		type_ = _is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		// From state onward, values are read with field, matching the field calls that encodeOne
		// uses for the same names.
		state_ = _is.field(ID_STATE, NAME_STATE, state_, VARNAME_STATE);
		timestamp_ = _is.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
		ucAccount_ = _is.field(ID_UCACCOUNT, NAME_UCACCOUNT, ucAccount_, VARNAME_UCACCOUNT);
		name_ = _is.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
		mobilePhone_ = _is.field(ID_MOBILEPHONE, NAME_MOBILEPHONE, mobilePhone_, VARNAME_MOBILEPHONE);
		otherPhone_ = _is.field(ID_OTHERPHONE, NAME_OTHERPHONE, otherPhone_, VARNAME_OTHERPHONE);
		officeExtPhone_ = _is.field(ID_OFFICEEXTPHONE, NAME_OFFICEEXTPHONE, officeExtPhone_, VARNAME_OFFICEEXTPHONE);
		officeExtPhoneDomain_ = _is.field(ID_OFFICEEXTPHONEDOMAIN, NAME_OFFICEEXTPHONEDOMAIN, officeExtPhoneDomain_, VARNAME_OFFICEEXTPHONEDOMAIN);
		eMail_ = _is.field(ID_EMAIL, NAME_EMAIL, eMail_, VARNAME_EMAIL);
		signature_ = _is.field(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
		headId_ = _is.field(ID_HEADID, NAME_HEADID, headId_, VARNAME_HEADID);
		departmentDescpt_ = _is.field(ID_DEPARTMENTDESCPT, NAME_DEPARTMENTDESCPT, departmentDescpt_, VARNAME_DEPARTMENTDESCPT);
		simplePinyin_ = _is.field(ID_SIMPLEPINYIN, NAME_SIMPLEPINYIN, simplePinyin_, VARNAME_SIMPLEPINYIN);
		officeInterPhone_ = _is.field(ID_OFFICEINTERPHONE, NAME_OFFICEINTERPHONE, officeInterPhone_, VARNAME_OFFICEINTERPHONE);
		officeExtPhone2_ = _is.field(ID_OFFICEEXTPHONE2, NAME_OFFICEEXTPHONE2, officeExtPhone2_, VARNAME_OFFICEEXTPHONE2);
		officeInterPhone2_ = _is.field(ID_OFFICEINTERPHONE2, NAME_OFFICEINTERPHONE2, officeInterPhone2_, VARNAME_OFFICEINTERPHONE2);
		officeInterPhoneDomain_ = _is.field(ID_OFFICEINTERPHONEDOMAIN, NAME_OFFICEINTERPHONEDOMAIN, officeInterPhoneDomain_, VARNAME_OFFICEINTERPHONEDOMAIN);
		officeExtPhone2Domain_ = _is.field(ID_OFFICEEXTPHONE2DOMAIN, NAME_OFFICEEXTPHONE2DOMAIN, officeExtPhone2Domain_, VARNAME_OFFICEEXTPHONE2DOMAIN);
		officeInterPhone2Domain_ = _is.field(ID_OFFICEINTERPHONE2DOMAIN, NAME_OFFICEINTERPHONE2DOMAIN, officeInterPhone2Domain_, VARNAME_OFFICEINTERPHONE2DOMAIN);
		softClientInterPhone_ = _is.field(ID_SOFTCLIENTINTERPHONE, NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_, VARNAME_SOFTCLIENTINTERPHONE);
		softClientInterPhoneDomain_ = _is.field(ID_SOFTCLIENTINTERPHONEDOMAIN, NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_, VARNAME_SOFTCLIENTINTERPHONEDOMAIN);
		softClientExtPhone_ = _is.field(ID_SOFTCLIENTEXTPHONE, NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_, VARNAME_SOFTCLIENTEXTPHONE);
		// Decoding ends with the same value that encodeOne writes last. Keeping both lists aligned
		// lets a message encoded here decode back into the same fields.
		softClientExtPhoneDomain_ = _is.field(ID_SOFTCLIENTEXTPHONEDOMAIN, NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_, VARNAME_SOFTCLIENTEXTPHONEDOMAIN);
	}

	/** encode */
	@Override
	public void encodeOne(JsonOutStream _os)
	{
		// JSON output writes all 26 values by name with write. There is no attr or field split,
		// and neither the IDs nor the VARNAME constants appear here.
		_os.write(NAME_FROM, from_);
		_os.write(NAME_TO, to_);
		// type is written like any other value here, even though XML treats it as an attribute.
		// The JSON key is simply "type".
		_os.write(NAME_TYPE, type_);
		_os.write(NAME_STATE, state_);
		_os.write(NAME_TIMESTAMP, timestamp_);
		_os.write(NAME_UCACCOUNT, ucAccount_);
		_os.write(NAME_NAME, name_);
		_os.write(NAME_MOBILEPHONE, mobilePhone_);
		_os.write(NAME_OTHERPHONE, otherPhone_);
		_os.write(NAME_OFFICEEXTPHONE, officeExtPhone_);
		_os.write(NAME_OFFICEEXTPHONEDOMAIN, officeExtPhoneDomain_);
		_os.write(NAME_EMAIL, eMail_);
		_os.write(NAME_SIGNATURE, signature_);
		_os.write(NAME_HEADID, headId_);
		_os.write(NAME_DEPARTMENTDESCPT, departmentDescpt_);
		_os.write(NAME_SIMPLEPINYIN, simplePinyin_);
		_os.write(NAME_OFFICEINTERPHONE, officeInterPhone_);
		_os.write(NAME_OFFICEEXTPHONE2, officeExtPhone2_);
		_os.write(NAME_OFFICEINTERPHONE2, officeInterPhone2_);
		_os.write(NAME_OFFICEINTERPHONEDOMAIN, officeInterPhoneDomain_);
		_os.write(NAME_OFFICEEXTPHONE2DOMAIN, officeExtPhone2Domain_);
		_os.write(NAME_OFFICEINTERPHONE2DOMAIN, officeInterPhone2Domain_);
		_os.write(NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_);
		_os.write(NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_);
		_os.write(NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_);
		_os.write(NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_);
	}

	/** decode */
	@Override
	public void decodeOne(JsonInStream _is) throws JsonCodecException
	{
		// Each read is keyed by the same NAME constant that encodeOne(JsonOutStream) writes, with
		// the field's current value passed in. The value returned replaces the field, so the read
		// order follows the write order.
		from_ = _is.read(NAME_FROM, from_);
		to_ = _is.read(NAME_TO, to_);
		// For a freshly built object, this hands "state" to read, because that is the starting
		// value of type_.
		type_ = _is.read(NAME_TYPE, type_);
		state_ = _is.read(NAME_STATE, state_);
		timestamp_ = _is.read(NAME_TIMESTAMP, timestamp_);
		ucAccount_ = _is.read(NAME_UCACCOUNT, ucAccount_);
		name_ = _is.read(NAME_NAME, name_);
		mobilePhone_ = _is.read(NAME_MOBILEPHONE, mobilePhone_);
		otherPhone_ = _is.read(NAME_OTHERPHONE, otherPhone_);
		officeExtPhone_ = _is.read(NAME_OFFICEEXTPHONE, officeExtPhone_);
		officeExtPhoneDomain_ = _is.read(NAME_OFFICEEXTPHONEDOMAIN, officeExtPhoneDomain_);
		eMail_ = _is.read(NAME_EMAIL, eMail_);
		signature_ = _is.read(NAME_SIGNATURE, signature_);
		headId_ = _is.read(NAME_HEADID, headId_);
		departmentDescpt_ = _is.read(NAME_DEPARTMENTDESCPT, departmentDescpt_);
		simplePinyin_ = _is.read(NAME_SIMPLEPINYIN, simplePinyin_);
		officeInterPhone_ = _is.read(NAME_OFFICEINTERPHONE, officeInterPhone_);
		officeExtPhone2_ = _is.read(NAME_OFFICEEXTPHONE2, officeExtPhone2_);
		officeInterPhone2_ = _is.read(NAME_OFFICEINTERPHONE2, officeInterPhone2_);
		officeInterPhoneDomain_ = _is.read(NAME_OFFICEINTERPHONEDOMAIN, officeInterPhoneDomain_);
		officeExtPhone2Domain_ = _is.read(NAME_OFFICEEXTPHONE2DOMAIN, officeExtPhone2Domain_);
		officeInterPhone2Domain_ = _is.read(NAME_OFFICEINTERPHONE2DOMAIN, officeInterPhone2Domain_);
		softClientInterPhone_ = _is.read(NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_);
		softClientInterPhoneDomain_ = _is.read(NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_);
		softClientExtPhone_ = _is.read(NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_);
		// This is the last JSON read. Its name and position match the final write in the JSON
		// encodeOne.
		softClientExtPhoneDomain_ = _is.read(NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_);
	}

	/** dump */
	@Override
	public void dumpOne(Dumper d)
	{
		// Writes the same 26 names and values, in the same order as the encoders, through the
		// Dumper. It changes no field.
		d.write(NAME_FROM, from_);
		d.write(NAME_TO, to_);
		d.write(NAME_TYPE, type_);
		d.write(NAME_STATE, state_);
		d.write(NAME_TIMESTAMP, timestamp_);
		d.write(NAME_UCACCOUNT, ucAccount_);
		d.write(NAME_NAME, name_);
		d.write(NAME_MOBILEPHONE, mobilePhone_);
		d.write(NAME_OTHERPHONE, otherPhone_);
		d.write(NAME_OFFICEEXTPHONE, officeExtPhone_);
		d.write(NAME_OFFICEEXTPHONEDOMAIN, officeExtPhoneDomain_);
		d.write(NAME_EMAIL, eMail_);
		d.write(NAME_SIGNATURE, signature_);
		d.write(NAME_HEADID, headId_);
		d.write(NAME_DEPARTMENTDESCPT, departmentDescpt_);
		d.write(NAME_SIMPLEPINYIN, simplePinyin_);
		d.write(NAME_OFFICEINTERPHONE, officeInterPhone_);
		d.write(NAME_OFFICEEXTPHONE2, officeExtPhone2_);
		d.write(NAME_OFFICEINTERPHONE2, officeInterPhone2_);
		d.write(NAME_OFFICEINTERPHONEDOMAIN, officeInterPhoneDomain_);
		d.write(NAME_OFFICEEXTPHONE2DOMAIN, officeExtPhone2Domain_);
		d.write(NAME_OFFICEINTERPHONE2DOMAIN, officeInterPhone2Domain_);
		d.write(NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_);
		d.write(NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_);
		d.write(NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_);
		// The dump ends with the same last value as the encoders, so all five methods list the
		// fields in one shared order.
		d.write(NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_);
	}

	/** xml根节点包装 */
	@Override
	public String getRootName()
	{
		// XML for this message is wrapped in a root named "presence", which differs from the class
		// name. Every instance returns this same constant.
		return "presence";
	}

	/** 获取命令字 */
	@Override
	public CmdCode getCmdCode()
	{
		// Returns the static CMD_CODE, so the command code is the same for every instance,
		// whatever its field values.
		return CMD_CODE;
	}
}
