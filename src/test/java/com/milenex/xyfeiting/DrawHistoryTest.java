/*
 * Opens NewDetailCaiPiaoActivity for a lottery and drives its RefreshListView1 with touch and
 * scroll calls. It checks the first page, a pull-to-refresh, a load-more page and the back button.
 * Further tests cover an unknown lottery, the end of the data and an answer that fails to parse.
 */
package com.milenex.xyfeiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DrawHistoryTest extends AppTestBase {
    private NewDetailCaiPiaoActivity history;
    private RefreshListView1 list;

    private void open(String id, String name) {
        history = start(NewDetailCaiPiaoActivity.class,
                new Intent().putExtra("id", id).putExtra("name", name));
        list = history.findViewById(R.id.new_school_news_lv);
    }

    /** Draws shown, header and footer left out. */
    private int draws() {
        // The adapter also counts RefreshListView1's one header and one footer.
        return list.getAdapter().getCount() - 2;
    }

    private void scrollToEnd() throws Exception {
        // Selecting position count - 2 brings the last draw up. The wait lasts until the footer,
        // at count - 1, is visible.
        list.setSelection(list.getCount() - 2);
        waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        // Called directly because a real fling does not happen here; this idle state with the
        // footer visible is what calls onLoadingMore.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private void pullDown() {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 250, 0));
        // Moves 330 px down; the header reaches the refresh point only if it is no taller than
        // that.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 580, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 580, 0));
    }

    @Test
    public void historyPagesReloadsAndCloses() throws Exception {
        open("11", "双色球");
        assertEquals("双色球", ((TextView) history.findViewById(R.id.title)).getText().toString());
        waitFor(() -> draws() == 20);
        // Child 0 is the header, so child 1 is the first draw row.
        assertEquals("第2018097期", ((TextView) list.getChildAt(1).findViewById(R.id.qishu)).getText().toString());

        pullDown();
        // Two requests with start=0: the first load and the refresh.
        waitFor(() -> server.requests.stream().filter(r -> r.contains("start=0&")).count() == 2);
        // Still 20 after the refresh, so a refresh replaces the draws instead of appending them.
        waitFor(() -> draws() == 20);

        scrollToEnd();
        // The second page adds 3 draws to the first 20.
        waitFor(() -> draws() == 23);
        // The next page starts at offset 20, with 20 draws asked for lottery 11.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("start=20&num=20&caipiaoid=11")));

        history.findViewById(R.id.back).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void unknownLotteryShowsNoData() throws Exception {
        open("999", "未知");
        // An unknown lottery shows the no-data image and hides the list.
        waitFor(() -> history.findViewById(R.id.no_data_iv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void pagePastTheEndSaysNoMore() throws Exception {
        open("12", "福彩3D");
        waitFor(() -> draws() == 3);
        scrollToEnd();
        // Lottery 12 has only 3 draws, so the next page brings this toast and no rows.
        waitFor(() -> "没有更多数据看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, draws());
    }

    @Test
    public void errorAnswerIsToasted() throws Exception {
        open("", "");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // An empty id and name bring an answer that fails to parse; the toast carries the
        // exception's class name.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JsonSyntaxException"));
    }
}
