package app.prefs

import java.util.Collections

class MutablePrefsCopy(
    @JvmField val block: suspend PrefsState.() -> Unit
) {
    suspend operator fun invoke(prefs: PrefsState) =
        // Runs the block on an unflagged copy of the preferences and returns that copy
        prefs.run {
            // The block edits a new mutable copy of the map, so the passed-in state is never
            // changed, and the copy starts unflagged.
            PrefsState(
                Collections.unmodifiableMap(preferencesMap).toMutableMap(),
                false,
            ).also { block(it) }
        }
}
