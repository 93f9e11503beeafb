/*
 * Holds one record of string fields (result, projno, prfdate, prfsitu, prfinvest) plus a picurl
 * list, on top of whatever Result provides.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.util.List;

public class ComProjBean extends Result {


    /**
     * result : ok
     * projno : string
     * prfdate : string
     * prfsitu : string
     * prfinvest : string
     * picurl : ["string"]
     */

    private String result;
    private String projno;
    private String prfdate;
    private String prfsitu;
    private String prfinvest;
    /**
     * The wildcard type means elements read back as Object and must be cast by the caller. Nothing
     * except null can be added through this reference, though setPicurl accepts a list of any
     * element type.
     */
    private List<?> picurl;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getProjno() {
        return projno;
    }

    public void setProjno(String projno) {
        this.projno = projno;
    }

    public String getPrfdate() {
        return prfdate;
    }

    public void setPrfdate(String prfdate) {
        this.prfdate = prfdate;
    }

    public String getPrfsitu() {
        return prfsitu;
    }

    public void setPrfsitu(String prfsitu) {
        this.prfsitu = prfsitu;
    }

    public String getPrfinvest() {
        return prfinvest;
    }

    public void setPrfinvest(String prfinvest) {
        this.prfinvest = prfinvest;
    }

    public List<?> getPicurl() {
        return picurl;
    }

    public void setPicurl(List<?> picurl) {
        this.picurl = picurl;
    }
}
