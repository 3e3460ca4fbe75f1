/*
 * Lets a value write its own fields into a Dumper, which places it right after the field name when
 * it is nested.
 */
package com.huawei.ecs.mtk.util;

/**
 * An object that writes its own content into a Dumper, for logs and debugging.
 */
public interface Dumpable
{
    void dump(Dumper d);
}
