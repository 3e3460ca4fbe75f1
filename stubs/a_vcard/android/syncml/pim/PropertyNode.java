// Stand-in for the a_vcard library (not served by a registry): one property line of a vCard.
package a_vcard.android.syncml.pim;

import java.util.LinkedHashSet;
import java.util.Set;

public class PropertyNode {
    /** The property name in upper case, such as "TEL". */
    public String propName;

    /** The value after the colon, unfolded. */
    public String propValue;

    /** The TYPE parameters in the order given, upper case ("TEL;WORK;VIDEO" or "TEL;TYPE=WORK,VIDEO"). */
    public Set<String> paramMap_TYPE = new LinkedHashSet<String>();
}
