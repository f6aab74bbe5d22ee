/*
 * Receives a loaded news detail, or a message and exception on failure.
 */
package com.milenex.xyfeiting.news.model;

import com.milenex.xyfeiting.beans.NewsDetailBean;

public interface OnLoadNewsDetailListener {
    void onSuccess(NewsDetailBean newsDetail);
    void onFailure(String msg, Exception e);
}
