/*
 * Holds an immutable JSON boolean; toString gives the JSON literal through the Json tags, while
 * dump hands the raw boolean to a Dumper for log output.
 */
package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.util.Dumper;

/**
 * A JSON true or false.
 */
public class JsonBoolean extends JsonValue
{
    private final boolean value;

    public JsonBoolean(boolean value)
    {
        this.value = value;
    }

    public boolean getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return value ? Json.TRUE_TAG : Json.FALSE_TAG;
    }

    @Override
    public void dump(Dumper _os)
    {
        _os.write(value);
    }
}
