/*
 * Runs one set of local contacts through the ContactService singleton on a freshly initialised
 * DataManager: add, modify, search, export to CSV, delete, then import the export back and import
 * a file with a malformed row. Export and import finish asynchronously, so each is followed by
 * CallLayer.await on a condition: the file's line count or the number of contacts DataManager
 * holds.
 */
package com.huawei.contacts;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.common.PersonalContact;
import com.huawei.esdk.te.ContactService;
import com.huawei.manager.DataManager;
import com.huawei.voip.CallLayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

/** Local contacts through ContactService and DataManager on the app's SQLite, and CSV export and import. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalContactsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final ContactService contacts = ContactService.getInstance();

    @Test
    public void contactsAreAddedEditedSearchedDeletedExportedAndImported() throws Exception {
        DataManager.getIns().uninit();
        DataManager.getIns().init(RuntimeEnvironment.getApplication(), "contacts");
        // addContact returns 0 on success; Bob's empty email keeps him out of the search below.
        assertEquals(0, contacts.addContact(contact("Alice", "2001", "alice@park.example")));
        assertEquals(0, contacts.addContact(contact("Bob", "2002", "")));
        PersonalContact alice = DataManager.getIns().getContactByName("Alice");
        alice.setNumberOne("2009");
        // The fetched object is changed and saved; the lookup by the new number shows the store
        // was updated, not just this instance.
        assertEquals(0, contacts.modifyContact(alice));
        assertEquals("Alice", DataManager.getIns().getContactByNumber("2009").getName());
        // Matches on the substring park, found only in Alice's email.
        List<PersonalContact> found = contacts.filterContacts("park", contacts.getAllLocalContacts());
        assertEquals(1, found.size());
        assertEquals("Alice", found.get(0).getName());

        // The out folder does not exist yet in the temporary root; the wait below expects the
        // export to appear there.
        final File csv = new File(dir.getRoot(), "out/contacts.csv");
        assertEquals(true, contacts.exportContacts(csv.getPath()));
        // exportContacts returns before the file is complete; three GBK lines means the header
        // plus Alice and Bob.
        CallLayer.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Files.readAllLines(csv.toPath(), Charset.forName("GBK")).size() == 3;
            }
        });
        assertEquals(0, contacts.deleteContact(DataManager.getIns().getContactByName("Alice")));
        assertEquals(0, contacts.deleteContact(DataManager.getIns().getContactByName("Bob")));
        // The store is empty, so the import below can only bring back the exported rows.
        assertEquals(0, contacts.getAllLocalContacts().size());

        assertEquals(0, contacts.importContacts(csv.getPath()));
        // Import returns 0 at once and inserts later, so the test waits for both rows.
        awaitContacts(2);
        assertEquals("alice@park.example", DataManager.getIns().getContactByName("Alice").getEmail());
        assertEquals("2002", DataManager.getIns().getContactByName("Bob").getNumberOne());

        // a line of too few columns is left out, the rows around it come in
        File malformed = new File(dir.getRoot(), "malformed.csv");
        // The exported header is reused so the new file's title is one the importer accepts.
        List<String> lines = Files.readAllLines(csv.toPath(), Charset.forName("GBK"));
        // Carol and Erin have 13 fields, Dave only 3; the expected total of 4 is Alice, Bob, Carol
        // and Erin.
        Files.write(malformed.toPath(), (lines.get(0) + "\r\n,Carol,2003,,,,,,,,6,,\r\n,Dave,2004\r\n,Erin,2005,,,,,,,,6,,\r\n")
                .getBytes("GBK"));
        assertEquals(0, contacts.importContacts(malformed.getPath()));
        awaitContacts(4);
        assertEquals(0, contacts.filterContacts("Dave", contacts.getAllLocalContacts()).size());
        assertEquals("2005", DataManager.getIns().getContactByName("Erin").getNumberOne());
    }

    static PersonalContact contact(String name, String number, String email) {
        PersonalContact contact = new PersonalContact();
        contact.setName(name);
        contact.setNumberOne(number);
        contact.setEmail(email);
        return contact;
    }

    /**
     * Waits until DataManager's own list holds exactly count contacts.
     */
    private static void awaitContacts(final int count) throws Exception {
        CallLayer.await(new Callable<Boolean>() {
            public Boolean call() {
                return DataManager.getIns().getContacts().size() == count;
            }
        });
    }
}
