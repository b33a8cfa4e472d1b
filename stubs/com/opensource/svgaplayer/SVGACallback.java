// Stand-in for the SVGA player's SVGACallback: events of an SVGAImageView playback.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
