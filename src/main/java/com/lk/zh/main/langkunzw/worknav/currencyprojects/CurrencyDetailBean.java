/*
 * Holds the parsed detail response that CurrencyDetailActivity reads. data carries the inspect
 * record and pdfDown, the address the activity downloads the PDF from. The inspect record supplies
 * the title, SCRQ time text, read and praise counts, and the comment list. Each comment supplies
 * the user name, content and SCRQ shown in a row. Only InspectCommentsBean is Serializable, so the
 * comment list can be stored in a fragment's arguments.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

import com.lk.zh.main.langkunzw.httputils.result.Result;

import java.io.Serializable;
import java.util.List;

public class CurrencyDetailBean extends Result {

    private String errorType;
    /**
     * Must be present in a detail response, because the activity calls getData().getInspect()
     * directly on every one.
     */
    private DataBean data;
    private List<?> listData;

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<?> getListData() {
        return listData;
    }

    public void setListData(List<?> listData) {
        this.listData = listData;
    }

    public static class DataBean {

        private InspectBean inspect;
        /**
         * Passed to PdfDownUtil.downloadFile; the downloaded file is saved under the item id, not
         * under a name taken from this address.
         */
        private String pdfDown;

        public InspectBean getInspect() {
            return inspect;
        }

        public void setInspect(InspectBean inspect) {
            this.inspect = inspect;
        }

        public String getPdfDown() {
            return pdfDown;
        }

        public void setPdfDown(String pdfDown) {
            this.pdfDown = pdfDown;
        }

        /**
         * Record of one item; its TITLE, SCRQ, READCOUNT and PRAISECOUNT are written into the
         * detail screen's labels.
         */
        public static class InspectBean {

            /**
             * Fields typed Object, here and below, accept any JSON value type, so a caller must
             * check the runtime type before casting.
             */
            private Object READSTATUS;
            private Object FBRNAME;
            /**
             * An int field is 0 when never set, so the read label then shows 0.
             */
            private int READCOUNT;
            private String DEPARTMENTID;
            /**
             * Shown as-is as the time text; no date parsing happens here.
             */
            private String SCRQ;
            private String INSPECTID;
            private int SFGK;
            private Object TYPE;
            /**
             * Base of the praise label; after a successful praise the activity shows this value
             * plus one.
             */
            private int PRAISECOUNT;
            private String FBR;
            private String TITLE;
            private Object CONTENT;
            private Object inspectReadUserIds;
            private String DEPARTMENTNAME;
            /**
             * Null until set. The activity stores this list directly as its comment list and
             * inserts new comments at index 0, so the list must be mutable.
             */
            private List<InspectCommentsBean> inspectComments;

            public Object getREADSTATUS() {
                return READSTATUS;
            }

            public void setREADSTATUS(Object READSTATUS) {
                this.READSTATUS = READSTATUS;
            }

            public Object getFBRNAME() {
                return FBRNAME;
            }

            public void setFBRNAME(Object FBRNAME) {
                this.FBRNAME = FBRNAME;
            }

            public int getREADCOUNT() {
                return READCOUNT;
            }

            public void setREADCOUNT(int READCOUNT) {
                this.READCOUNT = READCOUNT;
            }

            public String getDEPARTMENTID() {
                return DEPARTMENTID;
            }

            public void setDEPARTMENTID(String DEPARTMENTID) {
                this.DEPARTMENTID = DEPARTMENTID;
            }

            public String getSCRQ() {
                return SCRQ;
            }

            public void setSCRQ(String SCRQ) {
                this.SCRQ = SCRQ;
            }

            public String getINSPECTID() {
                return INSPECTID;
            }

            public void setINSPECTID(String INSPECTID) {
                this.INSPECTID = INSPECTID;
            }

            public int getSFGK() {
                return SFGK;
            }

            public void setSFGK(int SFGK) {
                this.SFGK = SFGK;
            }

            public Object getTYPE() {
                return TYPE;
            }

            public void setTYPE(Object TYPE) {
                this.TYPE = TYPE;
            }

            public int getPRAISECOUNT() {
                return PRAISECOUNT;
            }

            public void setPRAISECOUNT(int PRAISECOUNT) {
                this.PRAISECOUNT = PRAISECOUNT;
            }

            public String getFBR() {
                return FBR;
            }

            public void setFBR(String FBR) {
                this.FBR = FBR;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public Object getCONTENT() {
                return CONTENT;
            }

            public void setCONTENT(Object CONTENT) {
                this.CONTENT = CONTENT;
            }

            public Object getInspectReadUserIds() {
                return inspectReadUserIds;
            }

            public void setInspectReadUserIds(Object inspectReadUserIds) {
                this.inspectReadUserIds = inspectReadUserIds;
            }

            public String getDEPARTMENTNAME() {
                return DEPARTMENTNAME;
            }

            public void setDEPARTMENTNAME(String DEPARTMENTNAME) {
                this.DEPARTMENTNAME = DEPARTMENTNAME;
            }

            public List<InspectCommentsBean> getInspectComments() {
                return inspectComments;
            }

            public void setInspectComments(List<InspectCommentsBean> inspectComments) {
                this.inspectComments = inspectComments;
            }

            /**
             * Serializable is needed because CommitDialogFragment.newInstance casts the comment
             * list to Serializable and puts it in a Bundle. USERICON must also hold a serializable
             * value for the bundle to be serialized.
             */
            public static class InspectCommentsBean implements Serializable {

                private String ID;
                private String SCRQ;
                /**
                 * USERID and USERICON are not filled when a posted comment is copied in, so those
                 * copies carry null there.
                 */
                private String USERID;
                private String INSPECTID;
                private String CONTENT;
                private Object USERICON;
                /**
                 * USERNAME, CONTENT and SCRQ are the three fields the adapter shows in each row.
                 */
                private String USERNAME;

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getSCRQ() {
                    return SCRQ;
                }

                public void setSCRQ(String SCRQ) {
                    this.SCRQ = SCRQ;
                }

                public String getUSERID() {
                    return USERID;
                }

                public void setUSERID(String USERID) {
                    this.USERID = USERID;
                }

                public String getINSPECTID() {
                    return INSPECTID;
                }

                public void setINSPECTID(String INSPECTID) {
                    this.INSPECTID = INSPECTID;
                }

                public String getCONTENT() {
                    return CONTENT;
                }

                public void setCONTENT(String CONTENT) {
                    this.CONTENT = CONTENT;
                }

                public Object getUSERICON() {
                    return USERICON;
                }

                public void setUSERICON(Object USERICON) {
                    this.USERICON = USERICON;
                }

                public String getUSERNAME() {
                    return USERNAME;
                }

                public void setUSERNAME(String USERNAME) {
                    this.USERNAME = USERNAME;
                }
            }
        }
    }
}
