/*
 * Wraps a list of sign-in method names and returns the same list reference it was given, without
 * copying; null is accepted.
 */
package app.auth.internal;

import com.google.firebase.auth.SignInMethodQueryResult;

import java.util.List;

public final class SignInMethodsResult implements SignInMethodQueryResult {
    public final List<String> signInMethods;

    public SignInMethodsResult(List<String> list) {
        this.signInMethods = list;
    }

    @Override // com.google.firebase.auth.SignInMethodQueryResult
    public final List<String> getSignInMethods() {
        return this.signInMethods;
    }
}
