/*
 * Turns a news type and page index into a request URL and asks a NewsModelImpl to load it, with
 * this object as the callback. It then relays each outcome to the NewsView given to the
 * constructor. Progress is shown only for page 0, but every callback hides it before passing on
 * news, lottery results or a failure notice.
 */
package com.milenex.xyfeiting.news.presenter;

import com.milenex.xyfeiting.beans.CaiPiaoBean;
import com.milenex.xyfeiting.beans.NewsBean;
import com.milenex.xyfeiting.news.model.NewsModel;
import com.milenex.xyfeiting.news.model.NewsModelImpl;
import com.milenex.xyfeiting.news.model.OnLoadNewsListListener;
import com.milenex.xyfeiting.news.view.NewsView;
import com.milenex.xyfeiting.utils.LogUtils;

import java.util.List;

public class NewsPresenterImpl implements NewsPresenter, OnLoadNewsListListener {
    private static final String TAG = "NewsPresenterImpl";
    private NewsModel mNewsModel;
    private NewsView mNewsView;

    public NewsPresenterImpl(NewsView newsView) {
        this.mNewsView = newsView;
        this.mNewsModel = new NewsModelImpl();
    }

    @Override
    public void loadNews(int type, int pageIndex) {
        String url = getUrl(type, pageIndex);
        LogUtils.d(TAG, url);
        // Later pages load without the progress indicator; hideProgress still runs on every
        // callback.
        if (pageIndex == 0) {
            mNewsView.showProgress();
        }

        mNewsModel.loadNews(url, type, this);
    }

    /**
     * get request url
     *
     * @param type news type
     * @param pageIndex page index
     * @return request url
     */
    private String getUrl(int type, int pageIndex) {
        StringBuffer sb = new StringBuffer();
        // Type 0 gives the lottery-class endpoint with no paging. Types 1 to 4 give a list path
        // with a fixed channel code, and any other type gives a headline path. Paged paths end in
        // /<pageIndex>-20.html, so pageIndex 40 yields /40-20.html.
        switch (type) {
            case 0:
                sb.append("http://api.jisuapi.com/caipiao/class?appkey=YOUR_APP_KEY");
                break;

            case 1:
                sb.append("http://c.m.163.com/nc/article/list/")
                        .append("T1356600029035");
                sb.append("/").append(pageIndex)
                        .append("-20.html");
                break;

            case 2:
                sb.append("http://c.m.163.com/nc/article/list/")
                        .append("T1348649145984");
                sb.append("/").append(pageIndex)
                        .append("-20.html");
                break;

            case 3:
                sb.append("http://c.m.163.com/nc/article/list/")
                        .append("T1348649079062");
                sb.append("/").append(pageIndex)
                        .append("-20.html");
                break;

            case 4:
                sb.append("http://c.m.163.com/nc/article/list/")
                        .append("T1350383429665");
                sb.append("/").append(pageIndex)
                        .append("-20.html");
                break;

            default:
                sb.append("http://c.m.163.com/nc/article/headline/")
                        .append("T1348647909107");
                sb.append("/").append(pageIndex)
                        .append("-20.html");
                break;
        }
        return sb.toString();
    }

    @Override
    public void onSuccess(List<NewsBean> newsList) {
        mNewsView.hideProgress();
        mNewsView.addNews(newsList);
    }

    @Override
    public void onSuccess(CaiPiaoBean caiPiao) {
        mNewsView.hideProgress();
        // Only the bean's result list reaches the view.
        mNewsView.addCaiPiao(caiPiao.getResult());
    }

    @Override
    public void onFailure(String msg, Exception e) {
        // msg and e are not passed on; the view shows its own failure message.
        mNewsView.hideProgress();
        mNewsView.showLoadFailMsg();
    }
}
