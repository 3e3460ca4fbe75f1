package com.huawei.ecs.mtk.pml;

import com.huawei.ecs.mtk.base.CharInStream;
import com.huawei.ecs.mtk.base.InStreamInterface;

/**
 * PML grammar parsing base class.
 * 
 * This class accept input sequence of stream and generates segments according
 * PML scripts.
 */
class PmlLexer {
   /** Token text buffer. */
   private StringBuilder token_ = new StringBuilder(1024);

   /** Input stream to read from. */
   private InStreamInterface iptr_;

   /**
    * Kinds of tag token; each token carries the text read before its tag.
    */
   enum Flag {
      /** Type Identifier ':' flag. */
      TypeIdentifier,
      
      /** Value Begin '(' tag. */
      ValueBegin,

      /** Value End ')' tag. */
      ValueEnd,

      /** Invalid Token *. */
      InvalidToken
   }

   /**
    * Tag Token class.
    * Holds the flag of the tag and the text before it.
    */
   class Token {
      /** Token flag. */
      private Flag flag_ = Flag.InvalidToken;
      
      /** Token Data. */
      private String data_;

      /**
       * Token constructor
       * @param _flag the token flag.
       * @param _data the token data.
       */
      Token(Flag _flag, String _data) {
         flag_ = _flag;
         data_ = _data;
      }

      /**
       * Get the flag of the token.
       * @return the token flag
       */
      Flag
      flag() {
         return flag_;
      }

      /**
       * Get the token data.
       * @return the token data.
       */
      String
      data() {
         return data_;
      }

      /**
       * Verifies the token is empty or not.
       * @return true or false.
       */
      boolean
      empty() {
         return (data_ == null || data_.length() == 0);
      }
   }

   /**
    * Constructor of the lexer and known the input string buffer.
    * @param _buf the input stream.
    */
   PmlLexer(String _buf) {
      // Wraps the string in a CharInStream, so both constructors read through the same
      // InStreamInterface.
      iptr_ = new CharInStream(_buf);
   }

   /**
    * Constructor of the lexer and known the input string buffer.
    * @param _is the input stream.
    */
   PmlLexer(InStreamInterface _is) {
      iptr_ = _is;
   }

   /**
    * Parser the token from the input buffer.
    * @return a Token object, or null if no tag is found.
    */
   Token
   getToken() {
      // Stays null when input ends before a tag, so callers can tell end of input from a tag
      // token.
      Token token = null;
      // Clears the shared buffer, because one StringBuilder is reused for every token.
      token_.delete(0, token_.length());
      int c0 = __skip_blank(); // get first char
      if (c0 == -1) {
         // return an invalid token
         return token;
      }
      do {
         // check type tag
         if (':' == c0) {
            return token(Flag.TypeIdentifier);
         }
         if ('(' == c0) {
            // Peeks at the next char without consuming it, so a plain '(' can be told apart from
            // the '(*' that opens a comment.
            int c1 = __peek_char();
            if (c1 == -1) {
               break;
            }
            if ('*' != c1) {
               return token(Flag.ValueBegin);
            }
            // comment tag found, skip the comment block.
            __skip_char();
            // Counts open comment levels so nested (* ... *) blocks are skipped whole; for (* a (*
            // b *) c *) the count goes 1, 2, 1, 0.
            int nCommentCount = 1;
            c0 = __get_char();
            if (c0 == -1) {
               break;
            }
            while (true) {
               c1 = __get_char();
               if (c1 == -1) {
                  break;
               }
               if ('*' == c0 && ')' == c1) {
                  if (--nCommentCount <= 0) {
                     break;
                  }
               }
               else {
                  if ('(' == c0 && '*' == c1) {
                     nCommentCount++;
                  }
               }
               c0 = c1;
            }
            // if stream is error then return an invalid token.
            c0 = __skip_blank();
            if (c0 == -1) {
               break;
            }
            // sync pml token to parse string.
            __putback_char(c0);
         }
         else if (')' == c0) {
            return token(Flag.ValueEnd);
         }
         else if ('\'' == c0 || '"' == c0) {
            int cOldQuatation = c0;
            // scan until retrieve same frame end tag
            while (true) {
               c0 = __get_char();
               if (c0 == -1 || cOldQuatation == c0) {
                  break; // not consist the tag
               }
               // '^' makes the next char literal, so ^" does not close the quoted text; input
               // ending right after '^' returns null.
               if ('^' == c0) {
                  c0 = __get_char();
                  if (c0 == -1) {
                     return token;
                  }
               }
               append(c0);
            }
            // stream failed condition
            if (! __stream_ok()) {
               break;
            }
            // found end frame tag.
            // check for the same continuous tag.
            c0 = __skip_blank();
            if (c0 != -1) {
               // Adjacent quoted parts join into one token, so "ab" "cd" reads as abcd.
               if ('\'' == c0 || '"' == c0) {
                  // the next quoted part continues this token
                  continue;
               }
               // c0 is the next char
               __putback_char(c0);
            }
         }
         else {
            // Unquoted text is kept as written, blanks included; token() trims trailing blanks
            // later.
            append(c0);
         }
         c0 = __get_char();
      } while (c0 != -1);
      // Input ended without a tag, so any text gathered so far is dropped and null is returned.
      return token;
   }

   /**
    * Append a character to the token buffer.
    * @param _ch the char to be append.
    */
   void
   append(int _ch) {
      // Narrows to char, so callers must pass a real char and not the -1 end marker.
      token_.append((char)_ch);
   }

   /**
    * Create a token object.
    * @param _f the flag of parsed tag.
    * @return the token object.
    */
   Token
   token(Flag _f) {
      // trim trailing blanks
      int pos = token_.length();
      // Only trailing blanks are trimmed; leading blanks were already skipped by __skip_blank.
      while (pos > 0) {
         if (! CharInStream.isBlankChar(token_.charAt(pos - 1))) {
            break;
         }
         pos--;
      }
      token_.delete(pos, token_.length());
      return new Token(_f, token_.toString());
   }

   /**
    * Retrieve a character from the input stream.
    */
   int
   __get_char() {
      return iptr_.get();
   }

   /**
    * Peek a character from current location of input stream.
    */
   int
   __peek_char() {
      return iptr_.peek();
   }

   /**
    * Place back a character to input stream.
    * @param _c the char to be place back.
    */
   void
   __putback_char(final int _c) {
      iptr_.putback(_c);
   }

   /**
    * Put a character back to input stream.
    */
   void
   __unget_char() {
      iptr_.unget();
   }

   /**
    * Scan for next non-empty character from input stream.
    * @return the next non-empty character or -1 on error.
    */
   int
   __skip_blank() {
      return iptr_.skip_blank();
   }

   /**
    * Skip one character in input stream.
    */
   void
   __skip_char() {
      iptr_.ignore();
   }

   /**
    * Verifies the input stream is operational.
    * @return true or false.
    */
   boolean
   __stream_ok() {
      return ! iptr_.eof();
   }

   /**
    * Verifies the parsing input string is reached the end.
    * @return true or false.
    */
   boolean
   eof() {
      return iptr_.eof();
   }

}
