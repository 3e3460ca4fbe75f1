/*
 * Decodes a tree of tagged values, parsed from bytes by Parser or handed in as a ValueBase, into
 * Java primitives, boxed numbers, strings, byte buffers, codec objects, collections and maps. Each
 * tagged read looks up the child node under that tag, wraps it in a temporary BinaryInStream and
 * runs a private untagged read on it. A missing node leaves value_ null, so the caller's passed-in
 * value comes back unchanged and acts as the default. Codec objects pull their own fields by
 * calling the tagged reads back on the stream given to decode, and collections and maps recurse
 * through one fresh stream per item.
 */
package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.base.istr;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Basic binary decoder.
 */
public class BinaryInStream implements Dumpable {

    /**
     * Wraps an already parsed node without copying it; a null node makes every read return its
     * default argument.
     */
    public BinaryInStream(ValueBase _value) {
        value_ = _value;
    }

    /**
     * Parses the whole buffer at once, so a malformed input fails here with CodecException rather
     * than on a later read.
     */
    public BinaryInStream(byte[] _in) throws CodecException {
        init(_in);
    }

    public BinaryInStream(istr _buf) throws CodecException {
        init(_buf);
    }

    public void init(byte[] _in) throws CodecException {
        istr buf = new istr(_in);
        init(buf);
    }

    public void init(istr _buf) throws CodecException {
        value_ = Parser.from(_buf);
    }

    /**
     * Returns null both when this stream holds no node and when the node has no child with the
     * given tag; callers treat both cases as an absent field.
     */
    private ValueBase get(int _tag) {
        return (value_ != null ? value_.get(_tag) : null);
    }

    /**
     * The tagged overloads all delegate the same way: an absent tag yields a stream over null, and
     * the untagged read then returns _val untouched, e.g. read(5, 7) returns 7 when tag 5 is
     * missing.
     */
    public boolean read(int _tag, boolean _val) {
        return (new BinaryInStream(get(_tag)).read(_val));
    }

    public char read(int _tag, char _val) {
        return (new BinaryInStream(get(_tag)).read(_val));
    }

    public byte read(int _tag, byte _val) {
        return (new BinaryInStream(get(_tag)).read(_val));
    }

    public short read(int _tag, short _val) {
        return (new BinaryInStream(get(_tag)).read(_val));
    }

    public int read(int _tag, int _val) {
        return (new BinaryInStream(get(_tag)).read(_val));
    }

    public long read(int _tag, long _val) {
        return (new BinaryInStream(get(_tag)).read(_val));
    }

    public Boolean read(int _tag, Boolean _val) {
        return (new BinaryInStream(get(_tag)).read(_val));
    }

    public Character read(int _tag, Character _val) {
        return (new BinaryInStream(get(_tag)).read(_val));
    }

    public Byte read(int _tag, Byte _val) {
        return (new BinaryInStream(get(_tag)).read(_val));
    }

    public Short read(int _tag, Short _val) {
        return (new BinaryInStream(get(_tag)).read(_val));
    }

    public Integer read(int _tag, Integer _val) {
        return (new BinaryInStream(get(_tag)).read(_val));
    }

    public Long read(int _tag, Long _val) {
        return (new BinaryInStream(get(_tag)).read(_val));
    }

    public String read(int _tag, String _val) throws CodecException {
        return (new BinaryInStream(get(_tag)).read(_val));
    }

    public Bytes read(int _tag, Bytes _val) {
        return (new BinaryInStream(get(_tag)).read(_val));
    }

    public byte[] read(int _tag, byte[] _val) {
        return (new BinaryInStream(get(_tag)).read(_val));
    }

    /**
     * Also used for collection elements and map keys and values, where _val is null so create
     * supplies a fresh instance of _clsVar to decode into.
     */
    public <T> T read(int _tag, T _val, Class<? extends T> _clsVar)
            throws CodecException {
        return (new BinaryInStream(get(_tag)).read(_val, _clsVar));
    }

    public <T> Collection<T> read(int _tag, Collection<T> _val
            , Class<? extends T> _clsElement) throws CodecException {
        return (new BinaryInStream(get(_tag)).read(_val, _clsElement));
    }

    /**
     * Each list item is decoded as an entry whose key sits under tag 1 and value under tag 2, the
     * layout BinaryOutStream writes for Map.Entry.
     */
    public <K, V> Map<K, V> read(int _tag, Map<K, V> _val
            , Class<? extends K> _clsKey, Class<? extends V> _clsValue)
            throws CodecException {
        return (new BinaryInStream(get(_tag)).read(_val, _clsKey, _clsValue));
    }

    private boolean is_null() {
        return value_ == null;
    }

    private istr value_string() {
        return is_null() ? null : value_.value_string();
    }

    private List<ValueItem> value_list() {
        return is_null() ? null : value_.value_list();
    }

    /**
     * Primitive reads assume a present node carries at least one byte; the assert only checks this
     * when assertions are enabled.
     */
    private boolean read(boolean _val) {
        if (!is_null()) {
            istr buf = value_string();
            assert (buf != null && !buf.empty());
            // Any nonzero first byte decodes as true; only 0 gives false.
            if (buf.get(0) != 0) {
                _val = true;
            } else {
                _val = false;
            }
        }
        return _val;
    }

    private char read(char _val) {
        if (!is_null()) {
            istr buf = value_string();
            assert (buf != null && !buf.empty());
            // readInt yields a long that is narrowed by the cast, keeping the low bits, so a
            // stored 65 becomes 'A' and a stored 300 read as a byte becomes 44.
            _val = (char) BinaryStream.readInt(buf);
        }
        return _val;
    }

    private byte read(byte _val) {
        if (!is_null()) {
            istr buf = value_string();
            assert (buf != null && !buf.empty());
            _val = (byte) BinaryStream.readInt(buf);
        }
        return _val;
    }

    private short read(short _val) {
        if (!is_null()) {
            istr buf = value_string();
            assert (buf != null && !buf.empty());
            _val = (short) BinaryStream.readInt(buf);
        }
        return _val;
    }

    private int read(int _val) {
        if (!is_null()) {
            istr buf = value_string();
            assert (buf != null && !buf.empty());
            _val = (int) BinaryStream.readInt(buf);
        }
        return _val;
    }

    private long read(long _val) {
        if (!is_null()) {
            istr buf = value_string();
            assert (buf != null && !buf.empty());
            _val = BinaryStream.readInt(buf);
        }
        return _val;
    }

    /**
     * Boxed reads differ from primitive ones: a present node with a null or empty buffer gives
     * null instead of the default, while an absent node still returns _val.
     */
    private Boolean read(Boolean _val) {
        if (!is_null()) {
            istr buf = value_string();
            if (buf != null && !buf.empty()) {
                if (buf.get(0) != 0) {
                    _val = true;
                } else {
                    _val = false;
                }
            } else {
                _val = null;
            }
        }
        return _val;
    }

    private Character read(Character _val) {
        if (!is_null()) {
            istr buf = value_string();
            if (buf != null && !buf.empty()) {
                _val = (char) BinaryStream.readInt(buf);
            } else {
                _val = null;
            }
        }
        return _val;
    }

    private Byte read(Byte _val) {
        if (!is_null()) {
            istr buf = value_string();
            if (buf != null && !buf.empty()) {
                _val = (byte) BinaryStream.readInt(buf);
            } else {
                _val = null;
            }
        }
        return _val;
    }

    private Short read(Short _val) {
        if (!is_null()) {
            istr buf = value_string();
            if (buf != null && !buf.empty()) {
                _val = (short) BinaryStream.readInt(buf);
            } else {
                _val = null;
            }
        }
        return _val;
    }

    private Integer read(Integer _val) {
        if (!is_null()) {
            istr buf = value_string();
            if (buf != null && !buf.empty()) {
                _val = (int) BinaryStream.readInt(buf);
            } else {
                _val = null;
            }
        }
        return _val;
    }

    private Long read(Long _val) {
        if (!is_null()) {
            istr buf = value_string();
            if (buf != null && !buf.empty()) {
                _val = BinaryStream.readInt(buf);
            } else {
                _val = null;
            }
        }
        return _val;
    }

    private String read(String _val) throws CodecException {
        if (!is_null()) {
            istr buf = value_string();
            if (buf != null && !buf.empty()) {
                try {
                    // Decodes exactly the len bytes starting at pos of the backing array with the
                    // shared default charset, so bytes outside that window are ignored.
                    _val = new String(buf.buf(), buf.pos(), buf.len()
                            , BinaryStream.DEFAULT_CHARSET);
                } catch (UnsupportedEncodingException e) {
                    Logger.beginError().p(e).end();
                    // The encoding error is logged and then rethrown as CodecException carrying
                    // its text.
                    throw new CodecException(e.toString());
                }
            } else {
                // A present but empty value decodes to the empty string rather than null.
                _val = new String();
            }
        }
        return _val;
    }

    /**
     * An existing Bytes object is refilled in place through assign, so callers holding it see the
     * new content; a new one is made only when _val is null.
     */
    private Bytes read(Bytes _val) {
        if (!is_null()) {
            istr buf = value_string();
            if (_val == null) {
                _val = new Bytes(buf);
            } else {
                _val.assign(buf);
            }
        }
        return _val;
    }

    private byte[] read(byte[] _val) {
        if (!is_null()) {
            istr buf = value_string();
            // A present node without a string buffer gives null; otherwise a byte array built from
            // the buffer is returned.
            if (buf == null) {
                _val = null;
            } else {
                _val = buf.getBytes();
            }
        }
        return _val;
    }

    @SuppressWarnings("unchecked")
    private <T> T read(T _val, Class<? extends T> _clsVar)
            throws CodecException {
        // create guarantees a non-null instance whenever a class is given, which lets the
        // instanceof chain below pick the decoder from the runtime type.
        _val = create(_val, _clsVar);
        if (_val != null) {
            // The codec interface is checked first, so an object that implements it decodes itself
            // even if it also matches a later branch.
            if (_val instanceof BinaryCodecInterface) {
                _val = _clsVar.cast(read((BinaryCodecInterface) _val));
            } else if (_val instanceof Bytes) {
                _val = _clsVar.cast(read((Bytes) _val));
            } else if (_val instanceof byte[]) {
                _val = _clsVar.cast(read((byte[]) _val));
            } else if (_val instanceof String) {
                _val = _clsVar.cast(read((String) _val));
            } else if (_val instanceof Long) {
                _val = _clsVar.cast(read((Long) _val));
            } else if (_val instanceof Integer) {
                _val = _clsVar.cast(read((Integer) _val));
            } else if (_val instanceof Short) {
                _val = _clsVar.cast(read((Short) _val));
            } else if (_val instanceof Byte) {
                _val = _clsVar.cast(read((Byte) _val));
            } else if (_val instanceof Character) {
                _val = _clsVar.cast(read((Character) _val));
            } else if (_val instanceof Boolean) {
                _val = _clsVar.cast(read((Boolean) _val));
            } else {
                // Reached for any type that create can build but that no branch handles.
                throw new CodecException("decoding unsupported type = "
                        + _clsVar.getName());
            }
        }
        return _val;
    }

    /**
     * To create a new object if _val is null.
     * <p>
     * @param _val a given value
     * @param _cls a given class
     * @param <T> given type of object to be created
     * @throws CodecException
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(T _val, Class<? extends T> _cls)
            throws CodecException {
        // An existing value is returned as is; only a null value with a non-null class triggers
        // construction.
        if (_val == null) {
            if (_cls == null) {
                _val = null;
            } else {
                try {
                    // Needs a public no-argument constructor; String gets one this way and decodes
                    // as an empty string when its node is empty.
                    _val = _cls.newInstance();
                } catch (InstantiationException e) {
                    // The boxed number, character and boolean classes have no no-argument
                    // constructor, so newInstance fails and each gets a zero or false placeholder
                    // that the generic read then overwrites.
                    if (_cls == Long.class) {
                        _val = (T) _cls.cast(new Long(0));
                    } else if (_cls == Integer.class) {
                        _val = (T) _cls.cast(new Integer(0));
                    } else if (_cls == Short.class) {
                        _val = (T) _cls.cast(new Short((short) 0));
                    } else if (_cls == Byte.class) {
                        _val = (T) _cls.cast(new Byte((byte) 0));
                    } else if (_cls == Character.class) {
                        _val = (T) _cls.cast(new Character((char) 0));
                    } else if (_cls == Boolean.class) {
                        _val = (T) _cls.cast(new Boolean(false));
                    } else {
                        // Any other class that cannot be instantiated this way is reported as
                        // unsupported.
                        throw new CodecException("creating unsupported type = "
                                + _cls.getName());
                    }
                } catch (IllegalAccessException e) {
                    throw new CodecException(e.toString());
                }
            }
        }
        return _val;
    }

    private <T> Collection<T> read(Collection<T> _val
            , Class<? extends T> _clsElement) throws CodecException {
        if (!is_null()) {
            List<ValueItem> lvi = value_list();
            // If the node holds no list, _val is returned as passed, possibly null.
            if (lvi != null) {
                if (_val == null) {
                    // Decoded items are appended; an existing collection is not cleared first.
                    _val = new ArrayList<T>();
                }
                for (ValueItem vi : lvi) {
                    BinaryInStream tmpBis = new BinaryInStream(vi.value());
                    // Each item gets its own stream so its tree is decoded independently of its
                    // siblings.
                    T o = tmpBis.read((T)null, _clsElement);
                    // Items that decode to null, such as an empty boxed value, are dropped, so the
                    // result can be shorter than the encoded list.
                    if (o != null) {
                        _val.add(o);
                    }
                }
            }
        }
        return _val;
    }

    private <K, V> Map<K, V> read(Map<K, V> _val
            , Class<? extends K> _clsKey, Class<? extends V> _clsValue)
            throws CodecException {
        if (!is_null()) {
            List<ValueItem> lvi = value_list();
            if (lvi != null) {
                if (_val == null) {
                    // A TreeMap orders entries by key, so keys need a natural ordering unless the
                    // caller passes its own map.
                    _val = new TreeMap<K, V>();
                }
                for (ValueItem vi : lvi) {
                    BinaryInStream tmpBis = new BinaryInStream(vi.value());
                    K k = tmpBis.read(1, (K)null, _clsKey);
                    V v = tmpBis.read(2, (V)null, _clsValue);
                    if (k != null) {
                        // Entries without a key are skipped; a missing value is stored as null,
                        // and a repeated key keeps the last value decoded.
                        _val.put(k, v);
                    }
                }
            }
        }
        return _val;
    }

    /**
     * Hands this stream to the object so it can read its own tagged fields from the current node.
     */
    public <T extends BinaryCodecInterface> T read(T _val)
            throws CodecException {
        if (_val == null) {
            // The target must be allocated beforehand, because this method has no class from which
            // to construct one.
            throw new CodecException("not allocated");
        } else {
            _val.decode(this);
        }
        return _val;
    }

    /**
     * Dump debug message into the output stream.
     * @param _os output stream to receive debug data.
     */
    @Override
    public void    dump(Dumper _os) {
        // Writes the class name and the held node, which may be null, as one nested section of the
        // dump.
        _os.enter(this.getClass().getName());
        _os.write("value", value_);
        _os.leave();
    }

    /**
     * The cord model of the data.
     */
    private ValueBase value_;
}
