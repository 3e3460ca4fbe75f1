/*
 * Holds the name and value of one XML attribute and writes it out as XML, PML or JSON text. All
 * three encoders write nothing when the name is null. A null value is written only when format bit
 * 4 or bit 8 is set or dumping() is nonzero, and it then appears as empty quotes in XML and PML.
 * The codec read and write methods do nothing.
 */
package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.json.JsonString;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

public class Attr extends NodeBase implements Dumpable
{
    /**
     * Null means the attribute is skipped by every encoder.
     */
    private String name_;
    /**
     * Null means no value, which is kept apart from the empty string: only a null value can be
     * left out of the output.
     */
    private String value_;
    
    public Attr()
    {
        this(null, null);
    }
    
    public Attr(String name)
    {
        this(name, null);
    }
    
    public Attr(String name, String value)
    {
        name_ = name;
        value_ = value;
    }

    public String getName()
    {
        return name_;
    }
    
    public void setName(String name)
    {
        name_ = name;
    }
    
    @Override
    public String getValue()
    {
        return value_;
    }
    
    @Override
    public void setValue(String value)
    {
        value_ = value;
    }
    
    @Override
    public void clearValue()
    {
        value_ = null;
    }
    
    // -------------------------------------------------------------------------
    // XmlCodecInterface.
    // -------------------------------------------------------------------------
    @Override
    public void write(XmlCodecInterface value)
    {
        // 空实现.
    }
    
    /**
     * No decoding happens here: the value passed in is returned unchanged.
     */
    @Override
    public XmlCodecInterface read(XmlCodecInterface value, Class<? extends XmlCodecInterface> cls) throws XmlCodecException
    {
        // 空实现, 原样返回.
        return value;
    }
    
    // -------------------------------------------------------------------------
    // internal encode to string.
    // -------------------------------------------------------------------------
    /**
     * 将attr写为xml属性格式: name="value".
     * @param s 编码后的字符串存放于此.
     * @param format 格式化选项.
     * @param indent 属性对应的缩进字符串使用.
     */
    public void encode_i(StringBuilder s, int format, String indent)
    {
        
        if (name_ != null)
        {
            // For example, name "id" with a null value and format 4 gives the text ` id=""`, while
            // format 0 outside dumping writes nothing.
            if (value_ != null || (format & 4) != 0 || (format & 8) != 0
                || dumping() != 0)
            {
                // The indent comes first and then a single space, which separates this attribute
                // from the text before it.
                s.append(indent);
                s.append(' ');
                s.append(name_);
                s.append('=');
                s.append('"');
                if (value_ != null)
                    s.append(XML.escapeAttr(value_));
                s.append('"');
            }
        }
    }
    
    /**
     * 将Attr写为pml属性格式: name("value").
     * @param s 编码后的字符串存放于此.
     * @param format 格式化选项.
     * @param indent 属性对应的缩进字符串使用.
     */
    public void encodePml_i(StringBuilder s, int format, String indent)
    {
        
        if (name_ != null)
        {
            if (value_ != null || (format & 4) != 0 || (format & 8) != 0
                || dumping() != 0)
            {
                s.append(indent);
                s.append(name_);
                s.append('(');
                s.append('"');
                // Unlike the XML form, the PML value is written without escaping.
                if (value_ != null)
                    s.append(value_);
                s.append('"');
                s.append(')');
            }
        }
    }
    
    /**
     * 将attr写为json属性格式: "name":value.
     * @param s 编码后的字符串存放于此.
     * @param format 格式化选项.
     * @param indent 属性对应的缩进字符串使用.
     */
    public void encodeJson_i(StringBuilder s, int format, String indent)
    {
        if (name_ != null)
        {
            if (value_ != null || (format & 4) != 0 || (format & 8) != 0
                || dumping() != 0)
            {
                s.append(indent);
                s.append('"');
                s.append(name_);
                s.append('"');
                s.append(':');
                // The value is passed to JsonString.escape rather than quoted here.
                s.append(JsonString.escape(value_));
            }
        }
    }
    
    /**
     * Builds the XML form on its own, without a shared builder.
     */
    public String encode(int format, String indent)
    {
        StringBuilder s = new StringBuilder();
        encode_i(s, format, indent);
        return s.toString();
    }
    
    // -------------------------------------------------------------------------
    // local methods
    // -------------------------------------------------------------------------
    @Override
    public String toString()
    {
        // Format 4 is passed so that an attribute with a null value still shows as name="".
        return encode(4, "");
    }
    
    @Override
    public void dump(Dumper os)
    {
        // Only the name and value are written, framed by the class name.
        os.enter(this.getClass().getName());
        os.write("name", name_);
        os.write("value", value_);
        os.leave();
    }
}
