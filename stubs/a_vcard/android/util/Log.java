// Stand-in for a_vcard's Log helper (not served by a registry): forwards to android.util.Log.
package a_vcard.android.util;

public class Log {
    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, msg);
    }
}
