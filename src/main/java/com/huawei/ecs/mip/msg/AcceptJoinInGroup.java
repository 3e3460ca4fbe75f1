/*
 * Models a message that accepts a group join, in three levels. The outer message holds from, to
 * and type; an X element carries a namespace; and X's Accept holds a single recipient. Each level
 * supplies XML and JSON encode and decode plus a dump, and passes its nested object to the stream
 * together with that object's class. In XML the plain values are attributes written before the
 * nested element, and each decode reads its fields in the order its encode writes them. JSON and
 * the dump key every value by its NAME string.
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

public class AcceptJoinInGroup extends ArgMsg {

	private static final long serialVersionUID = 6344773677992237797L;
	
	/**
	 * Null VARNAME constants, passed through unchanged to each XML stream call.
	 */
	private static final String VARNAME_FROM  = null;
	private static final String VARNAME_TO    = null;
	private static final String VARNAME_TYPE  = null;
	private static final String VARNAME_X     = null;

	private static final int ID_FROM        = 1;
	private static final int ID_TO          = 2;
	private static final int ID_TYPE        = 3;
	/**
	 * Id 4 is skipped here, so x has id 5.
	 */
	private static final int ID_X           = 5;
	
	private static final String NAME_FROM        = "from";
	private static final String NAME_TO          = "to";
	private static final String NAME_TYPE        = "type";
	private static final String NAME_X           = "x";
	
	private String  from_;
	private String  to_;
	/**
	 * Preset to "set", so a new message has a type before any setter runs.
	 */
	private String  type_ = "set";
	/**
	 * Null until setX or a decode fills it.
	 */
	private X     x_;
	
	//subclass
	
	public static class X extends BaseObj{
		private static final long serialVersionUID = 6356567348949408485L;

		private static final String VARNAME_XMLNS = null;
		private static final String VARNAME_ACCEPT = null;

		private static final int ID_XMLNS      = 1;
		private static final int ID_ACCEPT    = 2;

		private static final String NAME_XMLNS  = "xmlns";
		private static final String NAME_ACCEPT = "accept";
		
		/**
		 * Innermost level, holding only a recipient string. It is written as an XML attribute and
		 * under the same to key in JSON and the dump. Its root name, accept, matches the
		 * NAME_ACCEPT key that X uses for it.
		 */
		public static class Accept extends BaseObj{

			private static final long serialVersionUID = 4274584718873435014L;
			
			private static final String VARNAME_TO = null;
			

			private static final int ID_TO              = 1;
			
			private static final String NAME_TO          = "to";
			/**
			 * Separate from the outer message's own to field; this one belongs to the accept
			 * element.
			 */
			private String           to_;

			public Accept() {
			}

			public String getTo() {
				return to_;
			}

			public void setTo(String to) {
				this.to_ = to;
			}

			@Override
			public void encodeOne(XmlOutputStream _os) {
				_os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);  
			}

			@Override
			public void decodeOne(XmlInputStream _is) throws XmlCodecException {
				to_  = _is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);  
			}

			@Override
			public void encodeOne(JsonOutStream _os) {
				_os.write(NAME_TO, to_); 
			}

			@Override
			public void decodeOne(JsonInStream _is) throws JsonCodecException {
				to_  = _is.read(NAME_TO, to_);
			}

			@Override
			public void dumpOne(Dumper d) {
				d.write(NAME_TO, to_);
			}
			
			@Override
			public String getRootName() {
				return "accept";
			}

		}

		/**
		 * Preset to the multi-user chat user namespace, written as the x element's xmlns
		 * attribute.
		 */
		private String           xmlns_     = "http://jabber.org/protocol/muc#user";
		private Accept         accept_;
		
		public X() {
		}

		public String getXmlns() {
			return xmlns_;
		}

		public void setXmlns(String xmlns) {
			this.xmlns_ = xmlns;
		}

		public Accept getAccept() {
			return accept_;
		}

		public void setAccept(Accept accept) {
			this.accept_ = accept;
		}

		@Override
		public void encodeOne(XmlOutputStream _os) {
			_os.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);  
			// The Accept class goes along with the value, the same class decodeOne names when it
			// casts the result back.
			_os.field(ID_ACCEPT   , NAME_ACCEPT, accept_   , VARNAME_ACCEPT, Accept.class);
		}

		@Override
		public void decodeOne(XmlInputStream _is) throws XmlCodecException {
			xmlns_   = _is.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);  
			// Cast to Accept, the class named in the call; the read order matches encodeOne.
			accept_  = (Accept) _is.field(ID_ACCEPT   , NAME_ACCEPT   , accept_   , VARNAME_ACCEPT, Accept.class);
		}

		@Override
		public void encodeOne(JsonOutStream _os) {
			_os.write(NAME_XMLNS, xmlns_   );
			_os.write(NAME_ACCEPT   , accept_   , Accept.class);
		}

		@Override
		public void decodeOne(JsonInStream _is) throws JsonCodecException {
			xmlns_    = _is.read(NAME_XMLNS, xmlns_   );
			// The JSON read takes Accept.class and returns it already typed, so no cast is needed.
			accept_   = _is.read(NAME_ACCEPT   , accept_   , Accept.class);
		}

		@Override
		public void dumpOne(Dumper d) {
			d.write(NAME_XMLNS, xmlns_   );
			d.write(NAME_ACCEPT   , accept_   );
		}
		
		@Override
		public String getRootName() {
			// Matches NAME_X, the key the outer message uses for this object.
			return "x";
		}
		
	}
	public AcceptJoinInGroup() {
	}

	public String getFrom() {
		return from_;
	}

	public void setFrom(String from) {
		this.from_ = from;
	}

	public String getTo() {
		return to_;
	}

	public void setTo(String to) {
		this.to_ = to;
	}

	public String getType() {
		return type_;
	}

	public void setType(String type) {
		this.type_ = type;
	}

	public X getX() {
		return x_;
	}

	public void setX(X x) {
		this.x_ = x;
	}

	/**
	 * AcceptJoinInGroupAck returns this same code, so getCmdCode alone does not tell the request
	 * from its acknowledgement.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_AcceptJoinInGroup;
	
	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	@Override
	public void encodeOne(XmlOutputStream _os) {
		// The three strings go out as attributes before the x element, in the order decodeOne
		// reads them back.
		_os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);  
		_os.attr(ID_TO, NAME_TO,  to_,  VARNAME_TO);
		_os.attr(ID_TYPE, NAME_TYPE,  type_, VARNAME_TYPE); 
		_os.field(ID_X      , NAME_X     , x_      , VARNAME_X, X.class);
	}

	@Override
	public void decodeOne(XmlInputStream _is) throws XmlCodecException {
		from_       = _is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);  
		to_         = _is.attr(ID_TO, NAME_TO,  to_,  VARNAME_TO);
		type_       = _is.attr(ID_TYPE, NAME_TYPE,  type_, VARNAME_TYPE); 
		// The result is cast to X, the class named in the call.
		x_          = (X) _is.field(ID_X      , NAME_X     , x_      , VARNAME_X, X.class);
	}

	@Override
	public void encodeOne(JsonOutStream _os) {
		_os.write(NAME_FROM, from_);
		_os.write(NAME_TO, to_);
		_os.write(NAME_TYPE, type_); 
		_os.write(NAME_X     , x_     , X.class);
	}

	@Override
	public void decodeOne(JsonInStream _is) throws JsonCodecException {
		from_       = _is.read(NAME_FROM, from_);
		to_         = _is.read(NAME_TO, to_);
		type_       = _is.read(NAME_TYPE, type_); 
		x_          = _is.read(NAME_X     , x_     , X.class);
	}

	@Override
	public void dumpOne(Dumper d) {
		d.write(NAME_FROM, from_);
		d.write(NAME_TO, to_);
		d.write(NAME_TYPE, type_); 
		// The nested X is dumped without a class argument, unlike the encoders.
		d.write(NAME_X     , x_     );
	}
	
	@Override
	public String getRootName() {
		// Root name shared with AcceptJoinInGroupAck.
		return "message";
	}
}
