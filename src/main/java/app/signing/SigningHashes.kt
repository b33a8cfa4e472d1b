package app.signing

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SigningHashes {
    /**
     * Returns the Base64 SHA-1 digest of each signing certificate of the app, joined by ':',
     * or an empty string when the package or the digest algorithm is unavailable.
     */
    @JvmStatic
    @SuppressLint("PackageManagerGetSignatures")
    fun getAppSignatures(context: Context): String {
        return try {
            val info = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES,
            )
            val signatures = info.signatures

            val md = MessageDigest.getInstance("SHA1")
            val sb = StringBuilder()
            for (signature in signatures!!) {
                md.update(signature.toByteArray())
                // digest() also resets md, so each certificate is hashed on its own.
                // Base64.DEFAULT ends every entry with a line break, which sits before the ':'.
                sb.append(Base64.encodeToString(md.digest(), Base64.DEFAULT))
                sb.append(":")
            }
            // Drops the trailing ':'. With no signatures the result stays empty.
            if (sb.isNotEmpty()) {
                sb.setLength(sb.length - 1)
            }
            sb.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}
