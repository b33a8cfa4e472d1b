/*
 * Forwards each Resource it receives to the wrapped collector, unchanged and in order, so a save
 * flow can feed an outer stream.
 */
package zalroria.ikara.ikarasdk.core.repository

import kotlinx.coroutines.flow.FlowCollector
import zalroria.ikara.ikarasdk.core.data.Resource

class DownloadFileCollector(private val collector: FlowCollector<Resource<*>>) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        collector.emit(value)
    }

}
