package com.ralbetec.jalnoren.graft.template;

/**
 * Settings of the graft host: whether it runs in debug mode.
 */
public class GraftConfig {
    private boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
