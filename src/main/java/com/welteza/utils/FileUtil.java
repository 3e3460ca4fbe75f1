/*
 * Measures, empties and formats the size of file trees, recursing through directories.
 */
package com.welteza.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存文件大小与清理
 */
public class FileUtil {

	/** 文件或目录的总字节数 **/
	public static long getFileLength(File file) {
		// A null or missing file counts as zero, and a directory whose listFiles returns null adds
		// nothing.
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File f : children) {
				size += getFileLength(f);
			}
		}
		return size;
	}

	/** 删除目录下的全部文件（目录本身保留） **/
	public static void DeleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isFile()) {
			file.delete();
			return;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File f : children) {
				// Each child is emptied before it is deleted, so a subdirectory has no contents
				// left when its own delete runs; the directory passed in is kept.
				DeleteFile(f);
				f.delete();
			}
		}
	}

	/** 格式化为B、KB、M、G **/
	public static String FormetFileSize(long size) {
		// Always two decimals, with no forced leading zero; each unit is 1024 of the one below, so
		// 1536 bytes gives "1.50KB".
		DecimalFormat df = new DecimalFormat("#.00");
		if (size == 0) {
			return "0B";
		} else if (size < 1024) {
			return size + "B";
		} else if (size < 1048576) {
			return df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			return df.format((double) size / 1048576) + "M";
		}
		return df.format((double) size / 1073741824) + "G";
	}
}
