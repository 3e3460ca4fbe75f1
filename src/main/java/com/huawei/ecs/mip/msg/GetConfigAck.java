/*
 * Holds the reply to a configuration request: a timestamp string, a showPhoneStatus flag and two
 * lists of configuration entries. The entry types AccountInfo and DetailInfo have the same four
 * fields and are coded the same way, and each list item is written as an element named "config".
 * RootErrorMsg's part is handled first, then the four fields in a fixed order shared by XML, JSON
 * and the dump. The command code CC_GetConfig is the same one GetConfig uses.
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

public class GetConfigAck extends RootErrorMsg 
{
	/**
	 * One entry of accountInfoList: a name, a label and two short flags, coded in every format in
	 * the order name, label, canModify, canDisplay.
	 */
	public static class AccountInfo extends BaseObj
	{
		private static final int ID_NAME = 1;

		private static final int ID_LABEL = 2;

		private static final int ID_CANMODIFY = 3;

		private static final int ID_CANDISPLAY = 4;

		private static final String NAME_NAME = "name";

		private static final String NAME_LABEL = "label";

		private static final String NAME_CANMODIFY = "canModify";

		private static final String NAME_CANDISPLAY = "canDisplay";

		private static final String VARNAME_NAME = null;

		private static final String VARNAME_LABEL = null;

		private static final String VARNAME_CANMODIFY = null;

		private static final String VARNAME_CANDISPLAY = null;

		private static final long serialVersionUID = 3191752815301277331L;

		private String name_;

		private String label_;

		private short canModify_;

		/**
		 * Starts at 1, while canModify_ starts at 0, so an entry built without calling the setters
		 * encodes canModify 0 and canDisplay 1.
		 */
		private short canDisplay_ = 1;

		public String getName()
		{
			return name_;
		}

		public void setName(String name)
		{
			name_ = name;
		}

		public String getLabel()
		{
			return label_;
		}

		public void setLabel(String label)
		{
			label_ = label;
		}

		public short getCanModify()
		{
			return canModify_;
		}

		public void setCanModify(short canModify)
		{
			canModify_ = canModify;
		}

		public short getCanDisplay()
		{
			return canDisplay_;
		}

		public void setCanDisplay(short canDisplay)
		{
			canDisplay_ = canDisplay;
		}

		public void encodeOne(XmlOutputStream _os)
		{
			_os.field(ID_NAME,NAME_NAME,name_,VARNAME_NAME);
			_os.field(ID_LABEL,NAME_LABEL,label_,VARNAME_LABEL);
			_os.field(ID_CANMODIFY,NAME_CANMODIFY,Short.valueOf(canModify_),VARNAME_CANMODIFY);
			_os.field(ID_CANDISPLAY,NAME_CANDISPLAY,Short.valueOf(canDisplay_),VARNAME_CANDISPLAY);
		}

		/**
		 * Each read is given the field's current value and its result overwrites the field; the
		 * order matches encodeOne.
		 */
		public void decodeOne(XmlInputStream _is)
		throws XmlCodecException
		{
			name_ = _is.field(ID_NAME,NAME_NAME,name_,VARNAME_NAME);
			label_ = _is.field(ID_LABEL,NAME_LABEL,label_,VARNAME_LABEL);
			canModify_ = _is.field(ID_CANMODIFY,NAME_CANMODIFY,Short.valueOf(canModify_),VARNAME_CANMODIFY);
			canDisplay_ = _is.field(ID_CANDISPLAY,NAME_CANDISPLAY,Short.valueOf(canDisplay_),VARNAME_CANDISPLAY);
		}

		public void encodeOne(JsonOutStream _os)
		{
			_os.write(NAME_NAME,name_);
			_os.write(NAME_LABEL,label_);
			_os.write(NAME_CANMODIFY,Short.valueOf(canModify_));
			_os.write(NAME_CANDISPLAY,Short.valueOf(canDisplay_));
		}

		public void decodeOne(JsonInStream _is)
		throws JsonCodecException
		{
			name_ = _is.read(NAME_NAME,name_);
			label_ = _is.read(NAME_LABEL,label_);
			canModify_ = _is.read(NAME_CANMODIFY,Short.valueOf(canModify_));
			canDisplay_ = _is.read(NAME_CANDISPLAY,Short.valueOf(canDisplay_));
		}

		public void dumpOne(Dumper d)
		{
			d.write(NAME_NAME,name_);
			d.write(NAME_LABEL,label_);
			d.write(NAME_CANMODIFY,canModify_);
			d.write(NAME_CANDISPLAY,canDisplay_);
		}

		/**
		 * Returns "config", the item element name the outer class uses for accountInfoList, so the
		 * root name and the list-item name match.
		 */
		public String getRootName()
		{
			return ELEMENTNAME_ACCOUNTINFOLIST;
		}
	}

	/**
	 * Same layout, defaults and codec order as AccountInfo, but a separate class, so
	 * detailInfoList items decode as DetailInfo; an edit to one class is not carried over to the
	 * other.
	 */
	public static class DetailInfo extends BaseObj
	{
		private static final int ID_NAME = 1;

		private static final int ID_LABEL = 2;

		private static final int ID_CANMODIFY = 3;

		private static final int ID_CANDISPLAY = 4;

		private static final String NAME_NAME = "name";

		private static final String NAME_LABEL = "label";

		private static final String NAME_CANMODIFY = "canModify";

		private static final String NAME_CANDISPLAY = "canDisplay";

		private static final String VARNAME_NAME = null;

		private static final String VARNAME_LABEL = null;

		private static final String VARNAME_CANMODIFY = null;

		private static final String VARNAME_CANDISPLAY = null;

		private static final long serialVersionUID = 6072398504775760796L;

		private String name_;

		private String label_;

		private short canModify_;

		/**
		 * Same default of 1 as in AccountInfo, so an unset entry encodes canDisplay 1.
		 */
		private short canDisplay_ = 1;

		public String getName()
		{
			return name_;
		}

		public void setName(String name)
		{
			name_ = name;
		}

		public String getLabel()
		{
			return label_;
		}

		public void setLabel(String label)
		{
			label_ = label;
		}

		public short getCanModify()
		{
			return canModify_;
		}

		public void setCanModify(short canModify)
		{
			canModify_ = canModify;
		}

		public short getCanDisplay()
		{
			return canDisplay_;
		}

		public void setCanDisplay(short canDisplay)
		{
			canDisplay_ = canDisplay;
		}

		public void encodeOne(XmlOutputStream _os)
		{
			_os.field(ID_NAME,NAME_NAME,name_,VARNAME_NAME);
			_os.field(ID_LABEL,NAME_LABEL,label_,VARNAME_LABEL);
			_os.field(ID_CANMODIFY,NAME_CANMODIFY,Short.valueOf(canModify_),VARNAME_CANMODIFY);
			_os.field(ID_CANDISPLAY,NAME_CANDISPLAY,Short.valueOf(canDisplay_),VARNAME_CANDISPLAY);
		}

		public void decodeOne(XmlInputStream _is)
		throws XmlCodecException
		{
			name_ = _is.field(ID_NAME,NAME_NAME,name_,VARNAME_NAME);
			label_ = _is.field(ID_LABEL,NAME_LABEL,label_,VARNAME_LABEL);
			canModify_ = _is.field(ID_CANMODIFY,NAME_CANMODIFY,Short.valueOf(canModify_),VARNAME_CANMODIFY);
			canDisplay_ = _is.field(ID_CANDISPLAY,NAME_CANDISPLAY,Short.valueOf(canDisplay_),VARNAME_CANDISPLAY);
		}

		public void encodeOne(JsonOutStream _os)
		{
			_os.write(NAME_NAME,name_);
			_os.write(NAME_LABEL,label_);
			_os.write(NAME_CANMODIFY,Short.valueOf(canModify_));
			_os.write(NAME_CANDISPLAY,Short.valueOf(canDisplay_));
		}

		public void decodeOne(JsonInStream _is)
		throws JsonCodecException
		{
			name_ = _is.read(NAME_NAME,name_);
			label_ = _is.read(NAME_LABEL,label_);
			canModify_ = _is.read(NAME_CANMODIFY,Short.valueOf(canModify_));
			canDisplay_ = _is.read(NAME_CANDISPLAY,Short.valueOf(canDisplay_));
		}

		public void dumpOne(Dumper d)
		{
			d.write(NAME_NAME,name_);
			d.write(NAME_LABEL,label_);
			d.write(NAME_CANMODIFY,canModify_);
			d.write(NAME_CANDISPLAY,canDisplay_);
		}

		/**
		 * Also "config"; the two lists differ by their field ids and names, not by their item
		 * element name.
		 */
		public String getRootName()
		{
			return ELEMENTNAME_DETAILINFOLIST;
		}
	}

	/**
	 * Both item element names are "config"; each list field below pairs its name with its own item
	 * class.
	 */
	private static final String ELEMENTNAME_ACCOUNTINFOLIST = "config";

	private static final String ELEMENTNAME_DETAILINFOLIST = "config";

	private static final int ID_TIMESTAMP = 1;

	private static final int ID_SHOWPHONESTATUS = 2;

	private static final int ID_ACCOUNTINFOLIST = 3;

	private static final int ID_DETAILINFOLIST = 4;

	private static final String NAME_TIMESTAMP = "timestamp";

	private static final String NAME_SHOWPHONESTATUS = "showPhoneStatus";

	private static final String NAME_ACCOUNTINFOLIST = "accountInfoList";

	private static final String NAME_DETAILINFOLIST = "detailInfoList";

	private static final String VARNAME_TIMESTAMP = null;

	private static final String VARNAME_SHOWPHONESTATUS = null;

	private static final String VARNAME_ACCOUNTINFOLIST = null;

	private static final String VARNAME_DETAILINFOLIST = null;

	public static final CmdCode CMD_CODE = CmdCode.CC_GetConfig;

	private static final long serialVersionUID = 2316001569219385750L;

	private String timestamp_;

	/**
	 * Held as a short and boxed before encoding; it is 0 until set or decoded.
	 */
	private short showPhoneStatus_;

	/**
	 * Both lists stay null until set or decoded; the setters store the given reference directly.
	 */
	private Collection<AccountInfo> accountInfoList_;

	private Collection<DetailInfo> detailInfoList_;

	public String getTimestamp()
	{
		return timestamp_;
	}

	public void setTimestamp(String timestamp)
	{
		timestamp_ = timestamp;
	}

	public short getShowPhoneStatus()
	{
		return showPhoneStatus_;
	}

	public void setShowPhoneStatus(short showPhoneStatus)
	{
		showPhoneStatus_ = showPhoneStatus;
	}

	public Collection<AccountInfo> getAccountInfoList()
	{
		return accountInfoList_;
	}

	public void setAccountInfoList(Collection<AccountInfo> accountInfoList)
	{
		accountInfoList_ = accountInfoList;
	}

	public Collection<DetailInfo> getDetailInfoList()
	{
		return detailInfoList_;
	}

	public void setDetailInfoList(Collection<DetailInfo> detailInfoList)
	{
		detailInfoList_ = detailInfoList;
	}

	/**
	 * Writes the superclass part first, then timestamp, showPhoneStatus, accountInfoList and
	 * detailInfoList; decodeOne reads the same sequence.
	 */
	public void encodeOne(XmlOutputStream _os)
	{
		super.encodeOne(_os);
		_os.field(ID_TIMESTAMP,NAME_TIMESTAMP,timestamp_,VARNAME_TIMESTAMP);
		_os.field(ID_SHOWPHONESTATUS,NAME_SHOWPHONESTATUS,Short.valueOf(showPhoneStatus_),VARNAME_SHOWPHONESTATUS);
		// Each list call carries its item element name and item class, so the decoded collections
		// are typed as AccountInfo and DetailInfo.
		_os.field(ID_ACCOUNTINFOLIST,NAME_ACCOUNTINFOLIST,accountInfoList_,VARNAME_ACCOUNTINFOLIST,ELEMENTNAME_ACCOUNTINFOLIST,AccountInfo.class);
		_os.field(ID_DETAILINFOLIST,NAME_DETAILINFOLIST,detailInfoList_,VARNAME_DETAILINFOLIST,ELEMENTNAME_DETAILINFOLIST,DetailInfo.class);
	}

	public void decodeOne(XmlInputStream _is)
	throws XmlCodecException
	{
		super.decodeOne(_is);
		timestamp_ = _is.field(ID_TIMESTAMP,NAME_TIMESTAMP,timestamp_,VARNAME_TIMESTAMP);
		showPhoneStatus_ = _is.field(ID_SHOWPHONESTATUS,NAME_SHOWPHONESTATUS,Short.valueOf(showPhoneStatus_),VARNAME_SHOWPHONESTATUS);
		accountInfoList_ = _is.field(ID_ACCOUNTINFOLIST,NAME_ACCOUNTINFOLIST,accountInfoList_,VARNAME_ACCOUNTINFOLIST,ELEMENTNAME_ACCOUNTINFOLIST,AccountInfo.class);
		detailInfoList_ = _is.field(ID_DETAILINFOLIST,NAME_DETAILINFOLIST,detailInfoList_,VARNAME_DETAILINFOLIST,ELEMENTNAME_DETAILINFOLIST,DetailInfo.class);
	}

	public void encodeOne(JsonOutStream _os)
	{
		super.encodeOne(_os);
		_os.write(NAME_TIMESTAMP,timestamp_);
		_os.write(NAME_SHOWPHONESTATUS,Short.valueOf(showPhoneStatus_));
		// JSON passes only the key and the item class; the "config" element name is used only by
		// the XML calls.
		_os.write(NAME_ACCOUNTINFOLIST,accountInfoList_,AccountInfo.class);
		_os.write(NAME_DETAILINFOLIST,detailInfoList_,DetailInfo.class);
	}

	public void decodeOne(JsonInStream _is)
	throws JsonCodecException
	{
		super.decodeOne(_is);
		timestamp_ = _is.read(NAME_TIMESTAMP,timestamp_);
		showPhoneStatus_ = _is.read(NAME_SHOWPHONESTATUS,Short.valueOf(showPhoneStatus_));
		accountInfoList_ = _is.read(NAME_ACCOUNTINFOLIST,accountInfoList_,AccountInfo.class);
		detailInfoList_ = _is.read(NAME_DETAILINFOLIST,detailInfoList_,DetailInfo.class);
	}

	public void dumpOne(Dumper d)
	{
		super.dumpOne(d);
		d.write(NAME_TIMESTAMP,timestamp_);
		// After the superclass dump, writes showPhoneStatus_ unboxed and passes the lists as they
		// are.
		d.write(NAME_SHOWPHONESTATUS,showPhoneStatus_);
		d.write(NAME_ACCOUNTINFOLIST,accountInfoList_);
		d.write(NAME_DETAILINFOLIST,detailInfoList_);
	}

	public String getRootName()
	{
		return "root";
	}

	/**
	 * Returns CC_GetConfig, the same code GetConfig returns, so the request and its reply share
	 * one command code.
	 */
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}
}
