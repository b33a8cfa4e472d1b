/*
 * Credential holding two required tokens; the constructor rejects a null or empty value for either
 * before storing it, and firstToken is a field inherited from BaseCredential.
 */
package app.auth.internal;

import authmodel.BaseCredential;
import com.google.android.gms.common.internal.Preconditions;

public final class IdpCredential extends BaseCredential {
    public final String secondToken;

    public IdpCredential(String firstToken, String secondToken) {
        Preconditions.checkNotEmpty(firstToken);
        this.firstToken = firstToken;
        Preconditions.checkNotEmpty(secondToken);
        this.secondToken = secondToken;
    }

    @Override // authmodel.BaseCredential
    public final String getSecondToken() {
        return this.secondToken;
    }
}
