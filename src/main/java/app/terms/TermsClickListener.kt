package app.terms

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.sync2.AppSettings
import com.fendavo.AppActivity
import com.ixrenia.common.ui.terms.AgreeTermsFragment

/**
 * The terms screen's buttons: kind 0 agrees, saves that and goes on as AppActivity does at a start
 * after agreement (the main screen, then the vault's create or unlock screen); kind 1 leaves the app.
 */
class TermsClickListener(private val fragment: AgreeTermsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.requireActivity() as AppActivity
        if (kind == 0) {
            AppSettings.DEFAULT.syncEnabled = true
            AppSettings.DEFAULT.saveSettings(activity)
            val navController = NavHostFragment.findNavController(fragment)
            navController.popBackStack(2131362324, true)
            navController.navigate(2131362351, null, null)
            navController.navigate(activity.initServices(), null, null)
        } else {
            activity.finish()
        }
    }
}
