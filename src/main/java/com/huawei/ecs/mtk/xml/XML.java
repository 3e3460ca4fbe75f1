package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.util.Base64;

/**
 * xml codec core.
 */
public class XML
{
    public static final char TAG_SPACE = ' ';
    public static final char TAG_LEFT = '<';
    public static final char TAG_RIGHT = '>';
    public static final char TAG_CLOSE = '/';
    public static final String TAG_COMMENT_BEG = "<!--";
    public static final String TAG_COMMENT_END = "-->";
    public static final String TAG_CDATA_BEG = "<![CDATA[";
    public static final String TAG_CDATA_END = "]]>";
    public static final String TAG_DIRECTIVE_BEG = "<?";
    public static final String TAG_DIRECTIVE_END = "?>";
    public static final char TAG_COMMENT1 = '!';
    public static final char TAG_COMMENT2 = '-';
    public static final char TAG_DIRECTIVE = '?';
    public static final char TAG_ATTR = '=';
    public static final char TAG_QUOTE = '\"';
    public static final char TAG_QUOTE2 = '\'';
    public static final char TAG_ESCAPE = '&';
    public static final char ESCAPE_END = ';';
    public static final String NEWLINE_STR = "\r\n";
    public static final String INDENT_STR = "    ";

    /**
     * text to xml string. wraps text containing special chars in CDATA,
     * or escapes it if it already contains the CDATA end marker.
     * @param _s text string.
     * @return xml string, empty if null.
     */
    public static String encode_cdata(String _s)
    {
        if(_s == null)
            return "";
        
        // Text with none of & " ' < > is returned unchanged and is never wrapped in CDATA.
        boolean find = false;
        for(int i = 0; i < _s.length(); ++i)
        {
            char c = _s.charAt(i);
            // & " ' < >
            if(c == TAG_ESCAPE || c == TAG_QUOTE || c == TAG_QUOTE2 || 
               c == TAG_LEFT || c == TAG_RIGHT)
            {
                find = true;
                break;
            }
        }
        if(!find)
            return _s;
        
        // A CDATA section cannot hold its own end marker, so such text is entity-escaped instead.
        // Newlines are kept as they are.
        if(_s.contains(TAG_CDATA_END))
            _s = escape(_s, false);
        else
            _s = TAG_CDATA_BEG + _s + TAG_CDATA_END;
        return _s;
    }
    
    /**
     * xml string to text. unescape all entities.
     * @param _s xml string.
     * @return text string.
     */
    public static String decode_cdata(String _s)
    {
        // A CDATA wrapper is removed without unescaping the body. Text is unescaped only when it
        // is unwrapped and holds '&'. A null input throws NullPointerException.
        if(_s.startsWith(TAG_CDATA_BEG) && _s.endsWith(TAG_CDATA_END))
        {
            _s = _s.substring(TAG_CDATA_BEG.length(), _s.length() - TAG_CDATA_END.length());
        }
        else if(_s.indexOf(TAG_ESCAPE) != -1)
        {
            _s = unescape(_s);
        }
        return _s;
    }
    
    /**
     * escape entity, include &,',",<,>, and new lines.
     * @param _text text.
     * @param _changeNewLines true if changes \r\n to entity.
     * @return escaped text.
     */
    public static String escape(String _text, boolean _changeNewLines)
    {
        // Starting capacity is the input length; escaped text grows past it when needed.
        StringBuilder out = new StringBuilder(_text.length());
        for(int i = 0; i < _text.length(); ++i)
        {
            char c = _text.charAt(i);
            switch(c)
            {
                case TAG_ESCAPE:
                    out.append("&amp;");
                    break;
                    
                case '\'':
                    out.append("&apos;");
                    break;
                    
                case TAG_QUOTE:
                    out.append("&quot;");
                    break;
                    
                case TAG_LEFT:
                    out.append("&lt;");
                    break;
                    
                case TAG_RIGHT:
                    out.append("&gt;");
                    break;
                    
                // With _changeNewLines set, '\n' becomes "&#10;" and '\r' becomes "&#13;", so line
                // breaks survive attribute normalisation.
                case '\n':
                case '\r':
                    if(_changeNewLines)
                        out.append("&#").append((int)c).append(ESCAPE_END);
                    else
                        out.append(c);
                    break;
                    
                default:
                    {
                        out.append(c);
                    }
                    break;
            }
        }
        return out.toString();
    }
    
    /**
     * escape quote char in attribute value.
     * @param _text text.
     * @return escaped text.
     */
    public static String escapeAttr(String _text)
    {
        StringBuilder out = new StringBuilder(_text.length());
        for(int i = 0; i < _text.length(); ++i)
        {
            char c = _text.charAt(i);
            switch(c)
            {
                case TAG_ESCAPE:
                    out.append("&amp;");
                    break;
                    
                case '\'':
                    out.append("&apos;");
                    break;
                    
                case TAG_QUOTE:
                    out.append("&quot;");
                    break;
                    
                case TAG_LEFT:
                    out.append("&lt;");
                    break;
                    
                case TAG_RIGHT:
                    out.append("&gt;");
                    break;
                    
                default:
                    out.append(c);
                    break;
            }
        }
        return out.toString();
    }

    /**
     * unescape entity, include &#xXX or &#NN, &quot;,&amp;,&apos;,&lt;,&gt;.
     * @param _s entity string.
     * @return original string.
     */
    public static String unescape(String _s)
    {
        StringBuilder out = new StringBuilder(_s.length());
        int p = 0;
        while(p < _s.length())
        {
            char c = _s.charAt(p);
            if(c != TAG_ESCAPE)
            {
                out.append(c);
                ++p;
                continue;
            }
            
            // parse entity.
            ++p;
            // The entity name between '&' and ';' may be at most 6 chars, so "&#x1F60;" (7) is
            // copied literally.
            int pBeg = p, pEnd;
            // pos max entitylen is 7.
            for(; p < _s.length() && p < pBeg + 7 && _s.charAt(p) != ESCAPE_END; ++p);
            // With no ';' in reach, the '&' is copied as plain text and scanning resumes just
            // after it.
            if(p >= _s.length() || p >= pBeg + 7)
            {
                p = pBeg - 1;
                out.append(_s.charAt(p));
                ++p;
                continue;
            }
            
            pEnd = p++;
            // Entity names are matched case-insensitively, so "&AMP;" decodes to '&'.
            String ent = _s.substring(pBeg, pEnd).toLowerCase();
            if(ent.equals("amp"))
                out.append('&');
            else if(ent.equals("quot"))
                out.append('"');
            else if(ent.equals("apos"))
                out.append('\'');
            else if(ent.equals("lt"))
                out.append('<');
            else if(ent.equals("gt"))
                out.append('>');
            else if(ent.charAt(0) == '#')
            {
                // An empty name such as "&;" makes charAt(0) throw
                // StringIndexOutOfBoundsException.
                ent = ent.substring(1, ent.length());
                if(ent.charAt(0) == 'x')
                {
                    // A malformed number throws NumberFormatException and not XmlCodecException.
                    // Values above 0xFFFF are truncated to a char. A zero code point is dropped.
                    int iNum = Integer.parseInt(ent.substring(1, ent.length()), 16);
                    if(iNum != 0)
                        out.append((char)iNum);
                }
                else
                {
                    int iNum = Integer.parseInt(ent);
                    if(iNum != 0)
                        out.append((char)iNum);
                }
            }
            else
            {
                // Unknown named entities are kept verbatim, but in lower case.
                out.append('&').append(ent).append(';');
            }
        }
        return out.toString();
    }
    
    /**
     * write '1','0' or not set for boolean value.
     * @param _val value.
     * @return str value.
     */
    public static String write(Boolean _val)
    { return _val == null ? null : (_val ? "1" : "0"); }
    
    /**
     * return true if not '0', else false.
     * @param _s str value.
     * @param _default default value.
     * @return value.
     * @throws XmlCodecException 
     */
    public static Boolean read(String _s, Boolean _default)
        throws XmlCodecException
    {
        // Any integer other than 0 reads as true, so "2" is true. "true" throws
        // NumberFormatException.
        if(_s == null || _s.length() == 0)
            return _default;
        else
            return Integer.valueOf(_s) != 0;
    }
    
    /**
     * @param _val value.
     * @return str value.
     */
    public static String write(Character _val)
    { 
        if(_val == null)
            return null;
        StringBuilder s = new StringBuilder(8);
        char c = _val;
        // Control chars are written as "CTRL<n>", so a tab becomes "CTRL<9>". read(String,
        // Character) reverses this.
        if(c == '\0' || Character.isISOControl(c))
            s.append("CTRL<").append((int)c).append(">");
        else
            s.append(_val);
        return s.toString();
    }
    
    /**
     * return first character if not empty, or CTRL<int> char, default if not set.
     * @param _s str value.
     * @param _default default value.
     * @return value.
     * @throws XmlCodecException 
     */
    public static Character read(String _s, Character _default)
        throws XmlCodecException
    {
        if(_s == null || _s.length() == 0)
            return _default;
        else if(_s.startsWith("CTRL<"))
        {
            // Drops the 5-char "CTRL<" prefix and the trailing '>', so "CTRL<9>" gives 9.
            String val = _s.substring(5, _s.length() - 1);
            return (char)Integer.valueOf(val).intValue();
        }
        else
        {
            // Only the first character is kept; the rest of the string is ignored.
            return _s.charAt(0);
        }
    }
    
    /**
     * @param _val value.
     * @return str value.
     */
    public static String write(Byte _val)
    { return _val == null ? null : _val.toString(); }
    
    /**
     * parse signed byte.
     * @param _s str value.
     * @param _default default value.
     * @return value.
     * @throws XmlCodecException if signed byte string illegal.
     */
    public static Byte read(String _s, Byte _default)
        throws XmlCodecException
    {
        int radix = 10;
        if(_s == null || _s.length() == 0)
            return _default;
        else
        {
            // Only a lowercase "0x" prefix switches to hex, and "0X" fails to parse. Values are
            // range-checked, so "0xFF" overflows a signed byte and throws.
            if(_s.startsWith("0x"))
            {
                _s = _s.substring(2);
                radix = 16;
            }
            // Parse errors surface as NumberFormatException, which is unchecked, and not as
            // XmlCodecException.
            return Byte.valueOf(_s, radix);
        }
    }
    
    /**
     * @param _val value.
     * @return str value.
     */
    public static String write(Short _val)
    { return _val == null ? null : _val.toString(); }
    
    /**
     * parse signed short.
     * @param _s str value.
     * @param _default default value.
     * @return value.
     */
    public static Short read(String _s, Short _default)
        throws XmlCodecException
    {
        int radix = 10;
        if(_s == null || _s.length() == 0)
            return _default;
        else
        {
            // Hex parsing is signed, so "0x8000" is out of range for a short and throws
            // NumberFormatException.
            if(_s.startsWith("0x"))
            {
                _s = _s.substring(2);
                radix = 16;
            }
            return Short.valueOf(_s, radix);
        }
    }
    
    /**
     * @param _val value.
     * @return str value.
     */
    public static String write(Integer _val)
    { return _val == null ? null : _val.toString(); }
    
    /**
     * parse signed integer.
     * @param _s str value.
     * @param _default default value.
     * @return value.
     * @throws XmlCodecException if signed int string illegal.
     */
    public static Integer read(String _s, Integer _default)
        throws XmlCodecException
    {
        int radix = 10;
        if(_s == null || _s.length() == 0)
            return _default;
        else
        {
            // "0x" followed by nothing throws NumberFormatException. A lone "0x" is not read as
            // zero.
            if(_s.startsWith("0x"))
            {
                _s = _s.substring(2);
                radix = 16;
            }
            return Integer.valueOf(_s, radix);
        }
    }
    
    /**
     * @param _val value.
     * @return str value.
     */
    public static String write(Long _val)
    { return _val == null ? null : _val.toString(); }
    
    /**
     * parse signed long.
     * @param _s str value.
     * @param _default default value.
     * @return value.
     * @throws XmlCodecException if signed long string illegal.
     */
    public static Long read(String _s, Long _default)
        throws XmlCodecException
    {
        int radix = 10;
        if(_s == null || _s.length() == 0)
            return _default;
        else
        {
            if(_s.startsWith("0x"))
            {
                _s = _s.substring(2);
                radix = 16;
            }
            return Long.valueOf(_s, radix);
        }
    }
    
    /**
     * @param _val value.
     * @return str value.
     */
    public static String write(Float _val)
    { return _val == null ? null : _val.toString(); }
    
    /**
     * parse signed float.
     * @param _s str value.
     * @param _default default value.
     * @return value.
     * @throws XmlCodecException if signed float string illegal.
     */
    public static Float read(String _s, Float _default)
        throws XmlCodecException
    {
        // Accepts whatever Float.valueOf does, including "NaN" and "Infinity". The string is not
        // trimmed beyond that.
        return (_s == null || _s.length() == 0) ? 
                _default : Float.valueOf(_s);
    }
    
    /**
     * @param _val value.
     * @return str value.
     */
    public static String write(Double _val)
    { return _val == null ? null : _val.toString(); }
    
    /**
     * parse signed double.
     * @param _s str value.
     * @param _default default value.
     * @return value.
     * @throws XmlCodecException if singed double string illegal.
     */
    public static Double read(String _s, Double _default)
        throws XmlCodecException
    {
        return (_s == null || _s.length() == 0) ? 
                _default : Double.valueOf(_s);
    }
    
    /**
     * @param _val value.
     * @return str value.
     */
    public static String write(String _val)
    { return _val; }
    
    /**
     * return str string.
     * @param _s str value.
     * @param _default default value.
     * @return same as str value, default if null.
     * @throws XmlCodecException
     */
    public static String read(String _s, String _default)
        throws XmlCodecException
    { return _s != null ? _s : _default; }
    
    /**
     * @param _val value.
     * @return str value.
     */
    public static String write(byte[] _val)
    { return Base64.encode(_val); }
    
    /**
     * return bytes of parsed char string.
     * @param _s base64 string.
     * @param _default default value.
     * @return bytes.
     * @throws XmlCodecException
     */
    public static byte[] read(String _s, byte[] _default)
        throws XmlCodecException
    { return _s == null || _s.length() == 0 ? _default : Base64.decode(_s); }

    /**
     * format xml string.
     * @param _xml xml string.
     * @param _level format level.
     * @return formated xml, empty if parsing fails.
     */
    public static String format(String _xml, int _level)
    {
        XmlInputStream xis = null;
        try {
            // A parse failure is printed and the method returns "".
            xis = new XmlInputStream(_xml);
        } catch (XmlCodecException e) {
            e.printStackTrace();
        }
        // 15 is passed to encode as the flag value.
        return xis == null ? "" : xis.encode(15, _level);
    }
}
