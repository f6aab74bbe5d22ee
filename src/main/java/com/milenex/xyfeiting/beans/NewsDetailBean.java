/*
 * Gson fills this from the value under a detail answer's first key; body has no getter.
 */
package com.milenex.xyfeiting.beans;

public class NewsDetailBean {
    private String body;
}
