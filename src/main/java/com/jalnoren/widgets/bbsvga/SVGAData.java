/*
 * One playback segment: a frame range played repeatTimes times, or endlessly with -1, where an
 * endFrame of -1 turns off the end check.
 */
package com.jalnoren.widgets.bbsvga;

public class SVGAData {
    public String name;
    public int startFrame;
    public int endFrame;
    public int repeatTimes;
    boolean isFirstStart = true;

    public SVGAData(String name, int startFrame, int endFrame, int repeatTimes) {
        this.name = name;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.repeatTimes = repeatTimes;
    }

}
