/*
 * Data holder for one kaijiangData record: issueno, number, refernumber, saleamount, totalmoney
 * and opendate, all kept as strings behind plain getters and setters. Nothing is parsed or checked
 * here, so opendate is not a date object and the amounts are not numbers; callers convert them.
 * Instances are the element type of Result's list.
 */
package com.milenex.xyfeiting.beans;

public class kaijiangData {
    private String issueno;
    private String number;
    private String refernumber;
    private String saleamount;
    private String totalmoney;
    private String opendate;

    public String getOpendate() {
        return opendate;
    }

    public void setOpendate(String opendate) {
        this.opendate = opendate;
    }

    public void setIssueno(String issueno) {
        this.issueno = issueno;
    }

    public String getIssueno() {
        return this.issueno;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return this.number;
    }

    public void setRefernumber(String refernumber) {
        this.refernumber = refernumber;
    }

    public String getRefernumber() {
        return this.refernumber;
    }

    public void setSaleamount(String saleamount) {
        this.saleamount = saleamount;
    }

    public String getSaleamount() {
        return this.saleamount;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getTotalmoney() {
        return this.totalmoney;
    }
}
