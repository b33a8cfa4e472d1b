/*
 * Second step of a task chain that requests a Play Integrity token. When the previous zzafi task
 * succeeds, its zza() value is stored on the token holder and parsed as the cloud project number.
 * A SHA-256 digest of nonceInput becomes the request nonce. A failed previous task passes its
 * exception on unchanged.
 */
package app.auth.internal;

import android.util.Base64;

import com.google.android.gms.internal.firebase_auth_api.zzafi;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.google.firebase.auth.internal.zza;

import java.security.MessageDigest;

public final class IntegrityTokenContinuation implements Continuation<zzafi, Task<IntegrityTokenResponse>> {

    public final IntegrityManager integrityManager;

    public final String nonceInput;

    public final zza tokenHolder;

    public IntegrityTokenContinuation(zza holder, String nonceInput, IntegrityManager integrityManager) {
        this.nonceInput = nonceInput;
        this.integrityManager = integrityManager;
        this.tokenHolder = holder;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Task<IntegrityTokenResponse> then(Task<zzafi> task) throws Exception {
        if (!task.isSuccessful()) {
            zza shared = zza.b;
            task.getException().getMessage();
            return Tasks.forException(task.getException());
        }
        String cloudProjectNumber = task.getResult().zza();
        // Saved on the holder before the request is made, so the value is kept even if the
        // integrity request later fails.
        this.tokenHolder.a = cloudProjectNumber;
        // SHA-256 of the nonce input, Base64 with URL_SAFE | NO_WRAP | NO_PADDING.
        byte[] nonce = Base64.encode(MessageDigest.getInstance("SHA-256").digest(this.nonceInput.getBytes("UTF-8")), 11);
        // Long.parseLong throws NumberFormatException if zza() is not a decimal number, which
        // fails this continuation's task.
        return this.integrityManager.requestIntegrityToken(IntegrityTokenRequest.builder().setCloudProjectNumber(Long.parseLong(task.getResult().zza())).setNonce(new String(nonce)).build());
    }
}
