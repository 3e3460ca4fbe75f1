/*
 * Wraps a shared DataManager to add, delete, modify, filter and list local contacts, and to import
 * and export them as CSV files. One lazily created instance also acts as the import and export
 * callback, and those callbacks only log the numbers they receive. Before an import, the whole
 * file is read and checked against a fixed header line, and error codes -1, -5, -6 or -7 are
 * returned before DataManager is called. Import and export both go through getFile, which creates
 * the file and its parent directories if they are missing. The enterprise contacts type is -1
 * until set, and it decides whether getFtpContacts returns the address book.
 */
package com.huawei.esdk.te;

import com.huawei.common.PersonalContact;
import com.huawei.esdk.te.util.LogUtil;
import com.huawei.manager.DataCallBack;
import com.huawei.manager.DataManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

/**
 * 联系人相关操作提供者
 * 使用示例：
 * //添加本地联系人
 * int ret = ContactService.getInstance().addContact(pc);
 * //删除本地联系人
 * int ret = ContactService.getInstance().deleteContact(pc);
 * //修改本地联系人
 * int ret = ContactService.getInstance().modifyContact(pc);
 * //根据字符集过滤本地联系人
 * List<PersonalContact> charaPcs =
 * ContactService.getInstance().filterContacts(filterString, fromContacts);
 * //获取本地所有联系人
 * List<PersonalContact> allPcs = ContactService.getInstance().getAllLocalContacts();
 * //导入本地联系人
 * int ret = ContactService.getInstance()
 * .importContacts("filePath");
 * //获取当前导入的类型
 * int type = ContactService.getInstance().getEnterpriseContactsType();
 * //导出本地联系人到本地
 * ContactService.getInstance().exportContacts("filePath");
 * @see PersonalContact
 * @see DataCallBack.DataImportCallBack
 * @see DataCallBack.DataExportCallBack
 * @see DataManager
 */
public class ContactService implements DataCallBack.DataImportCallBack, DataCallBack.DataExportCallBack {
    /**
     * Tag
     */
    private static final String TAG = ContactService.class.getSimpleName();
    /**
     * 单例实例
     */
    private static ContactService instance;
    
    /**
     * CSV文件的标题头信息
     */
    private String titleString = "Group,Name,Number,Email,Address,Description,Department,"
        + "MobilePhone,OfficePhone,DN,Type,NickName";
    
    /**
     * enterpriseContactsType - 企业地址簿类型
     */
    private int enterpriseContactsType = -1;
    
    /**
     * getInstance - 获取ContactService单例
     * 
     * @return ContactService实例
     */
    public static synchronized ContactService getInstance() {
        // The method is synchronized on the class, so concurrent first calls still create only one
        // instance.
        if (instance == null) {
            instance = new ContactService();
        }
        return instance;
    }
    
    /**
     * 构造方法
     */
    private ContactService() {
        
    }
    
    /**
     * 获取导入的类型
     * 
     * @return 企业地址簿类型，未设置时为-1
     */
    public int getEnterpriseContactsType() {
        return enterpriseContactsType;
    }
    
    /**
     * Any int is accepted, but only 0 later makes getFtpContacts return the address book.
     */
    public void setEnterpriseContactsType(int enterpriseContactsType) {
        this.enterpriseContactsType = enterpriseContactsType;
    }
    
    /**
     * 获取本地所有联系人
     * 
     * @return 返回所有联系人列表
     */
    public List<PersonalContact> getAllLocalContacts() {
        return DataManager.getIns().getContacts();
        
    }
    
    /**
     * 按照字符集过滤联系人
     * 
     * @param filterKey 字符集
     * @param selectAddressData 需要过滤的所有联系人列表
     * @return 过滤后的联系人
     */
    public List<PersonalContact> filterContacts(String filterKey, List<PersonalContact> selectAddressData) {
        return DataManager.getIns().filterContacts(filterKey, selectAddressData);
        
    }
    
    /**
     * 添加联系人
     * 
     * @param addressBook 待添加的联系人
     * @return 错误码
     */
    public int addContact(PersonalContact addressBook) {
        return DataManager.getIns().addContact(addressBook);
    }
    
    /**
     * 联系人删除
     * 
     * @param address 待删除的联系人
     * @return 错误码
     */
    public int deleteContact(PersonalContact address) {
        return DataManager.getIns().delContact(address);
    }
    
    /**
     * 联系人修改
     * 
     * @param addressBook 待修改的联系人
     * @return 错误码
     */
    public int modifyContact(PersonalContact addressBook) {
        return DataManager.getIns().modifyContact(addressBook);
    }
    
    /**
     * 导出CSV文件
     * 
     * @param csvfilePath 导出文件路径
     * @return 是否导出成功
     */
    public boolean exportContacts(String csvfilePath) {
        if (getFile(csvfilePath) == null) {
            return false;
        }
        // getFile runs again here, but the file already exists by now, so createNewFile leaves it
        // as is and a File for the same path is returned.
        File eFile = getFile(csvfilePath);
        return DataManager.getIns().exportContacts(eFile, this, titleString);
        
    }
    
    /**
     * 导入CSV文件
     * 
     * @param csvfilePath 待导入的文件路径
     * @return 错误码
     */
    public int importContacts(String csvfilePath) {
        
        // This returns -1 for a null or empty path, or when the file cannot be created. A missing
        // file is created empty, so it then fails the next check with -5.
        if (getFile(csvfilePath) == null) {
            return -1;
        }
        // Line breaks are dropped, and each line keeps only its part after the last full-width
        // comma. The header uses ASCII commas, so a header line is kept whole.
        String contactsInfo = getCSVWholeContents(csvfilePath);
        if (contactsInfo == null || "".equals(contactsInfo)) {
            return -5;
        }
        // The concatenated text must begin with the exact header, so a file starting with
        // "Name,Group" returns -6.
        if (!contactsInfo.startsWith(titleString)) {
            return -6;
        }
        // 文件只有标题头，没有联系人
        if (titleString.equals(contactsInfo)) {
            // Line breaks are removed, so a file holding only the header line, with or without a
            // trailing newline, equals titleString exactly.
            return -7;
        }
        
        File iFile = getFile(csvfilePath);
        // This instance is passed as the callback, and DataManager's result code is returned
        // unchanged.
        return DataManager.getIns().importContacts(iFile, this, true, titleString);
    }
    
    /**
     * 获取文件，不存在时创建文件及其父目录
     * 
     * @param csvFilePath CSV文件路径
     * @return 返回CSV文件结果，路径为空或创建失败时返回null
     */
    public File getFile(String csvFilePath) {
        File file;
        if (csvFilePath == null || "".equals(csvFilePath)) {
            file = null;
        }
        else {
            file = new File(csvFilePath);
            File dirName = file.getParentFile();
            // getParentFile is null for a bare file name, so no directory is made. If the
            // directory cannot be made, createNewFile throws IOException and null is returned.
            if (dirName != null && !dirName.exists()) {
                dirName.mkdirs();
            }
            try {
                // This returns false without throwing when the file already exists, so existing
                // contents are kept.
                file.createNewFile();
            } catch (IOException e) {
                file = null;
            }
        }
        return file;
    }
    
    /**
     * 读取文件内容，每行取全角逗号分隔后的最后一段并拼接
     * 
     * @param fileName csv文件名
     * @return 拼接后的文件内容
     */
    public String getCSVWholeContents(String fileName) {
        String number = "";
        // The reader is closed automatically. Any exception, including a missing file, stops
        // reading and returns whatever was joined so far.
        try (BufferedReader reader = new BufferedReader(new FileReader(fileName))) {
            String line = null;
            
            while ((line = reader.readLine()) != null) {
                // A line with no full-width comma gives a one-element array holding the whole
                // line, and an empty line adds "". For example, "a，b" adds "b".
                String item[] = line.split("，");
                String last = item[item.length - 1];
                // No separator is inserted, so the lines "x" and "y" become "xy".
                number = number + last;
            }
        } catch (Exception e) {
        }
        return number;
    }
    
    /**
     * 获取ftp联系人列表，企业地址簿类型不为0时返回null
     * 
     * @return 返回FTP联系人列表
     */
    public List<PersonalContact> getFtpContacts() {
        // With the default -1 or any nonzero type, the result is null, so callers must check for
        // null.
        if (enterpriseContactsType == 0) {
            return DataManager.getIns().getAddressBook();
        }
        else {
            return null;
        }
    }
    
    /**
     * onExportSuccessful - 导出成功
     */
    @Override
    public void onExportSuccessful(int i, int i1) {
        // Only logs the two values passed in.
        LogUtil.d(TAG, "onExportSuccessful i=" + i + ",i1=" + i1);
    }
    
    /**
     * onImportSuccessful - 导入成功
     */
    @Override
    public void onImportSuccessful(int i, int i1) {
        // Only logs the two values passed in.
        LogUtil.d(TAG, "onImportSuccessful i=" + i + ",i1=" + i1);
    }
    
    /**
     * onImportEnd - 导入结束
     * 
     * @param list 导入的个人联系人列表
     */
    @Override
    public void onImportEnd(List<PersonalContact> list, int i, int i1, int i2) {
        // Only the three int values are logged.
        LogUtil.d(TAG, "onImportEnd i=" + i + ",i1=" + i1 + ",i2=" + i2);
    }
}
