/*
 * Plain holder for one list row: private fields with matching getters and setters and no logic. It
 * is Serializable, so it can travel in an Intent or Bundle.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

import java.io.Serializable;

public class CurrencyListBean implements Serializable {

    private int SFGK;
    /**
     * 0 marks an unread row: the adapter shows its marker, and a tap in CurrencyListActivity sets
     * this to 1 and raises READCOUNT by one.
     */
    private int READSTATUS;
    private String SCRQ;
    private int READCOUNT;
    private String TITLE;
    private String DEPARTMENTNAME;
    /**
     * Raised by one locally when the list screen receives a "thumbsup" event for the last tapped
     * row.
     */
    private int PRAISECOUNT;
    private int ROW_ID;

    public int getSFGK() {
        return SFGK;
    }

    public void setSFGK(int SFGK) {
        this.SFGK = SFGK;
    }

    public int getREADSTATUS() {
        return READSTATUS;
    }

    public void setREADSTATUS(int READSTATUS) {
        this.READSTATUS = READSTATUS;
    }

    public String getSCRQ() {
        return SCRQ;
    }

    public void setSCRQ(String SCRQ) {
        this.SCRQ = SCRQ;
    }

    public int getREADCOUNT() {
        return READCOUNT;
    }

    public void setREADCOUNT(int READCOUNT) {
        this.READCOUNT = READCOUNT;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getINSPECTID() {
        return INSPECTID;
    }

    public void setINSPECTID(String INSPECTID) {
        this.INSPECTID = INSPECTID;
    }

    public String getDEPARTMENTNAME() {
        return DEPARTMENTNAME;
    }

    public void setDEPARTMENTNAME(String DEPARTMENTNAME) {
        this.DEPARTMENTNAME = DEPARTMENTNAME;
    }

    public int getPRAISECOUNT() {
        return PRAISECOUNT;
    }

    public void setPRAISECOUNT(int PRAISECOUNT) {
        this.PRAISECOUNT = PRAISECOUNT;
    }

    public int getROW_ID() {
        return ROW_ID;
    }

    public void setROW_ID(int ROW_ID) {
        this.ROW_ID = ROW_ID;
    }

    /**
     * Sent to the detail screen as the "id" extra when the row is tapped.
     */
    private String INSPECTID;
}
