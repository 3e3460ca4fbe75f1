package com.norbetor.android.utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * 文件操作工具类
 */
public class FMFileUtils {

    private FMFileUtils() {
    }

    /**
     * 根据文件读取字节数组
     *
     * @param file 源文件
     * @return 字节数组，文件不存在时返回null
     */
    public static byte[] readFile(File file) throws Exception {
        // A missing file gives null rather than an exception, so callers must check the result.
        if (file.exists()) {
            ByteArrayOutputStream out =
                    new ByteArrayOutputStream((int) file.length());
            FileInputStream fin = new FileInputStream(file);
            BufferedInputStream in = new BufferedInputStream(fin);
            int buffSize = 1024;
            byte[] temp = new byte[buffSize];
            int size = 0;
            while ((size = in.read(temp, 0, temp.length)) != -1) {
                out.write(temp, 0, size);
            }
            if (fin != null) {
                fin.close();
            }
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            return out.toByteArray();
        }
        return null;
    }

    /**
     * 把字节数组写到文件中，当文件不存在是自动创建
     *
     * @param dstFile 输出文件
     * @param data    字节数组
     * @param mode    追加模式
     */
    public static void writeFile(File dstFile, byte[] data, boolean mode) throws Exception {
        // mode true appends and false overwrites; a write error skips close and leaves the stream
        // open.
        FileOutputStream os = new FileOutputStream(dstFile, mode);
        os.write(data);
        os.flush();
        if (os != null) {
            os.close();
        }
    }

    /**
     * 解压文件
     *
     * @param zipFile  要解压的zip文件
     * @param filePath 解压到哪个文件夹
     */
    @SuppressWarnings("unchecked")
    public static void decompressionZipFile(File zipFile, String filePath)
            throws ZipException, IOException {
        ZipFile zFile = new ZipFile(zipFile);
        Enumeration<ZipEntry> zList =
                (Enumeration<ZipEntry>) zFile.entries();
        ZipEntry zEntry;
        byte[] buffer = new byte[1024 * 10];
        // The canonical path ends in a separator so that a sibling folder like "out2" does not
        // pass the prefix test for "out".
        String destDir = new File(filePath).getCanonicalPath() + File.separator;
        while (zList.hasMoreElements()) {
            zEntry = (ZipEntry) zList.nextElement();
            // 跳过会写到目标目录之外的条目
            String entryPath = new File(filePath + File.separator + zEntry.getName()).getCanonicalPath();
            // Entries that resolve outside the destination, for example through "../", are
            // silently skipped.
            if (!entryPath.startsWith(destDir)) {
                continue;
            }
            if (zEntry.isDirectory()) {
                String dirstr = filePath + File.separator + zEntry.getName();
                File f = new File(dirstr);
                if (!f.exists()) {
                    f.mkdirs();
                }
                continue;
            }

            // Only the destination root is created here, so a file entry whose parent folders have
            // no directory entry of their own fails to open.
            File f = new File(filePath);
            if (!f.exists()) {
                f.mkdirs();
            }
            InputStream in = zFile.getInputStream(zEntry);
            FileOutputStream out =
                    new FileOutputStream(filePath + File.separator + zEntry.getName());

            int len;
            // Streams each entry through one reused 10 KB buffer, so memory use does not depend on
            // entry size.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }
}
