/*
 * Carries one flat record of 26 string fields, each with a getter and setter and no further logic.
 * Every value is a String, so any parsing, arithmetic or formatting is left to the code that reads
 * them. Nothing is validated or normalised: each getter returns exactly what its setter last
 * stored, or null if it was never set. The order of the accessors has no effect on behaviour.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

public class MessageBean extends Result {

    /**
     * Like every field in this class it starts as null, and no getter substitutes an empty string,
     * so code that displays these values must handle null itself.
     */
    private String conscont;
    private String result;
    private String projNo;
    private String projest;
    private String invePlan;
    private String fundsSource;
    /**
     * This field is capitalised, but its accessors are getSendDat and setSendDat. Bean-property
     * introspection lowercases the first letter and derives the name sendDat, while anything that
     * reads fields directly sees SendDat. Renaming either the field or the accessors therefore
     * changes which name applies.
     */
    private String SendDat;
    private String cst_nam;
    private String proind;
    private String protyp;
    private String usrNam;
    private String dealSta;
    private String proProgress;
    private String projContreq;
    private String projdat;
    private String projPlansta;
    private String consprop;
    private String projLever;
    private String fundsImplement;
    /**
     * Held as text like the rest, so any arithmetic on it needs a parse step in the caller. A
     * non-numeric value would only fail at that step, never when it is set.
     */
    private String inveTot;
    private String proInvedone;
    private String projNam;
    private String approvalType;
    private String projBdunit;
    private String projPlanend;
    private String projPerson;

    public String getProjPerson() {
        return projPerson;
    }

    public void setProjPerson(String projPerson) {
        this.projPerson = projPerson;
    }

    public String getConscont() {
        return conscont;
    }

    public void setConscont(String conscont) {
        this.conscont = conscont;
    }

    /**
     * Declared in this class itself, so it is a separate field from anything inherited from
     * Result, even where both are read from the same object.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getProjNo() {
        return projNo;
    }

    public void setProjNo(String projNo) {
        this.projNo = projNo;
    }

    public String getProjest() {
        return projest;
    }

    public void setProjest(String projest) {
        this.projest = projest;
    }

    public String getInvePlan() {
        return invePlan;
    }

    public void setInvePlan(String invePlan) {
        this.invePlan = invePlan;
    }

    public String getFundsSource() {
        return fundsSource;
    }

    public void setFundsSource(String fundsSource) {
        this.fundsSource = fundsSource;
    }

    public String getSendDat() {
        return SendDat;
    }

    public void setSendDat(String SendDat) {
        this.SendDat = SendDat;
    }

    public String getCst_nam() {
        return cst_nam;
    }

    public void setCst_nam(String cst_nam) {
        this.cst_nam = cst_nam;
    }

    public String getProind() {
        return proind;
    }

    public void setProind(String proind) {
        this.proind = proind;
    }

    public String getProtyp() {
        return protyp;
    }

    public void setProtyp(String protyp) {
        this.protyp = protyp;
    }

    public String getUsrNam() {
        return usrNam;
    }

    public void setUsrNam(String usrNam) {
        this.usrNam = usrNam;
    }

    public String getDealSta() {
        return dealSta;
    }

    public void setDealSta(String dealSta) {
        this.dealSta = dealSta;
    }

    public String getProProgress() {
        return proProgress;
    }

    public void setProProgress(String proProgress) {
        this.proProgress = proProgress;
    }

    public String getProjContreq() {
        return projContreq;
    }

    public void setProjContreq(String projContreq) {
        this.projContreq = projContreq;
    }

    public String getProjdat() {
        return projdat;
    }

    public void setProjdat(String projdat) {
        this.projdat = projdat;
    }

    public String getProjPlansta() {
        return projPlansta;
    }

    public void setProjPlansta(String projPlansta) {
        this.projPlansta = projPlansta;
    }

    public String getConsprop() {
        return consprop;
    }

    public void setConsprop(String consprop) {
        this.consprop = consprop;
    }

    public String getProjLever() {
        return projLever;
    }

    public void setProjLever(String projLever) {
        this.projLever = projLever;
    }

    public String getFundsImplement() {
        return fundsImplement;
    }

    public void setFundsImplement(String fundsImplement) {
        this.fundsImplement = fundsImplement;
    }

    public String getInveTot() {
        return inveTot;
    }

    public void setInveTot(String inveTot) {
        this.inveTot = inveTot;
    }

    public String getProInvedone() {
        return proInvedone;
    }

    public void setProInvedone(String proInvedone) {
        this.proInvedone = proInvedone;
    }

    public String getProjNam() {
        return projNam;
    }

    public void setProjNam(String projNam) {
        this.projNam = projNam;
    }

    public String getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(String approvalType) {
        this.approvalType = approvalType;
    }

    public String getProjBdunit() {
        return projBdunit;
    }

    public void setProjBdunit(String projBdunit) {
        this.projBdunit = projBdunit;
    }

    public String getProjPlanend() {
        return projPlanend;
    }

    public void setProjPlanend(String projPlanend) {
        this.projPlanend = projPlanend;
    }
}
