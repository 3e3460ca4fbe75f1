// Stand-in for the Baidu map/location/search SDK (not served by a registry): no routing service: a driving search answers, on the main thread, with the straight legs through its nodes (from, pass-by, to).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option.from == null || option.to == null) {
            return false;
        }
        List<PlanNode> nodes = new ArrayList<PlanNode>();
        nodes.add(option.from);
        nodes.addAll(option.passBy);
        nodes.add(option.to);
        final DrivingRouteResult result = new DrivingRouteResult();
        DrivingRouteLine line = new DrivingRouteLine();
        for (int i = 0; i + 1 < nodes.size(); i++) {
            line.getAllStep().add(new DrivingRouteLine.DrivingStep(
                    new ArrayList<LatLng>(Arrays.asList(nodes.get(i).location, nodes.get(i + 1).location))));
        }
        result.getRouteLines().add(line);
        result.error = SearchResult.ERRORNO.NO_ERROR;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
