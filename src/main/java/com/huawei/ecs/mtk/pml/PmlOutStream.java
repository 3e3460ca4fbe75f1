package com.huawei.ecs.mtk.pml;

import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.pml.ntv.Unit;

import java.util.Collection;
import java.util.Map;

/**
 * Class to Encode/Serialize PML document.
 *
 */
public class PmlOutStream {

   /**
    *  If created, A instance of Unit.
    */
   private Unit unit_;

   /**
    * Construct an empty document object model.
    */
   public PmlOutStream() {
      // The unit is created with a null name and type, so unit() never needs its lazy fallback on
      // this path.
      this(null, null);
   }

   /**
    * Construct an empty document object.
    * @param _name name tag of unit.
    */
   public PmlOutStream(String _name) {
      this(_name, null);
   }

   /**
    * Construct an empty document object model.
    * @param _name name tag of unit.
    * @param _type type tag of unit.
    */
   public PmlOutStream(String _name, String _type) {
      this(new Unit(_name, _type));
   }

   /**
    * Construct an empty document object from pre-defined Unit.
    * @param _unit the unit of the document object.
    */
   public PmlOutStream(Unit _unit) {
      unit_ = _unit;
   }

   /**
    * Get the assigned value of the unit.
    * @return the related assigned value.
    */
   public Unit
   unit() {
      // Creates a default unit on first use, so unit() never returns null even when constructed
      // with a null Unit.
      if (unit_ == null) {
         unit_ = new Unit();
      }
      return unit_;
   }

   /**
    * Sets the name tag of this DOM element.
    * @param _name name of the target unit.
    */
   public void
   name(String _name) {
      unit().name(_name);
   }

   /**
    * Sets the data type of the value.
    * @param _type target type string.
    */
   public void
   type(String _type) {
      unit().type(_type);
   }

   /**
    * Attach a member item to the object.
    * @param _tag name of the child item.
    * @return the member if any or create a new item.
    */
   public Unit
   at(String _tag) {
      // Returns the existing child of that name, or a new one, so writing a tag twice goes to the
      // same child.
      return unit().at(_tag);
   }

   /**
    * Present a boolean value as child element to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(String _tag, Boolean _val) {
      // Null values are skipped, so no child tag is made for them; the untagged write overloads
      // below pass null through to the unit instead.
      if (_val != null) {at(_tag).write(_val);}
   }

   /**
    * Present a char value as child element to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(String _tag, Character _val) {
      if (_val != null) {at(_tag).write(_val);}
   }

   /**
    * Present a byte value as child element to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(String _tag, Byte _val) {
      if (_val != null) {at(_tag).write(_val);}
   }

   /**
    * Present a short value as child element to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(String _tag, Short _val) {
      if (_val != null) {at(_tag).write(_val);}
   }

   /**
    * Present a int value as child element to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(String _tag, Integer _val) {
      if (_val != null) {at(_tag).write(_val);}
   }

   /**
    * Present a long value as child element to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(String _tag, Long _val) {
      if (_val != null) {at(_tag).write(_val);}
   }

   /**
    * Present a float value as child element to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(String _tag, Float _val) {
      if (_val != null) {at(_tag).write(_val);}
   }

   /**
    * Present a double value as child element to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(String _tag, Double _val) {
      if (_val != null) {at(_tag).write(_val);}
   }

   /**
    * Present a string value as child element to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(String _tag, String _val) {
      if (_val != null) {at(_tag).write(_val);}
   }

   /**
    * Present a Bytes value as child element to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(String _tag, Bytes _val) {
      if (_val != null) {at(_tag).write(_val);}
   }

   /**
    * Present a byte[] value as child element to current doc object.
    * @param _buf the value to be defined.
    */
   public void
   write(String _tag, byte[] _buf) {
      if (_buf != null) {at(_tag).write(_buf);}
   }

   /**
    * Present a PMLCodec object value as child element to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(String _tag, PmlCodecInterface _val) {
      // Takes precedence over the generic write(String, T) for codec objects because overload
      // resolution prefers the more specific type.
      if (_val != null) {at(_tag).write(_val);}
   }

   /**
    * Present a collection value as child element to current doc object.
    * @param _val the value to be defined.
    */
   public <T> void
   write(String _tag, Collection<T> _val) {
      if (_val != null) {at(_tag).write(_val);}
   }

   /**
    * Present a map value as child element to current doc object.
    * @param _val the value to be defined.
    */
   public <K,V> void
   write(String _tag, Map<K,V> _val) {
      if (_val != null) {at(_tag).write(_val);}
   }

   /**
    * Present an object as child element of name to current doc object.
    * @param _tag the name of the value.
    * @param _val the value to be defined.
    */
   public <T> void
   write(String _tag, T _val) {
      // Catches any type without a more specific overload; how the value is turned into PML is up
      // to Unit.write.
      if (_val != null) {at(_tag).write(_val);}
   }

   /**
    * Present a boolean value to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(Boolean _val) {
      unit().write(_val);
   }

   /**
    * Present a char value to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(Character _val) {
      unit().write(_val);
   }

   /**
    * Present a byte value to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(Byte _val) {
      unit().write(_val);
   }

   /**
    * Present a short value to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(Short _val) {
      unit().write(_val);
   }

   /**
    * Present a int value to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(Integer _val) {
      unit().write(_val);
   }

   /**
    * Present a long value to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(Long _val) {
      unit().write(_val);
   }

   /**
    * Present a float value to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(Float _val) {
      unit().write(_val);
   }

   /**
    * Present a double value to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(Double _val) {
      unit().write(_val);
   }

   /**
    * Present a string value to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(String _val) {
      unit().write(_val);
   }

   /**
    * Present a Bytes object value to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(Bytes _val) {
      unit().write(_val);
   }

   /**
    * Present a byte[] value to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(byte[] _val) {
      unit().write(_val);
   }

   /**
    * Present a PMLCodec object value to current doc object.
    * @param _val the value to be defined.
    */
   public void
   write(PmlCodecInterface _val) {
      unit().write(_val);
   }

   /**
    * Present a collection value to current doc object.
    * @param _val the value to be defined.
    */
   public <T> void
   write(Collection<T> _val) {
      unit().write(_val);
   }

   /**
    * Present a map value to current doc object.
    * @param _val the value to be defined.
    */
   public <K,V> void
   write(Map<K,V> _val) {
      unit().write(_val);
   }

   /**
    * Present an object as child element of Value tag.
    * @param _val the value to be defined.
    */
   public <T> void
   write(T _val) {
      // Same as the tagged generic write but targets the root unit itself, with no null check.
      unit().write(_val);
   }

   /**
    * Encode Unit to PML format text string in a string buffer.
    * @param _os target string builder.
    * @param _formatted the flag of pretty format.
    * @param _indent indent spaces.
    */
   public void
   encode(StringBuilder _os, boolean _formatted, final String _indent) {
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
