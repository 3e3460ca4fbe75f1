/*
 * Carries the reply to a conference-member query: a count plus a collection of per-member records,
 * each held in a UserInfo. The outer message first lets RootErrorMsg encode or decode its own
 * part, then handles num and users, in the same order for XML, JSON and the debug dump. UserInfo
 * items are written as elements named by ELEMENTNAME_USERS, and UserInfo.getRootName returns that
 * same name.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.RootErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

public class GetConfMemberInfoAck extends RootErrorMsg 
{
	/**
	 * One member entry whose eight fields pass through every codec in the same fixed order, cee
	 * through domain. The numeric ID_ constants travel with each field only in the XML form.
	 */
	public static class UserInfo extends BaseObj
	{
		private static final long serialVersionUID = 2898976907214037671L;

        private static final int ID_CEE = 1;

		private static final int ID_STATE = 2;

		private static final int ID_TIME = 3;

		private static final int ID_DISPLAYNAME = 4;

		private static final int ID_ESPACEACCOUNT = 5;

		private static final int ID_MEDIATYPE = 6;

		private static final int ID_UCTYPE = 7;

		private static final int ID_DOMAIN = 8;

		private static final String NAME_CEE = "cee";

		private static final String NAME_STATE = "state";

		private static final String NAME_TIME = "time";

		private static final String NAME_DISPLAYNAME = "displayName";

		private static final String NAME_ESPACEACCOUNT = "espaceAccount";

		private static final String NAME_MEDIATYPE = "mediaType";

		private static final String NAME_UCTYPE = "ucType";

		private static final String NAME_DOMAIN = "domain";

		private static final String VARNAME_CEE = null;

		private static final String VARNAME_STATE = null;

		private static final String VARNAME_TIME = null;

		private static final String VARNAME_DISPLAYNAME = null;

		private static final String VARNAME_ESPACEACCOUNT = null;

		private static final String VARNAME_MEDIATYPE = null;

		private static final String VARNAME_UCTYPE = null;

		private static final String VARNAME_DOMAIN = null;

		private String cee_;

		private short state_;

		private String time_;

		private String displayName_;

		private String espaceAccount_;

		private int mediaType_;

		private int ucType_;

		private String domain_;

		public String getCee()
		{
			return cee_;
		}

		public void setCee(String cee)
		{
			cee_ = cee;
		}

		public short getState()
		{
			return state_;
		}

		public void setState(short state)
		{
			state_ = state;
		}

		public String getTime()
		{
			return time_;
		}

		public void setTime(String time)
		{
			time_ = time;
		}

		public String getDisplayName()
		{
			return displayName_;
		}

		public void setDisplayName(String displayName)
		{
			displayName_ = displayName;
		}

		public String getEspaceAccount()
		{
			return espaceAccount_;
		}

		public void setEspaceAccount(String espaceAccount)
		{
			espaceAccount_ = espaceAccount;
		}

		public int getMediaType()
		{
			return mediaType_;
		}

		public void setMediaType(int mediaType)
		{
			mediaType_ = mediaType;
		}

		public int getUcType()
		{
			return ucType_;
		}

		public void setUcType(int ucType)
		{
			ucType_ = ucType;
		}

		public String getDomain()
		{
			return domain_;
		}

		public void setDomain(String domain)
		{
			domain_ = domain;
		}

		public void encodeOne(XmlOutputStream _os)
		{
			_os.field(ID_CEE,NAME_CEE,cee_,VARNAME_CEE);
			// Primitive fields are boxed with Short.valueOf or Integer.valueOf before they go to
			// the stream, while dumpOne writes them unboxed.
			_os.field(ID_STATE,NAME_STATE,Short.valueOf(state_),VARNAME_STATE);
			_os.field(ID_TIME,NAME_TIME,time_,VARNAME_TIME);
			_os.field(ID_DISPLAYNAME,NAME_DISPLAYNAME,displayName_,VARNAME_DISPLAYNAME);
			_os.field(ID_ESPACEACCOUNT,NAME_ESPACEACCOUNT,espaceAccount_,VARNAME_ESPACEACCOUNT);
			_os.field(ID_MEDIATYPE,NAME_MEDIATYPE,Integer.valueOf(mediaType_),VARNAME_MEDIATYPE);
			_os.field(ID_UCTYPE,NAME_UCTYPE,Integer.valueOf(ucType_),VARNAME_UCTYPE);
			_os.field(ID_DOMAIN,NAME_DOMAIN,domain_,VARNAME_DOMAIN);
		}

		/**
		 * Reads the fields in the same order encodeOne writes them. Each call is given the field's
		 * current value, and its result overwrites the field, so all eight fields take whatever
		 * the stream returns.
		 */
		public void decodeOne(XmlInputStream _is)
		throws XmlCodecException
		{
			cee_ = _is.field(ID_CEE,NAME_CEE,cee_,VARNAME_CEE);
			state_ = _is.field(ID_STATE,NAME_STATE,Short.valueOf(state_),VARNAME_STATE);
			time_ = _is.field(ID_TIME,NAME_TIME,time_,VARNAME_TIME);
			displayName_ = _is.field(ID_DISPLAYNAME,NAME_DISPLAYNAME,displayName_,VARNAME_DISPLAYNAME);
			espaceAccount_ = _is.field(ID_ESPACEACCOUNT,NAME_ESPACEACCOUNT,espaceAccount_,VARNAME_ESPACEACCOUNT);
			mediaType_ = _is.field(ID_MEDIATYPE,NAME_MEDIATYPE,Integer.valueOf(mediaType_),VARNAME_MEDIATYPE);
			ucType_ = _is.field(ID_UCTYPE,NAME_UCTYPE,Integer.valueOf(ucType_),VARNAME_UCTYPE);
			domain_ = _is.field(ID_DOMAIN,NAME_DOMAIN,domain_,VARNAME_DOMAIN);
		}

		/**
		 * The JSON form uses only the NAME_ keys, not the ids or VARNAME_ values, so renaming a
		 * NAME_ constant changes the key in both XML and JSON.
		 */
		public void encodeOne(JsonOutStream _os)
		{
			_os.write(NAME_CEE,cee_);
			_os.write(NAME_STATE,Short.valueOf(state_));
			_os.write(NAME_TIME,time_);
			_os.write(NAME_DISPLAYNAME,displayName_);
			_os.write(NAME_ESPACEACCOUNT,espaceAccount_);
			_os.write(NAME_MEDIATYPE,Integer.valueOf(mediaType_));
			_os.write(NAME_UCTYPE,Integer.valueOf(ucType_));
			_os.write(NAME_DOMAIN,domain_);
		}

		public void decodeOne(JsonInStream _is)
		throws JsonCodecException
		{
			cee_ = _is.read(NAME_CEE,cee_);
			state_ = _is.read(NAME_STATE,Short.valueOf(state_));
			time_ = _is.read(NAME_TIME,time_);
			displayName_ = _is.read(NAME_DISPLAYNAME,displayName_);
			espaceAccount_ = _is.read(NAME_ESPACEACCOUNT,espaceAccount_);
			mediaType_ = _is.read(NAME_MEDIATYPE,Integer.valueOf(mediaType_));
			ucType_ = _is.read(NAME_UCTYPE,Integer.valueOf(ucType_));
			domain_ = _is.read(NAME_DOMAIN,domain_);
		}

		public void dumpOne(Dumper d)
		{
			d.write(NAME_CEE,cee_);
			d.write(NAME_STATE,state_);
			d.write(NAME_TIME,time_);
			d.write(NAME_DISPLAYNAME,displayName_);
			d.write(NAME_ESPACEACCOUNT,espaceAccount_);
			d.write(NAME_MEDIATYPE,mediaType_);
			d.write(NAME_UCTYPE,ucType_);
			d.write(NAME_DOMAIN,domain_);
		}

		/**
		 * Returns the same element name the outer message passes when it writes the users
		 * collection, so a standalone UserInfo and a list item share the tag "userinfo".
		 */
		public String getRootName()
		{
			return ELEMENTNAME_USERS;
		}
	}

	/**
	 * Shared by UserInfo.getRootName and both users field calls below; changing it renames every
	 * member element in the XML form.
	 */
	private static final String ELEMENTNAME_USERS = "userinfo";

	private static final int ID_NUM = 3;

	private static final int ID_USERS = 4;

	private static final String NAME_NUM = "num";

	private static final String NAME_USERS = "users";

	private static final String VARNAME_NUM = null;

	private static final String VARNAME_USERS = null;

	public static final CmdCode CMD_CODE = CmdCode.CC_GetMemberInfo;

	private static final long serialVersionUID = 5569111389451646932L;

	/**
	 * Stored and encoded on its own; nothing in this class derives it from the size of users_, so
	 * the two can differ unless the caller sets both.
	 */
	private int num_;

	/**
	 * Stays null until set or decoded; setUsers stores the given reference directly.
	 */
	private Collection<UserInfo> users_;

	public int getNum()
	{
		return num_;
	}

	public void setNum(int num)
	{
		num_ = num;
	}

	public Collection<UserInfo> getUsers()
	{
		return users_;
	}

	public void setUsers(Collection<UserInfo> users)
	{
		users_ = users;
	}

	/**
	 * Writes the superclass part first, then num, then users; decodeOne mirrors this order.
	 */
	public void encodeOne(XmlOutputStream _os)
	{
		super.encodeOne(_os);
		_os.field(ID_NUM,NAME_NUM,Integer.valueOf(num_),VARNAME_NUM);
		// The collection form of field also takes the item element name and the item class, so the
		// items come back typed as UserInfo.
		_os.field(ID_USERS,NAME_USERS,users_,VARNAME_USERS,ELEMENTNAME_USERS,UserInfo.class);
	}

	public void decodeOne(XmlInputStream _is)
	throws XmlCodecException
	{
		super.decodeOne(_is);
		num_ = _is.field(ID_NUM,NAME_NUM,Integer.valueOf(num_),VARNAME_NUM);
		users_ = _is.field(ID_USERS,NAME_USERS,users_,VARNAME_USERS,ELEMENTNAME_USERS,UserInfo.class);
	}

	public void encodeOne(JsonOutStream _os)
	{
		super.encodeOne(_os);
		_os.write(NAME_NUM,Integer.valueOf(num_));
		_os.write(NAME_USERS,users_,UserInfo.class);
	}

	public void decodeOne(JsonInStream _is)
	throws JsonCodecException
	{
		super.decodeOne(_is);
		num_ = _is.read(NAME_NUM,Integer.valueOf(num_));
		// Passing UserInfo.class types the decoded collection; unlike the XML form, no item
		// element name is involved.
		users_ = _is.read(NAME_USERS,users_,UserInfo.class);
	}

	public void dumpOne(Dumper d)
	{
		super.dumpOne(d);
		d.write(NAME_NUM,num_);
		d.write(NAME_USERS,users_);
	}

	public String getRootName()
	{
		return "root";
	}

	/**
	 * Returns CC_GetMemberInfo, the command code that identifies this reply type.
	 */
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}
}
