/*
 * One recorded event as eight strings. EventStorage fills it through newBean, EventCalculateBean
 * extends it with a count, and EventCache writes it out.
 */
package com.jalnoren.aiolos.pojo;

/** One recorded event; EventCache writes it as one JSON line of the event file. */
public class EventBean {
    private String eventid;
    private String eventSessionid;
    /**
     * newBean sets "0"; EventStorage.removeEvent changes it to "1" when a timed event ends.
     */
    private String eventType;
    /**
     * For beans from newBean this is the creation time in seconds as decimal text; removeEvent and
     * cleanOldEvents parse it with Long.parseLong, so it must stay numeric there.
     */
    private String eventValue;
    /**
     * "0" until a timed event ends, then its length: start 1000, end 1030 gives "30", and a
     * negative length is stored as "0".
     */
    private String eventExtra;
    /**
     * EventCalculateBean.getMd5Arg joins the id and both arguments with "_", so a null argument
     * becomes the text "null": id "a" with no arguments gives "a_null_null".
     */
    private String eventArg1;
    private String eventArg2;
    private String appversion;

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getEventSessionid() {
        return eventSessionid;
    }

    public void setEventSessionid(String eventSessionid) {
        this.eventSessionid = eventSessionid;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventValue() {
        return eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getEventExtra() {
        return eventExtra;
    }

    public void setEventExtra(String eventExtra) {
        this.eventExtra = eventExtra;
    }

    public String getEventArg1() {
        return eventArg1;
    }

    public void setEventArg1(String eventArg1) {
        this.eventArg1 = eventArg1;
    }

    public String getEventArg2() {
        return eventArg2;
    }

    public void setEventArg2(String eventArg2) {
        this.eventArg2 = eventArg2;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

}
