package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.log.Logger;

/**
 * xml codec helper
 * 
 * @see XML
 * @see XmlCodecInterface
 */
public abstract class NodeBase
{
    public static final int DUMP_SAMPLE = 1;
    public static final int DUMP_META = 2;
    public static final int DUMP_LOG = 3;
    
    // mask used to build protected strings.
    public static final String PROTECTED_VALUE = "********";
    
    /**
     * @retrun 0 - nodump, else xml codec to other implement.
     * @see XmlCodecInterface
     */
    public int dumping()
    { return dumping_; }
    
    /**
     * set xml codec to other implement, exclude support.
     * @param _dumping 0 - nodump, else true.
     */
    public void dumping(int _dumping)
    { this.dumping_ = _dumping; }
    
    /**
     * @return node text value.
     */
    public abstract String getValue();

    /**
     * @param _val set node text value.
     */
    public abstract void setValue(String _val);
    
    /**
     * set node value is null.
     */
    public abstract void clearValue();
    
    /**
     * complex write to compound(node) value.
     * @param _val write value.
     */
    public abstract void write(XmlCodecInterface _val);
    
    /**
     * complex read from compound(node).
     * @param _val apply readonly value.
     * @param _cls return readed value type.
     * @return readed value.
     * @throws XmlCodecException when complex to compound(node) decoding fail.
     */
    public abstract XmlCodecInterface read(XmlCodecInterface _val, Class<? extends XmlCodecInterface> _cls)
        throws XmlCodecException;
    
    /**
     * @param _val encoding bool value.
     */
    public void write(Boolean _val)
    { setValue(XML.write(_val)); }
    
    /**
     * decoding readed boolean.
     * @param _default default value.
     * @return readed value.
     * @throws XmlCodecException illegial boolean string.
     */
    public Boolean read(Boolean _default)
        throws XmlCodecException
    { return XML.read(getValue(), _default); }

    /**
     * @param _val encoding char value.
     */
    public void write(Character _val)
    { setValue(XML.write(_val)); }

    /**
     * decoding readed character.
     * @param _default default value.
     * @return readed value.
     * @throws XmlCodecException illegial character string.
     */
    public Character read(Character _default)
        throws XmlCodecException
    { return XML.read(getValue(), _default); }

    /**
     * @param _val encoding byte value.
     */
    public void write(Byte _val)
    { setValue(XML.write(_val)); }

    /**
     * decoding readed signed byte.
     * @param _default default value.
     * @return readed value.
     * @throws XmlCodecException illegial signed byte string.
     */
    public Byte read(Byte _default)
        throws XmlCodecException
    { return XML.read(getValue(), _default); }

    /**
     * @param _val encoding short value.
     */
    public void write(Short _val)    
    { setValue(XML.write(_val)); }

    /**
     * decoding readed signed short.
     * @param _default default value.
     * @return readed value.
     * @throws XmlCodecException illegial signed short string.
     */
    public Short read(Short _default)
        throws XmlCodecException
    { return XML.read(getValue(), _default); }

    /**
     * @param _val encoding int value.
     */
    public void write(Integer _val)
    { setValue(XML.write(_val)); }

    /**
     * @param _default default value.
     * @return readed value.
     * @throws XmlCodecException illegial signed int string.
     */
    public Integer read(Integer _default)
        throws XmlCodecException
    { return XML.read(getValue(), _default); }

    /**
     * @param _val encoding long value.
     */
    public void write(Long _val)
    { setValue(XML.write(_val)); }

    /**
     * @param _default default value.
     * @return readed value.
     * @throws XmlCodecException illegial signed long string.
     */
    public Long read(Long _default)
        throws XmlCodecException
    { return XML.read(getValue(), _default); }
    
    /**
     * @param _val encoding float value.
     */
    public void write(Float _val)
    { setValue(XML.write(_val)); }

    /**
     * @param _default default value.
     * @return readed value.
     * @throws XmlCodecException illegial signed float string.
     */
    public Float read(Float _default)
        throws XmlCodecException
    { return XML.read(getValue(), _default); }

    /**
     * @param _val encoding double value.
     */
    public void write(Double _val)
    { setValue(XML.write(_val)); }
    
    /**
     * @param _default default value.
     * @return readed value.
     * @throws XmlCodecException illegial signed double string.
     */
    public Double read(Double _default)
        throws XmlCodecException
    { return XML.read(getValue(), _default); }
    
    /**
     * @param _val encoding string value.
     */
    public void write(String _val)
    { setValue(XML.write(_val)); }
    
    /**
     * @param _default default value.
     * @return readed value.
     * @throws XmlCodecException
     */
    public String read(String _default)
        throws XmlCodecException
    { return XML.read(getValue(), _default); }

    /**
     * @param _val encoding bytes to base64.
     */
    public void write(byte[] _val)
    { setValue(XML.write(_val)); }
    
    /**
     * @param _default default value.
     * @return readed value.
     * @throws XmlCodecException
     */
    public byte[] read(byte[] _default)
        throws XmlCodecException
    { return XML.read(getValue(), _default); }

    /**
     * construct protected meta data by "********" string
     * @param _size text size.
     * @return meta data string, such "********[12]"
     */
    public static String protectedString(int _size)
    {
        // Capacity fits the mask plus a short "[n]" suffix; longer sizes just make the builder
        // grow.
        StringBuilder s = new StringBuilder(4 + PROTECTED_VALUE.length());
        // Sizes below the mask length give that many mask chars, so 5 gives "*****". Larger sizes
        // give the full mask plus the size, so 12 gives "********[12]". Zero or negative sizes
        // give an empty string.
        if(_size < PROTECTED_VALUE.length())
        {
            for(int i = 0; i < _size; ++i)
                s.append(PROTECTED_VALUE.charAt(0));
        }
        else
        {
            s.append(PROTECTED_VALUE)
                .append('[').append(_size)
                .append(']');
        }
        return s.toString();
    }
    
    /**
     * convert data to string and save to node text value.
     * support type: complex, bytes, string, int, long, short, char, bool, double, float.
     * @param _val value
     */
    @SuppressWarnings("unchecked")
    public <T> void write(T _val)
    {
        // A null value clears the node only when dumping is 0. While dumping, the existing value
        // is left as it is.
        if(_val == null)
        {
            // A non-zero dumping value means output is for inspection only, so the node text is
            // not cleared.
            if(dumping() == 0)
                clearValue();
        }
        else if(_val instanceof XmlCodecInterface)
            write((XmlCodecInterface)_val);
        else if(_val instanceof byte[])
            write((byte[])_val);
        else if(_val instanceof String)
            write((String)_val);
        else if(_val instanceof Double)
            write((Double)_val);
        else if(_val instanceof Float)
            write((Float)_val);
        else if(_val instanceof Long)
            write((Long)_val);
        else if(_val instanceof Integer)
            write((Integer)_val);
        else if(_val instanceof Short)
            write((Short)_val);
        else if(_val instanceof Byte)
            write((Byte)_val);
        else if(_val instanceof Character)
            write((Character)_val);
        else if(_val instanceof Boolean)
            write((Boolean)_val);
        else
            throw new RuntimeException("encoding unsupported type = " + _val.getClass().getName());
    }

    /**
     * parse and decode char string.
     * support type: complex, bytes, string, int, long, short, char, bool, double, float.
     * @param _val apply readnly value.
     * @param _cls readed value type.
     * @return decoded value.
     * @throws XmlCodecException when parse number string fail.
     */
    @SuppressWarnings("unchecked")
    public <T> T read(T _val, Class<? extends T> _cls)
        throws XmlCodecException
    {
        Object result;
        // isAssignableFrom lets subclasses and implementors of XmlCodecInterface go to the
        // compound reader. Every other type must match exactly; primitive classes such as
        // int.class reach the exception.
        if(XmlCodecInterface.class.isAssignableFrom(_cls))
            result = read((XmlCodecInterface) _val, (Class<? extends XmlCodecInterface>)_cls);
        else if(byte[].class == _cls)
            result = read((byte[])_val);
        else if(String.class == _cls)
            result = read((String)_val);
        else if(Double.class == _cls)
            result = read((Double)_val);
        else if(Float.class == _cls)
            result = read((Float)_val);
        else if(Long.class == _cls)
            result = read((Long)_val);
        else if(Integer.class == _cls)
            result = read((Integer)_val);
        else if(Short.class == _cls)
            result = read((Short)_val);
        else if(Byte.class == _cls)
            result = read((Byte)_val);
        else if(Character.class == _cls)
            result = read((Character)_val);
        else if(Boolean.class == _cls)
            result = read((Boolean)_val);
        else
            throw new RuntimeException("decoding unsupported type = " + _cls.getName());
        // Unchecked cast; the branch taken above makes result match _cls.
        return (T)result;
    }
    
    // create default object by reflect, if not set.
    public static <T> T createObject(T _val, Class<? extends T> _cls)
    {
        // An existing _val is returned unchanged. A null _cls with a null _val returns null.
        if(_val == null && _cls != null)
        {
            // Needs an accessible no-arg constructor. Any failure is logged and null is returned,
            // so callers must handle null.
            try { _val = _cls.newInstance(); }
            catch(InstantiationException e)
            { Logger.beginError().p(e).end(); }
            catch (IllegalAccessException e)
            { Logger.beginError().p(e).end(); }
            catch (Exception e)
            { Logger.beginError().p(e).end(); }
        }
        return _val;
    }
    
    /**
     * 0 means normal encoding. Any other value means dump mode; compare DUMP_SAMPLE, DUMP_META and
     * DUMP_LOG.
     */
    private int dumping_;
}
