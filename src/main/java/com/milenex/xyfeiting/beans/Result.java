/*
 * Data holder for a result page: start, num, caipiaoid and total as strings, plus a list of
 * kaijiangData records. Setters store the reference they are given, so the list is shared with
 * whoever set it. Fields that are never set stay null.
 */
package com.milenex.xyfeiting.beans;

import java.util.List;

public class Result {
    private String start;
    private String num;
    private String caipiaoid;
    private String total;

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return this.total;
    }

    private List<kaijiangData> list;

    public void setStart(String start) {
        this.start = start;
    }

    public String getStart() {
        return this.start;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return this.num;
    }

    public void setCaipiaoid(String caipiaoid) {
        this.caipiaoid = caipiaoid;
    }

    public String getCaipiaoid() {
        return this.caipiaoid;
    }


    public List<kaijiangData> getList() {
        return list;
    }

    public void setList(List<kaijiangData> list) {
        this.list = list;
    }
}
