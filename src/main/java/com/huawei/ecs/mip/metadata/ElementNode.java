/*
 * Reads and writes message metadata as XML through the stream codec, and links each child node
 * back to its parent after decoding. From that tree it derives a flat field list, enum value
 * lists, formatted metadata XML and sample messages. load decodes a file into one node and expands
 * it into a list with asList. decodeOne fills the attributes, child elements and content in that
 * order, and sample walks the tree, writing a value for every leaf.
 */
package com.huawei.ecs.mip.metadata;

import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Metadata of a message element: its own MetaInfo attributes, then its &lt;attrib&gt;,
 * &lt;element&gt; and &lt;content&gt; children. A top-level element describes a message: its name
 * is the root element name, its type the class name and its id the MsgId value. A list element
 * (type List{..}) holds one child element describing its items.
 */
public class ElementNode extends MetaInfo
{
    private static final long serialVersionUID = 5080716389226570437L;

    /**
     * Left null when decoding finds no attributes; getNodes and sample check for null, but
     * getAttributes returns the field as it is.
     */
    private Collection<AttribNode> attributes_;

    private Collection<ElementNode> elements_;

    private ContentNode content_;

    /**
     * The message elements of a metadata file: a sequence of top-level &lt;element&gt;s.
     */
    public static List<ElementNode> load(String file) throws IOException
    {
        String xml = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        ElementNode first = new ElementNode();
        // fromXml reports failure as false, which is turned here into an IOException naming the
        // file.
        if (!first.fromXml(xml))
            throw new IOException("bad metadata file " + file);
        List<ElementNode> nodes = new ArrayList<ElementNode>();
        first.asList(nodes);
        return nodes;
    }

    @Override
    public String getRootName()
    {
        return "element";
    }

    @Override
    public String getGeneratedFunctionName()
    {
        // A repeated element is coded with field_list and a single one with field, matching the
        // calls made in encodeOne.
        return multiple() ? "field_list" : "field";
    }

    @Override
    public void encodeOne(XmlOutputStream _os)
    {
        super.encodeOne(_os);
        // The ids 14, 15 and 16, their names and this order must match decodeOne.
        _os.field_list(14, "attrib", attributes_, null, AttribNode.class);
        _os.field_list(15, "element", elements_, null, ElementNode.class);
        _os.field(16, "content", content_, null, ContentNode.class);
    }

    @Override
    public void decodeOne(XmlInputStream _is) throws XmlCodecException
    {
        super.decodeOne(_is);
        attributes_ = _is.field_list(14, "attrib", attributes_, null, AttribNode.class);
        elements_ = _is.field_list(15, "element", elements_, null, ElementNode.class);
        content_ = (ContentNode) _is.field(16, "content", content_, null, ContentNode.class);
        // Parent links are set only after all three parts have been decoded.
        for (MetaInfo m : getNodes())
            m.setParent_(this);
    }

    /**
     * The fields of the class this element describes, in coding order: its attributes, child
     * elements and content.
     */
    public Collection<MetaInfo> getNodes()
    {
        // Builds a new list on every call, so adding to the result does not change this node.
        List<MetaInfo> nodes = new ArrayList<MetaInfo>();
        if (attributes_ != null)
            nodes.addAll(attributes_);
        if (elements_ != null)
            nodes.addAll(elements_);
        if (content_ != null)
            nodes.add(content_);
        return nodes;
    }

    /**
     * The attributes; for a child element of simple type they are coded by its parent
     * (field_attr).
     */
    @Override
    public Collection<AttribNode> getAttributes()
    {
        return attributes_;
    }

    /**
     * Whether this element or any element below it has a collection field.
     */
    @Override
    public boolean hasCollectionChild()
    {
        for (MetaInfo m : getNodes())
        {
            // The result of typeName is unused; here and in sample it is called before
            // isListType_, so keep that order.
            m.typeName();
            // Returns true at the first node that repeats, is a list, or has such a node below it.
            if (m.multiple() || m.isListType_() || m.hasCollectionChild())
                return true;
        }
        return false;
    }

    /**
     * The element describing the items of this list element: its first child element.
     */
    @Override
    public ElementNode getChildTypeElementNode()
    {
        // Null when there are no child elements; sample then handles the element through its other
        // branches.
        return (elements_ == null || elements_.isEmpty()) ? null : elements_.iterator().next();
    }

    /**
     * Collects the Enum{..} types used here and below, with their values lists ("A,B=5,C").
     */
    public void setupEnumValues(Map<String, String> enums)
    {
        // Adds this node to the copy so its own type is checked too; the recursion skips this node
        // so it does not loop.
        List<MetaInfo> all = new ArrayList<MetaInfo>(getNodes());
        all.add(this);
        for (MetaInfo m : all)
        {
            String t = m.getType_();
            // Keeps only Enum{..} types that have values; a later node with the same type replaces
            // the earlier list in the map.
            if (t != null && t.startsWith("Enum{") && m.getValues_() != null)
                enums.put(t, m.getValues_());
            if (m != this && m instanceof ElementNode)
                ((ElementNode) m).setupEnumValues(enums);
        }
    }

    /**
     * This element's metadata as formatted XML, indented by level.
     */
    public String getMetadataXml(int level)
    {
        XmlOutputStream os = new XmlOutputStream();
        encode(os);
        return os.encode(3, level);
    }

    /**
     * A sample message of this element as formatted XML, indented by level: every attribute,
     * element and content with a value of its type.
     */
    public String getSampleMsgXml(int level)
    {
        // The stream is rooted at this element's name, so the sample has the shape of the message
        // rather than of its metadata.
        XmlOutputStream os = new XmlOutputStream(getName_());
        sample(os);
        return os.encode(3, level);
    }

    private void sample(XmlOutputStream os)
    {
        if (attributes_ != null)
        {
            for (AttribNode a : attributes_)
                os.attr(a.getName_()).write(sampleValue(a));
        }
        if (elements_ != null)
        {
            for (ElementNode e : elements_)
            {
                XmlOutputStream child = new XmlOutputStream(os.child(e.getName_()));
                ElementNode item = e.getChildTypeElementNode();
                e.typeName();
                // A list element gets one sample item, named after its item element; an element
                // with no nodes and no attributes gets a text value; any other element recurses.
                if (e.isListType_() && item != null)
                    item.sample(new XmlOutputStream(child.child(item.getName_())));
                else if (e.getNodes().isEmpty() && e.getAttributes() == null)
                    child.node().write(sampleValue(e));
                else
                    e.sample(child);
            }
        }
        if (content_ != null)
            os.node().write(sampleValue(content_));
    }

    private static String sampleValue(MetaInfo m)
    {
        // A declared default takes precedence over the type; for example, type Bool with default
        // "0" yields "0", not "1".
        if (m.getDefault_() != null)
            return m.getDefault_();
        String t = m.getType_();
        if (t == null)
            return "";
        // Strips the wrapper: "Optional{String}" becomes "String" by removing the 9-character
        // prefix and the closing brace.
        if (t.startsWith("Optional{"))
            t = t.substring(9, t.length() - 1);
        if (t.equals("Bool"))
            return "1";
        if (t.equals("String"))
            return m.getName_();
        // Enum, Time and number types all sample as "0"; isNumberType decides which type names
        // count as numbers.
        if (t.startsWith("Enum{") || t.equals("Time") || isNumberType(t))
            return "0";
        // Any other type is logged at debug level and sampled as an empty string.
        Logger.beginDebug().p("no sample value for type ").p(t).end();
        return "";
    }
}
