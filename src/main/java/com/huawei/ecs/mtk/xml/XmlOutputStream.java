/*
 * Serializes objects into a Node tree through typed write calls: write hands an XmlCodecInterface
 * this stream, and its encode calls enter, attr, field, field_list, field_attr and content to
 * place values as attributes, child elements or text of the wrapped node. All calls share the
 * single Node in node_, and its dumping mode sets how nulls are handled. In mode 1, missing values
 * get zero-like defaults so absent fields still appear. In mode 3, values flagged as protected are
 * replaced by Node.protectedString of their size. Otherwise null values are skipped. The finished
 * tree is rendered through encode, toXml, toFormatted or dump.
 */
package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.util.Util;

import java.util.Collection;

/**
* XML output stream.
*/
@SuppressWarnings("unchecked")
public class XmlOutputStream implements Dumpable {

    /**
     * Root node that every write lands in; the constructors set it, and node() replaces it with a
     * fresh Node if it is null.
     */
    private Node node_;

    /**
    * Constructor.
    */
    public XmlOutputStream() {
        node_ = new Node();
    }

    /**
    * Constructor.
    * @param dumping     - Dumping mode. See Node.dumping().
    */
    public XmlOutputStream(int dumping) {
        node_ = new Node();
        // The mode is stored on the root node, and append copies it onto each list element node it
        // creates, so nested values follow the same null rules.
        node_.dumping(dumping);
    }

    /**
    * Constructor.
    * @param name        - node name.
    */
    public XmlOutputStream(String name) {
        node_ = new Node(name);
    }

    /**
    * Constructor.
    * @param node        - Associated node.
    */
    public XmlOutputStream(Node node) {
        // Checked only when assertions are enabled; otherwise a null is kept, and the first node()
        // call replaces it with a new Node.
        assert(node != null);
        node_ = node;
    }

    /** Get the node, creating it if missing. */
    public Node node() {
        if (node_ == null) {
            node_ = new Node();
        }
        return node_;
    }

    /** Check whether dumping everything.
    *   If dumping all fields, all the empty or null fields will
    *   be omitted when outputing stream if false, or the fields
    *   will be serialized to the empty value like "0", "", "''".
    */
    public boolean dumping() { return node().dumping() == 1; }

    /** Check whether dumping for log. */
    public boolean dumpingLog() { return node().dumping() == 3; }

    /** Set dumping. */
    public void dumping(int _v) { node().dumping(_v); }

    /** Get attribute. */
    public Attr attr(String name) { return node().attr(name); }

    /** Get child. */
    public Node child(String name) { return node().child(name); }

    // for object
    public void enter(Object obj, String name) {
        // An empty or null name leaves the node unchanged, and only a node whose name is still
        // empty takes the given name, so a name set earlier is kept.
        if (name != null && name.length() != 0) {
            if (node_.nameIsEmpty()) {
                node_.setName(name);
            }
        }
    }

    /**
     * Nothing to undo here, since enter only names the node and keeps no per-object state.
     */
    public void leave() {
    }


    // ----------------------------------------
    // attr, <tag attrName_="value" />
    public void attr(int _id, String _name, Boolean _value, String _varname) {
        // Null is skipped unless dumping everything (mode 1), where it becomes the default false
        // so the attribute is still written; each boxed overload below follows this pattern with
        // its own zero value.
        if (_value == null && dumping()) {
            _value = false;
        }
        if (_value != null) {
            attr(_name).write(_value);
        }
    }

    public void attr(int _id, String _name, Character _value, String _varname) {
        if (_value == null && dumping()) {
            // The default for a missing character is a single space rather than the zero char.
            _value = ' ';
        }
        if (_value != null) {
            attr(_name).write(_value);
        }
    }

    public void attr(int _id, String _name, Byte _value, String _varname) {
        if (_value == null && dumping()) {
            _value = (byte)0;
        }
        if (_value != null) {
            attr(_name).write( _value);
        }
    }

    public void attr(int _id, String _name, Short _value, String _varname) {
        if (_value == null && dumping()) {
            _value = (short)0;
        }
        if (_value != null) {
            attr(_name).write(_value);
        }
    }

    public void attr(int _id, String _name, Integer _value, String _varname) {
        if (_value == null && dumping()) {
            _value = 0;
        }
        if (_value != null) {
            attr(_name).write(_value);
        }
    }

    public void attr(int _id, String _name, Long _value, String _varname) {
        if (_value == null && dumping()) {
            _value = 0L;
        }
        if (_value != null) {
            attr(_name).write(_value);
        }
    }

    public void attr(int _id, String _name, Float _value, String _varname) {
        if (_value == null && dumping()) {
            _value = 0.0f;
        }
        if (_value != null) {
            attr(_name).write(_value);
        }
    }

    public void attr(int _id, String _name, Double _value, String _varname) {
        if (_value == null && dumping()) {
            _value = 0.0;
        }
        if (_value != null) {
            attr(_name).write(_value);
        }
    }

    public void attr(int _id, String _name, String _value, String _varname) {
        if (_value == null && dumping()) {
            _value = "";
        }
        if (_value != null) {
            attr(_name).write(_value);
        }
    }

    public void attr(int _id, String _name, String _value, String _varname, boolean _protectedValue) {
        // Only in log mode (3) is a protected value masked: the attribute receives
        // Node.protectedString of the size from Util.size instead of the text. In every other
        // case, including a null value, the call falls back to the plain String overload and its
        // null rules.
        if (dumpingLog() && _protectedValue && _value != null) {
            attr(_name).write(Node.protectedString(Util.size(_value)));
        }
        else {
            attr(_id, _name, _value, _varname);
        }
    }

    public void attr(int _id, String _name, byte[] _value, String _varname) {
        if (_value == null && dumping()) {
            // A missing byte array defaults to an empty array, so in mode 1 an empty attribute is
            // still written.
            _value = new byte[0];
        }
        if (_value != null) {
            attr(_name).write(_value);
        }
    }

    public void attr(int _id, String _name, byte[] _value, String _varname, boolean _protectedValue) {
        // Same masking as the String variant, with the size taken from the byte array.
        if (dumpingLog() && _protectedValue && _value != null) {
            attr(_name).write(Node.protectedString(Util.size(_value)));
        }
        else {
            attr(_id, _name, _value, _varname);
        }
    }

    // ----------------------------------------
    // field, <tag>treated as child</tag>
    public void field(int _id, String _name, Boolean _value, String _varname) {
        if (_value == null && dumping()) {
            _value = false;
        }
        if (_value != null) {
            // Fields are written into the child element that child(_name) returns, not into an
            // attribute of this node; the same null defaults as the attr overloads apply.
            child(_name).write(_value);
        }
    }

    public void field(int _id, String _name, Character _value, String _varname) {
        if (_value == null && dumping()) {
            _value = ' ';
        }
        if (_value != null) {
            child(_name).write(_value);
        }
    }

    public void field(int _id, String _name, Byte _value, String _varname) {
        if (_value == null && dumping()) {
            _value = (byte)0;
        }
        if (_value != null) {
            child(_name).write(_value);
        }
    }

    public void field(int _id, String _name, Short _value, String _varname) {
        if (_value == null && dumping()) {
            _value = (short)0;
        }
        if (_value != null) {
            child(_name).write(_value);
        }
    }

    public void field(int _id, String _name, Integer _value, String _varname) {
        if (_value == null && dumping()) {
            _value = 0;
        }
        if (_value != null) {
            child(_name).write(_value);
        }
    }

    public void field(int _id, String _name, Long _value, String _varname) {
        if (_value == null && dumping()) {
            _value = 0L;
        }
        if (_value != null) {
            child(_name).write(_value);
        }
    }

    public void field(int _id, String _name, Float _value, String _varname) {
        if (_value == null && dumping()) {
            _value = 0.0f;
        }
        if (_value != null) {
            child(_name).write(_value);
        }
    }

    public void field(int _id, String _name, Double _value, String _varname) {
        if (_value == null && dumping()) {
            _value = 0.0;
        }
        if (_value != null) {
            child(_name).write(_value);
        }
    }

    public void field(int _id, String _name, String _value, String _varname) {
        if (_value == null && dumping()) {
            _value = "";
        }
        if (_value != null) {
            child(_name).write(_value);
        }
    }

    public void field(int _id, String _name, String _value, String _varname, boolean _protectedValue) {
        // In log mode a protected value is masked inside the child element; otherwise the plain
        // overload and its null rules apply.
        if (dumpingLog() && _protectedValue && _value != null) {
            child(_name).write(Node.protectedString(Util.size(_value)));
        }
        else {
            field(_id, _name, _value, _varname);
        }
    }

    public void field(int _id, String _name, byte[] _value, String _varname) {
        if (_value == null && dumping()) {
            _value = new byte[0];
        }
        if (_value != null) {
            child(_name).write(_value);
        }
    }

    public void field(int _id, String _name, byte[] _value, String _varname, boolean _protectedValue) {
        if (dumpingLog() && _protectedValue && _value != null) {
            child(_name).write(Node.protectedString(Util.size(_value)));
        }
        else {
            field(_id, _name, _value, _varname);
        }
    }


    public <T extends XmlCodecInterface> void field(int _id, String _name, T _value, String _varname, Class<? extends T> _cls) {
        if (dumping() && _value == null) {
            // In mode 1 Node.createObject is asked for an object of _cls; if it returns one, that
            // object is still encoded into the child.
            _value = (T)Node.createObject(_value, _cls);
        }
        if (_value != null) {
            child(_name).write(_value);
        }
    }

    public <T> void field(int _id, String _name, Collection<T> _value, String _varname, String _elementName, Class<? extends T> _cls) {
        // A null collection is passed on only when dumping everything, in which case append adds
        // sample element nodes built from _cls.
        if (_value != null || dumping()) {
            // write clears the child's children first, so calling this again replaces the list
            // rather than extending it.
            write(child(_name), _value, _elementName, _cls);
        }
    }

    public <T> void field_list(int _id, String _elementName, Collection<T> _value, String _varname, Class<? extends T> _cls) {
        if (_value != null || dumping()) {
            // Elements are appended directly under this node, with no wrapping child and no
            // clearing, so existing children stay.
            append(node(), _value, _elementName, _cls);
        }
    }

    public <T> void field_attr(int _id, String _child, String _attr, T _value, String _varname) {
        if (_value != null || dumping()) {
            // Unlike the typed overloads, no default is chosen here: in dumping mode a null value
            // is passed to write as is.
            child(_child).attr(_attr).write(_value);
        }
    }

    public void field_attr(int _id, String _child, String _attr, String _value, String _varname, boolean _protectedValue) {
        // Protected masking writes into the attribute of the named child; outside it, the value
        // follows the generic rule of being written when non-null or when dumping everything.
        if (dumpingLog() && _protectedValue && _value != null) {
            child(_child).attr(_attr).write(Node.protectedString(Util.size(_value)));
        }
        else  if (_value != null || dumping()) {
            child(_child).attr(_attr).write(_value);
        }
    }

    public void field_attr(int _id, String _child, String _attr, byte[] _value, String _varname, boolean _protectedValue) {
        if (dumpingLog() && _protectedValue && _value != null) {
            child(_child).attr(_attr).write(Node.protectedString(Util.size(_value)));
        }
        else  if (_value != null || dumping()) {
            child(_child).attr(_attr).write(_value);
        }
    }

    // ----------------------------------------
    // content, <tag>value</tag>
    public<T> void content(int _id, String _varname, T _value, String _nullXmlName) {
        if (_value != null || dumping()) {
            // Content is written into this node itself as its text, not into a child or attribute.
            node().write(_value);
        }
    }

    public void content(int _id, String _varname, String _value, String _nullXmlName, boolean _protectedValue) {
        // In log mode a protected string is masked as node text, with the size taken from
        // Util.size.
        if (dumpingLog() && _protectedValue && _value != null) {
            node().write(Node.protectedString(Util.size(_value)));
        }
        else  if (_value != null || dumping()) {
            node().write(_value);
        }
    }

    public void content(int _id, String _varname, byte[] _value, String _nullXmlName, boolean _protectedValue) {
        if (dumpingLog() && _protectedValue && _value != null) {
            node().write(Node.protectedString(Util.size(_value)));
        }
        else  if (_value != null || dumping()) {
            node().write(_value);
        }
    }

    private static <T> void write(Node n, Collection<T> _values, String _childname, Class<? extends T> _cls) {
        // Clearing before append makes write replace every existing child with the new element
        // nodes.
        n.clearChildren();
        append(n, _values, _childname, _cls);
    }

    private static <T> void  append(Node n, Collection<T> _values, String _childname, Class<? extends T> _cls) {
        if (_values != null) {
            Node tmp;
            // One new node is made per element, named _childname and given the parent's dumping
            // mode; for example, a list of three strings yields three sibling nodes in iteration
            // order.
            for (T i : _values) {
                tmp = new Node(_childname);
                tmp.dumping(n.dumping());
                tmp.write(i);
                n.addChild(tmp);
            }
        }
        else {
            // A null collection produces output only in mode 1, where a node holding the object
            // Node.createObject returns for _cls is added as a sample.
            if (n.dumping() == 1) {
                Node tmp = new Node(_childname);
                tmp.dumping(n.dumping());
                tmp.write((T)Node.createObject(null, _cls));
                n.addChild(tmp); // add a null sample.
                n.addChild(tmp); // add a null sample.
            }
        }
    }

    /** Write value to stream. */
    public void write(XmlCodecInterface value) {
        // The value drives encoding by calling back into this stream's enter, attr, field and
        // content methods; a null value writes nothing.
        if (value != null) {
            value.encode(this);
        }
    }

    /** Get string by format and margin left. */
    public String encode(int format, int level) {
        // Rendering is delegated to the root node; dump passes format 3 and uses the dumper's
        // depth as the level.
        return node().encode(format, level);
    }

    /** Get xml string. */
    public String toXml() { return node().toXml(); }

    /** Get formatted string. */
    public String toFormatted() { return node().toFormatted(); }

    @Override
    public String toString() { return toFormatted(); }

    @Override
    public void dump(Dumper os) {
        // Emits the node encoded with format 3 at the dumper's current depth as raw text.
        os.raw(encode(3, os.deep()));
    }
}
