/*
 * Its XML element is named "attrib", and its generated function name is "attr", the stream call
 * that message classes use for attribute fields.
 */
package com.huawei.ecs.mip.metadata;

/**
 * Metadata of an XML attribute of a message element: &lt;attrib name=".." type=".." .../&gt;.
 */
public class AttribNode extends MetaInfo
{
    private static final long serialVersionUID = 2190846512870213341L;

    @Override
    public String getRootName()
    {
        return "attrib";
    }

    @Override
    public String getGeneratedFunctionName()
    {
        return "attr";
    }
}
