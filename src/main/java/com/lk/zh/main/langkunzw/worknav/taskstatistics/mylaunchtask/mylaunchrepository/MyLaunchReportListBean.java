/*
 * Gson-shaped holder for one report row on the launched-task screens. It has read-only getters,
 * and its fields are filled only by deserialization. The two nested types carry the report's
 * attachments and its reply comments.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask.mylaunchrepository;

import java.util.List;

/** One progress report of a launched task, with its attachments and replies; show = replies unfolded. */
public class MyLaunchReportListBean {

    private String name;
    /**
     * An int, so a report without progress in the JSON reads as 0.
     */
    private int progress;
    private String updateTime;
    private String content;
    /**
     * This class has no setter, so it stays false (folded) unless the JSON sets it.
     */
    private boolean show;
    private List<FileListBean> fileList;
    private List<CommentListBean> commentList;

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

    public boolean getShow() {
        return show;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * type is an Integer rather than an int, so an absent code reads as null, not 0.
     */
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

    /**
     * A reply from createByName to receiverName; content is the reply text.
     */
    public static class CommentListBean {
        private String createByName;
        private String receiverName;
        private String content;

        public String getCreateByName() {
            return createByName;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getContent() {
            return content;
        }
    }
}
