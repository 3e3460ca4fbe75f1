/*
 * Static helpers for the VoIP code. They cover reflective two-argument method calls, short
 * messages for login error codes, reading a UTF-8 file into one string, deleting a file, and
 * decoding slices of a byte array. The slice helpers copy the requested range and pass it to
 * byte2hex for text or anybytes2Integer for a big-endian integer. Where reflection or I/O fails,
 * the error is logged and a null result returned instead of thrown.
 */
package com.huawei.voip;

import com.huawei.common.LogSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

public class VoipUtil
{
    public static final int MIN_PRESENCE_BYTES_NUM = 11;

    public static final int MIN_ADDRBOOK_BYTES_NUM = 18;

    /**
     * Looks up a public method whose parameter types exactly match the runtime classes of both
     * arguments, so a method declared with int or a supertype parameter is not found. Any failure,
     * including a null argument, is logged and yields null, and null is also returned for void
     * methods.
     */
    public static Object doMethodHasReturn(Object methodClass, String methodName, Object paramOne, Object paramTwo)
    {
        Object retObject = null;

        try
        {
            Method method =
                methodClass.getClass().getMethod(methodName, new Class[]
                {paramOne.getClass(), paramTwo.getClass()});

            retObject = method.invoke(methodClass, new Object[]
            {paramOne, paramTwo});
        }
        catch (Exception e)
        {
            LogSDK.e("do method error.");
        }

        return retObject;
    }

    /**
     * Same lookup and invocation as doMethodHasReturn, with the result discarded.
     */
    public static void doMethod(Object methodClass, String methodName, Object paramOne, Object paramTwo)
    {
        try
        {
            Method method =
                methodClass.getClass().getMethod(methodName, new Class[]
                {paramOne.getClass(), paramTwo.getClass()});

            method.invoke(methodClass, new Object[]
            {paramOne, paramTwo});
        }
        catch (Exception e)
        {
            LogSDK.e("do method error.");
        }
    }

    /**
     * errorCode must be non-null because equals is called on it. The checks are independent, and
     * any code not listed, for example "500", keeps the default "Time out".
     */
    public static String parserErrorCode(String errorCode)
    {
        String loginError = "Time out";
        if (errorCode.equals("402"))
        {
            loginError = "AccountNum OverLimit";
        }
        if (errorCode.equals("403"))
        {
            loginError = "Account error";
        }
        if (errorCode.equals("801") || errorCode.equals("802"))
        {
            loginError = "Certificate error";
        }
        if (errorCode.equals("1001"))
        {
            loginError = "License apply failed";
        }
        return loginError;
    }
    
    /**
     * Lines are joined with their line breaks removed, so a file holding "a\nb" yields "ab". An
     * empty file gives "", while a missing path, a directory or a read error gives null.
     */
    public static String readFileEx(String pathInfo)
    {
        String result = null;
        String fileInfo = "";
        InputStreamReader fileReader = null;
        BufferedReader bufferedReader = null;
        try
        {
            String encoding = "UTF-8";
            File file = new File(pathInfo);
            if (file.isFile() && file.exists())
            { // 判断文件是否存在
                fileReader = new InputStreamReader(new FileInputStream(file), encoding);
                bufferedReader = new BufferedReader(fileReader);

                String lineTxt;
                while ((lineTxt = bufferedReader.readLine()) != null)
                {
                    fileInfo += lineTxt;
                }
                result = fileInfo;
            }
            else
            {
                LogSDK.i("read file:" + pathInfo + " fail.");                
            }
        }
        catch (Exception ex)
        {
            LogSDK.i("read file:" + pathInfo + " fail.");
        }
        finally
        {
            closeInputStreamReader(fileReader);
            closeBufferedReader(bufferedReader);
        }

        return result;
    }

    /**
     * A null or empty path is only logged, and a path that does not exist is left alone.
     */
    public static void deleteFile(String filePath)
    {
        if (filePath == null || "".equals(filePath))
        {
            LogSDK.e("delete file error. [filePath=" + filePath + "]");
        }
        else
        {
            File file = new File(filePath);
            if (file.exists())
            {
                file.delete();
            }
        }
    }

    private static void closeInputStreamReader(InputStreamReader is)
    {
        if (is != null)
        {
            try
            {
                is.close();
            }
            catch (IOException e)
            {
                LogSDK.d("close inputStream error.");
            }
        }

    }

    private static void closeBufferedReader(BufferedReader br)
    {
        if (br != null)
        {
            try
            {
                br.close();
            }
            catch (IOException e)
            {
                LogSDK.d("close bufferedReader error.");
            }
        }

    }

    /**
     * Right-aligns up to four bytes into a big-endian int; the masks strip the sign extension that
     * shifting a negative byte brings. Example: {0x01, 0x02} becomes {0, 0, 1, 2}, giving 258, and
     * {(byte) 0xFF} gives 255 rather than -1. Arrays longer than four bytes, and empty arrays,
     * give 0.
     */
    public static int anybytes2Integer(byte[] byteVal)
    {
        int len = byteVal.length;
        if (len > 4)
        {
            return 0;
        }
        byte[] tmp = new byte[4];
        for (int i = 0; i < len; i++)
        {
            tmp[3 - i] = byteVal[len - 1 - i];
        }
        int result = 0;
        for (int i = 0; i < tmp.length; i++)
        {
            int tmpVal = tmp[i] << (3 - i) * 8;
            switch (i)
            {
                case 0:
                    tmpVal &= 0xff000000;
                    break;
                case 1:
                    tmpVal &= 0xff0000;
                    break;
                case 2:
                    tmpVal &= 0xff00;
                    break;
                case 3:
                    tmpVal &= 0xff;
                    break;
                default:
                    break;
            }
            result |= tmpVal;
        }
        return result;
    }

    /**
     * Decodes the bytes as UTF-8 text rather than hex digits. It returns null only if UTF-8 is
     * unsupported, and every Java platform must support it.
     */
    public static String byte2hex(byte[] b)
    {
        String s = null;
        try
        {
            s = new String(b, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {

        }
        return s;
    }

    /**
     * Copies data[indexStart] through data[indexStart + byteLen - 1], so byteLen 3 and indexStart
     * 2 copy indices 2 to 4. A non-positive length gives null, and a range past the array's end
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String subByte2String(byte[] data, int byteLen, int indexStart)
    {

        if (byteLen <= 0)
        {
            return null;
        }
        byte[] subData = new byte[byteLen];

        for (int i = 0; i < byteLen; i++)
        {
            subData[i] = data[indexStart + i];
        }

        return byte2hex(subData);
    }

    /**
     * Copies the same range as subByte2String; a non-positive length gives 0, and lengths over
     * four also give 0 through anybytes2Integer.
     */
    public static int subByte2Int(byte[] data, int byteLen, int indexStart)
    {
        if (byteLen <= 0)
        {
            return 0;
        }

        byte[] subData = new byte[byteLen];

        for (int i = 0; i < byteLen; i++)
        {
            subData[i] = data[indexStart + i];
        }
        return anybytes2Integer(subData);
    }
}
