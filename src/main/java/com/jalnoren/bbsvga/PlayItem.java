package com.jalnoren.bbsvga;

public class PlayItem{
    //资源名
    public String resourceName;
    public int startFrame;
    /**
     * Frame at which a pass ends; -1 means the step never completes from onStep.
     */
    public int endFrame;
    /**
     * Counted down per pass; INFINITE (-1) loops forever, and 0 lets the step be replaced.
     */
    public int repeatCount = 1;

    boolean needsStartNotify = true;

    public PlayItem(String resourceName, int startFrame, int endFrame, int repeatCount) {
        this.resourceName = resourceName;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.repeatCount = repeatCount;
    }
}
