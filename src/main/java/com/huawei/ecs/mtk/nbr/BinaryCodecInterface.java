/*
 * Lets a type encode itself into a binary stream and decode itself back.
 */
package com.huawei.ecs.mtk.nbr;

/**
 * An object that writes itself to and reads itself from the binary streams.
 */
public interface BinaryCodecInterface
{
    void encode(BinaryOutStream os);

    void decode(BinaryInStream is) throws CodecException;
}
