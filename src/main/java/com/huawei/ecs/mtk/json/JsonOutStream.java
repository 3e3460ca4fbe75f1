/*
 * Builds a JsonValue tree from Java values so it can be encoded as JSON text. A tagged write turns
 * value_ into a JsonObject through object() and puts a member into it, while an untagged write
 * replaces value_ with one scalar. A nested codec object or collection is encoded into a fresh
 * JsonOutStream that gets the same format_ and level_, and the result is then attached to the
 * parent. Format bit 8 makes null tagged values write placeholder defaults, and bit 0x10 lets
 * protected strings and byte arrays be replaced with a size-based mask from Node.protectedString.
 */
package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.util.Base64;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.util.Util;
import com.huawei.ecs.mtk.xml.Node;

import java.util.Collection;

public class JsonOutStream implements Dumpable {
    /**
     * The root being built; it is null until the first write, and object() or array() replace it
     * when it holds another kind of value.
     */
    private JsonValue value_;
    private int format_;
    private int level_;

    public JsonOutStream() {
        this(null, 0, 0);
    }

    public JsonOutStream(int _format, int _level) {
        this(null, _format, _level);
    }

    public JsonOutStream(JsonValue _value) {
        this(_value, 0, 0);
    }

    public JsonOutStream(JsonValue _value, int _format, int _level) {
        value_ = _value;
        format_ = _format;
        level_ = _level;
    }

    public void value(JsonValue _value) {
        value_ = _value;
    }

    public JsonValue value() {
        return value_;
    }

    public int format() {
        return format_;
    }

    public int level() {
        return level_;
    }

    public boolean dumpingSample() {
        return (format_ & 8) != 0;
    }

    public boolean dumpingLog() {
        return (format_ & 0x10) != 0;
    }

    public JsonObject object() {
        // Any other content, such as a JsonArray or a scalar from an untagged write, is discarded
        // for an empty object. Mixing put and add on one stream therefore keeps only the kind used
        // last.
        if (!(value_ instanceof JsonObject)) {
            value_ = new JsonObject();
        }
        return (JsonObject) value_;
    }

    public JsonArray array() {
        if (!(value_ instanceof JsonArray)) {
            value_ = new JsonArray();
        }
        return (JsonArray) value_;
    }

    public void put(String _name, JsonValue _value) {
        object().put(_name, _value);
    }

    public void add(JsonValue _value) {
        array().add(_value);
    }

    /**
     * Names the object's class under JsonObject.CLASSKEY, so createObject can pick it when the
     * text is read back.
     */
    public void enter(Object obj) {
        // A null obj leaves value_ unchanged; otherwise value_ becomes an object carrying the
        // class key even before any field is written.
        if (obj != null) {
            object().setClassKey(Json.removePrefix(obj.getClass().getName()));
        }
    }

    public void leave() {

    }

    public void write(String _tag, Boolean _val) {
        // With bit 8 set, a null field still appears, here as false, so every field shows up;
        // without it, null fields are left out entirely.
        if (dumpingSample() && _val == null) {
            _val = false;
        }
        if (_val != null) {
            put(_tag, new JsonBoolean(_val));
        }
    }

    public void write(String _tag, Character _val) {
        if (_val == null && dumpingSample()) {
            _val = ' ';
        }
        if (_val != null) {
            put(_tag, new JsonString(_val));
        }
    }

    public void write(String _tag, Byte _val) {
        if (_val == null && dumpingSample()) {
            _val = 0;
        }
        if (_val != null) {
            put(_tag, new JsonNumber(_val));
        }
    }

    public void write(String _tag, Short _val) {
        if (dumpingSample() && _val == null) {
            _val = 0;
        }
        if (_val != null) {
            put(_tag, new JsonNumber(_val));
        }
    }

    public void write(String _tag, Integer _val) {
        if (dumpingSample() && _val == null) {
            _val = 0;
        }
        if (_val != null) {
            put(_tag, new JsonNumber(_val));
        }
    }

    public void write(String _tag, Long _val) {
        if (_val == null && dumpingSample()) {
            _val = 0L;
        }
        if (_val != null) {
            put(_tag, new JsonNumber(_val));
        }
    }

    public void write(String _tag, String _val) {
        if (_val == null && dumpingSample()) {
            _val = "";
        }
        if (_val != null) {
            put(_tag, new JsonString(_val));
        }
    }

    public void write(String _tag, String _val, boolean _protectedValue) {
        // Masking needs all three conditions; a null protected value falls through to write(tag,
        // val), so with bit 8 it can still become "".
        if (_protectedValue && dumpingLog() && _val != null) {
            put(_tag, new JsonString(Node.protectedString(Util.size(_val))));
        } else {
            write(_tag, _val);
        }
    }

    public void write(String _tag, byte[] _val) {
        if (_val == null && dumpingSample()) {
            _val = new byte[0];
        }
        if (_val != null) {
            // Bytes are stored as Base64 text; under bit 8 a null array is encoded as zero bytes.
            put(_tag, new JsonString(Base64.encode(_val)));
        }
    }

    public void write(String _tag, byte[] _val, boolean _protectedValue) {
        if (_protectedValue && dumpingLog() && _val != null) {
            put(_tag, new JsonString(Node.protectedString(Util.size(_val))));
        } else {
            write(_tag, _val);
        }
    }

    public <T extends JsonCodecInterface> void write(String _tag, T _val, Class<? extends T> _cls) {
        if (_val == null && dumpingSample()) {
            // create returns null when JsonInStream.create fails, and then no member is written.
            _val = create(_val, _cls);
        }
        if (_val != null) {
            // The child stream has the parent's flags, so nested fields follow the same sample and
            // log rules; the codec fills it, and its value, usually an object, becomes the member.
            JsonOutStream pos = new JsonOutStream(format_, level_);
            pos.write(_val);
            put(_tag, pos.value());
        }
    }

    public <T> void write(String _tag, Collection<T> _val, Class<? extends T> _clsElement) {
        if (_val != null) {
            // Seeding the child with a JsonArray makes an empty collection produce [] instead of
            // leaving the member's value null.
            JsonOutStream pos = new JsonOutStream(new JsonArray(), format_, level_);
            pos.write(_val);
            put(_tag, pos.value());
        } else if (dumpingSample()) {
            // Under bit 8 a null collection becomes a one-element array holding a default element.
            // If create fails, tmp.write(null) does nothing, so the array holds a single null.
            JsonOutStream tmp = new JsonOutStream(format_, level_);
            tmp.write(create((T)null, _clsElement));
            JsonOutStream pos = new JsonOutStream(new JsonArray(), format_, level_);
            pos.add(tmp.value());
            put(_tag, pos.value());
        }
    }

    /**
     * Untagged writes replace value_ outright, whatever kind it held before.
     */
    public void write(Boolean _val) {
        value(new JsonBoolean(_val));
    }

    public void write(Character _val) {
        value(new JsonString(_val));
    }

    public void write(Byte _val) {
        value(new JsonNumber(_val));
    }

    public void write(Short _val) {
        value(new JsonNumber(_val));
    }

    public void write(Integer _val) {
        value(new JsonNumber(_val));
    }

    public void write(Long _val) {
        value(new JsonNumber(_val));
    }

    public void write(String _val) {
        value(new JsonString(_val));
    }

    public void write(byte[] _val) {
        value(new JsonString(Base64.encode(_val)));
    }

    public void write(JsonCodecInterface _val) {
        // The codec writes its own fields into this stream, usually through the tagged writes; a
        // null codec leaves value_ unchanged.
        if (_val != null) {
            _val.encode(this);
        }
    }

    public <T> void write(Collection<T> _val) {
        if (_val != null) {
            for (T i: _val) {
                // Each element is encoded in its own stream so that the runtime dispatch of
                // write(T) cannot overwrite this stream's array. A null element adds a null entry.
                JsonOutStream pos = new JsonOutStream(format_, level_);
                pos.write(i);
                add(pos.value());
            }
        }
    }

    /**
     * Dispatches on the runtime type, checking JsonCodecInterface first; any other type, such as a
     * Double or a nested Collection, throws a RuntimeException. A null value writes nothing.
     */
    public <T> void write(T _val) {
        if (_val != null) {
            T i = _val;
            if (i instanceof JsonCodecInterface) {
                write((JsonCodecInterface)i);
            } else if (i instanceof byte[]) {
                write((byte[])i);
            } else if (i instanceof String) {
                write((String)i);
            } else if (i instanceof Long) {
                write((Long)i);
            } else if (i instanceof Integer) {
                write((Integer)i);
            } else if (i instanceof Short) {
                write((Short)i);
            } else if (i instanceof Byte) {
                write((Byte)i);
            } else if (i instanceof Character) {
                write((Character)i);
            } else if (i instanceof Boolean) {
                write((Boolean)i);
            } else {
                throw new RuntimeException("encoding unsupported type = " + i.getClass().getName());
            }
        }
    }

    /**
     * Wraps JsonInStream.create and swallows JsonCodecException, so callers get null on failure
     * instead of an exception.
     */
    public static <T> T create(T _o, Class<? extends T> _cls) {
        T o = null;
        try {
            o = JsonInStream.create(_o, _cls);
        } catch (JsonCodecException _e) {}
        return o;
    }

    public String encode(int format, int deep) {
        // These encoders require value_ to be set; if nothing was written, value() is null.
        return value().encode(format, deep);
    }

    public String toFormmated() {
        return value().toFormatted();
    }

    public String toFormmatedSample() {
        return value().toFormattedSample();
    }

    public String toString() {
        return value().toString();
    }

    @Override
    public void dump(Dumper _os) {
        _os.enter(getClass().getName());
        _os.write("value_", value_);
        _os.leave();
    }
}
