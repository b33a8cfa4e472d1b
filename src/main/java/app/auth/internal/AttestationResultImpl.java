/*
 * Immutable AttestationResult holding two optional tokens, with value equality over both. Either
 * token may be null; toString, equals and hashCode each treat null as a value of its own, and
 * toString always reports the enterprise token as null.
 */
package app.auth.internal;

public final class AttestationResultImpl extends AttestationResult {

    public final String playIntegrityToken;

    public final String recaptchaV2Token;

    /**
     * Note the argument order: the reCAPTCHA v2 token comes first and the Play Integrity token
     * second.
     */
    public AttestationResultImpl(String recaptchaV2Token, String playIntegrityToken) {
        this.recaptchaV2Token = recaptchaV2Token;
        this.playIntegrityToken = playIntegrityToken;
    }

    @Override
    public final String toString() {
        return new StringBuilder("AttestationResult{recaptchaV2Token=").append(this.recaptchaV2Token)
                .append(", playIntegrityToken=").append(this.playIntegrityToken).append(", recaptchaEnterpriseToken=null}").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparison goes through the AttestationResult getters, so any subclass holding the same
        // two tokens matches, not only this class.
        if (obj instanceof AttestationResult) {
            AttestationResult attestationResult = (AttestationResult) obj;
            String ownRecaptchaV2Token = this.recaptchaV2Token;
            String recaptchaV2Token = attestationResult.getRecaptchaV2Token();
            // Null-safe comparison: two null tokens are equal, while a null and a non-null token
            // are not.
            if (ownRecaptchaV2Token == null ? recaptchaV2Token == null : ownRecaptchaV2Token.equals(recaptchaV2Token)) {
                String ownPlayIntegrityToken = this.playIntegrityToken;
                String playIntegrityToken = attestationResult.getPlayIntegrityToken();
                if (ownPlayIntegrityToken == null ? playIntegrityToken == null : ownPlayIntegrityToken.equals(playIntegrityToken)) {
                    attestationResult.validate();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String ownRecaptchaV2Token = this.recaptchaV2Token;
        // Each field's hash is folded in by XOR and then multiplied by 1000003; a null token
        // contributes 0, so two null tokens always give the same fixed hash.
        int hashCode = ((ownRecaptchaV2Token == null ? 0 : ownRecaptchaV2Token.hashCode()) ^ 1000003) * 1000003;
        String ownPlayIntegrityToken = this.playIntegrityToken;
        return ((hashCode ^ (ownPlayIntegrityToken != null ? ownPlayIntegrityToken.hashCode() : 0)) * 1000003) ^ 0;
    }

    @Override // app.auth.internal.AttestationResult
    public final String getPlayIntegrityToken() {
        return this.playIntegrityToken;
    }

    @Override // app.auth.internal.AttestationResult
    public final String getRecaptchaV2Token() {
        return this.recaptchaV2Token;
    }

    @Override // app.auth.internal.AttestationResult
    public final void validate() {
    }
}
