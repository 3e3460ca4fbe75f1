/*
 * Keeps call records in one list in insertion order, with no duplicate check; addCallRecords
 * appends a whole batch and clear empties it.
 */
package com.huawei.callrecord;

import com.huawei.common.CallRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The call records held in memory. getAllCallList hands out the list itself, so the caller's
 * trimming and sorting act on the held records.
 */
public class CallRecords {
    /**
     * Final, so getAllCallList returns the same list object before and after clear.
     */
    private final List<CallRecordInfo> callList = new ArrayList<CallRecordInfo>();

    public List<CallRecordInfo> getAllCallList() {
        return callList;
    }

    public void addCallRecord(CallRecordInfo callRecordInfo) {
        callList.add(callRecordInfo);
    }

    public void addCallRecords(List<CallRecordInfo> callRecordInfos) {
        callList.addAll(callRecordInfos);
    }

    public void clear() {
        callList.clear();
    }
}
