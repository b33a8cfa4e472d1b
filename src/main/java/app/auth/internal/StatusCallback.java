/*
 * Callback that receives a Status when an operation reports its outcome.
 */
package app.auth.internal;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
    void onStatus(Status status);
}
