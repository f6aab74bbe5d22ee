package com.milenex.xyfeiting;

/**
 * The sports-news tab: the football page.
 */
public class Web_remenFragment extends WebFragment {

    @Override
    protected String getUrl() {
        return "http://5.9188.com/activity/ttjx/";
    }
}
