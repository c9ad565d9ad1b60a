// Stand-in for the runtime-permission library the app was built with, which no registry serves:
// the listener a request calls with the status of each permission once Android has answered.
package permission

import checks.PermissionStatus

fun interface PermissionResultListener {
    fun invoke(statuses: ArrayList<PermissionStatus>)
}
