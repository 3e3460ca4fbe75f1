/*
 * Helpers for personal contacts: matching a search string against a contact's three numbers,
 * copying fields from a new contact onto an existing one, finding the first list position whose
 * name code equals a given letter, and reversing an account string. updateContact splits the copy
 * into two groups of fields, and both groups follow the same maxUpdate rule: with maxUpdate every
 * field is overwritten, even with null; without it only non-null new values are copied.
 */
package com.huawei.utils;

import com.huawei.common.PersonalContact;

import java.util.List;

/**
 * 类 描 述 : 联系人操作工具类
 */
public class ContactTools
{
    /**
     * CallRecordTools compares contact ids with this constant to choose between matching by id and
     * matching by number.
     */
    public final static String EMPTY = "";

    /**
     * 该方法用于通过电话匹配联系人信息
     * 
     */
    public static boolean matchPersonByNumber(PersonalContact personalContact, String match)
    {
        boolean isMatch = false;
        if (personalContact != null)
        {
            // A contact matches if any of its three numbers matches; a null contact never matches.
            isMatch = StringUtil.matches(match, personalContact.getNumberOne(), false)
                || StringUtil.matches(match, personalContact.getNumberTwo(), false)
                || StringUtil.matches(match, personalContact.getNumberThree(), false);
        }
        return isMatch;
    }

    public static void updateContact(PersonalContact oldContact, PersonalContact newContact)
    {
        // The default update never overwrites an existing value with null.
        updateContact(oldContact, newContact, false);
    }

    /**
     * 该方法用户跟新本地联系人信息
     * 
     */
    public static void updateContact(PersonalContact oldContact, PersonalContact newContact, boolean maxUpdate)
    {

        if (null == oldContact
            || null == newContact)
        {
            return;
        }

        updateContactPartOne(oldContact, newContact, maxUpdate);
        updateContactPartTwo(oldContact, newContact, maxUpdate);

    }

    /**
     * 更新联系人部分信息
     * 
     * @param oldContact 待更新的联系人
     * @param newContact 更新的参与数据
     * @param maxUpdate 是否做极大化更新
     */
    private static void updateContactPartOne(PersonalContact oldContact, PersonalContact newContact,
        boolean maxUpdate)
    {
        // Example: if newContact has name "Li" and a null email, a normal update sets the name and
        // keeps the old email, while a maxUpdate sets the email to null.
        if (maxUpdate
            || newContact.getName() != null)
        {
            oldContact.setName(newContact.getName());
        }

        if (maxUpdate
            || newContact.getNumberOne() != null)
        {
            oldContact.setNumberOne(newContact.getNumberOne());
        }

        if (maxUpdate
            || newContact.getNumberTwo() != null)
        {
            oldContact.setNumberTwo(newContact.getNumberTwo());
        }

        if (maxUpdate
            || newContact.getNumberThree() != null)
        {
            oldContact.setNumberThree(newContact.getNumberThree());
        }

        if (maxUpdate
            || newContact.getEmail() != null)
        {
            oldContact.setEmail(newContact.getEmail());
        }

        if (maxUpdate
            || newContact.getAddress() != null)
        {
            oldContact.setAddress(newContact.getAddress());
        }
    }

    /**
     * 更新联系人部分信息
     * 
     * @param oldContact 待更新的联系人
     * @param newContact 更新的参与数据
     * @param maxUpdate 是否做极大化更新
     */
    private static void updateContactPartTwo(PersonalContact oldContact, PersonalContact newContact,
        boolean maxUpdate)
    {

        if (maxUpdate
            || newContact.getDepartmentName() != null)
        {
            oldContact.setDepartmentName(newContact.getDepartmentName());
        }

        if (maxUpdate
            || newContact.getMobilePhone() != null)
        {
            oldContact.setMobilePhone(newContact.getMobilePhone());
        }

        if (maxUpdate
            || newContact.getOfficePhone() != null)
        {
            oldContact.setOfficePhone(newContact.getOfficePhone());
        }

        if (maxUpdate
            || newContact.getDefinition() != null)
        {
            oldContact.setDefinition(newContact.getDefinition());
        }

        // The check is on the new pinyin; the value is recomputed from the new name when one is given,
        // otherwise the new pinyin is taken as is.
        if (maxUpdate
            || newContact.getNamePinyin() != null)
        {

            String pinYin = newContact.getName();
            if (pinYin == null)
            {
                oldContact.setNamePinyin(newContact.getNamePinyin());
            }
            else
            {
                // The pinyin is lowercased so it matches the namePinyin form built in
                // AnalysisUtil.analysisNetAddrBook.
                pinYin = HanYuPinYin.toHanYuPinyin(pinYin);
                oldContact.setNamePinyin(pinYin.toLowerCase());
            }
        }

        if (maxUpdate
            || newContact.getInnerChinaPinyin() != null)
        {
            // The new contact's inner-China pinyin is stored through setInnerChinaAndPinyin.
            oldContact.setInnerChinaAndPinyin(newContact.getInnerChinaPinyin());
        }
    }

    /**
     * 通过指定代码获取联系人下标。
     * 
     * @param strContactName 待匹配联系人的字母
     * @param contactList 联系人列表
     * @return 联系人索引下标
     */
    public static int getContactIndexByCode(String strContactName, List<PersonalContact> contactList)
    {
        //入参数合法检查
        if (strContactName == null
            || strContactName.isEmpty()
            || contactList == null
            || contactList.size() <= 0)
        {
            return -1;
        }

        // The index advances for every element, skipped ones included, so the returned value is
        // the position in contactList.
        int index = 0;
        for (PersonalContact personalContact : contactList)
        {
            if (personalContact.getName() == null
                || personalContact.getName().isEmpty())
            {
                index++;
                continue;
            }

            char nameCode = personalContact.getNameCode();
            // A space name code means the contact has no usable code, so it is skipped.
            if (' ' == nameCode)
            {
                index++;
                continue;
            }

            // Only the first code point of the argument is used, e.g. "Zhang" is matched by 'Z';
            // the first matching position is returned, and -1 means no contact matched.
            if (nameCode != strContactName.codePointAt(0))
            {
                index++;
                continue;
            }
            else
            {
                return index;

            }
        }
        return -1;
    }
    
    /**
     * 返回逆序后的字符串
     * @param account 传入帐号
     * @return 逆序后的字符串
     */
    public static String formString(String account)
    {
        // For example, "abc" gives "cba"; StringBuffer.reverse keeps surrogate pairs in order, and
        // a null account throws NullPointerException.
        return new StringBuffer(account).reverse().toString();
    }
}
