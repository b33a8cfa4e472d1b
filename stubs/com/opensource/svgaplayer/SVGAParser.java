// Stand-in for the SVGA player's SVGAParser: reads the whole .svga file from a stream or URL and
// hands it over as an SVGAVideoEntity; an empty or unreadable source reports onError.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    /**
     * This runs on the caller's thread and ignores cacheKey; the library decodes on its own thread
     * pool and caches by cacheKey.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        try {
            byte[] data = readAll(inputStream);
            if (closeInputStream) inputStream.close();
            deliver(data, callback, playCallback);
        } catch (IOException e) {
            if (callback != null) callback.onError();
        }
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        try (InputStream in = url.openStream()) {
            deliver(readAll(in), callback, playCallback);
        } catch (IOException e) {
            if (callback != null) callback.onError();
        }
    }

    private static void deliver(byte[] data, ParseCompletion callback, PlayCallback playCallback) {
        // Any non-empty bytes succeed; the library fails data it cannot parse.
        if (data.length == 0) {
            if (callback != null) callback.onError();
            return;
        }
        if (callback != null) callback.onComplete(new SVGAVideoEntity(data));
        if (playCallback != null) playCallback.onPlay(Collections.<File>emptyList());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
