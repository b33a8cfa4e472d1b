/*
 * Holds an image's URL, storage path and time, with equality decided by imageUrl alone.
 */
package app.model;

import java.io.Serializable;

public final class ImageFile implements Serializable {
    public String imageUrl;
    public String pathStorage;
    public String originalImageUrl;
    public String idRef;
    public boolean isDelete;
    public long dateTime;

    public ImageFile() {
        super();
    }

    /**
     * Sets only three fields, so originalImageUrl and idRef stay null and isDelete stays false.
     */
    public ImageFile(String imageUrl, String pathStorage, long dateTime) {
        super();
        this.imageUrl = imageUrl;
        this.pathStorage = pathStorage;
        this.dateTime = dateTime;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // Two files match only when both imageUrl values are non-null and equal as strings,
            // whatever their paths or times.
            if (obj instanceof ImageFile && imageUrl != null && ((ImageFile) obj).imageUrl != null) {
                return imageUrl.compareTo(((ImageFile) obj).imageUrl) == 0;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
