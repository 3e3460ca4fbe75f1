package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.pml.CodecException;
import com.huawei.ecs.mtk.pml.PML;
import com.huawei.ecs.mtk.pml.PmlCodecInterface;
import com.huawei.ecs.mtk.pml.PmlInStream;
import com.huawei.ecs.mtk.pml.PmlOutStream;
import com.huawei.ecs.mtk.pml.PmlParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The Partial Markup Language encoded unit.
 */
public class Unit
{
    /**
     * This is the shared "absent" sentinel returned by get(). Its identity is what is_null()
     * checks, and writing into it would change it for every caller.
     */
    public static final Unit NULL = new Unit();
    
    /**
     * Constructor.
     */
    public Unit() {
    }

    /**
     * Constructor.
     * @param _name unit name.
     */
    public Unit(String _name) {
        this(_name, null);
    }

    /**
     * Constructor.
     * @param _name unit name.
     * @param _type unit data type.
     */
    public Unit(String _name, String _type) {
        this(_name, _type, (ValueBase) null);
    }
    
    /**
     * Constructor.
     * @param _name unit name.
     * @param _type unit type.
     * @param _value value unit.
     */
    public Unit(String _name, String _type, ValueBase _value) {
        name_ = _name;
        type_ = _type;
        value_ = _value;
    }

    /**
     * Constructor.
     * @param _n unit name.
     * @param _t unit type.
     * @param _v Boolean value.
     */
    public Unit(String _n, String _t, Boolean _v) {
        this(_n, _t);
        write(_v);
    }
    
    /**
     * Constructor.
     * @param _n unit name.
     * @param _t unit type.
     * @param _v Character value.
     */
    public Unit(String _n, String _t, Character _v) {
        this(_n, _t);
        write(_v);
    }
    
    /**
     * Constructor.
     * @param _n unit name.
     * @param _t unit type.
     * @param _v Byte value.
     */
    public Unit(String _n, String _t, Byte _v) {
        this(_n, _t);
        write(_v);
    }
    
    /**
     * Constructor.
     * @param _n unit name.
     * @param _t unit type.
     * @param _v Short value.
     */
    public Unit(String _n, String _t, Short _v) {
        this(_n, _t);
        write(_v);
    }
    
    /**
     * Constructor.
     * @param _n unit name.
     * @param _t unit type.
     * @param _v Integer value.
     */
    public Unit(String _n, String _t, Integer _v) {
        this(_n, _t);
        write(_v);
    }
    
    /**
     * Constructor.
     * @param _n unit name.
     * @param _t unit type.
     * @param _v Long value.
     */
    public Unit(String _n, String _t, Long _v) {
        this(_n, _t);
        write(_v);
    }
    
    /**
     * Constructor.
     * @param _n unit name.
     * @param _t unit type.
     * @param _v Float value.
     */
    public Unit(String _n, String _t, Float _v) {
        this(_n, _t);
        write(_v);
    }
    
    /**
     * Constructor.
     * @param _n unit name.
     * @param _t unit type.
     * @param _v Double value.
     */
    public Unit(String _n, String _t, Double _v) {
        this(_n, _t);
        write(_v);
    }
    
    /**
     * Constructor.
     * @param _n unit name.
     * @param _t unit type.
     * @param _v String value.
     */
    public Unit(String _n, String _t, String _v) {
        this(_n, _t);
        write(_v);
    }

    /**
     * Constructor.
     * @param _n unit name.
     * @param _t unit type.
     * @param _v Bytes value.
     */
    public Unit(String _n, String _t, Bytes _v) {
        this(_n, _t);
        write(_v);
    }

    /**
     * Constructor.
     * @param _n unit name.
     * @param _t unit type.
     * @param _v byte array value.
     */
    public Unit(String _n, String _t, byte[] _v) {
        this(_n, _t);
        write(_v);
    }

    /**
     * Constructor.
     * @param _n unit name.
     * @param _t unit type.
     * @param _v PML codec interface value.
     */
    public Unit(String _n, String _t, PmlCodecInterface _v) {
        this(_n, _t);
        write(_v);
    }
    
    /**
     * Constructor.
     * @param <T> element type.
     * @param _n unit name.
     * @param _t unit type.
     * @param _v value.
     * @see #write(Collection) write method.
     */
    public <T> Unit(String _n, String _t, Collection<T> _v) {
        this(_n, _t);
        write(_v);
    }
    
    /**
     * Constructor.
     * @param <K> key type.
     * @param <V> value type.
     * @param _n unit name.
     * @param _t unit type.
     * @param _v value.
     * @see #write(Map) write method.
     */
    public <K, V> Unit(String _n, String _t, Map<K, V> _v) {
        this(_n, _t);
        write(_v);
    }
    
    /**
     * Encodes the boolean value.
     * @param _v boolean value.
     * @return self.
     */
    public Unit write(Boolean _v) {
        return value(BooleanValue.encode(_v));
    }
    
    /**
     * Encodes the character value.
     * @param _v character value.
     * @return self.
     */
    public Unit write(Character _v) {
        return value(CharacterValue.encode(_v));
    }
    
    /**
     * Encodes the byte value.
     * @param _v byte value.
     * @return self.
     */
    public Unit write(Byte _v) {
        return value(ByteValue.encode(_v));
    }
    
    /**
     * Encodes the short value.
     * @param _v short value.
     * @return self.
     */
    public Unit write(Short _v) {
        return value(ShortValue.encode(_v));
    }
    
    /**
     * Encodes the integer value.
     * @param _v integer value.
     * @return self.
     */
    public Unit write(Integer _v) {
        return value(IntegerValue.encode(_v));
    }
    
    /**
     * Encodes the long value.
     * @param _v long value.
     * @return self.
     */
    public Unit write(Long _v) {
        return value(LongValue.encode(_v));
    }
    
    /**
     * Encodes the float value.
     * @param _v float value.
     * @return self.
     */
    public Unit write(Float _v) {
        return value(FloatValue.encode(_v));
    }
    
    /**
     * Encodes the double value.
     * @param _v double value.
     * @return self.
     */
    public Unit write(Double _v) {
        return value(DoubleValue.encode(_v));
    }
    
    /**
     * Encodes the string value.
     * @param _v string value.
     * @return self.
     */
    public Unit write(String _v) {
        // The string encoder is given this unit and sets the value itself, returning the unit.
        return StringValue.encode(_v, this);
    }

    /**
     * Encodes the bytes value.
     * @param _v bytes value.
     * @return self.
     */
    public Unit write(Bytes _v) {
        return value(BytesValue.encode(_v));
    }

    /**
     * Encodes the byte array value.
     * @param _v byte array value.
     * @return self.
     */
    public Unit write(byte[] _v) {
        return value(BytesValue.encode(_v));
    }

    /**
     * Encodes the value by PML codec interface.
     * @param _val PML codec interface value.
     */
    public void write(PmlCodecInterface _val) {
        // A null codec leaves the unit unchanged. Otherwise the codec encodes into this unit
        // through a stream wrapped around it.
        if (_val != null) {
            PmlOutStream pos = new PmlOutStream(this);
            _val.encode(pos);
        }
    }
    
    /**
     * Encodes the collection value.
     * @param <T> element type.
     * @param _val collection value.
     */
    @SuppressWarnings("unchecked")
    public <T> void write(Collection<T> _val) {
        if (_val != null) {
            // Each element becomes an unnamed child, so elements can be reached only by position,
            // not through get(). A null element still adds an empty child.
            for (Object i: _val) {
                Unit child = new Unit();
                child.write((T)i);
                add(child);
            }
        }
    }

    /**
     * Encodes the map value.
     * @param <K> key type.
     * @param <V> value type.
     * @param _val map value.
     */
    public <K, V> void write(Map<K, V> _val) {
        // The type is set to "map" before the null check, so even a null map marks the unit as a
        // map. Non-string keys are stored as their toString form.
        type("map");
        if (_val != null) {
            for (Map.Entry<K, V> i: _val.entrySet())
                at(i.getKey().toString()).write(i.getValue());
        }
    }
    
    /**
     * Encodes the value of any type.
     * @param <T> value type.
     * @param _val value.
     */
    @SuppressWarnings("unchecked")
    public <T> void write(T _val) {
        // A null value writes nothing and leaves any existing value in place. Unknown types are
        // stored as their toString text and cannot be read back by type.
        if (_val != null) {
            T i = _val;
            if (i instanceof PmlCodecInterface)
                write((PmlCodecInterface)i);
            else if (i instanceof Boolean)
                write((Boolean)i);
            else if (i instanceof Character)
                write((Character)i);
            else if (i instanceof Byte)
                write((Byte)i);
            else if (i instanceof Short)
                write((Short)i);
            else if (i instanceof Integer)
                write((Integer)i);
            else if (i instanceof Long)
                write((Long)i);
            else if (i instanceof Float)
                write((Float)i);
            else if (i instanceof Double)
                write((Double)i);
            else if (i instanceof String)
                write((String)i);
            else if (i instanceof Bytes)
                write((Bytes)i);
            else if (i instanceof byte[])
                write((byte[])i);
            else 
                write(i.toString());
        }
    }
    
    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _type child unit type.
     * @param _value Boolean value.
     * @return self.
     */
    public Unit add(String _name, String _type, Boolean _value) {
        return add(new Unit(_name, _type, _value));
    }

    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _type child unit type.
     * @param _value Character value.
     * @return self.
     */
    public Unit add(String _name, String _type, Character _value) {
        return add(new Unit(_name, _type, _value));
    }
    
    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _type child unit type.
     * @param _value Byte value.
     * @return self.
     */
    public Unit add(String _name, String _type, Byte _value) {
        return add(new Unit(_name, _type, _value));
    }
    
    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _type child unit type.
     * @param _value Short value.
     * @return self.
     */
    public Unit add(String _name, String _type, Short _value) {
        return add(new Unit(_name, _type, _value));
    }
    
    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _type child unit type.
     * @param _value Integer value.
     * @return self.
     */
    public Unit add(String _name, String _type, Integer _value) {
        return add(new Unit(_name, _type, _value));
    }
    
    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _type child unit type.
     * @param _value Long value.
     * @return self.
     */
    public Unit add(String _name, String _type, Long _value) {
        return add(new Unit(_name, _type, _value));
    }
    
    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _type child unit type.
     * @param _value Float value.
     * @return self.
     */
    public Unit add(String _name, String _type, Float _value) {
        return add(new Unit(_name, _type, _value));
    }
    
    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _type child unit type.
     * @param _value Double value.
     * @return self.
     */
    public Unit add(String _name, String _type, Double _value) {
        return add(new Unit(_name, _type, _value));
    }
    
    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _type child unit type.
     * @param _value String value.
     * @return self.
     */
    public Unit add(String _name, String _type, String _value) {
        return add(new Unit(_name, _type, _value));
    }

    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _type child unit type.
     * @param _value Bytes value.
     * @return self.
     */
    public Unit add(String _name, String _type, Bytes _value) {
        return add(new Unit(_name, _type, _value));
    }

    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _type child unit type.
     * @param _value byte array value.
     * @return self.
     */
    public Unit add(String _name, String _type, byte[] _value) {
        return add(new Unit(_name, _type, _value));
    }

    /**
     * Add the child unit as the value-base object.
     * @param _name child unit name.
     * @param _type child unit type.
     * @param _value value base.
     * @return self.
     */
    public Unit add(String _name, String _type, ValueBase _value) {
        return add(new Unit(_name, _type, _value));
    }

    /**
     * Add the child unit as the object following with the PML codec interface.
     * @param _name child unit name.
     * @param _type child unit type.
     * @param _value PML codec interface value.
     * @return self.
     */
    public Unit add(String _name, String _type, PmlCodecInterface _value) {
        return add(new Unit(_name, _type, _value));
    }
    
    /**
     * Add the child unit as the collection object.
     * @param <T> element type.
     * @param _name child unit name.
     * @param _type child unit type.
     * @param _value collection value.
     * @return self.
     */
    public <T> Unit add(String _name, String _type, Collection<T> _value) {
        return add(new Unit(_name, _type, _value));
    }

    /**
     * Add the child unit as the map object.
     * @param <K> key type.
     * @param <V> value type.
     * @param _name child unit name.
     * @param _type child unit type.
     * @param _value map value.
     * @return self.
     */
    public <K, V> Unit add(String _name, String _type, Map<K, V> _value) {
        return add(new Unit(_name, _type, _value));
    }

    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _value Boolean value.
     * @return self.
     */
    public Unit add(String _name, Boolean _value) {
        return add(_name, null, _value);
    }

    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _value Character value.
     * @return self.
     */
    public Unit add(String _name, Character _value) {
        return add(_name, null, _value);
    }
    
    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _value Byte value.
     * @return self.
     */
    public Unit add(String _name, Byte _value) {
        return add(_name, null, _value);
    }
    
    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _value Short value.
     * @return self.
     */
    public Unit add(String _name, Short _value) {
        return add(_name, null, _value);
    }
    
    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _value Integer value.
     * @return self.
     */
    public Unit add(String _name, Integer _value) {
        return add(_name, null, _value);
    }

    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _value Long value.
     * @return self.
     */
    public Unit add(String _name, Long _value) {
        return add(_name, null, _value);
    }
    
    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _value Float value.
     * @return self.
     */
    public Unit add(String _name, Float _value) {
        return add(_name, null, _value);
    }
    
    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _value Double value.
     * @return self.
     */
    public Unit add(String _name, Double _value) {
        return add(_name, null, _value);
    }
    
    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _value String value.
     * @return self.
     */
    public Unit add(String _name, String _value) {
        return add(_name, null, _value);
    }
    
    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _value Bytes value.
     * @return self.
     */
    public Unit add(String _name, Bytes _value) {
        return add(_name, null, _value);
    }

    /**
     * Add the child unit.
     * @param _name child unit name.
     * @param _value byte array value.
     * @return self.
     */
    public Unit add(String _name, byte[] _value) {
        return add(_name, null, _value);
    }
    
    /**
     * Add the child unit as the value-base object.
     * @param _name child unit name.
     * @param _value value base.
     * @return self.
     */
    public Unit add(String _name, ValueBase _value) {
        return add(_name, null, _value);
    }

    /**
     * Add the child unit following with the PML codec interface.
     * @param _name child unit name.
     * @param _value PML codec interface value.
     * @return self.
     */
    public Unit add(String _name, PmlCodecInterface _value) {
        return add(_name, null, _value);
    }
    
    /**
     * Add the child unit as the collection object.
     * @param <T> element type.
     * @param _name child unit name.
     * @param _value collection value.
     * @return self.
     */
    public <T> Unit add(String _name, Collection<T> _value) {
        return add(_name, null, _value);
    }

    /**
     * Add the child unit as the map object.
     * @param <K> key type.
     * @param <V> value type.
     * @param _name child unit name.
     * @param _value map value.
     * @return self.
     */
    public <K, V> Unit add(String _name, Map<K, V> _value) {
        return add(_name, null, _value);
    }

    /**
     * Add the unit.
     * @param _u the unit instance.
     * @return self.
     */
    public Unit add(Unit _u) {
        // A null value becomes an empty list, which is then filled below; the simple-value branch
        // is skipped because a list is not simple.
        if (value_ == null)
            value_ = new ValueList();
        
        // Adding a child to a unit that holds a simple value turns it into a list. A non-empty old
        // value is kept as the first, unnamed child, and an empty one is discarded.
        if (value_.simple()) {
            ValueList lv = new ValueList();
            if (!valueIsEmpty())
                lv.add(new Unit(null, null, value_));
            value_ = lv;
        }
        
        ValueList lv = (ValueList)value_;
        lv.add(_u);
        
        return this;
    }

    /**
     * Assign the unit name.
     * @param _n unit name.
     * @return self.
     */
    public Unit name(String _n) {
        name_ = _n;
        return this;
    }

    /**
     * Assign the unit type.
     * @param _t unit type.
     * @return self.
     */
    public Unit type(String _t) {
        type_ = _t;
        return this;
    }
    
    /**
     * Assign the unit value.
     * @param _v unit value.
     * @return self.
     */
    public Unit value(ValueBase _v) {
        value_ = _v;
        return this;
    }

    /**
     * Assign the unit value as the string value.
     * @param _v unit value.
     * @return self.
     */
    public Unit value(String _v) {
        value_ = new ValueString(_v);
        return this;
    }

    /**
     * Locate the unit at the specified name.
     * @param _name specified child name.
     * @return child element.
     */
    public Unit at(String _name) {
        Unit u = get(_name);
        // at() is get-or-create. It never returns NULL and grows this unit by one named child when
        // the name is absent, unless this unit is NULL, which is never grown.
        if (u == null || u == NULL) {
            u = new Unit(_name);
            if (!is_null())
                add(u);
        }
        return u;
    }

    /**
     * Get the child unit at the specified unit name.
     * @param _name specified child unit name.
     * @return child unit or NULL if not exists.
     */
    public Unit get(String _name) {
        Unit child = null;
        
        // NULL is the shared sentinel for "not found", so this method never returns Java null. The
        // is_null test keeps the sentinel from being searched.
        if (!is_null() && value_ != null && !value_.simple()) { 
            ValueList lv = (ValueList)value_;
            // The lookup goes through the list's name map. Unnamed children cannot be found, and
            // with duplicate names the last child added wins.
            child = lv.get(_name);
            if (child == null)
                child = NULL;
        }
        else
            child = NULL;
        
        return child;
    }

// Get the unit attributes:
    
    /**
     * unit name.
     * @return unit name.
     */
    public String name() {
        return name_;
    }

    /**
     * unit type.
     * @return unit type.
     */
    public String type() {
        return type_;
    }

    /**
     * unit value.
     * @return unit value.
     */
    public ValueBase value() {
        return value_;
    }

    /**
     * @return true if unit name is NULL or empty.
     */
    public boolean nameIsEmpty() {
        return name_ == null || name_.length() == 0;
    }
    
    /**
     * @return true if unit type is not assigned.
     */
    public boolean typeIsEmpty() {
        return type_ == null || type_.length() == 0;
    }
    
    /**
     * test if value is null or empty.
     * @return true if the value is NULL or empty.
     */
    public boolean valueIsEmpty() {
        return value_ == null || value_.empty();
    }
    
    /**
     * @return true if the value is a simple-type.
     */
    public boolean valueIsSimple() {
        return value_ != null && value_.simple();
    }
    
    /**
     * @return true if value is a list collection.
     */
    public boolean valueIsList() {
        return value_ != null && !value_.simple();
    }
    
    /**
     * @return true if value is null.
     */
    public boolean valueIsNull() {
        return value_ == null;
    }
    
    /**
     * @return true if this unit is NULL.
     */
    public boolean is_null() {
        return this == NULL;
    }

// Retrieve value variables:

    /**
     * Retrieve the string value.
     * @return string value.
     */
    public String valueString() {
        // The instanceof check already rules out null, so a non-string value simply yields null.
        if (value() instanceof ValueString) {
            ValueString vs = (ValueString)value();
            if (vs != null)
                return vs.data();
        }
        return null;
    }

    /**
     * Retrieve the list of child element.
     * @return list of child element.
     */
    public List<Unit> children() {
        if (value() instanceof ValueList) {
            ValueList vl = (ValueList)value();
            // An empty list is reported as null, the same as a simple value, so callers cannot
            // tell "no children" from "not a list".
            if (vl != null && !vl.empty())
                return vl.data();
        }
        return null;
    }

    /**
     * Reads the boolean from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public boolean read(boolean _val) throws CodecException {
        boolean r = _val;
        // On the NULL sentinel, the given default is returned unchanged. This is how reading an
        // absent child, reached through get(), falls back without error.
        if (!is_null()) {
            Boolean data = read(Boolean.valueOf(_val));
            if (data == null)
                throw new CodecException("empty boolean value");
            r = data;
        }
        return r;
    }
    
    /**
     * Read the character from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public char read(char _val) throws CodecException {
        char r = _val;
        if (!is_null()) {
            Character data = read(Character.valueOf(_val));
            if (data == null)
                throw new CodecException("empty char value");
            r = data;
        }
        return r;
    }
    
    /**
     * Read the byte from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public byte read(byte _val) throws CodecException {
        byte r = _val;
        if (!is_null()) {
            Byte data = read(Byte.valueOf(_val));
            if (data == null)
                throw new CodecException("empty byte value");
            r = data;
        }
        return r;
    }
    
    /**
     * Read the short from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public short read(short _val) throws CodecException {
        short r = _val;
        if (!is_null()) {
            Short data = read(Short.valueOf(_val));
            if (data == null)
                throw new CodecException("empty short value");
            r = data;
        }
        return r;
    }
    
    /**
     * Read the integer from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public int read(int _val) throws CodecException {
        int r = _val;
        if (!is_null()) {
            Integer data = read(Integer.valueOf(_val));
            if (data == null)
                throw new CodecException("empty int value");
            r = data;
        }
        return r;
    }
    
    /**
     * Read the long from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public long read(long _val) throws CodecException {
        long r = _val;
        if (!is_null()) {
            Long data = read(Long.valueOf(_val));
            if (data == null)
                throw new CodecException("empty long value");
            r = data;
        }
        return r;
    }
    
    /**
     * Read the float from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public float read(float _val) throws CodecException {
        float r = _val;
        if (!is_null()) {
            Float data = read(Float.valueOf(_val));
            if (data == null)
                throw new CodecException("empty float value");
            r = data;
        }
        return r;
    }
    
    /**
     * Read the double from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public double read(double _val) throws CodecException {
        double r = _val;
        if (!is_null()) {
            Double data = read(Double.valueOf(_val));
            if (data == null)
                throw new CodecException("empty double value");
            r = data;
        }
        return r;
    }
    
    /**
     * Read the Boolean object from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public Boolean read(Boolean _val) throws CodecException {
        Boolean r = _val;
        if (!is_null()) {
            // A missing or list value yields null rather than the default. The primitive readers
            // turn that null into a CodecException.
            String s = valueString();
            r = (s == null) ? null: BooleanValue.decode(s);
        }
        return r;
    }
    
    /**
     * Read the Character object from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public Character read(Character _val) throws CodecException {
        Character r = _val;
        if (!is_null()) {
            String s = valueString();
            r = (s == null) ? null: CharacterValue.decode(s);
        }
        return r;
    }
    
    /**
     * Read the Byte object from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public Byte read(Byte _val) throws CodecException {
        Byte r = _val;
        if (!is_null()) {
            String s = valueString();
            r = (s == null) ? null: ByteValue.decode(s);
        }
        return r;
    }
    
    /**
     * Read the Short object from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public Short read(Short _val) throws CodecException {
        Short r = _val;
        if (!is_null()) {
            String s = valueString();
            r = (s == null) ? null: ShortValue.decode(s);
        }
        return r;
    }
    
    /**
     * Read the Integer object from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public Integer read(Integer _val) throws CodecException {
        Integer r = _val;
        if (!is_null()) {
            String s = valueString();
            r = (s == null) ? null: IntegerValue.decode(s);
        }
        return r;
    }
    
    /**
     * Read the Long object from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public Long read(Long _val) throws CodecException {
        Long r = _val;
        if (!is_null()) {
            String s = valueString();
            r = (s == null) ? null: LongValue.decode(s);
        }
        return r;
    }
    
    /**
     * Read the Float object from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public Float read(Float _val) throws CodecException {
        Float r = _val;
        if (!is_null()) {
            String s = valueString();
            r = (s == null) ? null: FloatValue.decode(s);
        }
        return r;
    }
    
    /**
     * Read the Double object from this unit.
     * @param _val value inputted.
     * @return decoded value.
     * @throws CodecException decoding failed.
     */
    public Double read(Double _val) throws CodecException {
        Double r = _val;
        if (!is_null()) {
            String s = valueString();
            r = (s == null) ? null: DoubleValue.decode(s);
        }
        return r;
    }
    
    /**
     * Read the String object from this unit.
     * @param _val the value inputted.
     * @return null or the decoded string.
     * @throws CodecException decoding failed.
     */
    public String read(String _val) throws CodecException {
        String r = _val;
        if (!is_null()) {
            String s = valueString();
            // Decoding reads from this unit, with the caller's value passed along. The
            // simple-value check only confirms that a string value is present.
            r = (s == null) ? null: StringValue.decode(this, r);
        }
        return r;
    }
    
    /**
     * Read the Bytes object from this unit.
     * @param _val the value inputted.
     * @return Bytes object or NULL.
     * @throws CodecException decoding failed.
     */
    public Bytes read(Bytes _val) throws CodecException {
        Bytes r = _val;
        if (!is_null()) {
            String s = valueString();
            r = (s == null) ? null: BytesValue.decode(s);
        }
        return r;
    }
    
    /**
     * Read the byte array from this unit.
     * @param _val the value inputted.
     * @return byte array.
     * @throws CodecException decoding failed.
     */
    public byte[] read(byte[] _val) throws CodecException {
        // Unlike the other readers, this one returns null rather than _val when this unit holds no
        // string or the bytes decode to null.
        byte[] r = null;
        if (is_null())
            r = _val;
        else {
            String s = valueString();
            if (s != null) {
                Bytes data = BytesValue.decode(s);
                if (data != null)
                    r = data.getBytes();
            }
        }
        return r;
    }
    
    /**
     * template function to read the PML object.
     * @param <T> codec type.
     * @param _val codec object to read.
     * @return PML object(_val).
     * @throws CodecException decoding failed.
     */
    public <T extends PmlCodecInterface> T read(T _val) throws CodecException {
        if (!is_null()) {
            // A codec object must be supplied because it is decoded in place. The same instance is
            // returned.
            if (_val == null)
                throw new CodecException("not allocated");
            PmlInStream pis = new PmlInStream(this);
            _val.decode(pis);
        }
        return _val;
    }

    /**
     * Reads the collection object.
     * @param <T> value type.
     * @param _val collection value.
     * @param _clsElement element class.
     * @return decoded object.
     * @throws CodecException decoding failed.
     */
    @SuppressWarnings("unchecked")
    public <T> Collection<T> read(Collection<T> _val, Class<? extends T> _clsElement) throws CodecException {
        if (!is_null()) {
            if (_val == null)
                _val = new ArrayList<T>();
            
            // The caller's collection is cleared before filling. This unit being NULL is the only
            // case in which its contents survive.
            _val.clear();
            
            ValueBase vbase = value();
            if (vbase == null || vbase.empty())
                return _val;
            
            if (vbase.simple())
                throw new CodecException("not collection value");
            
            ValueList lv = (ValueList)vbase;
            for (Unit unit: lv.data()) {
                // Each child is decoded with a new instance of _clsElement, and children that
                // decode to null are left out. The result can therefore be shorter than the child
                // list.
                T o = unit.read((T)null, _clsElement);
                if (o != null)
                    _val.add(o);
            }
        }
        return _val;
    }

    /**
     * Reads the Map value.
     * @param <K> key type.
     * @param <V> value type.
     * @param _val map value.
     * @param _clsKey key class.
     * @param _clsValue value class.
     * @return map value.
     * @throws CodecException decoding failed.
     */
    @SuppressWarnings({ "unchecked", "unused" })
    public <K, V> Map<K, V> read(Map<K, V> _val, Class<? extends K> _clsKey, Class<? extends V> _clsValue) throws CodecException {
        if (!is_null()) {
            if (_val == null)
                _val = new TreeMap<K, V>();
            
            // The caller's map is cleared before filling, so any entries it held are lost even
            // when this unit has no value.
            _val.clear();
            
            ValueBase vbase = value();
            if (vbase == null || vbase.empty())
                return _val;
            
            if (vbase.simple())
                throw new CodecException("not map value");
            
            ValueList lv = (ValueList)vbase;
            for (Unit u: lv.data()) {
                // A child without a name gives a null key for String keys and is skipped below.
                // For numeric key classes, parsing a null name throws instead.
                K k = readKey(null, u.name(), _clsKey);
                V v = u.read((V)null, _clsValue);
                // Entries whose key is null are dropped, while a null value is still stored. With
                // the default TreeMap, keys must be mutually comparable, and a repeated name keeps
                // the last child.
                if (k != null)
                    _val.put(k, v);
            }
        }
        return _val;
    }

    /**
     * Read any object.
     * @param <T> value type.
     * @param _val value to read.
     * @param _clsVar class of value to read.
     * @return decoded object or NULL.
     * @throws CodecException decoding failed.
     */
    @SuppressWarnings("unchecked")
    public <T> T read(T _val, Class<? extends T> _clsVar) throws CodecException {
        T r = _val;
        if (!is_null()) {
            // create returns _val itself when it is not null. The dispatch therefore follows the
            // runtime type of _val first, and only falls back to an instance of _clsVar.
            Object var = create(_val, _clsVar);
            if (var != null) {
                if (var instanceof PmlCodecInterface)
                    r = _clsVar.cast(read((PmlCodecInterface)var));
                else if (var instanceof Boolean)
                    r = _clsVar.cast(read((Boolean)var));
                else if (var instanceof Character)
                    r = _clsVar.cast(read((Character)var));
                else if (var instanceof Byte)
                    r = _clsVar.cast(read((Byte)var));
                else if (var instanceof Short)
                    r = _clsVar.cast(read((Short)var));
                else if (var instanceof Integer)
                    r = _clsVar.cast(read((Integer)var));
                else if (var instanceof Long)
                    r = _clsVar.cast(read((Long)var));
                else if (var instanceof Float)
                    r = _clsVar.cast(read((Float)var));
                else if (var instanceof Double)
                    r = _clsVar.cast(read((Double)var));
                else if (var instanceof String)
                    r = _clsVar.cast(read((String)var));
                else if (var instanceof Bytes)
                    r = _clsVar.cast(read((Bytes)var));
                else if (var instanceof byte[])
                    r = _clsVar.cast(read((byte[])var));
                else
                    throw new CodecException("decoding unsupported type = " + _clsVar.getName());
            }
        }
        return r;
    }

    /**
     * implement to read the unit name as the key.
     * @param <K> key class type.
     * @param _k key value to read.
     * @param _s unit name to parse.
     * @param _clsVar key class.
     * @return key object.
     * @throws CodecException Not supported type.
     */
    @SuppressWarnings("unchecked")
    public static <K> K readKey(K _k, String _s, Class<? extends K> _clsVar) throws CodecException {
        K r = _k;
        // The key type is found by creating a sample instance, so _k is used only as a template
        // and is replaced by the parsed name. A number that cannot be parsed throws
        // NumberFormatException, not CodecException.
        Object k = create(r, _clsVar);
        if (k instanceof String)
            r = _clsVar.cast(_s);
        else if (k instanceof Double)
            r = _clsVar.cast(Double.valueOf(_s));
        else if (k instanceof Float)
            r = _clsVar.cast(Float.valueOf(_s));
        else if (k instanceof Long)
            r = _clsVar.cast(Long.valueOf(_s));
        else if (k instanceof Integer)
            r = _clsVar.cast(Integer.valueOf(_s));
        else if (k instanceof Short)
            r = _clsVar.cast(Short.valueOf(_s));
        else if (k instanceof Byte)
            r = _clsVar.cast(Byte.valueOf(_s));
        else if (k instanceof Character)
            r = _clsVar.cast(Character.valueOf(_s.charAt(0)));
        else
            throw new CodecException("unsupported key type = " + _clsVar.getName());
        return r;
    }

    /**
     * implement to create object.
     * @param <T> object type.
     * @param _o object to create.
     * @param _cls object class.
     * @return new instance.
     * @throws CodecException invalid class type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(T _o, Class<? extends T> _cls) throws CodecException {
        T var = _o;
        // An existing object is returned as is. A null class with a null object yields null, and
        // read(T, Class) treats that as nothing to decode.
        if (var == null) {
            if (_cls == null)
                var = null;
            else {
                try {
                    var = _cls.newInstance();
                } catch (InstantiationException e) {
                    // Boxed primitives have no no-argument constructor, so newInstance fails on
                    // them. This fallback supplies a zero or false instance, which read(T, Class)
                    // uses only to choose the decode branch by its runtime type.
                    if (_cls.getName().equals("java.lang.Boolean"))
                        var = _cls.cast(Boolean.FALSE);
                    else if (_cls.getName().equals("java.lang.Character"))
                        var = _cls.cast(Character.valueOf('\0'));
                    else if (_cls.getName().equals("java.lang.Byte"))
                        var = _cls.cast(Byte.valueOf((byte)0));
                    else if (_cls.getName().equals("java.lang.Short"))
                        var = _cls.cast(Short.valueOf((short)0));
                    else if (_cls.getName().equals("java.lang.Integer"))
                        var = _cls.cast(Integer.valueOf(0));
                    else if (_cls.getName().equals("java.lang.Long"))
                        var = _cls.cast(Long.valueOf(0L));
                    else if (_cls.getName().equals("java.lang.Float"))
                        var = _cls.cast(Float.valueOf(0f));
                    else if (_cls.getName().equals("java.lang.Double"))
                        var = _cls.cast(Double.valueOf(0d));
                    else
                        throw new CodecException("creating unsupported type = " + _cls.getName());
                } catch (IllegalAccessException e) {
                    throw new CodecException(e.toString());
                }
            }
        }
        return var;
    }
    
    /**
     * Parse the Partial Markup Language string to retrieve the unit object.
     * @param _s input string.
     * @return unit object.
     * @throws CodecException invalid string format.
     */
    public static Unit fromPml(String _s) throws CodecException {
        return PmlParser.from(_s);
    }
    
    /**
     * Parse the list of unit.
     * @param _s input string.
     * @return list of unit.
     * @throws CodecException invalid string format.
     */
    public static Unit fromList(String _s) throws CodecException {
        return PmlParser.fromList(_s);
    }
    
    /**
     * Encode the unit.
     * @param _os output string stream.
     * @param _formatted formatted output flag.
     * @param _indent indent string.
     */
    public void encode(StringBuilder _os, boolean _formatted, String _indent) {
        // An empty name is omitted, and a type is written as ":type" after the name. An unnamed
        // typed unit therefore encodes as ":type(...)".
        if (!nameIsEmpty())
            _os.append(name_);
        if (!typeIsEmpty()) {
            _os.append(':');
            _os.append(type_);
        }
        // The brackets are always written, even with no name, type or value. An unnamed, untyped,
        // empty unit therefore encodes as "()".
        _os.append('(');
        if (value_ != null) {
            if (value_.simple()) {
                // A simple value is cast straight to ValueString, so any other simple ValueBase
                // subclass would fail here with ClassCastException.
                ValueString vstr = (ValueString)value_;
                if (!vstr.empty())
                    _os.append(PML.escape(vstr.data()));
            }
            else {
                // The children are indented one level deeper than this unit. In unformatted mode
                // the indent never grows, so it stays whatever the caller passed.
                String s = _indent;
                if (_formatted)
                    s += "    ";
                ValueList vlst = (ValueList)value_;
                for (Unit child: vlst.data()) {
                    _os.append(s);
                    child.encode(_os, _formatted, s);
                }
            }
            // The closing indent is written only after a non-empty list, so an empty list encodes
            // as name() with no padding inside the brackets.
            if (!value_.empty() && !value_.simple())
                _os.append(_indent);
        }
        _os.append(')');
    }

    /**
     * Encode the unit to the Partial Markup Language.
     * @return encoded string.
     */
    public String toPml() {
        StringBuilder s = new StringBuilder(64);
        // With no formatting and an empty indent, children follow one another directly. For
        // example, a unit "a" holding children "b" and "c" encodes as a(b(1)c(2)).
        encode(s, false, "");
        return s.toString();
    }

    /**
     * Encode the unit to the formatted Partial Markup Language.
     * @return encoded string.
     */
    public String toFormattedPml() {
        StringBuilder s = new StringBuilder(64);
        // The leading newline makes each child start on a new line. Each nesting level adds four
        // more spaces, so a first-level child is indented eight spaces.
        encode(s, true, "\n    ");
        return s.toString();
    }

    @Override
    public String toString() {
        return toFormattedPml();
    }
    
    /**
     * The value is either a ValueString (simple) or a ValueList (children), or null when nothing
     * has been assigned.
     */
    private String name_;
    private String type_;
    private ValueBase value_;
}
