package com.huawei.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.common.CallRecordInfo;
import com.huawei.common.CallRecordInfo.DialType;
import com.huawei.common.CallRecordInfo.RecordType;
import com.huawei.common.LogSDK;
import com.huawei.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * dao imple of Call record.
 *
 */
public class CallRecordDaoImple {

    // the max record count.
    public final static int MAX_CALLRECORD_COUNT = 300;

    // the order of column id.
    private final static byte CLM_ID = 0;

    // the order of column call number.
    private final static byte CLM_CALLNUMBER = 1;

    //the order of column call type.
    private final static byte CLM_CALLTYPE = 2;

    // the order of column start call time.
    private final static byte CLM_STARTTIME = 3;

    // the order of column call out type.
    private final static byte CLM_CALLOUTTYPE = 5;

    // the order of column contact id.
    private final static byte CLM_CONTACTID = 6;

    // the order of column call time.
    private final static byte CLM_CALLTIME = 7;

    /**
     * insert call record.
     *
     * @param recordInfo
     *            the call record info.
     *
     * @param  db
     *            sqlLite Database
     *
     * @return the id of the call record that has been inserted or -1 if the
     *         call record failed to insert.
     */
    public int insertCallRecord(CallRecordInfo recordInfo, SQLiteDatabase db) {
        int id = -1;
        ContentValues values = null;

        if ((db == null) || (recordInfo == null)) {
            LogSDK.i("db:" + db + "recordInfo:" + recordInfo);
            return id;
        }

        values = new ContentValues();

        if (recordInfo.getNumber() != null) {
            // The number and contact id are stored encrypted. Lookups encrypt the search value and
            // compare it with the stored text, so this only matches when encrypt gives the same
            // output for the same input.
            values.put("callnumber", DbEncryption.encrypt(recordInfo.getNumber()));
        }
        if (recordInfo.getCallType() != null) {
            values.put("calltype", recordInfo.getCallType().value());
        }
        if (recordInfo.getCallStartTime() != null) {
            values.put("starttime", recordInfo.getCallStartTime().getTime());
        }
        if (recordInfo.getCallOutType() != null) {
            values.put("callouttype", recordInfo.getCallOutType().value());
        }
        if (recordInfo.getContactId() != null) {
            values.put("contactId", DbEncryption.encrypt(recordInfo.getContactId()));
        }
        // Always written, unlike the null-guarded fields above. A calltime of -1 marks a row that
        // every load and delete except deleteErrorCallRecord filters out.
        values.put("calltime", recordInfo.getCallTime());

        try {
            // SQLiteDatabase.insert returns the new row id as a long, or -1 on failure. The cast
            // to int keeps that -1 as the failure value.
            id = (int) db.insert("callrecord", null, values);

        } catch (Exception e) {
            id = -1;
            LogSDK.e("CallRecordDaoImple error.");
        } finally {
            // values was created before the try, so it is never null here. Clearing it just drops
            // the content before the method returns.
            if (values != null) {
                values.clear();
                values = null;
            }
        }

        // Runs even when the insert failed and id is -1. The trim is keyed on the total row count,
        // not on this insert, so a failed insert can still remove the oldest row if the table is
        // already over the limit.
        checkRecordCountLimit(db);

        return id;
    }

    /**
     * update call record by id.
     *
     * @param recordInfo
     *            the call record info.
     *
     * @param  db
     *            sqlLite Database
     *
     * @return true if update record success,otherwise return false.
     */
    public boolean updateCallRecord(CallRecordInfo recordInfo, SQLiteDatabase db) {
        boolean hasUpdate = false;
        ContentValues values = null;

        if ((db == null) || (recordInfo == null)) {
            LogSDK.e("db:" + db + "recordInfo:" + recordInfo);
            return hasUpdate;
        }

        values = new ContentValues();

        // An empty number is skipped here, unlike in insertCallRecord, so an update with "" keeps
        // the stored number. Any field left null keeps its stored value as well.
        if ((recordInfo.getNumber() != null) && !"".equals(recordInfo.getNumber())) {
            values.put("callnumber", DbEncryption.encrypt(recordInfo.getNumber()));
        }
        if (recordInfo.getCallType() != null) {
            values.put("calltype", recordInfo.getCallType().value());
        }
        if (recordInfo.getCallStartTime() != null) {
            values.put("starttime", recordInfo.getCallStartTime().getTime());
        }
        if (recordInfo.getCallOutType() != null) {
            values.put("callouttype", recordInfo.getCallOutType().value());
        }
        if (recordInfo.getContactId() != null) {
            values.put("contactId", DbEncryption.encrypt(recordInfo.getContactId()));
        }

        values.put("calltime", recordInfo.getCallTime());

        try {
            // hasUpdate is set to true whether or not a row with this id exists. The count of
            // affected rows is not checked, so a missing id still returns true.
            db.update("callrecord", values, "id = ?",
                new String[]{String.valueOf(recordInfo.getId())});

            // update tag to true.
            hasUpdate = true;
        } catch (Exception e) {
            e.printStackTrace();
            LogSDK.e("CallRecordDaoImple error.");
        } finally {
            if (values != null) {
                values.clear();
                values = null;
            }
        }

        return hasUpdate;
    }

    /**
     * load call record by type.
     *
     * @param type
     *            the record type.
     *
     * @param db
     *            sqlLite Database
     *
     * @return the list of call record that conform to condition
     *            (empty if no result), or null if db or type is null.
     */
    public List<CallRecordInfo> loadCallRecordByType(RecordType type, SQLiteDatabase db) {
        List<CallRecordInfo> callRecordList = null;
        CallRecordInfo callrecord = null;

        if ((db == null) || (type == null)) {
            LogSDK.e("db:" + db + "type" + type);
            return null;
        }

        // The list is created before the query runs, so this method returns an empty list, not
        // null, when nothing matches or reading fails partway. Unlike the other loaders, it also
        // includes rows whose calltime is -1.
        callRecordList = new ArrayList<CallRecordInfo>(0);

        String query = null;
        if (RecordType.CALL_RECORD_MISS.equals(type)) {
            // The miss filter compares against the literal value 2. The delete methods instead use
            // RecordType.value(), so the two only agree while CALL_RECORD_MISS.value() is 2.
            query = "select * from callrecord where calltype='2' order by id desc";
        } else {
            query = "select * from callrecord order by id desc";
        }

        Cursor cursor = db.rawQuery(query, null);

        if (cursor != null) {
            try {
                // The CLM_* constants index columns by position in "select *". They depend on the
                // table's column order: position 4 is skipped and contactId is read from 6.
                if (cursor.moveToFirst()) {
                    do {
                        callrecord = new CallRecordInfo();
                        callrecord.setId(cursor.getInt(CLM_ID));
                        // unEncrypt is called twice per row. The null check only keeps a column
                        // that fails to decrypt from overwriting the number's default value.
                        if(DbEncryption.unEncrypt(cursor.getString(CLM_CALLNUMBER)) != null){
                            callrecord.setNumber(DbEncryption.unEncrypt(cursor.getString(CLM_CALLNUMBER)));
                        }
                        callrecord.setCallType(RecordType.getEnum(cursor.getInt(CLM_CALLTYPE)));
                        callrecord.setContactId(DbEncryption.unEncrypt(cursor.getString(CLM_CONTACTID)));
                        // A null starttime leaves the start time unset. A non-numeric starttime
                        // throws here. The catch then ends the loop, so later rows are dropped.
                        if (!cursor.isNull(CLM_STARTTIME)) {
                            callrecord.setCallStartTime(new Date(Long.parseLong(cursor.getString(CLM_STARTTIME))));
                        }
                        callrecord.setCallOutType(DialType.getEnum(cursor.getInt(CLM_CALLOUTTYPE)));
                        callrecord.setCallTime(cursor.getLong(CLM_CALLTIME));
                        callRecordList.add(callrecord);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                LogSDK.e("CallRecordDaoImple error.");
            } finally {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }

        return callRecordList;
    }

    /**
     * load contact record by contact id.
     *
     * @param contactId
     *            the contact id.
     *
     * @param db
     *            sqlLite Database
     *
     * @return the list of contact record that conform to condition
     *            or null if not result.
     */
    public List<CallRecordInfo> loadCallRecordByContactId(String contactId, SQLiteDatabase db) {
        List<CallRecordInfo> callRecordList = null;
        CallRecordInfo callrecord = null;

        if ((db == null) || StringUtil.isStringEmpty(contactId)) {
            LogSDK.e("db:" + db + "contactid must has values" + contactId);
            return null;
        }

        // The newest start time comes first. Rows with calltime -1 are excluded.
        String query = "select * from callrecord where contactId=? and calltime <> -1 order by starttime desc";

        Cursor cursor = db.rawQuery(query, new String[] {DbEncryption.encrypt(contactId)});
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // The list is only created once a first row exists, so no match returns null.
                    // Any exception while reading also returns null, discarding rows already read.
                    callRecordList = new ArrayList<CallRecordInfo>(0);
                    do {
                        callrecord = new CallRecordInfo();
                        callrecord.setId(cursor.getInt(CLM_ID));
                        if(DbEncryption.unEncrypt(cursor.getString(CLM_CALLNUMBER)) != null){
                            callrecord.setNumber(DbEncryption.unEncrypt(cursor.getString(CLM_CALLNUMBER)));
                        }
                        callrecord.setCallType(RecordType.getEnum(cursor.getInt(CLM_CALLTYPE)));
                        callrecord.setContactId(DbEncryption.unEncrypt(cursor.getString(CLM_CONTACTID)));
                        if (!cursor.isNull(CLM_STARTTIME)) {
                            callrecord.setCallStartTime(new Date(Long.parseLong(cursor.getString(CLM_STARTTIME))));
                        }
                        callrecord.setCallOutType(DialType.getEnum(cursor.getInt(CLM_CALLOUTTYPE)));
                        callrecord.setCallTime(cursor.getLong(CLM_CALLTIME));
                        callRecordList.add(callrecord);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                callRecordList = null;
                LogSDK.e("CallRecordDaoImple error.");
            } finally {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }

        return callRecordList;
    }

    /**
     * load the call record by id.
     *
     * @param id
     *            the table id of call record.
     *
     * @param db
     *            sqlLite Database
     *
     * @return the list of call record that conform to condition
     *            or null if not call record.
     */
    public List<CallRecordInfo> loadCallRecordById(int id, SQLiteDatabase db) {
        List<CallRecordInfo> callRecordList = null;
        CallRecordInfo callrecord = null;

        if (db == null) {
            LogSDK.e("db is null");
            return null;
        }

        // An id matches at most one row, but the result is still returned as a list. It is null
        // when there is no match or the row has calltime -1.
        String query = "select * from callrecord where id=? and calltime <> -1";

        Cursor cursor = db.rawQuery(query, new String[] {String.valueOf(id)});
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    callRecordList = new ArrayList<CallRecordInfo>(0);
                    do {
                        callrecord = new CallRecordInfo();

                        callrecord.setId(cursor.getInt(CLM_ID));
                        if(DbEncryption.unEncrypt(cursor.getString(CLM_CALLNUMBER)) != null){
                            callrecord.setNumber(DbEncryption.unEncrypt(cursor.getString(CLM_CALLNUMBER)));
                        }
                        callrecord.setCallType(RecordType.getEnum(cursor.getInt(CLM_CALLTYPE)));
                        callrecord.setContactId(DbEncryption.unEncrypt(cursor.getString(CLM_CONTACTID)));
                        if (!cursor.isNull(CLM_STARTTIME)) {
                            callrecord.setCallStartTime(new Date(Long.parseLong(cursor.getString(CLM_STARTTIME))));
                        }
                        callrecord.setCallOutType(DialType.getEnum(cursor.getInt(CLM_CALLOUTTYPE)));
                        callrecord.setCallTime(cursor.getLong(CLM_CALLTIME));
                        callRecordList.add(callrecord);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                callRecordList = null;
                LogSDK.e("CallRecordDaoImple error.");
            } finally {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }

        return callRecordList;
    }

    /**
     * delete call record by type.
     *
     * @param type
     *            the call record type.
     *
     * @param db
     *            sqlLite Database
     *
     * @return true if delete success or false if failure.
     */
    public boolean deleteCallRccordByType(RecordType type, SQLiteDatabase db) {
        boolean hasDelete = false;
        String sql = null;
        String[] params = null;

        // If the type is neither ALL nor MISS, sql stays null and execSQL fails. The catch turns
        // that into a false return.
        if ((null != type) && (null != db)) {
            // delete all record.
            if (RecordType.CALL_RECORD_ALL.equals(type)) {
                sql = "delete from callrecord where calltime <> -1";
            }
            // delete miss record.
            else if (RecordType.CALL_RECORD_MISS.equals(type)) {
                sql = "delete from callrecord where calltype=? and calltime <> -1";
                // For the miss case, the calltype bound here is the value of the MISS type itself.
                params = new String[] {String.valueOf(type.value())};
            }
        } else {
            LogSDK.e("db:" + db + "type" + type);
            return hasDelete;
        }

        try {
            if (params == null) {
                db.execSQL(sql);
            } else {
                db.execSQL(sql, params);
            }
            hasDelete = true;
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
            hasDelete = false;
        }

        return hasDelete;
    }

    /**
     * delete call record by contact id.
     *
     * @param contactId
     *            the contact id.
     *
     * @param type
     *            the call record type.
     *
     * @param db
     *            sqlLite Database
     *
     * @return true if delete success or false if failure.
     */
    public boolean deleteCallRecordByContactId(String contactId, RecordType type, SQLiteDatabase db) {
        boolean hasDelete = false;
        String sql = null;
        String[] whereArgs = null;

        if ((contactId == null) || (type == null) || (db == null)) {
            LogSDK.i("contactId:" + contactId + "type" + type + "db" + db);
            return hasDelete;
        }

        // delete all record related with contact.
        if (RecordType.CALL_RECORD_ALL.equals(type)) {
            // Rows with calltime -1 are never deleted here. They are only removed by
            // deleteErrorCallRecord.
            sql = "delete from callrecord where contactId=? and calltime <> -1";
            whereArgs = new String[] {DbEncryption.encrypt(contactId)};
        }
        // detele miss record.
        else if (RecordType.CALL_RECORD_MISS.equals(type)) {
            sql = "delete from callrecord where contactId=? and calltype=? and calltime <> -1";
            whereArgs = new String[] {DbEncryption.encrypt(contactId), String.valueOf(type.value())};
        }

        try {
            // This passes a null whereArgs when the type is neither ALL nor MISS. Either way, true
            // means the statement ran, not that any row was removed.
            db.execSQL(sql, whereArgs);
            hasDelete = true;
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
            hasDelete = false;
        }

        return hasDelete;

    }

    /**
     * delete call record by number.
     *
     * @param number
     *            the number.
     *
     * @param type
     *            the call record type.
     *
     * @param db
     *            sqlLite Database
     *
     * @return true if delete success or false if failure.
     */
    public boolean deleteCallRecordByNumber(String number, RecordType type, SQLiteDatabase db) {
        boolean hasDelete = false;
        String sql = null;
        String[] params = null;

        if ((null != number) && (null != db) && (null != type)) {
            if (RecordType.CALL_RECORD_ALL.equals(type)) {
                sql = "delete from callrecord where callnumber=? and calltime <> -1";
                params = new String[] {DbEncryption.encrypt(number)};
            } else if (RecordType.CALL_RECORD_MISS.equals(type)) {
                sql = "delete from callrecord where callnumber=? and calltype=? and calltime <> -1";
                params = new String[] {DbEncryption.encrypt(number), String.valueOf(type.value())};
            }
        } else {
            LogSDK.e("number:" + number + "type" + type + "db" + db);
            return hasDelete;
        }

        try {
            // As in deleteCallRecordByContactId, true only means the SQL ran without throwing. A
            // number with no stored match still returns true.
            db.execSQL(sql, params);
            hasDelete = true;
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
            hasDelete = false;
        }

        return hasDelete;
    }

    /**
     * delete call record by id.
     *
     * @param  id
     *          table id of call record.
     *
     * @param db
     *            sqlLite Database
     *
     * @return true if delete success or false if failure.
     */
    public boolean deleteCallRecordById(int id, SQLiteDatabase db) {
        boolean hasDelete = false;
        String sql = null;
        String[] whereArgs = null;

        // Ids that are zero or negative are rejected before the query. Inserted rows only get
        // positive ids here, and a failed insert reports -1.
        if ((id <= 0) || (db == null)) {
            LogSDK.e("id:" + id + "db" + db);
            return hasDelete;
        }

        sql = "delete from callrecord where id=? and calltime <> -1";

        whereArgs = new String[] {String.valueOf(id)};

        try {
            db.execSQL(sql, whereArgs);
            hasDelete = true;
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
            hasDelete = false;
        }

        return hasDelete;
    }

    /**
     * Check the number of call records.
     * If more than MAX_CALLRECORD_COUNT, then delete a record.
     * Fifo: the oldest, the first used to remove
     *
     * @param db
     *            sqlLite Database
     */
    private void checkRecordCountLimit(SQLiteDatabase db) {
        try {
            // Trims at most one row per call, the one with the lowest id, and only when the table
            // holds more than MAX_CALLRECORD_COUNT rows. With 301 rows after an insert, one row
            // goes and 300 remain. Since each insert is followed by this check, the count stays at
            // the limit only as long as every insert runs it.
            db.execSQL("DELETE FROM callrecord WHERE (SELECT COUNT(*) FROM callrecord) > " + MAX_CALLRECORD_COUNT
                + " AND id IN (SELECT id FROM callrecord ORDER BY id LIMIT 0,1)");
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
        }
    }

    /**
     * Removes every row whose calltime is -1. It returns false only when db is null or the
     * statement throws.
     */
    public boolean deleteErrorCallRecord(SQLiteDatabase db) {
        boolean hasDelete = false;
        String sql = null;

        if (db == null) {
            LogSDK.e("db is null");
            return hasDelete;
        }

        // This is the only delete that targets calltime -1 rows, the ones every other query hides.
        // The -1 is written as a quoted string, so the match relies on SQLite type affinity on the
        // calltime column.
        sql = "delete from callrecord where calltime ='-1'";

        try {
            db.execSQL(sql);
            hasDelete = true;
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
            hasDelete = false;
        }

        return hasDelete;
    }
}
