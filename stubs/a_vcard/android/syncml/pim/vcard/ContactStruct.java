// Stand-in for the a_vcard library (not served by a registry): the contact a vCard block describes.
package a_vcard.android.syncml.pim.vcard;

import a_vcard.android.syncml.pim.PropertyNode;
import a_vcard.android.syncml.pim.VNode;

import java.util.ArrayList;
import java.util.List;

public class ContactStruct {
    /** kind of an e-mail address. */
    public static final int KIND_EMAIL = 1;

    /** kind of a postal address. */
    public static final int KIND_POSTAL = 2;

    public String name;

    public List<ContactMethod> contactmethodList;

    public static class ContactMethod {
        public int kind;

        public String data;
    }

    /**
     * The name comes from FN, else from N (given name before family name); EMAIL and ADR become
     * contact methods (ADR's parts joined with spaces).
     */
    public static ContactStruct constructContactFromVNode(VNode node, int nameOrderType) {
        // nameOrderType is ignored in this stub: the given name always goes first. In the library
        // it chooses the order of the N parts.
        ContactStruct contact = new ContactStruct();
        String structuredName = null;
        for (PropertyNode property : node.propList) {
            if ("FN".equals(property.propName)) {
                contact.name = property.propValue;
            } else if ("N".equals(property.propName)) {
                String[] parts = property.propValue.split(";");
                structuredName = parts.length > 1 ? (parts[1] + " " + parts[0]).trim() : parts[0];
            } else if ("EMAIL".equals(property.propName)) {
                contact.addMethod(KIND_EMAIL, property.propValue);
            } else if ("ADR".equals(property.propName)) {
                contact.addMethod(KIND_POSTAL, property.propValue.replace(';', ' ').trim());
            }
        }
        if (contact.name == null) {
            contact.name = structuredName;
        }
        return contact;
    }

    private void addMethod(int kind, String data) {
        if (contactmethodList == null) {
            contactmethodList = new ArrayList<ContactMethod>();
        }
        ContactMethod method = new ContactMethod();
        method.kind = kind;
        method.data = data;
        contactmethodList.add(method);
    }
}
