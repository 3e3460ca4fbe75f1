/*
 * Converts in both directions between PML units and XML nodes by walking each tree recursively and
 * building the other. The two string entry points parse the input, run the recursive converter on
 * the root, and serialise the result. Both give back null when any step throws. Some PML details
 * have no direct XML form, so fixed markers carry them across: the name "any" for an unnamed unit,
 * a __type__ attribute for the unit type, "=" as the type of a child that stands for an attribute,
 * "_" as the name of a child that holds text content, and __key__ for map entry names. Each
 * direction reads back the markers the other writes.
 */
package com.huawei.ecs.mtk.util;

import com.huawei.ecs.mtk.pml.PmlInStream;
import com.huawei.ecs.mtk.pml.PmlOutStream;
import com.huawei.ecs.mtk.pml.ntv.Unit;
import com.huawei.ecs.mtk.xml.Attr;
import com.huawei.ecs.mtk.xml.Node;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * XML与PML转换类.
 */
public class XmlPmlUtil
{
    /**
     * xml2pml drops a tag of this name, so an unnamed unit survives the round trip, and any XML
     * node named "any" becomes an unnamed unit.
     */
    private static final String ANY_TAG = "any";
    
    // 特殊属性.
    private static final String ATTR_TAG     = "=";  // 区分普通PML unit和attr节点.
    private static final String CONTENT_TAG  = "_";  // 内容节点标识.
    private static final String KEY_TAG      = "__key__";  // map类型key.
    private static final String TYPE_TAG     = "__type__";
    private static final String MAP_TAG      = "map";
    
    // -------------------------------------------------------------------------
    // PML <-> XML.
    // -------------------------------------------------------------------------
    public static String pml2xml(String _pml)
    {
        // Exceptions from parsing or converting are swallowed, so null is the only failure signal
        // a caller receives.
        String s = null;
        try
        {
            PmlInStream pis = new PmlInStream(_pml);
            XmlOutputStream xos = new XmlOutputStream();
            
            pml2xml(pis.unit(), xos.node());
            s = xos.toXml();
        }
        catch (Exception e)
        {
        }
        
        return s;
    }
    
    /**
     * xml -> pml.
     */
    public static String xml2pml(String _xml)
    {
        // As in pml2xml, a null result means the XML could not be parsed or converted.
        String s = null;
        try
        {
            XmlInputStream xis = new XmlInputStream(_xml);
            PmlOutStream pos = new PmlOutStream();
            
            xml2pml(xis.node(), pos.unit());
            s = pos.toPml();
        }
        catch (Exception e)
        {
        }
        
        return s;
    }
    
    // 名称不能作为xml标识符时返回true, 空名称返回false.
    public static boolean hasSpecial(String name)
    {
        // Unnamed children must not take the __key__ path in pml2xml, so null or empty names count
        // as having nothing special.
        if (name == null || name.length() == 0)
            return false;
        
        // The first character is checked against the stricter start-character rule and the rest
        // against the identifier rule, so one bad character anywhere makes the name unusable as a
        // tag.
        if (Node.isIdentifyStartChar(name.charAt(0)))
        {
            for (int i = 1; i < name.length(); ++i)
            {
                if (!Node.isIdentifyChar(name.charAt(i)))
                    return true;
            }
            
            return false;
        }
        else
            return true;
    }
    
    /**
     * pml -> xml.
     */
    public static void pml2xml(Unit u, Node n)
    {
        // 类型信息保存到__type__
        // 属性保存为属性节点, 属性节点的类型为=
        // 值有两种类型:
        // 子单元节点保存到子node,
        // 内容节点如果与子单元并存, 保存为_.
        // 当unit没有name时, xml输出节点的名称为any
        if (!u.nameIsEmpty())
            n.setName(u.name());
        else
            n.setName(ANY_TAG);
        // The type travels as an attribute so that xml2pml can restore it, and so that xml2pml
        // knows whether to read __key__ on the children.
        if (!u.typeIsEmpty())
            n.setAttr(TYPE_TAG, u.type());
        // A unit with no value yields a node with only a name and perhaps a type.
        if (!u.valueIsEmpty())
        {
            if (u.valueIsSimple())
                n.setValue(u.valueString());
            else // 复合节点.
            {
                // 按顺序添加子节点.
                for (Unit childPmlUnit : u.children())
                {
                    // The name test comes before the type test, so a child named "_" becomes text
                    // content even if its type is "=".
                    if (!childPmlUnit.nameIsEmpty() && childPmlUnit.name().equals(CONTENT_TAG))
                    {
                        n.setValue(childPmlUnit.valueString());
                    }
                    else if (!childPmlUnit.typeIsEmpty() && childPmlUnit.type().equals(ATTR_TAG))
                    {
                        // 如果子单元类型为ATTR_TAG,
                        // 则表明是属性标识, 转换为xml属性.
                        n.addAttr(new Attr(childPmlUnit.name(), childPmlUnit.valueString()));
                    }
                    else
                    {
                        // map类型或名称不能作为xml标识符时,
                        // 子节点以__key__属性记录原名称.
                        if ((!u.typeIsEmpty() && u.type().equals(MAP_TAG)) || hasSpecial(childPmlUnit.name()))
                        {
                            // The parent is marked as a map even when its PML type was something
                            // else, because xml2pml reads __key__ only under a map-typed parent.
                            n.setAttr(TYPE_TAG, MAP_TAG);
                            Node childXmlNode = new Node();
                            String name = childPmlUnit.name();
                            childXmlNode.addAttr(new Attr(KEY_TAG, name));
                            // 转换时临时清空名称, 转换后还原.
                            childPmlUnit.name(null);
                            // With the name cleared, the recursive call names the child node "any"
                            // instead of using a name that is not valid XML. Restoring the name
                            // afterwards leaves the caller's unit tree as it was.
                            pml2xml(childPmlUnit, childXmlNode);
                            childPmlUnit.name(name);
                            n.addChild(childXmlNode);
                        }
                        else
                        {
                            // An ordinary child keeps its own name as the tag, and its subtree is
                            // converted in place.
                            Node childXmlNode = new Node();
                            pml2xml(childPmlUnit, childXmlNode);
                            n.addChild(childXmlNode);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * xml -> pml.
     */
    public static void xml2pml(Node n, Unit u)
    {
        // 复杂类型, 子节点与属性分别保存.
        if (!n.nameIsEmpty())
        {
            String name = n.getName();
            // The "any" placeholder maps back to an unnamed unit.
            if (!name.equals(ANY_TAG))
            {
                u.name(name);
            }
        }
        
        // 转换类型.
        String xtype = "";
        // The type is read before the children are converted, because the map test on each child
        // depends on it.
        Attr type = n.getAttr(TYPE_TAG);
        if (type != null)
        {
            xtype = type.getValue();
            u.type(xtype);
        }
        
        // 转换属性字段.
        if (!n.attrIsEmpty())
        {
            for (Attr attr : n.attrs())
            {
                String attrname = attr.getName();
                // __type__ and __key__ are bookkeeping that is consumed elsewhere, so they never
                // become attribute children.
                if (attrname.equals(TYPE_TAG) || attrname.equals(KEY_TAG))
                    continue;
                
                // Every other attribute becomes a child unit of type "=", which pml2xml turns back
                // into an attribute.
                Unit childAttr = new Unit(attrname, ATTR_TAG, attr.getValue());
                u.add(childAttr);
            }
        }
        
        // 转换子节点.
        if (!n.nodeIsEmpty())
        {
            for (Node childXmlNode : n.children())
            {
                Attr key = childXmlNode.getAttr(KEY_TAG);
                // Both conditions must hold. A __key__ child under a parent that is not a map
                // keeps its tag as its name.
                if (xtype.equals(MAP_TAG) && key != null)
                {
                    // map子节点的名称由__key__还原.
                    Unit childPmlUnit = new Unit();
                    xml2pml(childXmlNode, childPmlUnit);
                    // The name is set after the recursion, because the recursion names the unit
                    // from the tag, which here is usually "any" and so gives no name.
                    childPmlUnit.name(key.getValue()); // reset the name field;
                    u.add(childPmlUnit);
                }
                else
                {
                    Unit childPmlUnit = new Unit();
                    xml2pml(childXmlNode, childPmlUnit);
                    u.add(childPmlUnit);
                }
            }
        }
        
        // 转换Content字段.
        if (!n.contentIsEmpty())
        {
            // 如果要转为pml的节点已经存在value(子单元), 接将其当为子unit处理,
            // 否则直接作为pml的value.
            if (u.valueIsEmpty())
                u.value(n.getValue());
            else
            {
                // 内容存在, 且节点已经有子单元, 则需要将内容转换为子单元,
                // 且名称为_.
                Unit content = new Unit(CONTENT_TAG, null, n.getValue());
                // Children added earlier, whether attributes or nodes, come first, and the text
                // follows them as a unit named "_", the form pml2xml reads back as content.
                u.add(content);
            }
        }
    }
}
