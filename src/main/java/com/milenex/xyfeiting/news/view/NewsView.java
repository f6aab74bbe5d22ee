/*
 * Calls a list screen receives from NewsPresenterImpl: progress toggling, appended news or lottery
 * results, and a failure notice.
 */
package com.milenex.xyfeiting.news.view;

import com.milenex.xyfeiting.beans.CaiPiaoBean;
import com.milenex.xyfeiting.beans.NewsBean;

import java.util.List;

public interface NewsView {
    void showProgress();

    void addNews(List<NewsBean> newsList);

    void addCaiPiao(List<CaiPiaoBean.Result> caiPiao);

    void hideProgress();

    void showLoadFailMsg();
}
