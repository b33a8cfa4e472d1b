/*
 * Value object for a media item's id, title, duration and MapKey extras, with field-by-field
 * equality and a hash built from the same four fields so equal items hash alike.
 */
package audioservice;

import java.util.Objects;

public final class MediaItemInfo {
    public final String id;
    public final String title;
    public final long duration;
    public final MapKey extras;

    public MediaItemInfo(String id, String title, long duration, MapKey extras) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        boolean z2;
        if (obj instanceof MediaItemInfo) {
            MediaItemInfo mediaItemInfo = (MediaItemInfo) obj;
            String otherId = mediaItemInfo.id;
            String ownId = this.id;
            // This item's id and title must be non-null since equals is called on them; extras go
            // through Objects.equals, so MapKey.equals decides them and two nulls match.
            if (ownId.equals(otherId)) {
                z = true;
            } else {
                z = false;
            }
            if (z && this.title.equals(mediaItemInfo.title)) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (z2 && this.duration == mediaItemInfo.duration) {
                return Objects.equals(this.extras, mediaItemInfo.extras);
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.id, this.title, this.duration, this.extras);
    }
}
