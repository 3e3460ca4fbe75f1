/*
 * Helpers for the tag-delimited text exchanged with the native layer. findStringElement and
 * stringToInt pull values out and fall back to defaults, so parsing never throws on bad data.
 * parseToString builds such text from an object's fields by reflection through process.
 * checkString and checkInt log and reject bad parameters.
 */
package evvovex.sdk;

import evvovex.common.Log;

import java.lang.reflect.Field;
import java.util.List;

public final class TupParser
{
    /**
     * Returns dflt for null, "" or anything Integer.parseInt rejects, so it never throws: "12"
     * gives 12, while " 12", "12.0" and the overflowing "2147483648" all give dflt.
     */
    public static int stringToInt( String str, int dflt )
    {
        int int_value;
        if ( str != null && ! str.equals( "" ) )
        {
            try
            {
                int_value = Integer.parseInt( str );
            }
            catch ( NumberFormatException e )
            {
                int_value = dflt;
            }
        }
        else
        {
            int_value = dflt;
        }
        return int_value;
    }

    /**
     * Only the first begin tag counts, and the end tag is searched from that point: for
     * "<a>5</a><a>6</a>" with <a> and </a> the result is "5". defaultValue comes back when content
     * is null or empty or when either tag is missing.
     */
    public static String findStringElement( String content, String begin, String end, String defaultValue )
    {
        String ret = defaultValue;

        if ( content == null || content.equals( "" ) )
        {
            return ret;
        }

        int nBegin = content.indexOf( begin );
        int nEnd = content.indexOf( end, nBegin );

        if ( nBegin == -1 || nEnd == -1 )
        {
            return ret;
        }

        // nEnd can equal nBegin only when end is found at the very position of begin; in that case
        // the default is kept.
        if ( nEnd > nBegin )
        {
            ret = content.substring( nBegin + begin.length(), nEnd );
        }

        return ret;
    }

    /**
     * 常量 -1
     */
    public static final int BUTT = -1;

    /**
     * 获取类名
     *
     * @param fullName className
     * @return simpleClassName
     */
    private static String getName( String fullName )
    {
        String name = fullName;
        int i = fullName.lastIndexOf( "." );
        if ( i != -1 )
        {
            name = fullName.substring( i + 1 );
        }
        return name;
    }

    /**
     * Not for public use.
     *
     * @param obj
     * @param index
     * @return
     */
    private static String process( Object obj, int index )
    {
        // Writes each declared field of obj as a tag suffixed with index, or with no suffix when
        // index is -1; a field name holding "a", processed with index 2, becomes <name2>a</name2>.
        // Tag order follows getDeclaredFields, which does not promise any particular order.
        StringBuilder msgContent = new StringBuilder();
        try
        {
            if ( obj == null )
            {
                return "";
            }
            Field[] fields = obj.getClass().getDeclaredFields();
            String indexStr;
            if ( -1 == index )
            {
                indexStr = "";
            }
            else
            {
                indexStr = String.valueOf( index );
            }

            for ( Field field : fields )
            {
                field.setAccessible( true );
                String fieldName = getName( field.getName() );
                if ( field.getType() == String.class || field.getType().isPrimitive()
                        || field.getType() == Integer.class || field.getType() == Long.class
                        || field.getType() == Boolean.class || field.getType() == Double.class )
                {
                    msgContent.append( "<" + fieldName + indexStr + ">" );
                    // String.valueOf writes a null String field as the text "null", not as an
                    // empty element.
                    msgContent.append( String.valueOf( field.get( obj ) ) );
                    msgContent.append( "</" + fieldName + indexStr + ">" );
                }
                else if ( field.getType() == List.class )
                {
                    // A list writes a Size tag, then each element with its own position 0, 1, … as
                    // the suffix. Elements get no wrapping tag, and the outer index is dropped; a
                    // null list writes nothing.
                    List<?> list = (List<?>) field.get( obj );
                    if ( list != null )
                    {
                        msgContent.append( "<" + fieldName + indexStr + "Size>" );
                        msgContent.append( String.valueOf( list.size() ) );
                        msgContent.append( "</" + fieldName + indexStr + "Size>" );
                        int i = 0;
                        for ( Object item : list )
                        {
                            msgContent.append( process( item, i++ ) );
                        }
                    }
                }
                else if ( Enum.class.isAssignableFrom( field.getType() ) )
                {
                    msgContent.append( "<" + fieldName + indexStr + ">" );
                    if ( field.get( obj ) == null )
                    {
                        msgContent.append( "</" + fieldName + indexStr + ">" );
                    }
                    else
                    {
                        msgContent.append( String.valueOf( field.get( obj ) ) );
                        msgContent.append( "</" + fieldName + indexStr + ">" );
                    }

                }
                else
                {
                    // A nested object is wrapped in its field's tag and keeps the current index,
                    // which is parsed back from indexStr.
                    int index_inner;
                    if ( indexStr.trim().equals( "" ) )
                    {
                        index_inner = -1;
                    }
                    else
                    {
                        index_inner = Integer.valueOf( indexStr );
                    }
                    msgContent.append( "<" + fieldName + indexStr + ">" );
                    msgContent.append( process( field.get( obj ), index_inner ) );
                    msgContent.append( "</" + fieldName + indexStr + ">" );
                }

            }
        }
        catch ( IllegalAccessException e )
        {
            e.printStackTrace();
        }
        return msgContent.toString();
    }

    /**
     * Wraps the serialized fields in
     * <tupEvvoVex><SimpleClassName>…</SimpleClassName></tupEvvoVex>. A null object throws
     * NullPointerException.
     */
    public static String parseToString( Object object )
    {
        String className = getName( object.getClass().getName() );
        StringBuilder data = new StringBuilder();
        data.append( "<tupEvvoVex>" ).append( "<" + className + ">" );
        data.append( process( object, -1 ) );
        data.append( "</" + className + ">" ).append( "</tupEvvoVex>" );
        return data.toString();
    }

    public static boolean checkString( String str, String name )
    {
        // Only the empty string is rejected; null passes because "".equals(null) is false.
        if ( "".equals( str ) )
        {
            Log.d( "evvovex", name + " param is wrong" );
            return false;
        }
        return true;
    }

    public static boolean checkInt( int num, String name )
    {
        // Only values below BUTT fail: -1 passes, while -2 is logged and rejected.
        if ( num < BUTT )
        {
            Log.d( "evvovex", name + " param is wrong" );
            return false;
        }
        return true;
    }
}
