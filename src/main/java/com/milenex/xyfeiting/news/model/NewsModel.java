package com.milenex.xyfeiting.news.model;

/**
 * Fetches a news list or one news detail and reports the result to the given listener.
 */
public interface NewsModel {
    /**
     * load news
     * @param url request url
     * @param newsType news' type
     * @param listener load status callback
     */
    void loadNews(String url,int newsType, OnLoadNewsListListener listener);

    /**
     * load news detail
     * @param url request url
     * @param listener load status callback
     */
    void loadNewsDetail(String url,OnLoadNewsDetailListener listener);
}
