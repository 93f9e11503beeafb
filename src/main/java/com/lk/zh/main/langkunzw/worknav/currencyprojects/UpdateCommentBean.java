/*
 * Request body for posting a comment, filled through setters and then serialised.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

/** JSON body of doComment.do; Gson writes the field names as the keys. */
public class UpdateCommentBean {

    /**
     * The upper-case field names are the JSON keys, so renaming a field changes the request sent.
     */
    private String CONTENT;
    private String ID;
    private String INSPECTID;
    private String SCRQ;
    /**
     * This key is sent only in the request; the stored comment in CommentSuccessBean does not
     * carry it.
     */
    private String USERID;
    private String USERNAME;

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setINSPECTID(String INSPECTID) {
        this.INSPECTID = INSPECTID;
    }

    public void setSCRQ(String SCRQ) {
        this.SCRQ = SCRQ;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }
}
