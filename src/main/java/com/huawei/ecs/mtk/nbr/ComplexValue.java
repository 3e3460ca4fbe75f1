package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.base.istr;
import com.huawei.ecs.mtk.util.Dumper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Complex value in binary stream.
 */
public class ComplexValue implements ValueBase {

    /**
     * Construct as empty object.
     */
    ComplexValue() {
    }

    /**
     * @copy ValueBase#simple()
     */
    public boolean simple() { return false; }

    /**
     * @copy ValueBase#has(int)
     */
    public boolean has(int _tag) { return map_.containsKey(_tag); }

    /**
     * @copy ValueBase#get(int)
     */
    public ValueBase get(int _tag) {
        // Returns the last value added under this tag when a tag repeats, while value_list keeps
        // every item in order.
        return map_.get(_tag);
    }

    /**
     * @copy ValueBase#value_string()
     */
    public istr value_string() {
        // A complex value has no flat content; use value_list instead.
        return null;
    }

    /**
     * @copy ValueBase#value_list()
     */
    public List<ValueItem> value_list() { return data_; }

    /**
     * Append a item into the array.
     * @param _tag Tag of the value.
     * @param _val Value base.
     */
    public void add(int _tag, ValueBase _val) {
        data_.add(new ValueItem(_tag, _val));
        // Both collections are updated together so ordered iteration and lookup by tag stay in
        // step.
        map_.put(_tag, _val);
    }

    /**
     * @copy ValueBase#dump(Dumper)
     */
    public void dump(Dumper _os) {
        _os.enter(null);
        for(ValueItem i : data_)
            i.dump(_os);
        _os.leave();
    }

    /**
     * Internal array rep.
     */
    private List<ValueItem> data_ = new LinkedList<ValueItem>();

    /**
     * Tags are the int form of the signed byte read by Parser, so tags at or above 0x80 are stored
     * as negative keys.
     */
    private Map<Integer, ValueBase> map_ = new HashMap<Integer, ValueBase>();

} // public class ComplexValue implements ValueBase
