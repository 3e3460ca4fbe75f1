package com.huawei.ecs.mtk.base;

import com.huawei.ecs.mtk.util.Arrays;

/**
 * This class reference a substring in a byte array.
 * 
 * It is designed for immutable parsing. The internal content cannot be
 * changed.
 * 
 * Note: as Java don't offer such a functionality, in order to not abuse the
 * byte[] data, this class try to implement the referencing class.
 */
public class istr {

    /** The input data. */
    private byte[] buf_;

    /** The input data begin position. */
    private int pos_;

    /** The data length. */
    private int len_;

    /**
     * A default instance has a null buffer and zero length, so empty() is true and getBytes()
     * returns an empty array.
     */
    public istr() {
        this(null, 0, 0);
    }

    /**
     * Constructor.
     * 
     * @param _buf the input data.
     */
    public istr(byte[] _buf) {
        this(_buf, 0, ((_buf == null) ? 0 : _buf.length));
    }

    /**
     * Position and length are not checked against the buffer here; an out-of-range window fails
     * only on get() or getBytes().
     */
    public istr(byte[] _buf, int _len) {
        this(_buf, 0, _len);
    }

    /**
     * Constructor.
     * 
     * @param _buf the input data.
     * @param _pos the begin position of the data.
     * @param _len the data length.
     */
    public istr(byte[] _buf, int _pos, int _len) {
        buf_ = _buf;
        pos_ = _pos;
        len_ = _len;
    }

    /**
     * This method gets the referencing input data.
     * 
     * @return the input data.
     */
    public byte[]
    buf() {
        return buf_;
    }

    /**
     * This method gets the referencing begin position in the data.
     * 
     * @return the begin position.
     */
    public int
    pos() {
        return pos_;
    }

    /**
     * This method gets the referencing data length.
     * 
     * @return the data length.
     */
    public int
    len() {
        return len_;
    }

    /**
     * This method checks whether the data is empty.
     * 
     * @return whether the data is empty.
     */
    public boolean
    empty() {
        return (len_ == 0);
    }

    /**
     * This method gets the a byte at position _pos.
     * 
     * @param _pos the position.
     * 
     * @return the byte value at the referencing position.
     */
    public byte
    get(int _pos) {
        // The index is relative to pos_ and is checked only against the array, not against len_,
        // so reading past the window quietly reads neighbouring bytes.
        return buf_[pos_ + _pos];
    }

    /**
     * This method generates a copy of the data.
     * 
     * @return the referencing bytes.
     */
    public byte[]
    getBytes() {
        // The result is a new array, so changing it cannot change the shared buffer.
        return (buf_ != null) ? Arrays.copyOfRange(buf_, pos_, pos_ + len_) : new byte[0];
    }

}
