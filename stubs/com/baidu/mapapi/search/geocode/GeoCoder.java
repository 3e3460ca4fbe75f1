// Stand-in for the Baidu map/location/search SDK (not served by a registry): no geocoding service: a reverse geocode answers, on the main thread, with the POIs the run or test sets (setPois); none set means not found.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private static List<PoiInfo> pois;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** The POIs every reverse geocode reports from now on (set by a run or test). */
    public static void setPois(List<PoiInfo> list) {
        pois = list;
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the option's location, so every point gets the same POIs, unlike the Baidu service,
     * which looks up that point.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (pois != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.setPoiList(new ArrayList<PoiInfo>(pois));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
