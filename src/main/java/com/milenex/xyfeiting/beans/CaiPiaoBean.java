/*
 * Gson reads the lottery-categories answer into this: a result list, each entry with an id and a
 * name.
 */
package com.milenex.xyfeiting.beans;

import java.util.List;

/**
 * The lottery categories.
 */
public class CaiPiaoBean {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        /**
         * NewsListFragment passes this as the "id" extra when a category row is tapped.
         */
        private String caipiaoid;
        private String name;

        public String getCaipiaoid() {
            return caipiaoid;
        }

        public String getName() {
            return name;
        }
    }
}
