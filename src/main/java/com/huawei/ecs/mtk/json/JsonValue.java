/*
 * Base type for JSON tree nodes; every encoder delegates to JsonFormatter with a fixed format and
 * depth 0, and toString gives the compact format-0 text.
 */
package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.util.Dumpable;

public abstract class JsonValue implements Dumpable {
    public String encode(int format, int deep) {
        JsonFormatter formatter = new JsonFormatter(this, format, deep);
        return formatter.toString();
    }

    public String toFormatted() {
        return encode(3, 0);
    }

    public String toFormattedSample() {
        return encode(15, 0);
    }

    public String toJson() {
        return encode(0, 0);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
