/*
 * Sorts personal contacts, such as the list built by AnalysisUtil, through one shared comparator:
 * UC presence codes are compared first and, only when they are equal, the pinyin (or the name when
 * the pinyin is empty) is compared with a China-locale collator.
 */
package com.huawei.utils;

import com.huawei.common.PersonalContact;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 类 描 述 : 联系人排序规则类，先按UC在线状态排序，状态相同时按姓名拼音排序
 */
public class ContactComparator implements Comparator<PersonalContact>
{

    private static ContactComparator ins = new ContactComparator();

    public static ContactComparator getIns()
    {
        return ins;
    }

    /**
     * The Collator orders strings by Chinese-locale rules rather than by raw UTF-16 code values.
     */
    private Comparator<Object> cmp = Collator.getInstance(Locale.CHINA);

    /**
     * Presence 1 sorts first, then 2, then the rest; contacts with equal presence are ordered by
     * pinyin using the China collator. Contacts without a name sort after those with a name.
     */
    public int compare(PersonalContact contactOne, PersonalContact contactTwo)
    {

        int result = -1;
        String strPinyinOne = null;
        String strPinyinTwo = null;

        strPinyinOne = getPinYin(contactOne);
        strPinyinTwo = getPinYin(contactTwo);

        // Only two pairs put contactOne first: presence 1 against anything else, or 2 against 0.
        // Every other unequal pair returns 1, so 0 against 2 gives 1, and so does 2 against 3.
        if ((1 == contactOne.getStatePresence() && 1 != contactTwo
            .getStatePresence())
            || ((2 == contactOne.getStatePresence() && 0 == contactTwo
                .getStatePresence())))
        {
            return -1;
        }
        else if (contactOne.getStatePresence() == contactTwo.getStatePresence())
        { // 如果UC在线状态一致，则根据姓名排序
            if (strPinyinOne != null && strPinyinTwo != null)
            {
                result = cmp.compare(strPinyinOne, strPinyinTwo);
            }
            else
            {
                // If only one key is null, the contact with a key sorts first: null against "li"
                // gives 1.
                result = (strPinyinOne == null) ? ((strPinyinTwo == null) ? 0 : 1) : -1;
            }
        }
        else
        {
            return 1;
        }

        return result;
    }

    /**
     * 
     * 方法描述:该方法返回传入的PersonalContact的名字拼音，为空时返回名字
     * 
     * @param contactA PersonalContact实例
     * @return 传入的PersonalContact的名字拼音或名字
     */
    private String getPinYin(PersonalContact contactA)
    {
        if (null == contactA)
        {
            return null;
        }
        String pinYin = contactA.getNamePinyin();
        // The name is the fallback key, so a contact without pinyin is still ordered by its raw
        // name.
        if (StringUtil.isStringEmpty(pinYin))
        {
            pinYin = contactA.getName();
        }
        return pinYin;
    }

}
