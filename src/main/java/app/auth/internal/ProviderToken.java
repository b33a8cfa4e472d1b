/*
 * Holds one provider token in the inherited value field, rejecting null or empty tokens at
 * construction.
 */
package app.auth.internal;

import com.google.android.gms.common.internal.Preconditions;
import core.TrackLog;

public final class ProviderToken extends TrackLog {
    public ProviderToken(String token) {
        Preconditions.checkNotEmpty(token);
        this.value = token;
    }
}
