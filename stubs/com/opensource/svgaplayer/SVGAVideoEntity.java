// Stand-in for the SVGA player's SVGAVideoEntity: holds the raw bytes of one loaded .svga file.
// The stand-in does not decode the animation's frames; it only carries what the parser read.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
