/*
 * Office home tab that binds a set of entry tiles by view id, sizes a banner container to the
 * screen width and turns each tile tap into opening a feature screen. All taps arrive in onClick;
 * most tiles first record a numeric touch code through WorkApplication.mSpUtil, and the
 * guest-approval tile is gated by a permission check instead. Listener wiring is split across two
 * hooks: the personal-info tile is wired in initFragmentView, and every other tile in
 * setOnClickListener.
 */
package com.welteza.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.welteza.R;
import com.welteza.activity.check.CheckInMainActivity;
import com.welteza.activity.conference.VideoConferenceListActivity;
import com.welteza.activity.guest.GuestApprovalListActivity;
import com.welteza.activity.guest.GuestListActivity;
import com.welteza.activity.info.SearchInfoActivity;
import com.welteza.activity.map.ThreeMapActivity;
import com.welteza.activity.meeting.MeetingRoomMainActivity;
import com.welteza.activity.mine.PersonInfoActivity;
import com.welteza.activity.office.OrgBookActivity;
import com.welteza.activity.property.ComplaintActivity;
import com.welteza.activity.property.RepairActivity;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseFragment;
import com.welteza.constants.Constants;

public class OfficeFragment extends BaseFragment {
    /**
     * Bound through InjectView to the R.id.scan view; onClick routes that id to ThreeMapActivity.
     */
    @InjectView(id = R.id.scan)
    LinearLayout companyMap;//地图查询

    @InjectView(id = R.id.line_meeting_room)
    private LinearLayout lineMeetingRoom;//会议室
    @InjectView(id = R.id.sign_in)  //打卡签到
    private LinearLayout signIn;
    @InjectView(id = R.id.visitors)
    private LinearLayout visitors;//预约访客
    @InjectView(id = R.id.visitor_approvals)
    private LinearLayout visitor_approvals;//预约审批
    @InjectView(id = R.id.video_conference)
    private LinearLayout videoConference;//视频会议
    @InjectView(id = R.id.phone_books)
    private LinearLayout phoneBooks;//通讯录
    /**
     * Banner container whose size onCreate overrides; it gets no click listener.
     */
    @InjectView(id = R.id.viewPagerContainer)
    private FrameLayout viewPagerContainer;
    @InjectView(id = R.id.repairs)
    private LinearLayout repairs;//设施报修/
    @InjectView(id = R.id.complaints)
    private LinearLayout complaints;//投诉建议/

    @InjectView(id = R.id.goto_mine)
    LinearLayout gotoMine;//个人
    @InjectView(id = R.id.search_main)
    LinearLayout searchMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_office);
        // Keeps a 1080:285 width-to-height ratio in integer math, multiplying before dividing so
        // less is lost to truncation: ScreenW 1080 gives 285 and 720 gives 190 (205200 / 1080). If
        // Constants.ScreenW is still 0, both dimensions are 0.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                Constants.ScreenW,
                Constants.ScreenW*285/1080
        );
        // Relies on viewPagerContainer having been bound by the setContentView call above.
        viewPagerContainer.setLayoutParams(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is reused; if an earlier container still holds it, that container is emptied so
        // the same view can be returned without the framework's already-has-a-parent error.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeAllViews();
        }
        return rootView;
    }

    @Override
    protected boolean refresh(Message msg) {
        // Never reads msg and always returns true.
        return true;
    }

    @Override
    public void onClick(View v) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.getActiveNetworkInfo();
        // Each case maps one tile id to one activity. The code passed to setTouchNum differs per
        // tile (meeting room 4, map 16, video 5, check-in 2, contacts 6, visitors 3, repairs 7,
        // complaints 8); personal info and search open without recording one.
        switch (v.getId()) {
            case R.id.goto_mine:
                openActivity(PersonInfoActivity.class);
                break;
            case R.id.search_main:
                openActivity(SearchInfoActivity.class);
                break;
            case R.id.line_meeting_room:
                WorkApplication.mSpUtil.setTouchNum(4);
                openActivity(MeetingRoomMainActivity.class);
                break;
            case R.id.scan:
                WorkApplication.mSpUtil.setTouchNum(16);
                openActivity(ThreeMapActivity.class);
                break;
            case R.id.video_conference:
                WorkApplication.mSpUtil.setTouchNum(5);
                openActivity(VideoConferenceListActivity.class);
                break;
            case R.id.sign_in:
                WorkApplication.mSpUtil.setTouchNum(2);
                openActivity(CheckInMainActivity.class);
                break;
            case R.id.phone_books:
                WorkApplication.mSpUtil.setTouchNum(6);
                openActivity(OrgBookActivity.class);
                break;
            case R.id.visitors:
                WorkApplication.mSpUtil.setTouchNum(3);
                openActivity(GuestListActivity.class);
                break;
            case R.id.visitor_approvals:
                // Opens the list when either the VAU or the VAP power is held. If neither is held,
                // or the lookup throws, the same permission-denied toast is shown and nothing
                // opens; no touch code is recorded on this path.
                try {
                    if (WorkApplication.getInstance().getPower(WorkApplication.VAU) ||
                            WorkApplication.getInstance().getPower(WorkApplication.VAP)) {

                        openActivity(GuestApprovalListActivity.class);
                    } else {
                        Constants.makeToast(getContext(), "对不起，您无此操作权限");
                    }
                } catch (Exception e) {
                    Constants.makeToast(getContext(), "对不起，您无此操作权限");
                }

                break;
            case R.id.repairs:
                WorkApplication.mSpUtil.setTouchNum(7);
                openActivity(RepairActivity.class);
                break;
            case R.id.complaints:
                WorkApplication.mSpUtil.setTouchNum(8);
                openActivity(ComplaintActivity.class);
                break;
            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initFragmentView() {


        hideTopBack();
        gotoMine.setVisibility(View.VISIBLE);
        gotoMine.setOnClickListener(this);

        setHeadTitle("办公");

        searchMain.setVisibility(View.VISIBLE);

    }


    @Override
    protected void setOnClickListener() {
        lineMeetingRoom.setOnClickListener(this);
        signIn.setOnClickListener(this);
        searchMain.setOnClickListener(this);
        phoneBooks.setOnClickListener(this);
        visitors.setOnClickListener(this);
        visitor_approvals.setOnClickListener(this);
        repairs.setOnClickListener(this);
        complaints.setOnClickListener(this);
        videoConference.setOnClickListener(this);
        companyMap.setOnClickListener(this);

    }


}
