/*
 * Stores and reads links between teams and contacts in the personalrelation SQLite table, and
 * every method works on a SQLiteDatabase that the caller opened. Each row carries a teamid and a
 * contactid, both written as plain strings. addRecord and modifyRecord put only the non-null ids
 * into ContentValues, while delete, update and query append a raw WHERE condition to their
 * statement. Query rows are read by position, so the table's first two columns must be teamid and
 * contactid. Errors are logged through LogSDK rather than thrown, and null arguments return false
 * without any logging.
 */
package com.huawei.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.common.LogSDK;
import com.huawei.data.PersonalRelation;

import java.util.ArrayList;
import java.util.List;

public class PersonalRelationDaoImpl {
    /**
     * Index of teamid in a select * row; queryRecord reads columns by these positions.
     */
    private static final byte CLM_TEAM_ID = 0;

    private static final byte CLM_CONTACT_ID = 1;

    /**
     * Add record.
     * 
     * @param relation
     *            relation.
     * @param database
     *            db.
     * @return whether the insert succeeded.
     */
    public boolean addRecord(PersonalRelation relation,
        SQLiteDatabase database) {
        boolean bRet = false;

        if ((null != relation) && (null != database)) {
            ContentValues values = new ContentValues();
            // A null team id or contact id is left out, so the insert supplies no value for that
            // column.
            if (null != relation.getTeamId()) {
                values.put("teamid", relation.getTeamId());
            }

            if (null != relation.getContactId()) {
                values.put("contactid",
                        relation.getContactId());
            }

            try {
                // insert returns -1 on failure and the new row id otherwise.
                bRet = database.insert("personalrelation",
                        null, values) != -1;
            } catch (Exception e) {
                LogSDK.e("PersonalRelationDaoImpl error.");
            }

            values.clear();
        }

        return bRet;
    }

    /**
     * Del contact.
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

            // record is a complete WHERE expression appended as it stands; the statement is logged
            // at debug level before execSQL runs it.
            sb.append("delete from ").append(
                    "personalrelation").append(" where ").append(
                    record);

            LogSDK.d(sb.toString());
            try {
                database.execSQL(sb.toString());
                bRet = true;
            } catch (Exception e) {
                LogSDK.e("PersonalRelationDaoImpl error.");
            }

        }

        return bRet;
    }

    /**
     * Modify contact.
     * 
     * @param relation
     *            contact.
     * @param database
     *            db.
     * @param con
     *            condition.
     * @return whether the update succeeded.
     */
    public boolean modifyRecord(PersonalRelation relation,
        SQLiteDatabase database, String con) {
        boolean bRet = false;

        if ((null != relation) && (null != database) && (null != con)) {
            ContentValues values = new ContentValues();

            // As in addRecord, null ids are not put, so the update leaves those columns as they
            // were.
            if (null != relation.getTeamId()) {
                values.put("teamid", relation.getTeamId());
            }

            if (null != relation.getContactId()) {
                values.put("contactid",
                        relation.getContactId());
            }

            try {
                // The number of updated rows is ignored, so true is returned even when con matches
                // nothing.
                database.update("personalrelation",
                        values, con, null);
                bRet = true;
            } catch (Exception e) {
                LogSDK.e("PersonalRelationDaoImpl error.");
            }

            values.clear();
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
     * @return false if the condition or db is null, otherwise true.
     */
    public boolean queryRecord(String con,
        SQLiteDatabase database, List<PersonalRelation> listingResultSet) {
        // Starts true, so both an empty result and a query that throws return true. Only a null
        // condition or a null database gives false, as documented above.
        boolean bRet = true;

        if ((null != con) && (null != database)) {
            StringBuilder sb = new StringBuilder();
            Cursor cursor = null;

            sb.append("select * from ").append(
                    "personalrelation").append(
                    " where ").append(con);

            try {
                cursor = database.rawQuery(sb.toString(), null);

                if (null != cursor && cursor.moveToFirst()) {
                    if (listingResultSet == null) {
                        listingResultSet = new ArrayList<PersonalRelation>(
                            cursor.getCount());
                    }

                    do {
                        PersonalRelation record = new PersonalRelation();
                        record.setTeamId(cursor.getString(CLM_TEAM_ID));
                        record.setContactId(cursor.getString(CLM_CONTACT_ID));
                        // Results are appended to the given list without clearing it first.
                        listingResultSet.add(record);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                LogSDK.e("PersonalRelationDaoImpl error.");
            } finally {
                // The finally block closes the cursor on every path, including after an exception.
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else {
            bRet = false;
        }

        return bRet;
    }
}
