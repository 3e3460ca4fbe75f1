/*
 * Two-stage buffer: writes collect in a ByteArrayOutputStream, while reads work on an array with a
 * position and an end. Every read method calls sync first, which appends pending writes after the
 * unread bytes in a fresh array, so reads always see everything written so far. Bytes already
 * consumed are dropped at the next sync that has pending writes.
 */
package com.huawei.ecs.mtk.base;

import com.huawei.ecs.mtk.nbr.CodecException;

import java.io.ByteArrayOutputStream;

/**
 * A byte buffer that is appended to by write() and consumed from the front by the read methods.
 */
public class ByteStream
{
    private final ByteArrayOutputStream out_ = new ByteArrayOutputStream();

    private byte[] in_;

    private int pos_;

    private int end_;

    public ByteStream()
    {
        reset();
    }

    public ByteStream(istr s)
    {
        // Reads over the istr's array and range; a null stream gives an empty buffer.
        in_ = (s == null) ? new byte[0] : s.buf();
        pos_ = (s == null) ? 0 : s.pos();
        end_ = (s == null) ? 0 : s.pos() + s.len();
    }

    private void sync()
    {
        if (out_.size() > 0)
        {
            // Only the unread part is kept, e.g. 10 bytes with 4 read plus 3 written gives a
            // 9-byte array with pos 0.
            byte[] rest = java.util.Arrays.copyOfRange(in_, pos_, end_);
            byte[] more = out_.toByteArray();
            out_.reset();
            in_ = new byte[rest.length + more.length];
            System.arraycopy(rest, 0, in_, 0, rest.length);
            System.arraycopy(more, 0, in_, rest.length, more.length);
            pos_ = 0;
            end_ = in_.length;
        }
    }

    /** The unread bytes. */
    public istr str()
    {
        sync();
        return new istr(in_, pos_, end_ - pos_);
    }

    public void reset()
    {
        out_.reset();
        in_ = new byte[0];
        pos_ = 0;
        end_ = 0;
    }

    public boolean eof()
    {
        sync();
        return pos_ >= end_;
    }

    public void write(byte b)
    {
        out_.write(b);
    }

    public void write(byte[] b)
    {
        if (b != null)
            out_.write(b, 0, b.length);
    }

    public void write(byte[] b, int len)
    {
        write(b, 0, len);
    }

    public void write(byte[] b, int pos, int len)
    {
        if (b != null)
            out_.write(b, pos, len);
    }

    public void write(istr s)
    {
        if (s != null)
            write(s.buf(), s.pos(), s.len());
    }

    public byte readByte() throws CodecException
    {
        sync();
        if (pos_ >= end_)
            throw new CodecException("end of data");
        return in_[pos_++];
    }

    public istr readBytes(int len) throws CodecException
    {
        sync();
        // Rejects negative lengths as well as lengths past the end.
        if (len < 0 || len > end_ - pos_)
            throw new CodecException("need " + len + " bytes, have " + (end_ - pos_));
        istr r = new istr(in_, pos_, len);
        pos_ += len;
        return r;
    }

    /** True when the unread bytes start with b. */
    public boolean match(byte[] b)
    {
        sync();
        // A pattern longer than the unread bytes cannot match; b must not be null.
        if (b.length > end_ - pos_)
            return false;
        for (int i = 0; i < b.length; ++i)
        {
            if (in_[pos_ + i] != b[i])
                return false;
        }
        return true;
    }

    public void advance(int n)
    {
        sync();
        // Clamped at the end, so advancing past the data empties the stream without an exception.
        pos_ = Math.min(end_, pos_ + n);
    }
}
