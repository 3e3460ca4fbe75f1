/*
 * Builds its text only when toString runs, from whatever the collection holds at that moment.
 */
package com.huawei.ecs.mip.common;

import java.util.Collection;

/**
 * Log text of a list of objects: their count, then one compact dump a line.
 */
public class StringTable
{
    private final Collection<? extends BaseObj> rows_;

    public StringTable(Collection<? extends BaseObj> rows)
    {
        rows_ = rows;
    }

    @Override
    public String toString()
    {
        // A null collection prints " (none)"; an empty one prints " (0)" with no lines after it.
        if (rows_ == null)
            return " (none)";
        StringBuilder sb = new StringBuilder(" (").append(rows_.size()).append(')');
        for (BaseObj o : rows_)
            sb.append("\n    ").append(o.dumpString(false));
        return sb.toString();
    }
}
