package com.huawei.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.common.PersonalContact;
import com.huawei.voip.CallLayer;

import mimenia.TupCallNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** A presence notification from the call library changes a local contact's state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresenceTest {
    @Test
    public void presenceNotificationChangesTheContactsState() throws Exception {
        CallLayer layer = new CallLayer();
        // 1 is the te_login_event code this test expects for a successful login.
        assertEquals(1, layer.loginBehindLicence("1001", "secret"));
        PersonalContact alice = new PersonalContact();
        alice.setName("Alice");
        alice.setNumberOne("2001");
        alice.setCallType(6);
        // addContact returns 0 for the new contact; Alice has to exist before the notification so
        // there is a contact to update.
        assertEquals(0, DataManager.getIns().addContact(alice));
        final List<Object> refreshed = new ArrayList<Object>();
        DataManager.getIns().regContactStateListen(new ContactStatePresenceListener() {
            public void onStatePresenceRefresh(List<PersonalContact> contacts) {
                refreshed.add(contacts);
            }
        });
        // Entry 0 carries the number with an @host suffix while the contact holds plain 2001, and
        // the final assertion expects Alice to be updated anyway; 2002 has no local contact.
        TupCallNative.notify(121, "<sipAccountId>1</sipAccountId><contactCount>2</contactCount><isLastPack>1</isLastPack>"
                + "<errorCode>0</errorCode><d0>2001@127.0.0.1</d0><a0>1</a0><c0>2</c0><d1>2002</d1><a1>1</a1><c1>2</c1>");
        // The refresh arrives through the main looper, which only runs while await idles it.
        CallLayer.await(new Callable<Boolean>() {
            public Boolean call() {
                return !refreshed.isEmpty();
            }
        });
        assertEquals(1, DataManager.getIns().getContactByName("Alice").getStatePresence());
    }
}
