package com.milenex.xyfeiting.newapp;

import com.milenex.xyfeiting.news.widget.NewsListFragment;

/**
 * The draws tab: the list of the type it is made with (0: the lottery categories with their latest
 * draws).
 */
public class CaiPiaoListFragment extends NewsListFragment {
    /**
     * The type of the last list made for the tab.
     */
    public static int mType;

    public static CaiPiaoListFragment newInstance(int type) {
        return withType(new CaiPiaoListFragment(), type);
    }
}
