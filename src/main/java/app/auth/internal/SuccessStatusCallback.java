/*
 * Status callback with an extra no-argument hook for signalling success.
 */
package app.auth.internal;

public interface SuccessStatusCallback extends StatusCallback {
    void onSuccess();
}
