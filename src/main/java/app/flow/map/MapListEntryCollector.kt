/*
 * Flattens the owner's map of key to collection into lazily yielded ValuePair items, one for each
 * value, in map iteration order.
 */
package app.flow.map

import kotlin.sequences.SequenceScope

class MapListEntryCollector(
    private val owner: ApiResultEmailCode
) {
    suspend operator fun SequenceScope<ValuePair>.invoke() {
        owner.map.entries.forEach { ownerEntry ->
            ownerEntry.value.forEach { value ->
                yield(ValuePair(ownerEntry.key, value))
            }
        }
    }
}
