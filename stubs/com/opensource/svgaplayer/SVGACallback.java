// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGACallback), which no registry the build reaches serves.
package com.opensource.svgaplayer;

/** Playback events of an SVGAImageView. */
public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
