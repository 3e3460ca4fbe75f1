/*
 * Holds the text content of an XML node as one string that may be null. The node counts as empty
 * when that string is null or has length zero. The codec methods do nothing, and toString returns
 * the raw text.
 */
package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

public class Content extends NodeBase implements Dumpable
{
    private String value_;
    
    public Content()
    {
    }
    
    public Content(String value)
    {
        value_ = value;
    }
    
    public boolean isEmpty()
    {
        // Null and "" count as empty alike, while a single space does not.
        return value_ == null || value_.length() == 0;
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
    public XmlCodecInterface read(XmlCodecInterface value, Class<? extends XmlCodecInterface> cls) throws XmlCodecException
    {
        // 空实现, 原样返回.
        return value;
    }
    
    @Override
    public void write(XmlCodecInterface value)
    {
        // 空实现.
    }
    
    // -------------------------------------------------------------------------
    // local methods
    // -------------------------------------------------------------------------
    @Override
    public String toString()
    {
        // Returns the raw text without escaping, and may return null.
        return value_;
    }
    
    @Override
    public void dump(Dumper os)
    {
        os.enter(this.getClass().getName());
        // Only the single value field is written, framed by the class name.
        os.write("value", value_);
        os.leave();
    }
}
