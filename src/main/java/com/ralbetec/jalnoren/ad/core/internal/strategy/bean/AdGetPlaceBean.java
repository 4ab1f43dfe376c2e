/*
 * Holds device and strategy data for an ad placement, mapped by Gson from capitalised JSON keys.
 * The class has only the implicit no-arg constructor, so a field whose key is absent keeps its
 * initializer value: level 5, 1000 MHz, memory 1000, 1000 processes, age -1.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * className:AdGetPlaceBean
 * classDescription 点位策略实体类
 */
public class AdGetPlaceBean {
    @SerializedName("PhoneLevel")
    private int phoneLevel = 5;
    @SerializedName("CPUFreq")
    private float CPUFreq = 1000.0f;
    @SerializedName("TotalMemory")
    private float totalMemory = 1000.0f;
    @SerializedName("ProcessCount")
    private int processCount = 1000;
    @SerializedName("Age")
    private int age = -1;

    public int getAge() {
        return age;
    }

    /**
     * 单位MHz
     */
    public float getCPUFreq() {
        return CPUFreq;
    }

    /**
     * 获取手机等级
     */
    public int getPhoneLevel() {
        return phoneLevel;
    }

    public int getProcessCount() {
        return processCount;
    }

    public float getTotalMemory() {
        return totalMemory;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCPUFreq(float CPUFreq) {
        this.CPUFreq = CPUFreq;
    }

    public void setPhoneLevel(int phoneLevel) {
        this.phoneLevel = phoneLevel;
    }

    public void setProcessCount(int processCount) {
        this.processCount = processCount;
    }

    public void setTotalMemory(float totalMemory) {
        this.totalMemory = totalMemory;
    }

    @Override
    public String toString() {
        return "AdGetPlaceBean{" +
                "phoneLevel=" + phoneLevel +
                ", CPUFreq=" + CPUFreq +
                ", totalMemory=" + totalMemory +
                ", processCount=" + processCount +
                '}';
    }
}
