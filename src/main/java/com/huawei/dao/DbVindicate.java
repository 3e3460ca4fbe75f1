/*
 * Opens a per-account SQLite database and brings five tables up to the expected shape: personal
 * contacts, enterprise address book, contact-to-team relations, teams and call records.
 * openDatabase opens the file once, then initTables runs one init method per table. Each init
 * method asks isTableExist, then either creates the table from its SQL constant or reads the
 * current columns with getColumnNames and adds any missing ones with ALTER TABLE. checkVersion
 * then decides whether updateDatabase compacts the file and resets the stored version. The single
 * db handle is shared state guarded by the synchronized public methods; getDb hands it to other
 * code and closeDb releases it so a later openDatabase opens again.
 */
package com.huawei.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.huawei.common.LogSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取数据库表。
 */
public class DbVindicate
{
    /**
     * 个人联系人表
     */
    private static final String PERSONALCONTACT = "personalcontact";

    /**
     * 个人联系人与分组关系表
     */
    private static final String PERSONALRELATION = "personalrelation";

    /**
     * 个人分组信息表
     */
    private static final String PERSONALTEAM = "personalteam";

    /**
     * 企业通讯录表
     */
    private static final String ENTERPRISEADDRBOOK = "enterpriseaddrbook";
    
    // 呼叫记录表
    
    private static final String CALLRECORD = "callrecord";
    /**
     * 数据库操作句柄。
     */
    private SQLiteDatabase db = null;
    
    /**
     * Prepended to the account to form the database file name, so each account gets its own file;
     * for account "1001" openDatabase opens "_$1001".
     */
    private static final String DB_PREFIX = "_$";
    
    /**
     * 数据库版本。
     */
    private static final int DATABASE_VERSION = 0;

    /**
     * 创建联系人个人信息表语句。
     */
    private static final String SQL_CREATE_PERSONALCONTACT_TABLE = "create table personalcontact "
            + "( contactid varchar(32) primary key not null, " + " name varchar(32), " + " number1 varchar(32), "
            + " number2 varchar(32), " + " number3 varchar(32), " + " address varchar(120), " + " email varchar(64),"
            + " department varchar(32), " + " mobilePhone varchar(32), " + " officePhone varchar(32), "
            + " definition varchar(32), " + " callType int)";

    /**
     * 创建表个人分组关系表语句。
     */
    private static final String SQL_CREATE_PERSONALRELATION_TABLE = "create table personalrelation "
            + "( teamid varchar(32), " + " contactid varchar(32), " + " primary key(teamid, contactid)) ";

    /**
     * 创建个人分组表语句。
     */
    private static final String SQL_CREATE_PERSONALTEAM_TABLE = "create table personalteam "
            + "( teamid varchar(32) primary key, " + " teamname varchar(32)," + " teamindex int)";

    /**
     * 企业通讯录表--sql语句。
     */
    private static final String SQL_CREATE_ENTERPRISEADDRBOOK_TABLE = "create table enterpriseaddrbook "
            + "( contactid varchar(32) primary key not null, " + " name varchar(32), "
            + " number1 varchar(32), " + " number2 varchar(32), " + " number3 varchar(32), "
            + " address varchar(120), " + " email varchar(64))";
    
    /**
     * 呼叫记录表  参数包括（id, callnumber ,calltype, starttime，endtime,callouttype,contactId,calltime）
     */
    private static final String SQL_CREATE_CALLRECORD_TABLE = "create table callrecord( id INTEGER PRIMARY KEY AUTOINCREMENT, callnumber VARCHAR(32),"
        	+ " calltype BYTE(1), starttime LONG , endtime LONG,callouttype BYTE(1),contactId VARCHAR(32),calltime LONG)";


    /***
     * 打开数据库 如果当前版本不兼容新版本则更新数据库<br></br> 保证原有的数据不丢失
     * 
     * @param context the context of application
     * @return if account is null return false, else return true
     */
    public synchronized boolean openDatabase(Context context, String account)
    {
        // A null account fails before any file is touched, and db stays as it was.
        if ( null == account)
        {
            LogSDK.e("account is null");
            return false;
        }
        
        // Only the first successful call opens a file. While db is non-null, later calls return
        // true without opening anything, even for a different account, until closeDb resets db.
        if (null == db)
        {
        	LogSDK.i("db");
            // MODE_PRIVATE keeps the file private to the application, and the file is created if
            // it does not exist yet.
            db = context.openOrCreateDatabase(DB_PREFIX + account, Context.MODE_PRIVATE, null);
            // Tables are reconciled before the version check, so updateDatabase works on a schema
            // that has already been brought up to date. The boolean from initTables is not looked
            // at, so this method returns true even when a table step failed.
            initTables();
            // checkVersion reads the SQLite user version stored in the database file itself, not
            // in this class.
            if (checkVersion())
            {
                updateDatabase();
            }
        }

        // True only says a handle is open, not that every table was initialised.
        return true;
    }

    /**
     * 比较版本号，返回true，则需要更新版本，否则，不更新版本
     *       @return 
     */
    private boolean checkVersion()
    {
        // True only when the stored version is below zero; at version 0, the value updateDatabase
        // itself writes, no update runs.
        if (db.getVersion() < 0)
        {
            return true;
        }
        return false;
    }

    /**
     * 更新数据库（当前实现中，只压缩数据库并更新版本）
     *      
     */
    private void updateDatabase()
    {
        // The transaction is marked successful with no statements inside it, so endTransaction
        // commits nothing; an exception in the try block is caught and ignored.
        db.beginTransaction();
        try
        {
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
        }
        finally
        {
            db.endTransaction();
        }
        // VACUUM runs only after endTransaction because SQLite refuses VACUUM inside an open
        // transaction; it rebuilds the file and drops free pages.
        db.execSQL("VACUUM");

        // Writing DATABASE_VERSION (0) makes the next checkVersion return false, so the compaction
        // happens once for a negative stored version.
        db.setVersion(DATABASE_VERSION);
    }

    /**
     * 初始化数据库的所有表。
     *  
     */
    private boolean initTables()
    {
        
        // Order matters only for failure. The first table that fails stops the sequence, so tables
        // after it are neither created nor extended on this open. Tables before it keep their
        // changes because nothing is rolled back.
        if (!initPersonalContactTb())
        {
        	LogSDK.i("initPersonalContactTb");
            return false;
        }
        if (!initEnterpriseAddrbookTb())
        {
        	LogSDK.i("initEnterpriseAddrbookTb");
            return false;
        }
        if (!initPersonalRelationTb())
        {
        	LogSDK.i("initPersonalRelationTb");
            return false;
        }
        if (!initPersonalTeamTb())
        {
        	LogSDK.i("initPersonalTeamTb");
            return false;
        }
        if (!initCallRecordTb())
        {
        	LogSDK.i("initCallRecordTb");
            return false;
        }
        
        return true;
    }

    /**
     * 获取打开的db 句柄。 
     * @return 
     */
    public synchronized SQLiteDatabase getDb()
    {
        // Null before openDatabase succeeds and after closeDb, so callers must check before use.
        return db;
    }

    /**
     * 关闭数据库（退出程序时 手动调用） 关闭数据库，使磁盘中的与此db相关的内存中的数据都存入磁盘
     *  
     */
    public synchronized void closeDb()
    {
        // Calling this when nothing is open does nothing.
        if (null != db)
        {
        	LogSDK.i("db:");
            try
            {
                db.close();
            }
            catch (SQLiteException e)
            {
                LogSDK.e("DbVindicate error.");
            }
            finally
            {
                // Reset in finally so that even a failed close lets the next openDatabase open a
                // fresh handle instead of keeping the old one.
                db = null;
            }
        }

    }

    /**
     * 初始化个人联系人表列。
     * @param columnsList  
     *           
     */
    private void initPersonalContactColumns(List<String> columnsList)
    {
        // Each missing column is appended at the end of the table. ALTER TABLE ADD cannot add a
        // primary key, so a contactid added here is a plain column without the key of the create
        // statement. List.contains compares exactly: a column stored with other letter case counts
        // as missing, and its ALTER then fails because SQLite treats column names
        // case-insensitively. The first failing statement throws to initPersonalContactTb, and
        // columns added before it remain.
        if (!columnsList.contains("contactid"))
        {
            db.execSQL("alter table " + PERSONALCONTACT + " add contactid varchar(32)");
        }
        if (!columnsList.contains("name"))
        {
            db.execSQL("alter table " + PERSONALCONTACT + " add name varchar(32)");
        }
        if (!columnsList.contains("number1"))
        {
            db.execSQL("alter table " + PERSONALCONTACT + " add number1 varchar(32)");
        }
        if (!columnsList.contains("number2"))
        {
            db.execSQL("alter table " + PERSONALCONTACT + " add number2 varchar(32)");
        }
        if (!columnsList.contains("number3"))
        {
            db.execSQL("alter table " + PERSONALCONTACT + " add number3 varchar(32)");
        }
        if (!columnsList.contains("address"))
        {
            db.execSQL("alter table " + PERSONALCONTACT + " add address varchar(120)");
        }
        if (!columnsList.contains("email"))
        {
            db.execSQL("alter table " + PERSONALCONTACT + " add email varchar(64)");
        }
        if (!columnsList.contains("department"))
        {
            db.execSQL("alter table " + PERSONALCONTACT + " add department varchar(32)");
        }
        if (!columnsList.contains("mobilePhone"))
        {
            db.execSQL("alter table " + PERSONALCONTACT + " add mobilePhone varchar(32)");
        }
        if (!columnsList.contains("officePhone"))
        {
            db.execSQL("alter table " + PERSONALCONTACT + " add officePhone varchar(32)");
        }
        if (!columnsList.contains("definition"))
        {
            db.execSQL("alter table " + PERSONALCONTACT + " add definition varchar(32)");
        }
        if (!columnsList.contains("callType"))
        {
            db.execSQL("alter table " + PERSONALCONTACT + " add callType int");
        }
        
    }

    /**
     * 初始化个人联系人表。
     * 
     * @return 
     */
    private boolean initPersonalContactTb()
    {
        // An error while probing reads as false, which routes to the create branch; if the table
        // does exist, create table fails there and the method returns false.
        boolean isTableExist = isTableExist(db, PERSONALCONTACT);
        if (isTableExist)
        {
            // If reading the columns fails, the list comes back empty. Every ALTER is then tried,
            // the first one hits an existing column, and the method returns false.
            List<String> columnsList = getColumnNames(db, PERSONALCONTACT);
            try
            {
                initPersonalContactColumns(columnsList);
            }
            catch (Exception e)
            {
                LogSDK.e("DbVindicate error.");
                return false;
            }
            finally
            {
                // getColumnNames never returns null and the list is local, so clearing it only
                // drops its entries.
                if (null != columnsList)
                {
                    columnsList.clear();
                }
            }
        }
        else
        {
        	LogSDK.i("isTableExist");
            try
            {

                // Creating from SQL_CREATE_PERSONALCONTACT_TABLE is the only path that gives
                // contactid its primary key.
                db.execSQL(SQL_CREATE_PERSONALCONTACT_TABLE);
            }
            catch (Exception e)
            {
                LogSDK.e("DbVindicate error.");
                return false;
            }
        }
        return true;
    }

    /**
     * 初始化企业通讯录表。
     * 
     * @return 
     */
    private boolean initEnterpriseAddrbookTb()
    {
        // Same reconcile-or-create pattern as initPersonalContactTb, limited to seven columns. The
        // create statement fixes the column order that EnterprisePersonalContactDaoImpl reads by
        // index, and columns added by ALTER land after those.
        boolean isTableExist = isTableExist(db, ENTERPRISEADDRBOOK);
        if (isTableExist)
        {
            List<String> columnsList = getColumnNames(db, ENTERPRISEADDRBOOK);
            try
            {
                if (!columnsList.contains("contactid"))
                {
                    db.execSQL("alter table " + ENTERPRISEADDRBOOK + " add contactid varchar(32)");
                }
                if (!columnsList.contains("name"))
                {
                    db.execSQL("alter table " + ENTERPRISEADDRBOOK + " add name varchar(32)");
                }
                if (!columnsList.contains("number1"))
                {
                    db.execSQL("alter table " + ENTERPRISEADDRBOOK + " add number1 varchar(32)");
                }
                if (!columnsList.contains("number2"))
                {
                    db.execSQL("alter table " + ENTERPRISEADDRBOOK + " add number2 varchar(32)");
                }
                if (!columnsList.contains("number3"))
                {
                    db.execSQL("alter table " + ENTERPRISEADDRBOOK + " add number3 varchar(32)");
                }
                if (!columnsList.contains("address"))
                {
                    db.execSQL("alter table " + ENTERPRISEADDRBOOK + " add address varchar(120)");
                }
                if (!columnsList.contains("email"))
                {
                    db.execSQL("alter table " + ENTERPRISEADDRBOOK + " add email varchar(64)");
                }
            }
            catch (Exception e)
            {
                LogSDK.e("DbVindicate error.");
                return false;
            }
            finally
            {
                if (null != columnsList)
                {
                    columnsList.clear();
                }
            }
        }
        else
        {
        	LogSDK.i("isTableExist");
            try
            {

                db.execSQL(SQL_CREATE_ENTERPRISEADDRBOOK_TABLE);
            }
            catch (Exception e)
            {
                LogSDK.e("DbVindicate error.");
                return false;
            }
        }
        return true;
    }

    /**
     * 初始化个人 分组关系表。
     *  
     * @return 
     */
    private boolean initPersonalRelationTb()
    {
        // The composite primary key (teamid, contactid) exists only when the table is created
        // here; columns added by ALTER carry no key.
        boolean isTableExist = isTableExist(db, PERSONALRELATION);
        if (isTableExist)
        {
            List<String> columnsList = getColumnNames(db, PERSONALRELATION);
            try
            {
                if (!columnsList.contains("teamid"))
                {
                    db.execSQL("alter table " + PERSONALRELATION + " add teamid varchar(32)");
                }

                if (!columnsList.contains("contactid"))
                {
                    db.execSQL("alter table " + PERSONALRELATION + " add contactid varchar(32)");
                }

            }
            catch (Exception e)
            {
                LogSDK.e("DbVindicate error.");
                return false;
            }
            finally
            {
                if (null != columnsList)
                {
                    columnsList.clear();
                }
            }
        }
        else
        {
        	LogSDK.i("isTableExist");
            try
            {

                db.execSQL(SQL_CREATE_PERSONALRELATION_TABLE);
            }
            catch (Exception e)
            {
                LogSDK.i("DbVindicate error.");
                return false;
            }
        }
        return true;
    }

    /**
     * 初始化个人分类信息表。
     *      
     * @return 
     */
    private boolean initPersonalTeamTb()
    {
        // Same pattern for teams; a teamid added by ALTER has no primary key, unlike the created
        // table.
        boolean isTableExist = isTableExist(db, PERSONALTEAM);
        if (isTableExist)
        {
            List<String> columnsList = getColumnNames(db, PERSONALTEAM);
            try
            {
                if (!columnsList.contains("teamid"))
                {
                    db.execSQL("alter table " + PERSONALTEAM + " add teamid varchar(32)");
                }

                if (!columnsList.contains("teamname"))
                {
                    db.execSQL("alter table " + PERSONALTEAM + " add teamname varchar(32)");
                }

                if (!columnsList.contains("teamindex"))
                {
                    db.execSQL("alter table " + PERSONALTEAM + " add teamindex int");
                }

            }
            catch (Exception e)
            {
                LogSDK.e("DbVindicate error.");
                return false;
            }
            finally
            {
                if (null != columnsList)
                {
                    columnsList.clear();
                }
            }
        }
        else
        {
        	LogSDK.i("isTableExist");
            try
            {

                db.execSQL(SQL_CREATE_PERSONALTEAM_TABLE);
            }
            catch (Exception e)
            {
                LogSDK.e("DbVindicate error.");
                return false;
            }
        }
        return true;
    }
    
    /**
     * 初始化呼叫记录表
     * @return 
     */
    
    private boolean initCallRecordTb()
    {
    	// Call records follow the same reconcile-or-create pattern as the other tables.
    	boolean isTableExist = isTableExist(db,CALLRECORD);
        if (isTableExist)
        {
        	List<String> columnsList = getColumnNames(db, CALLRECORD);
            try
            {
            	// An id added by ALTER is a plain integer column without the PRIMARY KEY
            	// AUTOINCREMENT of the create statement, so inserts do not fill it in.
            	if( !columnsList.contains("id") )
                {
                    db.execSQL("alter table " + CALLRECORD + " add id integer");
                }
            	if( !columnsList.contains("callnumber") )
            	{
            		db.execSQL("alter table " + CALLRECORD + " add callnumber varchar(32)");
            	}
            	if( !columnsList.contains("calltype") )
                {
                    db.execSQL("alter table " + CALLRECORD + " add calltype BYTE(1)");
                }
            	if( !columnsList.contains("starttime") )
                {
                    db.execSQL("alter table " + CALLRECORD + " add starttime timestamp");
                }
            	if( !columnsList.contains("endtime") )
            	{
            		db.execSQL("alter table " + CALLRECORD + " add endtime timestamp ");
            	}
            	 if( !columnsList.contains("callouttype") )
                 {
                     db.execSQL("alter table " + CALLRECORD + " add callouttype BYTE(1)");
                 }
            	 // The check is for contactId with a capital I, matching the create statement; a
            	 // stored name in other case fails as described for the personal contact columns.
            	 if( !columnsList.contains("contactId") )
                 {
                     db.execSQL("alter table " + CALLRECORD + " add contactId varchar(32)");
                 }
            	 if( !columnsList.contains("calltime") )
                 {
                     db.execSQL("alter table " + CALLRECORD + " add calltime LONG");
                 }
                
            }
            catch (Exception e)
            {
                LogSDK.e("DbVindicate error.");
                return false;
            }
            finally
            {
            	  if (null != columnsList)
                  {
                      columnsList.clear();
                  }
            }
        }
        else
        {
        	LogSDK.i("isTableExist");
            try
            {

                db.execSQL(SQL_CREATE_CALLRECORD_TABLE);
            }
            catch (Exception e)
            {
                LogSDK.e("DbVindicate error.");
                return false;
            }
        }
        return true;
    	
    }
    /***
     * 获取表的列名称
     * 
     * @param db 
     * @param tableName 
     * @return 
     */
    private List<String> getColumnNames(SQLiteDatabase db, String tableName)
    {
        // Starts empty and is returned even when the query fails, so callers never receive null.
        List<String> columnsList = new ArrayList<String>(0);
        Cursor cursor = null;
        try
        {
            // limit 0,1 reads at most one row. Column names come from the cursor's metadata, so
            // they are returned even for an empty table. The table name is concatenated, and the
            // callers pass only this class's table constants.
            cursor = db.rawQuery("select * from " + tableName + " limit 0,1", null);

            if (null != cursor)
            {
                Integer columnCount = cursor.getColumnCount();
                for (int i = 0; i < columnCount.intValue(); i++)
                {
                    columnsList.add(cursor.getColumnName(i));
                }
            }
        }
        catch (Exception e)
        {
            LogSDK.e("DbVindicate error.");
        }
        finally
        {
            if (null != cursor)
            {
                cursor.close();
            }
        }
        return columnsList;
    }

    /**
     * 是否存在表。
     *        
     * @param db
     * @param name 
     * @return boolean 
     */
    private boolean isTableExist(SQLiteDatabase db, String name)
    {
        boolean result = false;
        Cursor cursor = null;

        try
        {
            // Type and name are bound as arguments, so the exact table name is compared in
            // sqlite_master; count(*) always yields one row.
            cursor = db.rawQuery("select count(*) from sqlite_master where type = ? and name = ?",
                    new String[] { "table", name });

            // A failure anywhere, including a null cursor, is caught and leaves result false.
            if (cursor.moveToFirst() && cursor.getInt(0) > 0)
            {
                result = true;
            }
        }
        catch (Exception e)
        {
            LogSDK.e("DbVindicate error.");
        }
        finally
        {
            if (null != cursor)
            {
                cursor.close();
            }

        }
        return result;
    }

}
