/*
 * Supplies one PageView per page of a ReadDoc, building a fresh view on each getView call that is
 * sized to the parent and starts its own page rendering.
 */
package com.huawei.reader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class PageAdapter extends BaseAdapter {

    private Context context;

    private ReadDoc readDoc;

    private int pageCount = 0;

    public PageAdapter(Context context, ReadDoc readDoc) {
        this.context = context;
        this.readDoc = readDoc;
    }

    public int getCount() {
        return getPageNum();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent is cast to ReaderView, so this adapter works only inside one; convertView is
        // ignored.
        PageView pageView = new PageView(context, readDoc, (ReaderView) parent);
        pageView.setPage(position, parent.getWidth(), parent.getHeight());
        return pageView;
    }

    /** the number of the page */
    private int getPageNum() {
        // A positive pageCount overrides the document's count; otherwise countPages() is asked
        // each call.
        return (pageCount > 0) ? pageCount : readDoc.countPages();
    }
}
