/*
 * Keeps theme packages in local storage. download fetches a theme zip by ID into a temp file,
 * renames it to .zip when it succeeds, extracts it into a directory for that theme, deletes the
 * archive and then sends the expected .theme path to the caller's Handler. Every path is derived
 * from getFMThemeResourceDirectory(). Requests that are still running are kept by theme ID in
 * requestHandles, so they can be cancelled one at a time or all together. Local data can be looked
 * up, deleted for one theme, or deleted in bulk.
 */
package com.norbetor.android.data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norbetor.android.utils.FMFileUtils;
import com.norbetor.android.utils.FMLog;
import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.apache.http.Header;

/**
 * 主题数据管理 
 * 
 *
 */
public final class FMThemeDataManager extends FMDataManager {
	private static FMThemeDataManager instance;
	/**
	 * Maps a theme ID to its running request. Entries are added by download and removed by either
	 * callback or by a cancel, so downloading the same ID again replaces the stored handle.
	 */
	private HashMap<String, RequestHandle> requestHandles = new HashMap<String, RequestHandle>();
	/**
	 *http请求工具
	 */
	private final HttpRequester httpClient = new HttpRequester(executorService);
	
	private FMThemeDataManager(){}
	
	/**
	 * Creates the single shared instance the first time it is called and returns that same
	 * instance afterwards.
	 */
	public static FMThemeDataManager getDataManager(){
		if(instance == null){
			synchronized (FMThemeDataManager.class) {
				instance = new FMThemeDataManager();
			}
		}
		return instance;
	}
	
	/**
	 * 获取主题资源包的存储路径
	 * 
	 * @param id
	 *            主题ID
	 */
	public String getFMThemePackagePath(String id){
		return getFMThemeResourceDirectory()+id+".zip";
	}
	
	/**
	 * Download target, kept apart from the finished archive by its ".zip_temp" suffix.
	 */
	private String getThemeTempPath(String mapId){
		return getFMThemeResourceDirectory()+mapId+".zip_temp";
	} 
	
	/**
	 * 获取主题zip解压后的文件夹地址
	 * 
	 * @param id
	 *            主题ID
	 */
	public static String getFMThemeFileDirectory(String id){
		return getFMThemeResourceDirectory() +id+File.separator;
	}
	
	/**
	 * 获取主题解压后的.theme文件的地址
	 * 
	 * @param mapId
	 *            主题ID
	 */
	public static String getFMThemeFilePath(String mapId){
		// For example, ID "abc" gives the "abc" theme directory plus "abc.theme", the file
		// expected inside the extracted archive.
		return getFMThemeFileDirectory(mapId)+mapId+".theme";
	}

	/**
	 * 下载主题文件
	 * @param context
	 * @param themeId 主题ID
	 * @param mapHandler
	 */
	public void download(Context context,final String themeId, final Handler mapHandler){
		String themePath =getFMThemeResourceDirectory();
		File fmThemeDir = new File(themePath);
		if(!fmThemeDir.exists()){
			// mkdir creates only the last path level, so the parent directories must already
			// exist.
			fmThemeDir.mkdir();
		}
		// A temp file left by an earlier attempt is reused; the range handler continues from its
		// current length.
		File themeTempFile = new File(getThemeTempPath(themeId));
		if(!themeTempFile.exists()){
			try {
				themeTempFile.createNewFile();
			} catch (IOException e) {
				FMLog.le("FMThemeDataManager#createNewFile", e.getMessage());
			}
		}
		String url = "https://source.mapcloud.example/theme/"+themeId+".zip";
		final RangeFileAsyncHttpResponseHandler handler =new RangeFileAsyncHttpResponseHandler(themeTempFile) {
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
				// Removing the handle first means a later cancelDownloadTask for this ID does
				// nothing.
				requestHandles.remove(themeId);
				//下载失败/主题缺失
				file.delete();
				// A 404 sends message 20 and any other failure sends 21. Both carry the .theme
				// path even though nothing was extracted.
				if(statusCode == 404){
					//主题不存在
					Message msg = mapHandler.obtainMessage(20);
					msg.obj = getFMThemeFilePath(themeId);
					mapHandler.sendMessage(msg);
				}else{
					Message msg = mapHandler.obtainMessage(21);
					msg.obj = getFMThemeFilePath(themeId);
					mapHandler.sendMessage(msg);
				}
				
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, File file) {
				requestHandles.remove(themeId);
				// The temp file is renamed to the final .zip before extraction. Extraction errors
				// are only logged, and message 22 is still sent.
				File df = new File(themePath,(themeId+".zip"));
				file.renameTo(df);
				try {
					FMFileUtils.decompressionZipFile(df, getFMThemeFileDirectory(themeId));
				} catch (Exception e) {
					FMLog.le("theme", "theme package  errors!");
				}
				// After extraction both archive files are deleted, so only the extracted directory
				// stays.
				df.delete();
				file.delete();
				
				Message msg = mapHandler.obtainMessage(22);
				msg.obj = getFMThemeFilePath(themeId);
				mapHandler.sendMessage(msg);
			}
			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				
			}
		};
		requestHandles.put(themeId, httpClient.get(context, url, null, handler));
	}

	/* (non-Javadoc)
	 * @see com.norbetor.android.data.FMDataManager#getLocalData(java.lang.String)
	 */
	@Override
	public File getLocalData(String id) {
		// A theme counts as present only when its extracted .theme file exists; otherwise this
		// returns null.
		File f = new File(FMThemeDataManager.getFMThemeFilePath(id));
		if(!f.exists()){
			return null;
		}
		return f;
	}

	/* (non-Javadoc)
	 * @see com.norbetor.android.data.FMDataManager#deleteLocalData(java.lang.String)
	 */
	@Override
	public void deleteLocalData(String id) {
		File f = new File(FMThemeDataManager.getFMThemeFileDirectory(id));
		if(f.exists()){
			// Removes the entries one level deep and then the directory itself, because
			// File.delete removes a directory only once it is empty.
			File[] files = f.listFiles();
			for(File item:files){
				item.delete();
			}
			f.delete();
		}
		// Also removes any leftover .zip for this theme.
		File te=new File(FMThemeDataManager.this.getFMThemePackagePath(id)); 
		te.delete(); 
		
	}

	/* (non-Javadoc)
	 * @see com.norbetor.android.data.FMDataManager#deleteAllLocalData()
	 */
	@Override
	public void deleteAllLocalData() {
		String path=getFMThemeResourceDirectory();
		 File file = new File(path); 
		 if (file.isDirectory()) { 
			//清除所有主题，名称含2001的除外
		    File files[] = file.listFiles(); 
		    for (File f : files) { 
		    	// Any entry whose name contains "2001" is kept, whether it is a file or a
		    	// directory.
		    	if (!f.getName().contains("2001")) {
		    		 if (f.isDirectory()) { //删除文件夹下的所有文件
			    		 File fs[] = f.listFiles(); 
			    		 for (File sf : fs) { 
			    			 sf.delete(); 
			    		 } 
			    		 f.delete();
					}else {
						f.delete();
					}
				}
		    } 
		 } 
		
	}

	/* (non-Javadoc)
	 * @see com.norbetor.android.data.FMDataManager#cancelAllDownloadTask()
	 */
	@Override
	public void cancelAllDownloadTask() {
		httpClient.cancelAll();
		// The map is cleared after cancelAll, so the stored handles no longer refer to live
		// requests.
		requestHandles.clear();
	}

	/* (non-Javadoc)
	 * @see com.norbetor.android.data.FMDataManager#cancelDownloadTask(java.lang.String)
	 */
	@Override
	public void cancelDownloadTask(String id) {
		if(requestHandles.containsKey(id)){
			RequestHandle handle = requestHandles.get(id);
			// Handles that have already finished stay in the map; only unfinished requests are
			// cancelled and removed.
			if (!handle.isFinished()) {// 是否完成，中止相应请求
				httpClient.cancelRequest(handle);
				requestHandles.remove(id);
			}
		} 
	}

}
