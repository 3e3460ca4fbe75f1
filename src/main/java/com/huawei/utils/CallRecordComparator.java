/*
 * Orders call records by id with the highest id first, through one shared instance from getIns;
 * for example, ids 7 and 3 give 3 - 7 = -4, so 7 sorts first.
 */
package com.huawei.utils;

import com.huawei.common.CallRecordInfo;

import java.util.Comparator;

public class CallRecordComparator implements Comparator<CallRecordInfo>
{

    private static CallRecordComparator ins = new CallRecordComparator();

    public static CallRecordComparator getIns()
    {
        return ins;
    }

    @Override
    public int compare(CallRecordInfo lhs, CallRecordInfo rhs)
    {
        if (lhs.getId() != rhs.getId())
        {
            return rhs.getId() - lhs.getId();
        }
        return 0;
    }

}
