/*
 * Makes unstarted threads named prefix_N, with N counting from 1 per factory, e.g. "io_1", then
 * "io_2".
 */
package app.threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(val prefix: String) : ThreadFactory {
    val threadCounter = AtomicInteger()
    override fun newThread(runnable: Runnable): Thread = Thread(runnable).apply {
        name = "${prefix}_${threadCounter.incrementAndGet()}"
    }
}
