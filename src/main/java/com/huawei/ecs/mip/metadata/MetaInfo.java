/*
 * Holds the attributes of one node in an XML message-definition model and turns them into
 * generated Java and C# source text. Attributes are read and written as numbered XML attributes
 * through encodeOne and decodeOne. typeName() or typeNameCSharp() maps the raw type string to a
 * target type. As a side effect it sets the object and list flags and the element type that the
 * generators then read, so a mapper must run before those flags are consulted. The generate*
 * instance methods emit the node's own field first, then one field per attribute for element
 * nodes, through static per-field writers that print declarations, accessors, constants, codec
 * calls and dump calls.
 */
package com.huawei.ecs.mip.metadata;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mtk.base.FileOutStream;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.xml.XML;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

/**
 * Metadata information
 *
 */
abstract public class MetaInfo extends BaseObj
{
    private static final long serialVersionUID = 4437818547562469330L;

    // id, type, super, optional, multiple, hexical, protected
    // limited, default, values, varname, memo 

    private String name_;
    /**
     * Raw type string from the definition, such as Int32, Optional{...}, List{...}, Enum{...} or a
     * class name that may be qualified with ::; getTypeName and getCSharpTypeName parse it.
     */
    private String type_;
    private String superclass_;
    /**
     * The flags are boxed so an absent XML attribute stays null; optional(), multiple() and
     * isProtected() read null as false.
     */
    private Boolean optional_;      // xml optional 
    private Boolean multiple_;      // xml multiple 
    private Boolean hexical_;       // xml hexical 
    private Boolean protected_;     // xml protected 
    /**
     * isLimited() is true only for a value above zero.
     */
    private Integer limited_;       // xml limited 
    private String default_;        // xml default 
    private String values_;         // xml values 
    private String varname_;        // xml varname 
    private String memo_;           // xml memo 

    /**
     * Numeric id printed into the generated ID_ constants and encoded as the thirteenth attribute.
     */
    private Integer id_;

    public MetaInfo()
    {
    }

    // +++++++++++++++++++++++++++++++++++++++
    // getset
    public String getName_()
    {
        return name_;
    }

    public void setName_(final String name)
    {
        this.name_ = name;
    }

    public String getType_()
    {
        return type_;
    }

    public void setType_(final String type)
    {
        this.type_ = type;
    }

    public String getSuperclass_()
    {
        return superclass_;
    }

    public void setSuperclass_(final String type)
    {
        this.superclass_ = type;
    }

    public Boolean getOptional_()
    {
        return optional_;
    }

    public void setOptional_(final Boolean optional)
    {
        this.optional_ = optional;
    }

    public Boolean getMultiple_()
    {
        return multiple_;
    }

    public void setMultiple_(final Boolean multiple)
    {
        this.multiple_ = multiple;
    }

    public Boolean getHexical_()
    {
        return hexical_;
    }

    public void setHexical_(final Boolean hexical)
    {
        this.hexical_ = hexical;
    }

    public Boolean getProtected_()
    {
        return protected_;
    }

    public void setProtected_(final Boolean _protected)
    {
        this.protected_ = _protected;
    }

    public Integer getLimited_()
    {
        return limited_;
    }

    public void setLimited_(final Integer _limited)
    {
        this.limited_ = _limited;
    }

    public String getDefault_()
    {
        return default_;
    }

    public void setDefault_(final String defaultValue)
    {
        this.default_ = defaultValue;
    }

    public String getValues_()
    {
        return values_;
    }

    public void setValues_(final String _values)
    {
        this.values_ = _values;
    }

    public String getVarname_()
    {
        return varname_;
    }

    public void setVarname_(final String varname)
    {
        this.varname_ = varname;
    }

    public String getMemo_()
    {
        return memo_;
    }

    public void setMemo_(final String memo)
    {
        this.memo_ = memo;
    }

    public Integer getId_()
    {
        return id_;
    }

    public void setId_(final Integer id)
    {
        this.id_ = id;
    }

    // +++++++++++++++++++++++++++++++++++++++
    // codec
    @Override
    public void encodeOne(final XmlOutputStream _os)
    {
        // Each attribute is written with its index, XML name, current value and a null default;
        // limited is written at index 8 and default at index 9.
        _os.attr(1, "name", name_, null);
        _os.attr(2, "type", type_, null);
        _os.attr(3, "super", superclass_, null);
        _os.attr(4, "optional", optional_, null);
        _os.attr(5, "multiple", multiple_, null);
        _os.attr(6, "hexical", hexical_, null);
        _os.attr(7, "protected", protected_, null);
        _os.attr(8, "limited", limited_, null);
        _os.attr(9, "default", default_, null);
        _os.attr(10, "values", values_, null);
        _os.attr(11, "varname", varname_, null);
        _os.attr(12, "memo", memo_, null);
        _os.attr(13, "id", id_, null);
    }

    @Override
    public void decodeOne(final XmlInputStream _is)
        throws XmlCodecException
    {
        // Each result is assigned back to its field, so decoding fills this object in place, and
        // the current field value is passed along with the index and name.
        name_ = _is.attr(1, "name", name_, null);
        type_ = _is.attr(2, "type", type_, null);
        superclass_ = _is.attr(3, "super", superclass_, null);
        optional_ = _is.attr(4, "optional", optional_, null);
        multiple_ = _is.attr(5, "multiple", multiple_, null);
        hexical_ = _is.attr(6, "hexical", hexical_, null);
        protected_ = _is.attr(7, "protected", protected_, null);

        default_ = _is.attr(8, "default", default_, null);
        limited_ = _is.attr(9, "limited", limited_, null);
        values_ = _is.attr(10, "values", values_, null);
        varname_ = _is.attr(11, "varname", varname_, null);
        memo_ = _is.attr(12, "memo", memo_, null);
        id_ = _is.attr(13, "id", id_, null);
    }

    /**
     * The type mappers set these flags to true for a class-name type or a List{...} type, and
     * nothing in this class sets them back to false, so they reflect every type string parsed on
     * this object.
     */
    private boolean isObjectType_;
    private boolean isListType_;

    /**
     * Element type of a List{...}, written as a target type name, or the inner text of an
     * Enum{...}; set by the type mappers.
     */
    private String elementType_;

    /**
     * Stored and returned only; no method in this class reads it.
     */
    private MetaInfo parent_;

    public boolean isObjectType_()
    {
        return isObjectType_;
    }

    public void setObjectType_(boolean isObjectType)
    {
        this.isObjectType_ = isObjectType;
    }

    public boolean isListType_()
    {
        return isListType_;
    }

    public void setListType_(boolean isListType)
    {
        this.isListType_ = isListType;
    }

    public String getElementType_()
    {
        return elementType_;
    }

    public void setElementType_(String elementType)
    {
        this.elementType_ = elementType;
    }

    public MetaInfo getParent_()
    {
        return parent_;
    }

    public void setParent_(MetaInfo parent)
    {
        this.parent_ = parent;
    }

    /**
     * Decides whether attribute fields are generated. It is false for non-ElementNode objects and
     * for elements with no attributes, and true for untyped elements. Otherwise typeName() sets
     * the flags: lists give true, objects and repeated simple values give false, and single simple
     * values give true. Example: type List{Int32} with one attribute gives true; type Contact
     * gives false.
     */
    public boolean hasFieldAttrs()
    {
        boolean result = true;
        if (this instanceof ElementNode)
        {
            ElementNode element = (ElementNode)this;
            if (element.getAttributes() == null
                || element.getAttributes().isEmpty())
            {
                result = false;
            }
            else if (getType_() == null)
            {
                result = true;
            }
            else
            {
                // Called only for its side effect of setting isListType_ or isObjectType_, which
                // the following branches read.
                typeName();
                if (isListType_)
                {
                    result = true;
                }
                else if (isObjectType_)
                {
                    result = false;
                }
                else if (multiple())
                {
                    result = false;
                }
                else
                {
                    result = true;
                }
            }
        }
        else
        {
            result = false;
        }

        return result;
    }

    /**
     * Returns the element that defines a user-defined type for this node: the child type element
     * for a list of objects, this node for an object type that has child nodes, and null for
     * everything else, including simple types and lists of simple types.
     */
    public ElementNode getUserDefinedTypeElement()
    {
        // resolves isListType_ / isObjectType_ as a side effect
        typeName();
        MetaInfo result = null;

        if (isListType_)
        {
            if (isObjectType_)
            {
                result = getChildTypeElementNode();
            }
        }
        else if (isObjectType_)
        {
            // The cast assumes that object-typed nodes are ElementNode instances.
            ElementNode elem = (ElementNode)this;
            if (elem.getNodes().size() > 0 )
            {
                result = (ElementNode)this;
            }
            else
            {
                result = null;
            }
        }

        return (ElementNode)result;
    }

    /**
     * Writes the codec calls for the node's own typed value, then one per attribute when
     * hasFieldAttrs() allows it. Minimal mode uses funcname for every call. Otherwise the node's
     * own value uses getGeneratedFunctionName() and the attributes use field_attr. A non-null
     * childTypes makes these decode calls and collects nested element types into it.
     */
    public void generateCodec(FileOutStream fos, Collection<ElementNode> childTypes,
                              String indent, boolean minimal, String funcname,
                              boolean outputing)
    {
        if (getType_() != null)
        {
            generateCodecField(fos, 
                              minimal ? funcname : getGeneratedFunctionName(),
                              null, this, childTypes, indent, minimal, outputing);
        }
        if (hasFieldAttrs())
        {
            // hasFieldAttrs() returns true only for ElementNode instances, so this cast holds
            // whenever this branch runs.
            ElementNode parent = (ElementNode)this;
            for (AttribNode attr : parent.getAttributes())
            {
                generateCodecField(fos, minimal ? funcname : "field_attr",
                                   parent, attr, childTypes, indent, minimal, outputing);
            }
        }
    }
    
    /**
     * Same two-step walk as generateCodec, but each call is printed by generateCSharpCodecField.
     */
    public void generateCSharpCodec(FileOutStream fos, Collection<ElementNode> childTypes,
                              String indent, boolean minimal, String funcname,
                              boolean outputing)
    {
        if (getType_() != null)
        {
            generateCSharpCodecField(fos, 
                              minimal ? funcname : getGeneratedFunctionName(),
                              null, this, childTypes, indent, minimal, outputing);
        }
        if (hasFieldAttrs())
        {
            ElementNode parent = (ElementNode)this;
            for (AttribNode attr : parent.getAttributes())
            {
                generateCSharpCodecField(fos, minimal ? funcname : "field_attr",
                                   parent, attr, childTypes, indent, minimal, outputing);
            }
        }
    }

    /**
     * Writes one dump call for the node's own value and then one per attribute, in the same order
     * as generateCodec.
     */
    public void generateDumper(FileOutStream fos, String indent)
    {
        if (getType_() != null)
        {
            generateDumperField(fos, null, this, indent);
        }
        if (hasFieldAttrs())
        {
            ElementNode parent = (ElementNode)this;
            for (AttribNode attr : parent.getAttributes())
            {
                generateDumperField(fos, parent, attr, indent);
            }
        }
    }
    
    /**
     * C# counterpart of generateDumper; the per-field line has the same text.
     */
    public void generateCSharpDumper(FileOutStream fos, String indent)
    {
        if (getType_() != null)
        {
            generateCSharpDumperField(fos, null, this, indent);
        }
        if (hasFieldAttrs())
        {
            ElementNode parent = (ElementNode)this;
            for (AttribNode attr : parent.getAttributes())
            {
                generateCSharpDumperField(fos, parent, attr, indent);
            }
        }
    }

    /**
     * Prints one line such as d.write("userName", userName_); using varName(), and adds , true
     * before the closing parenthesis when the field is protected.
     */
    public static void generateDumperField(
        FileOutStream fos,
        ElementNode parent,
        MetaInfo obj,
        String indent)
    {
        String var = obj.varName();
        // The eight spaces after the caller's indent place the statement inside a generated method
        // body.
        fos.beginln(indent).p("        ");
        fos.p("d.write(\"").p(var).p("\", ");
        fos.p(var).p("_");
        if (obj.isProtected()) fos.p(", true");
        fos.endl(");");                
        return;
    }
    
    /**
     * Prints exactly the same text as generateDumperField, for C# output.
     */
    public static void generateCSharpDumperField(
        FileOutStream fos,
        ElementNode parent,
        MetaInfo obj,
        String indent)
    {
        String var = obj.varName();
        fos.beginln(indent).p("        ");
        fos.p("d.write(\"").p(var).p("\", ");
        fos.p(var).p("_");
        if (obj.isProtected()) fos.p(", true");
        fos.endl(");");                
        return;
    }

    /**
     * Prints one encode or decode call. Example: decoding in full mode with func field, var
     * userName, no parent and a single simple type gives userName_ = _is.field(ID_USERNAME,
     * NAME_USERNAME, userName_, VARNAME_USERNAME); when this class's name-id prefixes are used.
     * Lists add ELEMENTNAME_ and the element class. Objects add their class and, when decoding,
     * are added to childTypes.
     */
    public static void generateCodecField(
        FileOutStream fos,
        String func,
        ElementNode parent,
        MetaInfo obj,
        Collection<ElementNode> childTypes,
        String indent,
        boolean minimal,
        boolean outputting)
    {
        // A non-null childTypes is the only thing that selects decoding; callers pass null to
        // encode.
        boolean decoding = childTypes != null;
        // typeName() must run here first, because it sets the object and list flags that are read
        // further down.
        String clstype = obj.typeName();
        String var = obj.varName();
        String upper = obj.upperName();
        // Repeated fields take a Collection<> type, which also becomes the cast target for decoded
        // objects.
        String vartype = !obj.multiple() ? clstype : "Collection<" + clstype + ">";

        fos.beginln(indent).p("        ");

        if (decoding)
        {
            fos.p(var).p("_ = ");
            // Only object types get a cast, such as (Contact), or (Collection<Contact>) when the
            // field is repeated.
            if (obj.isObjectType_)
                fos.p("(").p(vartype).p(")");
            fos.p("_is.");
        }
        else
        {
            fos.p("_os.");
        }

        fos.p(func).p("(");

        if (minimal)
        {
            // The minimal form passes only the variable name in quotes and the field, for example
            // "userName", userName_.
            fos.p("\"").p(var).p("\", ")
               .p(var).p("_");
        }
        else
        {
            fos.p("ID_").p(upper);
            // The parent's NAME_ constant is passed only for attribute fields, since only those
            // calls receive a parent.
            if (parent != null) fos.p(", NAME_").p(parent.upperName());
            fos.p(", ").p(obj.getXmlNameId()).p("_").p(upper);
            fos.p(", ").p(var).p("_");
            fos.p(", ").p(obj.getVarNameId()).p("_").p(upper);
        }
        
        if (obj.isListType_)
        {
            if (!minimal)
                fos.p(", ELEMENTNAME_").p(upper);
            fos.p(", ").p(obj.elementType_).p(".class");
            // When decoding a list of objects, the child type element, if there is one, is
            // recorded in childTypes.
            if (obj.isObjectType_ && decoding)
            {
                ElementNode childElement = obj
                    .getChildTypeElementNode();
                if (childElement != null)
                    childTypes.add(childElement);
            }
        }
        else if (obj.isObjectType_)
        {
            fos.p(", ").p(clstype).p(".class");
            if (decoding)
                childTypes.add((ElementNode)obj);
        }
        else if (obj.multiple())
        {
            // Repeated simple values also pass their class; a single simple value passes no class.
            fos.p(", ").p(clstype).p(".class");
        }

        // , true is added for protected fields only when outputting is set.
        if (obj.isProtected() && outputting)
        {
            fos.p(", true");
        }
        fos.endl(");");
    }

    /**
     * C# variant of generateCodecField: it uses typeNameCSharp(), writes typeof(...) instead of
     * .class, and emits no cast when decoding.
     */
    public static void generateCSharpCodecField(
        FileOutStream fos,
        String func,
        ElementNode parent,
        MetaInfo obj,
        Collection<ElementNode> childTypes,
        String indent,
        boolean minimal,
        boolean outputting)
    {
        boolean decoding = childTypes != null;
        // typeNameCSharp() sets the same flags as typeName(), but elementType_ then holds the C#
        // name, for example int? for List{Int32}.
        String clstype = obj.typeNameCSharp();
        String var = obj.varName();
        String upper = obj.upperName();
        
        fos.beginln(indent).p("        ");
        if (decoding)
        {
            fos.p(var).p("_ = ");
            fos.p("_is.");
        }
        else
        {
            fos.p("_os.");
        }

        fos.p(func).p("(");

        if (minimal)
        {
            fos.p("\"").p(var).p("\", ")
               .p(var).p("_");
        }
        else
        {
            fos.p("ID_").p(upper);
            if (parent != null) fos.p(", NAME_").p(parent.upperName());
            fos.p(", ").p(obj.getXmlNameId()).p("_").p(upper);
            fos.p(", ").p(var).p("_");
            fos.p(", ").p(obj.getVarNameId()).p("_").p(upper);
        }
        
        if (obj.isListType_)
        {
            if (!minimal)
                fos.p(", ELEMENTNAME_").p(upper);
            fos.p(", typeof(").p(obj.elementType_).p(")");
            if (obj.isObjectType_ && decoding)
            {
                ElementNode childElement = obj.getChildTypeElementNode();
                if (childElement != null)
                    childTypes.add(childElement);
            }
        }
        else if (obj.isObjectType_)
        {
            fos.p(", typeof(").p(clstype).p(")");
            if (decoding)
                childTypes.add((ElementNode)obj);
        }
        else if (obj.multiple())
        {
            fos.p(", typeof(").p(clstype).p(")");
        }

        if (obj.isProtected() && outputting)
        {
            fos.p(", true");
        }
        fos.endl(");");
    }

    /**
     * Emits field declarations for the node's own value and then for each attribute, in the same
     * order the codec generators use.
     */
    public void generateField(FileOutStream fos, String indent)
    {
        if (getType_() != null)
        {
            generateDefineField(fos, null, this, indent);
        }
        if (hasFieldAttrs())
        {
            ElementNode parent = (ElementNode)this;
            for (AttribNode attr : parent.getAttributes())
            {
                generateDefineField(fos, parent, attr, indent);
            }
        }
    }
    
    /**
     * C# counterpart of generateField, using generateCSharpDefineField for each entry.
     */
    public void generateCSharpField(FileOutStream fos, String indent)
    {
        if (getType_() != null)
        {
            generateCSharpDefineField(fos, null, this, indent);
        }
        if (hasFieldAttrs())
        {
            ElementNode parent = (ElementNode)this;
            for (AttribNode attr : parent.getAttributes())
            {
                generateCSharpDefineField(fos, parent, attr, indent);
            }
        }
    }

    /**
     * Prints a private field with an optional initializer, a getter and a setter, then the ID_,
     * NAME_ and VARNAME_ constants, plus ELEMENTNAME_ for lists. Example with varname count, type
     * Int32, id 3 and default 5: private int count_ = 5; public  int getCount() { return count_;
     * }, a matching setCount, and ID_COUNT = 3.
     */
    public static void generateDefineField(
        FileOutStream fos,
        ElementNode parent,
        MetaInfo obj,
        String indent)
    {
        String xname = obj.xmlname();
        String vname = obj.varName();
        // typeName() sets the list flag that is later read to decide whether ELEMENTNAME_ is
        // written.
        String type = obj.typeName();
        String upper = obj.upperName();

        if (obj.multiple())
        {
            type = "Collection<" + type + ">";
        }

        // Collection-wrapped types never match, so repeated booleans get a get prefix.
        boolean isBoolean = type == null ? false : type
            .equals("Boolean") || type.equals("boolean");
        // Accessor names come from the raw varname(), not from varName(). For varname user_name
        // the field is userName_ but the getter is getUser_name.
        String getFunc = funcGetName(isBoolean, obj.varname());
        String setFunc = funcSetName(obj.varname());

        fos.beginln(indent)
            .p("    private ").p(type).p(" ").p(vname).p("_");
        if (obj.hasDefaultValue())
        {
            fos.p(" = ");
            generateDefaultValue(fos, obj, type, isBoolean);
        }
        fos.endl(";");
        fos.beginln(indent)
            .p("    public  ").p(type).p(" ").p(getFunc).p("() { return ")
            .p(vname).endl("_; }");
        fos.beginln(indent)
            .p("    public  void ").p(setFunc).p("(").p(type).p(" ")
            .p(vname).p(") { ").p(vname).p("_ = ").p(vname).endl("; }");

        fos.beginln(indent).p("    private static final int ID_").p(upper)
            .p(" = ").p(obj.id_).endl(";");
        // A parent NAME_ constant is written only when the parent is untyped, and it is written on
        // each attribute's call.
        if (parent != null && parent.getType_() == null)
        {
            fos.beginln(indent).p("    private static final String NAME_").p(
                parent.upperName()).p(" = ").pString(parent.xmlname()).endl(";");
        }
        fos.beginln(indent).p("    private static final String NAME_").p(upper)
            .p(" = ").pString(xname).endl(";");
        // VARNAME_ is built from the raw varname_ field, which is null when no varname was given;
        // varname() would fall back to the XML name instead.
        fos.beginln(indent).p("    private static final String VARNAME_")
            .p(upper).p(" = ").pString(obj.varname_).endl(";");

        if (obj.isListType_)
        {
            // ELEMENTNAME_ takes the name of the element returned by getChildTypeElementNode().
            ElementNode childElement = obj.getChildTypeElementNode();
            fos.beginln(indent).p("    private static final String ELEMENTNAME_")
                .p(upper).p(" = ").pString(childElement.getName_()).endl(";");
        }

        fos.println();
    }
    
    /**
     * C# variant: a private backing field vname_m behind a vname_ property, const instead of
     * static final, and List<> for repeated fields. Example with varname count and a non-optional
     * Int32: private int count_m; public  int count_ { get { return count_m; } set { count_m =
     * value; } }.
     */
    public static void generateCSharpDefineField(
        FileOutStream fos,
        ElementNode parent,
        MetaInfo obj,
        String indent)
    {
        String xname = obj.xmlname();
        String vname = obj.varName();
        String type = obj.typeNameCSharp();
        String upper = obj.upperName();

        if (obj.multiple())
        {
            type = "List<" + type + ">";
        }

        // bool? and bool count as boolean, while List<...> types never do.
        boolean isBoolean = type == null ? false : type.equals("bool?") || type.equals("bool");
        String propname = vname + "_";
        String varname = propname + "m";
        fos.beginln(indent).p("    private ").p(type).p(" ").p(varname);
        if (obj.hasDefaultValue())
        {
            fos.p(" = ");
            generateDefaultValue(fos, obj, type, isBoolean);
        }
        fos.endl(";");
        fos.beginln(indent).p("    public  ").p(type).p(" ").p(propname).p(" { get { return ").p(varname).p("; } set { ")
            .p(varname).p(" = value; } }").endl();
        fos.beginln(indent).p("    private const int ID_").p(upper).p(" = ").p(obj.id_).endl(";");
        if (parent != null && parent.getType_() == null)
        {
            fos.beginln(indent).p("    private const String NAME_").p(
                parent.upperName()).p(" = ").pString(parent.xmlname()).endl(";");
        }
        fos.beginln(indent).p("    private const String NAME_").p(upper).p(" = ").pString(xname).endl(";");
        fos.beginln(indent).p("    private const String VARNAME_").p(upper).p(" = ").pString(obj.varname_).endl(";");

        if (obj.isListType_)
        {
            ElementNode childElement = obj.getChildTypeElementNode();
            fos.beginln(indent).p("    private const String ELEMENTNAME_")
                .p(upper).p(" = ").pString(childElement.getName_()).endl(";");
        }

        fos.println();
    }

    /**
     * True only when default_ is non-empty and the field is not optional; for number types the
     * value must also differ from exactly 0. Example: Int32 with 0 gives false, Int32 with 5 gives
     * true, String with 0 gives true, and any optional field gives false. The raw type_ is
     * checked, so Optional{Int32} does not count as a number type.
     */
    public boolean hasDefaultValue()
    {
        boolean result = false;
        if (default_ != null)
        {
            if (default_.length() > 0 && !optional())
            {
                if (!isNumberType(getType_()))
                    result = true;
                else if (!default_.equals("0"))
                {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Matches the raw type names that count as numeric, including Bool and the unsigned names;
     * null gives false.
     */
    public static boolean isNumberType(String typeName)
    {
        boolean result = false;
        if (typeName != null)
        {
            if (typeName.equals("Bool"))
            {
                result = true;
            }
            else if (typeName.equals("Int8")
                                    || typeName.equals("Uint8"))
            {
                result = true;
            }
            else if (typeName.equals("Int16")
                                    || typeName.equals("Uint16"))
            {
                result = true;

            }
            else if (typeName.equals("Int32")
                                    || typeName.equals("Uint32"))
            {
                result = true;
            }
            else if (typeName.equals("Int64")
                                    || typeName.equals("Uint64"))
            {
                result = true;
            }
            else if (typeName.equals("Float"))
            {
                result = true;
            }
            else if (typeName.equals("Double"))
            {
                result = true;
            }
        }
        return result;
    }

    /**
     * Writes the initializer text. Strings go through pString, booleans are parsed with XML.read
     * and the parsed value is printed, and every other type prints the default text as it stands.
     */
    private static void generateDefaultValue(FileOutStream fos,
                                                MetaInfo obj,
                                                String type,
                                                boolean isBooleanType)
    {
        if (type != null && type.equals("String"))
        {
            fos.pString(obj.default_);
        }
        else if (isBooleanType)
        {
            Boolean value = null;
            try
            {
                // On a parse error the exception is logged and value stays null, which is still
                // printed.
                value = XML.read(obj.default_, value);
            }
            catch (XmlCodecException e)
            {
                Logger.beginError().p(e).end();
            }
            fos.p(value);
        }
        else
        {
            fos.p(obj.default_);
        }
    }

    /**
     * Public and overridable prefix for the name constant used in full-mode codec calls.
     */
    public String getXmlNameId()
    {
        return "NAME";
    }

    /**
     * Public and overridable prefix for the variable-name constant used in full-mode codec calls.
     */
    public String getVarNameId()
    {
        return "VARNAME";
    }

    public String xmlname()
    {
        return name_;
    }

    public String varname()
    {
        // Falls back to the XML name when no varname is set.
        return varname_ != null ? varname_ : xmlname();
    }

    public String upperName()
    {
        // Example: varname user_name gives varName() userName and upper name USERNAME.
        return varName().toUpperCase();
    }

    public boolean optional()
    {
        return optional_ != null ? optional_ : false;
    }

    public boolean multiple()
    {
        return multiple_ != null ? multiple_ : false;
    }

    public boolean isProtected()
    {
        return protected_ != null ? protected_ : false;
    }

    public boolean isLimited()
    {
        return limited_ != null && limited_ > 0;
    }

    public boolean isSimpleType()
    {
        // Meaningful only after a type mapper has run, since both flags start false.
        return !isObjectType_ && !isListType_;
    }

    public String typeName()
    {
        // Maps type_ with this node's optional flag and, as a side effect, sets the derived flags.
        return getTypeName(type_, optional());
    }
    
    public String typeNameCSharp()
    {
        return getCSharpTypeName(type_, optional());
    }

    /**
     * Maps a definition type to a Java type name, and optional primitives become wrapper types.
     * Enum{X} gives int and stores X in elementType_. Optional{T} recurses with optional set to
     * true. List{T} maps T as optional, stores it, sets isListType_ and returns Collection<T>. Any
     * other name sets isObjectType_ and keeps the text after the last ::, so ns::Contact gives
     * Contact.
     */
    public String getTypeName(String typeName, boolean optional)
    {
        String result;
        if (typeName == null)
        {
            result = null;
        }
        else if (typeName.equals("Bool"))
        {
            result = optional ? "Boolean" : "boolean";
        }
        else if (typeName.equals("Int8"))
        {
            result = optional ? "Byte" : "byte";
        }
        else if (typeName.equals("Int16"))
        {
            result = optional ? "Short" : "short";
        }
        else if (typeName.equals("Int32"))
        {
            result = optional ? "Integer" : "int";
        }
        else if (typeName.equals("Int64"))
        {
            result = optional ? "Long" : "long";
        }
        else if (typeName.equals("Float"))
        {
            result = optional ? "Float" : "float";
        }
        else if (typeName.equals("Double"))
        {
            result = optional ? "Double" : "double";
        }
        else if (typeName.equals("String"))
        {
            result = "String";
        }
        else if (typeName.equals("Time"))
        {
            result = optional ? "Long" : "long";
        }
        else if (typeName.equals("Bytes"))
        {
            result = "byte[]";
        }
        else if (typeName.startsWith("Enum{"))
        {
            // substring(5, length - 1) strips the Enum{ prefix and the closing brace.
            elementType_ = typeName.substring(5, typeName.length() - 1);
            result = "int";
        }
        else if (typeName.startsWith("Optional{"))
        {
            // The wrapped type is mapped with optional set to true, whatever flag was passed in.
            result = getTypeName(typeName.substring(9, typeName.length() - 1), true);
        }
        else if (typeName.startsWith("List{"))
        {
            // List elements are mapped as optional so they use wrapper types: List{Int32} gives
            // elementType_ Integer and the result Collection<Integer>.
            elementType_ = getTypeName(typeName.substring(5, typeName.length() - 1), true);
            isListType_ = true;
            result = "Collection<" + elementType_ + ">";
        }
        else
        {
            isObjectType_ = true;
            int pos = typeName.lastIndexOf("::");
            result = pos != -1 ? typeName.substring(pos+2) : typeName;
        }

        return result;
    }
    
    /**
     * C# counterpart of getTypeName: optional primitives become nullable types such as int?, Int8
     * maps to sbyte, and List{T} gives List<T> with T nullable, so List{Int32} gives List<int?>.
     */
    public String getCSharpTypeName(String typeName, boolean optional)
    {
        String result;
        if (typeName == null)
        {
            result = null;
        }
        else if (typeName.equals("Bool"))
        {
            result = optional ? "bool?" : "bool";
        }
        else if (typeName.equals("Int8"))
        {
            result = optional ? "sbyte?" : "sbyte";
        }
        else if (typeName.equals("Int16"))
        {
            result = optional ? "short?" : "short";
        }
        else if (typeName.equals("Int32"))
        {
            result = optional ? "int?" : "int";
        }
        else if (typeName.equals("Int64"))
        {
            result = optional ? "long?" : "long";
        }
        else if (typeName.equals("Float"))
        {
            result = optional ? "float?" : "float";
        }
        else if (typeName.equals("Double"))
        {
            result = optional ? "double?" : "double";
        }
        else if (typeName.equals("String"))
        {
            result = "String";
        }
        else if (typeName.equals("Time"))
        {
            result = optional ? "long?" : "long";
        }
        else if (typeName.equals("Bytes"))
        {
            result = "byte[]";
        }
        else if (typeName.startsWith("Enum{"))
        {
            elementType_ = typeName.substring(5, typeName.length() - 1);
            result = "int";
        }
        else if (typeName.startsWith("Optional{"))
        {
            result = getCSharpTypeName(typeName.substring(9, typeName.length() - 1), true);
        }
        else if (typeName.startsWith("List{"))
        {
            elementType_ = getCSharpTypeName(typeName.substring(5, typeName.length() - 1), true);
            isListType_ = true;
            result = "List<" + elementType_ + ">";
        }
        else
        {
            isObjectType_ = true;
            int pos = typeName.lastIndexOf("::");
            result = pos != -1 ? typeName.substring(pos+2) : typeName;
        }

        return result;
    }

    public String varName()
    {
        // Builds the generated variable name from varname(). A leading is is dropped when the name
        // is longer than two characters. The first letter is lowercased unless the second letter
        // is also upper case. Each underscore is removed and the letter after it is upper-cased.
        // Examples: isActive gives active, user_name gives userName, and ID stays ID.
        StringBuffer name = new StringBuffer(varname());
        // remove is
        if (name.length() > 2
            && name.substring(0, 2).equals("is"))
            name.delete(0, 2);
        // First character to lower case
        if (isUpperChar(name, 0)
            && (name.length() == 1 || !isUpperChar(name, 1)))
            name.setCharAt(0, Character.toLowerCase(name.charAt(0)));
        // remove _xxx to 'XXX'
        for (int i = 1; i < name.length(); i++)
        {
            if (name.charAt(i) == '_')
            {
                name.delete(i, i + 1);
                // After the deletion, index i holds the character that followed the underscore.
                if (!isUpperChar(name, i))
                {
                    name
                        .setCharAt(i, Character.toUpperCase(name.charAt(i)));
                }
            }
        }
        return name.toString();
    }

    /**
     * True when no character is lower case; digits and symbols pass, and an empty buffer gives
     * true.
     */
    public static boolean isUpperString(StringBuffer s)
    {
        for (int i = 0; i < s.length(); i++)
        {
            if (Character.isLowerCase(s.charAt(i)))
                return false;
        }
        return true;
    }

    public static boolean isUpperChar(StringBuffer s, int i)
    {
        return Character.isUpperCase(s.charAt(i));
    }

    /**
     * Example: (true, isOnline) gives isOnline and (false, count) gives getCount. The leading is
     * is removed first so that a boolean name does not get it twice.
     */
    public static String funcGetName(boolean _isBooleanType, String var)
    {
        StringBuffer name = new StringBuffer(var);
        // remove is
        if (name.length() > 2
            && name.substring(0, 2).equals("is"))
            name.delete(0, 2);
        // First character to title case
        name.setCharAt(0, Character.toTitleCase(name.charAt(0)));
        if (_isBooleanType)
        {
            name.insert(0, "is");
        }
        else
        {
            name.insert(0, "get");
        }
        return name.toString();
    }

    /**
     * Example: isOnline gives setOnline and count gives setCount.
     */
    public static String funcSetName(String var)
    {
        StringBuffer name = new StringBuffer(var);
        // remove is
        if (name.length() > 2
            && name.substring(0, 2).equals("is"))
            name.delete(0, 2);
        // First character to title case
        name.setCharAt(0, Character.toTitleCase(name.charAt(0)));
        name.insert(0, "set");
        return name.toString();
    }

    /**
     * This class's version returns null; the generate methods read attributes only through
     * ElementNode casts.
     */
    public Collection<AttribNode> getAttributes()
    {
        return null;
    }

    public boolean hasCollectionChild()
    {
        return false;
    }

    /**
     * Returns null in this class; generateCodecField, generateDefineField and
     * getUserDefinedTypeElement call it for list types.
     */
    public ElementNode getChildTypeElementNode()
    {
        return null;
    }

    /**
     * Function name for the node's own value in non-minimal generateCodec and generateCSharpCodec
     * calls.
     */
    abstract public String getGeneratedFunctionName();
}
