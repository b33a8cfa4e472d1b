package billing

import android.util.Base64

import java.io.IOException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * The purchase check: a purchase's signed data must carry a SHA1withRSA signature made with the
 * private key that belongs to the app's Base64 X.509 public key.
 */
object MediaColumns {

    /**
     * True only when the signature verifies. Empty input, a key that does not decode to an RSA
     * public key, and a signature that is not Base64 all give false.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun verifyPurchase(base64Key: String, signedData: String, signature: String): Boolean {
        if (base64Key.isEmpty() || signedData.isEmpty() || signature.isEmpty()) return false
        val key: PublicKey = try {
            KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(base64Key, Base64.DEFAULT)))
        } catch (e: Exception) {
            return false
        }
        return try {
            val verifier = Signature.getInstance("SHA1withRSA")
            verifier.initVerify(key)
            verifier.update(signedData.toByteArray())
            verifier.verify(Base64.decode(signature, Base64.DEFAULT))
        } catch (e: Exception) {
            false
        }
    }
}
