/*
 * Plain holder for the four app strings that DataBean carries as its app entry; each field starts
 * null and changes only through its setter, and nothing here checks or formats the values.
 */
package com.jalnoren.aiolos.pojo;

/** App data of the event payload. */
public class AppBean {
    private String appkey;
    private String packagename;
    private String version;
    private String channel;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

}
