/*
 * Records the text that failed a length check with the range it missed.
 */
package search

import rt.LengthRange

class RangeMismatch(val text: String?, val range: LengthRange) : Check.Mismatch
