/*
 * Plain mutable holder of verification settings, read and written through public fields.
 */
package com.jalnoren.plugin.ump.bean;

public class UmpVerifyConfigBean {
    public boolean showNormalClose;// 普通模式是否显示关闭按钮
    public boolean showClose;// 是否显示关闭按钮
    public int showLimit;// 重复展示控制，次数
    public int age = 0;
    public int type = 0;
}
