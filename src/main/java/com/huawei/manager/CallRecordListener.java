/*
 * Callback contract for call-record list changes: added, modified or removed batches, or a clear
 * of one record type.
 */
package com.huawei.manager;

import com.huawei.common.CallRecordInfo;

import java.util.List;

public interface CallRecordListener {
    void onCallRecordAdded(List<CallRecordInfo> recordlist);

    void onCallRecordClear(CallRecordInfo.RecordType type);

    void onCallRecordModied(List<CallRecordInfo> inforecords);

    void onCallRecordRemoved(List<CallRecordInfo> records);
}
