/*
 * Turns Base64 text from the call library into a UTF-8 string.
 */
package common;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text as the call library hands it over (the address-book password of message 122).
 */
public class Base64 {
    /**
     * Decodes Base64 text into the UTF-8 string it carries.
     */
    public static String decode(String data) {
        // Fully qualified because this class's own name hides java.util.Base64; the MIME decoder
        // ignores line breaks.
        byte[] bytes = java.util.Base64.getMimeDecoder().decode(data);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
