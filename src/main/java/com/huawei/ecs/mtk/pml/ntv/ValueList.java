package com.huawei.ecs.mtk.pml.ntv;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * List of value.
 */
public class ValueList extends ValueBase
{
    @Override
    public boolean simple() {
        return false;
    }

    @Override
    public boolean empty() {
        return data_ == null || data_.size() == 0;
    }

    /**
     * Retrieve the size of list.
     * @return the number of list.
     */
    public int size() {
        return data_ == null ? 0 : data_.size();
    }
    
    /**
     * Retrieve the children data.
     * @return list of children.
     */
    public List<Unit> data() {
        return data_;
    }
    
    /**
     * Add the sub element.
     * @param _u element to add.
     */
    public void add(Unit _u) {
        if (_u != null) {
            // Children are kept in insertion order for encoding, while the map serves lookup by
            // name. Unnamed units go only into the list.
            data_.add(_u);
            if (!_u.nameIsEmpty())
                map_.put(_u.name(), _u);
        }
    }
    
    /**
     * Retrieve the child element.
     * @param _name child element name.
     * @return unit element or null.
     */
    public Unit get(String _name) {
        // A null name is checked first because the TreeMap rejects null keys with a
        // NullPointerException.
        return _name == null ? null: map_.get(_name);
    }

    /**
     * Get the child element.
     * @param _index child index position.
     * @return child element at the specified index position.
     */
    public Unit get(int _index) {
        return data_.get(_index);
    }

    private List<Unit> data_ = new ArrayList<Unit>();
    private Map<String, Unit> map_ = new TreeMap<String, Unit>();
}
