/*
 * Holds the in-memory personal contacts in one ArrayList that is re-sorted with ContactComparator
 * after each add, so lookups and getAllContacts follow that order. The getContactBy methods scan
 * the list in order and return the first match. When the key is null or nothing matches they
 * return a fresh empty PersonalContact, never null. getAllContacts hands out the live list, so
 * callers that remove from it or sort it change this store directly.
 */
package com.huawei.contacts;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.utils.ContactComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Contacts {

    private List<PersonalContact> personalContacts = new ArrayList<PersonalContact>();

    public Contacts() {

    }

    public void add(PersonalContact contact) {
        if (contact == null) {
            LogSDK.i("contact:");
            return;
        }
        personalContacts.add(contact);
        // Every single add triggers a full sort; addContacts adds a whole batch and then sorts
        // once.
        Collections.sort(personalContacts, ContactComparator.getIns());
    }

    public void addContacts(List<PersonalContact> list) {
        if (list == null) {
            LogSDK.i("list:");
            return;
        }
        personalContacts.addAll(list);
        Collections.sort(personalContacts, ContactComparator.getIns());
    }

    /**
     * A null contact throws once the list holds any entry, since its id is read inside the loop.
     */
    public void remove(PersonalContact contact) {
        PersonalContact personalContact;
        Iterator<PersonalContact> itr = personalContacts.iterator();
        while (itr.hasNext()) {
            personalContact = itr.next();
            String cId = personalContact.getContactId();
            // A stored contact with a null id is skipped. Every contact with a matching id
            // is removed, not just the first.
            if (cId != null && cId.equals(contact.getContactId())) {
                itr.remove();
            }
        }
    }

    public PersonalContact getContactByID(String contactID) {
        // This placeholder is built first and returned when contactID is null or no stored contact
        // has that id.
        PersonalContact contact = new PersonalContact();
        if (null != contactID) {
            Iterator<PersonalContact> iterator = personalContacts.iterator();
            PersonalContact personalContact;
            while (iterator.hasNext()) {
                personalContact = iterator.next();
                if (contactID.equals(personalContact.getContactId())) {
                    return personalContact;
                }
            }
        }
        return contact;
    }

    public PersonalContact getContactByName(String contactName) {
        PersonalContact contact = new PersonalContact();
        if (null != contactName) {
            Iterator<PersonalContact> iterator = personalContacts.iterator();
            PersonalContact personalContact;
            while (iterator.hasNext()) {
                personalContact = iterator.next();
                if (contactName.equals(personalContact.getName())) {
                    return personalContact;
                }
            }
        }
        return contact;
    }

    public PersonalContact getContactByDN(String strContactDN) {
        PersonalContact contact = new PersonalContact();
        if (null != strContactDN) {
            Iterator<PersonalContact> iterator = personalContacts.iterator();
            PersonalContact personalContact;
            while (iterator.hasNext()) {
                personalContact = iterator.next();
                if (strContactDN.equals(personalContact.getDefinition())) {
                    contact = personalContact;
                    return personalContact;
                }
            }
        }
        return contact;
    }

    public int getPersonalCount() {
        return personalContacts.size();
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<PersonalContact> getAllContacts() {
        return personalContacts;
    }

    public void clear() {
        personalContacts.clear();
    }
}
