package com.huawei.ecs.mtk.pml.ntv;

/**
 * The encoded value base.
 */
public abstract class ValueBase
{
    /**
     * Tests the value type.
     * @return true if the value is simple type.
     */
    public abstract boolean simple();
    
    /**
     * @return true if value is empty or null.
     */
    public abstract boolean empty();
}
