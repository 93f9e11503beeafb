/*
 * Creates value objects through a nested Builder. Callers chain add methods on a Builder, then
 * build() passes it to the private constructor, which copies every builder field into a new
 * MajorAdapterBean. After construction only the collect flag can change, through setCollect, and
 * every other value is read-only. Fields left unset on the builder arrive as null, except the
 * collect flag, which arrives as false.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

import android.support.v4.util.Pair;

import com.lk.zh.main.langkunzw.worknav.majorprojects.helper.MessageClickHelper;

public class MajorAdapterBean {
    private String projectTitle;
    private Pair<String, String> pair;
    private Pair<String, String> pair2;
    private boolean isCollect;
    private String explain1;
    private String explain2;
    private MessageClickHelper status;
    private String color;
    private String ProjectId;

    /**
     * Private, so build() is the only way to get an instance. The builder's values are copied at
     * that moment, so later builder calls do not affect a bean that is already built.
     */
    private MajorAdapterBean(Builder builder) {
        projectTitle = builder.projectTitle;
        pair = builder.pair;
        pair2 = builder.pair2;
        isCollect = builder.isCollect;
        explain1 = builder.explain1;
        explain2 = builder.explain2;
        status = builder.status;
        color = builder.color;
        ProjectId = builder.ProjectId;
    }

    /**
     * Each add method sets one field and returns the same Builder so calls can be chained, and
     * calling one twice keeps the last value. A builder may be reused: two build() calls give two
     * beans that share any Pair and MessageClickHelper objects set on it.
     */
    public static class Builder {
        private String projectTitle;
        private Pair<String, String> pair;
        private Pair<String, String> pair2;
        private boolean isCollect;
        private String explain1;
        private String explain2;
        private MessageClickHelper status;
        private String color;
        private String ProjectId;

        public Builder() {
        }

        public Builder addColor(String color) {
            this.color = color;
            return this;
        }

        public Builder addProjectId(String id) {
            ProjectId = id;
            return this;
        }

        public Builder addTitle(String _projectTitle) {
            this.projectTitle = _projectTitle;
            return this;
        }

        public Builder addPair(Pair<String, String> map) {
            this.pair = map;
            return this;
        }

        public Builder addPair2(Pair<String, String> map) {
            this.pair2 = map;
            return this;
        }

        public Builder isCollect(boolean isCollect) {
            this.isCollect = isCollect;
            return this;
        }

        public Builder addExplain1(String explain) {
            this.explain1 = explain;
            return this;
        }

        public Builder addExplain2(String explain) {
            this.explain2 = explain;
            return this;
        }

        public Builder addStatus(MessageClickHelper status) {
            this.status = status;
            return this;
        }

        /**
         * Can be called any number of times; each call returns a new object holding the builder's
         * current values.
         */
        public MajorAdapterBean build() {
            return new MajorAdapterBean(this);
        }
    }

    /**
     * Returns the value given to addProjectId, or null if that method was never called.
     */
    public String getProjectId() {
        return ProjectId;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public Pair<String, String> getPair() {
        return pair;
    }

    public Pair<String, String> getPair2() {
        return pair2;
    }

    public boolean isCollect() {
        return isCollect;
    }

    /**
     * Changes only this bean; the Builder and any other beans built from it keep their own flag
     * value.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String getExplain1() {
        return explain1;
    }

    public String getExplain2() {
        return explain2;
    }

    public MessageClickHelper getStatus() {
        return status;
    }

    public String getColor() {
        return color;
    }
}
