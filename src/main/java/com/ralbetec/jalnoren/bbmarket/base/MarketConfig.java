/*
 * Carries one mutable flag, false until setHuaweiUnion(true) is called, marking a Huawei
 * joint-operation build.
 */
package com.ralbetec.jalnoren.bbmarket.base;

/**
 * 市场模块配置，如打包华为联运，需设置setHuaweiUnion(true),其他不配置
 */
public class MarketConfig {
    private boolean isHuaweiUnion;

    public boolean isHuaweiUnion() {
        return isHuaweiUnion;
    }

    public void setHuaweiUnion(boolean huaweiUnion) {
        isHuaweiUnion = huaweiUnion;
    }
}
