/*
 * Loads items from the cursor for the repository's container using query and mapper. A null cursor
 * gives an empty list.
 */
package app.list

class ResultListSupplier(
	val repository: ListRepository,
	val query: QueryParams,
	val mapper: MediaColumns
) : Function0<List<Item>> {
	override fun invoke(): List<Item> {
		val cursor = repository.get(repository.kind.container)

		return when (cursor) {
			null -> null
			else -> repository.kind.components.loader.loadItems(cursor, query, mapper)
		}.orEmpty()
	}
}
