/*
 * Keeps the in-memory and database copies of personal contacts, enterprise address-book contacts
 * and call records for one account, and tells registered listeners when they change. init opens
 * the account database and starts three loader threads, one per collection. Each loader then calls
 * reMatchCallRecords, which relinks every call record to a contact only once all three load bits
 * of dataLoadTag are set. Each collection has its own monitor; code that needs several takes
 * LOCK_CONTACT, then LOCK_ENTERPRISE, then LOCK_CALLRECORD. A shared map of online states is
 * copied onto contacts and records by the process*StatePresence methods, and every listener
 * callback runs on a thread of its own.
 */
package com.huawei.manager;

import android.content.Context;
import android.os.SystemClock;

import com.huawei.callrecord.CallRecordLogic;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.contacts.ContactLogic;
import com.huawei.contacts.EnterpriseContactLogic;
import com.huawei.dao.DbVindicate;
import com.huawei.utils.CallRecordTools;
import com.huawei.utils.ContactComparator;
import com.huawei.utils.ContactTools;
import com.huawei.utils.ObjectClone;
import com.huawei.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import object.ContactInfo;

/**
 * One instance is shared through getIns. init registers it as one of its own contact listeners, so
 * every contact change it announces comes back through onContactAdded, onContactRemoved or
 * onContactModified and relinks the call records.
 */
public class DataManager implements ContactListener {

    /**
     * Created lazily by getIns and set back to null at the end of uninit, so the next getIns after
     * an uninit builds a new instance with fresh fields and an empty state map.
     */
    private static DataManager ins = null;

    /**
     * Static, so it is not reset when uninit discards the instance. Most public methods check it
     * first and return a failure value when it is false: -1, false, null or an empty list.
     */
    private static boolean isInit = false;

    /**
     * Bit mask of the collections that have loaded: 1 for personal contacts, 2 for enterprise
     * contacts and 4 for call records. reMatchCallRecords acts only when the mask reaches 7, and
     * uninit resets it to 0.
     */
    private int dataLoadTag = 0;

    private final int LOAD_SUCESS_CONTACT = 1;

    private final int LOAD_SUCESS_ENTERPRISE = 2;

    private final int LOAD_SUCESS_CALLRECORD = 4;

    // listener 锁
    private byte[] LOCK_RECORD_LISTENER = new byte[0];

    /**
     * The three listener monitors guard iteration over their own listener list and changes to it.
     * They are never held together with a data monitor by the notify methods, which only start
     * threads while holding them.
     */
    private byte[] LOCK_CONTACT_LISTENER = new byte[0];

    private byte[] LOCK_STATE_PRESENCE_LISTENER = new byte[0];

    /**
     * Data monitors for the personal contacts, enterprise contacts and call records. Where more
     * than one is held they are taken in this declared order, as in uninit, reMatchCallRecords and
     * getAllContacts. Java monitors are reentrant, so a method called while one is held may take
     * it again.
     */
    private byte[] LOCK_CONTACT = new byte[0];

    private byte[] LOCK_ENTERPRISE = new byte[0];

    private byte[] LOCK_CALLRECORD = new byte[0];

    /**
     * Created in init and set to null by uninit. The register and unregister methods touch these
     * lists only after checking isInit.
     */
    private List<ContactListener> contactListeners = null; // 维护所有联系人监听实例

    private List<CallRecordListener> callRecordListeners = null; // 维护所有通话记录监听实例

    private List<ContactStatePresenceListener> contactStatePresenceListeners = null; // 维护所有联系人状态监听实例

    /**
     * init does not create this list. regEnterpriseUpdateListen builds it on first use, and the
     * exec methods skip it while it is null or empty.
     */
    private List<EnterpriseUpdateListener> enterpriseUpdateListeners = null; // 维护所有企业通讯录更新监听实例

    private DbVindicate dbVindicate = null;

    private ContactLogic contactLogic = null;

    private EnterpriseContactLogic enterpriseContactLogic = null;

    private CallRecordLogic calllogic = null;

    /**
     * The account whose database is open. init compares it with its argument to decide between
     * returning at once and reinitialising.
     */
    private String curAccount = "";

    private Map<String, ContactInfo> allRegisterContactInfoMap = new HashMap<String, ContactInfo>();

    /**
     * Becomes true once enterprise data has been pushed or cleared. getAddressBook polls this
     * flag, so the init loader waits for a pushed address book before it falls back to the
     * database. volatile lets the polling thread see writes made by other threads without a lock.
     */
    private volatile boolean isLoadEnterpriseContactReady = false;

    /**
     * Lazy singleton. The method is synchronized on the class, so two first callers cannot create
     * two instances.
     */
    public synchronized static DataManager getIns() {
        if (null == ins) {
            ins = new DataManager();
        }
        return ins;
    }

    /**
     * @PUBLIC DataManager的init接口
     * @param context
     * @param account
     * @return
     */
    public boolean init(final Context context, String account) {
        LogSDK.d("init enter. " + account);
        // Fast path outside the lock for repeat calls with the same account. The same check is
        // repeated under the lock, because another thread may finish initialising in between.
        if (isInit && curAccount.equals(account)) {
            LogSDK.e("isinit and same account do nothing");
            return true;
        } else {
            synchronized (this) {
                LogSDK.d("process init.");
                // A null context or account fails here, before any existing state is torn down,
                // even when the account would change.
                if (null == context || null == account) {
                    LogSDK.e("init false. context: " + context + "account: " + account);
                    LogSDK.d("init leave.");
                    return false;
                }
                // When the manager is already open for a different account, the old state is torn
                // down before the new objects are built.
                if (isInit) {
                    // 已经初始化
                    if (curAccount.equals(account)) {
                        LogSDK.i("has init, account is same.");
                        LogSDK.d("init leave.");
                        return true;
                    } else {
                        // 重新init
                        LogSDK.w("has init, account is not same, reinit.");
                        isInit = false;
                        uninit();
                    }
                }

                // The listener lists are new, and all three logic objects share one DbVindicate,
                // so every collection reads and writes the same account database.
                contactListeners = new LinkedList<ContactListener>();
                callRecordListeners = new LinkedList<CallRecordListener>();
                contactStatePresenceListeners = new LinkedList<ContactStatePresenceListener>();
                dbVindicate = new DbVindicate();
                contactLogic = new ContactLogic(dbVindicate);
                // calllogic is assigned while holding LOCK_CALLRECORD, the monitor that every
                // call-record reader takes.
                synchronized (LOCK_CALLRECORD) {
                    calllogic = new CallRecordLogic(dbVindicate);
                }
                enterpriseContactLogic = new EnterpriseContactLogic(dbVindicate);
                // The account string is passed through ContactTools.formString before it is handed
                // to openDatabase.
                String accountString = ContactTools.formString(account);
                boolean ret = false;
                try {
                    LogSDK.d("openDatabase start.");
                    // openDatabase's boolean result becomes init's return value.
                    ret = dbVindicate.openDatabase(context, accountString);
                    LogSDK.d("openDatabase end.");
                } catch (final Exception e) {
                    LogSDK.e("DataManager error.");
                    LogSDK.d("init leave.");
                    return false;
                }
                // isInit is set before the loader threads start and before regContactEventListen.
                // Both check isInit and would otherwise do nothing.
                isInit = true;
                curAccount = account;
                // Runs on the caller's thread, before any loader thread reads call records.
                delErrorCallRecord();
                // Three loaders run in parallel, one per collection, and each calls
                // reMatchCallRecords when done. Only calls made after all three load bits are set
                // do any work, so whichever loader finishes last performs the relink. Example:
                // contacts load (mask 1), then records (mask 5), then the address book (mask 7);
                // only the third call rematches.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getContacts();
                        reMatchCallRecords();
                    }

                }).start();
                // getAddressBook may wait up to 30 seconds for updateEnterpriseContacts or
                // clearEnterpriseContactData to set the ready flag before it loads from the
                // database.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getAddressBook();
                        reMatchCallRecords();
                    }

                }).start();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getCallRecords();
                        reMatchCallRecords();
                    }

                }).start();
                // Registering the manager with itself makes its own contact notifications trigger
                // a call-record rematch through the onContact* callbacks.
                regContactEventListen(this);
                LogSDK.d("init leave.");
                return ret;
            }
        }
    }

    /**
     * @PUBLIC DataManager的uninit接口
     * @return
     */
    public boolean uninit() {
        synchronized (this) {
            LogSDK.d("uninit enter.");
            // Only an initialised manager is torn down. Otherwise uninit just logs and still
            // returns true.
            if (isInit && LOCK_CONTACT != null && LOCK_CALLRECORD != null) {
                LogSDK.d("wait LOCK_CONTACT.");
                // All three data monitors are held, in the order reMatchCallRecords uses, so
                // teardown waits for any method already inside one of them to leave.
                synchronized (LOCK_CONTACT) {
                    LogSDK.d("wait LOCK_ENTERPRISE.");
                    synchronized (LOCK_ENTERPRISE) {
                        LogSDK.d("wait LOCK_CALLRECORD.");
                        synchronized (LOCK_CALLRECORD) {
                            // Cleared first, so a thread that gets a data monitor after teardown
                            // and checks isInit sees the manager as uninitialised.
                            isInit = false;
                            try {
                                LogSDK.d("closeDb.");
                                dbVindicate.closeDb();
                                curAccount = "";
                                if (null != contactListeners) {
                                    contactListeners.clear();
                                    contactListeners = null;
                                }
                                if (null != callRecordListeners) {
                                    callRecordListeners.clear();
                                    callRecordListeners = null;
                                }
                                if (null != enterpriseUpdateListeners) {
                                    enterpriseUpdateListeners.clear();
                                    enterpriseUpdateListeners = null;
                                }
                                if (null != contactStatePresenceListeners) {
                                    contactStatePresenceListeners.clear();
                                    contactStatePresenceListeners = null;
                                }
                                if (null != contactLogic) {
                                    contactLogic.clear();
                                    contactLogic = null;
                                }
                                if (null != enterpriseContactLogic) {
                                    enterpriseContactLogic.clear();
                                    enterpriseContactLogic = null;
                                }
                                if (null != calllogic) {
                                    calllogic.clear();
                                    calllogic = null;
                                }
                                // Resetting the mask and the singleton means the next getIns and
                                // init start with nothing marked as loaded.
                                dataLoadTag = 0;
                                ins = null;
                            } catch (final Exception e) {
                                LogSDK.i("DataManager error.");
                                LogSDK.d("uninit leave.");
                                return false;
                            }
                        }
                    }
                }
            } else {
                LogSDK.i("isInit" + isInit);
            }
            LogSDK.d("uninit leave.");
        }
        return true;
    }

    /**
     * 更新企业通讯录并存入数据库
     * 
     * @param contactInfoList 企业联系人
     * @return
     */
    public boolean updateEnterpriseContacts(List<PersonalContact> contactInfoList) {
        // Replaces the enterprise contacts in memory and then in the database. The loop body runs
        // once; its break is an early exit that leaves bRet false when the manager is not
        // initialised. contactInfoList must be non-null, because its size is read right after the
        // memory add.
        synchronized (this) {
            LogSDK.i("analysisAddressBook enter.");
            boolean bRet = false;
            do {
                synchronized (this) {
                    LogSDK.d("has get this lock.");
                    if (!isInit || LOCK_ENTERPRISE == null) {
                        LogSDK.e("isInit:" + isInit + ", LOCK_ENTERPRISE:" + LOCK_ENTERPRISE);
                        break;
                    }

                    synchronized (LOCK_ENTERPRISE) {
                        // Memory is cleared and refilled under LOCK_ENTERPRISE, followed by pinyin
                        // loading and presence state. Readers that take the same monitor see
                        // either the old list or the finished new one.
                        enterpriseContactLogic.clearMemoryData();
                        bRet = enterpriseContactLogic.addContactToMemory(contactInfoList);
                        LogSDK.i("add " + contactInfoList.size() + " contacts to Memory");
                        loadPinYin();
                        processEnterpriseContactStatePresence(allRegisterContactInfoMap);
                        // Releases any getAddressBook caller that is polling for the pushed
                        // address book.
                        isLoadEnterpriseContactReady = true;
                    }
                    // The enterprise load bit is set even when addContactToMemory failed, so a
                    // later rematch can proceed once the other two collections are loaded.
                    if (0 == (LOAD_SUCESS_ENTERPRISE & dataLoadTag)) {
                        dataLoadTag = dataLoadTag | LOAD_SUCESS_ENTERPRISE;
                    }
                    // Only a successful memory update announces the analysis as done and relinks
                    // call records.
                    if (bRet) {
                        // 通知企业通讯录已经完成
                        // 同步call record数据
                        notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACTS_ENTERPRISE_TYPE_ANALY_DONE, null);
                        reMatchCallRecords();
                    } else {
                        LogSDK.e("enterpriseContactLogic addContacts err !!");
                    }
                    // The database copy is rewritten after the notification, outside
                    // LOCK_ENTERPRISE but still under this instance's monitor. This happens
                    // whether or not the memory update succeeded.
                    enterpriseContactLogic.clearDBData();
                    enterpriseContactLogic.addContactsToDataBase(contactInfoList);
                    LogSDK.i("add " + contactInfoList.size() + " contacts to dataBase");
                }
                break;
            } while (true);
            LogSDK.i("analysisAddressBook leave.");
            return bRet;
        }
    }

    /**
     * Empties both copies of the enterprise data and announces them as a finished analysis, so
     * listeners reload an empty list. When the manager is not initialised, it returns before the
     * ready flag is touched.
     */
    public synchronized void clearEnterpriseContactData() {
        synchronized (LOCK_ENTERPRISE) {
            if (!isInit) {
                return;
            }
            enterpriseContactLogic.clearMemoryData();
            enterpriseContactLogic.clearDBData();
            notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACTS_ENTERPRISE_TYPE_ANALY_DONE, null);
        }
        // Lets a waiting getAddressBook go on. It will then find memory empty and call
        // loadContacts.
        isLoadEnterpriseContactReady = true;
    }

    /**
     * 线程睡眠
     * 
     * @param time 时间（毫秒）
     * 
     */
    private void threadSleep(long time) {
        // Thread.sleep is static, so it always pauses the calling thread. An interruption is
        // logged and swallowed, and the caller's wait loop simply continues.
        try {
            Thread.currentThread().sleep(time);
        } catch (Exception e) {
            LogSDK.d("threadSleep error: error.");
        }
    }

    /**
     * @PUBLIC 获取企业通讯录
     * @return
     */
    public List<PersonalContact> getAddressBook() {
        LogSDK.d("getEnterpriseContacts enter.");
        // Polls every 200 ms until the ready flag is set or 30 000 ms of uptime have passed, which
        // is at most about 150 sleeps. uptimeMillis is not affected by changes to the wall clock.
        long curTime = SystemClock.uptimeMillis();
        while (true) {
            if (isLoadEnterpriseContactReady || ((SystemClock.uptimeMillis() - curTime) > 30 * 1000)) {
                break;
            } else {
                threadSleep(200);
            }
        }
        // Set after the wait, even after a timeout, so later callers return at once.
        isLoadEnterpriseContactReady = true;
        synchronized (LOCK_ENTERPRISE) {
            List<PersonalContact> allContactsInMemory = null;
            LogSDK.d("process getEnterpriseContacts.");
            if (isInit && null != enterpriseContactLogic) {
                // Empty memory means nothing was pushed or loaded yet, so loadContacts is asked to
                // fill it.
                if (enterpriseContactLogic.getAllContactsInMemory().isEmpty()) {
                    // 从数据库获取联系人
                    LogSDK.d("loadEnterpriseContacts.");
                    // Presence state is applied whatever loadContacts reports. The load bit and
                    // pinyin are applied only when it reports success.
                    boolean bLoadRet = enterpriseContactLogic.loadContacts();
                    processEnterpriseContactStatePresence(allRegisterContactInfoMap);
                    if (bLoadRet) {
                        LogSDK.d("loadEnterpriseContacts successfully..");
                        if (0 == (LOAD_SUCESS_ENTERPRISE & dataLoadTag)) {
                            dataLoadTag = dataLoadTag | LOAD_SUCESS_ENTERPRISE;
                        }
                        loadPinYin();
                    } else {
                        LogSDK.e("loadEnterpriseContacts fail.");
                    }
                }
                LogSDK.d("getEnterpriseContacts leave.");
                allContactsInMemory = enterpriseContactLogic.getAllContactsInMemory();
            } else {
                LogSDK.e("[isInit=" + isInit + "][enterpriseContactLogic=" + enterpriseContactLogic + "]");
                LogSDK.d("getEnterpriseContacts leave.");
                allContactsInMemory = new ArrayList<PersonalContact>();
            }
            return allContactsInMemory;
        }
    }

    /**
     * @PUBLIC 根据号码获取企业通讯录联系人
     * @param number
     * @return
     */
    public PersonalContact getEnterpriseContactByNumber(String number) {
        PersonalContact pc = null;
        // Returns null for a null number or before init. The lookup itself is done by
        // enterpriseContactLogic under LOCK_ENTERPRISE.
        if (null == number || !isInit) {
            LogSDK.e("number:" + number + "isInit:" + isInit);
            return pc;
        } else {
            synchronized (LOCK_ENTERPRISE) {
                pc = enterpriseContactLogic.getContactByPhoneNumber(number);
            }
        }
        return pc;
    }

    /**
     * @PUBLIC 获取联系人列表
     * @return
     */
    public List<PersonalContact> getContacts() {
        // Same lazy pattern as getAddressBook but without the wait. An empty in-memory list causes
        // one database load, and bit 1 of dataLoadTag is set when that load succeeds.
        LogSDK.d("getContacts enter.");
        synchronized (LOCK_CONTACT) {
            LogSDK.d("process getContacts.");
            if (!isInit) {
                LogSDK.e("isInit false");
                LogSDK.d("getContacts leave.");
                return new ArrayList<PersonalContact>();
            } else {
                if (contactLogic.getAllContactsInMemory().isEmpty()) {
                    // 从数据库获取联系人
                    LogSDK.d("loadContacts.");
                    boolean bLoadRet = contactLogic.loadContacts();
                    processEnterpriseContactStatePresence(allRegisterContactInfoMap);
                    if (bLoadRet) {
                        LogSDK.d("loadContacts successfully..");
                        dataLoadTag = dataLoadTag | LOAD_SUCESS_CONTACT;
                    } else {
                        LogSDK.e("loadContacts fail.");
                    }
                }
            }
        }
        LogSDK.d("getContacts leave.");
        // This read happens after LOCK_CONTACT is released, and it returns whatever list
        // contactLogic gives back rather than a list built here.
        return contactLogic.getAllContactsInMemory();
    }

    public List<PersonalContact> getAllContacts() {
        LogSDK.d("getContacts enter.");
        // Each call gets a list of its own, filled under the contact and enterprise locks.
        synchronized (LOCK_CONTACT) {
            synchronized (LOCK_ENTERPRISE) {
                // Personal contacts come first, then enterprise contacts. A person in both lists
                // appears twice.
                List<PersonalContact> allContactlist = new ArrayList<PersonalContact>();
                allContactlist.addAll(contactLogic.getAllContactsInMemory());
                allContactlist.addAll(enterpriseContactLogic.getAllContactsInMemory());
                LogSDK.d("getContacts leave.");
                return allContactlist;
            }
        }
    }

    /**
     * @Public 添加联系人接口
     * @return
     */
    public int addContact(PersonalContact contact) {
        LogSDK.d("addContact enter.");
        int ret = -1;
        // Returns contactLogic.addContact's code, where 0 means success, or -1 when the manager is
        // not initialised or contact is null.
        if (!isInit || null == contact) {
            LogSDK.e("param eroor, isInit:" + isInit + "　contact:" + contact);
            LogSDK.d("addContact leave.");
            return ret;
        }
        PersonalContact pc = new PersonalContact();
        // The object handed to contactLogic is the result of ObjectClone.deepClone, not the
        // caller's instance.
        pc = (PersonalContact)ObjectClone.deepClone(contact);
        synchronized (LOCK_CONTACT) {
            ret = contactLogic.addContact(pc);
            // On success, presence state is reapplied, which re-sorts the personal list, and
            // listeners are told. This manager is one of those listeners, and its onContactAdded
            // then relinks call records on the notifier thread.
            if (ret == 0) {
                processContactStatePresence(allRegisterContactInfoMap);
                notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_ADDED, null);
                LogSDK.d("add contact success reMatch call records.");
            }
        }
        LogSDK.d("addContact leave.");
        return ret;
    }

    /**
     * @Public 添加联系人接口
     * @param list
     * @return
     */
    public synchronized boolean addContacts(List<PersonalContact> list) {
        // Bulk variant that returns contactLogic's boolean. The presence refresh and the
        // notification happen after LOCK_CONTACT is released, still under this instance's monitor.
        LogSDK.d("addContacts enter.");
        boolean ret;
        synchronized (LOCK_CONTACT) {
            ret = contactLogic.addContacts(list);
        }
        if (ret) {
            processContactStatePresence(allRegisterContactInfoMap);
            notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_ADDED, null);
        }
        LogSDK.d("addContacts leave.");
        return ret;
    }

    /**
     * @Public 根据联系人号码获取联系人接口
     * @param number
     * @return
     */
    public PersonalContact getContactByNumber(String number) {
        // Also reached from matchPersonal while reMatchCallRecords already holds LOCK_CONTACT.
        // Monitor reentrance lets that nested take succeed.
        PersonalContact pc = null;
        if (null == number || !isInit) {
            LogSDK.e("number:" + number + "isInit:" + isInit);
            return pc;
        } else {
            synchronized (LOCK_CONTACT) {
                pc = contactLogic.getContactByPhoneNumber(number);
            }
        }
        return pc;
    }

    /**
     * @Public 根据联系人Id获取联系人
     * @param contactId
     * @return
     */
    public PersonalContact getContactById(String contactId) {
        PersonalContact pc = null;
        // An id that StringUtil.isStringEmpty rejects returns null at once, before any lock is
        // taken.
        if (StringUtil.isStringEmpty(contactId)) {
            LogSDK.e("contactId is null or empty :" + contactId);
            return pc;
        } else {
            synchronized (LOCK_CONTACT) {
                pc = contactLogic.getContactById(contactId);
            }
        }
        return pc;
    }

    /**
     * @PUBLIC DataManager的getContactByName接口
     * @param contactName
     * @return
     */
    public PersonalContact getContactByName(String contactName) {
        PersonalContact pc = null;
        if (StringUtil.isStringEmpty(contactName)) {
            LogSDK.e("contactId is null or empty :" + contactName);
            return pc;
        } else {
            synchronized (LOCK_CONTACT) {
                // The name is trimmed before lookup, so leading or trailing spaces do not change
                // the match.
                pc = contactLogic.getContactByName(contactName.trim());
            }
        }
        return pc;
    }

    /**
     * @PUBLIC DataManager的getContactByDN接口
     * @param contactDN
     * @return
     */
    public PersonalContact getContactByDN(String contactDN) {
        PersonalContact pc = null;
        if (StringUtil.isStringEmpty(contactDN)) {
            LogSDK.e("contactId is null or empty :" + contactDN);
            return pc;
        } else {
            synchronized (LOCK_CONTACT) {
                // Same rules as getContactByName: empty input gives null and the trimmed value is
                // used as the key.
                pc = contactLogic.getContactByDN(contactDN.trim());
            }
        }
        return pc;
    }

    /**
     * @Public 删除联系人接口
     * @param contact
     * @return
     */
    public int delContact(PersonalContact contact) {
        int result = -1;
        LogSDK.d("delContact enter.");
        // Returns 0 only when contactLogic.delContact reports true, and -1 otherwise. Unlike add
        // and modify, no presence refresh runs here.
        if (contact == null || !isInit) {
            LogSDK.e("contact:" + contact + "isInit" + isInit);
            LogSDK.d("delContact leave.");
        } else {
            boolean ret;
            synchronized (LOCK_CONTACT) {
                ret = contactLogic.delContact(contact);
            }
            if (ret) {
                // The removal notice reaches this manager's onContactRemoved, which relinks every
                // call record against the remaining contacts.
                notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_REMOVED, null);
                LogSDK.d("delContact leave.");
                result = 0;
            } else {
                LogSDK.e("delContact fail.");
                LogSDK.d("delContact leave.");
            }
        }
        return result;
    }

    /**
     * @Public 修改联系人接口
     * @param contact
     * @return
     */
    public int modifyContact(PersonalContact contact) {
        LogSDK.d("modifyContact enter.");
        int ret = -1;
        if (null == contact || !isInit) {
            LogSDK.e("contact:" + contact + "isInit" + isInit);
            LogSDK.d("modifyContact leave.");
        } else {
            synchronized (LOCK_CONTACT) {
                // The clone is taken inside LOCK_CONTACT. A 0 result reapplies presence and
                // announces the change, which in turn triggers a call-record rematch.
                PersonalContact pc = (PersonalContact)ObjectClone.deepClone(contact);
                ret = contactLogic.modifyContact(pc);
                if (ret == 0) {
                    processContactStatePresence(allRegisterContactInfoMap);
                    notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_MODIFIED, null);
                }
            }
            LogSDK.d("modifyContact leave.");
        }
        return ret;
    }

    /**
     * @Public 添加通话记录
     * @param callRecordInfo
     * @return
     */
    public int insertCallRecord(CallRecordInfo callRecordInfo) {
        // Stores a copy of the record, linked to the first contact found for its number, and
        // returns calllogic's positive result or -1.
        LogSDK.d("insertCallRecord enter.");
        int ret = -1;
        CallRecordInfo crTmp = null;
        if (callRecordInfo == null || !isInit) {
            LogSDK.e("callRecordInfo:" + callRecordInfo + "isInit" + isInit);
            LogSDK.d("insertCallRecord leave.");
            return -1;
        }
        CallRecordInfo curCR = (CallRecordInfo)ObjectClone.deepClone(callRecordInfo);
        // Personal contacts win over enterprise ones for the same number. The lookup runs before
        // LOCK_CALLRECORD is taken, so the two monitors are never held together here.
        PersonalContact pc = matchPersonal(callRecordInfo.getNumber());
        if (null != pc) {
            curCR.setContactId(pc.getContactId());
            curCR.setPc(pc);
        }
        synchronized (LOCK_CALLRECORD) {
            ret = calllogic.insertCallRecord(curCR);
            crTmp = (CallRecordInfo)ObjectClone.deepClone(curCR);
        }
        // A result of 0 or below is reported as -1.
        if (ret <= 0) {
            LogSDK.e("insertCallRecord fail.");
            LogSDK.d("insertCallRecord leave.");
            ret = -1;
        } else {
            // Only missed calls are announced. Record presence is refreshed first, and then
            // listeners get a one-item list holding the stored copy. Other call types are stored
            // without any notice.
            if (CallRecordInfo.RecordType.CALL_RECORD_MISS == crTmp.getCallType()) {
                List<CallRecordInfo> outRecordList = new ArrayList<>();
                outRecordList.add(curCR);
                processCallRecordStatePresence(allRegisterContactInfoMap);
                notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_ADDED, outRecordList, null);
                LogSDK.d("insertCallRecord leave.");
            } else {
                LogSDK.d("insertCallRecord leave.");
            }
        }
        return ret;
    }

    /**
     * @PRIVATE matchPersonal
     * @param number
     * @return
     */
    private PersonalContact matchPersonal(final String number) {
        // Tries personal contacts first and falls back to enterprise contacts. Returns null when
        // neither holds the number, when number is null, or before init.
        PersonalContact pc = getContactByNumber(number);
        if (pc == null) {
            pc = getEnterpriseContactByNumber(number);
        }
        return pc;
    }

    /**
     * @Public 修改通话记录
     * @param callRecordInfo
     * @return
     */
    public int modifyCallRecord(CallRecordInfo callRecordInfo) {
        LogSDK.d("modifyCallRecord enter.");
        int ret = -1;
        // Needs a positive id. Once the arguments pass, 0 is returned whether or not
        // updateCallRecord succeeds. On success, listeners receive CALLRECORD_CHANGE_TYPE_ADDED
        // with a null list.
        if (null == callRecordInfo || callRecordInfo.getId() <= 0 || !isInit) {
            LogSDK.e("callRecordInfo:" + callRecordInfo + "isInit" + isInit);
            LogSDK.d("modifyCallRecord leave.");
        } else {
            synchronized (LOCK_CALLRECORD) {
                boolean bRet = calllogic.updateCallRecord(callRecordInfo);
                if (bRet) {
                    processCallRecordStatePresence(allRegisterContactInfoMap);
                    notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_ADDED, null, null);
                } else {
                    LogSDK.e("updateCallRecord fail.");
                }
            }
            LogSDK.d("modifyCallRecord leave.");
            ret = 0;
        }
        return ret;
    }

    /**
     * @Public 根据同事ID删除通话记录
     * @param contactId
     * @param type
     * @return
     */
    public int delCallRecordByContactId(String contactId, CallRecordInfo.RecordType type) {
        // Returns 0 when calllogic reports the delete as done, after relinking and announcing the
        // removal. Returns -1 on bad input, before init, or when calllogic returns false.
        int result = -1;
        LogSDK.i("delCallRecordByContactId enter.");
        if (contactId == null || type == null || !isInit) {
            LogSDK.e("contactId:" + contactId + " isInit" + isInit + " type" + type);
            LogSDK.i("delCallRecordByContactId leave.");
        } else {
            boolean ret;
            synchronized (LOCK_CALLRECORD) {
                ret = calllogic.delCallRecordByContactId(contactId, type);
            }
            if (ret) {
                // Rematching runs after LOCK_CALLRECORD is released, so it takes the locks in
                // the same order as uninit.
                reMatchCallRecords();
                // Sent after reMatchCallRecords returns. When all data is loaded,
                // reMatchCallRecords has already sent its own CALLRECORD_CHANGE_TYPE_MODIFIED
                // notice.
                notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED, null, null);
                LogSDK.i("delCallRecordByContactId leave.");
                result = 0;
            } else {
                LogSDK.e("delCallRecordByContactId fail.");
                LogSDK.i("delCallRecordByContactId leave.");
            }
        }
        return result;
    }

    /**
     * @Public 根据号码删除通话记录
     * @param number
     * @param type
     * @return
     */
    public int delCallRecordByNumber(String number, CallRecordInfo.RecordType type) {
        int result = -1;
        LogSDK.i("delCallRecordByNumber enter.");
        if (number == null || type == null || !isInit) {
            LogSDK.e("number" + number + " isInit" + isInit + " type" + type);
            LogSDK.i("delCallRecordByNumber leave.");
        } else {
            // Unlike the other delete methods, the removal notice is sent while LOCK_CALLRECORD is
            // held. notifyCallRecordChanged only starts threads, so no listener runs under the
            // monitor.
            synchronized (LOCK_CALLRECORD) {
                boolean ret = calllogic.delCallRecordByNumber(number, type);
                if (ret) {
                    notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED, null, null);
                    LogSDK.i("delCallRecordByNumber leave.");
                    result = 0;
                } else {
                    LogSDK.e("delCallRecordByNumber fail.");
                    LogSDK.i("delCallRecordByNumber leave.");
                }
            }
        }
        return result;
    }

    /**
     * @Public 根据通话记录ID删除通话记录
     * @param callRecordId
     * @return
     */
    public int deleteCallRecordById(int callRecordId) {
        int result = -1;
        LogSDK.i("deleteCallRecordById enter.");
        // Ids must be positive. Zero and negative values fail at once with -1.
        if (!isInit || callRecordId <= 0) {
            LogSDK.e("deleteCallRecordById fail. isInit:" + isInit + " callRecordId:" + callRecordId);
            LogSDK.i("deleteCallRecordById leave.");
        } else {
            boolean ret;
            synchronized (LOCK_CALLRECORD) {
                ret = calllogic.deleteCallRecordById(callRecordId);
            }
            if (ret) {
                notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED, null, null);
                LogSDK.i("deleteCallRecordById leave.");
                result = 0;
            } else {
                LogSDK.e("deleteCallRecordById fail.");
                LogSDK.i("deleteCallRecordById leave.");
            }
        }
        return result;
    }

    /**
     * @Public 根据通话记录类型删除通话记录
     * @param type
     * @return
     */
    public int delCallRecordByRecordType(CallRecordInfo.RecordType type) {
        // Deletes the records of one type through delCallRecordByCallType. Returns 0 on success
        // and -1 otherwise.
        int result = -1;
        LogSDK.i("delCallRecordByRecordType enter.");
        if (!isInit || null == type) {
            LogSDK.e("delCallRecordByRecordType fail, isInit:" + isInit + ", type" + type);
            LogSDK.i("delCallRecordByRecordType leave.");
        } else {
            boolean bRet;
            synchronized (LOCK_CALLRECORD) {
                bRet = calllogic.delCallRecordByCallType(type);
            }
            if (bRet) {
                notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED, null, null);
                LogSDK.i("delCallRecordByRecordType leave.");
                result = 0;
            } else {
                LogSDK.e("delCallRecordByCallType fail.");
                LogSDK.i("delCallRecordByRecordType leave.");
            }
        }
        return result;
    }

    public int delCallRecordByRecordSearch(List<CallRecordInfo> callRecordInfos, CallRecordInfo.RecordType type) {
        int result = -1;
        LogSDK.i("delCallRecordByRecordSearch enter. type: " + type);
        // A null or empty list fails with -1 before calllogic is asked. The type is passed through
        // as given, null included.
        if (callRecordInfos == null || callRecordInfos.isEmpty()) {
            LogSDK.e("callRecordInfos is null or empty:" + callRecordInfos);
            LogSDK.i("delCallRecordByRecordSearch leave.");
        } else {
            boolean ret;
            synchronized (LOCK_CALLRECORD) {
                ret = calllogic.delCallRecordByRecordSearch(callRecordInfos, type);
            }
            if (!ret) {
                LogSDK.e("delCallRecordByRecordSearch is false");
                LogSDK.i("delCallRecordByRecordSearch leave.");
            } else {
                notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED, null, null);
                LogSDK.i("delCallRecordByRecordSearch leave.");
                result = 0;
            }
        }
        return result;
    }

    /**
     * @Public 获取通话记录
     * @return
     */
    public List<CallRecordInfo> getCallRecords() {
        LogSDK.d("getCallRecords enter.");
        // Lazy load like getContacts: empty memory causes one loadCallRecoreds call, and bit 4 of
        // dataLoadTag is set when it succeeds. The list is fetched and returned while
        // LOCK_CALLRECORD is still held.
        synchronized (LOCK_CALLRECORD) {
            if (!isInit) {
                LogSDK.e("DataManager has not init.");
                LogSDK.d("getCallRecords leave.");
                return new ArrayList<CallRecordInfo>();
            } else {
                if (calllogic.getAllCallRecordsInMemory().isEmpty()) {
                    LogSDK.i("loadCallRecoreds from db.");
                    boolean bLoadRet = this.calllogic.loadCallRecoreds();
                    if (bLoadRet) {
                        LogSDK.d("loadCallRecoreds successfully..");
                        dataLoadTag = dataLoadTag | LOAD_SUCESS_CALLRECORD;
                    } else {
                        LogSDK.e("loadCallRecoreds fail.");
                    }
                }
                List<CallRecordInfo> list = calllogic.getAllCallRecordsInMemory();
                LogSDK.d("getCallRecords leave.");
                return list;
            }
        }
    }

    /**
     * @Public 获取某类型的通话记录
     * @param recordType
     * @param outRecordList
     */
    public void getCallRecords(CallRecordInfo.RecordType recordType, List<CallRecordInfo> outRecordList) {
        // The caller's list is cleared and then filled while LOCK_CALLRECORD is held. On bad input
        // it is left untouched rather than cleared.
        LogSDK.d("getCallRecords enter.");
        if (!isInit || recordType == null || outRecordList == null) {
            LogSDK.e("param error, isInit: " + isInit + ",recordType" + recordType + ",outRecordList: "
                     + outRecordList);
            LogSDK.d("getCallRecords leave.");
        } else {
            synchronized (LOCK_CALLRECORD) {
                outRecordList.clear();
                calllogic.getCallRecords(recordType, outRecordList);
            }
            LogSDK.d("getCallRecords leave.");
        }
    }

    /**
     * @Public 根据号码获取通话记录
     * @param number
     * @param outRecordList
     */
    public void getCallRecordsByNumber(String number, List<CallRecordInfo> outRecordList) {
        // Same clear-then-fill contract as the typed getCallRecords, keyed by number.
        if (!isInit || number == null || outRecordList == null) {
            LogSDK.e("param error, isInit: " + isInit + ",number" + number + ",outRecordList: " + outRecordList);
        } else {
            synchronized (LOCK_CALLRECORD) {
                outRecordList.clear();
                calllogic.getCallRecordsByNumber(number, outRecordList);
            }
        }

    }

    public void getRecordsByNumberAndType(String number, CallRecordInfo.RecordType type,
                                          List<CallRecordInfo> outRecordList) {
        // Unlike the methods around it, this one does not clear outRecordList, so matching records
        // are added after whatever the list already holds.
        if (!isInit || number == null || type == null || outRecordList == null) {
            LogSDK.e("number:" + number + "isInit:" + isInit + "type:" + type);
        } else {
            synchronized (LOCK_CALLRECORD) {
                calllogic.getRecordsByNumberAndType(number, type, outRecordList);
            }
        }
    }

    /**
     * @Public 根据同事id和类型获取通话记录
     * @param contactId
     * @param type
     * @param outRecordList
     */
    public void getRecordsByContactIdAndType(String contactId, CallRecordInfo.RecordType type,
                                             List<CallRecordInfo> outRecordList) {
        // Same clear-then-fill contract, filtered by both contact id and type.
        if (contactId == null || type == null || !isInit || outRecordList == null) {
            LogSDK.e("contactId:" + contactId + "type:" + type + "isInit:" + isInit + "outRecordList" + outRecordList);
        } else {
            synchronized (LOCK_CALLRECORD) {
                outRecordList.clear();
                calllogic.getRecordsByContactIdAndType(contactId, type, outRecordList);
            }
        }

    }

    /**
     * @Public 根据同事id获取通话记录
     * @param contactId
     * @param outRecordList
     */
    public void getCallRecordsByContactId(String contactId, List<CallRecordInfo> outRecordList) {
        // Same clear-then-fill contract, keyed by contact id with no type passed.
        if (contactId == null || !isInit || outRecordList == null) {
            LogSDK.e("contactId:" + contactId + "isInit:" + isInit);
        } else {
            synchronized (LOCK_CALLRECORD) {
                outRecordList.clear();
                calllogic.getCallRecordsByContactId(contactId, outRecordList);
            }
        }

    }

    /**
     * @Public 导入联系人
     * @param filepath
     * @param callback
     * @param isCheck
     * @param titleString
     * @return
     */
    public int importContacts(File filepath, final DataCallBack.DataImportCallBack callback, boolean isCheck,
                              String titleString) {
        // Returns the count from contactLogic.importContacts. The wrapper callback forwards
        // progress and the final result to the caller. When the result list is non-null, it then
        // announces an addition, which relinks call records through this manager's own listener.
        LogSDK.i("importContacts enter.");
        int checkContactCount = -1;
        // LOCK_CONTACT is held for the importContacts call itself. The callback bodies take no
        // monitor of their own.
        synchronized (LOCK_CONTACT) {
            LogSDK.i("process importContacts.");
            checkContactCount = contactLogic.importContacts(filepath,
                                                            new DataCallBack.DataImportManagerCallBack() {

                                                                @Override
                                                                public void onImportSuccessful(int couts, int total) {
                                                                    LogSDK.i("onImportSuccessful.");
                                                                    callback.onImportSuccessful(couts, total);
                                                                }

                                                                @Override
                                                                public void onImportEnd(List<PersonalContact> contacts,
                                                                                        int insertCount,
                                                                                        int repeatCount, int failCount) {
                                                                    LogSDK.i("onImportEnd.");
                                                                    callback.onImportEnd(contacts, insertCount,
                                                                                         repeatCount, failCount);
                                                                    if (null != contacts) {
                                                                        notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_ADDED,
                                                                                             null);
                                                                    }
                                                                }

                                                            }, isCheck, titleString);
        }
        LogSDK.i("importContacts leave.");

        return checkContactCount;
    }

    /**
     * @Public 导入联系人取消
     */
    public void importContactCancel() {
        LogSDK.i("importContactCancel enter.");
        // Delegates without taking LOCK_CONTACT, so it can run while an import holds that monitor.
        if (!isInit) {
            LogSDK.e("isInit is false");
            LogSDK.i("importContactCancel leave.");
        } else {
            contactLogic.cancelImportContacts();
            LogSDK.i("importContactCancel leave.");
        }
    }

    /**
     * @Public 导出联系人
     * @param filepath
     * @param callback
     * @param titleString
     * @return
     */
    public boolean exportContacts(File filepath, DataCallBack.DataExportCallBack callback, String titleString) {
        LogSDK.i("exportContacts enter.");
        boolean bRet = false;
        // Each getContacts call here may load contacts from the database when memory is empty.
        // Export is refused when the list is still empty, or before init.
        if (null == getContacts() || !isInit || getContacts().isEmpty()) {
            LogSDK.e("getContacts():" + getContacts() + "isInit" + isInit);
            LogSDK.i("exportContacts leave.");
        } else {
            synchronized (LOCK_CONTACT) {
                contactLogic.exportContacts(filepath, callback, titleString);
            }
            LogSDK.i("exportContacts leave.");
            // true only records that contactLogic.exportContacts was called. Any further outcome
            // reaches the caller through callback.
            bRet = true;
        }
        return bRet;
    }

    /**
     * @Public 取消导出联系人
     * @return
     */
    public boolean exportContactCancel() {
        LogSDK.i("exportContactCancel.");
        // Takes no monitor, so cancelling does not wait behind an export that holds LOCK_CONTACT.
        return contactLogic.cancelExportContact();
    }

    /**
     * @Public 注册联系人监听
     * @param listener
     * @return
     */
    public boolean regContactEventListen(ContactListener listener) {
        LogSDK.d("regContactEventListen enter. " + listener);
        // Listeners can register only after init. uninit drops every list, so each listener must
        // register again after a new init.
        if (null == listener || !isInit) {
            LogSDK.e("listener:" + listener + "isInit" + isInit);
            LogSDK.d("regContactEventListen leave.");
            return false;
        }
        synchronized (LOCK_CONTACT_LISTENER) {
            // indexOf compares with equals, so a listener equal to one already held is not added a
            // second time. Registering it again still returns true.
            if (contactListeners.indexOf(listener) < 0) {
                contactListeners.add(listener);
            }
        }
        LogSDK.d("regContactEventListen leave.");
        return true;
    }

    /**
     * @Public 注销联系人监听
     * @param listener
     * @return
     */
    public boolean unregContactEventListen(ContactListener listener) {
        LogSDK.d("unregContactEventListen enter. " + listener);
        if (null == listener || !isInit) {
            LogSDK.e("listener:" + listener + "isInit:" + isInit);
            LogSDK.d("unregContactEventListen leave.");
            return false;
        }
        synchronized (LOCK_CONTACT_LISTENER) {
            // Removing a listener that was never registered changes nothing and still reports
            // true.
            contactListeners.remove(listener);
        }
        LogSDK.d("unregContactEventListen leave.");
        return true;
    }

    /**
     * @Public 注册通话记录监听
     * @param listener
     * @return
     */
    public boolean regCallRecordEventListen(CallRecordListener listener) {
        LogSDK.d("regCallRecordEventListen enter. " + listener);
        if (null == listener || !isInit) {
            LogSDK.e("listener:" + listener + "isInit:" + isInit);
            LogSDK.d("regCallRecordEventListen leave.");
            return false;
        }
        synchronized (LOCK_RECORD_LISTENER) {
            // Duplicate-free registration like regContactEventListen, under the call-record
            // listener monitor.
            if (callRecordListeners.indexOf(listener) < 0) {
                callRecordListeners.add(listener);
            }
        }
        LogSDK.d("regCallRecordEventListen leave.");
        return true;
    }

    /**
     * @Public 注销通话记录监听
     * @param listener
     * @return
     */
    public boolean unregCallRecordEventListen(CallRecordListener listener) {
        LogSDK.d("unregCallRecordEventListen enter. " + listener);
        if (null == listener || !isInit) {
            LogSDK.e("listener:" + listener + "isInit:" + isInit);
            LogSDK.d("unregCallRecordEventListen leave.");
            return false;
        }
        synchronized (LOCK_RECORD_LISTENER) {
            callRecordListeners.remove(listener);
        }
        LogSDK.d("unregCallRecordEventListen leave.");
        return true;
    }

    /**
     * @Public 注册联系人状态监听
     * @param listener
     * @return
     */
    public boolean regContactStateListen(ContactStatePresenceListener listener) {
        LogSDK.d("regContactStateListen enter. " + listener);
        // Duplicate-free registration under LOCK_STATE_PRESENCE_LISTENER. These listeners receive
        // only the refresh sent by notifyStatePresenceRefresh.
        if (null == listener || !isInit) {
            LogSDK.e("listener:" + listener + "isInit" + isInit);
            LogSDK.d("regContactStateListen leave.");
            return false;
        }
        synchronized (LOCK_STATE_PRESENCE_LISTENER) {
            if (contactStatePresenceListeners.indexOf(listener) < 0) {
                contactStatePresenceListeners.add(listener);
            }
        }

        LogSDK.d("regContactStateListen leave.");
        return true;
    }

    public boolean regEnterpriseUpdateListen(EnterpriseUpdateListener listener) {
        LogSDK.d("regEnterpriseUpdateListen enter. " + listener);
        if (null == listener || !isInit) {
            LogSDK.e("listener:" + listener + "isInit" + isInit);
            LogSDK.d("regEnterpriseUpdateListen leave.");
            return false;
        }
        // This list is created and changed here without any monitor, unlike the other listener
        // lists.
        if (null == enterpriseUpdateListeners) {
            enterpriseUpdateListeners = new ArrayList<EnterpriseUpdateListener>();
        }
        if (enterpriseUpdateListeners.indexOf(listener) < 0) {
            enterpriseUpdateListeners.add(listener);
        }
        LogSDK.d("regEnterpriseUpdateListen leave.");
        return true;
    }

    public boolean unregEnterpriseUpdateListen(EnterpriseUpdateListener listener) {
        LogSDK.d("unregEnterpriseUpdateListen enter. " + listener);
        if (null == listener || !isInit || null == enterpriseUpdateListeners) {
            LogSDK.e("listener:" + listener + "isInit:" + isInit);
            LogSDK.d("unregEnterpriseUpdateListen leave.");
            return false;
        }
        // Returns whether the listener was actually present, unlike the other unregister methods.
        boolean remove = enterpriseUpdateListeners.remove(listener);
        LogSDK.d("unregContactStateListen leave.");
        return remove;
    }

    /**
     * Calls each enterprise listener's beforeEnterpriseUpdate on the caller's thread, in
     * registration order, with no monitor held.
     */
    public void execEnterpriseBeforeUpdate() {
        LogSDK.d("execEnterpriseBeforeUpdate enter.");
        if (null == enterpriseUpdateListeners || 0 == enterpriseUpdateListeners.size()) {
            LogSDK.d("enterprise listeners is null.");
            return;
        }
        for (EnterpriseUpdateListener listener : enterpriseUpdateListeners) {
            listener.beforeEnterpriseUpdate();
        }
        LogSDK.d("execEnterpriseBeforeUpdate leave.");
    }

    /**
     * Counterpart of execEnterpriseBeforeUpdate, with the same thread and order rules.
     */
    public void execEnterpriseAfterUpdate() {
        LogSDK.d("execEnterpriseAfterUpdate enter.");
        if (null == enterpriseUpdateListeners || 0 == enterpriseUpdateListeners.size()) {
            LogSDK.d("enterprise listeners is null.");
            return;
        }
        for (EnterpriseUpdateListener listener : enterpriseUpdateListeners) {
            listener.afterEnterpriseUpdate();
        }
        LogSDK.d("execEnterpriseAfterUpdate leave.");
    }

    /**
     * @Public 注销联系人状态监听
     * @param listener
     * @return
     */
    public boolean unregContactStateListen(ContactStatePresenceListener listener) {
        LogSDK.d("unregContactStateListen enter. " + listener);
        if (null == listener || !isInit) {
            LogSDK.e("listener:" + listener + "isInit:" + isInit);
            LogSDK.d("unregContactStateListen leave.");
            return false;
        }
        synchronized (LOCK_STATE_PRESENCE_LISTENER) {
            contactStatePresenceListeners.remove(listener);
        }
        LogSDK.d("unregContactStateListen leave.");
        return true;
    }

    /**
     * @Public 根据code得到同事index
     * @param code
     * @return
     */
    public int getContactIndexByCode(String code) {
        // Searches the enterprise list only. Returns -1 when that list is null or empty, and
        // otherwise whatever ContactTools.getContactIndexByCode returns.
        List<PersonalContact> contacts = enterpriseContactLogic.getAllContactsInMemory();
        if (null == contacts || contacts.isEmpty()) {
            return -1;
        }
        int ret = ContactTools.getContactIndexByCode(code, contacts);
        return ret;
    }

    /**
     * These three callbacks arrive on threads started by notifyContactChanged. Each one relinks
     * call records unless the manager has been uninitialised in the meantime. The list argument is
     * not used.
     */
    @Override
    public void onContactAdded(List<PersonalContact> pcList) {
        LogSDK.d("onContactAdded enter.");
        if (!isInit) {
            LogSDK.e("has not init.");
            LogSDK.d("onContactAdded leave.");
        } else {
            onRecordModifiedByContact();
            LogSDK.d("onContactAdded leave.");
        }
    }

    @Override
    public void onContactRemoved(List<PersonalContact> pcList) {
        LogSDK.d("onContactRemoved enter.");
        if (!isInit) {
            LogSDK.e("has not init.");
            LogSDK.d("onContactRemoved leave.");
        } else {
            onRecordModifiedByContact();
            LogSDK.d("onContactRemoved leave.");
        }
    }

    @Override
    public void onContactModified(List<PersonalContact> pcList) {
        LogSDK.d("onContactModified enter.");
        if (!isInit) {
            LogSDK.e("has not init.");
            LogSDK.d("onContactModified leave.");
        } else {
            onRecordModifiedByContact();
            LogSDK.d("onContactModified leave.");
        }
    }

    /**
     * Called from init while this instance's monitor is held and before the loader threads start.
     */
    private void delErrorCallRecord() {
        LogSDK.d("delErrorCallRecord enter.");
        synchronized (LOCK_CALLRECORD) {
            calllogic.delErrorCallRecord();
        }
        LogSDK.d("delErrorCallRecord leave.");
    }

    /**
     * Starts one thread per non-null listener and returns without waiting for any of them.
     * changeType picks the callback, and type is used only for CALLRECORD_CHANGE_TYPE_CLEARED.
     */
    private void notifyCallRecordChanged(final EN_DATA_CHANGE_TYPE changeType, final List<CallRecordInfo> infos,
                                         final CallRecordInfo.RecordType type) {
        LogSDK.d("notifyCallRecordChanged enter.");
        final List<CallRecordInfo> curInfos = infos;
        synchronized (LOCK_RECORD_LISTENER) {
            for (final CallRecordListener recordListener : callRecordListeners) {
                LogSDK.d("notifyCallRecordChanged listener " + recordListener);
                if (recordListener == null) {
                    continue;
                }
                // Because each listener has its own thread, a slow listener does not delay the
                // caller or the other listeners. Callbacks may run in any order and after the data
                // has changed again.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        LogSDK.d("notifyCallRecordChanged listener: " + recordListener + " changeType: " + changeType);
                        if (EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_ADDED == changeType) {
                            recordListener.onCallRecordAdded(curInfos);
                        } else if (EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED == changeType) {
                            recordListener.onCallRecordRemoved(curInfos);
                        } else if (EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_MODIFIED == changeType) {
                            recordListener.onCallRecordModied(curInfos);
                        } else {
                            if (EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_CLEARED == changeType) {
                                recordListener.onCallRecordClear(type);
                            }
                        }
                    }

                }).start();

            }
        }
        LogSDK.d("notifyCallRecordChanged leave.");
    }

    // 保证联系人的回调在无界面线程中调用
    private void notifyContactChanged(final EN_DATA_CHANGE_TYPE changeType, final List<PersonalContact> pcList) {
        // Same one-thread-per-listener dispatch as notifyCallRecordChanged. Every caller in this
        // class passes null for pcList, so listeners must re-read the data.
        // CONTACTSTATE_CHANGE_TYPE_REFRESH and the call-record types match no branch and call
        // nothing.
        LogSDK.d("notifyContactChanged enter.");
        final List<PersonalContact> curPCListList = pcList;
        synchronized (LOCK_CONTACT_LISTENER) {
            for (final ContactListener contactListener : contactListeners) {
                LogSDK.d("notifyContactChanged listener " + contactListener);
                if (contactListener == null) {
                    continue;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        LogSDK.d("notifyContactChanged listener: " + contactListener + " changeType: " + changeType);
                        if (EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_ADDED == changeType) {
                            contactListener.onContactAdded(curPCListList);
                        } else if (EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_REMOVED == changeType) {
                            contactListener.onContactRemoved(curPCListList);
                        } else if (EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_MODIFIED == changeType) {
                            contactListener.onContactModified(curPCListList);
                        } else {
                            if (EN_DATA_CHANGE_TYPE.CONTACTS_ENTERPRISE_TYPE_ANALY_DONE == changeType) {
                                contactListener.onEnterpriseContactAnalyDone(curPCListList);
                            }
                        }
                    }

                }).start();

            }
        }
        LogSDK.d("notifyContactChanged leave.");
    }

    // 保证联系人状态的回调在无界面线程中调用
    private void notifyStatePresenceRefresh(final EN_DATA_CHANGE_TYPE changeType, final List<PersonalContact> pcList) {
        // One thread per listener. Only CONTACTSTATE_CHANGE_TYPE_REFRESH produces a callback, and
        // both callers pass null for the list.
        final List<PersonalContact> curPCListList = pcList;
        synchronized (LOCK_STATE_PRESENCE_LISTENER) {
            for (final ContactStatePresenceListener contactStatePresenceListener : contactStatePresenceListeners) {
                if (null == contactStatePresenceListeners) {
                    continue;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        LogSDK.d("notifyStatePresenceRefresh listener: " + contactStatePresenceListener + " changeType: " + changeType);
                        if (EN_DATA_CHANGE_TYPE.CONTACTSTATE_CHANGE_TYPE_REFRESH == changeType) {
                            contactStatePresenceListener.onStatePresenceRefresh(curPCListList);
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * The single hook shared by all three contact callbacks.
     */
    private void onRecordModifiedByContact() {
        reMatchCallRecords();
    }

    /**
     * Takes the instance monitor, then the three data monitors in uninit's order. With mask 3 it
     * returns at once; with mask 7 it relinks, announces CALLRECORD_CHANGE_TYPE_MODIFIED and
     * reapplies record presence. Loader threads started by init cannot enter it until init has
     * left its synchronized block.
     */
    private synchronized void reMatchCallRecords() {
        if (((dataLoadTag & LOAD_SUCESS_CONTACT) != 0)
            && ((dataLoadTag & LOAD_SUCESS_ENTERPRISE) != 0)
            && ((dataLoadTag & LOAD_SUCESS_CALLRECORD) != 0)) {
            synchronized (LOCK_CONTACT) {
                synchronized (LOCK_ENTERPRISE) {
                    synchronized (LOCK_CALLRECORD) {
                        processReMatchCallRecords();
                        // Presence is reapplied after the relink because the key suffix for each
                        // record depends on the contact just linked to it.
                        notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_MODIFIED, null, null);
                        processCallRecordStatePresence(allRegisterContactInfoMap);
                    }
                }
            }
        }
    }

    /**
     * 处理通话记录与联系人的匹配
     */
    private void processReMatchCallRecords() {
        // Every record's link is cleared before matching, so a record whose number no longer
        // matches any contact ends with an empty contact id and a null pc. matchPersonal takes
        // LOCK_CONTACT and LOCK_ENTERPRISE again, which succeeds because the caller already holds
        // them.
        List<CallRecordInfo> memCallRecordList = calllogic.getAllCallRecordsInMemory();
        if (null == memCallRecordList) {
            LogSDK.e("memCallRecordList is null");
        } else {
            for (CallRecordInfo callRecordInfo : memCallRecordList) {
                if (null != callRecordInfo) {
                    // Null entries in the record list are skipped.
                    callRecordInfo.setContactId("");
                    callRecordInfo.setPc(null);
                    PersonalContact pc = matchPersonal(callRecordInfo.getNumber());
                    if (pc != null) {
                        callRecordInfo.setPc(pc);
                        callRecordInfo.setContactId(pc.getContactId());
                    }
                }
            }
        }
    }

    /**
     * 从某个列表里移除与另一列表重复的项
     * 
     * @param callRecordInfos 要比较的CallRecordInfo列表
     * @param outRecordList 要删除的CallRecordInfo列表,如果为null移除操作就无意义了。
     * 
     */
    public void removeDuplicateWithOther(List<CallRecordInfo> callRecordInfos, List<CallRecordInfo> outRecordList) {
        // Takes no monitor, because both lists belong to the caller. Returns at once on a null
        // list or an empty reference list.
        if (null == outRecordList || null == callRecordInfos || callRecordInfos.isEmpty()) {
            return;
        }
        CallRecordTools.removeDuplicateWithOther(callRecordInfos, outRecordList);
    }

    /**
     * 功能：得到未接来电
     * 
     * @param callAllRecords 通话记录
     * @param outRecordList 有结果数据
     */
    public void getCallMissRecords(List<CallRecordInfo> callAllRecords, List<CallRecordInfo> outRecordList) {
        // Filters the given records into outRecordList under LOCK_CALLRECORD. Null or empty input
        // leaves outRecordList untouched.
        if (callAllRecords == null || callAllRecords.isEmpty() || null == outRecordList) {
            return;
        }
        synchronized (LOCK_CALLRECORD) {
            CallRecordTools.getCallMissRecords(callAllRecords, outRecordList);
        }
    }

    /*
     * 根据号码与状态组成的映射刷新联系人状态
     * @param inStatePreseneceMap
     */
    private int processContactStatePresence(Map<String, ContactInfo> inStatePreseneceMap) {
        // Returns 0 after updating and re-sorting. Returns -1 when the manager is not initialised,
        // when the map is null or empty, or when the list is null. Every contact is reset to state
        // 0 first, so a contact missing from the map reads as 0.
        int result = -1;
        String num;
        int callType;
        synchronized (LOCK_CONTACT) {
            if (!isInit || (null == inStatePreseneceMap || 0 == inStatePreseneceMap.size())) {
                LogSDK.d("contact: statePreseneceMap is null" + "isInit" + isInit);
                return result;
            }
            List<PersonalContact> contactList = contactLogic.getAllContactsInMemory();
            // 遍历原有联系人，去匹配这部分变化量中存不存在
            if (null != contactList) {
                for (int index = 0; index < contactList.size(); index++) {
                    PersonalContact tmpPersonalContact = contactList.get(index);
                    // 获得从接口中回来的联系人标识（id）
                    num = tmpPersonalContact.getNumberOne();
                    // 预防异常
                    if (num.contains("@")) {
                        num = StringUtil.findStringElement(num, "", "@");
                    }
                    // The key comes from the contact's first number. A number containing '@' is
                    // first reduced by StringUtil.findStringElement, and then getPcNum adds the
                    // suffix chosen by getPcCallType. Example: call type 3 maps to code 1, so
                    // number 1001 is looked up as "1001@1".
                    callType = getPcCallType(tmpPersonalContact);
                    num = getPcNum(callType, num);
                    ContactInfo tmpContactInfo = inStatePreseneceMap.get(num);
                    tmpPersonalContact.setStatePresence((byte)0);
                    if (null != tmpContactInfo) {
                        // The online state is turned into a string and then into a byte with
                        // Byte.parseByte, which throws NumberFormatException for values outside
                        // -128 to 127.
                        byte stateByte = Byte.parseByte("" + tmpContactInfo.getUcOnlineState());
                        tmpPersonalContact.setStatePresence(stateByte);
                    }
                }
                // 因为状态变化了，所以需要对将原有列表进行重新排序
                LogSDK.d("sort contacts.");
                Collections.sort(contactLogic.getAllContactsInMemory(), ContactComparator.getIns());
                result = 0;
            } else {
                LogSDK.d("contact list is null!");
            }
            return result;
        }
    }

    /**
     * Same matching as processContactStatePresence, applied to the enterprise list, except that
     * this list is not re-sorted afterwards.
     */
    private int processEnterpriseContactStatePresence(Map<String, ContactInfo> inStatePreseneceMap) {
        int result = -1;
        String num;
        int callType;
        synchronized (LOCK_ENTERPRISE) {
            if (!isInit || (null == inStatePreseneceMap || 0 == inStatePreseneceMap.size())) {
                LogSDK.d("contact: statePreseneceMap is null" + "isInit" + isInit);
                return result;
            }
            List<PersonalContact> enterpriseContactList = enterpriseContactLogic.getAllContactsInMemory();
            // 遍历原有企业联系人，去匹配这部分变化量中存不存在
            if (enterpriseContactList != null) {
                for (int index = 0; index < enterpriseContactList.size(); index++) {
                    PersonalContact tmpEnterprisePersonalContact = enterpriseContactList.get(index);
                    // 获得从接口中回来的联系人标识（id）
                    num = tmpEnterprisePersonalContact.getNumberOne();
                    if (num.contains("@")) {
                        num = StringUtil.findStringElement(num, "", "@");
                    }
                    callType = getPcCallType(tmpEnterprisePersonalContact);
                    num = getPcNum(callType, num);
                    ContactInfo tmpEnterpriseContactContactInfo = inStatePreseneceMap.get(num);
                    tmpEnterprisePersonalContact.setStatePresence((byte)0);
                    if (null != tmpEnterpriseContactContactInfo) {
                        byte stateByte = Byte.parseByte("" + tmpEnterpriseContactContactInfo.getUcOnlineState());
                        tmpEnterprisePersonalContact.setStatePresence(stateByte);
                    }
                }
                LogSDK.d("sort contacts.");
            } else {
                LogSDK.d("contact list is null!");
                return result;
            }
            return 0;
        }
    }

    /**
     * Keys are built from each record's own number. The suffix depends on the contact linked by
     * the last rematch, and a record with no linked contact gets code 3 from getPcCallType(null).
     */
    private int processCallRecordStatePresence(Map<String, ContactInfo> inStatePreseneceMap) {
        int result = -1;
        String num;
        int callType;
        synchronized (LOCK_CALLRECORD) {
            if (!isInit || (null == inStatePreseneceMap || 0 == inStatePreseneceMap.size())) {
                LogSDK.d("contact: statePreseneceMap is null" + "isInit" + isInit);
                return result;
            }
            List<CallRecordInfo> tmpCallRecordList = calllogic.getAllCallRecordsInMemory();
            // 遍历原有联系人，去匹配这部分变化量中存不存在
            if (null != tmpCallRecordList) {
                for (int index = 0; index < tmpCallRecordList.size(); index++) {
                    CallRecordInfo tmpCallRecordInfo = tmpCallRecordList.get(index);
                    PersonalContact pc = tmpCallRecordInfo.getPc();
                    // 获得从接口中回来的联系人标识（id）
                    num = tmpCallRecordInfo.getNumber();
                    if (num.contains("@")) {
                        num = StringUtil.findStringElement(num, "", "@");
                    }
                    // pc may be null here; getPcCallType handles that case instead of this loop.
                    callType = getPcCallType(pc);
                    num = getPcNum(callType, num);
                    ContactInfo tmpCallRecordContactInfo = inStatePreseneceMap.get(num);
                    tmpCallRecordInfo.setStatePresence((byte)0);
                    if (null != tmpCallRecordContactInfo) {
                        byte stateByte = Byte.parseByte("" + tmpCallRecordContactInfo.getUcOnlineState());
                        tmpCallRecordInfo.setStatePresence(stateByte);
                    }

                }
                LogSDK.d("contacts' state changed, refresh.");
            } else {
                LogSDK.d("contact list is null!");
                return result;
            }
            return 0;
        }
    }

    /**
     * Replaces the shared map's contents with the given entries, pushes the states to all three
     * collections and then tells the state listeners. A null or empty map is ignored, so the old
     * states remain.
     */
    public synchronized void setRegisterUserStatePreseneceMap(Map<String, ContactInfo> statePreseneceMap) {
        // 对contact里的状态进行刷新
        if (null != statePreseneceMap && 0 != statePreseneceMap.size()) {
            if (0 != allRegisterContactInfoMap.size()) {
                // Clearing before putAll drops keys that the new map no longer has.
                allRegisterContactInfoMap.clear();
            }
            allRegisterContactInfoMap.putAll(statePreseneceMap);
            processContactStatePresence(allRegisterContactInfoMap);
            processEnterpriseContactStatePresence(allRegisterContactInfoMap);
            processCallRecordStatePresence(allRegisterContactInfoMap);
            notifyStatePresenceRefresh(EN_DATA_CHANGE_TYPE.CONTACTSTATE_CHANGE_TYPE_REFRESH, null);
        } else {
            LogSDK.d("the register user is null, setRegisterUserStatePreseneceMap leave.");
        }
    }

    /**
     * Sets every contact, enterprise contact and call record to state 0, re-sorts the personal
     * contacts, empties the shared map and notifies the state listeners. Each data monitor is
     * taken and released in turn, so no two are held at once.
     */
    public synchronized void refreshStatePresenceOffline() {
        LogSDK.d("refreshStatePresenceOffline enter.");
        synchronized (LOCK_CONTACT) {
            if (isInit && null != contactLogic) {
                LogSDK.d("set contact offline.");
                List<PersonalContact> contacts = contactLogic.getAllContactsInMemory();
                for (PersonalContact contact : contacts) {
                    contact.setStatePresence((byte)0);
                }
                // Sorting after the reset keeps the personal list in ContactComparator order, as
                // processContactStatePresence does after an update.
                Collections.sort(contactLogic.getAllContactsInMemory(), ContactComparator.getIns());
            }
        }
        synchronized (LOCK_ENTERPRISE) {
            if (isInit && null != enterpriseContactLogic) {
                LogSDK.d("set enterpriseContact offline.");
                // 企业通讯录
                List<PersonalContact> enterpriseContacts = enterpriseContactLogic.getAllContactsInMemory();
                for (PersonalContact contact : enterpriseContacts) {
                    contact.setStatePresence((byte)0);
                }
            }
        }
        synchronized (LOCK_CALLRECORD) {
            if (isInit && null != enterpriseContactLogic) {
                LogSDK.d("set callRecored offline.");
                // 通话记录
                List<CallRecordInfo> callRecords = calllogic.getAllCallRecordsInMemory();
                for (CallRecordInfo info : callRecords) {
                    info.setStatePresence((byte)0);
                }
            }
        }
        if (isInit) {
            // With the map empty, the process*StatePresence methods return early and leave every
            // state at 0 until a new map arrives.
            allRegisterContactInfoMap.clear();
            notifyStatePresenceRefresh(EN_DATA_CHANGE_TYPE.CONTACTSTATE_CHANGE_TYPE_REFRESH, null);
        }
        LogSDK.d("refreshStatePresenceOffline leave.");

        return;
    }

    public synchronized void clearConfig() {
        // Clears the ConfigSDK singleton. Nothing in this manager is reset.
        ConfigSDK.getIns().clear();
    }

    /**
     * Change kinds. The CALLRECORD_ values go through notifyCallRecordChanged. The CONTACT_ values
     * and CONTACTS_ENTERPRISE_TYPE_ANALY_DONE go through notifyContactChanged.
     * CONTACTSTATE_CHANGE_TYPE_REFRESH goes through notifyStatePresenceRefresh.
     */
    public enum EN_DATA_CHANGE_TYPE {
        CALLRECORD_CHANGE_TYPE_ADDED,
        CALLRECORD_CHANGE_TYPE_REMOVED,
        CALLRECORD_CHANGE_TYPE_MODIFIED,
        CALLRECORD_CHANGE_TYPE_CLEARED,
        CONTACT_CHANGE_TYPE_ADDED,
        CONTACT_CHANGE_TYPE_REMOVED,
        CONTACT_CHANGE_TYPE_MODIFIED,
        CONTACTSTATE_CHANGE_TYPE_REFRESH,
        CONTACTS_ENTERPRISE_TYPE_ANALY_DONE
    }

    /**
     * Shared punctuation strings. NEWLINE_MARK is a carriage return followed by a line feed, not a
     * single newline.
     */
    public interface CHARACTER_MARK {
        public static final String BLANK_MARK = " ";

        public static final String POINT_MARK = ".";

        public static final String COMMA_MARK = ",";

        public static final String LEFT_PARENTHESIS_MARK = "(";

        public static final String RIGHT_PARENTHESIS_MARK = ")";

        public static final String VERTICAL_MARK = "|";

        public static final String STAR_MARK = "*";

        public static final String WAVE_MARK = "~";

        public static final String HORIZONTAL_MARK = "-";

        public static final String LEFT_SQUARE_BRACKET_MARK = "[";

        public static final String RIGHT_SQUARE_BRACKET_MARK = "]";

        public static final String NEWLINE_MARK = "\r\n";

        public static final String COLON_MARK = ":";

        public static final String RIGHT_SLASH_MARK = "/";

        public static final String QUOTATION_MARK = "'";
    }

    /**
     * updateEnterpriseContacts already rematches directly after announcing the analysis, so the
     * manager ignores its own notice here.
     */
    @Override
    public void onEnterpriseContactAnalyDone(List<PersonalContact> enterpriseContacts) {
    }

    public boolean isLoadEnterpriseContactReady() {
        return isLoadEnterpriseContactReady;
    }

    /**
     * Lets outside code release or re-arm the wait in getAddressBook. Setting it to false makes
     * the next call poll again for up to 30 seconds.
     */
    public void setLoadEnterpriseContactReady(boolean isLoadEnterpriseContactReady) {
        this.isLoadEnterpriseContactReady = isLoadEnterpriseContactReady;
    }

    /**
     * Hands the enterprise list to contactLogic.loadPinYin under LOCK_ENTERPRISE. It is called
     * from updateEnterpriseContacts and getAddressBook after that list changes.
     */
    public void loadPinYin() {
        LogSDK.i("enter loadPinYin");
        synchronized (LOCK_ENTERPRISE) {
            contactLogic.loadPinYin(enterpriseContactLogic.getAllContactsInMemory());
        }
        LogSDK.i("leave loadPinYin");
    }

    public List<PersonalContact> filterContacts(String prefix, List<PersonalContact> values) {
        List<PersonalContact> result;
        // The monitor is chosen by identity. The personal monitor is used when values is that
        // exact list object, the enterprise monitor when it is the enterprise list, and none for
        // any other list. loadGroup runs on the result after the monitor is released.
        if (values == contactLogic.getAllContactsInMemory()) {
            synchronized (LOCK_CONTACT) {
                result = contactLogic.filterContacts(prefix, values);
            }
        } else if (values == enterpriseContactLogic.getAllContactsInMemory()) {
            synchronized (LOCK_ENTERPRISE) {
                result = contactLogic.filterContacts(prefix, values);
            }
        } else {
            result = contactLogic.filterContacts(prefix, values);
        }
        contactLogic.loadGroup(result);
        return result;
    }

    public void synLocalContactFromLdap(List<PersonalContact> ldapContactList) {
        // Only local contacts with a non-empty definition take part. For each LDAP contact, the
        // first local contact with the same definition is replaced by a copy of the LDAP contact
        // that carries the local contactId. Each LDAP contact needs a non-null definition, because
        // equals is called on it.
        List<PersonalContact> localContactList = getContacts();
        List<PersonalContact> copyLocalContactList = new ArrayList<PersonalContact>(0);
        // The candidates are gathered first, so the nested search below scans only contacts that
        // can match.
        for (PersonalContact localPC : localContactList) {
            if (StringUtil.isNotEmpty(localPC.getDefinition())) {
                copyLocalContactList.add(localPC);
            }
        }

        boolean bModifyResult = false;
        synchronized (LOCK_CONTACT) {
            for (PersonalContact ldapPC : ldapContactList) {
                for (PersonalContact localPC : copyLocalContactList) {
                    // break stops at the first local match, so when several local contacts share a
                    // definition, only the earliest one is updated.
                    if (ldapPC.getDefinition().equals(localPC.getDefinition())) {
                        PersonalContact synPC = (PersonalContact)ObjectClone.deepClone(ldapPC);
                        synPC.setContactId(localPC.getContactId());
                        int iRet = contactLogic.modifyContact(synPC);
                        // One successful modify is enough to trigger the presence refresh and the
                        // single MODIFIED notice below.
                        bModifyResult |= (iRet == 0);
                        break;
                    }
                }
            }
        }
        if (bModifyResult) {
            processContactStatePresence(allRegisterContactInfoMap);
            notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_MODIFIED, null);
        }
    }

    /**
     * Applies the shared map to a list owned by the caller, with the same key rules as
     * processContactStatePresence, but without any monitor and without sorting.
     */
    public void matchPresenceState(List<PersonalContact> contactList) {
        if (isInit && null != contactList && 0 != contactList.size()) {
            String num;
            int callType;
            for (PersonalContact pc : contactList) {
                // 获得从接口中回来的联系人标识
                num = pc.getNumberOne();
                if (num.contains("@")) {
                    num = StringUtil.findStringElement(num, "", "@");
                }
                callType = getPcCallType(pc);
                num = getPcNum(callType, num);
                ContactInfo contactInfo = allRegisterContactInfoMap.get(num);
                // Reset to 0 first, so a contact absent from the map reads as state 0.
                pc.setStatePresence((byte)0);
                if (null != contactInfo) {
                    byte stateByte = Byte.parseByte("" + contactInfo.getUcOnlineState());
                    pc.setStatePresence(stateByte);
                }
            }
        } else {
            LogSDK.w("contactList is null or" + "isInit" + isInit);
            return;
        }
    }

    /**
     * Maps a contact's call type to the suffix code used by getPcNum: 3 gives 1, 6 gives 2, 7
     * gives 3, any other value gives 2, and a null contact gives 3.
     */
    private int getPcCallType(PersonalContact pc) {
        int result;
        if (pc == null) {
            result = 3;
        } else {
            int callType = pc.getCallType();
            switch (callType) {
                case 3:
                    result = 1;
                    break;
                case 6:
                case 7:
                    if (callType == 6) {
                        result = 2;
                    } else {
                        result = 3;
                    }
                    break;
                default:
                    result = 2;
                    break;
            }
        }
        return result;
    }

    private String getPcNum(int callType, String num) {
        int defaultStatus = 2;
        String retStr = num;
        if (1 == callType || 2 == callType) {
            retStr = num + '@' + callType;
        } else if (3 == callType) {
            int h323Status = 0;
            int sipStatus = 0;
            ContactInfo h323CI = allRegisterContactInfoMap.get(num + "@1");
            ContactInfo sipCI = allRegisterContactInfoMap.get(num + "@2");
            if (null != h323CI) {
                h323Status = h323CI.getUcOnlineState();
            }
            if (null != sipCI) {
                sipStatus = sipCI.getUcOnlineState();
            }
            int status = sipStatus < h323Status ? 1 : defaultStatus;
            retStr = num + '@' + status;
        }
        return retStr;
    }
}
