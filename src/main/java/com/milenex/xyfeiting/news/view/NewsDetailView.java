/*
 * Screen side of a detail load: progress toggling and body display.
 */
package com.milenex.xyfeiting.news.view;

public interface NewsDetailView {
    void showProgress();

    void hideProgress();

    void showNewsDetailContent(String newsBody);
}
