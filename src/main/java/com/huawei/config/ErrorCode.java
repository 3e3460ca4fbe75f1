package com.huawei.config;

/**
 * This is a class of error code
 */
public class ErrorCode {
    
    // 操作错误
    public static final int OPERATE_ERROR = -1;
    
    // 操作成功
    public static final int OPERATE_SUCCESS = 0;
    
    // 个人联系人已存在
    public static final int EXIST_PERSONALCONTACT = -2;
    
    // 导入超过最大容量
    public static final int IMPORT_FAIL_OUT = -3;
    
    // 导入的XML大小超过限制
    public static final int IMPORT_FAIL_LARGE = -4;
    
    // 导入的XML文件为空
    public static final int IMPORT_FAIL_EMPTY = -5;
    
    // 导入的XML文件格式错误
    public static final int IMPORT_FAIL_FORMAT = -6;
    
    // 导入没有联系人
    public static final int IMPORT_FAIL_NOCONTACT = -7;
}
