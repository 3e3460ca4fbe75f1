/*
 * Declares every callback a conference-control listener must implement; most results arrive as a
 * conference id plus an int result code, while indications carry the site, chair or broadcast
 * state they report.
 */
package evvovex.common;

import java.util.List;
import evvovex.object.ConfList;
import evvovex.object.FloorAttendee;
import evvovex.object.SiteInfo;

/**
 * Callbacks of the conference-control library (evvovex.sdk.TupEvvoVexManager), one per notification it dispatches.
 */
public interface TupEvvoVexNotify {
    void OnConfListNotify(ConfList confList);

    /**
     * Booking reports through three methods: authentication failure, a result with the conference
     * number, and timeout.
     */
    void onBookConfAuthFailed();

    void onBookConfResult(int result, String confNumber);

    void onBookConfTimeOut();

    void OnAttendeeUpdateNotify(int nConfID, AttendeeUpdateType enType, SiteInfo info);

    void OnAddAttendeeResult(int nConfId, int nResult);

    void OnAttendeeBroadCastNotify(int nConfId, int nAttendeeId, int nCastState);

    void OnBroadcastAttendeeResult(int nConfId, int nResult);

    void OnCallAttendeeResult(int nConfId, int nResult);

    /**
     * The TupBool here and in OnLocalBroadCastStatusNotify is evvovex.common.TupBool, not the one
     * in the common package.
     */
    void OnChairmanInd(int nConfId, TupBool bChairman, int nMcuId, int nSiteID);

    void OnConfCancelBroadCastAttendeeResult(int nConfId, int nResult);

    void OnConfConnected(int nConfId, int nMcuId, int nSiteId);

    void OnConfFloorAttendeeInd(int nConfId, List<FloorAttendee> stAttendeeList);

    void OnConfHangupAttendeeResult(int nConfId, int nResult);

    void OnConfPostponeResult(int nConfId, int nResult);

    void OnDelAttendeeResult(int nConfId, int nResult);

    void OnLocalBroadCastStatusNotify(int nConfId, TupBool bBroadcast);

    void OnMultiPicResult(int nConfId, int nResult);

    void OnReleaseChairmanResult(int nConfId, int nResult);

    void OnReleasedNotify(int nConfId, ReleaseType enType);

    void OnReqChairmanResult(int nConfId, int nResult);

    /**
     * Keyed by an eventID rather than a conference id.
     */
    void OnTimeRemantNotify(int eventID, int nRemainTime);

    void OnWatchAttendeeResult(int nConfId, int nResult);
}
