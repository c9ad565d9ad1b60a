/*
 * Keeps spare objects in a fixed-size array used as a stack, with a capacity of 256 unless one is
 * given. Release and pushUnchecked write at index poolSize and acquire pops the top, so the most
 * recently returned object comes out first.
 */
package app.pool

import androidx.core.util.Pools.Pool

internal class ObjectPool : Pool<Any> {

    private val pool: Array<Any?>

    private var poolSize: Int = 0

    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    constructor() {
        pool = arrayOfNulls(256)
    }

    /**
     * Unlike release, this skips the duplicate scan and silently drops o when the array is full.
     */
    fun pushUnchecked(o: Any?) {
        val s = poolSize
        val d = pool
        if (s < d.size) {
            d[s] = o
            poolSize = s + 1
        }
    }

    override fun acquire(): Any? {
        val s = poolSize
        if (s > 0) {
            val i = s - 1
            val instance = pool[i] as Any
            pool[i] = null
            poolSize = s - 1
            return instance
        }
        return null
    }

    override fun release(instance: Any): Boolean {
        val d = pool
        // Returning an object that is already pooled throws IllegalStateException; this check
        // scans every stored slot on each release.
        for (i in 0 until poolSize) {
            check(d[i] !== instance) { "Already in the pool!" }
        }
        val s = poolSize
        if (s < d.size) {
            d[s] = instance
            poolSize = s + 1
            return true
        }
        return false
    }
}
