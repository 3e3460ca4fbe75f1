package com.huawei.ecs.mtk.pml;

import com.huawei.ecs.mtk.base.InStreamInterface;
import com.huawei.ecs.mtk.pml.ntv.Unit;

/**
 * PML grammar parser class.
 */
public class PmlParser extends PmlParserBase {
   /**
    * Constructor of PML parsing class. 
    * @param _unit the unit assigned to accept parsing results.
    * @param _list_value flag to force all of unit to be a list.
    */
   public PmlParser(Unit _unit, boolean _list_value) {
      // List mode starts in value state, so the root is read with no name or type before its first
      // '('.
      super(_unit, (_list_value) ? ParsingState.ParsingValue : ParsingState.ParsingName);
   }

   /**
    * Instantiating a Unit object from the input string buffer.
    * @param _s input string buffer.
    * @param _list_value flag to enforce all of node to be a list.
    * @return parsed Unit object.
    * @throws CodecException on any parsing error.
    */
   public static Unit
   from(String _s, boolean _list_value)
   throws CodecException {
      Unit u = new Unit();
      PmlParser parser = new PmlParser(u, _list_value);
      // The result goes into u directly; the boolean returned by the parse is not checked.
      parser.doParser(_s);
      return u;
   }

   /**
    * Instantiating a Unit object from the input stream.
    * @param _is input stream to parse.
    * @param _list_value flag to enforce all of node to be a list.
    * @return parsed Unit object.
    * @throws CodecException on any parsing error.
    */
   public static Unit
   from(InStreamInterface _is, boolean _list_value)
   throws CodecException {
      Unit u = new Unit();
      PmlParser parser = new PmlParser(u, _list_value);
      parser.doParser(_is);
      return u;
   }

   /**
    * Instantiating a Unit object from the input string buffer.
    * @param _s input string buffer.
    * @return parsed Unit object.
    * @throws CodecException on any parsing error.
    */
   public static Unit
   from(String _s)
   throws CodecException {
      return from(_s, false);
   }

   /**
    * Instantiating a Unit object from the input string buffer and all of the tag
    * will be converted to list node.
    * @param _s input string buffer.
    * @return parsed Unit object.
    * @throws CodecException on any parsing error.
    */
   public static Unit
   fromList(String _s)
   throws CodecException {
      // List mode: the input begins directly with the root's value, with no name and no type.
      return from(_s, true);
   }

   /**
    * Instantiating a Unit object from the input stream.
    * @param _is input stream to parse.
    * @return parsed Unit object.
    * @throws CodecException on any parsing error.
    */
   public static Unit
   from(InStreamInterface _is)
   throws CodecException {
      return from(_is, false);
   }

   /**
    * Instantiating a Unit object from the input stream and all of the tag
    * will be converted to list node.
    * @param _is input stream to parse.
    * @return parsed Unit object.
    * @throws CodecException on any parsing error.
    */
   public static Unit
   fromList(InStreamInterface _is)
   throws CodecException {
      return from(_is, true);
   }
}
