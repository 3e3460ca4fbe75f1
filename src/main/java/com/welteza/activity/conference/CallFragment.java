/*
 * The in-call control strip shown inside CallActivity. It inflates the call layout and wires two
 * buttons: one opens the conference list screen, the other hangs up through the shared
 * CallControl. Hanging up only sends the command; the screen closes later, when the end event
 * reaches CallActivity.
 */
package com.welteza.activity.conference;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welteza.R;

/**
 * The conference call view: the conference's site list (to watch a site) and hanging up.
 * onWatchItem is the position of the site being watched in the site list; it belongs to the
 * conference, not to one fragment, so every instance sees the same value.
 */
public class CallFragment extends Fragment implements View.OnClickListener {
    /**
     * -1 means no site is being watched; CallActivity resets it before adding each new call view.
     */
    public static int onWatchItem = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(R.layout.call_fraglayout, container, false);
        view.findViewById(R.id.video_conf_list).setOnClickListener(this);
        view.findViewById(R.id.video_hangup).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_conf_list:
                startActivity(new Intent(getActivity(), ConfListsActivity.class));
                break;
            case R.id.video_hangup:
                // getInstance also re-registers with the current call manager before the hangup is
                // sent.
                CallControl.getInstance().hangup();
                break;
            default:
                break;
        }
    }
}
