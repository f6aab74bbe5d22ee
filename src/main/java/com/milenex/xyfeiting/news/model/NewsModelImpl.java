/*
 * Fetches a URL through OkHttpUtils and parses the answer inside that helper's callbacks, which
 * run on the main thread. Type 0 parses the whole answer as CaiPiaoBean. Any other type, and the
 * detail call, parse only the value under the root object's first key. Network errors and every
 * RuntimeException from parsing end in the listener's onFailure with a fixed message.
 */
package com.milenex.xyfeiting.news.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.milenex.xyfeiting.beans.CaiPiaoBean;
import com.milenex.xyfeiting.beans.NewsBean;
import com.milenex.xyfeiting.beans.NewsDetailBean;
import com.milenex.xyfeiting.news.JsonUtils;
import com.milenex.xyfeiting.utils.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Type 0 answers with the lottery categories; the news answers hold their list, or the detail,
 * under the answer's one key.
 */
public class NewsModelImpl implements NewsModel {

    @Override
    public void loadNews(String url, final int type, final OnLoadNewsListListener listener) {
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (type == 0) {
                        // Passes the whole CaiPiaoBean, so the listener's CaiPiaoBean overload of
                        // onSuccess is chosen.
                        listener.onSuccess(JsonUtils.fromJson(response, CaiPiaoBean.class));
                    } else {
                        // The anonymous TypeToken subclass keeps the generic List<NewsBean> type
                        // for Gson.
                        List<NewsBean> newsList = readOnlyValue(response, new TypeToken<List<NewsBean>>() {
                        }.getType());
                        listener.onSuccess(newsList);
                    }
                } catch (RuntimeException e) {
                    // The catch also covers the listener's onSuccess, so a RuntimeException thrown
                    // by the listener is reported to the same listener as a load failure.
                    listener.onFailure("load news list failure.", e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("load news list failure.", e);
            }
        });
    }

    @Override
    public void loadNewsDetail(String url, final OnLoadNewsDetailListener listener) {
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    NewsDetailBean newsDetail = readOnlyValue(response, NewsDetailBean.class);
                    listener.onSuccess(newsDetail);
                } catch (RuntimeException e) {
                    listener.onFailure("load news detail info failure.", e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("load news detail info failure.", e);
            }
        });
    }

    /**
     * Only the first entry is read, e.g. {"list":[...],"x":1} gives the array under "list". A root
     * that is not an object throws IllegalStateException, and an empty object throws
     * NoSuchElementException from next(). The callers catch both as RuntimeException.
     */
    private static <T> T readOnlyValue(String response, Type type) {
        JsonObject root = new JsonParser().parse(response).getAsJsonObject();
        return new Gson().fromJson(root.entrySet().iterator().next().getValue(), type);
    }
}
