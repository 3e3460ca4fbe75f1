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
        flag = Long.compare(idOf(personalContactOne), idOf(personalContactTwo));
        return flag;

    }

    /** The numeric contact id; an id that is missing or no number sorts before every numeric one. */
    private static long idOf(PersonalContact personalContact) {
        try {
            return Integer.parseInt(personalContact.getContactId());
        } catch (Exception e) {
            return Long.MIN_VALUE;
        }
    }

    public static PersonComparator getIns() {
        return ins;
    }

}
