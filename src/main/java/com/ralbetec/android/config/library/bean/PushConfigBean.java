/*
 * Carries only a push type on top of BaseBean's fields; unset, it reads 0.
 */
package com.ralbetec.android.config.library.bean;

/**
 * 推送配置数据
 */
public class PushConfigBean extends BaseBean{
    /**
     * 推送类型
     */
    private int pushType;

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }
}
