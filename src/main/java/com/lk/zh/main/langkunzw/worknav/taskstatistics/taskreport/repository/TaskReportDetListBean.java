/*
 * One report row with its progress, update time, content, attachment list and reply list. The two
 * list getters create and store an empty list when one is missing, so a screen can append a new
 * reply through getCommentList and keep it. show is the only flag the list itself sets.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport.repository;

import java.util.ArrayList;
import java.util.List;

/**
 * One progress report of a task (myReportList/{id}, {id}/reportList), with its attachments and
 * replies; show = replies unfolded in the list.
 */
public class TaskReportDetListBean {

    private String id;
    private String name;
    private int progress;
    private String updateTime;
    private String content;
    private boolean show;
    /**
     * Null in a fresh or sparse reply; read it through getFileList, which never returns null.
     */
    private List<FileListBean> fileList;
    private List<CommentListBean> commentList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getContent() {
        return content;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<FileListBean> getFileList() {
        // Because the new list is stored, every later call returns this same list.
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        return fileList;
    }

    public List<CommentListBean> getCommentList() {
        if (commentList == null) {
            commentList = new ArrayList<>();
        }
        return commentList;
    }

    public static class FileListBean {
        /** A FileTypeEnum code. */
        private Integer type;
        private String fileUrl;
        private String thumbnailUrl;

        public Integer getType() {
            return type;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }

    /** A reply to a report; the screens add one locally after sending it. */
    public static class CommentListBean {
        /**
         * Three strings with setters, so a reply can be built locally from creator name, receiver
         * name and content without a server reply object.
         */
        private String createByName;
        private String receiverName;
        private String content;

        public String getCreateByName() {
            return createByName;
        }

        public void setCreateByName(String createByName) {
            this.createByName = createByName;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
