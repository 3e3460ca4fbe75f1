/*
 * Stores and reads personal contacts in the personalcontact SQLite table, and every method works
 * on a SQLiteDatabase that the caller has already opened. Writes build ContentValues through
 * getContactValues, which passes every text field except contactid through DbEncryption.encrypt.
 * queryRecord reverses this with DbEncryption.unEncrypt, reads columns by position using the CLM_
 * constants, then fills the pinyin fields through HanYuPinYin. Deletes, updates, queries and the
 * insert-select take SQL fragments written by the caller and append them unchanged after WHERE or
 * SELECT. Failures are caught and logged through LogSDK, then reported as false, null or zero
 * rather than thrown.
 */
package com.huawei.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.utils.HanYuPinYin;

import java.util.ArrayList;
import java.util.List;

public class PersonalContactDaoImpl {

    /**
     * id subscript.
     */
    private static final byte CLM_ID = 0;

    /**
     * name subscript.
     */
    private static final byte CLM_NAME = 1;

    /**
     * number subscript.
     */
    private static final byte CLM_NUMBER1 = 2;
    /**
     * Positions 2 to 11 continue the row layout: queryRecord reads a select * row by index, so the
     * table must declare its columns in exactly this order: contactid, name, number1, number2,
     * number3, address, email, department, mobilePhone, officePhone, definition, callType.
     * addRecordsAndRelation names its columns in the same order.
     */
    private static final byte CLM_NUMBER2 = 3;
    private static final byte CLM_NUMBER3 = 4;

    private static final byte CLM_ADDRESS = 5;
    private static final byte CLM_EMAIL = 6;
    private static final byte CLM_DEPARTMENT = 7;

    private static final byte CLM_MOBILEPHONE = 8;

    private static final byte CLM_OFFICEPHONE = 9;

    private static final byte CLM_DEFINITION = 10;

    private static final byte CLM_CALLTYPE = 11;

    /**
     * ContactBean to ContentValues.
     * 
     * @param contact
     *            contact.
     * @return ContentValues.
     */
    private ContentValues getContactValues(PersonalContact contact) {
        ContentValues values = new ContentValues();

        // Only non-null fields are added, so modifyRecord leaves a column unchanged when its
        // getter returns null, and addRecord leaves that column out of the insert.
        if (null != contact.getContactId()) {
            // contactid is the only text field written without DbEncryption.encrypt, and
            // queryRecord likewise reads it back without unEncrypt.
            values.put("contactid", contact.getContactId());
        }

        if (null != contact.getName()) {
            values.put("name",
                    DbEncryption.encrypt(contact.getName()));
        }

        if (null != contact.getNumberOne()) {
            values.put("number1",
                    DbEncryption.encrypt(contact.getNumberOne()));
        }

        if (null != contact.getNumberTwo()) {
            values.put("number2",
                    DbEncryption.encrypt(contact.getNumberTwo()));
        }

        if (null != contact.getNumberThree()) {
            values.put("number3",
                    DbEncryption.encrypt(contact.getNumberThree()));
        }

        if (null != contact.getEmail()) {
            values.put("email",
                    DbEncryption.encrypt(contact.getEmail()));
        }

        if (null != contact.getAddress()) {
            values.put("address",
                    DbEncryption.encrypt(contact.getAddress()));
        }

        if (null != contact.getDepartmentName()) {
            values.put("department",
                    DbEncryption.encrypt(contact.getDepartmentName()));
        }

        if (null != contact.getMobilePhone()) {
            values.put("mobilePhone",
                    DbEncryption.encrypt(contact.getMobilePhone()));
        }

        if (null != contact.getOfficePhone()) {
            values.put("officePhone",
                    DbEncryption.encrypt(contact.getOfficePhone()));
        }

        if (null != contact.getDefinition()) {
            values.put("definition",
                    DbEncryption.encrypt(contact.getDefinition()));
        }

        // callType has no null check and is always written, so every modifyRecord call overwrites
        // it with the contact's current value.
        values.put("callType", contact.getCallType());
        return values;
    }

    /**
     * Add contact.
     * 
     * @param contact
     *            contact.
     * @param database
     *            db.
     * @return whether the insert succeeded.
     */
    public boolean addRecord(PersonalContact contact, SQLiteDatabase database) {
        boolean bRet = false;

        if ((null != contact) && (null != database)) {
            ContentValues values = getContactValues(contact);

            try {
                // SQLiteDatabase.insert returns the new row id, or -1 on failure, so any other
                // value counts as success.
                bRet = -1 != database.insert("personalcontact", null,
                        values);
            } catch (Exception e) {
                LogSDK.e("PersonalContactDaoImpl error.");
            }

            values.clear();
        } else {
            // Null arguments are only logged, and the method returns false without touching the
            // database.
            LogSDK.e("contact:" + contact + "db:" + database);
        }

        return bRet;
    }

    /**
     * Add record.
     * 
     * @param condition
     *            condition.
     * @param database
     *            db.
     * @return whether the insert succeeded.
     */
    public boolean addRecordsAndRelation(String condition,
        SQLiteDatabase database) {
        boolean bRet = false;

        if ((null != condition) && (null != database)) {
            StringBuilder sb = new StringBuilder();

            // condition supplies everything after SELECT, such as a column list followed by FROM
            // and WHERE, and its result must give twelve columns in the order named here. For
            // example, a condition of twelve matching column names plus "from othertable where
            // ..." copies each selected row into personalcontact.
            sb.append("insert into ").append(
                    "personalcontact").append(
                    " (contactid, name, number1, number2, number3,address, email, department, mobilePhone, officePhone, definition, callType ) ").append(
                    "select ").append(condition);

            try {
                database.execSQL(sb.toString());
                // execSQL returns nothing, so true only means the statement ran without an
                // exception, not that any row was inserted.
                bRet = true;
            } catch (Exception e) {
                LogSDK.e("PersonalContactDaoImpl error.");
            }

        } else {
            LogSDK.e("condition" + condition + "database" + database);
        }

        return bRet;
    }

    /**
     * Delete contact.
     * 
     * @param record
     *            condition.
     * @param database
     *            db.
     * @return whether the delete succeeded.
     */
    public boolean delRecord(String record, SQLiteDatabase database) {
        boolean bRet = false;

        if ((null != record) && (null != database)) {
            StringBuilder sb = new StringBuilder();

            // record is a complete WHERE expression appended as it stands, for example "contactid
            // = '42'". The full statement is logged at debug level before it runs.
            sb.append("delete from ").append(
                    "personalcontact").append(" where ").append(
                    record);

            LogSDK.d(sb.toString());
            try {
                database.execSQL(sb.toString());
                bRet = true;
            } catch (Exception e) {
                LogSDK.e("PersonalContactDaoImpl error.");
            }

        } else {
            LogSDK.e("condition" + record + "db" + database);
        }

        return bRet;
    }

    /**
     * Modify contact.
     * 
     * @param contact
     *            contact.
     * @param con
     *            condition.
     * @param database
     *            db.
     * @return whether the update succeeded.
     */
    public boolean modifyRecord(PersonalContact contact, String con,
        SQLiteDatabase database) {
        boolean bRet = false;

        if ((null != contact) && (null != con) && (null != database)) {
            ContentValues values = getContactValues(contact);

            try {
                // The update count is discarded, so true is returned even when con matches no
                // rows.
                database.update("personalcontact",
                        values, con, null);
                bRet = true;
            } catch (Exception e) {
                LogSDK.e("PersonalContactDaoImpl error." + e);
            }

            values.clear();
        } else {
            LogSDK.e("contact:" + contact + "condition:" + con + "db:"
                    + database);
        }

        return bRet;
    }

    /**
     * Query contact.
     * 
     * @param con
     *            condition.
     * @param database
     *            db.
     * @param listingResultSet
     *            result list.
     * @return false if the condition or result list is null or the query fails, otherwise
     *         true.
     */
    public boolean queryRecord(String con,
        SQLiteDatabase database, List<PersonalContact> listingResultSet) {
        // bRet starts true, so an empty result still reports success with nothing added to the
        // list.
        boolean bRet = true;

        if ((null != con) && (null != listingResultSet)) {
            StringBuilder sb = new StringBuilder();
            Cursor cursor = null;

            // select * depends on the column order described at the CLM_ constants.
            sb.append("select * from ").append(
                    "personalcontact").append(" where ").append(
                    con);

            try {
                cursor = database.rawQuery(sb.toString(), null);

                // moveToFirst returns false on an empty cursor, which skips the loop entirely.
                if (null != cursor && cursor.moveToFirst()) {
                    do {
                        PersonalContact record = new PersonalContact();
                        record.setContactId(cursor.getString(CLM_ID));
                        record.setName(DbEncryption.unEncrypt(cursor.getString(CLM_NAME)));
                        record.setnumber1(DbEncryption.unEncrypt(cursor.getString(CLM_NUMBER1)));
                        record.setNumberTwo(DbEncryption.unEncrypt(cursor.getString(CLM_NUMBER2)));
                        record.setNumberThree(DbEncryption.unEncrypt(cursor.getString(CLM_NUMBER3)));
                        record.setAddress(DbEncryption.unEncrypt(cursor.getString(CLM_ADDRESS)));
                        record.setEmail(DbEncryption.unEncrypt(cursor.getString(CLM_EMAIL)));
                        record.setDepartmentName(DbEncryption.unEncrypt(cursor.getString(CLM_DEPARTMENT)));
                        record.setMobilePhone(DbEncryption.unEncrypt(cursor.getString(CLM_MOBILEPHONE)));
                        record.setOfficePhone(DbEncryption.unEncrypt(cursor.getString(CLM_OFFICEPHONE)));
                        record.setDefinition(DbEncryption.unEncrypt(cursor.getString(CLM_DEFINITION)));
                        record.setCallType(cursor.getInt(CLM_CALLTYPE));
                        // Both pinyin fields are derived from the decrypted name rather than read
                        // from the table. namePinyin is the lowercased pinyin of the whole name,
                        // and innerChinaAndPinyin is the pinyin of what selectIsoLateChinese
                        // returns for that name.
                        record.setNamePinyin(HanYuPinYin.toHanYuPinyin(
                                record.getName()).toLowerCase());
                        String chinaStr = HanYuPinYin
                            .selectIsoLateChinese(record.getName());
                        String resultStr = HanYuPinYin.toHanYuPinyin(chinaStr);
                        record.setInnerChinaAndPinyin(resultStr);
                        // Rows are appended to the caller's list without clearing it first, and
                        // rows added before an exception stay in the list even though false is
                        // returned.
                        listingResultSet.add(record);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                LogSDK.e("PersonalContactDaoImpl error.");
                bRet = false;
            } finally {
                // The finally block closes the cursor on success, on an empty result and after an
                // exception.
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else {
            LogSDK.e("condition:" + con + "contacts:"
                    + listingResultSet);
            bRet = false;
        }

        return bRet;
    }

    /**
     * Query one column from contact table.
     * 
     * @param column
     *            column.
     * @param con
     *            condition.
     * @param database
     *            db.
     * @return result.
     */
    public List<String> queryColumn(String column,
        String con, SQLiteDatabase database) {
        // Stays null when con is null or the query throws; otherwise a new list is returned.
        List<String> nameList = null;

        if (null != con) {
            StringBuilder sb = new StringBuilder();
            Cursor cursor = null;

            LogSDK.e("condition:" + con);

            // column goes directly into the select list, so it may be any expression, but only the
            // first result column is read.
            sb.append("select  ").append(column).append(
                    "  from  ").append("personalcontact").append(
                    " where ").append(con);
            try {
                cursor = database.rawQuery(sb.toString(), null);
                if (null != cursor) {
                    cursor.moveToFirst();
                    nameList = new ArrayList<String>();
                    do {
                        String contact = cursor.getString(0);
                        // Rows whose value is null are skipped, so the list can be shorter than
                        // the number of matching rows.
                        if (null != contact) {
                            nameList.add(cursor.getString(0));
                        }
                    } while (cursor.moveToNext());

                }
            } catch (Exception e) {
                LogSDK.e("PersonalContactDaoImpl error.");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return nameList;
    }

    /**
     * Query contact size.
     * 
     * @param database
     *            db.
     * @return size.
     */
    public int getCount(SQLiteDatabase database) {
        // 0 is also returned for a null database or a failed query, so callers cannot tell these
        // cases from an empty table.
        int iCount = 0;

        if (null == database) {
            LogSDK.e("db is null");
        } else {
            StringBuilder sb = new StringBuilder();
            Cursor cursor = null;

            sb.append("select count(*) from ").append(
                    "personalcontact");

            try {
                cursor = database.rawQuery(sb.toString(), null);

                if (null != cursor && cursor.moveToFirst()) {
                    // count(*) always yields exactly one row, and its single column holds the
                    // total.
                    iCount = cursor.getInt(0);
                }
            } catch (Exception e) {
                LogSDK.e("PersonalContactDaoImpl error.");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return iCount;

    }
}
