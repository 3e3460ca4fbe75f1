/*
 * Exercises the conference login screen and the site list screen against a CallLayer the test
 * builds itself. The first test walks the login through three outcomes: refused at the licence,
 * not tried once the server address is cleared in the settings dialog, and completed after
 * loginBehindLicence, which finishes the screen with result 20 and stores the conference account.
 * The second joins a conference with two other numbers, then checks the listed sites and the mute
 * flag of site 1001 through TESDK's site list.
 */
package com.welteza.activity.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.huawei.esdk.te.TESDK;
import com.huawei.esdk.te.TESite;
import com.huawei.voip.CallLayer;
import com.welteza.R;
import com.welteza.app.AppRun;
import com.welteza.app.WorkApplication;

import evvovex.common.TupBool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The conference login and sites through the conference screens, on the call layer the app's start brings up. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceScreensTest extends AppRun {

    /** The login is refused at the licence; with no server it is not tried; behind the check it ends with result 20. */
    @Test
    public void conferenceLoginScreen() throws Exception {
        // The layer is kept so loginBehindLicence can be called on it later in the test.
        final CallLayer layer = new CallLayer();
        WorkApplication.mSpUtil.setAccount("1001");
        final LoginActivity refused = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The refused screen finishes on its own; the condition holds once isFinishing reports it.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return refused.isFinishing();
            }
        });
        assertEquals("视频会议登录失败，错误码：1001", ShadowToast.getTextOfLatestToast());

        // the screen's one view: its settings button
        tap(((ViewGroup) ((ViewGroup) refused.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0));
        // The settings dialog is the latest one shown after the tap; clearing its server IP and
        // confirming leaves no server address for the next screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_server_ip)).setText("");
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        // A fresh LoginActivity reads the now empty server setting; idling the main looper lets
        // its toast post before it is read, and the screen stays open.
        final LoginActivity noServer = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入服务器地址", ShadowToast.getTextOfLatestToast());
        assertFalse(noServer.isFinishing());

        // loginBehindLicence returns 1 here, after which the waiting screen finishes with result
        // code 20 and the conference account checked below is saved.
        assertEquals(1, layer.loginBehindLicence("1001", "secret"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return noServer.isFinishing();
            }
        });
        assertEquals(20, shadowOf(noServer).getResultCode());
        assertEquals("0271001", WorkApplication.mSpUtil.getVCAccount());
    }

    /** The sites of the joined conference are listed; the mute button unmutes the local site; watching a site comes back as success. */
    @Test
    public void conferenceSiteListWatchesASite() throws Exception {
        // This layer takes an event name, and the conference joined with 1002 and 1003 adds those
        // two sites to the local 1001.
        CallLayer layer = new CallLayer("te_create_conference_event");
        assertEquals(1, layer.loginBehindLicence("1001", "secret"));
        layer.joinConference("1002", "1003");

        ConfListsActivity screen = Robolectric.buildActivity(ConfListsActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.confListLv);
        // Three rows: the local site plus the two joined numbers.
        assertEquals(3, list.getAdapter().getCount());
        // The first site in the SDK's list is muted directly; the wait confirms that site 1001
        // reports muted, so the tap on row 1's mute button is then seen to bring it back to 0.
        TESDK.getInstance().muteSite(TESDK.getInstance().getTESiteList().get(0), TupBool.TUP_TRUE);
        awaitLocalMute(1);
        tap(list.getChildAt(1).findViewById(R.id.muteSelfBtn));
        awaitLocalMute(0);
        // Watching row 0 closes the list screen at once, while the success toast comes later and
        // is awaited.
        tap(list.getChildAt(0).findViewById(R.id.watchConfBtn));
        assertTrue(screen.isFinishing());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "观看会场成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Holds once the site numbered 1001 reports the given mute flag; while no such site is listed
     * the condition stays false.
     */
    private static void awaitLocalMute(final int isMute) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                for (TESite site : TESDK.getInstance().getTESiteList()) {
                    if ("1001".equals(site.getNumber())) {
                        return site.getIsMute() == isMute;
                    }
                }
                return false;
            }
        });
    }
}
