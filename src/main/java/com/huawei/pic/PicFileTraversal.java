/*
 * Pairs a directory name with the list of picture paths found in it.
 */
package com.huawei.pic;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述: 一个图片目录：目录名及其中图片的路径
 */
public class PicFileTraversal
{
    private String filename;

    private List<String> filecontent = new ArrayList<String>();

    public String getFilename()
    {
        return filename;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }

    /**
     * Returns the live list, never null, so callers add paths to it directly; there is no setter.
     */
    public List<String> getFilecontent()
    {
        return filecontent;
    }
}
