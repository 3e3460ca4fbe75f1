/*
 * Static helpers that pick out, merge and format call-history entries. Most of them take a full
 * record list and an output list that they clear and refill, so callers pass in a list they own
 * and read the result from it. A call time of -1 marks a record without a final duration:
 * updateCallRecord uses it to decide what to copy, and the filters drop such records.
 * removeDuplicateWithOther keeps the first record for each contact id, or for each number when the
 * id is empty, and getCallMissRecords filters missed calls before running that de-duplication.
 */
package com.huawei.utils;

import com.huawei.common.CallRecordInfo;
import com.huawei.common.CallRecordInfo.RecordType;
import com.huawei.common.LogSDK;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 关于通话记录的工具集合
 * 
 */
public class CallRecordTools
{
    /** 时间连接符 */
    final private static char TIME_JOIN = ':';

    /**
     * 通过合法判断，更新通话记录的部分内容
     * 
     * @param oldCallRecordInfo 旧通话记录
     * @param callRecordInfo 最新通话记录
     */
    public static void updateCallRecord(CallRecordInfo oldCallRecordInfo, CallRecordInfo callRecordInfo)
    {
        //传入参数合法性判断
        if (oldCallRecordInfo == null
            || callRecordInfo == null)
        {
            return;
        }
        
        // A record whose call time is still -1 only brings a start time, so only the start time is
        // copied.
        if (callRecordInfo .getCallTime() == -1
            && callRecordInfo.getCallStartTime() != null)
        {
            oldCallRecordInfo.setCallStartTime(callRecordInfo.getCallStartTime());
        }

        // A duration is copied only when the new record has no start time. For example, call time
        // 30 with a null start time sets the old record's time to 30; a record that has both is
        // ignored.
        if (callRecordInfo.getCallStartTime() == null
            && callRecordInfo.getCallTime() >= 0)
        {
            LogSDK.i("callrecord time : " + callRecordInfo.getCallTime());
            oldCallRecordInfo.setCallTime(callRecordInfo.getCallTime());
        }
        
    }

    /**
     * 去掉outRecordList中callTime为-1的记录以及重复的记录，重复时保留靠前的一条。
     * 
     * @param callRecordInfos 待处理的通话记录列表
     * @param outRecordList 处理后的通话记录列表
     */
    public static void removeDuplicateWithOther(List<CallRecordInfo> callRecordInfos, List<CallRecordInfo> outRecordList)
    {
        //输入参数合法判断
        if (outRecordList == null
            || callRecordInfos == null)
        {
            return;
        }

        // The output list is refilled from the input and then filtered in place, so it must be a
        // different list from the input; clearing it first would otherwise empty the source too.
        outRecordList.clear();
        //整理的callRecordInfos——>outRecordList
        outRecordList.addAll(callRecordInfos);

        for (int i = 0; i < outRecordList.size(); i++)
        {
            CallRecordInfo callRecordInfo = outRecordList.get(i);
            if (callRecordInfo == null)
            {
                continue;
            }
            
            // Stepping i back after a removal keeps the loop on the element that moved into slot
            // i.
            if (-1L == callRecordInfo.getCallTime())
            {
                outRecordList.remove(i);
                i--;
                continue;
            }

            // Every later record that duplicates the current one is removed, so the earliest
            // occurrence survives. Records are matched by contact id when the earlier one has a
            // non-empty id, and by number when its id equals ContactTools.EMPTY.
            for (int j = i + 1; j < outRecordList.size(); j++)
            {
                CallRecordInfo temp = outRecordList.get(j);
                if (temp == null)
                {
                    continue;
                }
                
                // A null contact id or null number on the earlier record never matches.
                if ((!ContactTools.EMPTY.equals(callRecordInfo.getContactId()) && callRecordInfo.getContactId() != null
                        && callRecordInfo.getContactId().equals(temp.getContactId()))
                    || (ContactTools.EMPTY.equals(callRecordInfo.getContactId()) && callRecordInfo.getNumber() != null
                        && callRecordInfo.getNumber().equals(temp.getNumber())))
                {
                    outRecordList.remove(j);
                    // Stepping j back after a removal means the element that shifted into slot j
                    // is also checked.
                    j--;
                }
            }
        }
    }

    /**
     * 从输入的通话记录中获取未接来电的部分
     * 
     * @param callAllRecords 所有通话记录
     * @param outRecordList 未接来电通话记录
     */
    public static void getCallMissRecords(List<CallRecordInfo> callAllRecords, List<CallRecordInfo> outRecordList)
    {
        //输入参数合法判断
        if (null == callAllRecords
            || callAllRecords.isEmpty()
            || null == outRecordList)
        {
            return;
        }

        // Missed calls are gathered in a temporary list first because removeDuplicateWithOther
        // clears the output list before copying from its input.
        List<CallRecordInfo> callMissRecords = new ArrayList<CallRecordInfo>();
        outRecordList.clear();
        for (CallRecordInfo callRecordInfo : callAllRecords)
        {
            if (null != callRecordInfo
                && RecordType.CALL_RECORD_MISS == callRecordInfo.getCallType())
            {
                callMissRecords.add(callRecordInfo);
            }
        }
        
        // The result holds only missed calls with a real duration, at most one per contact id (or
        // per number for records without an id), each at its first position.
        removeDuplicateWithOther(callMissRecords, outRecordList);
        callMissRecords.clear();
    }

    /**
     * 通过号码Number获取指定的通话记录部分,个人联系人
     * 
     * @param inNumber 需要过滤的号码
     * @param allCallRecords 所有通话记录
     * @param outRecordList 指定号码的通话记录
     */
    public static void getCallRecordsByNumber(String inNumber, List<CallRecordInfo> allCallRecords,
        List<CallRecordInfo> outRecordList)
    {
        //输入参数合法判断
        if (allCallRecords == null
            || allCallRecords.isEmpty()
            || inNumber == null
            || outRecordList == null)
        {
            return;
        }

        // The output list is cleared only after the checks pass; with invalid input it is left as
        // it was.
        outRecordList.clear();
        for (CallRecordInfo callRecordInfo : allCallRecords)
        {
            if (callRecordInfo != null
                && callRecordInfo.getNumber() != null
                && -1L != callRecordInfo.getCallTime()
                && inNumber.equals(callRecordInfo.getNumber()))
            {
                outRecordList.add(callRecordInfo);
            }
        }
    }

    /**
     * 通过联系人Id获取指定的通话记录部分,企业联系人
     * 
     * @param contactId 需要过滤的联系人Id
     * @param allCallRecords 所有通话记录
     * @param outRecordList 指定联系人的通话记录
     */
    public static void getCallRecordsByContactId(String contactId, List<CallRecordInfo> allCallRecords,
        List<CallRecordInfo> outRecordList)
    {
        //输入参数合法判断
        if (allCallRecords == null
            || allCallRecords.isEmpty()
            || StringUtil.isStringEmpty(contactId))
        {
            // An empty contact id returns before the output list is cleared, so any earlier
            // contents stay.
            return;
        }

        outRecordList.clear();
        for (CallRecordInfo callRecordInfo : allCallRecords)
        {
            if (callRecordInfo != null
                && callRecordInfo.getContactId() != null
                && -1L != callRecordInfo.getCallTime()
                && contactId.equals(callRecordInfo.getContactId()))
            {
                outRecordList.add(callRecordInfo);
            }
        }
    }

    /**
     * 
     * 通过联系人id和查询的类型获取指定的联系人的通话记录
     * 
     * @param contactId 联系人id
     * @param type 查询类型，所有（包括已接和未接）、未接和已接
     * @param allCallRecords 所有需要处理的通话记录
     * @param outRecordList 处理完后需要输出的通话记录
     */
    public static void getRecordsByContactIdAndType(String contactId, CallRecordInfo.RecordType type,
        List<CallRecordInfo> allCallRecords, List<CallRecordInfo> outRecordList)
    {
        //输入参数合法判断
        if (allCallRecords == null
            || allCallRecords.isEmpty()
            || StringUtil.isStringEmpty(contactId)
            || type == null)
        {
            return;
        }

        // Clearing happens only after validation, so a rejected query leaves the caller's list
        // untouched.
        outRecordList.clear();
        for (CallRecordInfo callRecordInfo : allCallRecords)
        {
            if (callRecordInfo != null
                && callRecordInfo.getContactId() != null
                && callRecordInfo.getCallType() != null
                && contactId.equals(callRecordInfo.getContactId()))
            {
                // Records of the requested type are added (any type for ALL); records with call
                // time -1 are left out.
                if (-1L != callRecordInfo.getCallTime()
                    && (RecordType.CALL_RECORD_ALL == type || type == callRecordInfo.getCallType()))
                {
                    outRecordList.add(callRecordInfo);
                }
            }
        }
    }

    /**
     * 通过电话number和查询的类型获取指定的电话号码的通话记录
     * 
     * @param number 电话号码
     * @param type 查询类型，所有（包括已接和未接）、未接和已接
     * @param allCallRecords 所有需要处理的通话记录
     * @param outRecordList 处理完后需要输出的通话记录
     */
    public static void getRecordsByNumberAndType(String number, CallRecordInfo.RecordType type,
        List<CallRecordInfo> allCallRecords, List<CallRecordInfo> outRecordList)
    {
        //输入参数合法判断
        if (allCallRecords == null
            || allCallRecords.isEmpty()
            || StringUtil.isStringEmpty(number)
            || type == null)
        {
            return;
        }

        outRecordList.clear();
        for (CallRecordInfo callRecordInfo : allCallRecords)
        {
            if (callRecordInfo != null
                && callRecordInfo.getNumber() != null
                && number.equals(callRecordInfo.getNumber()))
            {
                // Unlike the contact-id variant, a record's call type is not checked for null
                // here: with CALL_RECORD_ALL a record with a null type is still added, while any
                // other requested type never matches it.
                if (-1L != callRecordInfo.getCallTime()
                    && (RecordType.CALL_RECORD_ALL == type || type == callRecordInfo.getCallType()))
                {
                    outRecordList.add(callRecordInfo);
                }
            }
        }
    }

    /**
     * 将时间的格式化处理
     * 
     * @param intervalTime 需要处理的时间（单位为秒）
     * @return 通过处理的时间间隔
     */
    public static String callRecordIntervalFormat(long intervalTime)
    {
        // Zero or negative durations are shown as "00:00:00".
        if (0L >= intervalTime)
        {
            intervalTime = 0L;
        }
        NumberFormat nf = NumberFormat.getInstance();
        // Each part is padded to at least two digits, e.g. 5 becomes "05".
        nf.setMinimumIntegerDigits(2);
        StringBuffer sb = new StringBuffer();
        String ss = nf.format(intervalTime % 60L);
        String mm = nf.format((intervalTime / 60L) % 60L);
        // Hours are not wrapped at 24. For example, 3725 s gives 5 s, (3725 / 60) % 60 = 2 min and
        // 3725 / 3600 = 1 h, so "01:02:05"; 90000 s gives "25:00:00".
        String hh = nf.format(intervalTime / 3600L);
        sb.append(hh).append(TIME_JOIN).append(mm).append(TIME_JOIN).append(ss);
        return sb.toString();
    }

}
