/*
 * Keeps one shared client for an LDAP enterprise directory and turns its streamed search results
 * into PersonalContact lists. init picks a reachable server from the configured URLs, starts the
 * native stack, then starts a daily job that re-queries the entryUUIDs of stored local contacts.
 * Results arrive one attribute at a time through onTupLdapCallBack, which accumulates them per
 * entry, converts each finished entry into contacts and routes them by sequence number. Keyword
 * results go to the registered listeners, and entryUUID refresh results go to DataManager. The
 * searchSeqMap entries tie callbacks to the latest request, so any result with an older sequence
 * number is dropped.
 */
package com.huawei.voip;

import com.company.TupIpAddress;
import com.company.TupIpDetectManager;
import com.company.TupIpDetectResult;
import com.company.TupLdapConfig;
import com.company.TupLdapManager;
import com.company.TupLdapNotify;
import com.company.TupResultValue;
import com.huawei.application.BaseApp;
import com.huawei.common.CommonVariables;
import com.huawei.common.LdapSearchResultContact;
import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.manager.DataManager;
import com.huawei.service.eSpaceService;
import com.huawei.utils.AnalysisUtil;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.VOIPConfigParamsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import object.NetAddress;

/**
 * The native stack reports every search result back through onTupLdapCallBack, because this object
 * passes itself to TupLdapManager in init.
 */
public class LdapManager implements TupLdapNotify
{
    // 单例模式
    private static LdapManager instance;

    // 初始化标识
    private boolean bIsInit = false;

    // 是否后加载过so,一旦加载过，则uninit时不unload
    private boolean bHasLoadSo = false;

    // 解析回调第一个consult类型联系人
    private int iParsingContactIndex = -1;

    // ldap处理结果通知监听
    private List<LdapListener> ldapListenerList = new LinkedList<LdapListener>();

    /**
     * Holds a single-thread scheduler for the daily refresh. processSynLocalContactFromLdap shuts
     * down any previous scheduler before it creates a new one, and uninit shuts it down and sets
     * the field to null.
     */
    private ScheduledExecutorService synLocalContactTimer;

    /**
     * Holds the native LDAP stack. init creates a new one on each successful start, and every
     * search, the log setup and the service stop go through it; uninit sets it to null.
     */
    TupLdapManager tupLdapStackManager;

    /**
     * The detector built over ipAddressesList. parseLdapIpAddressesToDetect runs it once per init,
     * and uninit clears it.
     */
    TupIpDetectManager tupIpDetectManager;

    /**
     * Outcome of the last detection: the chosen address and its index among the candidates.
     */
    TupIpDetectResult tupIpDetectResult;

    /**
     * Points at the address built most recently in the parse loop; each accepted URL gets a new
     * object, so entries already in ipAddressesList are not overwritten.
     */
    TupIpAddress tupIpAddress;

    /**
     * Candidate server addresses for detection. It is cleared at the start of each parse and again
     * in uninit.
     */
    private List<TupIpAddress> ipAddressesList = new ArrayList<TupIpAddress>(0);

    /**
     * At most this many addresses from the configured list are tried; it also sizes the
     * per-address TLS flag array.
     */
    private static final int MULTI_IP_NUM = 8;

    private static final String LDAP_IP_ADDRESS_PORT = "389";

    private static final String LDAPS_IP_ADDRESS_PORT = "636";

    // LDAP SSL算法套件
    private static final int[] cipecrArray = new int[] { 0x300002F, 0x3000032, 0x3000033, 0x3000034, 0x3000035,
            0x3000038, 0x3000039, 0x300003A };

    /**
     * Filter fragments. A keyword search is built as an AND group holding one OR group per
     * keyword, for example (&(|(cn=*bo*)...)(|(objectClass=...)...)).
     */
    private static final String LDAP_STR_OR_HEAD = "(|";

    private static final String LDAP_STR_OR_END = ")";

    private static final String LDAP_STR_AND_HEAD = "(&";

    private static final String LDAP_STR_AND_END = ")";

    /**
     * The "DN" refresh actually matches on entryUUID: the values are the UUIDs that ldap2TEContact
     * stored in each contact's definition.
     */
    private static final String LDAP_FILTER_STR_DN = "(entryUUID=";

    private static final String LDAP_STR_START = "*";

    private static final String LDAP_STR_WILDCARD = "*)";

    /**
     * Every attribute prefix here becomes one alternative in a keyword OR group, so a keyword
     * matches if any one of these attributes contains it.
     */
    private static final String[] ldapFilter = { "(cn=", "(displayName=", "(mail=", "(mobile=", "(postalAddress=",
            "(telephoneNumber=", "(h323IdentitydialedDigits=", "(h320IdentitySN=", "(SIPIdentitySIPURI=",
            "(CTSIPIdentitydialedDigits=", "(VCCIdentityNumber=", "(msRTCSIP-Line=",
            "(msRTCSIP-PrimaryUserAddress=", "(TPh323IdentitydialedDigitsM=", "(TPh323IdentitytransportIDM=",
            "(TPSIPIdentityAddressM=", "(TPSIPIdentitySIPURIM=", "(SIPIdentityAddress=" };
    // 当前关键字检索状态
    private SearchInfo searchInfo;

    // key查询结果存放
    private List<PersonalContact> searchResultContactList;

    // dn更新联系人存放链表(每次更新搜索dn)
    private List<PersonalContact> updateResultContactList;

    // 当前检索条目解析生成的联系人
    private List<PersonalContact> parseTEContactList;

    // 当前解析检索的一个联系人数据
    private LdapSearchResultContact ldapSearchResultContact;

    // DN检索解析使用的独立联系人数据及条目索引
    private LdapSearchResultContact dnSearchResultContact;

    /**
     * Entry index for the DN-side parse state; swapDNParseState exchanges it with
     * iParsingContactIndex while a DN result is handled.
     */
    private int iDNParsingContactIndex = -1;

    // 全局唯一的检索SeqNo,溢出时归0
    private int iCurSeqNo = 0;

    /**
     * Maps a search type to the sequence number of its latest request. A missing entry means no
     * search of that type is pending. isLast* and isValidDNSearch compare callbacks against it,
     * and onSearchCompleted removes the entry.
     */
    private Map<Byte, Integer> searchSeqMap;

    /**
     * Holds at most one entry, because ldapSearchByDN clears it before each put: the last sequence
     * number of a DN batch mapped to every sequence number in that batch that was sent
     * successfully.
     */
    private Map<Integer, List<Integer>> dnSearchSeqNoMap;

    /**
     * Empty arrays used only as monitors. This one guards ldapListenerList.
     */
    private byte[] LOCK_LDAP_LISTENER = new byte[0];

    /**
     * Guards searchResultContactList, which the callback thread fills and onSearchCompleted and
     * ldapSearchByKey drain.
     */
    private byte[] LOCK_SEARCH_RESULT = new byte[0];

    /**
     * Guards updateResultContactList.
     */
    private byte[] LOCK_UPDATE_RESULT = new byte[0];

    // 最多可以同时开启两个服务，key服务与dn服务，不公用一把锁，提高效率
    private byte[] LOCK_KEY_SEARCH = new byte[0];

    // 最多可以同时开启两个服务，key服务与dn服务，不公用一把锁，提高效率
    private byte[] LOCK_DN_SEARCH = new byte[0];

    /**
     * Sort attribute passed to LdapSearch. In this class only ldapSearchByDN assigns it, and it
     * assigns null.
     */
    private String strSortAttr = null;

    /**
     * Paging cookie from the server. A successful completion (code 23) sets it. ldapSearchByKey
     * sends it only when it fetches a further page of the same keyword, and then clears it. An
     * empty cookie tells listeners the page was the last one.
     */
    private String strCookie = null;

    /**
     * Set to 50 for keyword pages and to 0 for DN batches, just before each LdapSearch call.
     */
    private int iPageSize = 0;

    /**
     * Server chosen by address detection; init copies it, iLdapPort and iTLSFlag into
     * TupLdapConfig.
     */
    private String strLdapIP = null;

    private int iLdapPort = 0;

    /**
     * 0 when the chosen URL used the ldap scheme, 1 otherwise.
     */
    private int iTLSFlag = 0;

    // 最后的检索类型
    public static final class SEARCH_TYPE
    {
        // KEY检索
        public static final Byte KEY = (byte)0;

        // DN检索
        public static final Byte DN = (byte)1;
    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized LdapManager getIns()
    {
        if (null == instance)
        {
            instance = new LdapManager();
        }
        return instance;
    }

    /**
     * 当前页码，当前关键字检索状态
     */
    private class SearchInfo
    {
        public SearchInfo(String strKey, int iPageNo)
        {
            this.strKey = strKey; // 初始化，当前检索状态
            this.iPageNo = iPageNo;
        }

        // 当前检索关键字
        public String strKey;

        // 当前检索页码
        public int iPageNo;
    }

    public LdapManager()
    {
    }

    /**
     * 初始化LDAP管理对象
     * 
     * @param netAddrBookDownloadInfo 管理包中地址簿下载信息
     * @param voipConfig voip配置数据
     * @return 是否初始化成功(true: 成功 , false:失败)
     */
    public boolean init(NetAddress netAddrBookDownloadInfo, VOIPConfigParamsData voipConfig)
    {
        LogSDK.d("ldap mananger init enter.");

        boolean isSuccess = false;
        // A repeat call after a successful init returns true without reading the new arguments, so
        // a config change needs uninit first.
        if (bIsInit)
        {
            LogSDK.d("ldap manager has inited.");
            isSuccess = true;
        }
        else
        {
            // The service is needed later for its files directory, which holds the stack's log
            // path; without it init fails before touching the stack.
            eSpaceService service = eSpaceService.getService();
            if (null == service)
            {
                LogSDK.e("eSpace server is null.");
                return isSuccess;
            }

            tupLdapStackManager = new TupLdapManager(this, BaseApp.getApp());
            // The native library is loaded at most once per object, even across uninit/init
            // cycles, while jniInit runs on every init.
            if (!bHasLoadSo)
            {
                tupLdapStackManager.loadLib();
                bHasLoadSo = true;
            }
            else
            {
                LogSDK.d("ldap stack so has loaded.");
            }
            tupLdapStackManager.jniInit();

            int iTupRet;
            String strUserName = netAddrBookDownloadInfo.getUserName();
            String strPwd = netAddrBookDownloadInfo.getPassword();
            // If the managed address-book config lacks a user name or a password, both are taken
            // from the VoIP account config, so they are never mixed from the two sources.
            if (StringUtil.isStringEmpty(strUserName) || StringUtil.isStringEmpty(strPwd))
            { // 整网配置异常，用户配置优先
                strUserName = voipConfig.getVoipName();
                strPwd = voipConfig.getVoipPassword();
            }

            // LDAP URL格式:ldap://IP:389或ldaps://IP:636，支持单栈IPv4，IPv6和双栈地址
            String strDN = netAddrBookDownloadInfo.getDNValue();

            LogSDK.i("ldap origin strUserName:" + strUserName);
            LogSDK.i("ldap origin strDN:" + strDN);

            // Besides checking reachability, this call sets strLdapIP, iLdapPort and iTLSFlag,
            // which the config below reads.
            boolean isSuceess = parseLdapIpAddressesToDetect(netAddrBookDownloadInfo);
            if (!isSuceess)
            {
                LogSDK.e("there is no available ipAddress.");
                return isSuccess;
            }

            TupLdapConfig ldapConfigInfo = new TupLdapConfig();
            ldapConfigInfo.setLdapBaseDn(strDN);
            ldapConfigInfo.setLdapUserName(strUserName);
            ldapConfigInfo.setLdapUserPass(strPwd);
            ldapConfigInfo.setLdapServerAddr(strLdapIP);
            ldapConfigInfo.setUsLdapServerPort(iLdapPort);
            ldapConfigInfo.setUcIsUseSSL(iTLSFlag);
            ldapConfigInfo.setLdapDomain("");
            // 检索属性清单，强相关
            StringBuilder attrList = new StringBuilder();
            attrList.append("cn displayName mail telephoneNumber mobile postalAddress EntryUuid ");
            attrList.append("TPh323IdentitydialedDigitsM TPh323IdentitytransportIDM ");
            attrList.append("h323IdentitydialedDigits h323IdentityURL-ID h323IdentitytransportID ");
            attrList.append("h320IdentityCC h320IdentityNDC h320IdentitySN ");
            attrList.append("TPSIPIdentitySIPURIM TPSIPIdentityAddressM SIPIdentitySIPURI SIPIdentityAddress ");
            attrList.append("CTSIPIdentitydialedDigits VCCIdentityNumber ");
            attrList.append("msRTCSIP-Line msRTCSIP-PrimaryUserAddress");
            
            // The stack returns only the attributes listed here, so any attribute that
            // parseLdapAtrribute should map must also be added to this list.
            ldapConfigInfo.setSearchAttrlList(attrList.toString());
            ldapConfigInfo.setUcLdapAuthType(1);
            ldapConfigInfo.setUsMaxSearchNum(50);
            ldapConfigInfo.setUcLdapWaitTime(30);

            LogSDK.i("ldap config(DN): " + strDN);
            LogSDK.i("ldap config(UserName): " + strUserName);
            LogSDK.i("ldap config(IP): " + strLdapIP);
            LogSDK.i("ldap config(Port): " + iLdapPort);
            LogSDK.i("ldap config(TlsFlag): " + iTLSFlag);
            LogSDK.i("ldap config(MaxSearchNum): " + "50");

            // 启动ldap服务，完成ldap连接池初始化和ldap检索需要的其他资源分配
            iTupRet = tupLdapStackManager.StartLdapService(ldapConfigInfo, 2, cipecrArray);
            // Any nonzero status aborts init with bIsInit still false, so every search keeps
            // returning -1.
            if (0 != iTupRet)
            {
                LogSDK.e("tup start ldap service call failed.iRet:" + iTupRet);
                return isSuccess;
            }

            String logFilePath = ZipUtil.getCanonicalPath(service.getFilesDir())
                    + CommonVariables.getIns().getFastLogRelativePath();
            boolean isSetLogSuccess = (0 == tupLdapStackManager.LdapSetLogPara(
                    1,
                    1,
                    5120,
                    logFilePath,
                    0));

            // A log setup failure is only logged; init goes on.
            if (!isSetLogSuccess)
            {
                LogSDK.e("start ldap stack log fail.");
            }

            // 结果List初始化
            searchResultContactList = new ArrayList<PersonalContact>(0);
            // Each list and map is created fresh on every successful init, because uninit sets
            // them to null.
            updateResultContactList = new ArrayList<PersonalContact>(0);

            parseTEContactList = new ArrayList<PersonalContact>(0);

            // 初始化对象
            ldapSearchResultContact = new LdapSearchResultContact();
            // A separate entry buffer for DN results, so an entryUUID refresh running at the same
            // time as a keyword search does not mix attributes into the keyword entry being built.
            dnSearchResultContact = new LdapSearchResultContact();

            searchSeqMap = new HashMap<Byte, Integer>(0);

            dnSearchSeqNoMap = new HashMap<Integer, List<Integer>>(0);

            // This flag is set before the timer starts because the first refresh runs at once on
            // the timer thread, and ldapSearchByDN does nothing while bIsInit is false.
            bIsInit = true;

            // 启动本地联系人同步定时任务
            processSynLocalContactFromLdap();

            LogSDK.i("Ldap Manager init successly.");
            isSuccess = true;
        }
        return isSuccess;
    }

    private boolean parseLdapIpAddressesToDetect(NetAddress netAddrBookDownloadInfo)
    {
        int index;
        String addressPort = "";
        String addressIp = "";

        String originAddress = netAddrBookDownloadInfo.getAddress();
        if (StringUtil.isStringEmpty(originAddress))
        {
            LogSDK.e("originAddress is null.");
            return false;
        }

        String[] strServerAddresses = originAddress.split(";"); // 多IP应该用;隔开

        // 由于这里上层没保存local和远端的ip类型，因此用数组来保存服务器ip类型(0:LDAP, 1:LDAPS)
        int[] iTLSFlagS = new int[MULTI_IP_NUM];
        int iLength = 0;
        ipAddressesList.clear();

        // Entries beyond the eighth are ignored.
        if (strServerAddresses.length > MULTI_IP_NUM)
        {
            iLength = MULTI_IP_NUM;
        }
        else
        {
            iLength = strServerAddresses.length;
        }

        for (int i = 0; i < iLength; i++)
        {
            try
            {
                // An entry without "://" is skipped, and so is its flag slot.
                String[] addressArray1 = strServerAddresses[i].split("://");
                if (addressArray1.length < 2)
                {
                    LogSDK.d("the ipAddress is inValid.");
                    continue;
                }

                // LDAP时，iTLSFlag为0;LDAPS时，iTLSFlag为1
                iTLSFlagS[i] = "LDAP".equals(addressArray1[0].toUpperCase()) ? 0 : 1;
                // Defaults: the whole text after the scheme is taken as the host, with the
                // scheme's standard port.
                addressIp = addressArray1[1];
                addressPort = iTLSFlagS[i] == 0 ? LDAP_IP_ADDRESS_PORT : LDAPS_IP_ADDRESS_PORT;

                // Bracketed form: for "[h]:700" the host is the text between the brackets, "h",
                // and the port starts two characters after ']' (skipping ":"), giving "700"; "[h]"
                // alone keeps the default port.
                if (addressArray1[1].contains("]"))
                {
                    // IPv6地址
                    index = addressArray1[1].indexOf("]");
                    addressIp = addressArray1[1].substring(1, index);
                    if (index < addressArray1[1].length() - 1)
                    {
                        addressPort = addressArray1[1].substring(index + 2, addressArray1[1].length());
                    }
                }
                else if (addressArray1[1].contains(":"))
                {
                    // IPv4地址
                    index = addressArray1[1].indexOf(":");
                    // Unbracketed form: "host:3890" splits at the first ':' into "host" and
                    // "3890".
                    addressIp = addressArray1[1].substring(0, index);
                    addressPort = addressArray1[1].substring(index + 1, addressArray1[1].length());
                }

                tupIpAddress = new TupIpAddress();
                tupIpAddress.setIpAddr(addressIp);
                // A port that is not a number throws here; the catch below logs the entry and
                // skips it.
                tupIpAddress.setPort(new Integer(addressPort));

                // 可以直接加；如果是域名的话，需要支持的ip没有存储，下一个支持的地址在使用的时候在获取即可
                ipAddressesList.add(tupIpAddress);
            }
            catch (Exception e)
            {
                LogSDK.d("ldap address format error:" + i);
                continue;
            }
        }

        // Detection runs over the accepted addresses only, in input order.
        tupIpDetectManager = new TupIpDetectManager(ipAddressesList);
        // 接口是阻塞式的
        tupIpDetectResult = tupIpDetectManager.startDetectIpAddres(2);

        // 需要同步获取检索结果
        TupIpAddress realTupIpAddress = tupIpDetectResult.getIpAddr();
        // A null address, an index of -1 or a null host means detection found nothing usable, and
        // init then fails.
        if (realTupIpAddress == null)
        {
            LogSDK.e("realTupIpAddress is null.");
            return false;
        }

        int ipIndex = tupIpDetectResult.getIndex();
        strLdapIP = realTupIpAddress.getIpAddr();
        if (ipIndex == -1 || strLdapIP == null)
        {
            LogSDK.e("the ipindex is -1 or strLdapIP is null.");
            return false;
        }
        iLdapPort = realTupIpAddress.getPort();
        // The TLS flag is looked up by the index that detection reports.
        iTLSFlag = iTLSFlagS[ipIndex];
        return true;
    }

    /**
     * 销毁LDAP管理器
     * 
     * @return 是否销毁成功(true: 成功 , false:失败)
     */
    public boolean uninit()
    {
        LogSDK.d("Ldap Manager uninit enter.");

        // Both search monitors are taken in the same order as in onTupLdapCallBack (key, then DN),
        // and clearing bIsInit inside them makes later callbacks and searches return early.
        synchronized (LOCK_KEY_SEARCH)
        {
            synchronized (LOCK_DN_SEARCH)
            {
                if (!bIsInit)
                {
                    return true;
                }

                LogSDK.d("Ldap Manager inited, uniniting.");
                bIsInit = false;
            }
        }

        try
        {
            // 如果key搜索未结束,模拟通知搜索结束
            if (searchSeqMap.get(SEARCH_TYPE.KEY) != null)
            {
                LogSDK.i("ldap uninit, notify key search fail. SeqNo: "
                        + String.valueOf(searchSeqMap.get(SEARCH_TYPE.KEY)));
                // A pending keyword search is reported to listeners as failed, so that callers
                // waiting for a completion get one.
                onSearchCompleted(searchSeqMap.get(SEARCH_TYPE.KEY), false);
            }

            // 如果DN搜索未结束,模拟通知搜索结束
            if (searchSeqMap.get(SEARCH_TYPE.DN) != null)
            {
                LogSDK.i("ldap uninit, notify DN search fail. SeqNo: "
                        + String.valueOf(searchSeqMap.get(SEARCH_TYPE.DN)));
                // A pending DN batch is finished too; onSearchCompleted hands whatever was already
                // collected to DataManager.
                onSearchCompleted(searchSeqMap.get(SEARCH_TYPE.DN), false);
            }

            // 反初始化
            int iRet = tupLdapStackManager.StopLdapService();
            // If the stack refuses to stop, the method returns false with the lists and maps still
            // in place, but bIsInit stays false.
            if (0 != iRet)
            {
                LogSDK.e("tup stop Ldap Service failed.");
                LogSDK.d("Ldap Manager uninit leave.");
                return false;
            }

            tupLdapStackManager.jniUninit();

            // 清空查询结果缓存
            synchronized (LOCK_SEARCH_RESULT)
            {
                // The lists are cleared and set to null under their own monitors, so a reader
                // holding the monitor never sees a half-cleared list.
                if (searchResultContactList != null)
                {
                    searchResultContactList.clear();
                    searchResultContactList = null;
                }
            }

            synchronized (LOCK_UPDATE_RESULT)
            {
                if (updateResultContactList != null)
                {
                    updateResultContactList.clear();
                    updateResultContactList = null;
                }
            }

            ldapSearchResultContact = null;

            // 清空检索序列号
            searchSeqMap = null;

            dnSearchSeqNoMap = null;

            // Stopping the daily refresh here keeps it from searching after shutdown.
            if (null != synLocalContactTimer)
            {
                synLocalContactTimer.shutdown();
                synLocalContactTimer = null;
            }

            LogSDK.i("Ldap Manager uninit successly.");
        }
        catch (Exception e)
        {
            LogSDK.e("Ldap Manager uninit error.");
        }
        // These run even after an exception above, so a later init always builds a fresh stack and
        // address list.
        tupLdapStackManager = null;
        tupIpDetectManager = null;
        ipAddressesList.clear();
        LogSDK.d("Ldap Manager uninit leave.");
        return true;
    }

    /**
     * 同步本地联系人到企业通讯录定时器
     */
    private void processSynLocalContactFromLdap()
    {
        // Called from init, so each successful init replaces any earlier schedule instead of
        // adding a second one.
        if (null != synLocalContactTimer)
        {
            synLocalContactTimer.shutdown();
            synLocalContactTimer = null;
        }
        // 每隔一天启动刷新
        synLocalContactTimer = Executors.newScheduledThreadPool(1);
        // An initial delay of 0 with a 24-hour period: the first refresh starts right after init,
        // then once a day on the scheduler's single thread.
        synLocalContactTimer.scheduleAtFixedRate(new Runnable()
        {
            
            // 第一次立即执行，之后每24小时同步一次
            
            @Override
            public void run()
            {
                synLocalContactFromLdap();
            }
        }, 0, 24, TimeUnit.HOURS);
    }

    /**
     * 同步本地联系人到企业通讯录
     */
    private void synLocalContactFromLdap()
    {
        // Collects the distinct entryUUIDs behind stored enterprise contacts and starts one DN
        // batch for them. It does nothing when no contact has a definition.
        List<PersonalContact> localContactList = DataManager.getIns().getContacts();
        List<String> DNList = new ArrayList<String>(0);
        for (PersonalContact pc : localContactList)
        {
            // Only contacts with a non-empty definition came from the directory, since
            // ldap2TEContact always stores the entryUUID there.
            if (!pc.getDefinition().isEmpty())
            {
                String strContactDn;
                // 结果暂时不要$$后面的类型
                if (pc.getDefinition().contains("$$"))
                {
                    // dn用$$进行再拆分
                    int index = pc.getDefinition().indexOf("$$");
                    // A suffixed definition such as "uuid$$h323" is cut at "$$" to give "uuid",
                    // because the filter matches on the bare entryUUID.
                    strContactDn = pc.getDefinition().substring(0, index);
                }
                else
                {
                    strContactDn = pc.getDefinition();
                }
                // One directory entry can produce several local contacts (sip, h323, h320), so
                // each UUID is added only once.
                if (!DNList.contains(strContactDn)) // 同一DN可能对应多个本地联系人，去重
                {
                    DNList.add(strContactDn);
                }
            }
        }
        if (DNList.size() == 0)
        {
            LogSDK.i("ldap local has not ldap contact.");
            return;
        }

        // 开始检索
        ldapSearchByDN(DNList);
    }

    /**
     * Returns false only for null. A listener already present (by equals) is not added twice, so
     * it is notified once per completion.
     */
    public boolean regLdapEventListen(LdapListener listener)
    {
        LogSDK.d("regLdapEventListen enter. " + listener);
        if (null == listener)
        {
            LogSDK.e("listener:" + listener + "isInit:" + bIsInit);
            LogSDK.d("regLdapEventListen leave.");
            return false;
        }

        synchronized (LOCK_LDAP_LISTENER)
        {
            if (ldapListenerList.indexOf(listener) < 0)
            {
                ldapListenerList.add(listener);
            }
        }

        LogSDK.d("regLdapEventListen leave. size: " + ldapListenerList.size());
        return true;
    }

    /**
     * Returns true for any non-null listener, even one that was never registered.
     */
    public boolean unregLdapEventListen(LdapListener listener)
    {
        LogSDK.d("unregLdapEventListen enter. " + listener);

        if (null == listener)
        {
            LogSDK.e("listener:" + listener + "isInit:" + bIsInit);
            LogSDK.d("unregLdapEventListen leave.");
            return false;
        }

        synchronized (LOCK_LDAP_LISTENER)
        {
            ldapListenerList.remove(listener);
        }

        LogSDK.d("unregLdapEventListen leave. size: " + ldapListenerList.size());
        return true;
    }

    /**
     * Runs on the stack's callback thread. It holds both search monitors so that results are never
     * parsed while a search is being issued or uninit is clearing state.
     */
    @Override
    public void onTupLdapCallBack(TupResultValue ldapSearchResult)
    {
        synchronized (LOCK_KEY_SEARCH)
        {
            synchronized (LOCK_DN_SEARCH)
            {
                if (!bIsInit)
                {
                    LogSDK.w("ldap manager has not inited.");
                    return;
                }
                if (null == ldapSearchResult)
                {
                    LogSDK.e("LdapCallback tupResultValue is null.");
                    LogSDK.d("onTupLdapCallBack leave.");
                    return;
                }

                processParseLdapSearchResult(ldapSearchResult);
            }
        }
    }

    /**
     * True only when iSeqNo is the sequence number of the most recent keyword request that has not
     * yet completed.
     */
    private boolean isLastKeySearch(int iSeqNo)
    {
        return searchSeqMap.get(SEARCH_TYPE.KEY) != null && Integer.valueOf(iSeqNo).equals(searchSeqMap.get(SEARCH_TYPE.KEY));
    }

    private boolean isLastDNSearch(int iSeqNo)
    {
        return searchSeqMap.get(SEARCH_TYPE.DN) != null && Integer.valueOf(iSeqNo).equals(searchSeqMap.get(SEARCH_TYPE.DN));
    }

    /**
     * Accepts any sequence number from the current DN batch, not just the last one, so results
     * from every piece of the batch are collected. For a batch sent as 5, 6, 7, the map holds 7 →
     * [5, 6, 7], and 5 and 6 pass through the list lookup.
     */
    private boolean isValidDNSearch(int iSeqNo)
    {
        boolean bValid = true;
        if (searchSeqMap.get(SEARCH_TYPE.DN) == null)
        {
            bValid = false;
        }
        // 周期检索时，一次操作会下发多个seq，以最后一个seq为键保存全部seq
        else if (!Integer.valueOf(iSeqNo).equals(searchSeqMap.get(SEARCH_TYPE.DN)))
        {
            List<Integer> dnSearchSeqNoList = dnSearchSeqNoMap.get(searchSeqMap.get(SEARCH_TYPE.DN));
            if (dnSearchSeqNoList == null || !dnSearchSeqNoList.contains(iSeqNo))
            {
                bValid = false;
            }
        }

        return bValid;
    }

    private void processParseLdapSearchResult(TupResultValue ldapSearchResult)
    {
        // 解析联系人
        int iSeqNo = ldapSearchResult.getUlSeqNo();
        // A result that belongs to no current search, or to an older keyword or DN request, is
        // dropped before any state changes.
        boolean isDNSearch = isValidDNSearch(iSeqNo);

        if (!(isLastKeySearch(iSeqNo) || isDNSearch))
        {
            LogSDK.d("this result is without avail.");
            return;
        }

        // DN results are parsed in their own entry buffer and index.
        if (isDNSearch)
        {
            // From here on the shared buffer and index fields refer to the DN set. The second swap
            // at the end puts them back, so this method must not return between the two swaps.
            swapDNParseState();
        }

        // Flag 0 ends a search and carries a status code; flag 1 carries one attribute of the
        // entry at getUlIndex.
        if (0 == ldapSearchResult.getUlFlag())
        {
            LogSDK.i("search over.");
            // 检索结束
            int iCode = ldapSearchResult.getUlCode();
            // Code 23 is handled as success: the last entry still in the buffer is converted and
            // cached first, so it reaches the completion notice.
            if (23 == iCode)
            {
                LogSDK.i("ldap search sucess.");
                if (parseTEContactList.size() == 0)
                {
                    ldap2TEContact(ldapSearchResultContact, parseTEContactList);
                    addContactToCache(parseTEContactList, iSeqNo);
                }
                // 是否最后一页由服务器返回的cookie是否为空决定
                strCookie = ldapSearchResult.getCookie();
                LogSDK.i("ldap search result cookie:" + strCookie);
                // 检索到结束，上层做最后一页的刷新
                onSearchCompleted(iSeqNo, true);
            }
            else if (18 == iCode)
            {
                // Code 18 is treated as "still waiting": no completion is sent, but the buffer
                // below is still reset.
                LogSDK.d("LDAP wait for server respont.");
            }
            else
            {
                // On any other code the cookie is dropped, so a following page request starts
                // without one and the failed page is reported as the last.
                strCookie = null;
                // 搜索失败，通知上层刷新列表
                onSearchCompleted(iSeqNo, false);
                LogSDK.e("ldap search failed, error code: " + iCode);
            }

            // 清空标志
            iParsingContactIndex = -1;

            // The buffer is reset after every end-of-search result, so the next search starts with
            // index -1 and an empty entry.
            ldapSearchResultContact.clear();

            parseTEContactList.clear();

        }
        else if (1 == ldapSearchResult.getUlFlag())
        {
            // 单属性查询到的结果，全部上来
            int iContactIndex = ldapSearchResult.getUlIndex();
            // A new entry index means the previous entry is complete. On the first attribute of a
            // search the index is -1, so this branch converts the empty buffer, and
            // addContactToCache then keeps only contacts that pass isValidContact.
            if (iParsingContactIndex != iContactIndex)
            { // consult类型，index从0开始

                if (parseTEContactList.size() == 0)
                {
                    ldap2TEContact(ldapSearchResultContact, parseTEContactList);
                    addContactToCache(parseTEContactList, iSeqNo);
                }

                ldapSearchResultContact.clear();

                parseTEContactList.clear();

                // Attributes keep going into this buffer until a different index arrives or the
                // search ends.
                iParsingContactIndex = iContactIndex;
            }
            parseLdapAtrribute(ldapSearchResult, ldapSearchResultContact);
        }
        else
        {
            LogSDK.e("ldap result other flag, ulFlag: " + ldapSearchResult.getUlFlag());
        }

        if (isDNSearch)
        {
            swapDNParseState();
        }
    }

    /**
     * Exchanges the keyword and DN entry buffers and indices, so the parse code can always work on
     * ldapSearchResultContact and iParsingContactIndex.
     */
    private void swapDNParseState()
    {
        LdapSearchResultContact tempContact = ldapSearchResultContact;
        ldapSearchResultContact = dnSearchResultContact;
        dnSearchResultContact = tempContact;
        int tempIndex = iParsingContactIndex;
        iParsingContactIndex = iDNParsingContactIndex;
        iDNParsingContactIndex = tempIndex;
    }

    /**
     * Keeps only contacts for which isValidContact is true and appends them to the keyword or DN
     * result list, depending on which search owns iSeqNo; nothing is added when none pass.
     */
    private void addContactToCache(List<PersonalContact> parseTEContactList, int iSeqNo)
    {
        if (parseTEContactList.size() == 0)
        {
            return;
        }

        List<PersonalContact> validparseTEContactList = new ArrayList<PersonalContact>(0);
        for (int i = 0; i < parseTEContactList.size(); i++)
        {
            if (parseTEContactList.get(i).isValidContact())
            {
                validparseTEContactList.add(parseTEContactList.get(i));
            }
        }

        if (validparseTEContactList.size() == 0)
        {
            return;
        }

        // The keyword check comes first. Keyword and DN requests draw from the same counter, so a
        // given number belongs to only one of them.
        if (isLastKeySearch(iSeqNo))
        {
            // 缓存最终结果用于一口气返回
            synchronized (LOCK_SEARCH_RESULT)
            {
                searchResultContactList.addAll(validparseTEContactList);
            }
        }
        else if (isValidDNSearch(iSeqNo))
        {
            synchronized (LOCK_UPDATE_RESULT)
            {
                updateResultContactList.addAll(validparseTEContactList);
            }
        }
    }

    /**
     * 解析服务多号码分类规则
     */
    private void ldap2TEContact(LdapSearchResultContact ldapSearchResultContact,
            List<PersonalContact> parseTEContactList)
    {
        // Builds one base contact from the entry and may add up to two more. eType (the last typed
        // attribute seen) picks the branch, and for SIP/H.323/H.320 the bit mask resultContactType
        // picks how the numbers are split.
        if (ldapSearchResultContact != null)
        {
            PersonalContact personalContact = new PersonalContact();
            setTEcontactBaseInfo(ldapSearchResultContact, personalContact);
            parseTEContactList.add(personalContact);

            switch (ldapSearchResultContact.geteType())
            {
                case 1: // sip、h323、h320号码的各种组合
                case 2:
                case 3:
                {
                    String strSipNum = obtainLdapSipContactNum(ldapSearchResultContact);
                    String strH323Num = obtainLdapH323ContactNum(ldapSearchResultContact);
                    String strH320Num = obtainLdapH320ContactNum(ldapSearchResultContact);

                    // The mask is built in parseLdapAtrribute: SIP sets 0x1, H.323 sets 0x2, H.320
                    // (SN) sets 0x4. An entry with a SIP URI and an H.323 dialed number gives
                    // 0x1|0x2 = 3.
                    if (1 == ldapSearchResultContact.getResultContactType())
                    { // 只有一个sip
                        personalContact.setNumberOne(strSipNum);
                        personalContact.setCallType(6);
                    }
                    else if (2 == ldapSearchResultContact.getResultContactType())
                    { // 只有一个h323
                        personalContact.setNumberOne(strH323Num);
                        personalContact.setCallType(3);
                    }
                    else if (4 == ldapSearchResultContact.getResultContactType())
                    { // 只有一个h320
                        personalContact.setNumberOne(strH320Num);
                        personalContact.setCallType(2);
                    }
                    else if (3 == ldapSearchResultContact.getResultContactType())
                    { // 同时拥有sip h323
                        personalContact.setNumberOne(strSipNum);

                        // When the SIP and H.323 identifiers are equal, one contact with call type
                        // 7 covers both. Otherwise two contacts are made, with definitions
                        // "uuid$$sip" and "uuid$$h323".
                        if (strSipNum.equals(strH323Num))
                        { // id 相同
                            personalContact.setCallType(7);
                        }
                        else
                        { // id 不同
                            personalContact.setDefinition(ldapSearchResultContact.getEntryUUID() + "$$" + "sip");
                            personalContact.setCallType(6);

                            PersonalContact h323Contact = new PersonalContact();

                            setH323ContactInfo(ldapSearchResultContact, h323Contact, strH323Num);

                            parseTEContactList.add(h323Contact);
                        }
                    }
                    else if (5 == ldapSearchResultContact.getResultContactType())
                    { // 同时拥有sip h320
                        personalContact.setNumberOne(strSipNum);
                        personalContact.setDefinition(ldapSearchResultContact.getEntryUUID() + "$$" + "sip");
                        personalContact.setCallType(6);

                        PersonalContact h320Contact = new PersonalContact();
                        setH320ContactInfo(ldapSearchResultContact, h320Contact, strH320Num);

                        // When the H.320 number is the same as the SIP number, "_ISDN" is added to
                        // the H.320 contact's name, so the two contacts still differ by name.
                        if (strSipNum.equals(strH320Num))
                        {
                            h320Contact.setName(h320Contact.getName() + "_ISDN");
                        }

                        parseTEContactList.add(h320Contact);
                    }
                    else if (6 == ldapSearchResultContact.getResultContactType())
                    { // 同时拥有h323 h320
                        personalContact.setNumberOne(strH323Num);
                        personalContact.setDefinition(ldapSearchResultContact.getEntryUUID() + "$$" + "h323");
                        personalContact.setCallType(3);

                        PersonalContact h320Contact = new PersonalContact();
                        setH320ContactInfo(ldapSearchResultContact, h320Contact, strH320Num);
                        if (strH323Num.equals(strH320Num))
                        {
                            h320Contact.setName(h320Contact.getName() + "_ISDN");
                        }
                        parseTEContactList.add(h320Contact);

                    }
                    else if (7 == ldapSearchResultContact.getResultContactType())
                    { // 同时拥有sip h323 h320
                        if (strSipNum.equals(strH323Num))
                        { // sip h323 id相同
                            personalContact.setNumberOne(strSipNum);
                            personalContact.setCallType(7);

                            PersonalContact h320Contact = new PersonalContact();
                            setH320ContactInfo(ldapSearchResultContact, h320Contact, strH320Num);
                            if (strH323Num.equals(strH320Num))
                            {
                                h320Contact.setName(h320Contact.getName() + "_ISDN");
                            }
                            parseTEContactList.add(h320Contact);
                        }
                        else
                        { // sip h323 id不同 id1,id2
                            personalContact.setNumberOne(strSipNum);
                            personalContact.setDefinition(ldapSearchResultContact.getEntryUUID() + "$$" + "sip");
                            personalContact.setCallType(6);

                            PersonalContact h323Contact = new PersonalContact();
                            setH323ContactInfo(ldapSearchResultContact, h323Contact, strH323Num);
                            parseTEContactList.add(h323Contact);

                            PersonalContact h320Contact = new PersonalContact();
                            setH320ContactInfo(ldapSearchResultContact, h320Contact, strH320Num);
                            if (strH323Num.equals(strH320Num) || strSipNum.equals(strH320Num))
                            {
                                h320Contact.setName(h320Contact.getName() + "_ISDN");
                            }
                            parseTEContactList.add(h320Contact);
                        }
                    }
                    else
                    {
                        // A mask outside 1–7 (for example an entry that had only CC or NDC) leaves
                        // no contact, and even the base contact is removed.
                        parseTEContactList.clear();
                        LogSDK.e("ldapSearchResultContact has no valid number");
                    }
                }
                    break;
                case 4: // ct user
                {
                    // The remaining types give a single SIP-style contact (call type 6) with the
                    // matching attribute as its number.
                    personalContact.setNumberOne(ldapSearchResultContact.getCTSIPIdentitydialedDigits());
                    personalContact.setCallType(6);
                }
                    break;
                case 5: // VCC user
                {
                    personalContact.setNumberOne(ldapSearchResultContact.getVCCIdentityNumber());
                    personalContact.setCallType(6);
                }
                    break;
                case 6: // Lync用户
                {
                    // msRTCSIP-Line takes priority; msRTCSIP-PrimaryUserAddress is used only when
                    // the line is empty.
                    if (StringUtil.isNotEmpty(ldapSearchResultContact.getLyncUCmsRTCSIPLine()))
                    {
                        personalContact.setNumberOne(ldapSearchResultContact.getLyncUCmsRTCSIPLine());
                    }
                    else
                    {
                        personalContact.setNumberOne(ldapSearchResultContact.getLyncmsRTCSIPPrimaryUserAddress());
                    }
                    personalContact.setCallType(6);
                }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The h323 and h320 helpers fill a secondary contact: base info first, then the definition is
     * replaced with the uuid plus a "$$" type suffix, so synLocalContactFromLdap can strip the
     * suffix back to the uuid.
     */
    private void setH323ContactInfo(LdapSearchResultContact ldapSearchResultContact,
            PersonalContact personalContact, String h323Num)
    {
        setTEcontactBaseInfo(ldapSearchResultContact, personalContact);
        personalContact.setDefinition(ldapSearchResultContact.getEntryUUID() + "$$" + "h323");
        personalContact.setNumberOne(h323Num);
        personalContact.setCallType(3);
    }

    private void setH320ContactInfo(LdapSearchResultContact ldapSearchResultContact,
            PersonalContact personalContact, String h320Num)
    {
        setTEcontactBaseInfo(ldapSearchResultContact, personalContact);
        personalContact.setDefinition(ldapSearchResultContact.getEntryUUID() + "$$" + "h320");
        personalContact.setNumberOne(h320Num);
        personalContact.setCallType(2);
    }

    /**
     * 设置联系人基本公共信息
     */
    private void setTEcontactBaseInfo(LdapSearchResultContact searchResultContact, PersonalContact personalContact)
    {
        // displayName is preferred as the name; cn is used only when displayName is empty.
        if (StringUtil.isNotEmpty(ldapSearchResultContact.getDisplayName()))
        {
            personalContact.setName(ldapSearchResultContact.getDisplayName());
        }
        else
        {
            personalContact.setName(ldapSearchResultContact.getCn());
        }

        personalContact.setEmail(ldapSearchResultContact.getMail());
        personalContact.setMobilePhone(ldapSearchResultContact.getMobile());
        personalContact.setOfficePhone(ldapSearchResultContact.getTelephoneNumber());
        personalContact.setAddress(ldapSearchResultContact.getPostalAddress());
        // The bare entryUUID is the default definition; the split branches overwrite it with
        // suffixed forms.
        personalContact.setDefinition(ldapSearchResultContact.getEntryUUID());
        personalContact.setEnterprise(true);
    }

    /**
     * 获取服务器上的SIP号码
     */
    private String obtainLdapSipContactNum(LdapSearchResultContact searchResultContact)
    {
        String callNum;

        // Picks the first non-empty SIP attribute in the order TPSIPIdentitySIPURIM,
        // TPSIPIdentityAddressM, SIPIdentitySIPURI, SIPIdentityAddress; the last one is returned
        // even when empty.
        if (StringUtil.isNotEmpty(ldapSearchResultContact.getTPSIPIdentitySIPURIM()))
        {
            callNum = ldapSearchResultContact.getTPSIPIdentitySIPURIM();
        }
        else if (StringUtil.isNotEmpty(ldapSearchResultContact.getTPSIPIdentityAddressM()))
        {
            callNum = ldapSearchResultContact.getTPSIPIdentityAddressM();
        }
        else if (StringUtil.isNotEmpty(ldapSearchResultContact.getSIPIdentitySIPURI()))
        {
            callNum = ldapSearchResultContact.getSIPIdentitySIPURI();
        }
        else
        {
            callNum = ldapSearchResultContact.getSIPIdentityAddress();
        }

        return callNum;
    }

    /**
     * 获取服务器上的H323号码
     */
    private String obtainLdapH323ContactNum(LdapSearchResultContact searchResultContact)
    {
        String callNum;

        // Same scheme for H.323: TP dialed digits, TP transport ID, dialed digits, URL-ID, and
        // finally transport ID.
        if (StringUtil.isNotEmpty(ldapSearchResultContact.getTPh323IdentitydialedDigitsM()))
        {
            callNum = ldapSearchResultContact.getTPh323IdentitydialedDigitsM();
        }
        else if (StringUtil.isNotEmpty(ldapSearchResultContact.getTPh323IdentitytransportIDM()))
        {
            callNum = ldapSearchResultContact.getTPh323IdentitytransportIDM();
        }
        else if (StringUtil.isNotEmpty(ldapSearchResultContact.getH323IdentitydialedDigits()))
        {
            callNum = ldapSearchResultContact.getH323IdentitydialedDigits();
        }
        else if (StringUtil.isNotEmpty(ldapSearchResultContact.getH323IdentityURLID()))
        {
            callNum = ldapSearchResultContact.getH323IdentityURLID();
        }
        else
        {
            callNum = ldapSearchResultContact.getH323IdentitytransportID();
        }

        return callNum;
    }

    /**
     * 获取服务器上的H320号码
     */
    private String obtainLdapH320ContactNum(LdapSearchResultContact searchResultContact)
    {
        // 根据cc ndc sn来组成
        return AnalysisUtil.combinateISDNNum(ldapSearchResultContact.getH320IdentityCC(),
                ldapSearchResultContact.getH320IdentityNDC(),
                ldapSearchResultContact.getH320IdentitySN());
    }

    /**
     * Copies one attribute value into the entry buffer by exact, case-sensitive name, and for
     * number attributes also records the protocol in eType and the mask. An unknown attribute name
     * is ignored.
     */
    public void parseLdapAtrribute(TupResultValue tupResultValue, LdapSearchResultContact ldapContact)
    {
        if (tupResultValue == null || ldapContact == null)
        {
            return;
        }
        if (tupResultValue.getCaAttribute().equals("cn"))
        {
            ldapContact.setCn(tupResultValue.getCaValue());
        }
        else if (tupResultValue.getCaAttribute().equals("displayName"))
        {
            ldapContact.setDisplayName(tupResultValue.getCaValue());
        }
        else if (tupResultValue.getCaAttribute().equals("mail"))
        {
            ldapContact.setMail(tupResultValue.getCaValue());
        }
        else if (tupResultValue.getCaAttribute().equals("telephoneNumber"))
        {
            ldapContact.setTelephoneNumber(tupResultValue.getCaValue());
        }
        else if (tupResultValue.getCaAttribute().equals("mobile"))
        {
            ldapContact.setMobile(tupResultValue.getCaValue());
        }
        else if (tupResultValue.getCaAttribute().equals("postalAddress"))
        {
            ldapContact.setPostalAddress(tupResultValue.getCaValue());
        }
        else if (tupResultValue.getCaAttribute().equals("EntryUuid"))
        {
            ldapContact.setEntryUUID(tupResultValue.getCaValue());
        }
        else if (tupResultValue.getCaAttribute().equals("TPh323IdentitydialedDigitsM"))
        {
            ldapContact.setTPh323IdentitydialedDigitsM(tupResultValue.getCaValue());

            ldapContact.seteType(2);
            // The bits are OR-ed together, so an entry with several H.323 attributes still sets
            // 0x2 once, while another protocol adds its own bit.
            ldapContact.setResultContactType(ldapContact.getResultContactType() | 0x2);
        }
        else if (tupResultValue.getCaAttribute().equals("TPh323IdentitytransportIDM"))
        {
            ldapContact.setTPh323IdentitytransportIDM(tupResultValue.getCaValue());

            ldapContact.seteType(2);
            ldapContact.setResultContactType(ldapContact.getResultContactType() | 0x2);
        }
        else if (tupResultValue.getCaAttribute().equals("h323IdentitydialedDigits"))
        {
            ldapContact.setH323IdentitydialedDigits(tupResultValue.getCaValue());

            ldapContact.seteType(2);
            ldapContact.setResultContactType(ldapContact.getResultContactType() | 0x2);
        }
        else if (tupResultValue.getCaAttribute().equals("h323IdentityURL-ID"))
        {
            ldapContact.setH323IdentityURLID(tupResultValue.getCaValue());

            ldapContact.seteType(2);
            ldapContact.setResultContactType(ldapContact.getResultContactType() | 0x2);
        }
        else if (tupResultValue.getCaAttribute().equals("h323IdentitytransportID"))
        { // the lowest
          // priority, when multi
          // h323 contacts
          // found
            ldapContact.setH323IdentitytransportID(tupResultValue.getCaValue());

            ldapContact.seteType(2);
            ldapContact.setResultContactType(ldapContact.getResultContactType() | 0x2);
        }
        else if (tupResultValue.getCaAttribute().equals("h320IdentityCC"))
        {
            ldapContact.setH320IdentityCC(tupResultValue.getCaValue());
        }
        else if (tupResultValue.getCaAttribute().equals("h320IdentityNDC"))
        {
            ldapContact.setH320IdentityNDC(tupResultValue.getCaValue());
        }
        else if (tupResultValue.getCaAttribute().equals("h320IdentitySN"))
        {
            ldapContact.setH320IdentitySN(tupResultValue.getCaValue());

            // Only SN marks the entry as H.320; CC and NDC are stored but do not change eType or
            // the mask.
            ldapContact.seteType(3);
            ldapContact.setResultContactType(ldapContact.getResultContactType() | 0x4);
        }
        else if (tupResultValue.getCaAttribute().equals("TPSIPIdentitySIPURIM"))
        { // the highest priority,when
          // multi sip contacts found
            ldapContact.setTPSIPIdentitySIPURIM(tupResultValue.getCaValue());

            ldapContact.seteType(1);
            ldapContact.setResultContactType(ldapContact.getResultContactType() | 0x1);
        }
        else if (tupResultValue.getCaAttribute().equals("TPSIPIdentityAddressM"))
        {
            ldapContact.setTPSIPIdentityAddressM(tupResultValue.getCaValue());

            ldapContact.seteType(1);
            ldapContact.setResultContactType(ldapContact.getResultContactType() | 0x1);
        }
        else if (tupResultValue.getCaAttribute().equals("SIPIdentitySIPURI"))
        {
            ldapContact.setSIPIdentitySIPURI(tupResultValue.getCaValue());

            ldapContact.seteType(1);
            ldapContact.setResultContactType(ldapContact.getResultContactType() | 0x1);
        }
        else if (tupResultValue.getCaAttribute().equals("SIPIdentityAddress"))
        { // the lowest
          // priority,
          // when multi
          // sip
          // contacts
          // found
            ldapContact.setSIPIdentityAddress(tupResultValue.getCaValue());

            ldapContact.seteType(1);
            ldapContact.setResultContactType(ldapContact.getResultContactType() | 0x1);
        }
        else if (tupResultValue.getCaAttribute().equals("CTSIPIdentitydialedDigits"))
        { // CT 专有属性
            ldapContact.setCTSIPIdentitydialedDigits(tupResultValue.getCaValue());

            // CT, VCC and msRTCSIP attributes set eType but no mask bit; they are read in
            // ldap2TEContact only through their own eType cases.
            ldapContact.seteType(4);

        }
        else if (tupResultValue.getCaAttribute().equals("VCCIdentityNumber"))
        { // VCC账号 专有属性
            ldapContact.setVCCIdentityNumber(tupResultValue.getCaValue());

            ldapContact.seteType(5);

        }
        else if (tupResultValue.getCaAttribute().equals("msRTCSIP-Line"))
        { // Lync、工信部统一通信用户
            ldapContact.setLyncUCmsRTCSIPLine(tupResultValue.getCaValue());

            ldapContact.seteType(6);

        }
        else if (tupResultValue.getCaAttribute().equals("msRTCSIP-PrimaryUserAddress"))
        { // Lync用户
            // A value like "sip:user" is split at ':' and only the second piece, "user", is
            // stored.
            if (tupResultValue.getCaValue().startsWith("sip:"))
            {
                String[] numberStrings = tupResultValue.getCaValue().split(":");
                ldapContact.setLyncmsRTCSIPPrimaryUserAddress(numberStrings[1]);
            }
            else
            {
                ldapContact.setLyncmsRTCSIPPrimaryUserAddress(tupResultValue.getCaValue());
            }

            ldapContact.seteType(6);
        }
    }

    /**
     * 检索完毕通知
     * <p>
     * 执行查询操作的流程如下： 1.调用SearchXXX接口 2.在回调函数ontupldapCallBack中对查询结果进行查询处理。
     * 3.通过回调函数onSearchCompleted通知查询操作完成，并提供查询状态结果。
     * 
     * @param iSeqNo 序列号
     * @param bSearchSuccess 检索状态
     */
    public void onSearchCompleted(int iSeqNo, boolean bSearchSuccess)
    {
        // Sends the final result of the latest DN batch or keyword request to its consumer.
        // Completions for any other sequence number, including earlier pieces of a DN batch, are
        // ignored.
        boolean bLastPageFlag = false;

        if (!(isLastDNSearch(iSeqNo) || isLastKeySearch(iSeqNo)))
        {
            LogSDK.i("ldap search completed, but seqNo is not last DN or KEY: " + iSeqNo);
            return;
        }

        // An empty or null cookie means the server has no further page, so the listener is told
        // this page is the last one.
        if (StringUtil.isStringEmpty(strCookie))
        {
            bLastPageFlag = true;
        }

        // A DN completion takes a snapshot of the collected updates and empties the shared list
        // while holding the lock. Clearing the seq map entries then makes any late results of the
        // batch invalid before DataManager gets the snapshot.
        if (isLastDNSearch(iSeqNo))
        {
            List<PersonalContact> synContactList = new ArrayList<PersonalContact>();
            synchronized (LOCK_UPDATE_RESULT)
            {
                synContactList.addAll(updateResultContactList);
                updateResultContactList.clear();
            }

            searchSeqMap.remove(SEARCH_TYPE.DN);

            dnSearchSeqNoMap.clear();

            DataManager.getIns().synLocalContactFromLdap(synContactList);
        }
        else
        {
            synchronized (LOCK_LDAP_LISTENER)
            {
                LogSDK.d("ldapListenerList size: " + ldapListenerList.size());

                // Each listener gets its own copy of the results, made after matchPresenceState
                // has run on the shared list.
                for (LdapListener ldapListener : ldapListenerList)
                {
                    LogSDK.d("notify key search listener " + ldapListener);
                    if (null == ldapListener)
                    {
                        continue;
                    }

                    LogSDK.d("notifyLdapSearch result listener: " + ldapListener + " iSeqNo: " + iSeqNo
                            + " isSuccess: " + bSearchSuccess);

                    // 通知上层检索结果,一页只返回一页结果或检索成功
                    if (isLastKeySearch(iSeqNo))
                    {
                        List<PersonalContact> notifyContactList = new ArrayList<PersonalContact>();

                        synchronized (LOCK_SEARCH_RESULT)
                        {
                            DataManager.getIns().matchPresenceState(searchResultContactList);

                            notifyContactList.addAll(searchResultContactList);
                        }

                        ldapListener.onLdapSearchResult(iSeqNo, notifyContactList, bLastPageFlag);
                    }
                    else
                    {
                        LogSDK.w("onSearchComplete, search seqNo is without avail.");
                    }
                }
                // The keyword results and the KEY sequence entry are cleared after all listeners
                // are notified. Any later callback for this number is then ignored, and the next
                // page starts with an empty list.
                synchronized (LOCK_SEARCH_RESULT)
                {
                    searchResultContactList.clear();
                }
                searchSeqMap.remove(SEARCH_TYPE.KEY);
            }

            LogSDK.d("notifyContactChanged leave.");
        }
    }

    /**
     * 通过关键字检索LDAP通讯录
     * 
     * @param keyWord 关键字
     * @param iPageNo 页码
     * @return 检索序列号 SeqNo - 结果标识
     */
    public int ldapSearchByKey(String keyWord, int iPageNo)
    {
        LogSDK.d("ldapSearchByKey enter.");
        // Holding the key monitor serializes keyword requests with the callback thread and uninit.
        // It returns the new sequence number, or -1 when not initialized, when the page already
        // has results, or when the stack refuses the request.
        synchronized (LOCK_KEY_SEARCH)
        {
            LogSDK.d("ldap Search ORIGIN keyword:" + keyWord + " iPageNo:" + iPageNo);
            int iSeqNo;
            if (!bIsInit)
            {
                LogSDK.e("ldap Search fail, has not inited.");
                LogSDK.d("ldapSearchByKey leave.");
                iSeqNo = -1;
            }
            else
            {
                String[] spliteArray = null;
                if (StringUtil.isNotEmpty(keyWord))
                {
                    // The keyword is split on runs of whitespace. With more than three pieces,
                    // keyWord becomes the first three joined, and only serves to recognize repeat
                    // requests; the filter is built from the split pieces.
                    spliteArray = keyWord.trim().split("\\s+");
                    if (spliteArray.length > 3)
                    {
                        // 大于3个，取前3段字符串
                        keyWord = spliteArray[0] + spliteArray[1] + spliteArray[2];
                    }
                }

                boolean bSearchMore = false;

                if (null != searchInfo && searchInfo.strKey.equals(keyWord))
                {
                    // 搜索翻页
                    if (searchInfo.iPageNo < iPageNo)
                    {
                        // The same keyword with a higher page number continues paging: old results
                        // and the cookie are kept, so the server's cookie is sent with this
                        // request.
                        bSearchMore = true;
                    }
                    // 已有结果
                    else if (0 != iPageNo)
                    {
                        // The same keyword with the same or a lower page number, other than 0, is
                        // refused; page 0 always restarts the search.
                        LogSDK.e("ldap search fail, key: " + keyWord + " Page: " + iPageNo + " has result.");
                        LogSDK.d("ldapSearchByKey leave.");
                        return -1;
                    }
                    searchInfo.iPageNo = iPageNo;
                }
                else
                {
                    // A different keyword starts new page tracking.
                    searchInfo = new SearchInfo(keyWord, iPageNo);
                }

                LogSDK.d("ldap is search more: " + bSearchMore);

                // 非翻页操作清空上次结果
                if (!bSearchMore)
                {
                    // Every request that is not a further page clears the results and the cookie,
                    // so the search starts from the first page.
                    synchronized (LOCK_SEARCH_RESULT)
                    {
                        searchResultContactList.clear();
                    }
                    strCookie = null;

                }

                // The new number replaces the pending KEY entry, so results still arriving for the
                // older request fail isLastKeySearch and are dropped.
                iSeqNo = getSearchSeqNo();
                LogSDK.d("ldapSearch enter, keyWord: " + keyWord + " pageNo: " + iPageNo + " SeqNo: " + iSeqNo);
                int iRet;
                searchSeqMap.put(SEARCH_TYPE.KEY, iSeqNo);

                // 根据关键字构造检索过滤条件
                String strFilter = makeMultikeyFilter(spliteArray);

                LogSDK.d("ldap search filter: " + strFilter);

                // Keyword searches ask for pages of 50 entries.
                iPageSize = 50;

                // 发送去检索
                iRet = tupLdapStackManager.LdapSearch(strFilter, iSeqNo, strSortAttr, strCookie, iPageSize);

                // The cookie is used only once; a completion with code 23 sets the next one.
                strCookie = null;

                if (0 != iRet)
                {
                    LogSDK.e("tup ldap Search failed. iRet:" + iRet);
                    LogSDK.d("ldapSearchByKey leave, SeqNo: " + iSeqNo);
                    // On a send failure the KEY entry still holds this sequence number, but -1 is
                    // returned to the caller.
                    iSeqNo = -1;
                }
                else
                {
                    LogSDK.d("ldapSearch leave, SeqNo: " + iSeqNo);
                    LogSDK.d("ldapSearchByKey leave.");
                }
            }

            return iSeqNo;
        }
    }

    /**
     * Escapes LDAP filter special characters as backslash plus hex. The backslash is replaced
     * first so the backslashes added later are not escaped again; "a*b" becomes "a\2ab".
     */
    private String keyWordTransferred(String strKeyWord)
    {
        // 转义
        if (strKeyWord.contains("\\"))
        {
            strKeyWord = strKeyWord.replace("\\", "\\5c");
        }
        if (strKeyWord.contains("*"))
        {
            strKeyWord = strKeyWord.replace("*", "\\2a");
        }
        if (strKeyWord.contains("("))
        {
            strKeyWord = strKeyWord.replace("(", "\\28");
        }
        if (strKeyWord.contains(")"))
        {
            strKeyWord = strKeyWord.replace(")", "\\29");
        }
        return strKeyWord;
    }

    /**
     * 通过多个DN检索LDAP通讯录,供本地联系人更新企业联系人状态
     * 
     * @param DNList 待检索DN列表
     * @return 检索序列号 SeqNo - 结果标识
     */
    private int ldapSearchByDN(List<String> DNList)
    {
        // Sends one filter per chunk of entryUUIDs and returns the last sequence number used, or
        // -1 when not initialized or the list is empty.
        LogSDK.d("ldapSearchByDN enter.");
        int iRet;

        // 返回给上层的SeqNo，几个seq号中的最后一个
        int iSeqNo = -1;

        // Only the DN monitor is held, so a keyword search can be issued at the same time.
        synchronized (LOCK_DN_SEARCH)
        {
            if (!bIsInit)
            {
                LogSDK.e("ldap Search fail, has not inited.");
                LogSDK.d("ldapSearchByDN leave.");
            }
            else if (null == DNList || 0 == DNList.size())
            {
                LogSDK.e("ldap Search fail, DNList is NULL.");
                LogSDK.d("ldapSearchByDN leave.");
            }
            else
            {
                // 每次最多只能检索18个dn
                int dnListSize = DNList.size();
                // DNs are sent in chunks of 18 per filter. Worked example: 40 DNs give
                // searchPieces = 2, so three searches cover 0-17, 18-35 and 36-39. With exactly 36
                // DNs searchPieces = 1, so two searches cover 0-17 and 18-35.
                int searchPieces = (dnListSize - 1) / 18;
                List<Integer> seqNoList = new ArrayList<Integer>(searchPieces + 1);
                // DN requests use no sort attribute, page size 0 and no cookie.
                strSortAttr = null;
                iPageSize = 0;

                for (int i = 0; i <= searchPieces; i++)
                {
                    iSeqNo = getSearchSeqNo();
                    LogSDK.d("ldapSearch enter, DNList: " + DNList);

                    String strFilter;
                    // Every chunk except the last takes exactly 18 values; the last one takes the
                    // rest, which is between 1 and 18.
                    if (i <= searchPieces - 1)
                    {
                        strFilter = makeDNFilter(DNList.subList(i * 18, (i + 1) * 18));

                    }
                    else
                    {
                        strFilter = makeDNFilter(DNList.subList(searchPieces * 18, dnListSize));
                    }

                    // 过滤条件为DN
                    LogSDK.d("ldap search filter: " + strFilter);

                    // 发送去检索
                    iRet = tupLdapStackManager.LdapSearch(strFilter, iSeqNo, strSortAttr, null, iPageSize);

                    LogSDK.d("ldapSearch leave, SeqNo: " + iSeqNo);

                    if (0 != iRet)
                    {
                        LogSDK.e("tup ldap Search failed.iRet:" + iRet);
                    }
                    else
                    {
                        // Only sequence numbers the stack accepted go into the batch list, so
                        // results for a rejected chunk would fail isValidDNSearch.
                        seqNoList.add(iSeqNo);
                    }
                }

                // The last number of the batch is recorded even when its own send failed; only the
                // completion for that number finishes the batch.
                searchSeqMap.put(SEARCH_TYPE.DN, iSeqNo);

                synchronized (LOCK_UPDATE_RESULT)
                {
                    updateResultContactList.clear();
                }

                // The previous batch's numbers are discarded, so only the newest batch's results
                // are accepted.
                dnSearchSeqNoMap.clear();

                dnSearchSeqNoMap.put(iSeqNo, seqNoList);

                LogSDK.d("ldapSearchByDN leave.");
            }

            return iSeqNo;
        }
    }

    /**
     * With null (an empty keyword) the filter is a single OR group matching any entry that has at
     * least one listed attribute. Otherwise it is an AND of one OR group per keyword plus an
     * object-class OR group. At most three keywords are used.
     */
    private String makeMultikeyFilter(String[] spliteArray)
    {
        String filter = "";

        if (null != spliteArray)
        {
            int keyNum = spliteArray.length;
            // 最多取前3个关键字
            if (keyNum > 3)
            {
                keyNum = 3;
            }
            // Every keyword must appear in some listed attribute. For "ann bo", both
            // (|(cn=*ann*)...) and (|(cn=*bo*)...) must match.
            filter += LDAP_STR_AND_HEAD;
            for (int ucIndex = 0; ucIndex < keyNum; ucIndex++)
            {
                String strKeyWord;
                strKeyWord = keyWordTransferred(spliteArray[ucIndex]); // 关键字特殊字符转义
                filter += buildKeyWordFilter(strKeyWord);
            }
            // filter, 只返回contact的类型的条目
            filter += "(|" + "(objectClass=sipIdentity)"
                    + "(objectClass=h323Identity)"
                    + "(objectClass=h320Identity)"
                    + "(objectClass=sipIdentityCT)"
                    + "(objectClass=sipIdentityVCC)"
                    + "(objectClass=h323IdentityTP)"
                    + "(objectClass=sipIdentityTP)"
                    + "(msRTCSIP-Line=*)" // Lync的条目也要检索到
                    + "(msRTCSIP-PrimaryUserAddress=*)" + ")";

            // The class group limits keyword results to entries that have a SIP, H.323, H.320, CT,
            // VCC or msRTCSIP identity.
            filter += LDAP_STR_AND_END;

        }
        else
        {
            // The empty-keyword filter has no object-class group, so it is not limited to contact
            // types.
            filter = buildKeyWordFilter("");
        }

        return filter;

    }

    /**
     * Builds "(|(cn=*k*)(displayName=*k*)...)" over every prefix in ldapFilter, with a
     * contains-match on the already escaped keyword. An empty keyword gives "(cn=*)" presence
     * tests instead.
     */
    private String buildKeyWordFilter(String keyWord)
    {
        String filter = "";

        // 多属性 filter
        // the begin (|
        filter += LDAP_STR_OR_HEAD;
        int ucIndex;
        for (ucIndex = 0; ucIndex < ldapFilter.length; ucIndex++)
        {
            String ldapFilterString = ldapFilter[ucIndex];

            // 根据每个属性匹配规则衍生出的匹配模式，分界线
            // 所有的属性都是：*a* 这种模式 0
            int eMode = 0;

            filter += ldapFilterString;
            // For the empty keyword the wildcard and closing parenthesis are added together as
            // "*)", so the closing step in the else branch is not needed.
            if (keyWord.isEmpty())
            {
                // 关键字为空时，需要将完整的属性给替换掉
                filter += LDAP_STR_WILDCARD;
            }
            else
            {
                if ((1 != eMode) || (eMode == 0))
                {
                    filter += LDAP_STR_START;
                }

                filter += keyWord;
                if ((1 != eMode) || (eMode == 0))
                {
                    filter += LDAP_STR_START;
                }

                filter += LDAP_STR_OR_END;
            }
        }
        // the end
        if (ucIndex > 0)
        {
            // ldapFilter is non-empty, so the outer OR group is always closed.
            filter += LDAP_STR_OR_END;
        }
        return filter;
    }

    /**
     * Builds "(|(entryUUID=a)(entryUUID=b))" from the values as given. They are not escaped, since
     * they come from UUIDs that this class stored.
     */
    private static String makeDNFilter(List<String> dnList)
    {
        StringBuffer filter = new StringBuffer();

        filter.append(LDAP_STR_OR_HEAD);
        for (int dnIndex = 0; dnIndex < dnList.size(); dnIndex++)
        {
            filter.append(LDAP_FILTER_STR_DN);
            filter.append(dnList.get(dnIndex));
            filter.append(")");
        }
        filter.append(")");

        return filter.toString();
    }

    /**
     * Returns numbers from 1 to 0xFFFF and wraps around: when the counter holds 0xFFFE the result
     * is 0xFFFF, and the next call resets it to 0 and returns 1. Keyword and DN searches draw from
     * this single counter.
     */
    public int getSearchSeqNo()
    {
        if (0xFFFF <= iCurSeqNo)
        {
            iCurSeqNo = 0;
        }

        return ++iCurSeqNo;
    }
}
