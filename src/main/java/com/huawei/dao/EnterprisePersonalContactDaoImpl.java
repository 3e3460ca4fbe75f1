/*
 * Reads and writes rows of the enterpriseaddrbook table through a SQLiteDatabase the caller passes
 * to every method; the class holds no state besides column position constants. Name, numbers,
 * address and email pass through DbEncryption.encrypt on the way in via getContactValues, and
 * through DbEncryption.unEncrypt on the way out in queryRecord. contactid is stored as given, so
 * conditions can match it. Conditions, selections and bulk-insert clauses are raw SQL fragments
 * joined into the statement text. Failures are logged and reported as false, 0 or null rather than
 * thrown.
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

/**
 * The CLM_ constants are positions in a select * row and follow the column order of the table as
 * DbVindicate creates it; columns added later by ALTER go after email, so these positions still
 * hold.
 */
public class EnterprisePersonalContactDaoImpl
{

    /**
     * 0个人联系人id
     */
    private static final byte CLM_ID = 0;

    /**
     * 1个人联系人姓名
     */
    private static final byte CLM_NAME = 1;

    /**
     * 2个人联系人号码
     */
    private static final byte CLM_NUMBER1 = 2;

    /**
     * 3个人联系人号码
     */
    private static final byte CLM_NUMBER2 = 3;

    /**
     * 4个人 联系人号码
     */
    private static final byte CLM_NUMBER3 = 4;

    /**
     * 5个人联系人住址
     */
    private static final byte CLM_ADDRESS = 5;

    /**
     * 6个人联系人邮箱
     */
    private static final byte CLM_EMAIL = 6;

   

    /**
     * 添加记录。
     * @param contact 联系人实体，封装联系人需要保存的数据
     * @param db 数据库操作句柄
     * @return 
     */
    public boolean addRecord(PersonalContact contact, SQLiteDatabase db)
    {
        boolean ret = false;
        // do ... while (false) lets a failed precondition break to the single return with ret
        // still false.
        do
        {
            if (null == contact || null == db)
            {
                LogSDK.e("contact:" + contact + "db:" + db);
                break;
            }
            ContentValues valBlock = getContactValues(contact);

            try
            {
                // SQLiteDatabase.insert returns -1 instead of throwing on a constraint failure,
                // such as an existing contactid under the primary key, so this comparison turns
                // both outcomes into the boolean.
                ret = -1 != db.insert("enterpriseaddrbook", null, valBlock);
            }
            catch (Exception ex)
            {
                LogSDK.e("EnterprisePersonalContactDaoImpl error.");
            }
            // Cleared whether or not the insert worked, since the values are not used after this.
            valBlock.clear();

        } while (false);

        return ret;
    }

    /**
     * 拼出ContentValues。
     * 
     * @param contact 联系人实体，封装联系人数据
     * @return 联系人数据ContentValues
     */
    private ContentValues getContactValues(PersonalContact contact)
    {
        ContentValues valBlock = new ContentValues();

        // Null fields are left out, so an insert stores NULL for them and an update leaves their
        // current values untouched. For example, a contact with only an id and a name yields two
        // entries, with the name encrypted.
        if (null != contact.getContactId())
        {
            valBlock.put("contactid", contact.getContactId());
        }
        if (null != contact.getName())
        {
            valBlock.put("name", DbEncryption.encrypt(contact.getName()));
        }
        if (null != contact.getNumberOne())
        {
            valBlock.put("number1", DbEncryption.encrypt(contact.getNumberOne()));
        }
        if (null != contact.getNumberTwo())
        {
            valBlock.put("number2", DbEncryption.encrypt(contact.getNumberTwo()));
        }
        if (null != contact.getNumberThree())
        {
            valBlock.put("number3", DbEncryption.encrypt(contact.getNumberThree()));
        }
        if (null != contact.getEmail())
        {
            valBlock.put("email", DbEncryption.encrypt(contact.getEmail()));
        }
        if (null != contact.getAddress())
        {
            valBlock.put("address", DbEncryption.encrypt(contact.getAddress()));
        }
        return valBlock;
    }

    /**
     * 通过select语句批量插入企业通讯录数据。
     * @param addrbookOfUser 拼接在select之后的查询语句
     * @param db 数据库操作句柄
     * @return 
     */
    public boolean addRecordsAndRelation(String addrbookOfUser, SQLiteDatabase db)
    {
        boolean ret = false;
        do
        {
            if (null == addrbookOfUser || null == db)
            {
                LogSDK.e("condition" + addrbookOfUser + "database" + db);
                break;
            }

            try
            {
                // addrbookOfUser is everything after select and must yield seven columns in the
                // listed order. Its values go in as produced, with no DbEncryption step;
                // queryRecord decrypts these columns, so they must already be in stored form.
                db.execSQL("insert into enterpriseaddrbook (contactid, name, number1, number2, number3,address, email ) select "
                        + addrbookOfUser);
                // True means the statement ran; the number of rows copied, possibly zero, is not
                // checked.
                ret = true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                LogSDK.e("EnterprisePersonalContactDaoImpl error.");
            }

        } while (false);

        return ret;
    }

    /**
     * 删除记录。
     * 
     * @param condition 删除数据条件
     * @param db 数据库操作句柄
     * @return 
     */
    public boolean delRecord(String condition, SQLiteDatabase db)
    {
        boolean ret = false;

        do
        {

            if (null == condition || null == db)
            {
                LogSDK.e("condition" + condition + "db" + db);
                break;
            }

            // The condition is raw SQL placed after where, so an always-true condition such as 1=1
            // empties the table.
            String sql = "delete from enterpriseaddrbook where " + condition;
            LogSDK.d(sql);

            try
            {
                db.execSQL(sql);
                ret = true;
            }
            catch (Exception ex)
            {
                LogSDK.e("EnterprisePersonalContactDaoImpl error.");
            }

        } while (false);

        return ret;
    }

    /**
     * 修改记录。 对联系人某些信息进行编辑修改
     * 
     * @param contact 需修改的联系人信息
     * @param condition 修改条件
     * @param db 数据库操作句柄
     * @return 
     */
    public boolean modifyRecord(PersonalContact contact, String condition, SQLiteDatabase db)
    {
        boolean ret = false;
        do
        {
            if (null == contact || null == condition || null == db)
            {
                LogSDK.e("contact:" + contact + "condition:" + condition + "db:" + db);
                break;
            }
            ContentValues valBlock = getContactValues(contact);

            try
            {
                // condition is the where clause with no bound arguments, so it must carry literal
                // values. The returned row count is ignored, and ret is true even when no row
                // matched.
                db.update("enterpriseaddrbook", valBlock, condition, null);

                ret = true;
            }
            catch (Exception ex)
            {
                LogSDK.e("EnterprisePersonalContactDaoImpl error.");
            }

            valBlock.clear();
        } while (false);

        return ret;
    }

    /**
     * 查询数据库中符合条件的数据。
     * 
     * @param condition 查询条件
     * @param db 数据库操作句柄
     * @param contacts 查询到的数据集合，本函数作为输出参数
     * @return 
     */
    public boolean queryRecord(String condition, SQLiteDatabase db, List<PersonalContact> contacts)
    {
        boolean ret = true;
        // db is not checked here; a null db throws at rawQuery, and the catch turns that into
        // false.
        if (null == condition || null == contacts)
        {
            LogSDK.e("condition:" + condition + "contacts:" + contacts);

            return false;
        }
        String sql = "select * from enterpriseaddrbook where " + condition;
        Cursor cursor = null;

        try
        {
            cursor = db.rawQuery(sql, null);

            if (null != cursor)
            {
                String chineseTemp = null;
                String pinyinTemp = null;
                // No match leaves contacts untouched and returns true; matches are appended after
                // any entries already in the list.
                if (cursor.moveToFirst())
                {
                    do
                    {
                        PersonalContact contact = new PersonalContact();
                        contact.setContactId(cursor.getString(CLM_ID));
                        contact.setName(DbEncryption.unEncrypt(cursor.getString(CLM_NAME)));
                        contact.setnumber1(DbEncryption.unEncrypt(cursor.getString(CLM_NUMBER1)));
                        contact.setNumberTwo(DbEncryption.unEncrypt(cursor.getString(CLM_NUMBER2)));
                        contact.setNumberThree(DbEncryption.unEncrypt(cursor.getString(CLM_NUMBER3)));
                        contact.setAddress(DbEncryption.unEncrypt(cursor.getString(CLM_ADDRESS)));
                        contact.setEmail(DbEncryption.unEncrypt(cursor.getString(CLM_EMAIL)));
                        // Pinyin is computed after decryption, so it reflects the plain name.
                        // namePinyin comes from the whole name in lower case, and
                        // innerChinaAndPinyin from only what selectIsoLateChinese picks out.
                        contact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());
                        chineseTemp = HanYuPinYin.selectIsoLateChinese(contact.getName());
                        pinyinTemp = HanYuPinYin.toHanYuPinyin(chineseTemp);
                        contact.setInnerChinaAndPinyin(pinyinTemp);
                        // Every contact read here is marked as coming from the enterprise address
                        // book.
                        contact.setEnterprise(true);
                        contacts.add(contact);
                    } while (cursor.moveToNext());
                }
            }
        }
        catch (Exception ex)
        {
            ret = false;
            LogSDK.e("EnterprisePersonalContactDaoImpl error.");
        }
        finally
        {
            if (null != cursor)
            {
                cursor.close();
            }
        }

        return ret;
    }

    /**
     * 查询数据库的某些列数据。
     * 
     * @param selection 查询的列
     * @param condition 查询条件
     * @param db 数据库操作句柄
     * @return 
     */
    public List<String> queryColumn(String selection, String condition, SQLiteDatabase db)
    {
        // null means the condition was null or the query failed before the list was made; an empty
        // list means no non-null values were found.
        List<String> result = null;

        if (null == condition)
        {
            return result;
        }
        LogSDK.e("condition:" + condition);
        // Only column 0 is read, so selection should name one column; any further columns are
        // ignored.
        String sql = "select  " + selection + "  from  enterpriseaddrbook where " + condition;
        Cursor cursor = null;

        try
        {
            cursor = db.rawQuery(sql, null);

            if (null != cursor)
            {
                // The result of moveToFirst is not checked. With no rows, the first getString
                // throws, the catch logs it, and the empty list already created is returned.
                cursor.moveToFirst();

                result = new ArrayList<String>();

                do
                {
                    String temp = cursor.getString(0);
                    // Null values are skipped, so the list can be shorter than the number of rows.
                    if (null != temp)
                    {
                        result.add(cursor.getString(0));
                    }
                } while (cursor.moveToNext());
            }
        }
        catch (Exception ex)
        {
            LogSDK.e("EnterprisePersonalContactDaoImpl error.");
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

    /**
     * 获取enterpriseaddrbook表记录数。
     * 
     * @param db 数据库操作句柄
     * @return 
     */
    public int getCount(SQLiteDatabase db)
    {
        // 0 is returned alike for a null db, a failed query and an empty table.
        int count = 0;

        if (null == db)
        {
            LogSDK.e("db is null");
            return count;
        }

        String sql = "select count(*) from enterpriseaddrbook";
        Cursor cursor = null;

        try
        {
            cursor = db.rawQuery(sql, null);

            if (null != cursor && cursor.moveToFirst())
            {
                count = cursor.getInt(0);
            }
        }
        catch (Exception ex)
        {
            LogSDK.e("EnterprisePersonalContactDaoImpl error.");
        }
        finally
        {
            if (null != cursor)
            {
                cursor.close();
            }
        }

        return count;
    }

    /**
     * 清除enterpriseaddrbook表 的所有记录。
     * 
     * @param db 数据库操作句柄
     * @return 1，清除成功，0,清除失败
     */
    public int clearData(SQLiteDatabase db)
    {
        int ret = 0;

        if (null == db)
        {
            LogSDK.e("db is null");
            return ret;
        }

        // Deletes all rows but keeps the table; 1 or 0 only says whether the statement ran.
        String sql = "delete from enterpriseaddrbook";
        try
        {
            db.execSQL(sql);
            ret = 1;
        }
        catch (Exception ex)
        {
            LogSDK.e("EnterprisePersonalContactDaoImpl error.");
        }

        return ret;
    }
}
