/*
 * Tests the news presenter and model without any screen. A NewsView that records each callback as
 * a string, with its list size, stands in for the UI. The assertions compare those strings, and
 * the server's request log, with what each type and offset should fetch.
 */
package com.milenex.xyfeiting;

import static org.junit.Assert.assertEquals;

import com.milenex.xyfeiting.beans.CaiPiaoBean;
import com.milenex.xyfeiting.beans.NewsBean;
import com.milenex.xyfeiting.news.model.NewsModelImpl;
import com.milenex.xyfeiting.news.model.OnLoadNewsListListener;
import com.milenex.xyfeiting.news.presenter.NewsPresenterImpl;
import com.milenex.xyfeiting.news.view.NewsView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsRulesTest extends AppTestBase {
    private final List<String> calls = new ArrayList<>();

    private final NewsView view = new NewsView() {
        public void showProgress() { calls.add("showProgress"); }
        public void addNews(List<NewsBean> newsList) { calls.add("news " + newsList.size()); }
        public void addCaiPiao(List<CaiPiaoBean.Result> caiPiao) { calls.add("lotteries " + caiPiao.size()); }
        public void hideProgress() { }
        public void showLoadFailMsg() { calls.add("failed"); }
    };

    @Test
    public void presenterAsksEachTypeAtItsAddressAndShowsProgressOnFirstPageOnly() throws Exception {
        NewsPresenterImpl presenter = new NewsPresenterImpl(view);
        // Type 0 at offset 0 loads the lottery list, and its three lotteries are awaited before
        // the news loads begin. Types 1, 4 and 9 then each fetch one news page; the load at offset
        // 20 is the one whose address ends in 20-20.
        presenter.loadNews(0, 0);
        waitFor(() -> calls.contains("lotteries 3"));
        presenter.loadNews(1, 20);
        presenter.loadNews(4, 0);
        presenter.loadNews(9, 0);
        waitFor(() -> calls.stream().filter(c -> c.startsWith("news")).count() == 3);
        // Comparing as a set ignores order and repeats, so only which addresses were asked is
        // checked. Three showProgress calls for four loads means the load at offset 20 showed
        // none.
        assertEquals(Set.of("http://api.jisuapi.com/caipiao/class?appkey=YOUR_APP_KEY",
                "http://c.m.163.com/nc/article/list/T1356600029035/20-20.html",
                "http://c.m.163.com/nc/article/list/T1350383429665/0-20.html",
                "http://c.m.163.com/nc/article/headline/T1348647909107/0-20.html"), new HashSet<>(server.requests));
        assertEquals(3, calls.stream().filter("showProgress"::equals).count());
    }

    @Test
    public void modelFailsOnAnswerThatDoesNotParse() throws Exception {
        // A lottery draw answer does not parse as a news list, so the model must report exactly
        // one failure and no success of either kind.
        new NewsModelImpl().loadNews("http://api.jisuapi.com/caipiao/query?caipiaoid=11", 1, new OnLoadNewsListListener() {
            public void onSuccess(List<NewsBean> newsList) { calls.add("news"); }
            public void onSuccess(CaiPiaoBean caiPiao) { calls.add("lotteries"); }
            public void onFailure(String msg, Exception e) { calls.add("failed"); }
        });
        waitFor(() -> calls.equals(List.of("failed")));
    }
}
