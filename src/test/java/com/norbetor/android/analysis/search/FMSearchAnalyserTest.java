package com.norbetor.android.analysis.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.norbetor.android.analysis.search.facility.FMSearchFacilityByCircleRequest;
import com.norbetor.android.analysis.search.model.FMSearchModelByKeywordRequest;
import com.norbetor.android.exception.FMObjectException;
import com.norbetor.android.map.geometry.FMMapCoord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Map search through the kernel stand-in, behind the key check the stand-in keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FMSearchAnalyserTest {

    @After
    public void tearDown() {
        FMSearchAnalyserCache.getFMSearchAnalyserCache().clear();
    }

    @Test
    public void theKeyCheckRefusesTheMap() throws Exception {
        String path = BehindKeyCheck.initAndCopyMap();
        try {
            FMSearchAnalyser.initByPath(path);
            fail("a map opened without a key");
        } catch (FMObjectException expected) {
        }
    }

    @Test
    public void searchesByKeywordAndCircle() throws Exception {
        FMSearchAnalyser analyser = BehindKeyCheck.open(BehindKeyCheck.initAndCopyMap());

        ArrayList<FMSearchResult> rooms = analyser.executeFMSearchRequest(
                new FMSearchModelByKeywordRequest(new int[] {1, 2}, "会议室"));
        assertEquals(2, rooms.size());
        assertEquals("会议室101", rooms.get(0).get("name"));
        assertEquals(2, rooms.get(1).get("groupId"));
        assertEquals(FMSearchAnalysisTable.FMMODEL, rooms.get(1).getResultTable());

        assertEquals(1, analyser.executeFMSearchRequest(
                new FMSearchFacilityByCircleRequest(1, new FMMapCoord(25, 0), 10f)).size());
        assertTrue(analyser.executeFMSearchRequest(
                new FMSearchFacilityByCircleRequest(1, new FMMapCoord(0, 0), 10f)).isEmpty());
        assertEquals(60.0, analyser.getModelCoord(2, 2102).x, 0);
        assertEquals("f3", analyser.getGroupName(3));
    }
}
