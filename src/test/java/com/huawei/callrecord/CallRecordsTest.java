package com.huawei.callrecord;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.common.CallRecordInfo;
import com.huawei.common.PersonalContact;
import com.huawei.manager.DataManager;
import com.huawei.voip.CallLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/** Call records stored, listed (matched to the local contact), deleted, kept across a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallRecordsTest {
    @Test
    public void callRecordsAreStoredListedAndDeleted() {
        DataManager data = start();
        PersonalContact alice = new PersonalContact();
        alice.setName("Alice");
        alice.setNumberOne("2001");
        assertEquals(0, data.addContact(alice));
        int in = data.insertCallRecord(record("2001", CallRecordInfo.RecordType.CALL_RECORD_IN));
        data.insertCallRecord(record("2002", CallRecordInfo.RecordType.CALL_RECORD_OUT));
        data.insertCallRecord(record("2001", CallRecordInfo.RecordType.CALL_RECORD_MISS));

        data = start();
        assertEquals(3, data.getCallRecords().size());
        List<CallRecordInfo> missed = new ArrayList<CallRecordInfo>();
        data.getCallRecords(CallRecordInfo.RecordType.CALL_RECORD_MISS, missed);
        assertEquals(1, missed.size());
        assertEquals(data.getContactByName("Alice").getContactId(), missed.get(0).getContactId());
        assertEquals(0, data.deleteCallRecordById(in));
        assertEquals(0, data.delCallRecordByRecordType(CallRecordInfo.RecordType.CALL_RECORD_MISS));
        assertEquals(1, data.getCallRecords().size());
        assertEquals("2002", data.getCallRecords().get(0).getNumber());
    }

    @Test
    public void deletingAContactsIncomingCallsKeepsItsMissedCalls() throws Exception {
        DataManager data = start();
        PersonalContact bob = new PersonalContact();
        bob.setName("Bob");
        bob.setNumberOne("2003");
        assertEquals(0, data.addContact(bob));
        data.insertCallRecord(record("2003", CallRecordInfo.RecordType.CALL_RECORD_IN));
        data.insertCallRecord(record("2003", CallRecordInfo.RecordType.CALL_RECORD_MISS));

        final DataManager loaded = start();
        final String bobId = loaded.getContactByName("Bob").getContactId();
        // the records are matched to the contacts on the loader threads
        CallLayer.await(new Callable<Boolean>() {
            public Boolean call() {
                return loaded.getCallRecords().stream().allMatch(r -> bobId.equals(r.getContactId()));
            }
        });
        assertEquals(0, loaded.delCallRecordByContactId(bobId, CallRecordInfo.RecordType.CALL_RECORD_IN));
        data = start();
        assertEquals(1, data.getCallRecords().size());
        assertEquals(CallRecordInfo.RecordType.CALL_RECORD_MISS, data.getCallRecords().get(0).getCallType());
    }

    /** The data layer as a login starts it (the account's database); a second start reads it back. */
    private static DataManager start() {
        DataManager.getIns().uninit();
        DataManager.getIns().init(RuntimeEnvironment.getApplication(), "records");
        return DataManager.getIns();
    }

    private static CallRecordInfo record(String number, CallRecordInfo.RecordType type) {
        CallRecordInfo record = new CallRecordInfo();
        record.setNumber(number);
        record.setCallType(type);
        record.setCallOutType(CallRecordInfo.DialType.AUDIO);
        record.setCallStartTime(new Date());
        record.setCallTime(30);
        return record;
    }
}
