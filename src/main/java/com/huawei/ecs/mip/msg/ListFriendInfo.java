/*
 * Models a request whose root element is "iq", with a nested "query" element that holds one
 * "item", and converts it to and from XML and JSON and to a debug dump. The outer class carries
 * the type and from attributes and owns a Query, which in turn owns an Item. At each level,
 * encodeOne, decodeOne and dumpOne handle only that level's own values and pass the child object,
 * with its class, to the stream call. The XML and JSON encoders and decoders visit the fields in
 * the same order.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * Friend info request
 */
public class ListFriendInfo extends ArgMsg
{
	private static final long serialVersionUID = 2453681256939034266L;

	/**
	 * Each field has a numeric ID, a name and a VARNAME. The XML calls pass all three, while the
	 * JSON and dump calls pass only the name.
	 */
	private static final int ID_TYPE = 1;

	private static final String NAME_TYPE = "type";

	private static final String VARNAME_TYPE = null;

	private static final int ID_FROM = 2;

	private static final String NAME_FROM = "from";

	private static final String VARNAME_FROM = null;

	private static final int ID_QUERY = 3;

	private static final String NAME_QUERY = "query";

	private static final String VARNAME_QUERY = null;

	/**
	 * Starts as "get", so a request built without setType carries that type. decodeOne passes this
	 * current value into the read and stores what comes back.
	 */
	private String type_ = "get";

	private String from_;

	private Query query_;



	public String getType()
	{
		return type_;
	}

	public void setType(String type)
	{
		type_ = type;
	}

	public String getFrom()
	{
		return from_;
	}

	public void setFrom(String from)
	{
		from_ = from;
	}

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
		// Type and from are written as attributes of the root element, then the query is written
		// as a child field with Query.class given as its type.
		_os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		_os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		_os.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
	}

	@Override
	public void decodeOne(XmlInputStream _is) throws XmlCodecException
	{
		// Reads mirror the writes in the same order. Each call receives the field's current value,
		// and its return value replaces the field.
		type_ = _is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		from_ = _is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		query_ = (Query) _is.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
	}

	@Override
	public void encodeOne(JsonOutStream _os)
	{
		// The JSON keys reuse the XML names, so type, from and query match the attribute and
		// element names.
		_os.write(NAME_TYPE, type_);
		_os.write(NAME_FROM, from_);
		_os.write(NAME_QUERY, query_, Query.class);
	}

	@Override
	public void decodeOne(JsonInStream _is) throws JsonCodecException
	{
		type_ = _is.read(NAME_TYPE, type_);
		from_ = _is.read(NAME_FROM, from_);
		query_ = _is.read(NAME_QUERY, query_, Query.class);
	}

	@Override
	public void dumpOne(Dumper d)
	{

		d.write(NAME_TYPE, type_);
		d.write(NAME_FROM, from_);
		d.write(NAME_QUERY, query_);
	}

	@Override
	public String getRootName()
	{
		return "iq";
	}

	@Override
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}

	/**
	 * ListFriendInfoAck returns this same command code, so the request and its reply both map to
	 * CC_ListFriendInfo.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_ListFriendInfo;

	public static class Query extends BaseObj
	{
		private static final long serialVersionUID = 8320505212500618400L;

		private static final int ID_XMLNS = 1;

		private static final String NAME_XMLNS = "xmlns";

		private static final String VARNAME_XMLNS = null;

		private static final int ID_ITEM = 2;

		private static final String NAME_ITEM = "item";

		private static final String VARNAME_ITEM = null;

		/**
		 * Defaults to "jabber:iq:detail" and is written as the xmlns attribute of the query
		 * element unless setXmlns replaces it.
		 */
		private String xmlns_ = "jabber:iq:detail";

		private Item item_;


		public String getXmlns()
		{
			return xmlns_;
		}

		public void setXmlns(String xmlns)
		{
			xmlns_ = xmlns;
		}

		public Item getItem()
		{
			return item_;
		}

		public void setItem(Item item)
		{
			item_ = item;
		}

		@Override
		public void encodeOne(XmlOutputStream _os)
		{
			_os.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
			_os.field(ID_ITEM, NAME_ITEM, item_, VARNAME_ITEM, Item.class);
		}

		@Override
		public void decodeOne(XmlInputStream _is) throws XmlCodecException
		{
			xmlns_ = _is.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
			item_ = (Item) _is.field(ID_ITEM, NAME_ITEM, item_, VARNAME_ITEM, Item.class);
		}

		@Override
		public void encodeOne(JsonOutStream _os)
		{
			_os.write(NAME_XMLNS, xmlns_);
			_os.write(NAME_ITEM, item_, Item.class);
		}

		@Override
		public void decodeOne(JsonInStream _is) throws JsonCodecException
		{
			xmlns_ = _is.read(NAME_XMLNS, xmlns_);
			item_ = _is.read(NAME_ITEM, item_, Item.class);
		}

		@Override
		public void dumpOne(Dumper d)
		{
			d.write(NAME_XMLNS, xmlns_);
			d.write(NAME_ITEM, item_);
		}

		@Override
		public String getRootName()
		{
			return "query";
		}

		public static class Item extends BaseObj
		{
			private static final long serialVersionUID = 512621355499820777L;

			private static final int ID_JID = 1;

			private static final String NAME_JID = "jid";

			private static final String VARNAME_JID = null;

			private static final int ID_JIDFR = 2;

			private static final String NAME_JIDFR = "fr";

			/**
			 * Unlike every other VARNAME constant in these classes, this one is non-null, and it
			 * is passed only in the XML field_attr calls.
			 */
			private static final String VARNAME_JIDFR = "jid_fr";

			private String jid_;

			/**
			 * A primitive boolean, so it is false until set or decoded; it is never null.
			 */
			private boolean jidFr_;

			/**
			 * @return the jid_
			 */
			public String getJid()
			{
				return jid_;
			}

			/**
			 * @param jid the jid_ to set
			 */
			public void setJid(String jid)
			{
				jid_ = jid;
			}

			/**
			 * @return the jid_fr
			 */
			public boolean isJid_fr()
			{
				return jidFr_;
			}

			/**
			 * @param jidFr the jid_fr to set
			 */
			public void setJid_fr(boolean jidFr)
			{
				jidFr_ = jidFr;
			}

			/*
			 * (non-Javadoc)
			 *
			 * @see com.huawei.ecs.mip.common.BaseObj#encodeOne(com.huawei.ecs.mtk.xml.XmlOutputStream)
			 */
			@Override
			public void encodeOne(XmlOutputStream _os)
			{
				// The jid is written as a field, and the flag goes through field_attr, which
				// receives both the jid element name and the name "fr", so the flag is tied to the
				// jid element rather than written as a separate field.
				_os.field(ID_JID, NAME_JID, jid_, VARNAME_JID);
				_os.field_attr(ID_JIDFR, NAME_JID, NAME_JIDFR, jidFr_, VARNAME_JIDFR);
			}

			/*
			 * (non-Javadoc)
			 *
			 * @see com.huawei.ecs.mip.common.BaseObj#decodeOne(com.huawei.ecs.mtk.xml.XmlInputStream)
			 */
			@Override
			public void decodeOne(XmlInputStream _is) throws XmlCodecException
			{
				jid_ = _is.field(ID_JID, NAME_JID, jid_, VARNAME_JID);
				jidFr_ = _is.field_attr(ID_JIDFR, NAME_JID, NAME_JIDFR, jidFr_, VARNAME_JIDFR);
			}

			/*
			 * (non-Javadoc)
			 *
			 * @see com.huawei.ecs.mip.common.BaseObj#encodeOne(com.huawei.ecs.mtk.json.JsonOutStream)
			 */
			@Override
			public void encodeOne(JsonOutStream _os)
			{
				_os.write(NAME_JID, jid_);
				// JSON stores the flag under the literal key "jidFr", not "fr" as in XML, so the
				// two formats use different names for the same value.
				_os.write("jidFr", jidFr_);
			}

			/*
			 * (non-Javadoc)
			 *
			 * @see com.huawei.ecs.mip.common.BaseObj#decodeOne(com.huawei.ecs.mtk.json.JsonInStream)
			 */
			@Override
			public void decodeOne(JsonInStream _is) throws JsonCodecException
			{
				jid_ = _is.read(NAME_JID, jid_);
				// This must read the same "jidFr" literal the JSON encoder writes, so the two
				// string literals have to stay equal.
				jidFr_ = _is.read("jidFr", jidFr_);
			}

			@Override
			public void dumpOne(Dumper d)
			{
				d.write(NAME_JID, jid_);
				d.write("jidFr", jidFr_);
			}

			@Override
			public String getRootName()
			{
				return "item";
			}
		}
	}

}
