package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.base.ByteStream;
import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.base.istr;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

import java.io.UnsupportedEncodingException;

/**
 * Binary encoding/decoding of MTK objects.
 * Binary Stream consists of native values of the supported java types
 * (see below). Each simple value is encoded in LSD (length and size and data).
 * Char,byte,short,int,long are encoded as integer.
 */
public class BinaryStream implements Dumpable {

    public static final byte TAG_DUMMY = 0;
    public static final byte TAG_INVALID = -1;

    /**
     * Readers and writers of text, and SimpleValue.dump, all use this charset, so changing it
     * breaks round trips of stored text.
     */
    public static final String DEFAULT_CHARSET = new String("UTF-8");


    /**
     * Constant to indicate start of the nested value on stream (complex value)
     */
    public static final byte NEST_BEGIN[] = {(byte)-1, 1, (byte)'('};

    /**
     * Constant to indicate end of the nested value on stream (complex value)
     */
    public static final byte NEST_END[] = {(byte)-1, 1, (byte)')'};


    /**
     * Construct an empty stream.
     */
    public BinaryStream() {
        bs_ = new ByteStream();
    }

    /**
     * Construct from existing byte array.
     */
    public BinaryStream(byte []_in) {
        bs_ = new ByteStream(new istr(_in));
    }

    /**
     * Construct from existing control buffer.
     */
    public BinaryStream(istr _in) {
        bs_ = new ByteStream(_in);
    }

    /**
     * Get all stream bytes.
     */
    public byte [] getBytes() { return str().getBytes(); }

    /**
     * Get input string.
     * Input string is the base for current post input operation.
     */
    public istr str() { return bs_.str(); }

    /**
     * Reset input/output position to the beginning.
     */
    public void reset() { bs_.reset(); }

    /**
     * Check end of stream.
     * @return True if end of stream.
     */
    public boolean eof() { return bs_.eof(); }

    //
    // RAW I/O OPERATIONS
    //

    /**
     * It (streaming operation) adds {@code byte} value of parameter
     * {@code d} to end of buffer.
     *
     * @param d value of {@code byte} to be streamed
     */
    public void writeRaw(int d) {
        // Only the low 8 bits are kept, so 0xF1 and -15 both write the same byte.
        bs_.write((byte)(d & 0xFF));
    }

    /**
     * @copy ByteStream#Write(istr)
     */
    public void writeRaw(istr _buf) {
        bs_.write(_buf);
    }

    /**
     * @copy ByteStream#Write(byte[])
     */
    public void writeRaw(byte []_buf) {
        bs_.write(_buf);
    }

    /**
     * @copy ByteStream#Write(byte[],int)
     */
    public void writeRaw(byte []_buf, int _len) {
        bs_.write(_buf, _len);
    }

    /**
     * @copy ByteStream#Write(byte[],int,int)
     */
    public void writeRaw(byte []_buf, int _pos, int _len) {
        bs_.write(_buf, _pos, _len);
    }

    /**
     * Read a byte. It is used to read LSD.length and LOS.
     * @return A byte from stream.
     * @throws CodecException  If an error occur.
     */
    public byte readByte() throws CodecException {
        return bs_.readByte();
    }

    /**
     * @copy ByteStream#readBytes(int)
     */
    public istr readBytes(int _len) throws CodecException {
        return bs_.readBytes(_len);
    }

    //
    // SIMPLE WRITE OPERATIONS
    //

    /**
     * @copy BinaryStream#write(short)
     */
    public void write(boolean _val) {
        // Booleans use the same layout as integers: LOS 1, size 1, then one data byte of 0 or 1.
        writeRaw(1);
        writeRaw(1);
        if(_val)
            writeRaw(1);
        else
            writeRaw(0);
    }

    /**
     * @copy BinaryStream#write(short)
     */
    public void write(char _val) {
        // A char is cast to short, so chars above 0x7FFF are written as negative shorts;
        // read(char) casts back, which restores the same 16 bits.
        write((short) _val);
    }

    /**
     * @copy BinaryStream#write(short)
     */
    public void write(byte _val) {
        write((short) _val);
    }

    /**
     * Write a short value to stream. Can use for short/long/int/char/byte.<br>
     * The encoded format is [1-byte-LOS][1-byte-size][n-byte-value]<br>
     * - LOS: Length of size.<br>
     * - size: Size of value bytes in stream.<br>
     * - value: Native type value in little-end order.<br>
     *
     * LSD(Length, Size, Data) of <b>null</b> is 0(zero).<br>
     *
     * @param _val Value to write.
     */
    public void write(short _val) {
        writeRaw(1);  // LOS
        byte buf[] = new byte[2];
        // writeInt trims to the fewest bytes, e.g. 5 gives size 1 and 300 gives size 2 (0x2C,
        // 0x01).
        byte sz = writeInt(buf, _val);
        writeRaw(sz);
        writeRaw(buf, sz);
    }

    /**
     * @copy BinaryStream#write(short)
     */
    public void write(int _val) {
        // The LOS is always 1 here because the size byte is at most 4 for an int.
        writeRaw(1); // LOS
        byte buf[] = new byte[4];
        byte sz = writeInt(buf, _val);
        writeRaw(sz);
        writeRaw(buf, sz);
    }


    /**
     * @copy BinaryStream#write(short)
     */
    public void write(long _val) {
        writeRaw(1); // LOS
        byte buf[] = new byte[8];
        byte sz = writeInt(buf, _val);
        writeRaw(sz);
        writeRaw(buf, sz);
    }

    /**
     * Convenient writer for null value.
     */
    public void writeNull() {
        // A lone zero byte is the null marker; readers treat LOS 0 as null for boxed, string and
        // byte array types.
        writeRaw(0);
    }

    /**
     * @copy BinaryStream#write(short)
     */
    public void write(Boolean _val) {
        if(_val == null)
            writeNull();
        else
            write(_val.booleanValue());
    }

    /**
     * @copy BinaryStream#write(short)
     */
    public void write(Character _val) {
        if(_val == null)
            writeNull();
        else
            write(_val.charValue());
    }

    /**
     * @copy BinaryStream#write(short)
     */
    public void write(Byte _val) {
        if(_val == null)
            writeNull();
        else
            write(_val.byteValue());
    }

    /**
     * @copy BinaryStream#write(short)
     */
    public void write(Short _val) {
        if(_val == null)
            writeNull();
        else
            write(_val.shortValue());
    }

    /**
     * @copy BinaryStream#write(short)
     */
    public void write(Integer _val) {
        if(_val == null)
            writeNull();
        else
            write(_val.intValue());
    }

    /**
     * @copy BinaryStream#write(short)
     */
    public void write(Long _val) {
        if(_val == null)
            writeNull();
        else
            write(_val.longValue());
    }

    /**
     * Write a string to stream as binary value.<br>
     * Null value is encoded as a zero byte.
     * See {@link BinaryStream(short)} for more detail.
     * @param _val String object to write.
     */
    public void write(String _val) {
        if(_val == null)
            writeNull();
        else {
            byte [] bytes = null;
            try {
                 // If the charset lookup fails, bytes stays null and the string is written as
                 // null.
                 bytes = _val.getBytes(DEFAULT_CHARSET);
            }
            catch(UnsupportedEncodingException e) {
                Logger.beginError().p(e).end();
            }
            writeText(bytes);
        }
    }

    /**
     * @copy BinaryStream#write(String)
     * @param _val Bytes object to write.
     */
    public void write(Bytes _val) {
        if(_val == null)
            writeNull();
        else
            write(_val.str());
    } // public void write(Bytes _val)

    /**
     * @copy BinaryStream#write(String)
     * @param _val String object to write.
     */
    public void write(istr _val) {
        if(_val == null)
            writeNull();
        else
            write(_val.buf(), _val.pos(), _val.len());
    } // public void write(istr _val)


    /**
     * To write a byte array.
     * @param _buf Byte array to write.
     * See {@link BinaryStream(short)} for format of encoded data.
     */
    public void write(byte _buf[]) {
        if(_buf == null)
            writeNull();
        else
            write(_buf, _buf.length);
    }

    /**
     * @copy BinaryStream#write(byte[])
     */
    public void writeText(byte _buf[]) {
        if(_buf == null)
            writeNull();
        else
            writeText(_buf, _buf.length);
    }


    /**
     * To write a byte array.
     * The parameter {@code len} represents the longer of the
     * specified {@code byte} range:{@code _buf} to
     * write in the current stream. The parameter {@code len} 
     * is a special case of the parameter {@link BinaryStream#write(byte[], int, int)}.
     * 
     * @param _buf Byte array to write.
     * @param _len byte to write.
     * See {@link BinaryStream#write(short)} for format of encoded data.
     */
    public void write(byte _buf[], int _len) {
        write(_buf, 0, _len);
    }

    /**
     * See #write(byte[]) for detail.
     * For representing a text, the text string should be
     * encoded before it will be passed in.
     * @copy  BinaryStream#write(byte[],int)
     */
    public void writeText(byte _buf[], int _len) {
        writeText(_buf, 0, _len);
    }


    /**
     * To write a byte array.
     * The parameter {@code pos} represents the start position of the
     * specified {@code byte} range:{@code _buf} to
     * write in the current stream. The parameter {@code len} represents the
     * longer of the specified {@code byte} range:{@code _buf} to
     * write in the current stream.
     * The data is written as [LOS] [size, little-end] [body bytes].
     * 
     * @param _buf Byte array to write.
     * See {@link BinaryStream#write(short)} for format of encoded data.
     */
    public void write(byte _buf[], int _pos, int _len) {
        writeBuf(_buf, _pos, _len, false);
    }

    /**
     * For representing a text, the text string should be
     * encoded before it will be passed in.
     * @copy BinaryStream#write(byte [],int,int)
     * Text buffer is still handled as native buffer.
     */
    public void writeText(byte _buf[], int _pos, int _len) {
        writeBuf(_buf, _pos, _len, true);
    }

    /**
     * Common function to write a byte array.
     * @param _buf Byte array to write.
     * @param _pos begin position of the byte stream.
     * @param _len length of the byte stream.
     * @param _text If is text, this parameter must be true.
     */
    public void writeBuf(byte _buf[], int _pos, int _len, boolean _text) {
        if(_buf == null)
            writeNull();
        else if(_len == 0) {
            // An empty buffer is written as LOS 1 and size 0, which is distinct from null (a lone
            // zero byte).
            writeRaw(1); // set LOS
            writeRaw(0); // set size 0
        }
        else {
            byte szbuf []  = new byte[4];
            // Sizes are trimmed the same way as integers, e.g. length 200 needs two size bytes
            // (0xC8, 0x00) because 0xC8 alone would read as negative.
            byte los = writeInt(szbuf, _len);
            // The high nibble 0xF0 marks text; readers mask the LOS with 0x0F so the text flag
            // never affects the size length.
            writeRaw((_text ? 0xF0 : 0x00) | los); // set LOS
            writeRaw(szbuf, los);
            writeRaw(_buf, _pos, _len);
        }
    }

    /**
     * Read the length of size, or 0 at end of stream.
     */
    private byte readLos() throws CodecException {
        // The high text nibble is dropped; at end of stream this returns 0, which callers read as
        // null.
        return eof() ? (byte) 0 : (byte)(readByte() & 0x0F);
    }

    /**
     * Read a body size of the given length of size.
     * @throws CodecException If the size is not a valid length.
     */
    private int readSize(byte _los) throws CodecException {
        long size = readInt(readBytes(_los));
        // Sizes above Integer.MAX_VALUE cannot index a Java array, so they are rejected here
        // instead of failing in readBytes.
        if(size < 0 || size > Integer.MAX_VALUE)
            throw new CodecException("invalid size: " + size);
        return (int) size;
    }

    //
    // SIMPLE VALUES READ METHOD
    //

    /**
     * @copy BinaryStream#read(short)
     */
    public boolean read(boolean _val) throws CodecException {
        // At end of stream the given default is returned unchanged; the asserts only run with
        // assertions enabled.
        if(!eof()) {
            byte los = readLos();
            assert los == 1; // LOS
            byte len = readByte(); // LSD. size
            assert len == 1;
            _val = (readByte() != 0);
        }
        return _val;
    }

    /**
     * @copy BinaryStream#read(short)
     */
    public char read(char _val) throws CodecException {
        return (char)(eof() ? _val : read((short)_val));
    }

    /**
     * @copy BinaryStream#read(short)
     */
    public byte read(byte _val) throws CodecException {
        return (byte)(eof() ? _val : read((short)_val));
    }

    /**
     * Read a short from stream. Value will be changed only if data available.
     * @param _val Default value if no data available.
     * @return Final value.
     */
    public short read(short _val) throws CodecException {
        if(!eof()) {
            byte los = readLos();
            assert los == 1;
            byte len = readByte(); // LSD. size
            assert len > 0 && len <= 8; // Re-check
            // Up to 8 data bytes are accepted and the result is truncated to 16 bits by the cast.
            _val = (short) readInt(readBytes(len));
        }
        return _val;
    }

    /**
     * @copy BinaryStream#read(short)
     */
    public int read(int _val) throws CodecException {
        if(!eof()) {
            byte los = readLos();
            assert los == 1;
            byte len = readByte(); // LSD. size
            assert len > 0 && len <= 8; // Re-check
            _val = (int)readInt(readBytes(len));
        }
        return _val;
    }

    /**
     * @copy BinaryStream#read(short)
     */
    public long read(long _val) throws CodecException {
        if(!eof()) {
            byte los = readLos();
            assert los == 1;
            byte len = readByte(); // LSD. size
            assert len > 0 && len <= 8; // Re-check
            _val = readInt(readBytes(len));
        }
        return _val;
    }

    /**
     * @copy BinaryStream#read(short)
     */
    public Boolean read(Boolean _val) throws CodecException {
        if(!eof()) {
            byte los = readLos();
            // A null written by writeNull is a lone zero byte, which gives LOS 0 here.
            if(los == 0) // LOS==0, le==0
                _val = null;
            else {
                assert los == 1; // LOS
                byte len = readByte(); // LSD. size
                assert len == 1;
                _val = (readByte() != 0);
            }
        }
        return _val;
    }

    /**
     * @copy BinaryStream#read(short)
     */
    public Character read(Character _val) throws CodecException {
        if(!eof()) {
            byte los = readLos();
            if(los == 0) // LOS==0, le==0
                _val = null;
            else {
                assert los == 1;
                byte len = readByte(); // LSD. size
                assert len > 0 && len <= 8; // Re-check
                _val = (char) readInt(readBytes(len));
            }
        }
        return _val;
    }

    /**
     * @copy BinaryStream#read(short)
     */
    public Byte read(Byte _val) throws CodecException {
        if(!eof()) {
            byte los = readLos();
            if(los == 0) // LOS==0, le==0
                _val = null;
            else {
                assert los == 1;
                byte len = readByte(); // LSD. size
                assert len > 0 && len <= 8; // Re-check
                _val = (byte) readInt(readBytes(len));
            }
        }
        return _val;
    }

    /**
     * @copy BinaryStream#read(short)
     */
    public Short read(Short _val) throws CodecException {
        if(!eof()) {
            byte los = readLos();
            if(los == 0) // LOS==0, le==0
                _val = null;
            else {
                assert los == 1;
                byte len = readByte(); // LSD. size
                assert len > 0 && len <= 8; // Re-check
                _val = (short) readInt(readBytes(len));
            }
        }
        return _val;
    }

    /**
     * @copy BinaryStream#read(short)
     */
    public Integer read(Integer _val) throws CodecException {
        if(!eof()) {
            byte los = readLos();
            if(los == 0) // LOS==0, le==0
                _val = null;
            else {
                assert los == 1;
                byte len = readByte(); // LSD. size
                assert len > 0 && len <= 8; // Re-check
                _val = (int) readInt(readBytes(len));
            }
        }
        return _val;
    }

    /**
     * @copy BinaryStream#read(short)
     */
    public Long read(Long _val) throws CodecException {
        if(!eof()) {
            byte los = readLos();
            if(los == 0) // LOS==0, le==0
                _val = null;
            else {
                assert los == 1;
                byte len = readByte(); // LSD. size
                assert len > 0 && len <= 8;
                _val = readInt(readBytes(len));
            }
        }
        return _val;
    }

    /**
     * @copy BinaryStream#read(short)
     */
    public String read(String _val) throws CodecException {

        if(!eof()) {
            byte los = readLos();
            if(los == 0) {
                _val = null;
            }
            else {
                // An empty string has LOS 1 and size 0, so it reads back as "" rather than null.
                int len = readSize(los);
                istr v = readBytes(len);
                try {
                    _val = new String(v.buf(), v.pos(), v.len(), DEFAULT_CHARSET);
                }
                catch(UnsupportedEncodingException e) {
                    Logger.beginError().p(e).end();
                    throw new CodecException(e.toString());
                }
            }
        }

        return _val;
    }

    /**
     * @copy BinaryStream#read(short)
     */
    public Bytes read(Bytes bytes) throws CodecException {
        if(!eof()) {
            byte los = readLos();
            if(los == 0)
                bytes = null;
            else {
                int len = readSize(los);
                bytes = new Bytes(readBytes(len));
            }
        }

        return bytes;
    }

    /**
     * Read Bytes from current stream.
     * @return byte[] object, or the given default at end of stream.
     */
    public byte[] read(byte[] _val) throws CodecException {
        if(!eof()) {
            byte los = readLos();
            if(los == 0) {
                _val = null;
            }
            else {
                int len = readSize(los);
                _val = readBytes(len).getBytes();
            }
        }

        return _val;
    }

    /**
     * Read an integral from byte stream.
     * @param _buf Bytes to read.
     * @return A long value from bytes.
     */
    public static long readInt(istr _buf) {
        // Reads the window pos..pos+len of the shared buffer, not the whole backing array.
        return readInt(_buf.buf(), _buf.pos(), _buf.len());
    }

    /**
     * @copy BinaryStream#readInt(istr)
     */
    public static long readInt(byte _buf[]) {
        // A null array gives size 0, so the result is 0 without touching the array.
        return readInt(_buf, _buf == null ? 0 : _buf.length);
    }

    /**
     * Read long from byte buffer at position of 0 with specified size.
     * @param _buf Source buffer.
     * @param _size Bytes to analyze.
     * @return A long value corresponding with the byte buffer.
     */
    public static long readInt(byte _buf[], int _size) {
        return readInt(_buf, 0, _size);
    }


    /**
     * Generate an integer from an integer code.
     * @param _buf Source buffer.
     * @param _pos Start position to read.
     * @param _size Bytes to be scanned.
     * @return A long value corresponding with the byte buffer.
     */
    public static long readInt(byte _buf[], int _pos, int _size) {
        long val = 0;
        if(_size > 0) {
            // bytes are little-end, so start with the most significant one
            for(; --_size >= 0;) {
                val <<= 8;
                val |= (_buf[_pos + _size] & 0xff);
            }
        }
        return val;
    }

    /**
     * Write an integer in little-end order into the buffer, using as few
     * bytes as possible (at most the buffer length).
     * @return Number of bytes written.
     */
    public static byte writeInt(byte _buf[], long _val) {
        // The buffer must have at least one byte; its length caps the output size.
        byte valSize = 0;
        while(true) {
            byte tmp = (byte)(0xFF & _val);
            _buf[valSize++] = tmp;
            // An unsigned shift is used so negative values reach zero instead of looping on -1;
            // they then stop only when the buffer is full, e.g. -1 as an int takes 4 bytes.
            _val >>>= 8;
            // Also stopping only when the last byte is non-negative keeps a spare byte for values
            // like 0x80, which become 0x80, 0x00 so the top bit is not taken as a sign.
            if(_val == 0 && tmp >= 0 || valSize >= _buf.length)
                break;
        }
        return valSize;
    } // public static byte writeInt(byte []_buf, long _val)

    @Override
    public void dump(Dumper _os) {
        _os.p(bs_);
    }

    /**
     * Output buffer stream.
     */
    private ByteStream bs_;
}
