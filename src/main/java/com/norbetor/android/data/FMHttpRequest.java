/*
 * Defines only a nested callback interface for a data request: a file on success, a status code on
 * failure, and byte counts while the transfer runs.
 */
package com.norbetor.android.data;

import java.io.File;

class FMHttpRequest {
	
	/**
	 * 	数据请求事件接口
	 */
	public interface OnFMRequstListener {
		
		/**
		 * 数据内容成功返回状态
		 * @param file
		 */
		void onSuccess(File file);
		
		/**
		 * 数据内容请求失败状态码
		 * @param statusCode
		 */
		void onFailure(int statusCode);
		
		/**
		 * 数据请求进度
		 * @param bytesWritten 已写入大小
		 * @param totalSize 总共大小
		 */
		void onProgress(long bytesWritten, long totalSize);
	}
}
