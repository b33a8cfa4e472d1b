/*
 * Scans the pool's connections, each under its own lock, counting in-use and idle ones and finding
 * the one idle longest. If that one has outlived the keep-alive duration, or idle connections
 * exceed the limit, it is removed and its socket is closed, and 0 is returned so the scan runs
 * again at once. Otherwise the result is the nanoseconds until the next possible expiry, the full
 * keep-alive when every connection is busy, or -1 for an empty pool.
 */
package app.exception

import concurrent.NamedTask

class IdleConnectionCleaner	(val pool:ConnectionPool, name:String) : NamedTask(name, true)	{
	override fun cleanup()	: Long	{
		var			waitNanos					: Long
		var			inUseConnectionCount		= 0
		var			idleConnectionCount			= 0
		var			longestIdleConnection		: PointerFilter?		= null
		var			longestIdleDurationNs		= Long.MIN_VALUE
		val			now							= System.nanoTime()
		for (conn in pool.connections) {
			synchronized (conn) {
				if (pool.pruneAndGetAllocationCount(conn, now) > 0) {
					inUseConnectionCount++
					return@synchronized
				}
				idleConnectionCount++
				val	idleDurationNs = now - conn.idleAtNanos
				if (idleDurationNs > longestIdleDurationNs) {
					longestIdleDurationNs = idleDurationNs
					longestIdleConnection = conn
				}
			}
		}
		if ((longestIdleDurationNs >= pool.keepAliveDurationNs) || (idleConnectionCount > pool.maxIdleConnections)) {
			val	toEvict = longestIdleConnection!!
			synchronized (toEvict) {
				// Rechecks under the lock that it is still unallocated and has not been reused
				// since the scan; otherwise 0 is returned so the scan repeats.
				if (toEvict.allocations.isEmpty() && (toEvict.idleAtNanos + longestIdleDurationNs) == now) {
					toEvict.noNewExchanges = true
					pool.connections.remove(longestIdleConnection)
				} else {
					return 0L
				}
			}
			try {
				toEvict.socket!!.close()
			} catch (e: AssertionError) {
				throw e
			} catch (e:RuntimeException) {
				throw e
			} catch (e:Exception) {
			}
			if (pool.connections.isEmpty()) pool.cleanupQueue.trigger()
			return 0L
		} else if (idleConnectionCount > 0) {
			waitNanos = pool.keepAliveDurationNs - longestIdleDurationNs
			return waitNanos
		} else if (inUseConnectionCount > 0) {
			waitNanos = pool.keepAliveDurationNs
			return waitNanos
		} else {
			waitNanos = -1L
		}
		return waitNanos
	}
}
