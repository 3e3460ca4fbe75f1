/*
 * Character cursor over a string: get and peek return -1 at the end, and unget, putback and ignore
 * move the position by one, never before the start or past the end.
 */
package com.huawei.ecs.mtk.base;

/**
 * InStreamInterface over a string.
 */
public class CharInStream implements InStreamInterface
{
    private final String data_;

    private int pos_ = 0;

    public CharInStream(String data)
    {
        data_ = (data == null) ? "" : data;
    }

    public static boolean isBlankChar(char c)
    {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }

    @Override
    public boolean eof()
    {
        return pos_ >= data_.length();
    }

    @Override
    public int get()
    {
        // Chars come back as int so -1 cannot collide with a real character.
        return eof() ? -1 : data_.charAt(pos_++);
    }

    @Override
    public int peek()
    {
        return eof() ? -1 : data_.charAt(pos_);
    }

    @Override
    public void unget()
    {
        if (pos_ > 0)
            --pos_;
    }

    @Override
    public void putback(int c)
    {
        // Putting back -1 does nothing, because get did not advance when it returned it.
        if (c != -1)
            unget();
    }

    @Override
    public void ignore()
    {
        if (!eof())
            ++pos_;
    }

    @Override
    public int skip_blank()
    {
        // Returns the first non-blank character already consumed, or -1 at the end; the caller
        // must putback it to leave it unread.
        int c = get();
        while (c != -1 && isBlankChar((char) c))
            c = get();
        return c;
    }
}
