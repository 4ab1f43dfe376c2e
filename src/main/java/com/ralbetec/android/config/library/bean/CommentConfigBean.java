package com.ralbetec.android.config.library.bean;

/**
 * The rate-the-app reminder: how many times it may show, and at which app openings (a comma
 * separated list of indexes).
 */
public class CommentConfigBean extends BaseBean {
    private int commentTimes;
    private String commentIndexList;

    public int getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public String getCommentIndexList() {
        return commentIndexList == null ? "" : commentIndexList;
    }

    public void setCommentIndexList(String commentIndexList) {
        this.commentIndexList = commentIndexList;
    }
}
