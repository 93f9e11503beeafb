/*
 * Gson model of the server's reply after a comment is stored: a Result whose data holds the saved
 * comment row.
 */
package com.lk.zh.main.langkunzw.worknav.currencyprojects;

import com.lk.zh.main.langkunzw.httputils.result.Result;

/** Reply of doComment.do: the comment as the server stored it. */
public class CommentSuccessBean extends Result {

    /**
     * Null when the reply carries no data, and the getter returns it unchanged.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CommentDataBean commentData;

        public CommentDataBean getCommentData() {
            return commentData;
        }

        /**
         * Holds the same keys as the request body in UpdateCommentBean, except USERID.
         */
        public static class CommentDataBean {
            private String ID;
            private String SCRQ;
            private String INSPECTID;
            private String CONTENT;
            private String USERNAME;

            public String getID() {
                return ID;
            }

            public String getSCRQ() {
                return SCRQ;
            }

            public String getINSPECTID() {
                return INSPECTID;
            }

            public String getCONTENT() {
                return CONTENT;
            }

            public String getUSERNAME() {
                return USERNAME;
            }
        }
    }
}
