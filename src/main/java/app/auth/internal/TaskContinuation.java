/*
 * One continuation class whose behaviour depends on kind. Kind 0 takes a Uri as payload and
 * returns a copy whose fragment carries the token from a successful TokenResult task, or the
 * unchanged Uri if the task failed. Any other kind reads a registration Bundle and returns its
 * registration id or unregistered value, otherwise throwing an IOException.
 */
package app.auth.internal;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.google.firebase.auth.internal.zzcb;
import registration.RegistrationRpc;
import tokens.TokenResult;

import java.io.IOException;

public final class TaskContinuation implements Continuation<Object, Object> {

    public final Object payload;

    public final int kind;

    public TaskContinuation(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task<Object> task) throws IOException {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) this.payload;
                zzcb shared = GenericIdpActivity.c;
                Uri.Builder buildUpon = uri.buildUpon();
                if (task.isSuccessful()) {
                    TokenResult tokenResult = (TokenResult) task.getResult();
                    if (tokenResult.getError() != null) {
                        String.valueOf(tokenResult.getError());
                    }
                    // Replaces any existing fragment; with token abc the result ends in #fac=abc,
                    // and an error on the result does not stop the token from being added.
                    buildUpon.fragment("fac=" + tokenResult.getToken());
                } else {
                    task.getException().getMessage();
                }
                return buildUpon.build();
            default:
                ((RegistrationRpc) this.payload).getClass();
                // getResult rethrows an IOException from the failed task as is; other failures
                // surface as RuntimeExecutionException.
                Bundle bundle = (Bundle) task.getResult(IOException.class);
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                String registrationId = bundle.getString("registration_id");
                // Order when there is no registration id: the unregistered value, then error RST
                // mapped to INSTANCE_ID_RESET, then any other error text as the message, else
                // SERVICE_NOT_AVAILABLE.
                if (registrationId == null) {
                    String unregistered = bundle.getString("unregistered");
                    if (unregistered != null) {
                        return unregistered;
                    }
                    String error = bundle.getString("error");
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (error != null) {
                        throw new IOException(error);
                    }
                    String bundleText = String.valueOf(bundle);
                    new StringBuilder(bundleText.length() + 21);
                    new Throwable();
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                return registrationId;
        }
    }
}
