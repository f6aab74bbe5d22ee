package com.milenex.xyfeiting.news.presenter;

/**
 * Loads one page of a news type; page 0 counts as the first load.
 */
public interface NewsPresenter {
    /**
     * load news
     * @param newsType news
     * @param pageIndex page index
     */
    void loadNews(int newsType,int pageIndex);
}
