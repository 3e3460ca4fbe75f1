package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Xml input stream context.
 * <p>
 * 
 */
public class XmlInputStream implements Dumpable {
	/**
	 * Constructor.
	 * <p>
	 * 
	 * @param _node
	 *            the root node
	 */
	public XmlInputStream(Node _node) {
		// The root may be null; every accessor below checks for that and then behaves as if the
		// node had no attributes, children or content.
		node_ = _node;
	}

	/**
	 * Constructor.
	 * <p>
	 * 
	 * @param _xml
	 *            XML string
	 * @throws XmlCodecException
	 */
	public XmlInputStream(String _xml) throws XmlCodecException {
		// A parse failure is thrown to the caller as XmlCodecException, unlike the static parse
		// below, which swallows it.
		node_ = Node.parse(_xml);
	}

	/** Parse for the node tree */
	public static XmlInputStream parse(String _xml) {
		// Stays null when parsing fails, so callers must check the result for null rather than
		// catch an exception.
		XmlInputStream is = null;
		try {
			is = new XmlInputStream(_xml);
		} catch (Exception err) {
			// The whole input text is logged next to the error, so the failing document can be
			// seen in the log.
			Logger.beginError().p(err).p("xml = ").p(_xml).end();
		}
		return is;
	}

	/** Root node. */
	public Node node() {
		return node_;
	}

	/**
	 * Get a named attribute from current node.
	 * 
	 * @param _name
	 *            the attribute name
	 * @return the attribute
	 */
	public Attr getAttr(String _name) {
		// With no root node this returns null, so every attr overload falls back to the caller's
		// current value.
		return node() == null ? null : node().getAttr(_name);
	}

	/**
	 * Get a named child node from current node.
	 * 
	 * @param _name
	 *            the child name
	 * @return the child node
	 */
	public Node getChild(String _name) {
		// With no root node this returns null, so every field overload keeps the caller's current
		// value.
		return node() == null ? null : node().getChild(_name);
	}

	/**
	 * Get named children from current node.
	 * 
	 * @param _name
	 *            the child name
	 * @return the list of children node
	 */
	public Collection<Node> getChildren(String _name) {
		// Returns null, not an empty collection, when there is no root node.
		return node() == null ? null : node().getChildren(_name);
	}

	/**
	 * Get content string from current node.
	 * 
	 * @return the content
	 */
	public Content getContent() {
		// With no root node this returns null, so every content overload keeps the caller's
		// current value.
		return node() == null ? null : node().getContent();
	}

	/**
	 * Notify decode begin.
	 * <p>
	 * 
	 * @param _object
	 *            the target object to be decoded
	 * @param _name
	 *            the name of the target object
	 */
	public void enter(Object _object, String _name) {
	}

	/**
	 * Notify decode end.
	 * <p>
	 */
	public void leave() {
	}

	/* ------------------------------------------------------------ */

	/**
	 * Interface to read a boolean attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the attr variable's index in the object member table
	 * @param _attrName
	 *            the attr variable's name in XML attrs
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Boolean attr(int _id, String _attrName, Boolean _value,
			String _varname) throws XmlCodecException {
		// A missing attribute leaves the value as passed in, so defaults set before decode
		// survive. _id and _varname are not used when reading. The same rule holds for every attr
		// overload below.
		Attr attr = getAttr(_attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read a character attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the attr variable's index in the object member table
	 * @param _attrName
	 *            the attr variable's name in XML attrs
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Character attr(int _id, String _attrName, Character _value,
			String _varname) throws XmlCodecException {
		Attr attr = getAttr(_attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read a byte attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the attr variable's index in the object member table
	 * @param _attrName
	 *            the attr variable's name in XML attrs
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Byte attr(int _id, String _attrName, Byte _value, String _varname)
			throws XmlCodecException {
		Attr attr = getAttr(_attrName);
		return attr != null ? attr.read(_value) : _value;

	}

	/**
	 * Interface to read a short attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the attr variable's index in the object member table
	 * @param _attrName
	 *            the attr variable's name in XML attrs
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Short attr(int _id, String _attrName, Short _value, String _varname)
			throws XmlCodecException {
		Attr attr = getAttr(_attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read an integer attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the attr variable's index in the object member table
	 * @param _attrName
	 *            the attr variable's name in XML attrs
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Integer attr(int _id, String _attrName, Integer _value,
			String _varname) throws XmlCodecException {
		Attr attr = getAttr(_attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read an long attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the attr variable's index in the object member table
	 * @param _attrName
	 *            the attr variable's name in XML attrs
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Long attr(int _id, String _attrName, Long _value, String _varname)
			throws XmlCodecException {
		Attr attr = getAttr(_attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read an float attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the attr variable's index in the object member table
	 * @param _attrName
	 *            the attr variable's name in XML attrs
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Float attr(int _id, String _attrName, Float _value, String _varname)
			throws XmlCodecException {
		Attr attr = getAttr(_attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read an double attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the attr variable's index in the object member table
	 * @param _attrName
	 *            the attr variable's name in XML attrs
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Double attr(int _id, String _attrName, Double _value, String _varname)
			throws XmlCodecException {
		Attr attr = getAttr(_attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read an String attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the attr variable's index in the object member table
	 * @param _attrName
	 *            the attr variable's name in XML attrs
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public String attr(int _id, String _attrName, String _value, String _varname)
			throws XmlCodecException {
		Attr attr = getAttr(_attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read an byte[] attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the attr variable's index in the object member table
	 * @param _attrName
	 *            the attr variable's name in XML attrs
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public byte[] attr(int _id, String _attrName, byte[] _value, String _varname)
			throws XmlCodecException {
		Attr attr = getAttr(_attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/* ------------------------------------------------------------ */

	/**
	 * Interface to read a boolean member variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Boolean field(int _id, String _name, Boolean _value, String _varname)
			throws XmlCodecException {
		// A missing child element keeps the current value. Only the first child found by this name
		// is read. The same holds for the scalar field overloads below.
		Node node = getChild(_name);
		return node != null ? node.read(_value) : _value;
	}

	/**
	 * Interface to read a character member variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Character field(int _id, String _name, Character _value,
			String _varname) throws XmlCodecException {
		Node node = getChild(_name);
		return node != null ? node.read(_value) : _value;
	}

	/**
	 * Interface to read a byte member variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Byte field(int _id, String _name, Byte _value, String _varname)
			throws XmlCodecException {
		Node node = getChild(_name);
		return node != null ? node.read(_value) : _value;

	}

	/**
	 * Interface to read a short member variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Short field(int _id, String _name, Short _value, String _varname)
			throws XmlCodecException {
		Node node = getChild(_name);
		return node != null ? node.read(_value) : _value;
	}

	/**
	 * Interface to read an integer member variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Integer field(int _id, String _name, Integer _value, String _varname)
			throws XmlCodecException {
		Node node = getChild(_name);
		return node != null ? node.read(_value) : _value;
	}

	/**
	 * Interface to read an long member variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Long field(int _id, String _name, Long _value, String _varname)
			throws XmlCodecException {
		Node node = getChild(_name);
		return node != null ? node.read(_value) : _value;
	}

	/**
	 * Interface to read an float member variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Float field(int _id, String _name, Float _value, String _varname)
			throws XmlCodecException {
		Node node = getChild(_name);
		return node != null ? node.read(_value) : _value;
	}

	/**
	 * Interface to read an double member variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Double field(int _id, String _name, Double _value, String _varname)
			throws XmlCodecException {
		Node node = getChild(_name);
		return node != null ? node.read(_value) : _value;
	}

	/**
	 * Interface to read an String member variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public String field(int _id, String _name, String _value, String _varname)
			throws XmlCodecException {
		Node node = getChild(_name);
		return node != null ? node.read(_value) : _value;
	}

	/**
	 * Interface to read an byte[] member variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public byte[] field(int _id, String _name, byte[] _value, String _varname)
			throws XmlCodecException {
		Node node = getChild(_name);
		return node != null ? node.read(_value) : _value;
	}

	/**
	 * Interface to read an XmlCodecInterface member variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @param _cls
	 *            the variable's class type
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public XmlCodecInterface field(int _id, String _name,
			XmlCodecInterface _value, String _varname,
			Class<? extends XmlCodecInterface> _cls) throws XmlCodecException {
		// The child node decodes into _value if one is given; _cls is passed along so an object
		// can be built when _value is null.
		Node node = getChild(_name);
		return node != null ? node.read(_value, _cls) : _value;
	}

	/**
	 * Interface to read a collect member variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @param _cls
	 *            the variable's class type
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public <T> Collection<T> field(int _id, String _name,
			Collection<T> _value, String _varname, String _elementName,
			Class<T> _cls) throws XmlCodecException {
		// The collection is read from every child of the wrapper element named _name, whatever
		// each child's tag. _elementName is not consulted here.
		Node node = getChild(_name);
		// A missing wrapper element returns _value unchanged, including when it is null.
		return node != null ? input(node.children(), _value, _cls) : _value;
	}

	/**
	 * Interface to read an collection member variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _elementName
	 *            the variable's element name in XML list
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @param _cls
	 *            the variable's class type
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public <T> Collection<T> field_list(int _id, String _elementName,
			Collection<T> _value, String _varname, Class<T> _cls)
			throws XmlCodecException {
		// Unlike field, there is no wrapper element: the items are the current node's own children
		// that carry the element name.
		Node node = node();
		return node != null ? input(node.getChildren(_elementName), _value,
				_cls) : _value;
	}

	/**
	 * Decodes each node into a new element of type _cls. When there are no nodes, _values is
	 * returned untouched rather than cleared, so the old contents survive an empty list in the
	 * XML.
	 */
	private static <T> Collection<T> input(Collection<Node> _nodes,
			Collection<T> _values, Class<T> _cls) throws XmlCodecException {
		if (_nodes != null && !_nodes.isEmpty()) {
			if (_values == null) {
				// A null collection is replaced by a new ArrayList; the caller must keep the
				// returned reference.
				_values = new ArrayList<T>();
			} else {
				// A collection the caller passed in is emptied and refilled in place. Other
				// holders of the same collection see the change.
				_values.clear();
			}
			for(Node node: _nodes){
				// Starting from null makes Node.read build a fresh element from _cls for every
				// node, so no element is shared between entries.
				T elem = null;
				elem = node.read(elem, _cls);
				_values.add(elem);
			}
		}
		return _values;
	}

	/* ------------------------------------------------------------ */

	/**
	 * Interface to read a child node's attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _childName
	 *            the child node's name
	 * @param _attrName
	 *            the attr variable's name in XML attr list
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Boolean field_attr(int _id, String _childName, String _attrName,
			Boolean _value, String _varname) throws XmlCodecException {
		// If either the child or its attribute is missing, the current value is kept. The same
		// holds for all field_attr overloads.
		Attr attr = getChildAttr(_childName, _attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read a character child node's attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _childName
	 *            the child node's name
	 * @param _attrName
	 *            the attr variable's name in XML attr list
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Character field_attr(int _id, String _childName, String _attrName,
			Character _value, String _varname) throws XmlCodecException {
		Attr attr = getChildAttr(_childName, _attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read a byte child node's attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _childName
	 *            the child node's name
	 * @param _attrName
	 *            the attr variable's name in XML attr list
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Byte field_attr(int _id, String _childName, String _attrName,
			Byte _value, String _varname) throws XmlCodecException {
		Attr attr = getChildAttr(_childName, _attrName);
		return attr != null ? attr.read(_value) : _value;

	}

	/**
	 * Interface to read a short child node's attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _childName
	 *            the child node's name
	 * @param _attrName
	 *            the attr variable's name in XML attr list
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Short field_attr(int _id, String _childName, String _attrName,
			Short _value, String _varname) throws XmlCodecException {
		Attr attr = getChildAttr(_childName, _attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read an integer child node's attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _childName
	 *            the child node's name
	 * @param _attrName
	 *            the attr variable's name in XML attr list
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Integer field_attr(int _id, String _childName, String _attrName,
			Integer _value, String _varname) throws XmlCodecException {
		Attr attr = getChildAttr(_childName, _attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read an long child node's attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _childName
	 *            the child node's name
	 * @param _attrName
	 *            the attr variable's name in XML attr list
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Long field_attr(int _id, String _childName, String _attrName,
			Long _value, String _varname) throws XmlCodecException {
		Attr attr = getChildAttr(_childName, _attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read an float child node's attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _childName
	 *            the child node's name
	 * @param _attrName
	 *            the attr variable's name in XML attr list
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Float field_attr(int _id, String _childName, String _attrName,
			Float _value, String _varname) throws XmlCodecException {
		Attr attr = getChildAttr(_childName, _attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read an double child node's attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _childName
	 *            the child node's name
	 * @param _attrName
	 *            the attr variable's name in XML attr list
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Double field_attr(int _id, String _childName, String _attrName,
			Double _value, String _varname) throws XmlCodecException {
		Attr attr = getChildAttr(_childName, _attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read an String child node's attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _childName
	 *            the child node's name
	 * @param _attrName
	 *            the attr variable's name in XML attr list
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public String field_attr(int _id, String _childName, String _attrName,
			String _value, String _varname) throws XmlCodecException {
		Attr attr = getChildAttr(_childName, _attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Interface to read an byte[] child node's attr variable.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _childName
	 *            the child node's name
	 * @param _attrName
	 *            the attr variable's name in XML attr list
	 * @param _value
	 *            the current value of the variable
	 * @param _varname
	 *            the variable name
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public byte[] field_attr(int _id, String _childName, String _attrName,
			byte[] _value, String _varname) throws XmlCodecException {
		Attr attr = getChildAttr(_childName, _attrName);
		return attr != null ? attr.read(_value) : _value;
	}

	/**
	 * Returns null when the child element is missing or lacks the attribute; the callers treat
	 * both cases alike.
	 */
	private Attr getChildAttr(String _childName, String _attrName) {
		Node node = getChild(_childName);
		Attr attr = node != null ? node.getAttr(_attrName) : null;
		return attr;
	}

	/* ------------------------------------------------------------ */

	/**
	 * Interface to read a boolean content.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _xmlName
	 *            the variable's XML name when it is NULL
	 * @return the updated value of the variable
	 * 
	 * @throws XmlCodecException
	 */
	public Boolean content(int _id, String _name, Boolean _value,
			String _xmlName) throws XmlCodecException {
		// Reads the current node's text. _name and _xmlName are not used for the lookup, so only
		// one content value per node can be read. If the node has no content, the value passed in
		// is returned.
		Content content = getContent();
		return content != null ? content.read(_value) : _value;
	}

	/**
	 * Interface to read a character content.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _xmlName
	 *            the variable's XML name when it is NULL
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Character content(int _id, String _name, Character _value,
			String _xmlName) throws XmlCodecException {
		Content content = getContent();
		return content != null ? content.read(_value) : _value;
	}

	/**
	 * Interface to read a byte content.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _xmlName
	 *            the variable's XML name when it is NULL
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Byte content(int _id, String _name, Byte _value, String _xmlName)
			throws XmlCodecException {
		Content content = getContent();
		return content != null ? content.read(_value) : _value;
	}

	/**
	 * Interface to read a short content.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _xmlName
	 *            the variable's XML name when it is NULL
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Short content(int _id, String _name, Short _value, String _xmlName)
			throws XmlCodecException {
		Content content = getContent();
		return content != null ? content.read(_value) : _value;
	}

	/**
	 * Interface to read an integer content.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _xmlName
	 *            the variable's XML name when it is NULL
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Integer content(int _id, String _name, Integer _value, String _xmlName)
			throws XmlCodecException {
		Content content = getContent();
		return content != null ? content.read(_value) : _value;
	}

	/**
	 * Interface to read an long content.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _xmlName
	 *            the variable's XML name when it is NULL
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Long content(int _id, String _name, Long _value, String _xmlName)
			throws XmlCodecException {
		Content content = getContent();
		return content != null ? content.read(_value) : _value;
	}

	/**
	 * Interface to read an float content.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _xmlName
	 *            the variable's XML name when it is NULL
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Float content(int _id, String _name, Float _value, String _xmlName)
			throws XmlCodecException {
		Content content = getContent();
		return content != null ? content.read(_value) : _value;
	}

	/**
	 * Interface to read an double content.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _xmlName
	 *            the variable's XML name when it is NULL
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public Double content(int _id, String _name, Double _value, String _xmlName)
			throws XmlCodecException {
		Content content = getContent();
		return content != null ? content.read(_value) : _value;
	}

	/**
	 * Interface to read an String content.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _xmlName
	 *            the variable's XML name when it is NULL
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public String content(int _id, String _name, String _value, String _xmlName)
			throws XmlCodecException {
		Content content = getContent();
		return content != null ? content.read(_value) : _value;
	}

	/**
	 * Interface to read an byte[] content.
	 * <p>
	 * 
	 * @param _id
	 *            the variable's index in the object member table
	 * @param _name
	 *            the variable's name in XML
	 * @param _value
	 *            the current value of the variable
	 * @param _xmlName
	 *            the variable's XML name when it is NULL
	 * @return the updated value of the variable
	 * @throws XmlCodecException
	 */
	public byte[] content(int _id, String _name, byte[] _value, String _xmlName)
			throws XmlCodecException {
		Content content = getContent();
		return content != null ? content.read(_value) : _value;
	}

	/* ------------------------------------------------------------ */

	/**
	 * Read a new object from this node..
	 * <p>
	 * 
	 * @param _object
	 *            the template object.
	 * @param _cls
	 *            the template class
	 * @return the decoded object
	 * 
	 * @see XmlCodecInterface#decode(XmlInputStream)
	 */
	public <T extends XmlCodecInterface> T read(T _object, Class<T> _cls) {
		// Errors are logged and not thrown, so a caller cannot tell a failed decode from a
		// successful one.
		try {
			// Uses _object as the template when given, otherwise builds one from _cls. If creation
			// fails, the original _object (possibly null) is returned. If decode fails partway,
			// the partly filled object is returned.
			_object = (T) NodeBase.createObject(_object, _cls);
			// Up call decode
			_object.decode(this);
		} catch (Exception err) {
			Logger.beginError().p(err).end();
		}
		return _object;
	}

	/* ------------------------------------------------------------ */

	/**
	 * Format the node to XML.
	 * <p>
	 * 
	 * @return the text stream in the target format
	 */
	public String encode(int _format, int _level) {
		// Needs a non-null root; the call is made on node() without a check.
		return node().encode(_format, _level);
	}

	/**
	 * Formatted output in the XML format.
	 * <p>
	 * 
	 * @return the formatted XML string
	 */
	public String toXml() {
		// Needs a non-null root, like encode.
		return node().toXml();
	}

	/**
	 * Generate the formatted string.
	 * <p>
	 * 
	 * @return the formatted string
	 */
	public String toFormatted() {
		// Needs a non-null root, like encode.
		return node().toFormatted();
	}

	public String toString() {
		// Inherits toFormatted's need for a non-null root, so printing a stream built from failed
		// input throws.
		return toFormatted();
	}

	/**
	 * Dump with stream.
	 * <p>
	 * 
	 * @param _os
	 *            the dest stream
	 */
	public void dump(Dumper _os) {
		// The dumper's current depth is used as the indent level, so the XML lines up with the
		// surrounding dump output.
		_os.raw(encode(3, _os.deep()));
	}

	/* ------------------------------------------------------------ */

	/** Current parsed node. */
	private Node node_;
}
