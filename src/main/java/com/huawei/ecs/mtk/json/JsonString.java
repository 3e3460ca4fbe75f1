package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.util.Dumper;

/**
 * A JSON string. escape() gives the quoted JSON text of a value; unescape() reads such text back.
 */
public class JsonString extends JsonValue
{
    private final String value;

    public JsonString(String value)
    {
        this.value = value;
    }

    public JsonString(Character value)
    {
        this.value = (value == null) ? null : String.valueOf(value.charValue());
    }

    public String getValue()
    {
        return value;
    }

    /**
     * Builds the value from quoted JSON text as the parser cuts it.
     */
    public static JsonString from(String quoted)
    {
        return new JsonString(unescape(quoted));
    }

    /**
     * The quoted, escaped JSON text of s; null gives null.
     */
    public static String escape(String s)
    {
        // A null value returns the Json null tag as it is, with no quotes around it.
        if (s == null)
            return Json.NULL_TAG;
        // The capacity covers the value plus its two quotes; escapes make the builder grow past
        // it.
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append(Json.STRING_TAG_CHAR);
        for (int i = 0; i < s.length(); ++i)
        {
            char c = s.charAt(i);
            switch (c)
            {
            case '"':
                sb.append("\\\"");
                break;
            case '\\':
                sb.append("\\\\");
                break;
            case '\n':
                sb.append("\\n");
                break;
            case '\r':
                sb.append("\\r");
                break;
            case '\t':
                sb.append("\\t");
                break;
            case '\b':
                sb.append("\\b");
                break;
            case '\f':
                sb.append("\\f");
                break;
            default:
                if (c < 0x20)
                    sb.append(String.format("\\u%04x", (int) c));
                else
                    sb.append(c);
            }
        }
        sb.append(Json.STRING_TAG_CHAR);
        return sb.toString();
    }

    /**
     * The value of quoted JSON text: strips the quotes (when there) and resolves the escapes.
     */
    public static String unescape(String s)
    {
        if (s == null)
            return null;
        int beg = 0;
        int end = s.length();
        // Quotes are stripped only when the text starts with one, so a quote ending unquoted text
        // is kept; a lone quote gives an empty value, since beg becomes 1 and end stays 1.
        if (end > 0 && s.charAt(0) == Json.STRING_TAG_CHAR)
        {
            beg = 1;
            if (end > 1 && s.charAt(end - 1) == Json.STRING_TAG_CHAR)
                --end;
        }
        StringBuilder sb = new StringBuilder(end - beg);
        for (int i = beg; i < end; ++i)
        {
            char c = s.charAt(i);
            // A backslash that is the last character has nothing to escape and is copied as it is.
            if (c != Json.ESCAPE_CHAR || i + 1 >= end)
            {
                sb.append(c);
                continue;
            }
            char e = s.charAt(++i);
            switch (e)
            {
            case 'n':
                sb.append('\n');
                break;
            case 'r':
                sb.append('\r');
                break;
            case 't':
                sb.append('\t');
                break;
            case 'b':
                sb.append('\b');
                break;
            case 'f':
                sb.append('\f');
                break;
            case 'u':
                if (i + 4 < end)
                {
                    sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                    i += 4;
                }
                break;
            default:
                // Any other escaped character stands for itself, which covers \", \\ and \/.
                sb.append(e);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString()
    {
        // toString gives quoted JSON text, while dump writes the raw value.
        return escape(value);
    }

    @Override
    public void dump(Dumper _os)
    {
        _os.write(value);
    }
}
