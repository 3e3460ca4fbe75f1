package com.welteza.activity.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norbetor.android.FMKernel;
import com.norbetor.android.analysis.search.BehindKeyCheck;
import com.norbetor.android.analysis.search.FMSearchAnalyserCache;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapUpgradeInfo;
import com.norbetor.android.map.FMMapView;
import com.norbetor.android.map.FMViewMode;
import com.norbetor.android.map.event.OnFMMapInitListener;
import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.app.AppRun;
import com.welteza.utils.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The indoor map from its tile on the main screen: the key check refuses the map; floors, floor switch and 2D/3D behind it. */
@RunWith(RobolectricTestRunner.class)
public class ThreeMapActivityTest extends AppRun {

    @After
    public void closeMap() {
        FMSearchAnalyserCache.getFMSearchAnalyserCache().clear();
    }

    @Test
    public void mapIsRefusedByTheKeyCheckAndWorksBehindIt() throws Exception {
        MainActivity main = logIn(false);
        showTab(2);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(main.findViewById(R.id.scan)); // the office tab's map tile
        final ThreeMapActivity activity = next(main, ThreeMapActivity.class);
        final FMMap map = ((FMMapView) activity.findViewById(R.id.map_view)).getFMMap();
        String path = FileUtils.getDefaultMapPath(activity);
        RadioGroup floors = (RadioGroup) activity.findViewById(R.id.rg_groups);

        // the key check refuses the map: error 200, no floors
        assertNull(floors.getChildAt(0).getTag());
        final int[] code = {0};
        map.setOnFMMapInitListener(new OnFMMapInitListener() {
            public void onMapInitSuccess(String p) {
            }
            public void onMapInitFailure(String p, int errorCode) {
                code[0] = errorCode;
            }
            public boolean onUpgrade(FMMapUpgradeInfo info) {
                return false;
            }
        });
        map.openMapByPath(path);
        await(() -> code[0] != 0);
        assertEquals(200, code[0]);
        map.setOnFMMapInitListener(activity);

        // behind the check: the map's data and a view showing it, as a passed check leaves them
        BehindKeyCheck.open(path);
        map.getRender().onSurfaceCreated(null, null);
        FMKernel.bindView(map.getViewHandle(), map.getDBHandle());
        activity.onMapInitSuccess(path);
        assertEquals("F1", ((RadioButton) floors.getChildAt(2)).getText());
        assertEquals("F2", ((RadioButton) floors.getChildAt(1)).getText());
        assertEquals("F3", ((RadioButton) floors.getChildAt(0)).getText());
        final FMKernel.View view = FMKernel.get(map.getViewHandle(), FMKernel.View.class);
        assertArrayEquals(new int[] {1, 2, 3}, view.displayedGroups);

        // switching to floor 2 moves the floors around it
        final RadioButton floor2 = (RadioButton) floors.getChildAt(1);
        tap(floor2);
        assertEquals("2楼地图", ((TextView) activity.findViewById(R.id.title_bus)).getText());
        // the floor animations run on a timer thread against the looper's clock
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return floor2.isEnabled() && group(map, 3).dz == 5f;
        });
        assertEquals(2, map.getFocusGroupId());
        assertEquals(-5f, group(map, 1).dz, 1e-4);
        assertEquals(0f, group(map, 2).dz, 1e-4);
        assertEquals(1f, group(map, 2).alpha, 1e-4);
        assertEquals(0.5f, group(map, 1).alpha, 1e-4);

        // 2D shows the focused floor alone and locks the single/multi switch
        chooseViewMode(activity, 0);
        assertEquals(FMViewMode.FMVIEW_MODE_2D, map.getCurrentFMViewMode());
        assertArrayEquals(new int[] {2}, view.displayedGroups);
        await(() -> view.projection == 0);
        CheckBox groups = (CheckBox) activity.findViewById(R.id.cb_groups);
        tap(groups);
        assertArrayEquals(new int[] {2}, view.displayedGroups);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.one_btn)); // the warning's OK
        assertFalse(map.getFMMapView().getFMMapGestureEnableController().isEnableMapTilt());

        chooseViewMode(activity, 1);
        assertEquals(FMViewMode.FMVIEW_MODE_3D, map.getCurrentFMViewMode());
        await(() -> view.projection == 1);
    }

    /** Taps the 2D/3D trigger and the popup's row: 0 is 2D, 1 is 3D. */
    private static void chooseViewMode(ThreeMapActivity activity, int row) {
        tap(activity.findViewById(R.id.bus_more));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap((ListView) popup.getContentView().findViewById(R.id.list_text), row);
    }

    private static FMKernel.Group group(FMMap map, int groupId) {
        return FMKernel.get(map.getFMGroupProxy().getFMGroup(groupId).getHandle(), FMKernel.Group.class);
    }
}
