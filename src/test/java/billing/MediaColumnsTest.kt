/*
 * Checks MediaColumns.verifyPurchase with a freshly generated RSA key: the purchase JSON is signed
 * with SHA1withRSA, and both key and signature are passed as Base64 without line breaks.
 */
package billing

import android.util.Base64
import java.security.KeyPairGenerator
import java.security.Signature
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaColumnsTest {
    @Test
    fun onlyTheSignedDataVerifiesAgainstItsKey() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val data = """{"orderId":"GPA.1","productId":"com.selvoza.v3.icoin.49k"}"""
        val signature = Base64.encodeToString(Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private); update(data.toByteArray()); sign()
        }, Base64.NO_WRAP)
        val publicKey = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)

        assertTrue(MediaColumns.verifyPurchase(publicKey, data, signature))
        // Changing one product id changes the signed bytes, so the same signature no longer
        // verifies.
        assertFalse(MediaColumns.verifyPurchase(publicKey, data.replace("49k", "4999k"), signature))
        // A key string that does not decode to the signing key gives false rather than an
        // exception.
        assertFalse(MediaColumns.verifyPurchase("YOUR_BASE64_PUBLIC_KEY_EN", data, signature))
    }
}
