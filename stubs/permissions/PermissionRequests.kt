// Stand-in for the runtime-permission library the app was built with, which no registry serves:
// builds a PermissionRequest for an Activity.
package permissions

import androidx.activity.ComponentActivity
import grants.PermissionRequest

object PermissionRequests {
    @JvmStatic
    fun of(host: ComponentActivity, vararg permissions: String) = Builder(host, arrayOf(*permissions))

    class Builder(private val host: ComponentActivity, private val permissions: Array<String>) {
        fun build() = PermissionRequest(host, permissions)
    }
}
