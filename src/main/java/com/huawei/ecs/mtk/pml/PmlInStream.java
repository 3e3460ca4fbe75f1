package com.huawei.ecs.mtk.pml;

import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.base.InStreamInterface;
import com.huawei.ecs.mtk.pml.ntv.Unit;
import com.huawei.ecs.mtk.pml.ntv.ValueBase;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Class to Decode/Deserialize PML document.
 *
 */
public class PmlInStream {

   /**
    *  The root unit of the document.
    */
   private Unit unit_;

   /**
    * Construct a Document Object Model from a unit.
    * @param _unit the root unit of this DOM.
    */
   public PmlInStream(Unit _unit) {
      init(_unit);
   }

   /**
    * Parses the PML text
    * @param _in string buffer contains the PML text.
    * @throws CodecException throws exception if parsing failed.
    */
   public PmlInStream(String _in)
         throws CodecException {
      init(_in);
   }

   /**
    * Parses the PML text serialized from a stream.
    * @param _in the input stream contains PML text.
    * @throws CodecException throws exception if parsing failed.
    */
   public PmlInStream(InStreamInterface _in)
         throws CodecException {
      init(_in);
   }

   /**
    * Assigns the root unit of this DOM.
    * @param _v assigned value.
    */
   public void
   init(Unit _v) {
      unit_ = _v;
   }

   /**
    * Parses the PML text
    * @param _buf string buffer contains the PML text.
    * @throws CodecException throws exception if parsing failed.
    */
   public void
   init(String _buf)
         throws CodecException {
      unit_ = PmlParser.from(_buf);
   }

   /**
    * Parses the PML text serialized from a stream.
    * @param _buf the input stream contains PML text.
    * @throws CodecException throws exception if parsing failed.
    */
   public void
   init(InStreamInterface _buf)
         throws CodecException {
      unit_ = PmlParser.from(_buf);
   }

   /**
    * Get the assigned value of the unit.
    * @return the related assigned value.
    */
   public Unit
   unit() {
      // Falls back to Unit.NULL when no unit is set, so the read, encode and toString calls below
      // never dereference null.
      return (unit_ == null)? Unit.NULL : unit_;
   }

   /**
    * Gets the name tag of this DOM element.
    * @return the related unit's name of the element.
    */
   public String
   name() {
      // Unlike unit(), this returns null rather than a Unit.NULL name when no unit is set.
      return (unit_ == null)? null : unit_.name();
   }

   /**
    * Gets the data type of the value.
    * @return name of the DOM element's data type.
    */
   public String
   type() {
      return (unit_ == null)? null :  unit_.type();
   }

   /**
    * Gets the assigned value of this DOM element.
    * @return the related value of the element.
    */
   public ValueBase
   value() {
      return (unit_ == null)? null : unit_.value();
   }

   /**
    * Verifies the value is empty or not.
    * @return true if the value is empty.
    */
   public boolean
   isEmpty() {
      // A missing unit counts as empty.
      return unit_ == null || unit_.valueIsEmpty();
   }

   /**
    * Verifies the value is NULL value.
    * @return true if the value is null.
    */
   public boolean
   is_null() {
      // A missing unit counts as a null value.
      return unit_ == null || unit_.is_null();
   }

   /**
    * Get all of children of unit.
    * @return the list of children.
    */
   public List<Unit>
   children() {
      // Returns null, not an empty list, when no unit is set.
      return (unit_ != null)? unit_.children() : null;
   }

   /**
    * Get the unit of specified name.
    * @param _tag name of the unit.
    * @return the specified unit.
    */
   public Unit
   get(String _tag) {
      // Returns Unit.NULL when no unit is set, so the tag-based read overloads then work on
      // Unit.NULL.
      return (unit_ != null)? unit_.get(_tag) : Unit.NULL;
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public boolean
   read(String _tag, boolean _val)
         throws CodecException {
      // Every tag-based read delegates to the child found by get(_tag); what happens on a missing
      // child and the default is up to Unit.read.
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public char
   read(String _tag, char _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public byte
   read(String _tag, byte _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public short
   read(String _tag, short _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public int
   read(String _tag, int _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public long
   read(String _tag, long _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public float
   read(String _tag, float _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public double
   read(String _tag, double _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public Boolean
   read(String _tag, Boolean _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public Character
   read(String _tag, Character _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public Byte
   read(String _tag, Byte _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public Short
   read(String _tag, Short _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public Integer
   read(String _tag, Integer _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public Long
   read(String _tag, Long _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public Float
   read(String _tag, Float _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public Double
   read(String _tag, Double _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public String
   read(String _tag, String _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public Bytes
   read(String _tag, Bytes _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public byte[]
   read(String _tag, byte[] _val)
         throws CodecException {
      return get(_tag).read(_val);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @param _clsVar the class of the value.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public <T> T
   read(String _tag, T _val, Class<? extends T> _clsVar)
         throws CodecException {
      // The class argument tells Unit.read which type to build, since the default value may be
      // null.
      return get(_tag).read(_val, _clsVar);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @param _clsElement the class of the element.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public <T> Collection<T>
   read(String _tag, Collection<T> _val, Class<? extends T> _clsElement)
         throws CodecException {
      // _clsElement gives the element type, which erasure hides from the collection argument.
      return get(_tag).read(_val, _clsElement);
   }

   /**
    * Read a member tag.
    * @param _tag name of the child unit.
    * @param _val the default value of child unit.
    * @param _clsKey the class of map's key.
    * @param _clsValue the class of map's value.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public <K,V> Map<K,V>
   read(String _tag, Map<K,V> _val,
         Class<? extends K> _clsKey, Class<? extends V> _clsValue)
         throws CodecException {
      // Key and value classes are passed separately because erasure hides both from the map
      // argument.
      return get(_tag).read(_val, _clsKey, _clsValue);
   }

   /**
    * Parsing the unit's value to a boolean element.
    * @param _val the value to be defined.
    * @return true or false.
    * @throws CodecException decoding exception.
    */
   public boolean
   read(boolean _val)
         throws CodecException {
      // The untagged reads parse the root unit's own value instead of a child's value.
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public char
   read(char _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public byte
   read(byte _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public short
   read(short _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public int
   read(int _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public long
   read(long _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public float
   read(float _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public double
   read(double _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value to a boolean element.
    * @param _val the value to be defined.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public Boolean
   read(Boolean _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public Character
   read(Character _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public Byte
   read(Byte _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public Short
   read(Short _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public Integer
   read(Integer _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public Long
   read(Long _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public Float
   read(Float _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public Double
   read(Double _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public String
   read(String _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public Bytes
   read(Bytes _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Parsing the unit's value.
    * @param _val the default value.
    * @return assigned value of the unit if any or default value.
    * @throws CodecException decoding exception.
    */
   public byte[]
   read(byte[] _val)
         throws CodecException {
      return unit().read(_val);
   }

   /**
    * Read a member tag.
    * @param _val the default value of the unit.
    * @param _clsVar the class of the parsed object.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public <T> T
   read(T _val, Class<? extends T> _clsVar)
         throws CodecException {
      return unit().read(_val, _clsVar);
   }

   /**
    * Read value of the unit of a sequence class.
    * @param _val the default location value of the unit.
    * @param _clsElement the class of the element.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public <T> Collection<T>
   read(Collection<T> _val, Class<? extends T> _clsElement)
         throws CodecException {
      return unit().read(_val, _clsElement);
   }

   /**
    * Read value of the unit to a map class.
    * @param _val the default location value of the unit.
    * @param _clsKey the class of map's key.
    * @param _clsValue the class of map's value.
    * @return assigned value of the child unit if any or default value.
    * @throws CodecException the exception thrown on any error.
    */
   public <K,V> Map<K,V>
   read(Map<K,V> _val, Class<? extends K> _clsKey, Class<? extends V> _clsValue)
         throws CodecException {
      return unit().read(_val, _clsKey, _clsValue);
   }

   /**
    * Encode Unit to PML format text string in a string buffer.
    * @param _os target string builder.
    * @param _formatted the flag of pretty format.
    * @param _indent indent spaces.
    */
   public void
   encode(StringBuilder _os, boolean _formatted, final String _indent) {
      // Encodes Unit.NULL when no unit is set, so calling this on an empty stream does not throw.
      unit().encode(_os, _formatted, _indent);
   }

   /**
    * Output the content to a PML format text string.
    * @return the text string of PML format.
    */
   public String
   toPml() {
      return unit().toPml();
   }

   /**
    * Output the content to a formatted PML format text string.
    * @return the text string of PML format.
    */
   public String
   toFormattedPml() {
      return unit().toFormattedPml();
   }

   /**
    * Gets the string of the element.
    * @return PML string of the element.
    */
   @Override
   public String
   toString()
   {
      return unit().toString();
   }
}
