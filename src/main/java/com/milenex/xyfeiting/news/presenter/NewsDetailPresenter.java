package com.milenex.xyfeiting.news.presenter;

/**
 * Loads the detail of one news item by its id.
 */
public interface NewsDetailPresenter {

    /**
     * load news detail
     * @param newsId news id
     */
    void loadNewsDetail(String newsId);
}
