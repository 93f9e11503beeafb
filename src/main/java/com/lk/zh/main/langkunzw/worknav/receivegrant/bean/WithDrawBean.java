/*
 * One recipient row in the withdraw list. The server fields are read-only, and the tick is kept
 * only on the device.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant.bean;

/** A recipient the document can be withdrawn from (rollBackUsers.do); select is local. */
public class WithDrawBean {

    private String ID;
    private String USER_ID;
    private String NAME;
    private String ORG_NAME;
    /**
     * Being transient keeps the field out of serialization. A freshly parsed row therefore starts
     * with false, its Java default.
     */
    private transient boolean select;

    public String getID() {
        return ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getORG_NAME() {
        return ORG_NAME;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
