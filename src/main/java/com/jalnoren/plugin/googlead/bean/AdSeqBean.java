package com.jalnoren.plugin.googlead.bean;

/**
 * The position of an app's ad in its image sequence (AdSeqCache keeps one per app key).
 */
public class AdSeqBean {
    private int seq;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
