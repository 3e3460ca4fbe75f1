package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.base.istr;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Dumper;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class SimpleValue implements ValueBase {

    /**
     * Construct an empty value.
     */
    SimpleValue() { this(null, false); }


    /**
     * Constructor to initialize data buffer.
     * @param _data Value data.
     * @param _textual If the value is text.
     */
    SimpleValue(istr _data, boolean _textual) {
        data_ = _data;
        textual_ = _textual;
    }

    /**
     * @copy ValueBase#simple()
     */
    public boolean simple() { return true; }

    /**
     * A simple value has no tagged children, so has always returns false and get always returns
     * null.
     */
    public boolean has(int _tag) { return false; }

    public ValueBase get(int _tag) { return null; }

    /**
     * @copy ValueBase#value_string()
     */
    public istr value_string() { return data_; }

    /**
     * @copy ValueBase#value_list()
     */
    public List<ValueItem> value_list() { return null; }

    /**
     * Get the original data.
     * @return Data array.
     */
    public istr data() { return data_; }

    /**
     * To check if the original content is textual data or binary data.
     * @return If the original content is textual data.
     */
    public boolean textual() { return textual_; }

    /**
     * @copy ValueBase#dump(Dumper)
     */
    public void dump(Dumper _os) {
        // Only textual values are decoded with the stream charset; binary data is dumped as raw
        // bytes.
        if(textual_) {
            if(data_ == null)
                _os.raw("null");
            else {
                try {
                    String s = new String(data_.buf(), data_.pos(), data_.len(), BinaryStream.DEFAULT_CHARSET);
                    _os.p(s);
                }
                catch(UnsupportedEncodingException e) {
                    // On a decoding failure nothing is written to the dump and the error is only
                    // logged.
                    Logger.beginError().p(e).end();
                }
            }
        }
        else
            _os.p(data_);
    }

    /**
     * Boolean flag for textual.
     */
    private boolean textual_;

    /**
     * Simple value.
     */
    private istr data_;
}
