/*
 * Writes every contact that ContactLogic holds in memory to a GBK-encoded CSV file on a background
 * thread and reports progress through DataExportCallBack. exportContacts starts the thread running
 * exportContactProcess, which writes the title line and then one row per contact, each under
 * THREAD_LOCK. cancelExportContact takes the same lock, so it never runs mid-row; it stops further
 * rows, closes the streams and deletes the file.
 */
package com.huawei.contacts;

import android.os.Handler;
import android.os.Message;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.manager.DataCallBack;
import com.huawei.utils.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;

public class ExportContact
{
    private File contactFile = null;
    
    private FileOutputStream fileOutputStream = null;
    
    private BufferedWriter bufferedWriter = null;
    
    private int exportContactCount = 0;
    
    private DataCallBack.DataExportCallBack exportCallBack = null;
    
    private int totalContactCount = 0;
    
    /**
     * Static, so row writes and cancels of all ExportContact instances serialize on this one lock.
     */
    public static final Object THREAD_LOCK = new Object();
    
    private boolean isThreadRun = true;
    
    private ContactLogic contactLogic;
    
    public static final String COLUMN_SEPARATOR = ",";
    
    public static final String NEW_LINE = "\r\n";
    
    private String fileTitle = "";
    
    /**
     * Created with no Looper argument, so it binds to the thread that constructs ExportContact,
     * which must have a Looper; each message counts one written row and reports it together with
     * the total.
     */
    private Handler callbackHandler = new Handler()
    {
        
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            exportContactCount++;
            exportCallBack.onExportSuccessful(exportContactCount, totalContactCount);
        }
        
    };
    
    private Thread exportContactThread;
    
    public ExportContact(File file, DataCallBack.DataExportCallBack callBack, ContactLogic logic, String title)
    {
        this.exportCallBack = callBack;
        this.contactFile = file;
        this.contactLogic = logic;
        this.fileTitle = title;
    }
    
    public void exportContacts()
    {
        exportContactThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                exportContactProcess();
            }
        });
        exportContactThread.start();
    }
    
    public void exportContactProcess()
    {
        List<PersonalContact> contactList = contactLogic.getAllContactsInMemory();
        totalContactCount = contactList.size();
        // With no contacts, no file is created and no callback fires.
        if (totalContactCount == 0)
        {
            return;
        }
        try
        {
            fileOutputStream = new FileOutputStream(contactFile);
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream, "GBK"));
            bufferedWriter.write(fileTitle + NEW_LINE);
            for (int i = 0; i < contactList.size(); i++)
            {
                synchronized (THREAD_LOCK)
                {
                    // After a cancel the loop keeps iterating but writes nothing, because
                    // cancelExportContact has already closed the streams.
                    if (isThreadRun)
                    {
                        exportContactInfo(contactList.get(i));
                        if (exportCallBack != null)
                        {
                            // Sent only when a callback exists, since the handler calls it without
                            // checking; each message is delayed 100 ms.
                            callbackHandler.sendEmptyMessageDelayed(0, 100);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            LogSDK.e("export error.");
        }
        finally
        {
            streamClose();
        }
    }
    
    private void exportContactInfo(PersonalContact contact)
    {
        // 添加字段规范：名称 电话 邮箱 地址 序列号 部门 手机 宅电 备注 通话类型 指定响铃器
        
        StringBuffer stringBuffer = new StringBuffer();
        // Produces 13 comma-separated fields ending in CRLF: an empty first field, then name,
        // first number, email and address, an empty field, then department, mobile, office phone,
        // definition and call type, and an empty last field. Empty values become blanks, and
        // values are written unquoted.
        stringBuffer.append(COLUMN_SEPARATOR);
        stringBuffer.append(contact.getName() + COLUMN_SEPARATOR);
        stringBuffer.append((StringUtil.isNotEmpty(contact.getNumberOne()) ? contact.getNumberOne() : "")
                + COLUMN_SEPARATOR);
        stringBuffer.append((StringUtil.isNotEmpty(contact.getEmail()) ? contact.getEmail() : "") + COLUMN_SEPARATOR);
        stringBuffer.append((StringUtil.isNotEmpty(contact.getAddress()) ? contact.getAddress() : "") + COLUMN_SEPARATOR);
        stringBuffer.append(COLUMN_SEPARATOR);
        stringBuffer.append((StringUtil.isNotEmpty(contact.getDepartmentName()) ? contact.getDepartmentName() : "")
                + COLUMN_SEPARATOR);
        stringBuffer
                .append((StringUtil.isNotEmpty(contact.getMobilePhone()) ? contact.getMobilePhone() : "") + COLUMN_SEPARATOR);
        stringBuffer
                .append((StringUtil.isNotEmpty(contact.getOfficePhone()) ? contact.getOfficePhone() : "") + COLUMN_SEPARATOR);
        stringBuffer
                .append((StringUtil.isNotEmpty(contact.getDefinition()) ? contact.getDefinition() : "") + COLUMN_SEPARATOR);
        stringBuffer.append(contact.getCallType() + COLUMN_SEPARATOR);
        stringBuffer.append(COLUMN_SEPARATOR);
        stringBuffer.append(NEW_LINE);
        try
        {
            bufferedWriter.write(stringBuffer.toString());
        }
        catch (Exception e)
        {
            LogSDK.e("export error.");
        }
    }
    
    public boolean cancelExportContact()
    {
        // Returns false only when the file exists and deleting it fails.
        synchronized (THREAD_LOCK)
        {
            isThreadRun = false;
            streamClose();
            if (contactFile.exists())
            {
                boolean ret = contactFile.delete();
                if (!ret)
                {
                    return false;
                }
            }
            return true;
        }
    }
    
    private void streamClose()
    {
        // Each close has its own try, so a failure or a never-opened null writer does not stop the
        // second close.
        try
        {
            bufferedWriter.close();
        }
        catch (Exception e)
        {
            LogSDK.e("stream close error.");
        }
        
        try
        {
            fileOutputStream.close();
        }
        catch (Exception e)
        {
            LogSDK.e("stream close error.");
        }
    }
    
}
