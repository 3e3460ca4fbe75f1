/*
 * Models a presence message that answers a friend request, built in three nested levels. The outer
 * message holds a type and a sender. A Query carries the roster namespace, and the Query's Item
 * names the contact, nickname, agreement value and group. Each level has matching XML and JSON
 * encode and decode methods plus a dump, and hands its nested object to the stream together with
 * that object's class. In XML the plain values are attributes written before the nested element,
 * and each decode reads its fields in the same order its encode writes them.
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

// 同意出席状态数据结构
public class AcceptFriend extends ArgMsg {

	private static final long serialVersionUID = 2884006909584325005L;

	/**
	 * The VARNAME constants are all null and are only passed along to the XML stream calls; the ID
	 * constants key each field in the XML codec, while the JSON codec and the dump go by the NAME
	 * strings alone.
	 */
	private static final String VARNAME_TYPE    = null;
	private static final String VARNAME_FROM    = null;
	private static final String VARNAME_QUERY   = null;

	private static final int ID_TYPE     = 1;
	private static final int ID_FROM     = 2;
	private static final int ID_QUERY    = 3;

	private static final String NAME_TYPE     = "type";
	private static final String NAME_FROM     = "from";
	private static final String NAME_QUERY    = "query";

	/**
	 * Preset to "set", so a new message has a type before any setter runs; a decode passes this
	 * value to the stream and stores whatever comes back.
	 */
	private String type_ = "set";
	private String from_;
	/**
	 * Null until setQuery or a decode fills it.
	 */
	private Query  query_;
	
	// 子结构
	public static class Query extends BaseObj {

		private static final long serialVersionUID = 5581213386763528440L;

		private static final String VARNAME_XMLNS   = null;
		private static final String VARNAME_ITEM    = null;

		private static final int ID_XMLNS     = 1;
		private static final int ID_ITEM      = 2;

		private static final String NAME_XMLNS     = "xmlns";
		private static final String NAME_ITEM      = "item";

		/**
		 * Preset to the XMPP roster namespace, which the query element carries as its xmlns
		 * attribute.
		 */
		private String xmlns_ = "jabber:iq:roster";
		private Item   item_;
		
		// 子结构
		public static class Item extends BaseObj {
			
			private static final long serialVersionUID = 2338621903531973789L;
			
			private static final String VARNAME_JID         = null;
			private static final String VARNAME_NICKNAME    = null;
			private static final String VARNAME_AGREE       = null;
			private static final String VARNAME_GROUP       = null;
			
			private static final int ID_JID        = 1;
			private static final int ID_NICKNAME   = 2;
			private static final int ID_AGREE      = 3;
			/**
			 * Id 4 is skipped, so group takes 5 rather than the number after agree.
			 */
			private static final int ID_GROUP      = 5;
			
			private static final String NAME_JID         = "jid";
			private static final String NAME_NICKNAME    = "nickname";
			private static final String NAME_AGREE       = "agree";
			private static final String NAME_GROUP       = "group";

			private String jid_;
			private String nickname_;
			/**
			 * Preset to "yes", so an Item built without setAgree still carries that value.
			 */
			private String agree_ = "yes";
			private String group_;
			
			
			public String getJid() {
				return jid_;
			}

			public void setJid(String jid) {
				this.jid_ = jid;
			}

			public String getNickname() {
				return nickname_;
			}

			public void setNickname(String nickname) {
				this.nickname_ = nickname;
			}

			public String getAgree() {
				return agree_;
			}

			public void setAgree(String agree) {
				this.agree_ = agree;
			}

			public String getGroup() {
				return group_;
			}

			public void setGroup(String group) {
				this.group_ = group;
			}

			
			@Override
			public void encodeOne(XmlOutputStream _os) {
				_os.attr(ID_JID     , NAME_JID     , jid_       , VARNAME_JID     );  	
				_os.attr(ID_NICKNAME, NAME_NICKNAME, nickname_   , VARNAME_NICKNAME);  	
				_os.attr(ID_AGREE   , NAME_AGREE   , agree_      , VARNAME_AGREE);  	
				// Group goes through field, not attr, so the stream handles it on its field path
				// rather than as an attribute like the three values above.
				_os.field(ID_GROUP  , NAME_GROUP   , group_      ,VARNAME_GROUP);  	
			}

			@Override
			public void decodeOne(XmlInputStream _is)
					throws XmlCodecException {
				// Each read passes in the field's current value and stores what the stream
				// returns, in the same order encodeOne writes the fields.
				jid_       = _is.attr (ID_JID     , NAME_JID     , jid_        , VARNAME_JID     );
				nickname_  = _is.attr (ID_NICKNAME, NAME_NICKNAME, nickname_   , VARNAME_NICKNAME);
				agree_     = _is.attr (ID_AGREE   , NAME_AGREE   , agree_      , VARNAME_AGREE);
				group_     = _is.field(ID_GROUP   , NAME_GROUP   , group_      , VARNAME_GROUP);
			}

			@Override
			public void encodeOne(JsonOutStream _os) {
				// JSON keys are the NAME strings; the numeric ids play no part here.
				_os.write(NAME_JID     , jid_);
				_os.write(NAME_NICKNAME, nickname_);
				_os.write(NAME_AGREE   , agree_);
				_os.write(NAME_GROUP   , group_);
			}

			@Override
			public void decodeOne(JsonInStream _is)
					throws JsonCodecException {
				jid_       = _is.read(NAME_JID     , jid_);
				nickname_  = _is.read(NAME_NICKNAME, nickname_);
				agree_     = _is.read(NAME_AGREE   , agree_);
				group_     = _is.read(NAME_GROUP   , group_);
			}

			@Override
			public void dumpOne(Dumper d) {
				d.write(NAME_JID     , jid_);
				d.write(NAME_NICKNAME, nickname_);
				d.write(NAME_AGREE   , agree_);
				d.write(NAME_GROUP   , group_);
			}

			@Override
			public String getRootName() {
				// Matches NAME_ITEM, the key the enclosing Query uses for this object.
				return "item";
			}
			
		}// Item
		
		public Query() {
		}

		
		public String getXmlns() {
			return xmlns_;
		}

		public void setXmlns(String xmlns) {
			this.xmlns_ = xmlns;
		}

		public Item getItem() {
			return item_;
		}

		public void setItem(Item item) {
			this.item_ = item;
		}

		
		@Override
		public void encodeOne(XmlOutputStream _os) {
			_os.attr (ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);  	
			// The Item class goes along with the value, the same class decodeOne names when it
			// casts the result back.
			_os.field(ID_ITEM , NAME_ITEM , item_ , VARNAME_ITEM , Item.class);  	
		}

		@Override
		public void decodeOne(XmlInputStream _is) throws XmlCodecException {
			xmlns_ = _is.attr (ID_XMLNS, NAME_XMLNS, xmlns_       , VARNAME_XMLNS);
			// The returned object is cast to Item, the class named in the call.
			item_  = (Item) _is.field(ID_ITEM , NAME_ITEM , item_        , VARNAME_ITEM , Item.class);
		}

		@Override
		public void encodeOne(JsonOutStream _os) {
			_os.write(NAME_XMLNS, xmlns_);
			_os.write(NAME_ITEM , item_ , Item.class);
		}

		@Override
		public void decodeOne(JsonInStream _is) throws JsonCodecException {
			xmlns_ = _is.read(NAME_XMLNS, xmlns_);
			// The JSON read takes Item.class and returns it already typed, so no cast is needed
			// here.
			item_  = _is.read(NAME_ITEM , item_ , Item.class);
		}

		@Override
		public void dumpOne(Dumper d) {
			d.write(NAME_XMLNS, xmlns_);
			// The dumper gets the Item without a class argument, unlike the two encoders.
			d.write(NAME_ITEM , item_ );
		}
		
		@Override
		public String getRootName() {
			// Matches NAME_QUERY, the key the outer message uses for this object.
			return "query";
		}

	}

	public String getType() {
		return type_;
	}

	public void setType(String type) {
		this.type_ = type;
	}

	public String getFrom() {
		return from_;
	}

	public void setFrom(String from) {
		this.from_ = from;
	}

	public Query getQuery() {
		return query_;
	}

	public void setQuery(Query query) {
		this.query_ = query;
	}
	
	public AcceptFriend(){
	}
	
	/**
	 * AcceptFriendAck returns this same code, so getCmdCode alone does not tell the request from
	 * its answer.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_AcceptFriend;
	
	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	@Override
	public void encodeOne(XmlOutputStream _os) {
		// Type and from are written as attributes before the query element, the order decodeOne
		// reads them back in.
		_os.attr (ID_TYPE , NAME_TYPE , type_  , VARNAME_TYPE );
		_os.attr (ID_FROM , NAME_FROM , from_  , VARNAME_FROM );
		_os.field(ID_QUERY, NAME_QUERY, query_ , VARNAME_QUERY, Query.class);
	}

	@Override
	public void decodeOne(XmlInputStream _is) throws XmlCodecException {
		type_ = _is.attr (ID_TYPE , NAME_TYPE , type_  , VARNAME_TYPE );
		from_ = _is.attr (ID_FROM , NAME_FROM , from_  , VARNAME_FROM );
		// The result is cast to Query, the class named in the call.
		query_ = (Query) _is.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
	}

	@Override
	public void encodeOne(JsonOutStream _os) {
		_os.write(NAME_TYPE , type_ );
		_os.write(NAME_FROM , from_ );
		_os.write(NAME_QUERY, query_, Query.class);
	}

	@Override
	public void decodeOne(JsonInStream _is) throws JsonCodecException {
		type_  = _is.read(NAME_TYPE , type_ );
		from_  = _is.read(NAME_FROM , from_ );
		query_ = _is.read(NAME_QUERY, query_, Query.class);
	}

	@Override
	public void dumpOne(Dumper d) {
		d.write(NAME_TYPE , type_ );
		d.write(NAME_FROM , from_ );
		d.write(NAME_QUERY, query_);
	}
	
	@Override
	public String getRootName() {
		// Same root name as AcceptFriendAck.
		return "presence";
	}

}
