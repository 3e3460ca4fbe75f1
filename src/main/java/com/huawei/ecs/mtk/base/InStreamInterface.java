/*
 * Declares a character source that parsers read one character at a time, looking ahead with peek
 * and undoing the last read with unget or putback, so a token's end can be found without losing
 * the next character.
 */
package com.huawei.ecs.mtk.base;

/**
 * Character input read one at a time, with one-step push back; -1 marks the end.
 */
public interface InStreamInterface
{
    boolean eof();

    /** Next character, consumed, or -1. */
    int get();

    /** Next character, not consumed, or -1. */
    int peek();

    /** Steps back over the last character read. */
    void unget();

    /** Puts the character just read back (-1 puts nothing back). */
    void putback(int c);

    /** Skips one character. */
    void ignore();

    /** Consumes blanks and then the next character, which is returned, or -1. */
    int skip_blank();
}
