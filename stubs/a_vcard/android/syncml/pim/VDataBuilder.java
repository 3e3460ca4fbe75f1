// Stand-in for the a_vcard library (not served by a registry): collects the blocks a parser reads.
package a_vcard.android.syncml.pim;

import java.util.ArrayList;
import java.util.List;

public class VDataBuilder {
    public List<VNode> vNodeList = new ArrayList<VNode>();
}
