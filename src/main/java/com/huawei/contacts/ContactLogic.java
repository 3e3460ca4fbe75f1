/*
 * Keeps personal contacts in an in-memory Contacts list that mirrors a database reached through
 * the DbVindicate given to the constructor, and runs import and export through ImportContact and
 * ExportContact objects created per call. loadContacts fills memory once from the database and
 * sets the shared static maxId counter, which then hands out new numeric contact ids. Add, modify
 * and delete write to the database first and change memory only when that write reports success.
 * loadPinYin, loadGroup and filterContacts work on an already sorted list for display: they mark
 * first-letter headings, mark group headers and select search matches.
 */
package com.huawei.contacts;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.config.ErrorCode;
import com.huawei.dao.DbEncryption;
import com.huawei.dao.DbVindicate;
import com.huawei.dao.PersonalContactDaoImpl;
import com.huawei.data.PersonalTeam;
import com.huawei.manager.DataCallBack;
import com.huawei.utils.ContactComparator;
import com.huawei.utils.ContactTools;
import com.huawei.utils.HanYuPinYin;
import com.huawei.utils.PersonComparator;
import com.huawei.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ContactLogic.
 * 本类负责管理所有联系人，及个人联系人的导入导出功能
 */
public class ContactLogic {
    /**
     * 个人联系人存储最大数
     */
    public static final int CONTACT_MAX_COUNT = 1000;

    /**
     * 个人联系人默认团队ID
     */
    private static final String TEAMID = "1";

    /**
     * 最近生成的个联联系人ID
     */
    public static long maxId = 0L;

    /**
     * Matches one lowercase ASCII letter; matchNameEnglish uses it to pull the letters out of a
     * name.
     */
    private static final String REGEX = "[a-z]";

    /**
     * Compiled once per instance and reused by every matchNameEnglish call.
     */
    private Pattern pattern = Pattern.compile(REGEX);

    /**
     * ExportContact导出个人联系人的功能
     */
    private ExportContact exportContact = null;

    /**
     * ImportContact导入个人联系人的功能
     */
    private ImportContact importContact = null;

    // 内存中保存的个人联系人列表
    private Contacts contactlist = null;

    /**
     * Does the row reads and writes; each call is given the database handle from dbVindicate.
     */
    private PersonalContactDaoImpl personalContactDaoImpl = null;

    // 个人联系人信息表
    private List<PersonalTeam> teams = null;

    // 是否初始化个人联系人
    private boolean bHasLoad;

    /**
     * Supplies the database handle for every query and transaction in this class.
     */
    private DbVindicate dbVindicate;

    /**
     * Starts with an empty list and bHasLoad false, so stored contacts appear in memory only after
     * loadContacts has run.
     */
    public ContactLogic(DbVindicate dbVindicate) {
        contactlist = new Contacts();
        personalContactDaoImpl = new PersonalContactDaoImpl();
        teams = null;
        bHasLoad = false;

        this.dbVindicate = dbVindicate;
    }

    /**
     * 程序启动的时候,将数据库中个人联系人加载到内存中
     */
    private void addContactFromDBToMemory() {
        List<PersonalContact> contacts = new ArrayList<PersonalContact>();
        try {
            // "1=1" is an always-true condition, so every stored row is read. A query failure is
            // logged and leaves the contacts unloaded.
            if (!personalContactDaoImpl.queryRecord("1=1", dbVindicate.getDb(), contacts)) {
                LogSDK.e("ContactLogic.");
                return;
            }
        } catch (Exception e) {
            LogSDK.e("ContactLogic.");
            return;
        }

        // 将所有的联系人排序，取最后一个联系人的ID作为当前最大ID
        if (contacts.size() > 0) {
            Collections.sort(contacts, PersonComparator.getIns());
            // parseInt runs outside the try, so a non-numeric stored id throws from here and
            // leaves the old memory list and bHasLoad unchanged. maxId is static and shared by
            // every instance.
            maxId = Integer.parseInt(contacts.get(contacts.size() - 1).getContactId());
        } else {
            maxId = 0;
        }

        // Clearing first makes a reload replace the list rather than append to it; bHasLoad is set
        // only once memory holds the rows.
        contactlist.clear();
        contactlist.addContacts(contacts);
        bHasLoad = true;
    }

    /**
     * Counts what is in memory, which is zero until loadContacts has run.
     */
    public int getPersonalCounts() {
        return this.contactlist.getPersonalCount();
    }

    /**
     * 添加一个联系人到内存与数据库
     * 
     * @param contact 待添加的联系人
     * @return 是否添加成功
     */
    public int addContact(PersonalContact contact) {
        int errorCode = ErrorCode.OPERATE_ERROR;
        boolean retc = false;
        if (null == contact) {
            LogSDK.e("contact is null");
            return errorCode;
        }

        // The capacity check counts the in-memory list, so at 1000 contacts IMPORT_FAIL_OUT is
        // returned before any duplicate check.
        List<PersonalContact> contacts = getAllContactsInMemory();
        if (contacts.size() >= CONTACT_MAX_COUNT) {
            LogSDK.e("contacts is full");
            return ErrorCode.IMPORT_FAIL_OUT;
        }

        // Duplicate rule: a contact with no definition clashes with an existing one that has the
        // same name and also has no definition. A contact with a definition clashes with any
        // existing one that has the same definition, whatever its name. For example, two "Li"
        // entries with definitions "a" and "b" both pass.
        for (PersonalContact personalContact : contacts) {
            if (StringUtil.isStringEmpty(contact.getDefinition())) {
                if (personalContact.getName().equals(contact.getName())
                        && StringUtil.isStringEmpty(personalContact.getDefinition())) {
                    LogSDK.e("contact exist");
                    return ErrorCode.EXIST_PERSONALCONTACT;
                }
            } else {
                if (personalContact.getDefinition().equals(contact.getDefinition())) {
                    LogSDK.e("contact exist");
                    return ErrorCode.EXIST_PERSONALCONTACT;
                }
            }
        }
        try {
            // maxId is advanced before the write, so a failed or throwing write still uses up that
            // id and the next contact gets the following number.
            contact.setContactId(String.valueOf(++maxId));
            contact.setTeamId(TEAMID);

            // 将Name转换为拼音
            contact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());
            // addRecord receives the contact with its new id, the default team id and the
            // lowercase name pinyin already set.
            retc = this.personalContactDaoImpl.addRecord(contact, dbVindicate.getDb());

            // The inner Chinese pinyin is computed after addRecord returns, so it is set only on
            // the object that goes into memory, not on the one passed to that write.
            String chinese = HanYuPinYin.selectIsoLateChinese(contact.getName());
            String pinyin = HanYuPinYin.toHanYuPinyin(chinese);
            contact.setInnerChinaAndPinyin(pinyin);

            if (!retc) {
                LogSDK.e("retc:" + retc);
                return errorCode;
            }
        } catch (Exception e) {
            LogSDK.i("addContact error.");
            return errorCode;
        }

        // Only a successful write reaches this point, and the contact is then added to memory
        // before OPERATE_SUCCESS is returned.
        if (retc) {
            // 内存中添加本次增加的联系人
            addContactToMemory(contact);
            LogSDK.i("addContact success");
        }
        return ErrorCode.OPERATE_SUCCESS;
    }

    /**
     * 添加联系人到联系人到内存与数据库
     * 
     * @param list 待添加的联系人
     * @return 是否添加成功
     */
    public synchronized boolean addContacts(List<PersonalContact> list) {
        // No capacity or duplicate check is made on this path; the list is written as given.
        boolean retc = false;
        if (null == list) {
            LogSDK.e("list is null");
            return retc;
        }
        // 将所有导入循环写入数据库
        retc = addContactsToDataBase(list);
        if (retc) {
            List<PersonalContact> contacts = list;
            // Pinyin fields are filled only after the database write succeeded, on the same
            // objects that are then added to memory.
            for (PersonalContact personalContact : contacts) {
                // 将Name转换为拼音
                personalContact.setNamePinyin(HanYuPinYin.toHanYuPinyin(personalContact.getName())
                        .toLowerCase());
                String chinese = HanYuPinYin.selectIsoLateChinese(personalContact.getName());
                String pinyin = HanYuPinYin.toHanYuPinyin(chinese);
                personalContact.setInnerChinaAndPinyin(pinyin);
            }
            // 内存中添加本次增加的联系人
            addContactToMemory(list);
            LogSDK.i("addContacts success");
        }
        return retc;
    }

    /**
     * 将本次要写入数据库中的导入的个人联系人全部拼接str
     * 
     * @return 是否操作数据库成功
     * @param contacts 需要导入的个人联系人
     */
    private boolean addContactsToDataBase(List<PersonalContact> contacts) {
        // Builds each row as a quoted literal tuple, joins rows with " UNION SELECT " and hands
        // each batch to addRecordsAndRelation.
        boolean retc = false;
        if(contacts == null || contacts.isEmpty()){
            LogSDK.e("contacts is null or empty" + contacts);
            return retc;
        }
        StringBuffer condition = new StringBuffer();
        int sqe = 0;
        // All batch writes share one transaction begun here. setTransactionSuccessful is reached
        // only if no exception leaves the loop, and endTransaction runs in finally either way.
        dbVindicate.getDb().beginTransaction();
        try {
            for (PersonalContact contact : contacts) {
                contact.setContactId(String.valueOf(++maxId));
                // Every field except the id and the call type is passed through
                // DbEncryption.encrypt before escaping; the id and the call type are written as
                // plain text.
                String contactinfo = "'" + escapeSql(contact.getContactId()) + "','" + escapeSql(DbEncryption.encrypt(contact.getName())) + "','" + escapeSql(DbEncryption.encrypt(contact.getNumberOne())) + "','" +
                        escapeSql(DbEncryption.encrypt(contact.getNumberTwo())) + "','" + escapeSql(DbEncryption.encrypt(contact.getNumberThree())) + "','" + escapeSql(DbEncryption.encrypt(contact.getAddress())) + "','" +
                        escapeSql(DbEncryption.encrypt(contact.getEmail())) + "','" + escapeSql(DbEncryption.encrypt(contact.getDepartmentName())) + "','" + escapeSql(DbEncryption.encrypt(contact.getMobilePhone())) + "','" +
                        escapeSql(DbEncryption.encrypt(contact.getOfficePhone())) + "','" + escapeSql(DbEncryption.encrypt(contact.getDefinition())) + "','" + escapeSql(String.valueOf(contact.getCallType())) + "'";

                // 每100条或最后一条时批量写入数据库
                if((sqe % 100 == 0) || (sqe == contacts.size() - 1)) {
                    LogSDK.i("sqe % 100:");
                    // Trace for 250 contacts: at sqe 100, rows 0–99 are written and the buffer
                    // restarts with row 100; at sqe 200, rows 100–199 are written; at sqe 249, row
                    // 249 is appended and rows 200–249 are written. A single contact is written at
                    // sqe 0.
                    if(sqe == 0) {
                        condition.append(" " + contactinfo);
                        if(sqe == contacts.size() - 1) {
                            retc = personalContactDaoImpl.addRecordsAndRelation(condition.toString(), dbVindicate.getDb());
                        }
                    }else{
                      if(sqe == contacts.size() -1) {
                        condition.append(" UNION SELECT ").append(contactinfo);
                      }
                      // retc ends up holding the result of the last write call only.
                      retc =  personalContactDaoImpl.addRecordsAndRelation(condition.toString(), dbVindicate.getDb());
                      // The buffer restarts with the current row and no UNION SELECT prefix,
                      // because that row begins the next batch.
                      condition.setLength(0);
                      condition.append(contactinfo);
                    }
                }else {
                        condition.append(" UNION SELECT ").append(contactinfo);
                }
                sqe++;
            }
            dbVindicate.getDb().setTransactionSuccessful();
        } catch (Exception e) {
            LogSDK.i("addContactsToDataBase error.");
            // Any exception makes the method report false, even if earlier batches were already
            // written.
            retc = false;
        } finally {
            dbVindicate.getDb().endTransaction();
        }
        return retc;
    }

    /**
     * 将值中的单引号转义为SQL字符串字面量形式
     */
    private static String escapeSql(Object value) {
        // Doubles each single quote so the value fits inside a '...' SQL literal; for example,
        // it's becomes it''s. A null value becomes the text null through String.valueOf.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * 删除一个联系人
     * 
     * @param contact 待删除的联系人
     * @return 是否删除成功
     */
    public boolean delContact(PersonalContact contact) {
        boolean retc = false;
        if (null == contact) {
            LogSDK.e("contact is null");
            return retc;
        }
        // Puts the default team id on the caller's object before it is passed to delMemoryContact.
        contact.setTeamId(TEAMID);

        dbVindicate.getDb().beginTransaction();
        try {
            // Deletes by contactid only. An exception is logged and leaves retc false, so memory
            // stays unchanged.
            retc = personalContactDaoImpl.delRecord("contactid = '" + escapeSql(contact.getContactId()) + "'", dbVindicate.getDb());
            dbVindicate.getDb().setTransactionSuccessful();
        } catch (Exception e) {
            LogSDK.i("delContact error.");
        } finally {
            dbVindicate.getDb().endTransaction();
        }

        if (retc) {
            // 内存中删除本次删除的联系人，调用封装好的方法
            delMemoryContact(contact.getTeamId(), contact);
            LogSDK.i("delContact success");
        }
        return retc;
    }

    /**
     * 修改联系人
     * 
     * @param contact 待修改的联系人
     * @return 是否修改成功
     */
    public int modifyContact(PersonalContact contact) {
        int errorCode = ErrorCode.OPERATE_ERROR;
        boolean ret = false;
        if (null == contact) {
            LogSDK.e("contact is null");
            return errorCode;
        }

        List<PersonalContact> contactList = getAllContactsInMemory();
        if (null != contactList) {
            // Uses the same duplicate rule as addContact, except that the contact being edited is
            // skipped by comparing ids, so saving it unchanged does not clash with itself.
            for (PersonalContact personalContact : contactList) {
                if (StringUtil.isStringEmpty(contact.getDefinition())) {
                    if (personalContact.getName().equals(contact.getName())
                            && !personalContact.getContactId().equals(contact.getContactId())
                            && StringUtil.isStringEmpty(personalContact.getDefinition())) {
                        return ErrorCode.EXIST_PERSONALCONTACT;
                    }
                } else {
                    if (personalContact.getDefinition().equals(contact.getDefinition())
                            && !personalContact.getContactId().equals(contact.getContactId())) {
                        return ErrorCode.EXIST_PERSONALCONTACT;
                    }

                }
            }
            // This write is not inside a try, so an exception from modifyRecord propagates to the
            // caller.
            ret = personalContactDaoImpl.modifyRecord(contact, "contactid = '"
                    + escapeSql(contact.getContactId()) + "'", dbVindicate.getDb());
            if (!ret) {
                LogSDK.e("ret:" + ret);
                return errorCode;
            }

            // 调用HanYuPinYinUtil类:汉子转化为拼音
            contact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());

            String chinese = HanYuPinYin.selectIsoLateChinese(contact.getName());
            String pinyin = HanYuPinYin.toHanYuPinyin(chinese);
            contact.setInnerChinaAndPinyin(pinyin);
            // Memory is updated only after the write succeeded. The list is re-sorted because the
            // changed fields can alter the contact's place under ContactComparator.
            modifyMemoryContact(contact);
            Collections.sort(getAllContactsInMemory(), ContactComparator.getIns());
            LogSDK.i("modifyContact success");
            errorCode = ErrorCode.OPERATE_SUCCESS;
        }
        return errorCode;
    }

    /**
     * 添加一个个人联系人到内存
     * 
     * @param contact 待添加的联系人信息
     */
    private void addContactToMemory(PersonalContact contact) {
        if (null == contact) {
            LogSDK.e("contact is null");
            return;
        }
        // Contacts.add re-sorts the whole list after this single insert.
        contactlist.add(contact);
    }

    /**
     * 添加联系人到内存
     * 
     * @param list 待添加的联系人列表信息
     */
    private void addContactToMemory(List<PersonalContact> list) {
        if (null == list) {
            LogSDK.e("list is null");
            return;
        }

        contactlist.addContacts(list);
    }

    /**
     * 从内存中删除指定的联系人
     * 
     * @param teamID 团队ID
     * @param contact 联系人信息
     */
    public void delMemoryContact(String teamID, PersonalContact contact) {
        if (null == contact || null == contact.getContactId()) {
            LogSDK.e("contact:" + contact);
            return;
        }

        List<PersonalContact> contacts;
        String contactID = contact.getContactId();
        if (contactID == null) {
            LogSDK.e("contactID is null");
            return;
        }
        // This is the live list inside Contacts, so itr.remove deletes from the stored list
        // directly; every entry with the same id is removed.
        contacts = getAllContactsInMemory();
        PersonalContact personalContact;
        Iterator<PersonalContact> itr = contacts.iterator();
        while (itr.hasNext()) {
            personalContact = itr.next();
            if (contactID.equals(personalContact.getContactId())) {
                itr.remove();
            }
        }
    }

    /**
     * 修改内存中的联系人信息
     * 
     * @param contact 修改后的联系人信息
     */
    private void modifyMemoryContact(PersonalContact contact) {
        if (null == contact) {
            LogSDK.e(" MM contact is null ");
            return;
        }

        List<PersonalContact> contacts = getAllContactsInMemory();
        PersonalContact tempPersonalContact;
        // Each in-memory entry whose id equals the edited one is passed to
        // ContactTools.updateContact together with the edited contact; entries with a null id are
        // skipped.
        for (PersonalContact personalContact : contacts) {
            if (personalContact.getContactId() != null
                    && personalContact.getContactId().equals(contact.getContactId())) {
                tempPersonalContact = personalContact;
                ContactTools.updateContact(tempPersonalContact, contact);
            }
        }
    }

    /**
     * 根据联系人的ID获取一个联系人信息
     * 
     * @param contactId 联系人ID
     * @return 该联系人信息
     */
    public PersonalContact getContactById(String contactId) {
        // When nothing matches, the Contacts lookups return a new empty PersonalContact rather
        // than null, so callers must check its fields instead of testing for null.
        return contactlist.getContactByID(contactId);
    }

    /**
     * 根据联系人的DN信息获取一个联系人信息
     * 
     * @param contactDN 联系人DN信息
     * @return 该联系人信息
     */
    public PersonalContact getContactByDN(String contactDN) {
        // Matches on the definition field and returns the first hit in sorted list order.
        return contactlist.getContactByDN(contactDN);
    }

    /**
     * 根据联系人的Name信息获取一个联系人信息
     * 
     * @param contactName 联系人名字信息
     * @return 该联系人信息
     */
    public PersonalContact getContactByName(String contactName) {
        // Uses an exact, case-sensitive name match; the first entry in list order wins.
        return contactlist.getContactByName(contactName);
    }

    /**
     * 根据联系人的Number查询出联系人信息
     * 
     * @param number 联系人的Number信息
     * @return 该联系人信息
     */
    public PersonalContact getContactByPhoneNumber(String number) {
        if (StringUtil.isStringEmpty(number)) {
            LogSDK.e("number is null or empty:" + number);
            return null;
        }

        List<PersonalContact> targetContacts = new ArrayList<PersonalContact>();
        List<PersonalContact> list = contactlist.getAllContacts();
        Iterator<PersonalContact> it = list.iterator();
        while (it.hasNext()) {
            PersonalContact mContact = it.next();
            if (null == mContact) {
                continue;
            }

            // Only contacts whose call type is 6 or 7 are checked against the number; null entries
            // are skipped above.
            if (6 == mContact.getCallType() || 7 == mContact.getCallType()) {
                if (ContactTools.matchPersonByNumber(mContact, number)) {
                    targetContacts.add(mContact);
                }
            }
        }
        if (0 == targetContacts.size()) {
            return null;
        } else if (1 == targetContacts.size()) {
            return targetContacts.get(0);
        }
        // With several matches, only the local match list is sorted by PersonComparator and its
        // first element returned; the memory list keeps its order.
        Collections.sort(targetContacts, PersonComparator.getIns());
        return targetContacts.get(0);
    }

    /**
     * 加载联系人
     * 
     * @return 本次是否执行了加载，已加载过时返回false
     */
    public boolean loadContacts() {
        boolean retc = false;
        // Loads only once until clear() resets the flag. Returns true only when a load actually
        // ran and read the stored rows.
        if (bHasLoad) {
            return retc;
        }
        addContactFromDBToMemory();

        return bHasLoad;
    }

    /**
     * 导入联系人
     * 
     * @param file 导入的XML信息
     * @param callback 回调函数
     * @param isCheck 是否需要验证
     * @param fileTitle 文件标题
     * @return 返回是否导入成功：0：添加成功;-3导入个数超过最大值;-2导入联系人名称和servicetag与已经存在重复;-1导入错误
     */
    public int importContacts(File file, DataCallBack.DataImportManagerCallBack callback, Boolean isCheck,
            String fileTitle) {
        // A new ImportContact is made on each call and kept in the field, so cancelImportContacts
        // and getImportContacts act on the most recent import. The result code comes from
        // ImportContact.importContacts, and the log line runs for every result.
        importContact = new ImportContact(file, callback, isCheck, this, fileTitle);
        // 执行导入联系人的动作
        int checkContactCount = importContact.importContacts();
        LogSDK.i("importContacts success");
        return checkContactCount;
    }

    /**
     * Description: cancel import contacts and contact groups<br>
     */
    public void cancelImportContacts() {
        // Requires importContacts to have run at least once, since importContact is set only
        // there.
        importContact.cancelImportContact();
    }

    /**
     * 导出联系人
     * 
     * @param file XML文件的路径信息
     * @param callback 回调函数
     * @param fileTitle 文件标题
     */
    public void exportContacts(File file, DataCallBack.DataExportCallBack callback, String fileTitle) {
        // The ExportContact is kept in the field so that cancelExportContact reaches the most
        // recent export; cancelling requires an export to have been started first.
        exportContact = new ExportContact(file, callback, this, fileTitle);

        exportContact.exportContacts();
        LogSDK.i("exportContacts success");
    }
    /**
     * 取消导出联系人
     * 
     * @return flag 取消标志
     */
    public boolean cancelExportContact() {
        boolean flag = false;
        flag = exportContact.cancelExportContact();
        return flag;
    }
    
    /**
     * 获取所有联系人
     * 
     * @return 所有联系人的List
     */
    public List<PersonalContact> getAllContactsInMemory() {
        // Returns the live list inside Contacts, not a copy, so removals and sorts done by callers
        // change memory directly.
        return contactlist.getAllContacts();
    }

    /**
     * 获取Teams，返回Tema的List信息
     * 
     * @return 返回Teams的List
     */
    public List<PersonalTeam> getTeams() {
        // Created on the first call; the same CopyOnWriteArrayList is returned after that.
        if (null == teams) {
            teams = new CopyOnWriteArrayList<PersonalTeam>();
        }
        return teams;
    }

    /**
     * @Description:clear the contact list when logout
     */
    public void clear() {
        // Resetting bHasLoad lets the next loadContacts read the database again; maxId keeps its
        // value.
        bHasLoad = false;
        contactlist.clear();
    }

    public List<PersonalContact> getImportContacts() {
        // Returns null until an import has been started.
        if (null == importContact) {
            LogSDK.i("importContact");
            return null;
        }
        return importContact.getContacts();
    }

    public void loadPinYin(List<PersonalContact> contacts) {
        // Expects the list already sorted by pinyin, and sets each contact's nameCode to ' ', '#'
        // or an uppercase heading letter. Null or empty input changes nothing.
        boolean checkContacts = (null == contacts || contacts.isEmpty()) ? true : false;
        if (checkContacts) {
            return;
        }
        int i;
        for (i = 0; i < contacts.size(); i++) {
            contacts.get(i).setNameCode(' ');
        }

        int nWord = 97; // a
        int size = contacts.size();
        int index = 0;
        String namePinyin = "";
        int code;
        boolean bCheckFirstCode = true;

        // 找到第一个拼音非空的联系人，非字母开头时标记为'#'
        while (index < size) {
            contacts.get(index).setNameCode(' ');
            if (contacts.get(index).getNamePinyin() == null
                    || "".equals(contacts.get(index).getNamePinyin())) {
                index++;
                continue;
            }

            // Only the first contact with a non-empty pinyin is examined. If it starts with a
            // letter, index becomes -1 and the letter pass begins at 0; otherwise it gets '#' and
            // the letter pass starts after it. If no contact has pinyin, index reaches size and no
            // letter pass runs.
            code = contacts.get(index).getNamePinyin().charAt(0);
            if ((code >= 97 && code <= 122) || (code >= 65 && code <= 90)) { // a-z A-Z
                bCheckFirstCode = false;
            }

            if (bCheckFirstCode) {
                contacts.get(index).setNameCode('#');
            } else {
                index = -1;
            }
            break;
        }

        // 按字母顺序，为每个首字母第一次出现的联系人设置大写首字母
        code = 97;
        // code is the lowest letter not yet used, so each letter heads the list once and later
        // contacts with an earlier letter are never marked. Only lowercase first characters fall
        // in 97–122. Example with pinyins an, ao, bei, chen: an gets 'A' and code becomes 98, ao
        // finds no match from b onward and keeps ' ', bei gets 'B', and chen gets 'C'.
        for (i = index + 1; i < size; i++) {
            contacts.get(i).setNameCode(' ');
            for (nWord = code; nWord <= 122; nWord++) {
                namePinyin = contacts.get(i).getNamePinyin();
                if (namePinyin == null || "".equals(namePinyin)) {
                    continue;
                }

                if (namePinyin.charAt(0) != nWord) {
                    continue;
                }

                code = nWord + 1;
                // Subtracting 32 turns a lowercase ASCII letter into its uppercase form; for
                // example, 98 'b' gives 66 'B'.
                contacts.get(i).setNameCode((char) (nWord - 32));
                break;
            }
        }

    }

    public void loadGroup(List<PersonalContact> contacts) {
        if(contacts == null || contacts.isEmpty()){
            return;
        }
        int i;
        for (i = 0; i < contacts.size(); i++) {
            contacts.get(i).setGroupString("");
        }

        // Only the first contact gets a header, plus the first enterprise contact after it when
        // the first is not enterprise; every other entry keeps "". Example: local, local,
        // enterprise, enterprise gives LOCAL, "", ENTERPTISE, "".
        boolean bEnterpriseSeted = false;
        int size = contacts.size();
        if (size >= 1) {
            if (contacts.get(0).isEnterprise()) {
                contacts.get(0).setGroupString("ENTERPTISE");
                bEnterpriseSeted = true;
            } else {
                contacts.get(0).setGroupString("LOCAL");
            }
        }

        for (i = 1; i < size; i++) {
            // bEnterpriseSeted true means the first entry already heads the enterprise group, so
            // no second enterprise header is set.
            if (contacts.get(i).isEnterprise() && !bEnterpriseSeted) {
                contacts.get(i).setGroupString("ENTERPTISE");
                break;
            }
        }

    }

    public List<PersonalContact> filterContacts(String prefix, List<PersonalContact> values) {
        ArrayList<PersonalContact> newValues;
        boolean bInputMode = false;
        // A null list or an empty prefix returns a new empty list, not all contacts.
        bInputMode = (null != values && !StringUtil.isStringEmpty(prefix));
        if (!bInputMode) {
            newValues = new ArrayList<PersonalContact>(0);
        } else {
            String prefixString = prefix.toLowerCase(Locale.ENGLISH);
            int count = values.size();
            newValues = new ArrayList<PersonalContact>(count);
            for (int i = 0; i < count; i++) {
                PersonalContact value = values.get(i);
                if (null != value) {
                    String s_name = value.getName().toLowerCase();
                    String s_pinyinname = value.getInnerChinaPinyin();
                    // Only the prefix and the name are lowercased; number, email and address are
                    // compared as stored, so any uppercase letters in them never match the lowered
                    // prefix.
                    String s_number = value.getNumberOne();
                    String s_email = value.getEmail();
                    String s_address = value.getAddress();
                    // The else-if chain tests name, number, email, address and then the letter and
                    // pinyin matchers, in that order, so each contact is added at most once.
                    if (!StringUtil.isStringEmpty(s_name) && s_name.indexOf(prefixString) != -1) {
                        newValues.add(value);
                    } else if (!StringUtil.isStringEmpty(s_number)
                            && s_number.indexOf(prefixString) != -1) {
                        newValues.add(value);
                    } else if (!StringUtil.isStringEmpty(s_email)
                            && s_email.indexOf(prefixString) != -1) {
                        newValues.add(value);
                    } else if (!StringUtil.isStringEmpty(s_address)
                            && s_address.indexOf(prefixString) != -1) {
                        newValues.add(value);
                    } else if (matchNameEnglish(s_name, prefixString.trim())
                            || matchNamePinyin(s_pinyinname, prefixString.trim())) {
                        newValues.add(value);
                    }
                }
            }
        }
        return newValues;
    }

    private boolean matchNamePinyin(final String whole, final String part) {
        if (StringUtil.isStringEmpty(whole) || StringUtil.isStringEmpty(part)) {
            return false;
        }
        // whole holds syllables separated by '$'; a value without any '$' never matches.
        if (!whole.contains("$")) {
            return false;
        }
        String s = whole.toLowerCase(Locale.getDefault());
        String s1 = part.toLowerCase(Locale.getDefault());
        StringBuilder sb = new StringBuilder();
        // First pass: collect the first letter of each syllable and succeed as soon as part
        // appears among them. For example, zhang$san$feng with part sf builds z, then zs, then
        // zsf, and matches.
        String[] strings = s.split("[$]");
        for (int i = 0; i < strings.length; i++) {
            sb.append(strings[i].charAt(0));
            if ((sb.indexOf(s1) != -1)) {
                return true;
            }
        }
        // Second pass: from the start of each syllable, compare part with the following characters
        // while skipping '$', so one match can run across syllables. zhang$san matches zhangs
        // starting at index 0, and matches san starting after the '$'.
        boolean isFirstLetter = true;
        for (int i = 0; i < s.length(); i++) {
            if (isFirstLetter) {
                int j, k;
                for (j = i, k = 0; (j < s.length()) && (k < s1.length()); j++, k++) {
                    if ((s.charAt(j) == '$')) {
                        // Decrementing k cancels the loop's k++, so a separator consumes no
                        // character of part.
                        k--;
                        continue;
                    }
                    if (s.charAt(j) != s1.charAt(k)) {
                        break;
                    }
                }
                if (k == s1.length()) {
                    return true;
                }
                isFirstLetter = false;
            }
            if (s.charAt(i) == '$') {
                isFirstLetter = true;
            }
        }
        return false;
    }

    private boolean matchNameEnglish(String name, String part) {
        if (StringUtil.isStringEmpty(name) || StringUtil.isStringEmpty(part)) {
            return false;
        }

        // Keeps only the a–z letters of name, in order, and succeeds once part appears among them.
        // For example, mary-ann lee with part annl builds maryannlee and matches. A part holding
        // any other character, such as a space or a digit, never matches.
        StringBuilder sb = new StringBuilder();
        Matcher mat = pattern.matcher(name);
        while (mat.find()) {
            sb.append(mat.group());
            if ((sb.indexOf(part) != -1)) {
                return true;
            }
        }

        return false;
    }
}
