/*
 * Records the text that failed a pattern check, as a Check.Mismatch.
 */
package search

import cw.DelimitedSplitter

class RegexMismatch(val text: String?, regex: DelimitedSplitter) : Check.Mismatch
