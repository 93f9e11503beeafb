/*
 * Mutable node of the contact tree, holding one person or organisation plus its child nodes in
 * SUBNODE, which the item classes pass to ItemHelperFactory to build the next level. The item
 * classes treat a P_O equal to "p" as a person, and anything else, null included, as an
 * organisation. They use select == 1 to allow a choice and use ID as the key in the shared
 * selection map. Fields are plain values with getters and setters and no validation.
 */
package com.lk.zh.main.langkunzw.look_file;

import java.util.List;

public class ListDataBean {

    private int ORDER_BY;
    private String P_O;
    private String CELLPHONE;
    private String ORG_NAME;
    private String PID;
    private String ID;
    private String TIME;
    private String PHONE;
    private int LEVEL;
    private int ISLEAF;
    /**
     * The items test only for the value 1: 1 shows the marker and allows selection, while any
     * other value makes a click on a person open the contact dialog.
     */
    private int select;
    private String NAME;
    /**
     * Child nodes of the same type; each item level builds its children from this list.
     */
    private List<ListDataBean> SUBNODE;
    /**
     * Per-node flag; the item classes read Const.isSingleElection instead of this field.
     */
    private boolean isSingleElection;

    /**
     * The items compare this with "0", together with select, to pick the name colour.
     */
    private String ISLOGIN;
    private boolean isShowDep;

    public boolean getShowDep() {
        return isShowDep;
    }

    public void setShowDep(boolean showDep) {
        isShowDep = showDep;
    }

    public String getISLOGIN() {
        return ISLOGIN;
    }

    public void setISLOGIN(String ISLOGIN) {
        this.ISLOGIN = ISLOGIN;
    }

    public boolean isSingleElection() {
        return isSingleElection;
    }

    public void setSingleElection(boolean singleElection) {
        isSingleElection = singleElection;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public int getORDER_BY() {
        return ORDER_BY;
    }

    public void setORDER_BY(int ORDER_BY) {
        this.ORDER_BY = ORDER_BY;
    }

    public String getP_O() {
        return P_O;
    }

    public void setP_O(String P_O) {
        this.P_O = P_O;
    }

    public String getCELLPHONE() {
        return CELLPHONE;
    }

    public void setCELLPHONE(String CELLPHONE) {
        this.CELLPHONE = CELLPHONE;
    }

    public String getORG_NAME() {
        return ORG_NAME;
    }

    public void setORG_NAME(String ORG_NAME) {
        this.ORG_NAME = ORG_NAME;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }



    public int getLEVEL() {
        return LEVEL;
    }

    public void setLEVEL(int LEVEL) {
        this.LEVEL = LEVEL;
    }

    public int getISLEAF() {
        return ISLEAF;
    }

    public void setISLEAF(int ISLEAF) {
        this.ISLEAF = ISLEAF;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public List<ListDataBean> getSUBNODE() {
        return SUBNODE;
    }

    public void setSUBNODE(List<ListDataBean> SUBNODE) {
        this.SUBNODE = SUBNODE;
    }

    /**
     * Leaves out ISLOGIN and isShowDep, and prints SUBNODE through each child's own toString, so a
     * deep tree gives one long nested string.
     */
    @Override
    public String toString() {
        return "ListDataBean{" +
                "ORDER_BY=" + ORDER_BY +
                ", P_O='" + P_O + '\'' +
                ", CELLPHONE='" + CELLPHONE + '\'' +
                ", isSingleElection=" + isSingleElection +
                ", select=" + select +
                ", PHONE='" + PHONE + '\'' +
                ", ORG_NAME='" + ORG_NAME + '\'' +
                ", PID='" + PID + '\'' +
                ", ID='" + ID + '\'' +
                ", TIME='" + TIME + '\'' +
                ", LEVEL=" + LEVEL +
                ", ISLEAF=" + ISLEAF +
                ", NAME='" + NAME + '\'' +
                ", SUBNODE=" + SUBNODE +
                '}';
    }
}
