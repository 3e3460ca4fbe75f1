// Stand-in for the native server address detector (a Robolectric shadow of TupIpDetectManager): the directory server answers at the first address given.
package com.company;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TupIpDetectManager.class)
public class TupIpDetectNative {
    @Implementation
    protected TupIpDetectResult tupStartDetectIps(TupIpAddress[] addrs, int timeOut) {
        TupIpDetectResult result = new TupIpDetectResult();
        if (addrs != null && addrs.length > 0) {
            result.setIpAddr(addrs[0]);
            result.setIndex(0);
        }
        return result;
    }
}
