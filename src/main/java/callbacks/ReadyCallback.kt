package callbacks

/** Told when the ad SDK is ready to load ads. */
fun interface ReadyCallback {
    fun onReady()
}
