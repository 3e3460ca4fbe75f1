/*
 * Plain data holder for one local picture: its path, size, display name, width, height and the
 * store it lives on. Each value is set and read through a getter and setter with no checks.
 */
package com.huawei.pic;

/**
 * @类描述: 一张本地图片的信息（路径、大小、名称、宽高、所在存储）
 */
public class PicBean
{
    private String path;

    /**
     * Held as a long; the setter accepts any value, including negatives.
     */
    private long size;

    private String displayname;

    private int width;

    private int height;

    /** 0 for the internal store, 1 for the external one */
    private int position;

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public long getSize()
    {
        return size;
    }

    public void setSize(long size)
    {
        this.size = size;
    }

    public String getDisplayname()
    {
        return displayname;
    }

    public void setDisplayname(String displayname)
    {
        this.displayname = displayname;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public int getPosition()
    {
        return position;
    }

    /**
     * Stored as given; nothing here limits it to the 0 and 1 that the field comment names.
     */
    public void setPosition(int position)
    {
        this.position = position;
    }
}
