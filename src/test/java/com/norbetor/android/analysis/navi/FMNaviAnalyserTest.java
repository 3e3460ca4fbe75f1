package com.norbetor.android.analysis.navi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.norbetor.android.analysis.search.BehindKeyCheck;
import com.norbetor.android.analysis.search.FMSearchAnalyserCache;
import com.norbetor.android.map.geometry.FMMapCoord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Routes through the kernel stand-in and the step texts NaviDescriptionBuilder makes of them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FMNaviAnalyserTest {
    private FMNaviAnalyser navi;

    @Before
    public void setUp() throws Exception {
        String path = BehindKeyCheck.initAndCopyMap();
        BehindKeyCheck.open(path);
        navi = FMNaviAnalyser.getFMNaviAnalyserByPath(path);
    }

    @After
    public void tearDown() {
        FMNaviAnalyserCache.getFMNaviAnalyserCache().clear();
        FMSearchAnalyserCache.getFMSearchAnalyserCache().clear();
    }

    @Test
    public void routeUpALiftIsDescribedStepByStep() {
        assertEquals(FMNaviAnalyser.FMRouteCalcuResult.ROUTE_SUCCESS, navi.analyzeNavi(1, new FMMapCoord(0, 0),
                2, new FMMapCoord(60, 20), FMNaviAnalyser.FMNaviModule.MODULE_SHORTEST));
        assertArrayEquals(new int[] {1, 2}, navi.getNaviGroupIds());
        assertEquals(80.0, navi.getSceneRouteLength(), 1e-9);
        assertEquals(Arrays.asList("向东直行 30米 乘 电梯", "上行到达F2", "向北直行 20米 右转", "直行 30米 到达目的地"),
                navi.getNaviDescription());
    }

    @Test
    public void turnsOnOneFloorAndAShortLastLeg() {
        navi.analyzeNavi(1, new FMMapCoord(0, 0), 1, new FMMapCoord(60, 20), FMNaviAnalyser.FMNaviModule.MODULE_BEST);
        assertEquals(Arrays.asList("向东直行 30米 左转", "直行 20米 右转", "直行 30米 到达目的地"),
                navi.getNaviDescription());

        // a last leg of 3 m or less is folded into the step before it
        navi.analyzeNavi(1, new FMMapCoord(0, 0), 1, new FMMapCoord(30, 2), FMNaviAnalyser.FMNaviModule.MODULE_BEST);
        assertEquals(Arrays.asList("向东直行 32米 到达目的地"), navi.getNaviDescription());

        // points between nodes join the path where they lie on it
        navi.analyzeNavi(2, new FMMapCoord(5, 0), 2, new FMMapCoord(30, 15), FMNaviAnalyser.FMNaviModule.MODULE_BEST);
        assertEquals(40.0, navi.getSceneRouteLength(), 1e-9);
        assertEquals(Arrays.asList("向东直行 25米 左转", "直行 15米 到达目的地"), navi.getNaviDescription());
    }

    @Test
    public void aFailedRouteLeavesNoSteps() {
        navi.analyzeNavi(1, new FMMapCoord(0, 0), 1, new FMMapCoord(60, 20), FMNaviAnalyser.FMNaviModule.MODULE_BEST);
        // floor 4 has no path
        assertEquals(FMNaviAnalyser.FMRouteCalcuResult.ROUTE_FAILURE_NO_START, navi.analyzeNavi(4, new FMMapCoord(0, 0),
                1, new FMMapCoord(60, 20), FMNaviAnalyser.FMNaviModule.MODULE_BEST));
        assertEquals(0, navi.getNaviDescription().size());
        assertEquals(FMNaviAnalyser.FMRouteCalcuResult.ROUTE_PARAM_ERROR, navi.analyzeNavi(0, new FMMapCoord(0, 0),
                1, new FMMapCoord(60, 20), FMNaviAnalyser.FMNaviModule.MODULE_BEST));
        assertEquals(0, navi.getNaviDescription().size());
    }
}
