/*
 * Finds images through MediaStore queries and turns each row into a PicBean whose width and height
 * come from a header-only decode. It also groups image paths by parent directory name and decodes
 * downsampled bitmaps. getAllImages runs getImg on a new thread over both the external and
 * internal image URIs. getImg signals completion by sending the local broadcast "picRec" from its
 * finally block, using the context that getAllImages stored in mContext. picBeanMap is a static
 * path-to-bean map that getLocalImgFileList fills and clearPicBeanMap empties.
 */
package com.huawei.pic;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * @类描述: 用于搜索本地图片并获取图片列表
 * 
 */
public class PictureUtil
{
    private static final String TAG = "PictureUtil";
    
	/**
	 * 5,242,880 bytes; getImg leaves out any image whose MediaStore size is larger.
	 */
	public static final int MAX_SIZE = 1024 * 1024 * 5;
    
    public static final int ERROR = -1;
    
    public static final int SUCCESS = 0;
    
    /**
     * Overwritten on every getAllImages call and read by getImg when it sends its completion
     * broadcast.
     */
    private static Context mContext;
    
    /**
     * 文件信息缓冲
     */
    public static Map<String, PicBean> picBeanMap = null;
    
    /**
     * 在所有媒体库中查询，获取所有图片
     * 
     * @param contentResolver
     * @param vessel
     */
    public static int getAllImages(final ContentResolver contentResolver, 
    		final List<PicBean> vessel, Context context)
    {
    	mContext = context;
        if (contentResolver == null)
        {
            return ERROR;
        }
        // SUCCESS means only that the thread has started. vessel fills on that thread, and
        // "picRec" is broadcast when the query ends.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // The URI argument has no effect here, because isGetAllImgs makes getImg query
                // both URIs.
                getImg(contentResolver, vessel, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true);
            }
        }).start();

        return SUCCESS;
    }
    
    /**
     * 在外部SD卡中查询,获取图片
     * 
     * @param contentResolver
     * @param vessel
     */
    public static void getImgInExternal(ContentResolver contentResolver, List<PicBean> vessel)
    {
        getImg(contentResolver, vessel, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
    }
    
    /**
     * 在内部SD卡中查询,获取图片
     * 
     * @param contentResolver
     * @param vessel
     */
    public static void getImgInternal(ContentResolver contentResolver, List<PicBean> vessel)
    {
        getImg(contentResolver, vessel, MediaStore.Images.Media.INTERNAL_CONTENT_URI, false);
    }
    
    /**
     * 获取文件上一级目录(最后一级目录)的名
     * @param data
     * @return
     */
    public static String getfileinfo(String data)
    {
    	// Example: "/sdcard/DCIM/Camera/a.jpg" splits into "", "sdcard", "DCIM", "Camera",
    	// "a.jpg", so the second-to-last element is "Camera".
    	String[] fileinfo = data.split("/");
    	if (fileinfo != null)
    	{
    		// The path must contain at least one '/', otherwise the index is -1 and an
    		// ArrayIndexOutOfBoundsException is thrown.
    		return fileinfo[fileinfo.length-2];
    	}
    	return null;
    }
    
    /**
     * 获取本地文件路径列表
     * @return
     */
    public static List<PicFileTraversal> getLocalImgFileList(List<PicBean> allImgList)
    {
    	if (picBeanMap == null)
    	{
    		picBeanMap = new HashMap<String, PicBean>(0);
    	}
    	
    	List<PicFileTraversal> picFileList = new ArrayList<PicFileTraversal>();
    	
    	// A null list still leaves picBeanMap created and yields an empty result.
    	if (allImgList == null)
    	{
    		return picFileList;
    	}
        
    	//使用set自动去重并排序
    	Set<String> file=new TreeSet<String>();
    	for (int i = 0; i < allImgList.size(); i++)
    	{
    		file.add(getfileinfo(allImgList.get(i).getPath()));
    	}
    	
    	//本地文件集合
    	String[] filelist = file.toArray(new String[0]); 
    	
    	//按目录归类图片路径
    	for (int i = 0; i < filelist.length; i++)
		{
    		// One group is added per directory on each pass, so index i of picFileList always
    		// matches filelist[i].
    		PicFileTraversal pftl = new PicFileTraversal();
    		pftl.setFilename(filelist[i]);
    		picFileList.add(pftl);
    		// Every image is compared against every directory. Images in different folders with
    		// the same last name, such as /a/Camera and /b/Camera, end up in one group.
    		for (int j = 0; j < allImgList.size(); j++)
    		{
    			if (picFileList.get(i).getFilename().
    					equals(getfileinfo(allImgList.get(j).getPath())))
    			{
    				picFileList.get(i).getFilecontent().add(allImgList.get(j).getPath());
    				// Keyed by full path; a repeated path keeps the last bean.
    				picBeanMap.put(allImgList.get(j).getPath(), allImgList.get(j));
    			}
    		}
		}
    	return picFileList;
    }

    /**
     * 根据URI来设定数据库的查询范围
     * 
     * @param uri
     * @param vessel
     * @param contentResolver
     */
    protected static int getImg(ContentResolver contentResolver, List<PicBean> vessel, Uri uri,
            boolean isGetAllImgs)
    {
        // Declared outside the loop so the finally block can close whichever cursor is open last.
        Cursor cursor = null;
        try
        {
            // A null vessel is replaced by a local list, so the results then stay inside this
            // call.
            if (vessel == null)
            {
                vessel = new ArrayList<PicBean>();
            }

            List<Uri> uriList = new ArrayList<Uri>();
            if (isGetAllImgs)
            {
                // External first, then internal; beans from both are appended to the same vessel.
                uriList.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                uriList.add(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            }
            else
            {
                uriList.add(uri);
            }

            String[] projection =
                    new String[] { Media._ID, Media.DATA, Media.SIZE, Media.DISPLAY_NAME };
            for (Uri uriItem : uriList)
            {
                // Closes the previous URI's cursor before the next query reuses the variable.
                closeCursor(cursor);
                cursor =
                        contentResolver.query(uriItem, projection, null,
                                null, null);

                if (cursor == null)
                {
                    // The finally block still runs, closing nothing and sending "picRec"; beans
                    // already added stay in vessel.
                    return ERROR;
                }
                if (cursor.moveToFirst())
                {
                    do
                    {
                        PicBean pic = new PicBean();
                        pic.setPath(cursor.getString(cursor.getColumnIndex(Media.DATA)));
                        pic.setSize(cursor.getLong(cursor.getColumnIndex(Media.SIZE)));
                        pic.setDisplayname(cursor.getString(cursor.getColumnIndex(Media.DISPLAY_NAME)));
                        
                        BitmapFactory.Options opts=new BitmapFactory.Options();
                        opts.inJustDecodeBounds=true;//设置此参数为true,不去真的解析图片，只是获取图片的头部 信息，包含宽高等
                        // With inJustDecodeBounds set, decodeFile only reads the header; outWidth
                        // and outHeight are -1 when the file cannot be decoded.
                        BitmapFactory.decodeFile(pic.getPath(),opts);
                        pic.setWidth(opts.outWidth);
                        pic.setHeight(opts.outHeight);
                        // Set from the uri argument rather than uriItem: 0 for the internal URI,
                        // otherwise 1.
                        pic.setPosition(uri == MediaStore.Images.Media.INTERNAL_CONTENT_URI
                            ? 0
                            : 1);

                        // Keeps a bean only with a non-empty path, a size of at most MAX_SIZE and
                        // decodable dimensions.
                        if (pic.getPath() != null && !"".equals(pic.getPath())
                        		&& pic.getSize() <= MAX_SIZE && pic.getWidth() != -1 
                        		&& pic.getHeight() != -1)
                        {
                            vessel.add(pic);
                        }
                    } while (cursor.moveToNext());
                }
            }
        }
        catch (Exception e)
        {
            // Any exception ends the scan; the method still returns SUCCESS.
            Log.e(TAG, "getRealImagePath error." + e);
        }
        finally
        {
            // Runs on every exit, including the ERROR return and exceptions, so "picRec" is sent
            // once per getImg call.
            closeCursor(cursor);
            // 查询结束发送广播通知图片接收完成
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
            Intent intent = new Intent("picRec");
			lbm.sendBroadcast(intent);          
        }
        
        return SUCCESS;
    }
    
    /**
     * Decodes the bean's file at 1/inSampleSize of each dimension in the given config, for example
     * 4000×3000 at 4 gives 1000×750; returns null when the file cannot be decoded.
     */
    public static Bitmap getCompressImage(PicBean bean, int inSampleSize, Bitmap.Config config)
	{
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(bean.getPath(), newOpts);
		newOpts.inJustDecodeBounds = false;
		newOpts.inSampleSize = inSampleSize;
		newOpts.inPreferredConfig = config;
		newOpts.inPurgeable = true;
        newOpts.inInputShareable = true;
        try
        {
            bitmap = BitmapFactory.decodeFile(bean.getPath(), newOpts);
        }
        catch(Exception e)
        {
            Log.e(TAG, "BitmapFactory.decodeFile error." + e);
            // bitmap still holds the bounds-only result here, which is null.
            return bitmap;
        }
        
		return bitmap;
	}

    private static void closeCursor(Cursor cursor)
    {
        if (cursor != null)
        {
            cursor.close();
        }
    }
    
    /**
     * Dropping the map makes the next getLocalImgFileList call create a fresh one.
     */
    public static void clearPicBeanMap()
    {
    	if (picBeanMap != null)
    	{
    		picBeanMap.clear();
    		picBeanMap = null;
    	}
    }
}
