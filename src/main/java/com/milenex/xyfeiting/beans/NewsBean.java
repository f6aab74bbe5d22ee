/*
 * One news row; NewsListFragment's adapter shows its title and digest.
 */
package com.milenex.xyfeiting.beans;

public class NewsBean {
    private String title;
    private String digest;

    public String getTitle() {
        return title;
    }

    public String getDigest() {
        return digest;
    }
}
