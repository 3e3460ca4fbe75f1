package evvovex.object;

import com.huawei.esdk.te.TESite;

/**
 * A conference site as conference message 6 reports it; its fields are those of TESite, the form
 * the app lists sites in.
 */
public class SiteInfo extends TESite {
}
