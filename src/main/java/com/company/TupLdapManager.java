package com.company;

import android.content.Context;

/**
 * LDAP业务管理器
 */
public class TupLdapManager {

    /**
     * Search match types; BUTT marks the end of the range, so valid values run from 1 to 4.
     */
    public final static int TUP_LDAP_E_SEARCHTYPE_ALL_MATCH = 1;  // 全匹配
    public final static int TUP_LDAP_E_SEARCHTYPE_NONE_MATCH = 2;  // 不匹配
    public final static int TUP_LDAP_E_SEARCHTYPE_LEFT_MATCH = 3;  // 左侧匹配
    public final static int TUP_LDAP_E_SEARCHTYPE_RIGHT_MATCH = 4;  // 右侧匹配
    public final static int TUP_LDAP_E_SEARCHTYPE_BUTT = 5;  // 边界值

    private TupLdapNotify tupLdapNotify;

    private Context context;

    public TupLdapManager(TupLdapNotify tupLdapNotify, Context context) {
        this.tupLdapNotify = tupLdapNotify;
        this.context = context;
    }

    /**
     * Each library is loaded in this order so that the ones loaded earlier are in place for the
     * ones after them; call this before any native method here.
     */
    public void loadLib() {
        System.loadLibrary("securec");
        System.loadLibrary("tup_os_adapter");
        System.loadLibrary("tup_publiclib");
        System.loadLibrary("tup_msg");
        System.loadLibrary("tup_xml");
        System.loadLibrary("tup_dns");
        System.loadLibrary("tup_minidopra");
        System.loadLibrary("tup_commonlib");
        System.loadLibrary("tup_ldapfrontstage");
        System.loadLibrary("tup_ipdetect");
    }

    /**
     * The library hands over each result as the text TupLdapParse reads (or as a TupResultValue);
     * null and any other type are dropped without notice.
     */
    public void processLdapNotifyCallback(Object resultValue) {
        if (resultValue instanceof String) {
            resultValue = TupLdapParse.parserLdapResultValue((String) resultValue);
        }
        if (resultValue == null) {
            return;
        }

        if (resultValue instanceof TupResultValue) {
            // Exceptions from the listener are printed and swallowed so they do not go back up
            // through the caller.
            try {
                ldapNotifyCallback((TupResultValue) resultValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 回调函数
     */
    private void ldapNotifyCallback(TupResultValue resultValue) {
        if (resultValue == null) {
            return;
        }

        // Throws if the manager was built with a null listener; that is caught and printed by
        // processLdapNotifyCallback.
        tupLdapNotify.onTupLdapCallBack(resultValue);
    }

    /**
     * LDAP模块初始化
     */
    public void jniInit() {
        this.tupJniInit();
    }

    /**
     * LDAP模块反初始化
     */
    public void jniUninit() {
        this.tupJniUninit();
    }

    /**
     * 启动LDAP服务
     */
    public int StartLdapService(final TupLdapConfig pstConfig, final int itemCount, final int[] cipecrArray) {
        // The config is turned into a tagged text string and the cipher array into comma-separated
        // numbers before the native call.
        String configParam = TupLdapParam.getLdapConfig(pstConfig);
        String ciperArrayParam = TupLdapParam.getLdapCiperArray(cipecrArray);

        // itemCount is passed on as given and is not checked against the length of the cipher
        // array.
        return this.tupStartLdapService(configParam, itemCount, ciperArrayParam);
    }

    /**
     * 停止服务
     */
    public int StopLdapService() {
        return this.tupStopLdapService();
    }

    /**
     * 搜索服务器:用于搜索远端Ldap服务器。
     *
     * @param pszSearchItem 传递用于搜索的条目
     * @param ulSeqNo       应用层流水号
     * @param sortAttr      排序字段名
     */
    public int LdapSearch(final String pszSearchItem, final int ulSeqNo, final String sortAttr, final String cookie, final int pageSize) {
        return this.tupLdapSearch(pszSearchItem, ulSeqNo, sortAttr, cookie, pageSize);
    }

    /**
     * Ldap日志控制
     *
     * @param bEnable       是否启动日志记录
     * @param enLevel       日志记录级别
     * @param ulMaxFileSize 文件最大容量
     * @param acLogPath     日志的目录存放路径
     * @param bTraceAll     是否只记录TRACE日志标识
     */
    public int LdapSetLogPara(final int bEnable, final int enLevel, final int ulMaxFileSize, final String acLogPath, final int bTraceAll) {
        // The native call takes traceAll before logPath, which is the reverse of the order in this
        // method's own parameters.
        return this.tupLdapSetLogPara(bEnable, enLevel, ulMaxFileSize, bTraceAll, acLogPath);
    }

    /**
     * 更新LDAP服务器配置
     */
    public int LdapConfig(final TupLdapConfig pstConfig) {
        // Builds the same config string as StartLdapService, so the two stay in step.
        String configParam = TupLdapParam.getLdapConfig(pstConfig);
        return this.tupLdapConfig(configParam);
    }


    /**
     * 搜索服务器
     *
     * @param searchItem 传递用于搜索的条目
     * @param seqNo      应用层流水号
     * @param sortAttr   排序字段名
     */
    private native int tupLdapSearch(final String searchItem, final int seqNo, final String sortAttr, final String cookie, final int pageSize);

    /**
     * LDAP模块初始化
     */
    private native void tupJniInit();

    /**
     * LDAP模块反初始化
     */
    private native void tupJniUninit();


    /**
     * 启动LDAP服务
     */
    private native int tupStartLdapService(String configParam, int itemCount, String ciperArrayParam);

    private native int tupStopLdapService();


    /**
     * 设置日志参数
     *
     * @param enable     是否启用
     * @param level      日志级别
     */
    private native int tupLdapSetLogPara(final int enable, final int level, final int maxFileSize, final int traceAll, final String logPath);

    private native int tupLdapConfig(String configParam);

}
