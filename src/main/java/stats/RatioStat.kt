/*
 * Derives a per-key rate from the owner's size and time statistics.
 */
package stats

import keys.Key
import transcode.TranscodeResult

class RatioStat(private val owner: StatsContext) : TranscodeResult<Double> {
    override fun supports(type: Key) = true
    override fun valueFor(type: Key): Double {
        val size = owner.sizeStat.valueFor(type)
        val time = owner.timeStat.valueFor(type)
        // Zero time yields 0.0 rather than the Infinity or NaN of a double division.
        if (time == 0L) return 0.0
        return size.toDouble() / time.toDouble()
    }
}
