/*
 * Callback that receives a zzafm result together with the FirebaseUser it belongs to.
 */
package app.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzafm;
import com.google.firebase.auth.FirebaseUser;

public interface AuthResultCallback {
    void onResult(zzafm result, FirebaseUser firebaseUser);
}
