/*
 * Value pairing a name with an extras map so the pair can act as one key; equals and hashCode both
 * use the two fields.
 */
package audioservice;

import java.util.Map;
import java.util.Objects;

public final class MapKey {
    public final Map<?, ?> extras;
    public final String name;

    public MapKey(String name, Map<?, ?> extras) {
        this.name = name;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        if (obj == null || MapKey.class != obj.getClass()) {
            return false;
        }
        MapKey mapKey = (MapKey) obj;
        String ownName = this.name;
        String otherName = mapKey.name;
        // this.name must be non-null because equals is called on it; extras go through
        // Objects.equals, so two null maps count as equal.
        if (ownName.equals(otherName)) {
            z = true;
        } else {
            z = false;
        }
        if (z && Objects.equals(this.extras, mapKey.extras)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, this.extras);
    }
}
