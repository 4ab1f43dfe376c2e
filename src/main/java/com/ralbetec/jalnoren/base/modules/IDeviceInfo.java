package com.ralbetec.jalnoren.base.modules;

/**
 * Each getter returns one device identifier; comments name which one.
 */
public interface IDeviceInfo {

    String getDeviceId();//设备ID

    String getIMEI();//Android硬件设备码

    String getSerial();//设备序列号

    String getAndroidId();//Android硬件里的ID

    String getGoogleADId();//谷歌广告ID

    String getGoogleInstanceId();//谷歌实例ID

    String getMAC();//获取移动设备端的MAC-address

    String getOAID();//国产机移动设备联盟ID

    String getVAID();//国产机开发者匿名设备标识符

    String getAAID();//国产机应用匿名设备标识符
}
