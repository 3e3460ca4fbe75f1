/*
 * Lets a type encode itself into JSON streams and decode itself back.
 */
package com.huawei.ecs.mtk.json;

/**
 * An object that writes itself to and reads itself from the JSON streams.
 */
public interface JsonCodecInterface
{
    void encode(JsonOutStream os);

    void decode(JsonInStream is) throws JsonCodecException;
}
