/*
 * Lets a type encode itself into PML streams and decode itself back.
 */
package com.huawei.ecs.mtk.pml;

/**
 * An object that writes itself to and reads itself from the PML streams.
 */
public interface PmlCodecInterface
{
    void encode(PmlOutStream os);

    void decode(PmlInStream is) throws CodecException;
}
