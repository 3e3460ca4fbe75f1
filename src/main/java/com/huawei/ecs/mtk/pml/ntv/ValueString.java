package com.huawei.ecs.mtk.pml.ntv;

/**
 * The string value.
 */
public class ValueString extends ValueBase 
{
    /**
     * Default constructor.
     */
    public ValueString() {
    }
    
    /**
     * Constructor.
     * @param _v simple string value.
     */
    public ValueString(String _v) {
        data_ = _v;
    }

    @Override
    public boolean simple() {
        return true;
    }
    
    @Override
    public boolean empty() {
        // A null string and "" both count as empty. Unit.add drops such a value instead of keeping
        // it as a child.
        return data_ == null || data_.length() == 0;
    }
    
    /**
     * @return the length of string value.
     */
    public int length() {
        return data_ == null ? 0: data_.length();
    }
    
    /**
     * @return the string data.
     */
    public String data() {
        return data_;
    }

    private String data_;
}
