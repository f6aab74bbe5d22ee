/*
 * Gson reads an answer whose "data" key holds a Data object into this.
 */
package com.milenex.xyfeiting.beans;

public class JsonRootBean {
    private Data data;

    public Data getData() {
        return data;
    }
}
