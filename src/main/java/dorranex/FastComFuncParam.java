/*
 * Builds the XML-like parameter strings for the digit map create, match and destroy calls, each
 * wrapped in a comfunc element with CRLF line breaks. Text values pass through encodeString, which
 * escapes markup characters by chaining replaceString calls over the whole string.
 */
package dorranex;

public final class FastComFuncParam {
    /**
     * The private constructor keeps this static-only helper from being instantiated.
     */
    private FastComFuncParam() {
    }
    
    /**
     * Replaces every occurrence of strKey, scanning left to right and cutting off the consumed
     * prefix on each pass, so replaced text is never scanned again; e.g. "a.b.c" with "." to "-"
     * gives "a-b-c". Null input returns null, and no match returns the input itself.
     */
    public static String replaceString(String strData, String strKey, String strReplace) {
        String strResult;

        if (strData == null) {
            strResult = null;
        } else {
            int iIndex = strData.indexOf(strKey);
            
            StringBuffer strB = new StringBuffer();
            if(iIndex >= 0) {
                while(iIndex >= 0) {
                    String strSubStart = strData.substring(0, iIndex);
                    strB.append(strSubStart + strReplace);

                    strData  = strData.substring(iIndex + strKey.length());
                    iIndex = strData.indexOf(strKey);
                }
                strB.append(strData);
                strResult = strB.toString();
            } else {
                strResult = strData;
            }
        }

        return strResult;
    }

    /**
     * Returns an empty string for null, so the builders below never write the text null.
     */
    public static String encodeString(String strData) {
        String strEncode;

        if (strData == null) {
            strEncode = "";
        } else {
            // The ampersand must be escaped first, or the entities added below would be escaped
            // again, e.g. "<" would become "&amp;lt;".
            strEncode = FastComFuncParam.replaceString(strData, "&", "&amp;");
            strEncode = FastComFuncParam.replaceString(strEncode, "<", "&lt;");
            strEncode = FastComFuncParam.replaceString(strEncode, ">", "&gt;");
            strEncode = FastComFuncParam.replaceString(strEncode, "&apos;", "&apos;");
            strEncode = FastComFuncParam.replaceString(strEncode, "\"", "&quot;");
        }

        return strEncode;
    }
    
    public static String digitmapCreateParam(int iformat, String sdigitmap) {
        StringBuilder strBuilder = new StringBuilder();
        
        strBuilder.append("<comfunc>\r\n");
        strBuilder.append("<type>").append(iformat).append("</type>\r\n");
        // Only the digit map goes through encodeString; the numeric type needs no escaping.
        strBuilder.append("<digitmap>").append(FastComFuncParam.encodeString(sdigitmap)).append("</digitmap>\r\n");
        strBuilder.append("</comfunc>");
        
        return strBuilder.toString();
    }
    
    public static String digitmapMatchParam(long lhandle, String sInputNum) {
        StringBuilder strBuilder = new StringBuilder();
        
        strBuilder.append("<comfunc>\r\n");
        // The handle is written as its decimal long value.
        strBuilder.append("<handle>").append(lhandle).append("</handle>\r\n");
        strBuilder.append("<inputnum>").append(sInputNum).append("</inputnum>\r\n");        
        strBuilder.append("</comfunc>");
        
        return strBuilder.toString();
    }
    
    public static String digitmapDestroyParam(long lhandle) {
        StringBuilder strBuilder = new StringBuilder();
        
        strBuilder.append("<comfunc>\r\n");
        strBuilder.append("<handle>").append(lhandle).append("</handle>\r\n");
        strBuilder.append("</comfunc>");
        
        return strBuilder.toString();
    }
}
