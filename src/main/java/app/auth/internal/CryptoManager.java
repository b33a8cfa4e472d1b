/*
 * Wraps a named keyset whose store name and master key URI both include the suffix, and exposes
 * string decryption and export of the keyset as URL-safe Base64. getInstance keeps one cached
 * instance and rebuilds it whenever a different suffix is requested. If keyset setup fails, aead
 * stays null and both operations return null instead of throwing.
 */
package app.auth.internal;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.internal.firebase_auth_api.zzbj;
import com.google.android.gms.internal.firebase_auth_api.zzce;
import com.google.android.gms.internal.firebase_auth_api.zzkh;
import com.google.android.gms.internal.firebase_auth_api.zzbp;
import com.google.android.gms.internal.firebase_auth_api.zzkq;
import com.google.android.gms.internal.firebase_auth_api.zzlz;
import com.google.android.gms.internal.firebase_auth_api.zzw;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

public final class CryptoManager {
    public static CryptoManager instance;
    public final zzlz aead;
    public final String suffix;

    public CryptoManager(Context context, String str) {
        this.suffix = str;
        zzlz keysetManager;
        try {
            // Runs before the builder; a GeneralSecurityException or IOException anywhere in this
            // block leaves aead null.
            zzkh.zza();
            zzlz.zza builder = new zzlz.zza()
                    .zza(context, "GenericIdpKeyset", String.format("com.google.firebase.auth.api.crypto.%s", str))
                    .zza(zzkq.zza);
            // The master key URI embeds the suffix, so each suffix gets its own keystore key as
            // well as its own keyset store name.
            builder.zza(String.format("android-keystore://firebear_master_key_id.%s", str));
            keysetManager = builder.zza();
        } catch (GeneralSecurityException | IOException e) {
            e.getMessage();
            keysetManager = null;
        }
        this.aead = keysetManager;
    }

    public static CryptoManager getInstance(Context context, String str) {
        CryptoManager cryptoManager = instance;
        // Only one instance is cached: asking for suffix B after suffix A replaces it, and asking
        // for A again then builds a fresh one.
        if (cryptoManager == null || !zzw.zza(cryptoManager.suffix, str)) {
            instance = new CryptoManager(context, str);
        }
        return instance;
    }

    public final String decrypt(String str) {
        if (this.aead == null) {
            return null;
        }
        try {
            // Calls that use aead are serialized by locking it; decryption is passed null as its
            // second argument.
            synchronized (this.aead) {
                // Input is URL-safe Base64.
                return new String(this.aead.zza().zza(zzbp.class).zza(Base64.decode(str, 8), null), "UTF-8");
            }
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            e.getMessage();
            return null;
        }
    }

    public final String encrypt() {
        if (this.aead == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        zzce writer = zzbj.zza(byteArrayOutputStream);
        try {
            synchronized (this.aead) {
                // Writes the current keyset through writer into the byte stream, which is encoded
                // below.
                this.aead.zza().zza().zza(writer);
            }
            // Output is URL-safe Base64.
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 8);
        } catch (GeneralSecurityException | IOException e) {
            e.getMessage();
            return null;
        }
    }
}
