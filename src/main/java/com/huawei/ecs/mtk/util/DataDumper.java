/*
 * Renders the start of a byte array as a hex dump for messages: rows of sixteen bytes with their
 * offset, hex values and a printable column, then a note of how many bytes were cut off.
 */
package com.huawei.ecs.mtk.util;

/**
 * Hex and text view of a byte buffer, for error messages.
 */
public final class DataDumper
{
    private DataDumper()
    {
    }

    /**
     * Prints at most max bytes, 16 a line: offset, hex bytes, printable characters.
     */
    public static String print(byte[] data, int max)
    {
        if (data == null)
            return "null";
        int len = Math.min(data.length, max);
        StringBuilder sb = new StringBuilder();
        for (int line = 0; line < len; line += 16)
        {
            sb.append('\n').append(Util.int2hexstr(line, 2)).append(": ");
            StringBuilder text = new StringBuilder(16);
            for (int i = line; i < line + 16; ++i)
            {
                if (i < len)
                {
                    sb.append(Util.int2hexstr(data[i], 1)).append(' ');
                    // Masking with 0xff turns negative bytes into 128 to 255, which are shown as
                    // dots like control characters.
                    char c = (char) (data[i] & 0xff);
                    text.append(c >= 0x20 && c < 0x7f ? c : '.');
                }
                else
                {
                    // Missing bytes of the last row are padded with three blanks each so the text
                    // column lines up.
                    sb.append("   ");
                }
            }
            sb.append(' ').append(text);
        }
        // e.g. 40 bytes with max 32 print two full rows, then "... 8 more bytes".
        if (data.length > len)
            sb.append("\n... ").append(data.length - len).append(" more bytes");
        return sb.toString();
    }
}
