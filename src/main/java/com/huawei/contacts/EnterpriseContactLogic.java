/*
 * Keeps an in-memory copy of the enterprise personal contacts in step with their database table.
 * loadContacts fills the Contacts store once from a full table query. Each add, delete or modify
 * first writes through EnterprisePersonalContactDaoImpl and updates the store only on success. New
 * ids come from the static maxId counter, which the load sets from the loaded rows, so
 * loadContacts should run before addContact, and clear resets the loaded flag so the next
 * loadContacts reloads.
 */
package com.huawei.contacts;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.dao.DbEncryption;
import com.huawei.dao.DbVindicate;
import com.huawei.dao.EnterprisePersonalContactDaoImpl;
import com.huawei.utils.ContactComparator;
import com.huawei.utils.ContactTools;
import com.huawei.utils.HanYuPinYin;
import com.huawei.utils.PersonComparator;
import com.huawei.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class EnterpriseContactLogic
{
    /**
     * In-memory store; every lookup and every duplicate-name check reads this rather than the
     * database.
     */
    private Contacts contactlist = new Contacts();
    
    // 是否已加载联系人
    private boolean bHasLoad = false;
    
    private DbVindicate dbVindicate;
    
    private EnterprisePersonalContactDaoImpl enterprisePersonalContactDaoImpl = new EnterprisePersonalContactDaoImpl();
    
    /**
     * Cap checked only by addContact; the bulk addContacts path does not check it.
     */
    public static final int CONTACT_MAX_COUNT = 1000;
    
    /**
     * Static, so it is shared by all instances; it holds the last assigned numeric contact id, and
     * addContact pre-increments it, so with an empty table the first new contact gets id 1001.
     */
    public static long maxId = 1000;
    
    public EnterpriseContactLogic(DbVindicate dbVindicateParam)
    {
        this.dbVindicate = dbVindicateParam;
    }
    
    /**
     * 从数据加载联系人到内存
     */
    private void addContactFromDBToMemory()
    {
        List<PersonalContact> contactList = new ArrayList<>();
        
        try
        {
            // The "1=1" condition matches every row, so the whole table is read; on false or an
            // exception the store and bHasLoad stay as they were.
            if (!enterprisePersonalContactDaoImpl.queryRecord("1=1", dbVindicate.getDb(), contactList))
            {
                LogSDK.e("EnterpriseContactLogic error.");
                return;
            }
        }
        catch (Exception e)
        {
            LogSDK.e("EnterpriseContactLogic error.");
            return;
        }
        
        if (contactList.size() > 0)
        {
            // After sorting with PersonComparator the last element's id becomes maxId; e.g. a last
            // id of "1042" makes the next addContact use 1043. The id must parse as an int.
            Collections.sort(contactList, PersonComparator.getIns());
            maxId = Integer.parseInt(contactList.get(contactList.size() - 1).getContactId());
        }
        else
        {
            // An empty table restarts numbering at 1000.
            maxId = 1000;
        }
        
        // 清除之前内存list
        contactlist.clear();
        contactlist.addContacts(contactList);
        // Set only after the store holds the query result; loadContacts returns this flag.
        bHasLoad = true;
        
    }
    
    /**
     * 获取联系人总数
     * 
     * @return
     */
    public int getPersonalCounts()
    {
        return contactlist.getPersonalCount();
    }
    
    /**
     * 添加联系人
     */
    public int addContact(PersonalContact contact)
    {
        // Return codes: 0 success, -1 null contact or database failure, -2 name already present in
        // memory, -3 store already holds CONTACT_MAX_COUNT contacts.
        if (null == contact)
        {
            LogSDK.e("contact is null");
            return -1;
        }
        
        // 查询是否已存在联系人
        List<PersonalContact> temp = getAllContactsInMemory();
        if (temp.size() >= CONTACT_MAX_COUNT)
        {
            LogSDK.e("contacts is full");
            return -3;
        }
        
        for (PersonalContact personEntity : temp)
        {
            // Names are compared exactly with equals, so any difference in case or spacing counts
            // as a distinct name.
            if (personEntity.getName().equals(contact.getName()))
            {
                LogSDK.e("contact exist");
                return -2;
            }
        }
        
        // 设置contactId
        boolean retc = false;
        try
        {
            // maxId is advanced before the insert, so an id is used up even if addRecord then
            // fails; pinyin is kept lowercase for the in-memory copy.
            contact.setContactId(String.valueOf(++maxId));
            contact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());
            retc = enterprisePersonalContactDaoImpl.addRecord(contact, dbVindicate.getDb());
            if (retc == false)
            {
                LogSDK.e("retc:" + retc);
                return -1;
            }
        }
        catch (Exception e)
        {
            LogSDK.i("addContact error.");
            return -1;
        }
        
        if (retc == true)
        {
            // The contact is added to memory only after the database write returned true.
            this.addContactToMemory(contact);
            LogSDK.i("addContact success");
        }
        return 0;
    }
    
    /**
     * Writes the whole list in one transaction through addContactsToDataBase, then sets pinyin and
     * appends the list to memory. Ids come from the caller's objects, maxId is untouched, and no
     * duplicate-name or count check is made.
     */
    public synchronized boolean addContacts(List<PersonalContact> contactList)
    {
        if (null == contactList)
        {
            LogSDK.e("list is null");
            return false;
        }
        
        boolean ret = addContactsToDataBase(contactList);
        if (ret == true)
        {
            // 添加该联系人到全局内存中链表
            for (PersonalContact personalContact : contactList)
            {
                personalContact.setNamePinyin(HanYuPinYin.toHanYuPinyin(personalContact.getName()).toLowerCase());
            }
            this.addContactToMemory(contactList);
            LogSDK.i("addContacts success");
        }
        
        return ret;
    }
    
    /**
     * Builds one quoted value tuple per contact, with every field except the id passed through
     * DbEncryption.encrypt and quote-escaped. Tuples go in batches of up to 100, joined by " UNION
     * SELECT ", to addRecordsAndRelation inside one transaction. Returns the last batch call's
     * result, or false on empty input or any exception.
     */
    public boolean addContactsToDataBase(List<PersonalContact> contactList)
    {
        boolean retc = false;
        if (contactList == null || contactList.isEmpty())
        {
            LogSDK.e("contacts is null or empty" + contactList);
            return retc;
        }
        
        int sqe = 0;
        StringBuffer condition = new StringBuffer();
        dbVindicate.getDb().beginTransaction();
        try
        {
            for (PersonalContact contact : contactList)
            {
                String cond = "'" + escapeSqlValue(contact.getContactId()) + "','"
                        + escapeSqlValue(DbEncryption.encrypt(contact.getName())) + "','"
                        + escapeSqlValue(DbEncryption.encrypt(contact.getNumberOne())) + "','"
                        + escapeSqlValue(DbEncryption.encrypt(contact.getNumberTwo())) + "','"
                        + escapeSqlValue(DbEncryption.encrypt(contact.getNumberThree())) + "','"
                        + escapeSqlValue(DbEncryption.encrypt(contact.getAddress())) + "','"
                        + escapeSqlValue(DbEncryption.encrypt(contact.getEmail())) + "'";
                
                // Batch boundaries: for 250 contacts, index 0 starts the buffer, 100 flushes rows
                // 0-99 and restarts with row 100, 200 flushes 100-199, and the last index 249 is
                // appended and then flushes 200-249.
                if (sqe % 100 == 0 || sqe == contactList.size() - 1)
                {
                    LogSDK.i("sqe % 100:");
                    if (sqe == 0)
                    {
                        condition.append(" " + cond);
                        // A single-element list is flushed here, since no later iteration exists.
                        if (sqe == contactList.size() - 1)
                        {
                            retc = enterprisePersonalContactDaoImpl.addRecordsAndRelation(condition.toString(),
                                    dbVindicate.getDb());
                        }
                        
                        sqe++;
                        continue;
                    }
                    if (sqe == contactList.size() - 1)
                    {
                        condition.append(" UNION SELECT ").append(cond);
                    }
                    retc = enterprisePersonalContactDaoImpl.addRecordsAndRelation(condition.toString(),
                            dbVindicate.getDb());
                    
                    // The row at the flush index starts the next batch, without the UNION prefix.
                    condition.setLength(0);
                    condition.append(cond);
                }
                else
                {
                    condition.append(" UNION SELECT ").append(cond);
                }
                sqe++;
            }
            // Reached only if no batch threw; an exception skips it so endTransaction does not
            // commit the batches.
            dbVindicate.getDb().setTransactionSuccessful();
        }
        catch (Exception e)
        {
            LogSDK.i("addContactsToDataBase error.");
            retc = false;
        }
        finally
        {
            dbVindicate.getDb().endTransaction();
        }
        
        return retc;
    }
    
    /**
     * 删除联系人
     */
    public boolean delContact(PersonalContact contact)
    {
        boolean retc = false;
        if (null == contact)
        {
            LogSDK.e("contact is null");
            return retc;
        }
        
        // Deletes by escaped contact id within a transaction; memory changes only when delRecord
        // returned true, and an exception leaves retc false.
        dbVindicate.getDb().beginTransaction();
        try
        {
            retc = enterprisePersonalContactDaoImpl.delRecord("contactid = '" + escapeSqlValue(contact.getContactId()) + "'",
                    dbVindicate.getDb());
            dbVindicate.getDb().setTransactionSuccessful();
        }
        catch (Exception e)
        {
            LogSDK.i("delContact error.");
        }
        finally
        {
            dbVindicate.getDb().endTransaction();
        }
        
        if (retc == true)
        {
            this.delMemoryContact(contact);
            LogSDK.i("delContact success");
        }
        return retc;
    }
    
    /**
     * 修改联系人
     * 
     * @param newContact
     * @return
     */
    public int modifyContact(PersonalContact newContact)
    {
        // Return codes: 0 success; -1 for a null contact, a null memory list or a failed database
        // update; -2 when another contact with a different id already uses the new name.
        if (null == newContact)
        {
            LogSDK.e("contact is null");
            return -1;
        }
        
        // 查询是否已存在联系人
        List<PersonalContact> temp = getAllContactsInMemory();
        if (null != temp)
        {
            for (PersonalContact personEntity : temp)
            {
                if (personEntity.getName().equals(newContact.getName()))
                {
                    // Same name and same id means the contact keeps its own name, which is
                    // allowed.
                    if (personEntity.getContactId().equals(newContact.getContactId()))
                    {
                        // 相同的联系人 允许修改
                    }
                    else
                    {
                        return -2;
                    }
                }
            }
        }
        else
        {
            return -1;
        }
        
        // 修改内存信息
        String recordCond = "contactid = '" + escapeSqlValue(newContact.getContactId()) + "'";
        boolean ret = enterprisePersonalContactDaoImpl.modifyRecord(newContact, recordCond, dbVindicate.getDb());
        if (ret == false)
        {
            LogSDK.e("ret:" + ret);
            return -1;
        }
        // Pinyin is recomputed after the database write because the name may have changed; the
        // in-memory entry is then updated and the list re-sorted in place with ContactComparator.
        newContact.setNamePinyin(HanYuPinYin.toHanYuPinyin(newContact.getName()).toLowerCase());
        this.modifyMemoryContact(newContact);
        Collections.sort(this.getAllContactsInMemory(), ContactComparator.getIns());
        
        LogSDK.i("modifyContact success");
        return 0;
    }
    
    /**
     * 添加一个联系人到内存中
     * 
     * @param contact
     */
    private void addContactToMemory(PersonalContact contact)
    {
        if (null == contact)
        {
            LogSDK.e("contact is null");
            return;
        }
        contactlist.add(contact);
    }
    
    /**
     * 添加一批联系人
     * 
     * @param contactList
     * @return
     */
    public boolean addContactToMemory(List<PersonalContact> contactList)
    {
        if (null == contactList)
        {
            LogSDK.e("list is null");
            return false;
        }
        else
        {
            contactlist.addContacts(contactList);
            return true;
        }
    }
    
    /**
     * 从内存中删除一个联系人
     * 
     * @param contact
     */
    public void delMemoryContact(PersonalContact contact)
    {
        if (null == contact || null == contact.getContactId())
        {
            LogSDK.e("contact:" + contact);
            return;
        }
        String contactID;
        contactID = contact.getContactId();
        if (null == contactID)
        {
            LogSDK.e("contactID is null");
            return;
        }
        else
        {
            // Removes every in-memory entry with the same id through the iterator, which avoids a
            // concurrent modification error while looping.
            Iterator<PersonalContact> itr = this.getAllContactsInMemory().iterator();
            PersonalContact temp;
            while (itr.hasNext())
            {
                temp = itr.next();
                if (contactID.equals(temp.getContactId()))
                {
                    itr.remove();
                }
            }
        }
    }
    
    /**
     * 修改内存中一个联系人
     * 
     * @param newContact
     */
    private void modifyMemoryContact(PersonalContact newContact)
    {
        if (null == newContact)
        {
            LogSDK.e(" MM contact is null ");
            return;
        }
        List<PersonalContact> contactList = getAllContactsInMemory();
        for (PersonalContact personEntity : contactList)
        {
            // Only entries whose id matches are updated through ContactTools.updateContact; all
            // others are left as they are.
            if (!personEntity.getContactId().equals(newContact.getContactId()))
            {
                
            }
            else
            {
                ContactTools.updateContact(personEntity, newContact);
            }
        }
        
    }
    
    public PersonalContact getContactById(String contactId)
    {
        return contactlist.getContactByID(contactId);
    }
    
    public PersonalContact getContactByName(String name)
    {
        return contactlist.getContactByName(name);
    }
    
    /**
     * 用于查找通讯录信息
     * 
     * @param num 需要比较的号码
     * @return
     */
    public PersonalContact getContactByPhoneNumber(String num)
    {
        if (StringUtil.isStringEmpty(num))
        {
            LogSDK.e("number is null or empty:" + num);
            return null;
        }
        
        // Scans every contact with ContactTools.matchPersonByNumber; null when none match, and
        // with several matches the first after sorting by PersonComparator is returned.
        List<PersonalContact> result = new ArrayList<>();
        List<PersonalContact> persons = contactlist.getAllContacts();
        PersonalContact mPerson;
        
        Iterator<PersonalContact> it = persons.iterator();
        while (it.hasNext())
        {
            mPerson = it.next();
            if (ContactTools.matchPersonByNumber(mPerson, num))
            {
                result.add(mPerson);
            }
        }
        
        if (result.size() == 0)
        {
            return null;
        }
        else if (result.size() == 1)
        {
            return result.get(0);
        }
        else
        {
            Collections.sort(result, PersonComparator.getIns());
            return result.get(0);
        }
    }
    
    /**
     * 获取内存中所有联系人
     * 
     * @return
     */
    public List<PersonalContact> getAllContactsInMemory()
    {
        return contactlist.getAllContacts();
    }
    
    /**
     * 加载联系人
     * 
     * @return true 成功加载联系人 ,false 之前已加载过联系人或加载失败
     */
    public boolean loadContacts()
    {
        // A second call returns false without reloading until clear resets the flag;
        // clearMemoryData alone keeps the flag set, so it does not allow a reload.
        if (bHasLoad == true)
        {
            return false;
        }
        
        this.addContactFromDBToMemory();
        
        return bHasLoad;
    }
    
    /**
     * 清除表格中所有数据
     */
    public void clearDBData()
    {
        // Empties only the database table; the in-memory store and maxId are left unchanged.
        enterprisePersonalContactDaoImpl.clearData(dbVindicate.getDb());
    }
    
    /**
     * 清空内存数据
     */
    public void clearMemoryData()
    {
        contactlist.clear();
    }
    
    public void clear()
    {
        bHasLoad = false;
        contactlist.clear();
    }
    
    private static String escapeSqlValue(Object value)
    {
        // Doubles single quotes so values can sit inside '...' SQL literals, e.g. O'Neil becomes
        // O''Neil; a null value becomes the text "null".
        return String.valueOf(value).replace("'", "''");
    }
}
