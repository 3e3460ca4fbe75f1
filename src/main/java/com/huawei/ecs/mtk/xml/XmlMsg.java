/*
 * Sample message that carries one field of each scalar type, a string, a 33-byte buffer, an
 * integer list, nested child messages and a parent link, so that it can be encoded to XML and
 * decoded back. The seeded constructor builds a recursive tree of messages. decode reads the same
 * XML names that encode writes, with bool and char as attributes and the rest as child elements.
 * equals compares every field, recursing into children, so a decoded copy can be checked against
 * the original.
 */
package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.util.Arrays;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.util.Util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * XML sample message.
 * <p>
 * 
 */
class XmlMsg implements XmlCodecInterface {
	/* ------------------------------------------------------------ */
	/** Default constructor */
	public XmlMsg() {
	}

	/** Constructor */
	public XmlMsg(int value) {
		this(value, null);
	}

	/** Constructor */
	public XmlMsg(int value, XmlMsg parent) {
		// Test values
		boolValue_ = value != 0;
		// Worked example for value 2: char becomes 'C', byte 2, short 12, int 22, long 32, float
		// 42.0 and double 52.0.
		charValue_ = (char) ('A' + value);
		byteValue_ = (byte) (value);
		shortValue_ = (short) (value + 10);
		intValue_ = value + 20;
		longValue_ = value + 30;
		floatValue_ = value + 40;
		doubleValue_ = value + 50;
		stringValue_ = "HELLO, WORLD!";

		// A 2 * 16 + 1 length of buffer
		bytesValue_ = new byte[16 + 16 + 1];
		for (int i = 0; i < bytesValue_.length; i++) {
			// The array starts zero-filled, so each entry becomes (byte)(value + i); for value 2
			// the entries run from 2 to 34.
			bytesValue_[i] += (byte) value + i;
		}

		// The sub items (1..value)
		if (value > 0) {
			// For value 0 both lists stay null, which ends the recursion.
			intsValue_ = new ArrayList<Integer>();
			children_ = new ArrayList<XmlMsg>();
			for (int i = 0; i < value; i++) {
				// The string doubles on every pass, so value 2 yields four copies of the
				// 13-character text.
				stringValue_ += stringValue_;
				intsValue_.add(i + 100);
				// Each child is built with value - 1 and no parent, so value 2 produces 2 children
				// with 1 grandchild each, or 5 messages in all.
				children_.add(new XmlMsg(value - 1));
			}
		}

		// Save back node
		parent_ = parent;
	}

	/* ------------------------------------------------------------ */
	public void decode(XmlInputStream _is) throws XmlCodecException {
		_is.enter(this, "XmlSampleMsg");
		// Each read returns the current value unchanged when the attribute or child element is
		// missing, so absent XML keeps what the object already holds.
		boolValue_ = _is.attr(1, "bool", boolValue_, null);
		charValue_ = _is.attr(2, "char", charValue_, null);
		byteValue_ = _is.field(3, "byte", byteValue_, null);
		shortValue_ = _is.field(4, "short", shortValue_, null);
		intValue_ = _is.field(5, "int", intValue_, null);
		longValue_ = _is.field(6, "long", longValue_, null);
		floatValue_ = _is.field(7, "float", floatValue_, null);
		doubleValue_ = _is.field(8, "double", doubleValue_, null);
		stringValue_ = _is.field(9, "string", stringValue_, null);
		bytesValue_ = _is.field(10, "bytes", bytesValue_, null);
		// A present, non-empty list element replaces the list contents: an existing collection is
		// cleared, and a null one becomes a new ArrayList.
		intsValue_ = _is.field(11, "ints", intsValue_, null, null,
				Integer.class);
		children_ = _is.field(12, "children", children_, null,
				null, XmlMsg.class);
		// The cast is needed because this overload returns the XmlCodecInterface type rather than
		// XmlMsg.
		parent_ = (XmlMsg) _is.field(13, "parent", parent_, null, XmlMsg.class);
		_is.leave();
	}

	/* ------------------------------------------------------------ */
	public void encode(XmlOutputStream _os) {
		_os.enter(this, "XmlSampleMsg");
		_os.attr(1, "bool", boolValue_, "boolValue");
		_os.attr(2, "char", charValue_, "charValue");
		_os.field(3, "byte", byteValue_, "byteValue");
		_os.field(4, "short", shortValue_, "shortValue");
		_os.field(5, "int", intValue_, "intValue");
		_os.field(6, "long", longValue_, "longValue");
		_os.field(7, "float", floatValue_, "floatValue");
		_os.field(8, "double", doubleValue_, "doubleValue");
		_os.field(9, "string", stringValue_, "stringValue");
		_os.field(10, "bytes", bytesValue_, null);
		_os.field(11, "ints", intsValue_, null, "int", Integer.class);
		_os.field(12, "children", children_, null, null,
				XmlMsg.class);
		_os.field(13, "parent", parent_, null, XmlMsg.class);
		_os.leave();
	}

	/* ------------------------------------------------------------ */
	public void dump(Dumper _os) {
		_os.enter(getClass().getName());
		_os.write("bool", boolValue_);
		_os.write("char", charValue_);
		_os.write("byte", byteValue_);
		_os.write("short", shortValue_);
		_os.write("int", intValue_);
		_os.write("long", longValue_);
		_os.write("float", floatValue_);
		_os.write("double", doubleValue_);
		_os.write("string", stringValue_);
		_os.write("bytes", bytesValue_);
		_os.write("ints", intsValue_);
		_os.write("children", children_);
		_os.write("parent", parent_);
		_os.leave();
	}

	/* ------------------------------------------------------------ */
	public boolean equals(Object obj) {
		if (obj == this)
			return true;

		if (obj == null || (!(obj instanceof XmlMsg)))
			return false;

		XmlMsg msg = (XmlMsg) obj;
		// Scalars are compared with !=, and the string, list, child and parent fields are compared
		// by value, so equal trees must match at every depth.
		if ((boolValue_ != msg.boolValue_) || (charValue_ != msg.charValue_)
				|| (byteValue_ != msg.byteValue_)
				|| (shortValue_ != msg.shortValue_)
				|| (intValue_ != msg.intValue_)
				|| (longValue_ != msg.longValue_)
				|| (floatValue_ != msg.floatValue_)
				|| (doubleValue_ != msg.doubleValue_)
				|| (!Util.objectEquals(stringValue_, msg.stringValue_))
				|| (!Arrays.bytesEqual(bytesValue_, msg.bytesValue_))
				|| (!Util.objectEquals(intsValue_, msg.intsValue_))
				|| (!Util.objectEquals(children_, msg.children_))
				|| (!Util.objectEquals(parent_, msg.parent_)))
			return false;

		return true;
	}

	/* ------------------------------------------------------------ */
	public String toXml() {
		// The message is written into a new output stream each time, so repeated calls do not
		// share state.
		XmlOutputStream xos = new XmlOutputStream();
		xos.write(this);
		return xos.toXml();
	}

	/* ------------------------------------------------------------ */
	public String toString() {
		XmlOutputStream xos = new XmlOutputStream();
		xos.write(this);
		return xos.toString();
	}

	/* ------------------------------------------------------------ */
	// Values
	private boolean boolValue_;
	private char charValue_;
	private byte byteValue_;
	private short shortValue_;
	private int intValue_;
	private long longValue_;
	private float floatValue_;
	private double doubleValue_;
	private String stringValue_;
	private byte[] bytesValue_;

	// Vectors
	private Collection<Integer> intsValue_;
	private Collection<XmlMsg> children_;
	private XmlMsg parent_;
}
