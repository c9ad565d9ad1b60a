package app.cache

import callbacks.DialogCallback

/** Kind 0 is the fingerprint prompt's parameter supplier; kind 1 runs once a vault is opened: the albums show. */
class ShareFragmentCallback(private val fragment: CacheFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) DialogCallback(6).invoke() else fragment.updateContent()
}
