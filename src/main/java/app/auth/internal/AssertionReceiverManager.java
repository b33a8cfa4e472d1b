/*
 * Keeps the state of one shared receiver registration and turns verify-assertion intents into
 * IdpAssertion values; both static methods act on the shared instance or on their arguments, never
 * on a caller's own object.
 */
package app.auth.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import authmodel.IdpAssertion;
import broadcast.LocalBroadcaster;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzags;
import safeparcel.ParcelSerializer;

public final class AssertionReceiverManager {
    public static AssertionReceiverManager instance;
    public boolean registered = false;
    public BroadcastReceiver receiver;

    public static IdpAssertion parseVerifyAssertionIntent(Intent intent) {
        Preconditions.checkNotNull(intent);
        // The extra is read as a zzags request, and zzc(true) is applied to it before it is
        // wrapped as an IdpAssertion.
        return IdpAssertion.fromRequest(ParcelSerializer.deserializeFromIntentExtra(intent, "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST", zzags.CREATOR).zzc(true));
    }

    public static void unregisterReceiver(Context context) {
        // Requires instance to be set; the flag is cleared first, and the receiver reference is
        // dropped even when no receiver was held.
        instance.registered = false;
        if (instance.receiver != null) {
            LocalBroadcaster.getInstance(context).unregisterReceiver(instance.receiver);
        }
        instance.receiver = null;
    }
}
