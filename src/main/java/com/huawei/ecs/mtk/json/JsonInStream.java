package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Base64;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This class processes the input stream for JSON codec.
 *
 */
public class JsonInStream implements Dumpable {

    /** The JSON data. */
    private JsonValue value_;

    //=========================================================================
    //= constructor.
    //=========================================================================

    /**
     * This constructor.
     *
     * @param _value
     */
    public
    JsonInStream(JsonValue _value) {
        value_ = _value;
    }

    /**
     * This constructor parses the input json text.
     *
     * @param _in - the input json text.
     *
     * @throws JsonCodecException - throw exception if the parsing failed.
     */
    public
    JsonInStream(String _in) throws JsonCodecException {
        // Parse errors come out as JsonCodecException; parse() below turns them into a logged
        // null.
        this.value_ = JsonParser.from(_in);
    }

    //=========================================================================
    //= instance methods
    //=========================================================================

    /**
     * This method creates a class instance.
     *
     * @return the instance.
     */
    public Object
    createObject() {
        Object o = null;
        if (value_ != null) {
            if (value_ instanceof JsonObject) {
                // Only the class named by the __class__ key is created; its fields are not filled
                // in.
                o = object().createObject();

            } else if (value_ instanceof JsonArray) {
                JsonArray arr = array();
                if (arr.size() > 0) {
                    // For an array only the first element is used, and it must be a JsonObject or
                    // a ClassCastException is thrown.
                    JsonObject obj = (JsonObject) arr.at(0);
                    o = obj.createObject();
                }
            }
        }
        return o;
    }

    /**
     * This method parses the Json data.
     *
     * @param _json
     *
     * @return The input stream.
     */
    public static JsonInStream
    parse(String _json) {

        try {
            return new JsonInStream(_json);

        } catch (Exception e) {
            // The whole input text is written to the error log.
            Logger.beginError().p(e).p("json = ").p(_json).end();
            return null;
        }
    }

    /**
     * This method gets the value.
     *
     * @return the value.
     */
    public JsonValue
    value() {
        return value_;
    }

    /**
     * This method gets the value as JsonObject.
     * @return
     */
    public JsonObject
    object() {
        return (value_ instanceof JsonObject) ? (JsonObject) value_ : null;
    }

    /**
     * This method gets the value as JsonArray
     *
     * @return
     */
    public JsonArray
    array() {
        return (value_ instanceof JsonArray) ? (JsonArray) value_ : null;
    }

    /**
     * This method gets the value by name.
     *
     * @param _tag - the name.
     *
     * @return the element.
     */
    public JsonValue
    get(String _tag) {
        JsonObject obj = object();
        return (obj == null) ? null : obj.get(_tag);
    }

    /**
     * Both are deliberate no-ops that keep the call shape the codec classes use while decoding.
     */
    public void
    enter(Object obj) {
    }

    public void
    leave() {
    }

    //=========================================================================
    //= named member decoding
    //=========================================================================

    /**
     * This method decodes the member.
     */
    public Boolean
    read(String _tag, Boolean _val) throws JsonCodecException {
        // The named reads wrap the member in a child stream; a missing member or a non-object
        // parent gives a null value, so the caller's _val comes back unchanged.
        return new JsonInStream(get(_tag)).read(_val);
    }


    /**
     * This method decodes the member.
     */
    public Character
    read(String _tag, Character _val) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val);
    }


    /**
     * This method decodes the member.
     */
    public Byte
    read(String _tag, Byte _val) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val);
    }


    /**
     * This method decodes the member.
     */
    public Short
    read(String _tag, Short _val) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val);
    }


    /**
     * This method decodes the member.
     */
    public Integer
    read(String _tag, Integer _val) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val);
    }


    /**
     * This method decodes the member.
     */
    public Long
    read(String _tag, Long _val) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val);
    }


    /**
     * This method decodes the member.
     */
    public String
    read(String _tag, String _val) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val);
    }


    /**
     * This method decodes the member.
     */
    public byte[]
    read(String _tag, byte[] _val) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val);
    }

    /**
     * This method decodes a JsonCodec member.
     *
     * Here uses the ref parameter avoid compile error when object is null.
     *
     * @param _tag     the class tag/name.
     * @param _val     a reference or null to return the Json object.
     * @param _clsVar  the class of the Json object.
     *
     * @return the parsed object.
     * @throws JsonCodecException
     */
    public <T> T
    read(String _tag, T _val, Class<? extends T> _clsVar) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val, _clsVar);
    }

    /**
     * This method decodes a collection member.
     *
     * Here uses the ref parameter avoid compile error when object is null.
     *
     * @param _tag         the class tag/name.
     * @param _val         a reference or null to return the Json object.
     * @param _clsElement  the class of each element.
     *
     * @return the parsed object.
     * @throws JsonCodecException
     */
    public <T> Collection<T>
    read(String _tag, Collection<T> _val, Class<? extends T> _clsElement) throws JsonCodecException {
        return new JsonInStream(get(_tag)).read(_val, _clsElement);
    }

    //=========================================================================
    //= content decoding
    //=========================================================================

    /**
     * This method checks whether current object is null.
     *
     * @return whether current object is null.
     */
    public boolean
    is_null() {
        return value() == null;
    }

    /**
     * This method decodes a boolean.
     *
     * @param _val the return value.
     *
     * @return the boolean value.
     * @throws JsonCodecException - throw exception if not boolean object.
     */
    public Boolean
    read(Boolean _val) throws JsonCodecException {
        // A null value keeps the value the caller passed in, which serves as the default for
        // missing members.
        if (!is_null()) {
            if (!(value() instanceof JsonBoolean)) {
                throw new JsonCodecException("not boolean value");
            }
            JsonBoolean val = (JsonBoolean) value();
            _val = val.getValue();
        }
        return _val;
    }

    /**
     * This method decodes a char.
     *
     * @param _val the return value.
     *
     * @return the char value.
     * @throws JsonCodecException - throw exception if not string object.
     */
    public Character
    read(Character _val) throws JsonCodecException {
        if (!is_null()) {
            if (!(value() instanceof JsonString)) {
                throw new JsonCodecException("not char value");
            }
            JsonString val = (JsonString) value();
            String data = val.getValue();
            // An empty string decodes to null, not to the caller's default.
            if (data.length() < 1) {
                _val = null;

            } else {
                _val = data.charAt(0);
            }
        }
        return _val;
    }

    /**
     * This method decodes a byte.
     *
     * @param _val the return value.
     *
     * @return the byte value.
     * @throws JsonCodecException - throw exception if not number object.
     */
    public Byte
    read(Byte _val) throws JsonCodecException {
        if (!is_null()) {
            if (!(value() instanceof JsonNumber)) {
                throw new JsonCodecException("not byte value");
            }
            JsonNumber val = (JsonNumber) value();
            String data = val.getValue();
            if (data == null) {
                _val = null;

            } else {
                // valueOf throws NumberFormatException, not JsonCodecException, when the text is
                // not a whole number in range, e.g. "300" for a byte.
                _val = Byte.valueOf(data);
            }
        }
        return _val;
    }

    /**
     * This method decodes a short.
     *
     * @param _val the return value.
     *
     * @return the short value.
     * @throws JsonCodecException - throw exception if not number object.
     */
    public Short
    read(Short _val) throws JsonCodecException {
        if (!is_null()) {
            if (!(value() instanceof JsonNumber)) {
                throw new JsonCodecException("not short value");
            }
            JsonNumber val = (JsonNumber) value();
            String data = val.getValue();
            if (data == null) {
                _val = null;

            } else {
                _val = Short.valueOf(data);
            }
        }
        return _val;
    }

    /**
     * This method decodes an integer.
     *
     * @param _val the return value.
     *
     * @return the int value.
     * @throws JsonCodecException - throw exception if not number object.
     */
    public Integer
    read(Integer _val) throws JsonCodecException {
        if (!is_null()) {
            if (!(value() instanceof JsonNumber)) {
                throw new JsonCodecException("not int value");
            }
            JsonNumber val = (JsonNumber) value();
            String data = val.getValue();
            if (data == null) {
                _val = null;

            } else {
                _val = Integer.valueOf(data);
            }
        }
        return _val;
    }

    /**
     * This method decodes a long number.
     *
     * @param _val the return value.
     *
     * @return the long value.
     * @throws JsonCodecException - throw exception if not number object.
     */
    public Long
    read(Long _val) throws JsonCodecException {
        if (!is_null()) {
            if (!(value() instanceof JsonNumber)) {
                throw new JsonCodecException("not long value");
            }
            JsonNumber val = (JsonNumber) value();
            String data = val.getValue();
            if (data == null) {
                _val = null;

            } else {
                _val = Long.valueOf(data);
            }
        }
        return _val;
    }

    /**
     * This method decodes a string.
     *
     * @param _val the return value.
     *
     * @return the string value.
     * @throws JsonCodecException - throw exception if not string object.
     */
    public String
    read(String _val) throws JsonCodecException {
        if (!is_null()) {
            if (!(value() instanceof JsonString)) {
                throw new JsonCodecException("not string value");
            }
            JsonString val = (JsonString) value();
            _val = val.getValue();
        }
        return _val;
    }

    /**
     * This method decodes a byte array.
     *
     * @param _val the return value.
     *
     * @return the byte array.
     * @throws JsonCodecException - throw exception if not string object.
     */
    public byte[]
    read(byte[] _val) throws JsonCodecException {
        if (!is_null()) {
            if (!(value() instanceof JsonString)) {
                throw new JsonCodecException("not bytes value");
            }
            JsonString val = (JsonString) value();
            String data = val.getValue();
            if (data == null) {
                _val = null;

            } else {
                // Byte arrays are carried as Base64 text inside a JSON string.
                _val = Base64.decode(data);
            }
        }
        return _val;
    }

    /**
     * This method decodes an object.
     *
     * Here uses the ref parameter avoid compile error when object is null.
     *
     * @param <T>
     *
     * @param _o       the object or null.
     * @param _clsVar  the class reference.
     *
     * @return the parsed object.
     * @throws JsonCodecException
     */
    public <T> T
    read(T _o, Class<? extends T> _clsVar) throws JsonCodecException {
        if (is_null()) {
            return _o;
        }
        // When _o is null an instance of _clsVar is made first, since the dispatch below uses its
        // runtime type.
        _o = create(_o, _clsVar);
        if (_o != null) {
            if (_o instanceof JsonCodecInterface) {
                JsonCodecInterface cvir = (JsonCodecInterface) _o;
                // Codec objects decode themselves into the instance through decode(this).
                return _clsVar.cast(read(cvir));

            } else if (_o instanceof byte[]) {
                return _clsVar.cast(read((byte[]) _o));

            } else if (_o instanceof String) {
                return _clsVar.cast(read((String) _o));

            } else if (_o instanceof Long) {
                return _clsVar.cast(read((Long) _o));

            } else if (_o instanceof Integer) {
                return _clsVar.cast(read((Integer) _o));

            } else if (_o instanceof Short) {
                return _clsVar.cast(read((Short) _o));

            } else if (_o instanceof Byte) {
                return _clsVar.cast(read((Byte) _o));

            } else if (_o instanceof Character) {
                return _clsVar.cast(read((Character) _o));

            } else if (_o instanceof Boolean) {
                return _clsVar.cast(read((Boolean) _o));

            } else {
                // Any other non-null type is rejected, even when a value is present.
                throw new JsonCodecException("decoding unsupported type = " + _clsVar.getName());
            }
        }
        return _o;
    }

    /**
     * This method decodes a collection of the members.
     *
     * Here uses the ref parameter avoid compile error when object is null.
     *
     * @param _val
     * @param _clsElement   the class used to decode each element.
     *
     * @return a collection of elements which could be decoded.
     * @throws JsonCodecException
     */
    public <T> Collection<T>
    read(Collection<T> _val, Class<? extends T> _clsElement) throws JsonCodecException {
        if (is_null()) {
            return _val;
        }
        if (_val == null) {
            _val = new ArrayList<T>();

        } else {
            // A collection that is passed in gets cleared, so its old contents are lost even when
            // decoding fails later.
            _val.clear();
        }
        JsonArray lv = array();
        if (lv == null) {
            throw new JsonCodecException("not array value");
        }
        for (JsonValue u : lv.getElements()) {
            // Each element is decoded into a new instance of _clsElement; elements that decode to
            // null, such as JSON nulls, are skipped, so the result may be shorter than the array.
            T o  = new JsonInStream(u).read((T) null, _clsElement);
            if (o != null) {
                _val.add(o);
            }
        }
        return _val;
    }

    /**
     * This method decodes a member object.
     *
     * @param _val - the codec object.
     *
     * @return the codec object.
     * @throws JsonCodecException - throw exception if the parsing failed.
     */
    public <T extends JsonCodecInterface> T
    read(T _val) throws JsonCodecException {
        if (_val == null) {
            // A null codec object cannot pick the type to decode into, so it is reported as an
            // error instead of being created here.
            throw new JsonCodecException("not allocated");
        }
        _val.decode(this);
        return _val;
    }

    /**
     * This method creates an instance of the class if the object is null.
     *
     * @param <T>
     *
     * @param _o
     * @param _cls
     *
     * @return
     */
    public static <T> T
    create(T _o, Class<? extends T> _cls) throws JsonCodecException {
        if (_o == null) {
            if (_cls == null) {
                _o = null;

            } else {
                try {
                    // This needs a public no-argument constructor; the boxed number types have
                    // none, so they land in the InstantiationException fallback below.
                    _o = _cls.newInstance();

                } catch (InstantiationException e) {
                    if (_cls == Long.class) {
                        // Wrapper types get a zero placeholder only to pick the read overload; the
                        // decoded value then takes its place.
                        _o = _cls.cast(new Long(0));

                    } else if (_cls == Integer.class) {
                        _o = _cls.cast(new Integer(0));

                    } else if (_cls == Short.class) {
                        _o = _cls.cast(new Short((short) 0));

                    } else if (_cls == Byte.class) {
                        _o = _cls.cast(new Byte((byte) 0));

                    } else if (_cls == Character.class) {
                        _o = _cls.cast(new Character('\0'));

                    } else if (_cls == Boolean.class) {
                        _o = _cls.cast(new Boolean(false));
                    } else {
                        throw new JsonCodecException("creating unsupported type = " + _cls.getName());
                    }
                } catch (IllegalAccessException e) {
                    throw new JsonCodecException(e.toString());
                }
            }
        }
        return _o;
    }

    // =====================================================================
    //= @Override class methods
    // =====================================================================

    /**
     * This method gets the string representation.
     *
     * @return the string.
     */
    @Override
    public String
    toString() {
        // This throws a NullPointerException when the stream holds no value.
        return value().toFormatted();
    }

    //=========================================================================
    //= Dumpable
    //=========================================================================

    @Override
    public void
    dump(Dumper _os) {
        _os.enter(getClass().getName());
        _os.write("value_", value_);
        _os.leave();
    }
}
