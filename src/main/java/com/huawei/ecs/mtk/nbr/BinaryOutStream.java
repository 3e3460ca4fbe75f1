package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.base.istr;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

import java.util.Collection;
import java.util.Map;

/**
 * Binary encoder.
 */
public class BinaryOutStream implements Dumpable {

    /**
     * get byte array data.
     * @return copy of buffer inside this class.
     */
    public byte[]  getBytes() {
        // Returns a copy, so later writes to this stream do not change the returned array.
        return str().getBytes();
    }

    /**
     * get stream data.
     * @return internal buffer of this class.
     */
    public istr  str() {
        // The returned buffer is shared, so it changes when this stream is written to or reset.
        return bs_.str();
    }

    /**
     * reset stream.
     */
    public void    reset() {
        bs_.reset();
    }

    /**
     * write a raw value to this stream, without type detection.
     * @param _tag
     */
    private void    writeRaw(int _tag) {
        bs_.writeRaw(_tag);
    }

    /**
     * write raw data to this stream, without type detection.
     * @param _buf is the given data buffer
     */
    private void    writeRaw(byte[] _buf) {
        bs_.writeRaw(_buf);
    }

    /**
     * begin nested data.
     */
    private void    nestBegin() {
        writeRaw(BinaryStream.NEST_BEGIN);
    }

    /**
     * end nested data.
     */
    private void    nestEnd() {
        writeRaw(BinaryStream.NEST_END);
    }

    /**
     * write a bool value to this stream.
     * @param _tag
     * @param _val
     */
    public void    write(int _tag, boolean _val) { writeRaw(_tag); write(_val); }

    /**
     * write a character to this stream.
     * @param _tag
     * @param _val
     */
    public void    write(int _tag, char _val) { writeRaw(_tag); write(_val); }

    /**
     * write a byte value to internal this stream.
     * @param _tag
     * @param _val
     */
    public void    write(int _tag, byte _val) { writeRaw(_tag); write(_val); }

    /**
     * write a short value to this stream.
     * @param _tag
     * @param _val
     */
    public void    write(int _tag, short _val) { writeRaw(_tag); write(_val); }

    /**
     * write a int value to this stream.
     * @param _tag
     * @param _val
     */
    public void    write(int _tag, int _val) { writeRaw(_tag); write(_val); }

    /**
     * write a long value to this stream.
     * @param _tag
     * @param _val
     */
    public void    write(int _tag, long _val) { writeRaw(_tag); write(_val); }

    /**
     * encode Boolean into binary form and write into output buffer.
     * @param _tag
     * @param _val
     */
    public void    write(int _tag, Boolean _val) {
        // A null boxed value writes neither tag nor payload, so the reader sees the field as
        // absent and keeps its default.
        if (_val != null) { writeRaw(_tag); write(_val); }
    }

    /**
     * encode Character into binary form and write into output buffer.
     * @param _tag
     * @param _val
     */
    public void    write(int _tag, Character _val) {
        if (_val != null) { writeRaw(_tag); write(_val); }
    }

    /**
     * encode Byte into binary form and write into the output buffer.
     * @param _tag
     * @param _val
     */
    public void    write(int _tag, Byte _val) {
        if (_val != null) { writeRaw(_tag); write(_val); }
    }

    /**
     * encode Short into binary form and write into output buffer.
     * @param _tag
     * @param _val
     */
    public void    write(int _tag, Short _val) {
        if (_val != null) { writeRaw(_tag); write(_val); }
    }

    /**
     * encode Integer into binary form and write into output buffer.
     * @param _tag
     * @param _val
     */
    public void    write(int _tag, Integer _val) {
        if (_val != null) { writeRaw(_tag); write(_val); }
    }

    /**
     * encode Long into binary form and write into output buffer.
     * @param _tag
     * @param _val
     */
    public void    write(int _tag, Long _val) {
        if (_val != null) { writeRaw(_tag); write(_val); }
    }

    /**
     * encode String into binary form and write into output buffer.
     * @param _tag
     * @param _val
     */
    public void    write(int _tag, String _val) {
        if (_val != null) { writeRaw(_tag); write(_val); }
    }

    /**
     * encode Bytes into binary form and write into output buffer.
     * @param _tag
     * @param _val
     */
    public void    write(int _tag, Bytes _val) {
        if (_val != null) { writeRaw(_tag); write(_val); }
    }

    /**
     * write binary data into output buffer.
     * @param _tag
     * @param _s
     */
    public void    write(int _tag, istr _s) {
        if (_s != null) { writeRaw(_tag); write(_s); }
    }

    /**
     * write raw binary data to this stream, without length detection.
     * @param _buf
     */
    public void    write(int _tag, byte[] _buf) {
        // Raw arrays are written with no length prefix, unlike the String and Bytes writes.
        if (_buf != null) { writeRaw(_tag); write(_buf); }
    }

    /**
     * write binary data into output buffer with given length.
     * @param _tag
     * @param _buf
     * @param _len maximum length to be written
     */
    public void    write(int _tag, byte[] _buf, int _len) {
        if (_buf != null) { writeRaw(_tag); write(_buf, _len); }
    }

    /**
     * write binary data into this stream.
     * @param _buf
     * @param _pos
     * @param _len
     */
    public void    write(int _tag, byte[] _buf, int _pos, int _len) {
        if (_buf != null) { writeRaw(_tag); write(_buf, _pos, _len); }
    }

    /**
     * encode BinaryCodecInterface into binary form and write into output buffer.
     * @param _tag
     * @param _val
     */
    public void    write(int _tag, BinaryCodecInterface _val) {
        if (_val != null) { writeRaw(_tag); write(_val); }
    }

    /**
     * encode Collection into binary form and write into internal this stream.
     * @param _tag
     * @param _val
     */
    public <T> void    write(int _tag, Collection<T> _val) {
        if (_val != null) { writeRaw(_tag); write(_val); }
    }

    /**
     * encode Map into binary form and write into the output buffer.
     * @param _tag
     * @param _val
     */
    public <K, V> void    write(int _tag, Map<K, V> _val) {
        if (_val != null) { writeRaw(_tag); write(_val); }
    }

    /**
     * encode a Map.Entry into binary form and write into this stream.
     * @param _tag
     * @param _val
     */
    private <K, V> void    write(int _tag, Map.Entry<K, V> _val) {
        // Writes the tag before the entry, which write(Map.Entry) then wraps in NEST_BEGIN and
        // NEST_END.
        if (_val != null) { writeRaw(_tag); write(_val); }
    }

    /**
     * encode any supported type into binary form.
     * @param _tag
     * @param _val
     */
    private <T> void    write(int _tag, T _val) {
        // Generic elements pass through the runtime type dispatch in write(T), so unsupported
        // element types throw at encode time.
        if (_val != null) { writeRaw(_tag); write(_val); }
    }

    private void    write(boolean _val) { bs_.write(_val); }
    private void    write(char _val) { bs_.write(_val); }
    private void    write(byte _val) { bs_.write(_val); }
    private void    write(short _val) { bs_.write(_val); }
    private void    write(int _val) { bs_.write(_val); }
    private void    write(long _val) { bs_.write(_val); }
    private void    write(Boolean _val) { bs_.write(_val); }
    private void    write(Character _val) { bs_.write(_val); }
    private void    write(Byte _val) { bs_.write(_val); }
    private void    write(Short _val) { bs_.write(_val); }
    private void    write(Integer _val) { bs_.write(_val); }
    private void    write(Long _val) { bs_.write(_val); }
    private void    write(String _val) { bs_.write(_val); }
    private void    write(Bytes _val) { bs_.write(_val); }
    private void    write(istr _val) { bs_.write(_val); }

    /**
     * write raw binary data into output buffer.
     * @param _buf pointer to binary data
     */
    private void    write(byte[] _buf) { bs_.write(_buf); }

    /**
     * write a fixed length of raw binary data into output buffer.
     * @param _buf pointer to binary data
     * @param _len the length of given data
     */
    private void    write(byte[] _buf, int _len) { bs_.write(_buf, _len); }

    /**
     * write a rage of raw binary data into output buffer.
     * @param _buf pointer to binary data
     * @param _pos start position
     * @param _len length of raw binary data to be written
     */
    private void    write(byte[] _buf, int _pos, int _len) {
        bs_.write(_buf, _pos, _len);
    }

    /**
     * Lists are framed by NEST_BEGIN and NEST_END, and each element is written under tag 0.
     */
    private <T> void    write(Collection<T> _val) {
        nestBegin();
        if (_val != null ) {
            for (T i : _val) {
                // Null elements are skipped by the tagged write, so they never reach the stream.
                write(0, i);
            }
        }
        nestEnd();
    }

    /**
     * Each entry is written as its own nested block under tag 0, holding the key as tag 1 and the
     * value as tag 2.
     */
    private <K, V> void    write(Map<K, V> _val) {
        nestBegin();
        if (_val != null) {
            for (Map.Entry<K, V> i : _val.entrySet()) {
                write(0, i);
            }
        }
        nestEnd();
    }

    private <K, V> void    write(Map.Entry<K, V> _val) {
        nestBegin();
        if (_val != null) {
            write(1, _val.getKey());
            // A null map value writes nothing, so on decode that entry's value comes back as null.
            write(2, _val.getValue());
        }
        nestEnd();
    }

    private <T> void    write(T _val) {
        // An untagged null is encoded as a single raw zero.
        if (_val == null) {
            writeRaw(0);
        } else {
            // Keep this order in step with the decoder's dispatch, so each type decodes the way it
            // was encoded.
            if(_val instanceof BinaryCodecInterface){
                write((BinaryCodecInterface)_val);
            }else if(_val instanceof Bytes){
                write((Bytes)_val);
            }else if(_val instanceof byte[]){
                write((byte[])_val);
            }else if(_val instanceof String){
                write((String)_val);
            }else if(_val instanceof Long){
                write((Long)_val);
            }else if(_val instanceof Integer){
                write((Integer)_val);
            }else if(_val instanceof Short){
                write((Short)_val);
            }else if(_val instanceof Byte){
                write((Byte)_val);
            }else if(_val instanceof Character){
                write((Character)_val);
            }else if(_val instanceof Boolean){
                write((Boolean)_val);
            }else{
                // Unsupported types throw an unchecked exception here, while the decoder throws
                // CodecException.
                throw new RuntimeException(
                        "encoding unsupported type = "
                                + _val.getClass().getName());
            }
        }
    }

    public void    write(BinaryCodecInterface _val) {
        if (_val == null) {
            writeRaw(0);
        } else {
            // The object's fields are wrapped in a nested block, so decoding can scope its tag
            // lookups to this object.
            nestBegin();
            _val.encode(this);
            nestEnd();
        }
    }

    /**
     * Dump debug message into the output stream.
     * @param _os output stream to receive debug data.
     */
    @Override
    public void    dump(Dumper _os) {
        _os.enter(this.getClass().getName());
        _os.write("buffer", bs_.str());
        _os.leave();
    }

    /**
     * buffer pointer for storing complex data
     */
    private BinaryStream bs_ = new BinaryStream();
}
