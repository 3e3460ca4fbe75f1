package com.norbetor.android.data;

/**
 * 该接口类用于响应所有资源下载事件监听
 *
 */
public interface OnFMDownloadProgressListener {

	/**
	 * 下载完成时执行回调方法
	 * @param filePath
	 */
	void onCompleted(String filePath);

	/**
	 * 下载失败时执行回调方法
	 * @param filePath 下载文件地址
	 * @param errorCode  错误码
	 */
	void onFailure(String filePath, int errorCode);

	/**
	 * 下载进行时回调函数
	 * @param uploadedSize 已完成大小
	 * @param totalSize  总共大小
	 */
	void onProgress(long uploadedSize, long totalSize);
}
