/*
 * Holds an XML element tree in memory and converts it to and from text. Each node keeps a name,
 * attributes in a list (for order) plus a map (for lookup), children in a list plus a multimap by
 * name, a Content value, and a next_ link that chains top-level siblings. Encoding goes from
 * encode into the recursive encode_i, which writes the start tag, attributes through
 * Attr.encode_i, children, content and the end tag, and follows next_ only at the top level.
 * Decoding goes from decode into decodeNode, which calls decodeTag, decodeAttrs, then either
 * nested decodeNode calls or decodeContent, with skipBlank between tokens. Lists and maps are
 * created lazily, so attrs(), children() and getChildren() return null until something is added.
 */
package com.huawei.ecs.mtk.xml;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.DataDumper;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Node extends NodeBase implements Dumpable {
    /**
     * Error codes carried by XmlCodecException from the decoder; decode rethrows every code except
     * XML_DECODE_OK.
     */
    public enum DecodeResults {
        XML_DECODE_OK,
        XML_DECODE_ELEMENT_END,
        XML_DECODE_TAG_NO_BEGIN_CHAR,
        XML_DECODE_TAG_NOT_BEGIN_CHAR,
        XML_DECODE_TAG_NO_IDENTIFY_CHAR,
        XML_DECODE_TAG_NOT_IDENTIFY_CHAR,
        XML_DECODE_TAG_CLOSING,
        XML_DECODE_TAG_EOF,
        XML_DECODE_TAG_EMPTY,
        XML_DECODE_ATTR_NOT_IDENTITY_CHAR,
        XML_DECODE_ATTR_NO_END_TAG,
        XML_DECODE_ATTR_NO_ASSIGN_CHAR,
        XML_DECODE_ATTR_NOT_ASSIGN_CHAR,
        XML_DECODE_ATTR_NO_QUOTE_CHAR,
        XML_DECODE_ATTR_NOT_QUOTE_CHAR,
        XML_DECODE_ATTR_NO_END_QUOTE_CHAR,
        XML_DECODE_CONTENT_NO_END_TAG,
        XML_DECODE_CONTENT_TOO_MORE_DATA,
        XML_DECODE_UNKNOWN_CHAR,
        XML_DECODE_EOF,
    }

    /**
     * Format bit: in encode_i, each attribute after the first goes on its own indented line.
     */
    public static final int ATTRIB_NEWLINE = 1;

    /**
     * Format bit: each element starts on a new line, indented four spaces per nesting level.
     */
    public static final int ELEMENT_NEWLINE = 2;

    /**
     * Value 3, combining the two newline bits.
     */
    public static final int FORMATTED = ATTRIB_NEWLINE | ELEMENT_NEWLINE;

    public static final int EMPTY_VISIBLE = 4;

    /**
     * Value 0x0F, the four low bits 1, 2, 4 and 8 together.
     */
    public static final int FORMATTEDSAMPLE = 0x0000000F;

    public static final int FORMATTEDALL = EMPTY_VISIBLE | FORMATTED;

    public static final int META_DUMPING = 0x00000010;

    /**
     * Format bit tested in encode_i: when set, an element with no children and no content is still
     * written as an open and close pair instead of "<name/>".
     */
    public static final int SAMPLE_DUMPING = 0x00000008;

    public static final int LOG_DUMPING = 0x00000020;

    /**
     * Value 0x23: LOG_DUMPING plus both newline bits.
     */
    public static final int FORMATTEDLOG = LOG_DUMPING | ATTRIB_NEWLINE | ELEMENT_NEWLINE;

    /**
     * Value 0x2F: FORMATTEDLOG plus SAMPLE_DUMPING and EMPTY_VISIBLE.
     */
    public static final int FORMATTEDLOGSAMPLE = FORMATTEDLOG | SAMPLE_DUMPING | EMPTY_VISIBLE;

    private String name_;

    /**
     * Keeps attribute order for encoding and collectNames; created together with attrMap_ in
     * ensureAttrs.
     */
    private List<Attr> attrList_ = null;

    /**
     * Name lookup for getAttr and the duplicate check in addAttr.
     */
    private Map<String, Attr> attrMap_ = null;

    /**
     * Children in document order; encode_i and collectValues walk this list.
     */
    private List<Node> nodeList_ = null;

    /**
     * Multimap, so several children may share a name; getChild returns the first one added.
     */
    private Multimap<String, Node> nodeMap_ = null;

    /**
     * The constructors always set a Content, even for a null value, while clearValue sets this
     * field to null.
     */
    private Content content_ = null;

    /**
     * Following sibling; only the top-level decodeNode call fills it, and encode_i writes the
     * chain only when encodeNext is true.
     */
    private Node next_;

    public Node() {
        this(null);
    }

    public Node(String name) {
        this(name, null);
    }

    public Node(String name, String value) {
        name_ = name;
        content_ = new Content(value);
    }

    /**
     * Creates an unnamed sibling on first call; later calls return the same node.
     */
    public Node createNext() {
        if (next_ == null) {
            next_ = new Node();
        }
        return next_;
    }

    private void ensureAttrs() {
        if (attrList_ == null) {
            attrList_ = new ArrayList<Attr>();
        }
        if (attrMap_ == null) {
            attrMap_ = new HashMap<String, Attr>();
        }
    }

    private void ensureNodes() {
        if (nodeList_ == null) {
            nodeList_ = new ArrayList<Node>();
        }
        if (nodeMap_ == null) {
            nodeMap_ = ArrayListMultimap.create();
        }
    }

    /**
     * True only with no attributes, no children and no content; read uses this to leave the target
     * value untouched.
     */
    public boolean isEmpty() {
        return attrIsEmpty() && nodeIsEmpty() && contentIsEmpty();
    }

    /**
     * Ignores content, so a node holding only text counts as simple; gives the same answer as
     * isSimpleNode.
     */
    public boolean isSimple() {
        return (attrSize() + nodeSize() == 0);
    }

    public boolean nameIsEmpty() {
        return name_ == null || name_.length() == 0;
    }

    public boolean attrIsEmpty() {
        return attrList_ == null || attrList_.isEmpty();
    }

    public boolean nodeIsEmpty() {
        return nodeList_ == null || nodeList_.isEmpty();
    }

    public boolean contentIsEmpty() {
        return content_ == null || content_.isEmpty();
    }

    public int attrSize() {
        return attrList_ == null ? 0 : attrList_.size();
    }

    public int nodeSize() {
        return nodeList_ == null ? 0 : nodeList_.size();
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        this.name_ = name;
    }

    public Content getContent() {
        return content_;
    }

    public void setContent(Content content) {
        this.content_ = content;
    }

    public Node getNext() {
        return next_;
    }

    public void setNext(Node next) {
        this.next_ = next;
    }

    /**
     * Null both when no attribute was ever added and when the name is missing.
     */
    public Attr getAttr(String name) {
        return attrMap_ == null ? null : attrMap_.get(name);
    }

    /**
     * Get-or-create: a new attribute inherits this node's dumping setting and is appended after
     * the existing ones.
     */
    public Attr attr(String name) {
        Attr attr = getAttr(name);
        if (attr == null) {
            attr = new Attr(name);
            attr.dumping(dumping());
            addAttr(attr);
        }
        return attr;
    }

    /**
     * The list is appended only when the name is not yet in the map, while the map always takes
     * the new Attr.
     */
    public void addAttr(Attr attr) {
        ensureAttrs();
        if (attrMap_.get(attr.getName()) == null) {
            attrList_.add(attr);
        }

        // if duplicated, replace.
        attrMap_.put(attr.getName(), attr);
    }

    public void setAttr(String name, String value) {
        attr(name).write(value);
    }

    public Collection<Attr> attrs() {
        return attrList_;
    }

    public Collection<Node> children() {
        return nodeList_;
    }

    /**
     * Null only before the first addChild; after that Guava returns a collection for any name,
     * empty when none match.
     */
    public Collection<Node> getChildren(String name) {
        return nodeMap_ == null ? null : nodeMap_.get(name);
    }

    /**
     * ArrayListMultimap keeps insertion order per key, so this is the earliest added child with
     * that name.
     */
    public Node getChild(String name) {
        Collection<Node> nodes = getChildren(name);
        if (nodes == null || nodes.isEmpty()) {
            return null;
        }

        return nodes.iterator().next();
    }

    /**
     * Get-or-create, like attr: a new child inherits this node's dumping setting.
     */
    public Node child(String name) {
        Node n = getChild(name);
        if (n == null) {
            n = new Node(name);
            n.dumping(dumping());
            addChild(n);
        }
        return n;
    }

    /**
     * No duplicate check; adding two children named "x" keeps both in the list and under "x" in
     * the multimap.
     */
    public void addChild(Node child) {
        ensureNodes();
        nodeList_.add(child);
        nodeMap_.put(child.getName(), child);
    }

    public void setChild(String name, String value) {
        child(name).write(value);
    }

    public void clearChildren() {
        if (null != nodeList_) {
            nodeList_.clear();
        }

        if (null != nodeMap_) {
            nodeMap_.clear();
        }
    }

    /**
     * Removes attributes, children and content; content becomes null, not an empty Content, so
     * getValue returns null afterwards.
     */
    public void clearValue() {
        if (null != attrList_) {
            attrList_.clear();
        }

        if (null != attrMap_) {
            attrMap_.clear();
        }

        clearChildren();
        setContent(null);
    }

    public String getValue() {
        return (getContent() != null) ? getContent().getValue() : null;
    }

    public void setValue(String value) {
        setContent(new Content(value));
    }

    /**
     * Concatenates onto existing text, e.g. old "ab" plus "c" gives "abc"; with no old text the
     * value is stored as given, even null.
     */
    public void appendValue(String value) {
        String old = getValue();
        if (old == null) {
            setValue(value);
        } else {
            setValue(old + value);
        }
    }

    /**
     * A null value clears the node; otherwise the object encodes itself into an XmlOutputStream
     * bound to this node, with the same dumping setting.
     */
    public void write(XmlCodecInterface value) {
        if (value == null) {
            clearValue();
        } else {
            XmlOutputStream os = new XmlOutputStream(this);
            os.dumping(dumping());
            value.encode(os);
        }
    }

    /**
     * Callers must use the returned object, because createObject may replace the value passed in.
     */
    public XmlCodecInterface read(XmlCodecInterface value, Class<? extends XmlCodecInterface> _cls) throws XmlCodecException {
        // an empty node leaves the value untouched.
        if (!isEmpty()) {
            XmlInputStream xis = new XmlInputStream(this);
            // re-create a value.
            value = createObject(value, _cls);
            if (value != null) {
                value.decode(xis);
            }
        }
        return value;
    }

    /**
     * Base indents are "\r\n" plus four spaces per level, built only when the matching flag is
     * set; with format 0 both are empty and the output is one line. Example: FORMATTED at level 1
     * gives "\r\n    " for both.
     */
    public String encode(int format, int level) {
        StringBuilder os = new StringBuilder(64);
        StringBuilder indentAttrib = new StringBuilder();

        if ((format & ATTRIB_NEWLINE) != 0) {
            int i;
            indentAttrib.append("\r\n");

            for (i = 0; i < level; ++i) {
                indentAttrib.append("    ");
            }
        }

        StringBuilder indentElement = new StringBuilder();
        if ((format & ELEMENT_NEWLINE) != 0) {
            int i;
            indentElement.append("\r\n");
            for (i = 0; i < level; ++i) {
                indentElement.append("    ");
            }
        }

        encode_i(os, format, indentAttrib.toString(), indentElement.toString(), true);

        return os.toString();
    }

    /**
     * Children get indents four spaces deeper than this node; siblings reached through next_ reuse
     * this node's indents.
     */
    public void encode_i(StringBuilder os, int format, String indentAttrib, String indentElement,
            boolean encodeNext) {
        String indentAttrib2 = indentAttrib;
        if ((format & ATTRIB_NEWLINE) != 0) {
            indentAttrib2 += "    ";
        }

        String indentElement2 = indentElement;
        if ((format & ELEMENT_NEWLINE) != 0) {
            indentElement2 += "    ";
        }

        // indent for child.
        os.append(indentElement);

        os.append('<');
        os.append(name_);

        if (!attrIsEmpty()) {
            boolean first = true;
            for (Attr attr : attrList_) {
                attr.dumping(dumping());
                // The first attribute gets an empty separator and the rest get the deeper
                // attribute indent.
                attr.encode_i(os, format, first ? "" : indentAttrib2);
                first = false;
            }
        }

        // Self-closing only when there are no children and no content, dumping() is 0 and
        // SAMPLE_DUMPING is off; otherwise an empty element is written as "<a></a>".
        if (nodeIsEmpty() && contentIsEmpty() && (dumping() == 0) && (format & SAMPLE_DUMPING) == 0) {
            os.append('/');
            os.append('>');
        } else {
            os.append('>');

            if (!nodeIsEmpty()) {
                for (Node child : nodeList_) {
                    // NOT encode next.
                    child.encode_i(os, format, indentAttrib2, indentElement2, false);
                }

                // When an element has both children and text, the text goes on its own indented
                // line after the children.
                if (!contentIsEmpty()) {
                    // indent for content.
                    os.append(indentElement2);
                }
            }

            if (!contentIsEmpty()) {
                // Text is escaped by XML.encode_cdata before it is written.
                os.append(XML.encode_cdata(getValue()));
            }

            if (!nodeIsEmpty()) {
                // indent for end tag.
                os.append(indentElement);
            }

            os.append('<');
            os.append('/');
            os.append(name_);
            os.append('>');
        }

        // encode next node if exists and needed.
        Node pNext = next_;
        // Only the outermost call walks the chain; each sibling is encoded with encodeNext false,
        // and the loop itself advances to the next one.
        while (pNext != null && encodeNext) {
            // NOT encode next.
            pNext.encode_i(os, format, indentAttrib, indentElement, false);
            pNext = pNext.next_;
        }
    }

    /**
     * Appends attribute names, then child names, in order; null names become "" and repeated names
     * are appended again.
     */
    public void collectNames(List<String> names) {
        if (attrList_ != null) {
            for (Attr attr : attrList_) {
                addOne(names, attr.getName());
            }
        }

        if (nodeList_ != null) {
            for (Node n : nodeList_) {
                addOne(names, n.getName());
            }
        }
    }

    /**
     * Later entries overwrite earlier ones with the same key, so a child named "id" replaces an
     * attribute named "id".
     */
    public void collectValues(Map<String, String> cols) {
        // get each attr: name and value.
        if (attrList_ != null) {
            for (Attr attr : attrList_) {
                addOne(cols, attr.getName(), attr.getValue());
            }
        }

        // get each node: name and value if simple.
        if (nodeList_ != null) {
            for (Node n : nodeList_) {
                // A child with attributes or children of its own maps to "NA"; only text-only
                // children give their value.
                if (n != null && n.isSimpleNode()) {
                    addOne(cols, n.getName(), n.getValue());
                } else {
                    // Non-simple node, set to "NA".
                    // child nodes can not gather values.
                    addOne(cols, n.getName(), "NA");
                }
            }
        }
    }

    /**
     * Stores "" in place of a null name.
     */
    private void addOne(List<String> cols, String s) {
        if (s != null) {
            cols.add(s);
        } else {
            cols.add("");
        }
    }

    /**
     * Stores "" in place of a null value.
     */
    private void addOne(Map<String, String> cols, String n, String v) {
        if (v != null) {
            cols.put(n, v);
        } else {
            cols.put(n, "");
        }
    }

    public boolean isSimpleNode() {
        return ((attrList_ == null || attrList_.isEmpty())
                && (nodeList_ == null || nodeList_.isEmpty()));
    }

    // Decoder section below.
    private void CTK_THROW_XML_ERROR_RETURN(DecodeResults _exp, String _xml, int _beg, int _end)
            throws XmlCodecException {
        throw new XmlCodecException(_exp, DataDumper.print(_xml.substring(_beg, _end).getBytes(), 128));
    }

    /**
     * For name "item" this builds "</item>"; decodeNode calls it only after checking that the name
     * is not empty.
     */
    private String getEndTag() {
        StringBuilder s = new StringBuilder(name_.length() + 5);
        s.append('<');
        s.append('/');
        s.append(name_);
        s.append('>');
        return s.toString();
    }

    /**
     * Decodes into this node without clearing it first, so attributes and children already present
     * are kept. Trailing NUL characters are cut off, e.g. "<a/>" followed by two NULs is parsed
     * over its first four characters.
     */
    public void decode(String _xml) throws XmlCodecException {
        try {
            // trim trailing NUL chars.
            int validSize = _xml.length();
            while ((validSize > 0) && (_xml.charAt(validSize - 1) == 0)) {
                --validSize;
            }

            decodeNode(_xml, 0, validSize, true);
        } catch (XmlCodecException e) {
            if (DecodeResults.XML_DECODE_OK != e.getErr()) {
                throw e;
            }
        }
    }

    /**
     * Returns the index just past this element, or past the whole sibling chain when
     * _decodeNextNode is true.
     */
    private int decodeNode(String _xml, int _p, int _pEnd, boolean _decodeNextNode)
            throws XmlCodecException {
        int decodeTag = decodeTag(_xml, _p, _pEnd);
        int _p1 = decodeTag;
        if (nameIsEmpty()) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_EMPTY, _xml, _p1, _pEnd);
        }

        int decodeAttrs = decodeAttrs(_xml, _p1, _pEnd);

        _p1 = decodeAttrs;
        // check empty tag.
        if (_xml.charAt(_p1) == '/' && _p1 + 1 < _pEnd && _xml.charAt(_p1 + 1) == '>') {
            _p1 += 2;
        } else {
            if (_xml.charAt(_p1) == '>') {
                ++_p1;
            }

            // parse contentbegin
            // guess like CDATA.
            final int pContentBegin = _p1;
            _p1 = skipBlank(_xml, _p1, _pEnd);
            if (_p1 >= _pEnd) {
                // EOF
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_EOF, _xml, _p1, _pEnd);
            }

            // skip blank. to make sure it is a content or a node.
            String sEndTag2 = getEndTag();
            // The child branch is taken only when the next non-blank token is a tag that is
            // neither a CDATA section nor this element's own end tag; "<a></a>" goes to
            // decodeContent and gets empty content.
            if (_xml.charAt(_p1) == '<' && !_xml.startsWith("<![CDATA[", _p1)
                    && !_xml.startsWith(sEndTag2, _p1)) {
                // decode child
                while (_p1 < _pEnd) {
                    // The end tag is matched exactly, so "</a >" with a space does not end the
                    // element.
                    if (_xml.startsWith(sEndTag2, _p1)) {
                        // encounter the end tag.
                        _p1 += sEndTag2.length();
                        break;
                    }

                    // Child node decoded can go through this _name node. DO NOT
                    // decode Next.
                    Node pChild = new Node();
                    // Passing false makes the child return at the next sibling, so that sibling
                    // comes back to this loop and is added as a child too.
                    _p1 = pChild.decodeNode(_xml, _p1, _pEnd, false);
                    addChild(pChild);
                    _p1 = skipBlank(_xml, _p1, _pEnd);
                }

                // no child node in struct. skipBlank.
                _p1 = skipBlank(_xml, _p1, _pEnd);
                // Running out of input inside the element ends decoding without an error.
                if (_p1 >= _pEnd) {
                    // EOF
                    return _p1;
                }

                // Text after the end tag, as in "<a><b/></a>x", is rejected.
                if (_xml.charAt(_p1) != '<') {
                    CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_UNKNOWN_CHAR, _xml, _p1, _pEnd);
                }

                // A "</" here belongs to the parent; the index is returned unconsumed so the
                // parent's loop matches its end tag. Any other tag falls through to the sibling
                // loop.
                if (_p1 + 1 < _pEnd && (_xml.charAt(_p1 + 1) == '/')) {
                    return _p1;
                }
            } else {
                // For plain text, go back to the saved start so the skipped whitespace stays part
                // of the value, e.g. "<a> x </a>" gives " x ".
                if (!_xml.startsWith("<![CDATA[", _p1)) {
                    _p1 = pContentBegin;
                }

                _p1 = decodeContent(_xml, _p1, _pEnd, sEndTag2);
            }
        }

        // to decode next sibling nodes, whether this node held children, text or nothing.
        _p1 = skipBlank(_xml, _p1, _pEnd);
        Node lastNode = this;
        // Siblings after the root are chained through next_, not added as children, and
        // only the top-level call has _decodeNextNode true. Example:
        // "<a><x/></a><b><y/></b>" gives a with child x and a.next_ = b; "<a/><b/>" gives a.next_ = b.
        while (_decodeNextNode && _p1 < _pEnd) {
            Node pNext = new Node();
            _p1 = pNext.decodeNode(_xml, _p1, _pEnd, false);
            lastNode.next_ = pNext;

            lastNode = pNext;
            _p1 = skipBlank(_xml, _p1, _pEnd);
        }

        return _p1;
    }

    /**
     * Returns the index past this element's end tag. Plain text runs up to the first copy of that
     * end tag, so markup inside is kept as text: "<a>1<b/>2</a>" gives the value "1<b/>2".
     */
    int decodeContent(String _xml, int _p, int _pEnd, String _tagEnd) throws XmlCodecException {
        // parse content.
        final int pValueBegin = _p;
        boolean isCDATA = _xml.startsWith("<![CDATA[", _p);
        if (isCDATA) {
            _p += "<![CDATA[".length();
            // An unterminated CDATA section runs to _pEnd and is reported as
            // XML_DECODE_CONTENT_NO_END_TAG below.
            while ((_p < _pEnd) && !_xml.startsWith("]]>", _p)) {
                ++_p;
            }

            // skip trailing [CDATA]]
            if (_p < _pEnd) {
                _p += "]]>".length();
            }
        } else {
            // search the endTag, NOT regard blank char.
            while ((_p < _pEnd) && !_xml.startsWith(_tagEnd, _p)) {
                ++_p;
            }
        }

        // no end-tag.
        if ((_p >= _pEnd)) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_CONTENT_NO_END_TAG, _xml, _p, _pEnd);
        }

        // parse value.
        // NOTICE: an empty element has empty value.
        String value = _xml.substring(pValueBegin, _p);

        // decode xml escape.
        value = XML.decode_cdata(value);
        // Appended, not set, so text already in the node is kept in front of it.
        appendValue(value);

        // Only after CDATA may whitespace come before the end tag; for plain text the scan already
        // stopped at the end tag.
        if (isCDATA) {
            // if CDATA, it is allow to contain blank chars.
            _p = skipBlank(_xml, _p, _pEnd);
        }

        // trailing tag.
        if (_xml.startsWith(_tagEnd, _p)) {
            _p += _tagEnd.length();
        } else {
            // Anything but the end tag after a CDATA section, e.g. a second CDATA section, raises
            // this error.
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_CONTENT_TOO_MORE_DATA, _xml, _p, _pEnd);
        }
        return _p;
    }

    /**
     * Parses name="value" pairs up to '/' or '>' and returns the index of that character without
     * consuming it. Values use single or double quotes, and the other quote kind may appear
     * inside. A repeated name goes through setAttr, so its later value overwrites the first.
     */
    int decodeAttrs(String _xml, int _p, int _pEnd) throws XmlCodecException {
        // decode attributes.
        while (_p < _pEnd) {
            _p = skipBlank(_xml, _p, _pEnd);
            if (_p >= _pEnd) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_END_TAG, _xml, _p, _pEnd);
            }

            // end tag detect.
            if (((_xml.charAt(_p) == '/') && (_p + 1 < _pEnd) && (_xml.charAt(_p + 1) == '>'))
                    || (_xml.charAt(_p) == '>')) {
                break;
            } else if (!isIdentifyStartChar(_xml.charAt(_p))) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NOT_IDENTITY_CHAR, _xml, _p, _pEnd);
            }

            // it is an identifier.
            int pNameBegin = _p;

            while ((_p < _pEnd) && isIdentifyChar(_xml.charAt(_p))) {
                ++_p;
            }

            if (_p >= _pEnd) {
                // no assign char.
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_ASSIGN_CHAR, _xml, _p, _pEnd);
            }

            String name = _xml.substring(pNameBegin, _p);

            // maybe blank before assign char.
            _p = skipBlank(_xml, _p, _pEnd);

            if (_p >= _pEnd) {
                // no assign char.
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_ASSIGN_CHAR, _xml, _p, _pEnd);
            }

            if (_xml.charAt(_p) != '=') {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NOT_ASSIGN_CHAR, _xml, _p, _pEnd);
            }

            // maybe blank after assign char.
            _p = skipBlank(_xml, _p + 1, _pEnd);
            if (_p >= _pEnd) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_QUOTE_CHAR, _xml, _p, _pEnd);
            }

            if (_xml.charAt(_p) != '"' && _xml.charAt(_p) != '\'') {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NOT_QUOTE_CHAR, _xml, _p, _pEnd);
            }

            // quote
            char quote = _xml.charAt(_p);
            // parse value.
            // skip '"'
            ++_p;
            int pValueBegin = _p;

            while ((_p < _pEnd) && (_xml.charAt(_p) != quote)) {
                ++_p;
            }

            if (_p >= _pEnd) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_END_QUOTE_CHAR, _xml, _p, _pEnd);
            }

            String value = _xml.substring(pValueBegin, _p);
            ++_p;

            // decode xml escape.
            String sAttrValue = XML.unescape(value);
            setAttr(name, sAttrValue);
        }

        // EOF
        if (_p >= _pEnd) {
            // Reached when input ends right after a closing quote, as in "<a b='1'".
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_EOF, _xml, _p, _pEnd);
        }

        return _p;
    }

    /**
     * Sets this node's name and returns the index just past it; a leading "</" raises
     * XML_DECODE_TAG_CLOSING and input ending inside the name, as in "<abc", raises
     * XML_DECODE_TAG_EOF.
     */
    int decodeTag(String _xml, int _p, int _pEnd) throws XmlCodecException {
        // parse '<'
        int skipBlank = skipBlank(_xml, _p, _pEnd);
        _p = skipBlank;
        if (skipBlank >= _pEnd) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NO_BEGIN_CHAR, _xml, _p, _pEnd);
        } else if (_xml.charAt(_p) != '<') {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NOT_BEGIN_CHAR, _xml, _p, _pEnd);
        } else {
            ++_p;
        }

        if (_p >= _pEnd) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NO_IDENTIFY_CHAR, _xml, _p, _pEnd);
        } else if (_xml.charAt(_p) == '/') {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_CLOSING, _xml, _p, _pEnd);
        } else if (!isIdentifyStartChar(_xml.charAt(_p))) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NOT_IDENTIFY_CHAR, _xml, _p, _pEnd);
        }

        // it is an identifier.
        int pKeyBegin = _p;

        while ((_p < _pEnd) && isIdentifyChar(_xml.charAt(_p))) {
            ++_p;
        }

        if (_p >= _pEnd) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_EOF, _xml, _p, _pEnd);
        }

        String key = _xml.substring(pKeyBegin, _p);
        setName(key);
        return _p;
    }

    /**
     * Repeats until none applies: skips blank characters, "<!-- -->" comments and "<? ?>"
     * instructions. An unterminated comment or instruction consumes everything up to _pEnd.
     * "<![CDATA[" is not skipped because its third character is '[', not '-'.
     */
    static int skipBlank(String _xml, int _p, int _pEnd) {
        while (_p < _pEnd) {
            if (isBlankChar(_xml.charAt(_p))) {
                ++_p;
            } else if (_p + 3 < _pEnd && _xml.charAt(_p) == '<' && _xml.charAt(_p + 1) == '!'
                    && _xml.charAt(_p + 2) == '-' && _xml.charAt(_p + 3) == '-') {
                // skip comments.
                for (_p += 4; _p < _pEnd; ++_p) {
                    if (_p + 2 < _pEnd && _xml.charAt(_p) == '-' && _xml.charAt(_p + 1) == '-'
                            && _xml.charAt(_p + 2) == '>') {
                        _p += 3;
                        break;
                    }
                }
            } else if (_p + 1 < _pEnd && _xml.charAt(_p) == '<' && _xml.charAt(_p + 1) == '?') {
                // <?xml version="1.0" encoding="utf-8" ?>
                // skip processing instructions.
                _p += 2;
                while (_p < _pEnd) {
                    if (_p + 1 < _pEnd && _xml.charAt(_p) == '?' && _xml.charAt(_p + 1) == '>') {
                        _p += 2;
                        break;
                    }

                    ++_p;
                }
            } else {
                break;
            }
        }

        return _p;
    }

    private static boolean between(int c, int low, int high) {
        return (c >= low && c <= high);
    }

    /**
     * Only ':', '_' and ASCII letters may start a name, so "<1a>" fails with
     * XML_DECODE_TAG_NOT_IDENTIFY_CHAR.
     */
    public static boolean isIdentifyStartChar(int c) {
        return c == ':' || between(c, 0x41, 0x5A)// A-Z
                || c == 0x5F // _
                || between(c, 0x61, 0x7A); // a-z
    }

    /**
     * Later characters may also be '-', '.' or ASCII digits.
     */
    public static boolean isIdentifyChar(int c) {
        return isIdentifyStartChar(c) || c == '-'// -
                || c == '.' // .
                || between(c, 0x30, 0x39);// 0-9
    }

    /**
     * Only these four ASCII characters count as blank; any other character stops skipBlank.
     */
    public static boolean isBlankChar(char c) {
        return (c == 0x20) // space
                || (c == 0x09) // horizontal tab
                || (c == 0x0D) // carriage return
                || (c == 0x0A);// line feed
    }

    /**
     * Errors from decode reach the caller.
     */
    public static Node parse(String _xml) throws XmlCodecException {
        Node n = new Node();
        n.decode(_xml);
        return n;
    }

    /**
     * On a parse error the exception is logged and an empty unnamed node is returned, so failure
     * never yields null.
     */
    public static Node fromXml(final String _xml) {
        Node node = null;
        try {
            node = parse(_xml);
        } catch (XmlCodecException e) {
            Logger.beginError().p(e).end();
            node = new Node();
        }
        return node;
    }

    /**
     * Level 1 means the output starts with "\r\n" and four spaces.
     */
    public String toFormatted() {
        return encode(FORMATTED, 1);
    }

    /**
     * Single-line output with no added whitespace.
     */
    public String toXml() {
        return encode(0, 0);
    }

    public String toString() {
        return toXml();
    }

    /**
     * Writes every field under the class name; each enter must be matched by a leave.
     */
    @Override
    public void dump(Dumper os) {
        os.enter(getClass().getName());
        os.write("name", name_);
        os.write("attrList", attrList_);
        os.write("attrMap", attrMap_);
        os.write("nodeList", nodeList_);
        os.write("nodeMap", nodeMap_);
        os.write("content", content_);
        os.write("next", next_);
        os.leave();
    }
}
