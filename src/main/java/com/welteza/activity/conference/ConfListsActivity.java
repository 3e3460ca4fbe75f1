/*
 * Lists the sites of the current conference and lets the user pick one to watch. The sites come
 * from TESDK in onCreate, and the first and last entries are swapped. Each row shows the site
 * name, or a multi-site label, and has buttons that call watchSite or muteSite on TESDK. Choosing
 * a site records its position in CallFragment's onWatchItem and closes the screen. The outcome of
 * a watch request arrives later as a local "te_watchTeSite_event" broadcast. That broadcast is
 * shown as a toast by a receiver registered in onCreate and unregistered in onDestroy.
 */
package com.welteza.activity.conference;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.esdk.te.TESDK;
import com.huawei.esdk.te.TESite;
import com.huawei.esdk.te.util.LayoutUtil;
import com.welteza.R;
import com.welteza.base.BaseVideoActivity;

import evvovex.common.TupBool;
import evvovex.object.TEAttendee;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description:在会议中查看其他会场列表，选择要观看的会场
 */

public class ConfListsActivity extends BaseVideoActivity {

    private static final String TAG = ConfListsActivity.class.getSimpleName();
    private ListView confListLv;
    private RelativeLayout confListRL;
    private List<TESite> teSites = new ArrayList<TESite>();
    private LocalBroadcastManager mLocalBroadcastManager;
    private TextView btnBack;
    private IntentFilter filter;

    /**
     * Reports the result of a watch request. The "recode" extra defaults to -1, so a broadcast
     * without a code is shown as a failure together with that value.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("te_watchTeSite_event".equals(action)) {
                int result = intent.getIntExtra("recode", -1);
                if (result == 0) {
                    Toast.makeText(ConfListsActivity.this, R.string.watch_conf_success, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(ConfListsActivity.this, getString(R.string.watch_conf_fail) + ",result:" + result,
                            Toast.LENGTH_SHORT).show();

                }
            }
        }
    };



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conf_lists);
        // The sites must be loaded before initView runs, because initView only builds the adapter
        // when sites exist.
        teSites = TESDK.getInstance().getTESiteList();
        // 把第一个会场与最后一个对调
        if (!teSites.isEmpty()) {
            // Swaps the first and last entries. For example, [A, B, C] becomes [C, B, A]. A single
            // entry is swapped with itself.
            Collections.swap(teSites, 0, teSites.size() - 1);
        }
        Log.e("%%%%%%%%%%%%", String.valueOf(teSites.size()));

        initView();
        filter = new IntentFilter();
        filter.addAction("te_watchTeSite_event");
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // This registration is paired with the unregister call in onDestroy.
        mLocalBroadcastManager.registerReceiver(receiver, filter);
	}

	/**
	 * Called directly from onCreate, after teSites has been loaded.
	 */
	protected void initView() {
        confListLv = (ListView) findViewById(R.id.confListLv);
        confListRL = (RelativeLayout) findViewById(R.id.confListRl);
        btnBack = (TextView) findViewById(R.id.conference_title);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ViewGroup.LayoutParams lp = confListRL.getLayoutParams();
        // Sets the width in the container's layout params to the screen width reported by
        // LayoutUtil.
        lp.width = LayoutUtil.getInstance().getScreenWidth();
        // With no sites, no adapter is set and the list stays empty.
        if (teSites.size() > 0) {
            mAdapter = new ConfListAdapter(teSites, this);
            confListLv.setAdapter(mAdapter);
        }
    }

    ConfListAdapter mAdapter;

    class ConfListAdapter extends BaseAdapter {

        List<TESite> mTeSites;
        ConfListsActivity context;
        TEAttendee ta;

        public ConfListAdapter(List<TESite> teSites, ConfListsActivity context) {
            this.mTeSites = teSites;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mTeSites.size();
        }

        @Override
        public Object getItem(int i) {
            return mTeSites.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports an id of 0, so rows are told apart by position only.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The holder is cached in the view's tag, so recycled rows skip the findViewById
            // lookups.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_conflists, null);
                holder = new ViewHolder();

                holder.tvRole = (TextView) convertView.findViewById(R.id.tvRole);
                holder.watchBtn = (View) convertView.findViewById(R.id.watchConfBtn);
                holder.itemView = (RelativeLayout) convertView.findViewById(R.id.item_conference);
                holder.muteSelfBtn = (View) convertView.findViewById(R.id.muteSelfBtn);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int value = mTeSites.get(position).getT();
            // A getT of 0 shows the multi-site string resource. A value of 1, or any other value,
            // shows the site's own name.
            if (value == 1) {
                holder.tvRole.setText(mTeSites.get(position).getName());
            } else if (value == 0) {
                holder.tvRole.setText(R.string.conference_ctrl_multy);
            } else {
                holder.tvRole.setText(mTeSites.get(position).getName());
            }

            // Listeners are attached on every call, because a recycled row may now stand for a
            // different position. Each listener captures the final position.
            holder.muteSelfBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TESDK.getInstance().muteSite(mTeSites.get(position), TupBool.TUP_FALSE);
                }
            });

            CallFragment callFragment = new CallFragment();
            // The row whose position equals onWatchItem gets the "watching now" background. All
            // other rows get the plain one.
            if (position == callFragment.onWatchItem) {
                holder.watchBtn.setBackgroundResource(R.drawable.watch_conference_now);
            } else {
                holder.watchBtn.setBackgroundResource(R.drawable.watch_conference);
            }

            holder.watchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the watch request, records the chosen position and closes the list.
                    // The result arrives later through the broadcast receiver.
                    TESDK.getInstance().watchSite(mTeSites.get(position));
                    CallFragment callFragment = new CallFragment();
                    callFragment.onWatchItem = position;
                    finish();
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TESDK.getInstance().watchSite(mTeSites.get(position));
                    CallFragment callFragment = new CallFragment();
                    callFragment.onWatchItem = position;
                    finish();
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView tvRole;
            View watchBtn;
            RelativeLayout itemView;
            View muteSelfBtn;
        }
    }

    @Override
    protected void onDestroy() {
        mLocalBroadcastManager.unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // finish is called before the default back handling.
        finish();
        super.onBackPressed();
    }


    @Override
    public void clearData() {

    }
}
