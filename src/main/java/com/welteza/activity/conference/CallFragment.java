package com.welteza.activity.conference;

import android.support.v4.app.Fragment;

/**
 * The conference call view. onWatchItem is the position of the site being watched in the site
 * list; it belongs to the conference, not to one fragment, so every instance sees the same value.
 */
public class CallFragment extends Fragment {
    public static int onWatchItem = -1;
}
