/*
 * Hides a header and a footer by giving each a negative top padding equal to its own measured
 * height, then reveals them by changing that padding. Touch events move the header and decide on
 * release whether to call onDownPullRefresh. A scroll that comes to rest at the last position
 * shows the footer and calls onLoadingMore. Neither view hides itself again after its callback, so
 * the listener's owner must call hideHeaderView or hideFooterView once its load ends.
 */
package com.milenex.xyfeiting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose header shows while it is pulled down at its top and asks for a refresh when it
 * is released past the header's height, and whose footer shows and asks for more once the list
 * comes to rest at its last row.
 */
public class RefreshListView1 extends ListView implements AbsListView.OnScrollListener {
    /**
     * Inflated from the footer layout, like the footer itself; the only difference is the
     * pull-to-refresh text set on it.
     */
    private final View headerView;
    private final View footerView;
    /**
     * Measured once with an unspecified size, which is what measure(0, 0) asks for; both heights
     * fix the padding that hides each view.
     */
    private final int headerHeight;
    private final int footerHeight;
    private float downY;
    private OnRefreshListener mOnRefreshListener;

    public RefreshListView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView header = (TextView) LayoutInflater.from(context).inflate(R.layout.footer, this, false);
        header.setText(R.string.pull_refresh);
        headerView = header;
        footerView = LayoutInflater.from(context).inflate(R.layout.footer, this, false);
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();
        footerView.measure(0, 0);
        footerHeight = footerView.getMeasuredHeight();
        // Headers and footers count in getCount, so the footer is always the last position and
        // position 0 is the header.
        addHeaderView(headerView, null, false);
        addFooterView(footerView, null, false);
        hideHeaderView();
        hideFooterView();
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Taken from downY, which is only set on ACTION_DOWN, so a move needs the
                // preceding down event of the same gesture.
                int pulled = (int) (ev.getY() - downY);
                if (getFirstVisiblePosition() == 0 && pulled > 0) {
                    // The header's top padding follows the finger: with a 60 px header, a 330 px
                    // pull gives padding 270, so the header is fully in view once the pull reaches
                    // its height.
                    headerView.setPadding(0, pulled - headerHeight, 0, 0);
                    // Returning true consumes the move, so the list itself does not scroll while
                    // the header is being pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A top padding of 0 or more means the pull reached the header's height. The
                // header then stays shown until the listener's owner hides it; a shorter pull, or
                // a missing listener, hides it at once.
                if (headerView.getPaddingTop() >= 0 && mOnRefreshListener != null) {
                    mOnRefreshListener.onDownPullRefresh();
                } else {
                    hideHeaderView();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The last visible position equal to getCount() - 1 means the footer itself is on screen.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && mOnRefreshListener != null) {
            footerView.setPadding(0, 0, 0, 0);
            mOnRefreshListener.onLoadingMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void hideHeaderView() {
        headerView.setPadding(0, -headerHeight, 0, 0);
    }

    public void hideFooterView() {
        footerView.setPadding(0, -footerHeight, 0, 0);
    }

    public interface OnRefreshListener {
        void onDownPullRefresh();

        void onLoadingMore();
    }
}
