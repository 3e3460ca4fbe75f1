// Stand-in for the a_vcard library (not served by a registry): one BEGIN/END block of a vCard file.
package a_vcard.android.syncml.pim;

import java.util.ArrayList;

public class VNode {
    public ArrayList<PropertyNode> propList = new ArrayList<PropertyNode>();
}
