/*
 * Provides string checks that return CheckResult.Ok or a Fail holding a mismatch record: a plain
 * length range, a range measured in a charset, and a pattern match. The range filters treat null
 * as length zero; the pattern filter always fails null.
 */
package search

import cw.CharsetHolder
import cw.DelimitedSplitter
import rt.LengthRange
import java.nio.charset.Charset

abstract class StringFilter : Check<String?>(false) {

    class RangeFilter(min: Int, max: Int) : StringFilter() {
        val range = LengthRange(min, max)
        override fun check(value: String?): CheckResult {
            val length = value?.length ?: 0
            // Both bounds are inclusive; with min 2 and max 5, a null value has length 0 and
            // fails.
            return if (length <= range.max && range.min <= length)
                CheckResult.Ok
            else
                CheckResult.Fail(RangeMismatch(value, range))
        }
    }

    class CharsetRangeFilter(min: Int, max: Int, val charset: Charset) : StringFilter() {
        val range = LengthRange(min, max)
        override fun check(value: String?): CheckResult {
            // Text whose char count already exceeds max fails before any encoding.
            if ((value?.length ?: 0) > range.max) {
                return CheckResult.Fail(RangeMismatch(value, range))
            }
            // for these two charsets the char count is taken as the length, otherwise the encoded byte count
            val length = if (charset == CharsetHolder.utf16 || charset == CharsetHolder.utf16be) {
                value?.length ?: 0
            } else {
                // For example, "é" encodes to 2 bytes in UTF-8, so with max 1 it passes the char
                // check above but fails here.
                value?.toByteArray(charset)?.size ?: 0
            }
            return if (length <= range.max && range.min <= length)
                CheckResult.Ok
            else
                CheckResult.Fail(RangeMismatch(value, range))
        }
    }

    class RegexFilter(pattern: String) : StringFilter() {
        val regex = DelimitedSplitter(pattern)
        override fun check(value: String?): CheckResult {
            return if (value != null && regex.matches(value))
                CheckResult.Ok
            else
                CheckResult.Fail(RegexMismatch(value, regex))
        }
    }
}
