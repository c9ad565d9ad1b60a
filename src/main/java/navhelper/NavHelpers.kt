package navhelper

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.fendavo.R

/**
 * The NavController of AppActivity's navigation host. It is taken from the host fragment, which
 * has it from its own onCreate on, while the view lookup would fail until the host's view exists.
 */
object NavHelpers {
    @JvmStatic
    fun navController(activity: Activity): NavController =
        ((activity as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController
}
