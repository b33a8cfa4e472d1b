/*
 * Keeps a shared list of reusable int-array holders. evictUnused releases the holder owning a
 * given array and drops other unlocked holders left idle longer than the hoarding window, all
 * while holding the list's lock.
 */
package app.pixelcopy

import java.util.LinkedList

object IntArrayHolderPool {
    class IntArrayHolder(length: Int) {
        val data: IntArray = IntArray(length)
        var locked: Boolean = false
        var lastUsed: Long = 0L
        override fun toString(): String = "IntArrayHolder(size: ${data.size}, isLocked: $locked)"
    }
    @JvmField
    val holders = LinkedList<IntArrayHolder>()


    private const val hoardingDuration = 10_000L // in ms

    @JvmStatic
    fun evictUnused(item: IntArray) {
        val now = System.currentTimeMillis()
        val minLastUsedTime = now - hoardingDuration

        synchronized(holders) {
            val it = holders.iterator()

            while (it.hasNext()) {
                val holder = it.next()
                // Matched by reference, not by contents. The released holder is skipped, so it
                // survives this pass even if it is stale.
                if(holder.data === item) {
                    holder.locked = false
                    continue
                }
                // For example, at now = 25000 ms, unlocked holders last used before 15000 ms are
                // removed.
                if (!holder.locked && holder.lastUsed < minLastUsedTime) {
                    it.remove()
                }
            }
        }
    }
}
