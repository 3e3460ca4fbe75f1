/*
 * Implements TupEvvoVexNotify to receive conference events, keeps a map of the sites currently in
 * the conference and relays selected events to registered ConfNotification listeners. Attendee
 * update callbacks edit the map and then tell listeners to refresh. OnConfConnected records this
 * endpoint's terminal and MCU numbers, which muteAttendee later stamps onto outgoing requests.
 * Booking, muting, watching and handler teardown are passed to a TupManager, which must be set
 * with setTupManager first. Many callbacks are accepted and ignored.
 */
package com.huawei.voip;

import com.huawei.common.LogSDK;

import evvovex.common.AttendeeUpdateType;
import evvovex.common.ReleaseType;
import evvovex.common.TupBool;
import evvovex.common.TupEvvoVexNotify;
import evvovex.object.ConfList;
import evvovex.object.FloorAttendee;
import evvovex.object.SiteInfo;
import evvovex.object.TEAttendee;

import dorranex.MTNumberContainer;
import dorranex.Terminal;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfManager implements TupEvvoVexNotify {

    /**
     * Joins terminal and MCU numbers into site map keys, so terminal 3 and MCU 1 give "3--1".
     */
    private static final String                          MT_CONNECT = "--";

    /**
     * Sites keyed by that string; the ConcurrentHashMap lets callbacks update entries while other
     * threads read the live map returned by getConfSiteInfosMap.
     */
    private Map<String, SiteInfo>                        confSiteInfosMap = new ConcurrentHashMap<String, SiteInfo>(
                                                                   0);

    private TupManager                                   tupManager = null;

    /**
     * This endpoint's own numbers from the last OnConfConnected; the same instance is handed to
     * listeners and its values are copied into each mute request.
     */
    private MTNumberContainer                            selfMTnumber = new MTNumberContainer();

    /**
     * A copy-on-write list, so each notify loop iterates over a snapshot and listeners can
     * register or unregister from inside a callback without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<ConfNotification>       mConfNofiticationListeners = new CopyOnWriteArrayList<ConfNotification>();

    public TupManager getTupManager() {
        return tupManager;
    }

    public void setTupManager(TupManager tupManager) {
        this.tupManager = tupManager;
    }

    /**
     * synchronized keeps the contains check and the add together, so a listener added from two
     * threads at once is still stored only once; a null listener is ignored.
     */
    public synchronized void registerNofitication(ConfNotification listener) {
        if (listener != null
                && !mConfNofiticationListeners.contains(listener)) {
            mConfNofiticationListeners.add(listener);
        }
    }

    /**
     * A null argument clears every listener instead of removing one.
     */
    public synchronized void unRegisterNofitication(ConfNotification listener) {
        if (listener == null) {
            LogSDK.d("ConfManager remove all CallBack");
            mConfNofiticationListeners.clear();
        } else {
            mConfNofiticationListeners.remove(listener);
        }
    }

    /**
     * Each notify method follows this pattern: a listener that throws is skipped silently so the
     * rest still get the event, in registration order.
     */
    private void notifyMessageToUI(int resultRet, String resultinfo) {
        if (null == mConfNofiticationListeners) {
            LogSDK.e("mConfNofiticationListeners is null");
        } else {
            for (ConfNotification listener : mConfNofiticationListeners) {
                try {
                    LogSDK.d("reportConfNofitication id is: " + resultRet);
                    listener.reportConfNofitication(resultRet, resultinfo);
                } catch (Exception e) {
                }
            }
        }
    }

    private void notifyConfMute(TupBool tupBool) {
        if (null == mConfNofiticationListeners) {
            LogSDK.e("mConfNofiticationListeners is null");
        } else {
            for (ConfNotification listener : mConfNofiticationListeners) {
                try {
                    LogSDK.d("reportConfNofitication isMute is: " + tupBool);
                    listener.notifyMuteAttendee(tupBool);
                } catch (Exception e) {
                }
            }
        }
    }

    private void notifyAttendeeBroadcasted(int tNumber, int mNumber) {
        if (null == mConfNofiticationListeners) {
            LogSDK.e("mConfNofiticationListeners is null");
        } else {
            for (ConfNotification listener : mConfNofiticationListeners) {
                try {
                    listener.notifyBroadcastedAttendee(tNumber, mNumber);
                } catch (Exception e) {
                }
            }
        }
    }

    private void notifyConfInfoUI() {
        if (null == mConfNofiticationListeners) {
            LogSDK.e("mConfNofiticationListeners is null");
        } else {
            for (ConfNotification listener : mConfNofiticationListeners) {
                try {
                    listener.reportConfInfo();
                } catch (Exception e) {
                }
            }
        }
    }

    private void notifyOnWatchAttendeeResult(int resultRet, int confHandle) {
        if (null == mConfNofiticationListeners) {
            LogSDK.e("mConfNofiticationListeners is null");
        } else {
            for (ConfNotification listener : mConfNofiticationListeners) {
                try {
                    listener.reportOnWatchAttendeeResult(resultRet, confHandle);
                } catch (Exception e) {
                }
            }
        }
    }

    private void notifyLocalBroadCastStatus(int resultRet, TupBool tupBool) {
        if (null == mConfNofiticationListeners) {
            LogSDK.e("mConfNofiticationListeners is null");
        } else {
            for (ConfNotification listener : mConfNofiticationListeners) {
                try {
                    listener.notifyLocalBroadCastStatus(resultRet, tupBool);
                } catch (Exception e) {
                }
            }
        }
    }

    private void notifyEvvoVexUI(MTNumberContainer mtNumber) {
        if (null == mConfNofiticationListeners) {
            LogSDK.e("mConfNofiticationListeners is null");
        } else {
            for (ConfNotification listener : mConfNofiticationListeners) {
                try {
                    listener.reportConfControlEnable(mtNumber);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void OnConfListNotify(ConfList arg0) {
    }

    @Override
    public void OnAddAttendeeResult(int resultRet, int confHandle) {
    }

    @Override
    public void OnAttendeeBroadCastNotify(int confHandle, int tNumber, int mNumber) {
        // Listeners get only the terminal and MCU numbers; the conference handle is dropped here.
        notifyAttendeeBroadcasted(tNumber, mNumber);
    }

    @Override
    public void OnAttendeeUpdateNotify(int confHandle,
            AttendeeUpdateType updateType, SiteInfo siteInfo) {
        // Notify UI that update attendee list
        modifySiteInfoMap(updateType, siteInfo);
        // Runs after modifySiteInfoMap, so listeners that read the map in reportConfInfo see the
        // change; it also fires when siteInfo was null and nothing changed.
        notifyConfInfoUI();
    }

    @Override
    public void onBookConfAuthFailed() {
        LogSDK.d("ConfManager onBookConfAuthFailed");
    }

    @Override
    public void onBookConfResult(int resultRet, String resultInfo) {
        LogSDK.d("ConfManager onBookConfResult resultCode： " + resultRet
                + "reason: " + resultInfo);
        // Only booking results reach listeners; onBookConfAuthFailed and onBookConfTimeOut are
        // logged but not forwarded.
        notifyMessageToUI(resultRet, resultInfo);
    }

    @Override
    public void onBookConfTimeOut() {
        LogSDK.d("ConfManager onBookConfTimeOut");
    }

    @Override
    public void OnBroadcastAttendeeResult(int resultRet, int confHandle) {
    }

    @Override
    public void OnChairmanInd(int confHandle, TupBool cLT, int mNumber,
            int tNumber) {
    }

    @Override
    public void OnConfFloorAttendeeInd(int confHandle,
            List<FloorAttendee> floors) {
    }

    @Override
    public void OnConfHangupAttendeeResult(int resultRet, int confHandle) {
    }

    @Override
    public void OnDelAttendeeResult(int resultRet, int confHandle) {
    }

    /**
     * The conference handle goes into the listener's resultRet argument, together with the
     * reported status.
     */
    @Override
    public void OnLocalBroadCastStatusNotify(int confHandle, TupBool Status) {
        // Notify local attendee is broaded?
        notifyLocalBroadCastStatus(confHandle, Status);
    }

    @Override
    public void OnReleaseChairmanResult(int resultRet, int confHandle) {
    }

    @Override
    public void OnReleasedNotify(int confHandle, ReleaseType releaseInfo) {
    }

    @Override
    public void OnReqChairmanResult(int resultRet, int confHandle) {
    }

    @Override
    public void OnTimeRemantNotify(int confHandle, int min) {
    }

    public void doBookConf(List<Terminal> attendeeList, String confSubject,
            String confPwd) {
        tupManager.doBookConf(attendeeList, confSubject, confPwd);
    }

    public void muteAttendee(TEAttendee attendee, TupBool isMute) {
        if (null == attendee) {
            LogSDK.e("Attendee is null return");
            return;
        }
        // Overwrites the caller's attendee object in place with this endpoint's numbers from
        // OnConfConnected before passing it to tupManager.
        attendee.setTerminalNum(selfMTnumber.gettNumber());
        attendee.setMCUNum(selfMTnumber.getmNumber());
        tupManager.muteAttendee(attendee, isMute);

    }

    public void evvoVexWatchAttendee(TEAttendee attendee) {
        tupManager.watchAttendeeList(attendee);

    }

    private void modifySiteInfoMap(AttendeeUpdateType updateType,
            SiteInfo siteInfo) {
        if (null == siteInfo) {
            LogSDK.e("siteInfo is null");
            return;
        }
        int tNumber = siteInfo.getT();
        int mNumber = siteInfo.getM();
        String mtNumbers = new StringBuilder().append(tNumber)
                .append(MT_CONNECT).append(mNumber).toString();
        // DEL and LEAVE remove the site's entry; every other update type inserts or replaces it
        // under its "t--m" key, and MUTE first tells listeners the mute state.
        if (AttendeeUpdateType.CC_ATTENDEE_UPDATE_DEL.equals(updateType)
                || AttendeeUpdateType.CC_ATTENDEE_UPDATE_LEAVE
                        .equals(updateType)) {
            LogSDK.i("delete siteInfo Name" + siteInfo.getName());
            confSiteInfosMap.remove(mtNumbers);

        } else {
            if (AttendeeUpdateType.CC_ATTENDEE_UPDATE_MUTE.equals(updateType)) {
                int isMute = siteInfo.getIsMute();
                LogSDK.i("Mute Attendee type isMute : " + isMute);
                TupBool isMuteBool = TupBool.TUP_FALSE;
                // Any nonzero isMute counts as muted, so 1 or 2 gives TUP_TRUE and 0 gives
                // TUP_FALSE.
                if (isMute != 0) {
                    isMuteBool = TupBool.TUP_TRUE;
                }
                notifyConfMute(isMuteBool);
            }
            LogSDK.i("add tNumber : " + tNumber + "mNumber" + mNumber
                    + "siteInfo Name" + siteInfo.getName());
            confSiteInfosMap.put(mtNumbers, siteInfo);
        }
    }

    /**
     * Returns the live map, not a copy, so callers see later updates and can modify it.
     */
    public Map<String, SiteInfo> getConfSiteInfosMap() {
        return confSiteInfosMap;
    }

    public void clearConfSiteInfosMap() {
        if (null != confSiteInfosMap) {
            confSiteInfosMap.clear();
        }
    }

    @Override
    public void OnConfConnected(int confHandle, int mNumber, int tNumber) {
        // The arguments come in as MCU number then terminal number; both replace the stored values
        // in the shared container, which listeners then receive.
        selfMTnumber.setmNumber(mNumber);
        selfMTnumber.settNumber(tNumber);
        notifyEvvoVexUI(selfMTnumber);
    }

    @Override
    public void OnWatchAttendeeResult(int resultRet, int confHandle) {
        notifyOnWatchAttendeeResult(resultRet, confHandle);
    }

    @Override
    public void OnConfPostponeResult(int result, int confHandle) {
    }

    @Override
    public void OnMultiPicResult(int result, int confHandle) {
    }

    @Override
    public void OnCallAttendeeResult(int result, int confHandle) {
    }

    /**
     * Delegates to tupManager, so the answer reflects whether a conference handle exists rather
     * than anything tracked in this class.
     */
    public boolean isInConf() {
        return tupManager.isConfHandelCreated();
    }
    
    @Override
    public void OnConfCancelBroadCastAttendeeResult(int result, int confHandle) {
    }

    /**
     * Only tupManager's handler is destroyed; the site map and this endpoint's numbers stay until
     * clearConfSiteInfosMap or the next OnConfConnected.
     */
    public void destoryConfHandler() {
        tupManager.destoryHandler();
        
    }
    
    
}
