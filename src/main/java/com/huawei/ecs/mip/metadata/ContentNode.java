/*
 * Its XML element and its generated function name are both "content"; ElementNode keeps at most
 * one of these per element.
 */
package com.huawei.ecs.mip.metadata;

/**
 * Metadata of the text content of a message element: &lt;content name=".." type=".." .../&gt;.
 */
public class ContentNode extends MetaInfo
{
    private static final long serialVersionUID = 6610429581376180263L;

    @Override
    public String getRootName()
    {
        return "content";
    }

    @Override
    public String getGeneratedFunctionName()
    {
        return "content";
    }
}
