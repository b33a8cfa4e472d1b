/*
 * Totals a key's item sizes from the owner's source, cut off at the owner's count.
 */
package stats

import items.Item
import keys.Key
import transcode.TranscodeResult

class SizeSum(private val owner: StatsContext) : TranscodeResult<Long> {
    override fun supports(type: Key) = true
    // Sums item sizes up to and including the current index
    override fun valueFor(type: Key): Long {
        var sum = 0L
        // Unsupported keys give 0.
        if (!owner.limits.transcodingStates.supports(type)) return sum
        val items: List<Item> = owner.source.valueFor(type)
        val limit = owner.count.valueFor(type).toInt()
        items.withIndex().forEach { (index, item) ->
            if (index <= limit) sum += item.size()
        }
        return sum
    }
}
