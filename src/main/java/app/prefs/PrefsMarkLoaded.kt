package app.prefs

class PrefsMarkLoaded(
    @JvmField val block: suspend PrefsState.() -> PrefsState
) {
    suspend operator fun invoke(prefs: PrefsState) = prefs.let {
        // The flag is set on whatever state the block returns, which need not be the same object
        // as prefs.
        block(it).apply {
            // Flag the state returned by the block
            marked.set(true)
        }
    }
}
