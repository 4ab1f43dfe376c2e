/*
 * Wraps one server reply: the config data, typed as Object so its shape is not fixed here, plus
 * version data and stat data. Each of the three stays null until set.
 */
package com.ralbetec.android.config.library.bean;

public class ServerData {
    /**
     * 配置信息的数据
     */
    private Object configData;

    private VerData verData;

    private StatData statData;

    public Object getConfigData() {
        return configData;
    }

    public void setConfigData(Object configData) {
        this.configData = configData;
    }

    public VerData getVerData() {
        return verData;
    }

    public void setVerData(VerData verData) {
        this.verData = verData;
    }

    public StatData getStatData() {
        return statData;
    }

    public void setStatData(StatData statData) {
        this.statData = statData;
    }
}
