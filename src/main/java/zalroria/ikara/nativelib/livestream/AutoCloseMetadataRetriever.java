/*
 * Lets a MediaMetadataRetriever be used in try-with-resources; closing it calls release.
 */
package zalroria.ikara.nativelib.livestream;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public final class AutoCloseMetadataRetriever extends MediaMetadataRetriever implements AutoCloseable {
    @Override
    public void close() throws IOException {
        release();
    }
}
