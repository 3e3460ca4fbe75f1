package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

/**
 * Value item.
 */
public class ValueItem implements Dumpable {

    /**
     * The default item has TAG_INVALID and no value.
     */
    public ValueItem() { this(BinaryStream.TAG_INVALID, null); }

    public ValueItem(int _tag, ValueBase _value) {
        // Only the low 8 bits of the tag are kept, matching the single tag byte on the stream.
        tag_ = (byte)_tag;
        value_ = _value;
    }

    /**
     * Get the tag value of this object.
     * @return Tag byte.
     */
    public byte tag() { return tag_; }

    /**
     * Get the value of this object.
     * @return Value based object.
     */
    public ValueBase value() { return value_; }

    /**
     * Dump the tag and the value.
     * @param _os Output stream.
     */
    public void dump(Dumper _os) {
        _os.write(Byte.valueOf(tag_), value_, " ");
    }

    /**
     * Tag for the value.
     */
    private byte tag_;

    /**
     * Value base object.
     */
    private ValueBase value_;
}
