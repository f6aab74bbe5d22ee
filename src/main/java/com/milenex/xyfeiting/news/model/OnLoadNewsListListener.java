/*
 * Receives a load result as a news list or a lottery bean, or a failure message with its
 * exception.
 */
package com.milenex.xyfeiting.news.model;

import com.milenex.xyfeiting.beans.CaiPiaoBean;
import com.milenex.xyfeiting.beans.NewsBean;

import java.util.List;

public interface OnLoadNewsListListener {
    void onSuccess(List<NewsBean> newsList);

    void onSuccess(CaiPiaoBean caiPiao);

    void onFailure(String msg, Exception e);
}
