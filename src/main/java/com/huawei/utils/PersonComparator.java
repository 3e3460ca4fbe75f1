package com.huawei.utils;

import com.huawei.common.PersonalContact;

import java.util.Comparator;

/**
 * 
 * This class provides for comparing personal contacts by their contact id.
 * 
 * 
 */
public class PersonComparator implements Comparator<PersonalContact> {

    private static PersonComparator ins = new PersonComparator();

    int flag = 10000;

    @Override
    public int compare(PersonalContact personalContactOne, PersonalContact personalContactTwo) {
        try {
            flag = Integer.parseInt(personalContactOne.getContactId())
                    - Integer.parseInt(personalContactTwo.getContactId());

        } catch (Exception e) {
            return 10000;
        }
        return flag;

    }

    public static PersonComparator getIns() {
        return ins;
    }

}
