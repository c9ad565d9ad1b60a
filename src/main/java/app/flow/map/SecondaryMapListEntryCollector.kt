/*
 * Yields one ValuePair for each value in the owner's map, repeating the key for every value; keys
 * with empty collections yield nothing.
 */
package app.flow.map

import kotlin.sequences.SequenceScope

class SecondaryMapListEntryCollector(
    private val owner: SecondaryMapOwner
) {
    suspend operator fun SequenceScope<ValuePair>.invoke() {
        owner.map.entries.forEach { ownerEntry ->
            ownerEntry.value.forEach { value ->
                yield(ValuePair(ownerEntry.key, value))
            }
        }
    }
}
