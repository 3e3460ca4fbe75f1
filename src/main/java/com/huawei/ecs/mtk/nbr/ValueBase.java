/*
 * Describes a decoded binary value as either simple, holding its raw bytes, or complex, holding
 * child items found by tag; every value can also dump itself for logs.
 */
package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.base.istr;
import com.huawei.ecs.mtk.util.Dumpable;

import java.util.List;

/**
 * A parsed binary value: simple (its bytes) or complex (tagged child values).
 */
public interface ValueBase extends Dumpable
{
    boolean simple();

    boolean has(int tag);

    /** The child value under the tag, or null. */
    ValueBase get(int tag);

    /** The bytes of a simple value; null for a complex one. */
    istr value_string();

    /** The children of a complex value; null for a simple one. */
    List<ValueItem> value_list();
}
