/*
 * Abstract attestation result exposing Play Integrity and reCAPTCHA v2 tokens and a validate hook.
 */
package app.auth.internal;

public abstract class AttestationResult {
    public abstract String getPlayIntegrityToken();

    public abstract String getRecaptchaV2Token();

    public abstract void validate();
}
