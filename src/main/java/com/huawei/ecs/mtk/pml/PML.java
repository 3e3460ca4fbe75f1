package com.huawei.ecs.mtk.pml;

/**
 * PML tags and character helpers.
 */
public class PML {
    /** Default empty string *. */
   public final static String EMPTY_STRING          = "";

   /** Tag for new line string. */
   public final static String NEWLINE_STRING        = "\n";

   /** Tag for indent block. */   
   public final static String INDENT_STRING         = "    ";

   /** Tag for Null in PML string. */
   public final static String NULL_TAG              = "null";
   
   /** Tag for True in PML string. */
   public final static String TRUE_TAG              = "true";
   
   /** Tag for False in PML string. */
   public final static String FALSE_TAG             = "false";

   /** Tag for Type identifier. */
   public final static char   TYPE_TAG              = ':';
   
   /** Tag for Value begin. */
   public final static char   VALUE_LEFT_TAG        = '(';
   
   /** Tag for Value end. */
   public final static char   VALUE_RIGHT_TAG       = ')';
   
   /** Tag for String value. */
   public final static char   STRING_TAG            = '\"';
   
   /** Tag for a character value. */
   public final static char   CHAR_TAG              = '\'';
   
   /** Tag for Comment begin. */
   public final static char   COMMENT_TAG           = '*';
   
   /** Tag for escape char. */
   public final static char   ESCAPE_TAG            = '^';
   
   /** Default character set name. */
   public final static String DEFAULT_CHARSET       = "UTF-8";
   
   /**
      Verifies a char is special to PML.
    * @param _c the char to test.
    * @return true or false.
    */
   public static boolean
   isSpecialChar(char _c) {
      // STRING_TAG is matched through isEscapeChar, so a double quote anywhere in the value also
      // forces quoting.
      return (_c == TYPE_TAG
            || _c == VALUE_LEFT_TAG
            || _c == VALUE_RIGHT_TAG
            || _c == CHAR_TAG
            || _c == COMMENT_TAG
            || isEscapeChar(_c));
   }

   /**
      Test a char is a escape char to PML.
    * @param _c the char to test.
    * @return true or false.
    */
   public static boolean
   isEscapeChar(char _c) {
      return (_c == STRING_TAG || _c == ESCAPE_TAG);
   }

   /**
      Test a character is a blank character.
    * @param _c the character to test.
    * @return true or false.
    */
   public static boolean
   isBlankChar(char _c) {
      return (_c == ' ' || _c == '\t' || _c == '\r' || _c == '\n');
   }

   /**
    * Test a character is a normal character.
    * @param _c the character to test.
    * @return true or false.
    */
   public static boolean
   isNormalChar(char _c) {
      // Only visible ASCII passes, so the space (0x20), DEL (0x7f) and any non-ASCII character
      // count as not normal.
      return (_c > 0x20 && _c < 0x7f);
   }

   /**
    * Escape a string to PML format.
    * @param _v the source to escape.
    * @return the escaped PML string.
    */
   public static String
   escape(String _v) {
      // Null and empty input come back unchanged, without quotes.
      if (_v == null || _v.length() == 0) {
         return _v;
      }

      // decide whether quotation is needed
      boolean bNeedQuatation = false;
      // Leading or trailing blanks force quoting, because the lexer trims trailing blanks from
      // unquoted tokens and skips leading ones.
      if (isBlankChar(_v.charAt(0))
            || isBlankChar(_v.charAt(_v.length() - 1))) {
         bNeedQuatation = true;
      }
      
      if (!bNeedQuatation) {
         for (int i = 0; i < _v.length(); i++) {
            char c = _v.charAt(i);
            if (PML.isSpecialChar(c)) {
               bNeedQuatation = true;
               break;
            }
         }
      }
      
      // quote and escape the string if needed
      if (bNeedQuatation) {
         // Reserves room for the two quotes plus a few escape marks; the builder grows if more
         // escapes are needed.
         StringBuilder buf = new StringBuilder(_v.length() + 5);
         buf.append(STRING_TAG);
         for (int i = 0; i < _v.length(); i++) {
            char c = _v.charAt(i);
            // Only '"' and '^' get a '^' prefix, so a value of a"b comes out as "a^"b" with its
            // surrounding quotes.
            if (PML.isEscapeChar(c))
               buf.append(ESCAPE_TAG);
            buf.append(c);
         }
         buf.append(STRING_TAG);
         return buf.toString();
      } else {
         return _v;
      }
   }

   /**
    * Unescape a PML string.
    * @param _v the PML string to unescape.
    * @return the result string.
    */
   public static String
   unescape(String _v) {
      // Returns its argument unchanged; the lexer already strips '^' escapes while reading quoted
      // text.
      return _v;
   }
}
