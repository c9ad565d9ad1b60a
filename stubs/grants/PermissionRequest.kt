// Stand-in for the runtime-permission library the app was built with, which no registry serves:
// a request for some permissions that asks Android through the Activity and tells its listeners.
package grants

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import checks.PermissionStatus
import permission.PermissionResultListener
import java.util.concurrent.atomic.AtomicInteger

class PermissionRequest(val host: ComponentActivity, val permissions: Array<String>) {
    val listeners = mutableListOf<PermissionResultListener>()
    private val key = "permission-request-" + next.incrementAndGet()

    fun send() {
        host.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) {
            val statuses = PermissionStatus.collect(host, permissions.toList())
            listeners.forEach { listener -> listener.invoke(statuses) }
        }.launch(permissions)
    }

    private companion object {
        val next = AtomicInteger()
    }
}
