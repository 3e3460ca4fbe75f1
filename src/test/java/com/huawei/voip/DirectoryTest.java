package com.huawei.voip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.company.TupLdapNative;
import com.huawei.common.PersonalContact;
import com.huawei.manager.DataManager;

import dorririx.CorpManagerNative;

import mimenia.TupCallNative;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;

/** The enterprise directory: an LDAP search by key, and the FTP vCard book. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DirectoryTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** A logout ends the LDAP service; the directory starts empty. */
    @Before
    public void startEmpty() {
        LdapManager.getIns().uninit();
        TupLdapNative.reset();
    }

    @Test
    public void ldapSearchByKeyAndFtpBookReachTheEnterpriseContacts() throws Exception {
        CallLayer layer = new CallLayer();
        assertEquals(1, layer.loginBehindLicence("1001", "secret"));
        TupLdapNative.addEntry("cn", "awang", "displayName", "Alice Wang", "mail", "alice@park.example",
                "entryUUID", "u-1", "SIPIdentitySIPURI", "3001", "objectClass", "sipIdentity");
        TupLdapNative.addEntry("cn", "bli", "displayName", "Bob Li", "mail", "bob@park.example",
                "entryUUID", "u-2", "SIPIdentitySIPURI", "3002", "objectClass", "sipIdentity");
        TupLdapNative.addEntry("cn", "printer", "mail", "printer@park.example", "objectClass", "device");
        TupCallNative.notify(122, addressBook(1, "ldap://127.0.0.1:389"));
        shadowOf(Looper.getMainLooper()).idle();
        List<PersonalContact> found = search("park.example");
        assertEquals(2, found.size());
        assertEquals("Alice Wang", found.get(0).getName());
        assertEquals("3001", found.get(0).getNumberOne());
        assertEquals("u-1", found.get(0).getDefinition());
        assertEquals("bob@park.example", found.get(1).getEmail());

        File book = dir.newFile("Netaddrs.vcf");
        Files.write(book.toPath(), ("BEGIN:VCARD\r\nVERSION:2.1\r\nFN:Carol Wang\r\nX-LINETYPE:SIP\r\n"
                + "TEL;WORK;VIDEO:3003\r\nEMAIL;INTERNET:carol@park.example\r\nEND:VCARD\r\n"
                + "BEGIN:VCARD\r\nVERSION:2.1\r\nN:Zhao;Dan\r\nX-LINETYPE:IP\r\nTEL;TYPE=VIDEO,WORK:3004\r\nEND:VCARD\r\n")
                .getBytes(StandardCharsets.UTF_8));
        CorpManagerNative.setBook(book);
        TupCallNative.notify(122, addressBook(0, "ftp://127.0.0.1"));
        CallLayer.await(new Callable<Boolean>() {
            public Boolean call() {
                return DataManager.getIns().getEnterpriseContactByNumber("3004") != null;
            }
        });
        assertEquals("Carol Wang", DataManager.getIns().getEnterpriseContactByNumber("3003").getName());
        assertEquals("Dan Zhao", DataManager.getIns().getEnterpriseContactByNumber("3004").getName());
        assertEquals(3, DataManager.getIns().getEnterpriseContactByNumber("3004").getCallType());
    }

    /** LDAP result parsing: an entry with SIP and H.323 numbers, a Lync entry, a key with filter characters. */
    @Test
    public void ldapEntriesBecomeOneContactPerNumberAndKeysAreEscaped() throws Exception {
        CallLayer layer = new CallLayer();
        assertEquals(1, layer.loginBehindLicence("1001", "secret"));
        TupLdapNative.addEntry("displayName", "Eve Sun (Lab)", "entryUUID", "u-5", "SIPIdentitySIPURI", "3005",
                "h323IdentitydialedDigits", "3006", "objectClass", "h323Identity");
        TupLdapNative.addEntry("displayName", "Lin Qi", "entryUUID", "u-6", "msRTCSIP-PrimaryUserAddress",
                "sip:lin@park.example");
        TupLdapNative.addEntry("displayName", "Eve Sun Lab", "entryUUID", "u-7", "SIPIdentitySIPURI", "3007",
                "objectClass", "sipIdentity");
        TupLdapNative.addEntry("displayName", "Mo & <Co>", "entryUUID", "u-8", "SIPIdentitySIPURI", "3008",
                "objectClass", "sipIdentity");
        TupCallNative.notify(122, addressBook(1, "ldap://127.0.0.1"));
        shadowOf(Looper.getMainLooper()).idle();

        List<PersonalContact> eve = search("(Lab)");
        assertEquals(2, eve.size());
        assertEquals("u-5$$sip", eve.get(0).getDefinition());
        assertEquals(6, eve.get(0).getCallType());
        assertEquals("3006", eve.get(1).getNumberOne());
        assertEquals("u-5$$h323", eve.get(1).getDefinition());
        assertEquals(3, eve.get(1).getCallType());
        assertEquals("lin@park.example", search("lin").get(0).getNumberOne());
        assertEquals("Mo & <Co>", search("Mo").get(0).getName());
    }

    private static List<PersonalContact> search(String key) throws Exception {
        final List<List<PersonalContact>> results = new ArrayList<List<PersonalContact>>();
        LdapListener listener = new LdapListener() {
            public void onLdapSearchResult(int seqNo, List<PersonalContact> contacts, boolean isLastPage) {
                results.add(contacts);
            }
        };
        LdapManager.getIns().regLdapEventListen(listener);
        LdapManager.getIns().ldapSearchByKey(key, 0);
        CallLayer.await(new Callable<Boolean>() {
            public Boolean call() {
                return !results.isEmpty();
            }
        });
        LdapManager.getIns().unregLdapEventListen(listener);
        return results.get(0);
    }

    private static String addressBook(int type, String address) {
        return "<address>" + address + "</address><userName>book</userName><password>"
                + Base64.getEncoder().encodeToString("book123".getBytes(StandardCharsets.UTF_8))
                + "</password><acDNValue>dc=park</acDNValue><eEUAType>" + type + "</eEUAType>";
    }
}
