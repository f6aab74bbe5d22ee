/*
 * Plain data holder for one prize entry: four string fields, each with a getter and setter and no
 * validation. All values, including num and singlebonus, stay as text, so callers must parse them
 * before computing with them.
 */
package com.milenex.xyfeiting.beans;

public class Prize {
    private String prizename;
    private String require;
    private String num;
    private String singlebonus;

    public void setPrizename(String prizename) {
        this.prizename = prizename;
    }

    public String getPrizename() {
        return this.prizename;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public String getRequire() {
        return this.require;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return this.num;
    }

    public void setSinglebonus(String singlebonus) {
        this.singlebonus = singlebonus;
    }

    public String getSinglebonus() {
        return this.singlebonus;
    }

}
