/*
 * Top-level string helpers with no shared state. They capitalise a first character, turn four
 * digits into "12:34" form and encrypt a string with AES to lowercase hex. They also shorten
 * numbers with K/M/G-style suffixes and produce MD5 digests. encryptAES128 uses getRawKey to fit
 * the key to 16 bytes and toHex/appendHex to render the cipher bytes. pretty uses getUnit for the
 * suffix.
 */
package zalroria.ikara.ikarasdk.utils

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.util.Locale
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

fun capitalizeFirstLetter(input: String): String {
    var mString = input
    // An empty string is returned unchanged, and a first character that is not lowercase is kept
    // as it is.
    if (mString.isNotEmpty()) {
        val temp = StringBuilder()
        val c = mString[0]
        if (c.isLowerCase()) {
            val s = c.toString().uppercase(Locale.ROOT)
            // Some lowercase characters uppercase to more than one char; the first is kept upper
            // and the rest lowered, so "ßtraße" becomes "Sstraße".
            if (s.length > 1) {
                if (c.code != 329) {
                    temp.append(s[0]).append(s.substring(1).lowercase())
                } else {
                    // 'ŉ' keeps its full uppercase form
                    temp.append(s)
                }
            } else {
                // Single-char results use the title-case form instead, so "apple" becomes "Apple".
                temp.append(c.titlecaseChar())
            }
        } else {
            temp.append(mString[0])
        }
        if (mString.length > 1) {
            temp.append(mString.substring(1))
        }
        mString = temp.toString()
    }
    return mString
}

/**
 * Only a string of exactly four digits changes: "0930" becomes "09:30", while "930" or "09:30"
 * come back unchanged.
 */
fun String.toDateTimeString(): String = Pattern.compile("^(\\d{2})(\\d{2})$").matcher(this).replaceAll("$1:$2")

private fun appendHex(seed: String, sb: StringBuffer, b: Byte) {
    val HEX = "0123456789abcdef"
    // Masking after the shift drops sign extension, so byte 0xAB (-85) gives high nibble 0xA and
    // low nibble 0xB, appending "ab".
    sb.append(HEX[b.toInt() shr 4 and 0x0f]).append(HEX[b.toInt() and 0x0f])
}

private fun toHex(seed: String, bytes: ByteArray?): String {
    if (bytes == null) return ""
    val sb = StringBuffer(bytes.size * 2)
    for (b in bytes) {
        appendHex(seed, sb, b)
    }
    return sb.toString()
}

fun String.encryptAES128(key: String): String? {
    try {
        val rawKey = getRawKey(this, key.toByteArray(charset("UTF-8")))
        val skeySpec = SecretKeySpec(rawKey, "AES")
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
        // The plaintext is encoded as UTF-8 and the cipher output rendered as lowercase hex, two
        // characters per byte; any exception is printed and null returned.
        val result: ByteArray? = cipher.doFinal(toByteArray(charset("UTF-8")))
        return toHex(this, result)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

// Copies the key bytes into a 16-byte array, padding with zeros when the key is shorter
private fun getRawKey(seed: String, seedArr: ByteArray): ByteArray {
    val keyByteArr = ByteArray(16)
    // 16 * 8 = 128
    for (i in 0 until keyByteArr.size) {
        // Key bytes past the sixteenth are ignored, so a 20-byte key uses only its first 16.
        keyByteArr[i] = (if (seedArr.size >= i + 1) seedArr[i] else 0x00)
    }
    return keyByteArr
}

fun String.pretty(): String = try {
    val value = toDouble()
    var unit = 0
    var digitUnit = value
    // Divides by 1000 until below 1000, counting the steps: "1234567" gives 1.234567 with unit 2,
    // formatted as "1.2M". Negative values skip the loop and get no suffix.
    while (digitUnit >= 1000) {
        digitUnit /= 1000
        unit++
    }
    val decimalFormat = DecimalFormat("###.#")
    decimalFormat.format(digitUnit) + getUnit(unit)
} catch (e: Exception) {
    // A string that does not parse as a number formats as "0".
    val digitUnit = 0.0
    val unit = 0
    val decimalFormat = DecimalFormat("###.#")
    decimalFormat.format(digitUnit) + getUnit(unit)
}

private fun getUnit(i: Int): String =
    when (i) {
        0 -> ""
        1 -> "K"
        2 -> "M"
        3 -> "G"
        4 -> "T"
        5 -> "P"
        6 -> "E"
        else -> "Z"
    }

inline fun <R> String.isNotEmpty(block: (s: String) -> R): R? {
    // Runs block only for a non-empty receiver; an empty string yields null without calling it.
    return if (isNotEmpty()) block(this)
    else null
}

@Throws(NoSuchAlgorithmException::class)
fun String.md5DigestedBytes(): ByteArray = MessageDigest.getInstance("MD5").digest(toByteArray())

@Throws(NoSuchAlgorithmException::class)
fun String.md5Hex(): String = String.format("%032x", BigInteger(1, md5DigestedBytes()))
