/*
 * Bundles config, media source, track planner and current index, and wires up size, time and ratio
 * statistics, each computing on demand by reading back through this context.
 */
package stats

import config.Config
import keys.Key
import app.media.transcode.TrackPlanner
import transcode.IndexResult
import transcode.TranscodeResult
import kotlin.math.min

class StatsContext(
    val config: Config,
    val source: MediaSource,
    val limits: TrackPlanner,
    current: IndexResult
) {
    val count: TranscodeResult<Int> = current
    val sizeStat = SizeSum(this)
    val timeStat = TimeLimit(this)
    val ratioStat = RatioStat(this)
    val entries = mutableMapOf<Key, Any>()

    // Smallest of the time limits that apply; Long.MAX_VALUE when none does
    fun effectiveLimit(): Long {
        // Empty transcoding states bring in the time statistic's max.
        val configLimit = if (limits.transcodingStates.isEmpty()) {
            timeStat.max
        } else {
            Long.MAX_VALUE
        }
        // Bounded states bring in its min.
        val listLimit = if (limits.transcodingStates.isBounded()) {
            timeStat.min
        } else {
            Long.MAX_VALUE
        }
        return min(configLimit, listLimit)
    }
}
