/*
 * Declares the pair of methods an object uses to write itself to an XmlOutputStream and read
 * itself back from an XmlInputStream; decoding may fail with XmlCodecException.
 */
package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.util.Dumpable;

/**
 * An object that writes itself to and reads itself from the XML streams.
 */
public interface XmlCodecInterface extends Dumpable
{
    void encode(XmlOutputStream os);

    void decode(XmlInputStream is) throws XmlCodecException;
}
