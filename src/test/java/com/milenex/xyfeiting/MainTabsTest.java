/*
 * Robolectric tests of Main2Activity and its bottom tabs, run against the base class's server. The
 * tests read the server's requests list and set its down flag. The helpers click a tab's radio
 * button, press back, wait until the current list holds rows, and count served requests by
 * substring. The tests check which fragment each tab shows and the intents that the home grid and
 * draws list start. They also cover paging of the news list, the failure text, draw rows filled
 * once per lottery, and the web tabs' addresses.
 */
package com.milenex.xyfeiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.milenex.xyfeiting.activity.ServiceAgreementActivity;
import com.milenex.xyfeiting.beans.CaiPiaoBean;
import com.milenex.xyfeiting.main.widget.Main2Activity;
import com.milenex.xyfeiting.newapp.CaiPiaoListFragment;
import com.milenex.xyfeiting.news.CaiPiaoAdapter;
import com.milenex.xyfeiting.news.JsonUtils;
import com.milenex.xyfeiting.news.widget.HomeFragment;
import com.milenex.xyfeiting.user.UserFragment;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MainTabsTest extends AppTestBase {
    private Main2Activity main;

    /**
     * Each test begins with a fresh Main2Activity started without an intent. A test that needs
     * other server behaviour starts another one after changing the server.
     */
    @Before
    public void startMain() {
        main = start(Main2Activity.class, null);
    }

    /**
     * Returns the fragment shown in frame_content after the click. The fragment is read only after
     * waitFor, because a transaction committed in the click is applied later on the main looper,
     * not during performClick.
     */
    private Fragment tab(int radioId) throws Exception {
        main.findViewById(radioId).performClick();
        waitFor(() -> true);
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /**
     * Both key down and key up are sent, so back handling wired to either event runs. isFinishing
     * then tells a back that leaves the app from one that only switches tabs.
     */
    private boolean pressBack() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return main.isFinishing();
    }

    /** The RecyclerView of the list in the current tab, once its adapter holds rows. */
    private RecyclerView loadedList() throws Exception {
        // The view may not exist yet or may not have an adapter yet, and getChildCount counts
        // laid-out rows only. The checks run in this order, so getAdapter and getChildCount are
        // never called on a missing view.
        waitFor(() -> main.findViewById(R.id.recycle_view) != null
                && ((RecyclerView) main.findViewById(R.id.recycle_view)).getAdapter() != null
                && ((RecyclerView) main.findViewById(R.id.recycle_view)).getChildCount() > 0);
        return (RecyclerView) main.findViewById(R.id.recycle_view);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Matching is by substring, so a path such as /caipiao/query counts one request per lottery id
     * queried.
     */
    private long requests(String part) {
        return server.requests.stream().filter(r -> r.contains(part)).count();
    }

    private Fragment current() throws Exception {
        waitFor(() -> true);
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    @Test
    public void tabsShowTheirScreensAndBackGoesHomeFromDrawsAndSports() throws Exception {
        // The crash reporter stub keeps the id passed at startup in a static field, so this shows
        // that startup initialised it with this id.
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.appId);
        assertTrue(current() instanceof HomeFragment);
        // After switchGaoping, the shown fragment's arguments hold type 5, and
        // CaiPiaoListFragment's static mType reads 5 as well. The draws tab clicked next shows
        // that same fragment class.
        main.switchGaoping();
        assertEquals(5, current().getArguments().getInt("type"));
        assertEquals(5, CaiPiaoListFragment.mType);
        assertEquals(CaiPiaoListFragment.class, tab(R.id.radio_kaijiang).getClass());
        // A key other than back is left unconsumed by onKeyDown.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Back from the draws tab returns to the home fragment instead of finishing the activity.
        assertFalse(pressBack());
        assertTrue(current() instanceof HomeFragment);
        assertEquals(WebFragment.class, tab(R.id.radio_caipiao_zixun).getClass());
        assertEquals(UserFragment.class, tab(R.id.radio_set).getClass());
        assertEquals(Web_remenFragment.class, tab(R.id.radio_tiyu_zixun).getClass());
        // From the sports news tab the first back only returns home. The second back, now on home,
        // finishes the activity.
        assertFalse(pressBack());
        assertTrue(pressBack());
    }

    @Test
    public void homeGridOpensDrawHistoryAndMoreSwitchesToDraws() throws Exception {
        waitFor(() -> true);
        GridView grid = main.findViewById(R.id.gridview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(text(grid.getChildAt(i), R.id.textView));
        }
        // The grid holds sixteen cells in this order. The clicks below use index 1, the second
        // cell, and index 15, the last one.
        assertEquals("[福彩3D, 双色球, 大乐透, 江苏快三, 七乐彩, 广东快乐十分, 排列3, 易快3, 北京11选5, 快乐彩, 任选9场, 胜负彩, "
                + "北京乐彩, 足球彩票, 竞彩, 更多彩种]", names.toString());
        // performItemClick takes the cell view, its position and its id. Position 1 opens the draw
        // history with lottery id 11 and the cell's name as extras.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(NewDetailCaiPiaoActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("11", history.getStringExtra("id"));
        assertEquals("双色球", history.getStringExtra("name"));

        main.findViewById(R.id.zuqiu).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceAgreementActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://5.9188.com/activity/ttjx/", page.getStringExtra("url"));
        assertEquals("足球预测", page.getStringExtra("title"));

        // The last cell starts no activity and instead switches to the draws list. The same
        // happens when only its image is clicked after returning home, and then the draws radio
        // button is checked too, so the bar matches the shown fragment.
        grid.performItemClick(grid.getChildAt(15), 15, 15);
        assertTrue(current() instanceof CaiPiaoListFragment);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        tab(R.id.radio_home);
        GridView again = main.findViewById(R.id.gridview);
        again.getChildAt(15).findViewById(R.id.imageView).performClick();
        assertTrue(current() instanceof CaiPiaoListFragment);
        assertEquals(R.id.radio_kaijiang, ((android.widget.RadioGroup) main.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
    }

    @Test
    public void homeNewsListLoadsNextPageAtItsEnd() throws Exception {
        // The first page holds 20 rows. Scrolling to index 19, the last row, makes the list fetch
        // the page that starts at 20. Reaching 25 rows means 5 more were appended, and exactly one
        // such request shows that the end of the list asked only once.
        RecyclerView list = loadedList();
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("双色球第1期开奖分析", text(list.getChildAt(0), R.id.title));
        list.scrollToPosition(19);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals(1, requests("/nc/article/list/T1356600029035/20-20.html"));
    }

    @Test
    public void homeNewsListShowsFailure() throws Exception {
        // down is set before a second activity is started, so that activity's first news load
        // fails and its status view shows the failure text.
        server.down = true;
        main = start(Main2Activity.class, null);
        waitFor(() -> main.findViewById(R.id.status).isShown());
        assertEquals("加载失败", ((TextView) main.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void drawsTabListsLotteriesWithLatestDrawsFromCache() throws Exception {
        tab(R.id.radio_kaijiang);
        RecyclerView list = loadedList();
        // Each row's draw number is filled only after its own query answers, so the test waits for
        // rows 0 and 2. With three lotteries listed, three queries are expected.
        waitFor(() -> text(list.getChildAt(0), R.id.qishu).length() > 0 && text(list.getChildAt(2), R.id.qishu).length() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("双色球", text(list.getChildAt(0), R.id.title));
        assertEquals("第2018097期", text(list.getChildAt(0), R.id.qishu));
        assertEquals(3, requests("/caipiao/query"));

        // Rebinding every row must reuse the draws already fetched: the text stays the same and no
        // further query is sent.
        list.getAdapter().notifyDataSetChanged();
        waitFor(() -> true);
        assertEquals("第2018097期", text(list.getChildAt(0), R.id.qishu));
        assertEquals(3, requests("/caipiao/query"));

        list.getChildAt(1).performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(NewDetailCaiPiaoActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("12", history.getStringExtra("id"));
        assertEquals("福彩3D", history.getStringExtra("name"));
    }

    @Test
    public void drawRowsShowOnlyTheirOwnLotteryDraw() throws Exception {
        // Binds holders by hand to check that a reused holder never shows another lottery's draw.
        // other is bound to lottery 12, and row is bound to 11 and then at once to 12. The answer
        // for 11 arrives late and must not overwrite row, so row ends up showing the same draw as
        // other.
        CaiPiaoAdapter adapter = new CaiPiaoAdapter(main);
        adapter.setData(JsonUtils.fromJson("{result:[{caipiaoid:'11',name:'双色球'},{caipiaoid:'12',name:'福彩3D'},"
                + "{caipiaoid:'99',name:'未知'}]}", CaiPiaoBean.class).getResult());
        FrameLayout parent = new FrameLayout(main);
        CaiPiaoAdapter.ItemViewHolder other = (CaiPiaoAdapter.ItemViewHolder) adapter.onCreateViewHolder(parent, 0);
        CaiPiaoAdapter.ItemViewHolder row = (CaiPiaoAdapter.ItemViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(other, 1);
        waitFor(() -> other.qishu.length() > 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        waitFor(() -> requests("caipiaoid=11") == 1);
        waitFor(() -> true);
        assertEquals("福彩3D", row.mTitle.getText().toString());
        assertEquals(other.qishu.getText().toString(), row.qishu.getText().toString());

        // Id 99 gets an error answer from the server. The row's earlier draw text is cleared as
        // soon as it is bound, and it stays empty after the error arrives.
        adapter.onBindViewHolder(row, 2);
        assertEquals("", row.qishu.getText().toString());
        waitFor(() -> requests("caipiaoid=99") == 1);
        waitFor(() -> true);
        assertEquals("", row.qishu.getText().toString());
    }

    @Test
    public void webTabsLoadTheirPages() throws Exception {
        // Each web tab's fragment view is the WebView itself, so getView is cast directly.
        // Robolectric's shadow records the address it last loaded.
        WebView lotteryNews = (WebView) tab(R.id.radio_caipiao_zixun).getView();
        assertEquals("https://m.qmcai.com/zixun/index.html", shadowOf(lotteryNews).getLastLoadedUrl());
        assertTrue(lotteryNews.getSettings().getJavaScriptEnabled());
        WebView sportsNews = (WebView) tab(R.id.radio_tiyu_zixun).getView();
        assertEquals("http://5.9188.com/activity/ttjx/", shadowOf(sportsNews).getLastLoadedUrl());
    }

    @Test
    public void settingsOpensServiceAgreement() throws Exception {
        // The settings fragment's service agreement entry opens the titled web page activity,
        // passing the agreement address and its title as extras.
        tab(R.id.radio_set).getView().findViewById(R.id.service_agreement).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceAgreementActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ServiceAgreementActivity.AGREEMENT_ADDRESS, page.getStringExtra("url"));
        assertEquals("服务协议", page.getStringExtra("title"));
    }
}
