/*
 * Defines the integer return codes of the LDAP client interface, grouped by phase: service start
 * and stop, configuration, session initialisation, receiving and parsing search data, session
 * finish, access problems, request status, results of an LDAP operation, and local client
 * conditions. Values run from 1 to 130 in declaration order with no gaps or repeats, and none of
 * them is 0. Success is reported by specific codes such as 8, 10, 23, 29 and 35, so a caller
 * cannot treat every non-zero value as a failure. These are compile-time constants, so Java copies
 * their values into each class that reads them, and renumbering a code means recompiling those
 * callers too.
 */
package com.company;

//提供LDAP操作返回码定义，以满足客户端接口的各种操作返回码的需要
public final class TupLdapResCode {
    //服务器启动与停止错误码
    public static final int TUP_LDAP_HAVED_START = 1; //服务器已经启动，这里指配置项
    /**
     * Codes 1 to 8 cover starting and stopping the service; 8 is the only success value among
     * them.
     */
    public static final int TUP_LDAP_NOT_START = 2; //没有启动服务
    public static final int TUP_LDAP_PARAM_NUL = 3; //启动服务时，输入参数为空
    public static final int TUP_LDAP_MALLOC_ERR = 4; //启动服务时，分配内存其失败
    public static final int TUP_LDAP_SSN_INDEX_ERR = 5; //会话下标错误
    public static final int TUP_LDAP_SSN_NOT_CREATE = 6; //会话未创建连接
    public static final int TUP_LDAP_FAIL_START = 7; //启动服务时，失败
    public static final int TUP_LDAP_SUCCESS_START = 8; //启动服务时，成功

    //LDAP参数配置错误码
    public static final int TUP_LDAP_FAIL_CREATE_FILTER = 9; //创建过滤器失败
    /**
     * 10 is the success value for setting the configuration parameters; 9 and 11 are the failures
     * of the same group.
     */
    public static final int TUP_LDAP_SUCCESS_CONFIG = 10; //成功设置配置参数
    public static final int TUP_LDAP_NOT_CONFIG = 11; //未经过配置，即未设置配置参数

    //ldap初始化错误码定义
    public static final int TUP_LDAP_FAIL_INIT_SSN = 12; //初始化SSN失败
    /**
     * Codes 12 to 19 are all failures raised while initialising a session; this group has no
     * success value.
     */
    public static final int TUP_LDAP_FAIL_STACK = 13; //堆栈错误
    public static final int TUP_LDAP_FAIL_STACK_CONFIG = 14; //堆栈配置命令执行失败
    public static final int TUP_LDAP_FAIL_TIMER = 15; //定时器创建失败
    public static final int TUP_LDAP_FILA_TLS = 16; //TLS失败
    public static final int TUP_LDAP_FAIL_CONNECT = 17; //连接服务器失败
    public static final int TUP_LDAP_WAITE_RESPONT = 18; //等待服务器响应失败
    public static final int TUP_LDAP_FAIL_SASL = 19; //认证前设置sasl参数时失败
    
    //TUP的LDAP客户端接收服务器数据解析失败
    public static final int TUP_LDAP_FAIL_SEARCH = 20; //查找错误
    /**
     * Search failures are 20, 21 or 22, and success is 23; 22 concerns a received length shorter
     * than one complete message, while 21 covers data that fails to parse.
     */
    public static final int TUP_LDAP_FAIL_PARSE = 21; //解析错误
    public static final int TUP_LDAP_FAIL_RECV_NOENOUGH = 22; //接收数据的长度小于一个完整的结构报文的长度
    public static final int TUP_LDAP_SUCCESS_SEARCH = 23; //搜索查找全部记录成功

    //TUP的LDAP客户端在finish会话的过程中的返回码
    public static final int TUP_LDAP_STOP_CLIENT = 24; //通知TUP的LDAP客户端终止

    //LDAP访问操作其它的错误码
    public static final int TUP_LDAP_SERVER_NORESPONT = 25; //服务器不响应
    public static final int TUP_LDAP_FAIL_TIMEOUT = 26; //请求超时
    public static final int TUP_LDAP_CLIENT_BLOCK = 27; //客户端堵塞

    //客户端的请求是否可以发送的条件按钮
    public static final int TUP_BUTTON_CLIENT_CODE = 28; //客户端的请求按钮代码

    //客户端向服务器发送请求是否成功的标志
    public static final int TUP_LDAP_REQUEST_SUCESS = 29; //请求成功

    //LDAP客户端对LDAP请求操作返回结果代码
    public static final int TUP_LDAP_OPERATION_ERR = 30; //操作错误
    /**
     * Codes 30 to 109 form one contiguous block of LDAP operation results, so membership can be
     * tested as code >= TUP_LDAP_OPERATION_ERR && code <= TUP_LDAP_OTHER_ERR.
     */
    public static final int TUP_LDAP_PROTOCOL_ERR = 31; //协议错误
    public static final int TUP_LDAP_TIME_LIMIT_ERR = 32; //超时错误
    public static final int TUP_LDAP_SIZE_LIMIT_ERR = 33; //超长错误
    public static final int TUP_LDAP_COMPARE_ERR = 34; //比较错误
    public static final int TUP_LDAP_COMPARE_OK = 35; //比较正确
    public static final int TUP_LDAP_AUTH_ERR = 36; //认证失败
    public static final int TUP_LDAP_STRONG_AUTH_REQUIRED = 37; //强认证错误
    /**
     * The numeric suffixes of the UNKNOWN_ERR names do not follow their values; for example,
     * UNKNOWN_ERR1 is 38 and UNKNOWN_ERR2 is 44. Refer to these codes by name and never derive a
     * value from the suffix.
     */
    public static final int TUP_LDAP_UNKNOWN_ERR1 = 38;
    public static final int TUP_LDAP_REFERRAL = 39; //引用
    public static final int TUP_LDAP_ADMINISTRATIVE_LIMIT_EXCEEDED = 40; //管理限制错误
    public static final int TUP_LDAP_EXTENSION_UNAVAILABLE = 41; //扩展值
    public static final int TUP_LDAP_CONFIDENTIALITY = 42; //保密错误
    public static final int TUP_LDAP_SASL_PROGRESS = 43; //SASL程序错误
    public static final int TUP_LDAP_UNKNOWN_ERR2 = 44; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ATTIBUTE = 45;
    public static final int TUP_LDAP_UNKNOWN_ATTIBUTE_TYPE = 46;
    public static final int TUP_LDAP_UNSUPPORT_FILTER_TYPE = 47; //不支持的过虑的类型
    public static final int TUP_LDAP_VIOLATES_SOME_CONSTRAINT = 48; //违反某些限制错误
    public static final int TUP_LDAP_ATTR_EXIST = 49; //属性存在错误
    public static final int TUP_LDAP_ATTR_INVALID = 50; //属性无效错误
    public static final int TUP_LDAP_UNKNOWN_ERR3 = 51; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR4 = 52; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR5 = 53; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR6 = 54; //未知错误
    /**
     * This name has no numeric suffix and holds 55, between UNKNOWN_ERR6 at 54 and UNKNOWN_ERR8 at
     * 56.
     */
    public static final int TUP_LDAP_UNKNOWN_ERR = 55; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR8 = 56; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR9 = 57; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR10 = 58; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR11 = 59; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR12 = 60; //未知错误
    public static final int TUP_LDAP_OBJECT_NOT_EXIST = 61; //对象不存在错误
    public static final int TUP_LDAP_NONEXISTENT_ENTRY = 62; //条目不存在错误
    public static final int TUP_LDAP_INVALID_DN = 63; //无效的DN错误
    public static final int TUP_LDAP_UNKNOWN_ERR13 = 64; //未知错误
    public static final int TUP_LDAP_PROBLEM_ENCOUNTERED = 65; //遇到问题错误
    public static final int TUP_LDAP_UNKNOWN_ERR14 = 66; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR15 = 67; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR16 = 68; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR17 = 69; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR18 = 70; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR19 = 71; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR20 = 72; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR21 = 73; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR22 = 74; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR23 = 75; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR24 = 76; //未知错误
    public static final int TUP_LDAP_INPPROPRIATE_AUTH = 77; //认证不适合错误
    public static final int TUP_LDAP_INVILID_CREDENTIALS = 78; //证书无效错误
    public static final int TUP_LDAP_USER_HAS_INSUFFICIENT = 79; //用户权限不够错误
    public static final int TUP_LDAP_DSA_BUSY = 80; //服务器忙错误
    public static final int TUP_LDAP_DSA_UNAVAILABLE = 81; //服务器不可用错误
    public static final int TUP_LDAP_DSA_UNWILLING = 82; //服务器不愿意错误
    public static final int TUP_LDAP_LOOP_DETERCTED = 83; //环回探测错误
    public static final int TUP_LDAP_UNKNOWN_ERR25 = 84; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR26 = 85; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR27 = 86; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR28 = 87; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR29 = 88; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR30 = 89; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR31 = 90; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR32 = 91; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR33 = 92; //未知错误
    public static final int TUP_LDAP_NAME_VIOLATION = 93; //名称违反错误
    public static final int TUP_LDAP_OBJECT_CLASS_VIOLATION = 94; //对象类违反错误
    public static final int TUP_LDAP_NOT_ALLOWED = 95; //不允许错误
    public static final int TUP_LDAP_NOT_ALLOWED_RDN = 96; //不允许的RDN
    public static final int TUP_LDAP_ENTRY_ALREADY_EXIST = 97; //条目已经存在错误
    public static final int TUP_LDAP_OBJ_PROHIBITED = 98; //对象禁止
    /**
     * UNKNOWN_ERR42 holds 99, out of suffix order; the suffixes resume with UNKNOWN_ERR34 at 101.
     */
    public static final int TUP_LDAP_UNKNOWN_ERR42 = 99; //未知错误
    public static final int TUP_LDAP_MULTIPLE_DNS = 100; //多个DNS
    public static final int TUP_LDAP_UNKNOWN_ERR34 = 101; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR35 = 102; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR36 = 103; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR37 = 104; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR38 = 105; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR39 = 106; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR40 = 107; //未知错误
    public static final int TUP_LDAP_UNKNOWN_ERR41 = 108; //未知错误
    /**
     * 109 is the last operation-result code; values from 110 upward belong to the group declared
     * below.
     */
    public static final int TUP_LDAP_OTHER_ERR = 109; //其它错误

    //客户端API接口未调用时的返回码
    public static final int TUP_LDAP_CANNOT_CONTACT_SERVER = 110; //依然不能与服务器连通

    public static final int TUP_LDAP_LOCAL_CLIENT_ERR = 111; //客户端LDAP目录服务出现错误

    public static final int TUP_LDAP_ENCODE_ERR = 112; //编码错误

    public static final int TUP_LDAP_DENCODE_ERR = 113; //解码错误

    /**
     * A timeout can surface under three codes: 26 for a request timeout, 32 as an operation
     * result, and 114 here. A check for any timeout has to compare against all three.
     */
    public static final int TUP_LDAP_TIME_LINIT_EXCEEDED = 114; //请求超时

    public static final int TUP_LDAP_UNKNOW_AUTH = 115; //未知的认证形式
    public static final int TUP_LDAP_FILTER_INCORRECT = 116; //过虑串不规范

    public static final int TUP_LDAP_USER_CANCELLED_OPERATION = 117; //用户已取消操作
    /**
     * 118 covers invalid or wrongly set parameters in general, while 3 is limited to an empty
     * parameter when the service starts.
     */
    public static final int TUP_LDAP_BAD_PARAMETER = 118; //参数不合法或者没有按照规定设置

    /**
     * 119 and 4 both describe a failed allocation; 4 belongs to the service start path.
     */
    public static final int TUP_LDAP_ALLOCATE_MEMORT_ERR = 119; //申请内存失败

    public static final int TUP_LDAP_ERR_CONNECT = 120; //连接问题影响操作

    public static final int TUP_LDAP_NOT_SUPPORTED_PRESENTLY = 121; //不支持该功能

    public static final int TUP_LDAP_CONTROL_NOT_FOUND = 122; //没找到指定的扩展内容

    public static final int TUP_LDAP_NO_RETURN = 123; //没有更多的返回结果

    public static final int TUP_LDAP_MORE_RESULT = 124; //返回部分结果

    public static final int TUP_LDAP_CLIENT_LOOP_DETECT = 125; //本地回环

    public static final int TUP_LDAP_REFERRAL_LINIT = 126; //返回结果达到限制

    public static final int TUP_LDAP_MEG_SIZE_SETTED = 127; //已经设置了最大通信量

    public static final int TUP_LDAP_MEG_SIZE_LESS = 128; //设置通信量小于最小值

    public static final int TUP_LDAP_SEQUENCE_ATTEMPTED = 129; //由于超出最大值,操作中止

    /**
     * 130 is the highest value, so an array indexed directly by code needs 131 entries.
     */
    public static final int TUP_LDAP_FAIL_BUTT = 130; //出现错误

}
