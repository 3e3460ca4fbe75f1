package com.huawei.ecs.mtk.pml;

import com.huawei.ecs.mtk.base.InStreamInterface;
import com.huawei.ecs.mtk.pml.ntv.Unit;
import com.huawei.ecs.mtk.pml.ntv.ValueBase;
import com.huawei.ecs.mtk.pml.ntv.ValueList;
import com.huawei.ecs.mtk.pml.ntv.ValueString;

/**
 * PML grammar parser base class.
 */
class PmlParserBase {

   /**
    * State flags of the parser.
    */
   enum ParsingState {
      /**
       * Name state, should start parsing from name tag.
       */
      ParsingName,
      /**
       * Type state, should start parsing from type tag.
       */
      ParsingType,
      /**
       * Value state, should start parsing from value tag.
       */
      ParsingValue;

      /**
       * Verifies is parsing name tag.
       * @return true or false.
       */
      boolean parsingName() { return this == ParsingName; }
      /**
       * Verifies is parsing type tag.
       * @return true or false.
       */
      boolean parsingType() { return this == ParsingType; }
      /**
       * Verifies is parsing value tag.
       * @return true or false.
       */
      boolean parsingValue() { return this == ParsingValue; }
   };

   /**
    * State step information.
    */
   class Step {
      /**
       * Set when the step has reached the ')' that closes the enclosing list.
       */
      boolean bEnd_;
      PmlLexer lexer_;

      Step(boolean _bEnd, PmlLexer _lexer) {
         bEnd_ = _bEnd;
         lexer_ = _lexer;
      }

      void end(boolean _bEnd) { bEnd_ = _bEnd; }
      boolean end() { return bEnd_; }
      PmlLexer lexer() { return lexer_; }
   }

   /** Token result from PmlLexer. */
   private PmlLexer.Token token_;

   /** Unit description. */
   private Unit currUnit_;

   /** State flag. */
   private ParsingState parsingState_;

   /**
    * Constructor of PML parsing class. 
    * @param _unit the unit assigned to accept parsing results.
    * @param _ps assigned state.
    */
   PmlParserBase(Unit _unit, ParsingState _ps) {
      currUnit_ = _unit;
      parsingState_ = _ps;
   }

   /**
    * parser the input string.
    * @param _is input string buffer.
    * @throws CodecException on any parsing error.
    */
   boolean doParser(String _is)
   throws CodecException {
      // Each top-level parse starts a new Step with its end flag cleared.
      return __doParser(new Step(false, new PmlLexer(_is)));
   }

   /**
    * parser the input stream.
    * @param _is input stream.
    * @throws CodecException on any parsing error.
    */
   boolean doParser(InStreamInterface _is)
   throws CodecException {
      return __doParser(new Step(false, new PmlLexer(_is)));
   }

   /**
    * Parsing sequence.
    * @param _step the current step information.
    * @return false if any error happened.
    */
   private boolean
   __doParser(Step _step)
   throws CodecException
   {
      PmlLexer lexer = _step.lexer();

      // Name Parsing
      if (parsingState_.parsingName()) {
         token_ = lexer.getToken();
         // A null token at end of input ends the parse normally; a null token anywhere else is a
         // format error.
         if (token_ == null) {
            // all ended.
            if (lexer.eof()) {
               _step.end(true);
               return true;
            }
            // throw new illegal format PML exception
            throw new CodecException("get name token");
         }

         // token string and end flag
         currUnit_.name(token_.data());
         boolean bEnd = (token_.flag() == PmlLexer.Flag.ValueEnd);
         _step.end(bEnd);
         if (bEnd) {
            // this is list item tag.
            if (! token_.empty()) {
               // Text before a ')' is not a name, so one char is pushed back and the next value
               // parse can still see the ')'.
               lexer.__unget_char();
            }
            return true;
         }

         if (token_.flag() == PmlLexer.Flag.TypeIdentifier) {
            parsingState_ = ParsingState.ParsingType;
         }
         else if (token_.flag() == PmlLexer.Flag.ValueBegin) {
            parsingState_ = ParsingState.ParsingValue;
         }
         else {
            throw new CodecException("invalid token flag");
         }
      }

      // Type Parsing
      if (parsingState_.parsingType()) {
         // parse next value.
         token_ = lexer.getToken();
         if (token_ == null) {
            // all ended.
            throw new CodecException("get type token");
         }

         // A type name must be followed by '(' to open its value.
         if (token_.flag() != PmlLexer.Flag.ValueBegin) {
            throw new CodecException("not found value begin tag, token("
                  + token_.data() + "), name(" + currUnit_.name() + ")");
         }

         currUnit_.type(token_.data());
         parsingState_ = ParsingState.ParsingValue;
      }

      // Value Parsing
      if (! parsingState_.parsingValue()) {
         throw new CodecException("passing state should be ParsingValue");
      }

      // check value of field
      token_ = lexer.getToken();
      // Text ending at ')' or at end of input is a leaf value; otherwise the token opens a child
      // and the value is a list.
      if (token_ == null || token_.flag() == PmlLexer.Flag.ValueEnd) {
         // value parsed
         currUnit_.value(parseValue(token_));
         parsingState_ = ParsingState.ParsingName;
         return true;
      }

      // replace to new child tag.
      Unit parent = currUnit_;
      ValueList pList = new ValueList();
      // The list becomes the parent's value before any children are parsed, so an error partway
      // through leaves a partial list.
      parent.value(pList);
      currUnit_ = new Unit();

      // decide chunk parsing step.
      currUnit_.name(token_.data());
      if (token_.flag() == PmlLexer.Flag.TypeIdentifier) {
         parsingState_ = ParsingState.ParsingType;
      }
      else if (token_.flag() == PmlLexer.Flag.ValueBegin) {
         parsingState_ = ParsingState.ParsingValue;
      }
      else {
         throw new CodecException("invalid token flag");
      }

      // trigger a test sub parse.
      Step item = new Step(false, lexer);
      // Each pass parses one child on the shared lexer; the recursion depth follows the nesting
      // depth of the input.
      while (__doParser(item)) {
         // empty item means list node
         if (item.end()
               && currUnit_.nameIsEmpty()) {
            // A nameless item that closes the list is the trailing ')' marker itself and is not
            // added as a child.
            currUnit_ = null;
         }
         else {
            parent.add(currUnit_);
         }

         if (item.end()) {
            currUnit_ = parent;
            return true;
         }

         currUnit_ = new Unit();
      }
      // Restores the parent so currUnit_ is never left pointing at a half-built child.
      currUnit_ = parent;
      return false;
   }

   /**
    * Construction of a ValueBase from a Token object.
    * @param _token input PML Token instance.
    * @return new created value, or null if no token is given.
    */
   static private ValueBase
   parseValue(PmlLexer.Token _token)
   throws CodecException
   {
      if (_token == null) {
         return null;
      }
      String val = _token.data();
      // Empty and null token text both become an empty string value, never a null value.
      return (val == null || val.length() <= 0)?
            new ValueString("") : new ValueString(val);
   }
}
