/*
 * A mutable holder of two SDK flags, both false until set; JalnoRenSafe.init reads isDebug, while
 * disableAntiDebug travels on inside the object.
 */
package com.ralbetec.jalnoren.safe;

/**
 * SDK 配置：是否为Debug模式，以及是否禁用反调试。
 */
public class SafeConfig {

    private boolean debug;

    private boolean disableAntiDebug;

    public boolean isDebug() {
        return debug;
    }

    public boolean isDisableAntiDebug() {
        return disableAntiDebug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setDisableAntiDebug(boolean disableAntiDebug) {
        this.disableAntiDebug = disableAntiDebug;
    }
}
