// Stand-in for the runtime-permission library the app was built with, which no registry serves:
// the status of one permission, read from the Activity.
package checks

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionStatus(val permission: String, val granted: Boolean, val shouldShowRationale: Boolean) {
    companion object {
        @JvmStatic
        fun collect(host: Activity, permissions: List<String>): ArrayList<PermissionStatus> =
            permissions.mapTo(ArrayList()) {
                PermissionStatus(
                    it,
                    ContextCompat.checkSelfPermission(host, it) == PackageManager.PERMISSION_GRANTED,
                    ActivityCompat.shouldShowRequestPermissionRationale(host, it),
                )
            }

        @JvmStatic
        fun allGranted(statuses: List<PermissionStatus>) = statuses.all { it.granted }

        @JvmStatic
        fun anyShouldShowRationale(statuses: List<PermissionStatus>) = statuses.any { !it.granted && it.shouldShowRationale }

        // After a request, a permission refused without a rationale to show is refused for good.
        @JvmStatic
        fun anyPermanentlyDenied(statuses: List<PermissionStatus>) = statuses.any { !it.granted && !it.shouldShowRationale }
    }
}
