/*
 * Holds one entry of the page path in two groups of fields, one for the view and one for the
 * screen, each with a name, indexes, a previous name and an end flag, plus the shared session id.
 * The class has only getters and setters and no logic.
 */
package com.jalnoren.aiolos.pojo;

/** One screen (viewName "") or one view of the page path; PageTrackingManager writes its fields under short keys. */
public class PageTrackingBean {
    /**
     * Starts as "", not null, so an entry whose view name is never set reads back as empty text.
     */
    private String viewName = "";
    private int viewClickCount;
    private long viewFirstActiveTime;
    /**
     * The two view indexes count within the session and within the screen; both start at 0, and
     * nothing here fixes whether counting starts at 0 or 1.
     */
    private int viewIndexInSession;
    private int viewIndexInScreen;
    /**
     * sessionId and screenName are the only String fields whose default is null.
     */
    private String sessionId;
    private String viewPrevious = "";
    /**
     * The end flags are strings starting at "0" rather than booleans, and their setters accept any
     * string.
     */
    private String viewIsEnd = "0";
    private String screenName;
    private int screenIndexInSession;
    /**
     * The enter time and stay duration are longs that start at 0; no unit is fixed here, so
     * readers must follow the caller's.
     */
    private long screenEnterTime;
    private long screenStayDuration;
    /**
     * The previous-name fields start as "", so the first entry in a path has an empty predecessor
     * rather than null.
     */
    private String screenPrevious = "";
    private String screenIsEnd = "0";

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public int getViewClickCount() {
        return viewClickCount;
    }

    public void setViewClickCount(int viewClickCount) {
        this.viewClickCount = viewClickCount;
    }

    public long getViewFirstActiveTime() {
        return viewFirstActiveTime;
    }

    public void setViewFirstActiveTime(long viewFirstActiveTime) {
        this.viewFirstActiveTime = viewFirstActiveTime;
    }

    public int getViewIndexInSession() {
        return viewIndexInSession;
    }

    public void setViewIndexInSession(int viewIndexInSession) {
        this.viewIndexInSession = viewIndexInSession;
    }

    public int getViewIndexInScreen() {
        return viewIndexInScreen;
    }

    public void setViewIndexInScreen(int viewIndexInScreen) {
        this.viewIndexInScreen = viewIndexInScreen;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getViewPrevious() {
        return viewPrevious;
    }

    public void setViewPrevious(String viewPrevious) {
        this.viewPrevious = viewPrevious;
    }

    public String getViewIsEnd() {
        return viewIsEnd;
    }

    public void setViewIsEnd(String viewIsEnd) {
        this.viewIsEnd = viewIsEnd;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public int getScreenIndexInSession() {
        return screenIndexInSession;
    }

    public void setScreenIndexInSession(int screenIndexInSession) {
        this.screenIndexInSession = screenIndexInSession;
    }

    public long getScreenEnterTime() {
        return screenEnterTime;
    }

    public void setScreenEnterTime(long screenEnterTime) {
        this.screenEnterTime = screenEnterTime;
    }

    public long getScreenStayDuration() {
        return screenStayDuration;
    }

    public void setScreenStayDuration(long screenStayDuration) {
        this.screenStayDuration = screenStayDuration;
    }

    public String getScreenPrevious() {
        return screenPrevious;
    }

    public void setScreenPrevious(String screenPrevious) {
        this.screenPrevious = screenPrevious;
    }

    public String getScreenIsEnd() {
        return screenIsEnd;
    }

    public void setScreenIsEnd(String screenIsEnd) {
        this.screenIsEnd = screenIsEnd;
    }

}
