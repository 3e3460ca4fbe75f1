package com.huawei.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.common.PersonalContact;
import com.huawei.manager.DataCallBack;
import com.huawei.manager.DataManager;
import com.huawei.utils.ContactComparator;
import com.huawei.utils.PersonComparator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the contact jobs rest on: CSV import checks and counts, and the pinyin order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactRulesTest {
    private static final String TITLE = "Group,Name,Number,Email,Address,Description,Department,"
            + "MobilePhone,OfficePhone,DN,Type,NickName";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final int[] ended = {-1, -1, -1};

    @Test
    public void csvImportChecksTheTitleAndCountsRepeatedAndInvalidRows() throws Exception {
        DataManager.getIns().uninit();
        DataManager.getIns().init(RuntimeEnvironment.getApplication(), "rules");
        assertEquals(-6, importCsv("Name,Number\r\n,Alice,2001,,,\r\n"));
        assertEquals(-7, importCsv(TITLE + "\r\n"));
        // the old six-column format under one of the other titles; quotes are dropped
        assertEquals(0, importCsv("\u6240\u5c5e\u7ec4,\u59d3\u540d,\u53f7\u7801,\u7535\u5b50\u90ae\u7bb1,\u5730\u5740,\u63cf\u8ff0\r\n"
                + ",\"Alice\",2001,alice@park.example,,\r\n,Alice,2009,,,\r\n,Bob,2002,not-an-address,,\r\n"
                + ",Carol,2003,,,\r\n,Carol,2003,,,\r\n"));
        // the end is reported through a message delayed by 100 ms
        for (int i = 0; i < 50 && ended[0] < 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(Arrays.asList(2, 2, 1), Arrays.asList(ended[0], ended[1], ended[2]));
        assertEquals("2001", DataManager.getIns().getContactByName("Alice").getNumberOne());
    }

    @Test
    public void aNonNumericTypeImportsAsTheDefaultType() throws Exception {
        DataManager.getIns().uninit();
        DataManager.getIns().init(RuntimeEnvironment.getApplication(), "types");
        assertEquals(0, importCsv(TITLE + "\r\n,Zed,2009,,,,,,,,x,\r\n"));
        for (int i = 0; i < 50 && ended[0] < 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, ended[0]);
        assertEquals(6, DataManager.getIns().getContactByName("Zed").getCallType());
    }

    @Test
    public void contactsSortOnlineFirstThenByPinyin() {
        List<PersonalContact> contacts = new ArrayList<PersonalContact>();
        for (String name : new String[] {"\u5f20\u4f1f", "\u674e\u5a1c", "\u738b\u82b3", "\u5b89\u9759"}) {
            PersonalContact contact = new PersonalContact();
            contact.setName(name);
            contacts.add(contact);
        }
        contacts.get(2).setStatePresence((byte) 1);
        Collections.sort(contacts, ContactComparator.getIns());
        List<String> names = new ArrayList<String>();
        for (PersonalContact contact : contacts) {
            names.add(contact.getName());
        }
        // Wang Fang (online), then An Jing, Li Na, Zhang Wei
        assertEquals(Arrays.asList("\u738b\u82b3", "\u5b89\u9759", "\u674e\u5a1c", "\u5f20\u4f1f"), names);
    }

    @Test
    public void contactIdsSortByNumberWithTheIdsThatAreNoNumberFirst() {
        List<PersonalContact> contacts = new ArrayList<PersonalContact>();
        for (String id : new String[] {"10", null, "2", "x", "1"}) {
            PersonalContact contact = new PersonalContact();
            contact.setContactId(id);
            contacts.add(contact);
        }
        Collections.sort(contacts, PersonComparator.getIns());
        List<String> ids = new ArrayList<String>();
        for (PersonalContact contact : contacts) {
            ids.add(contact.getContactId());
        }
        assertEquals(Arrays.asList(null, "x", "1", "2", "10"), ids);
    }

    private int importCsv(String text) throws Exception {
        File csv = dir.newFile();
        Files.write(csv.toPath(), text.getBytes("GBK"));
        return DataManager.getIns().importContacts(csv, new DataCallBack.DataImportCallBack() {
            public void onImportSuccessful(int count, int total) {
            }

            public void onImportEnd(List<PersonalContact> contacts, int insertCount, int repeatCount, int failCount) {
                ended[0] = insertCount;
                ended[1] = repeatCount;
                ended[2] = failCount;
            }
        }, true, TITLE);
    }
}
