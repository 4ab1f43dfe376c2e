package com.jalnoren.aiolos.pojo;

/** A counted event: EventCalculateCache adds up occurrences with the same id and arguments. */
public class EventCalculateBean extends EventBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The text that tells counted events apart: the same id and arguments count together.
     */
    public String getMd5Arg() {
        return getEventid() + "_" + getEventArg1() + "_" + getEventArg2();
    }
}
