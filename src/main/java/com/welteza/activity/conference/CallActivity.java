/*
 * Drives joining from this screen. initView loads the site list once, and onClick either calls
 * straight away or goes through the login screen first. CallControl then reports onCallConnected
 * and onCallEnded, possibly from another thread, so both switch to the UI thread. onDestroy
 * releases the call, so closing the screen hangs up a call it still owns.
 */
package com.welteza.activity.conference;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.VideoConfSitesAdapter;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.VideoConferenceItem;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtils;
import com.welteza.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A conference in progress: its sites (task 238) and joining it. Joining logs in to the conference
 * server first when the call layer is not registered (LoginActivity answers 20 on success), then
 * calls the conference's access code; once the call connects the call view (CallFragment) shows,
 * and the screen closes when the call ends.
 */
public class CallActivity extends BaseActivity {
	/**
	 * Request code for the login screen; only its result with LOGIN_SUCCESS leads to the call.
	 */
	private static final int CONF_LOGIN = 1;
	private static final int LOGIN_SUCCESS = 20;

	private String confId;
	private String accessCode;
	/**
	 * The same list object is shared with the adapter; refresh replaces its contents in place so
	 * the adapter sees them.
	 */
	private List<VideoConferenceItem> sites = new ArrayList<VideoConferenceItem>();
	private VideoConfSitesAdapter mAdapter;
	private View btnCall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call);
	}

	@Override
	protected void initView() {
		// initView runs on every onStart (back from the conference login too); the screen is set up once
		if (mAdapter != null) {
			return;
		}
		showTopBack();
		showTopTitle("视频会议");
		confId = getIntent().getStringExtra("confId");
		// The extras read here include beginTime, a number string; if it is missing or not
		// numeric, Long.valueOf throws.
		accessCode = getIntent().getStringExtra("accessCode");
		((TextView) findViewById(R.id.tv_conference_name)).setText(getIntent().getStringExtra("confName"));
		((TextView) findViewById(R.id.tv_conference_time)).setText(
				StringUtils.getTimeNosecend(Long.valueOf(getIntent().getStringExtra("beginTime"))));
		mAdapter = new VideoConfSitesAdapter(this, sites);
		((ListView) findViewById(R.id.lv_video_conf_site_list)).setAdapter(mAdapter);
		btnCall = findViewById(R.id.btn_video_call);

		ProgressDialogUtil.showMsgDialog(this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("page", 1);
		map.put("conferenceId", confId);
		// Asks only for page 1 of the sites; the reply arrives in refresh.
		MainService.newTask(new Task(238, map));
	}

	@Override
	protected void setOnClickListener() {
		// Uses btnCall from initView, so it would be null if this ran before initView.
		btnCall.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_video_call) {
			if (CallControl.getInstance().isRegistered()) {
				call();
			} else {
				startActivityForResult(new Intent(this, LoginActivity.class), CONF_LOGIN);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CONF_LOGIN && resultCode == LOGIN_SUCCESS) {
			call();
		}
	}

	private void call() {
		// Disabling the button once a call starts stops a second tap from making a second call. It
		// stays disabled until onCallConnected hides it or the screen closes.
		if (CallControl.getInstance().call(accessCode, this)) {
			btnCall.setEnabled(false);
		} else {
			Constants.commonToast(this, R.string.callfailed);
		}
	}

	/** The conference answered: the call view replaces the join button. */
	void onCallConnected() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Resets the shared watched-site position, so the new call view starts with no
				// site selected.
				CallFragment.onWatchItem = -1;
				btnCall.setVisibility(View.GONE);
				// commitAllowingStateLoss lets the swap go through even after the state was saved,
				// for example when the callback arrives while the screen is in the background.
				getSupportFragmentManager().beginTransaction().replace(R.id.call_frag_layout, new CallFragment())
						.commitAllowingStateLoss();
			}
		});
	}

	void onCallEnded() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Finishing runs onDestroy. By then CallControl has already cleared its screen, so
				// release finds no match and sends no second hangup.
				finish();
			}
		});
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean refresh(Message msg) {
		// A null result means the request failed outright. The dialog is closed here because the
		// base refresh is skipped.
		if (msg.obj == null) {
			ProgressDialogUtil.dismissDialog();
			Constants.commonToast(this, R.string.network_error);
			return false;
		}
		if (!super.refresh(msg)) {
			return false;
		}
		ConnResult<List<VideoConferenceItem>> conn = (ConnResult<List<VideoConferenceItem>>) msg.obj;
		if (conn.getResultCode() == 0 && conn.getResultObject() != null) {
			// Clear then addAll keeps the same list object the adapter holds.
			sites.clear();
			sites.addAll(conn.getResultObject());
			mAdapter.notifyDataSetChanged();
		} else {
			Constants.commonToast(this, R.string.no_data);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// Hangs up only if this screen still owns the tracked call.
		CallControl.getInstance().release(this);
		super.onDestroy();
	}
}
