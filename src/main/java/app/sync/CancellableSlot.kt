package app.sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.Job

/**
 * Single-slot holder: at most one waiter's job occupies the slot, and disposing it wakes that
 * waiter.
 */
internal class CancellableSlot {

    // Holds the job of the current waiter; updated through handleUpdater, which finds it by name.
    @Volatile
    @JvmField
    var a: Any? = null

    /**
     * Atomically empties the slot and cancels the job it held; does nothing when the slot is
     * already empty.
     */
    fun dispose() {
        (handleUpdater.getAndSet(this, null) as Job?)?.cancel()
    }

    suspend fun awaitOrDispose(producer: () -> Boolean) {
        // Runs when the condition failed or the slot was taken; clears the slot and cancels
        // whatever job it holds.
        if (!awaitCondition(producer)) dispose()
    }

    // Claims the empty slot and, if the condition holds, suspends until the slot is disposed.
    suspend fun awaitCondition(producer: () -> Boolean): Boolean {
        val job = Job()
        while (true) {
            // Only an empty slot can be claimed.
            if (handleUpdater.compareAndSet(this, null, job)) {
                if (producer()) {
                    // Resumes once dispose cancels this job.
                    job.join()
                    return true
                }
            } else if (handleUpdater.get(this) == null) {
                continue
            }
            // On a false condition the job stays in the slot until dispose.
            return false
        }
    }

    companion object {
        private val handleUpdater: AtomicReferenceFieldUpdater<CancellableSlot, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(CancellableSlot::class.java, Any::class.java, "a")
    }
}
