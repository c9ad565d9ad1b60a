package clicks

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.ixrenia.common.ui.login.RepositoryOpenWithFingerprintFragment

/** The fingerprint screen's button (kind 5): unlock with the password instead. */
class FingerprintClickListener(private val kind: Int, private val fragment: RepositoryOpenWithFingerprintFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        NavHostFragment.findNavController(fragment).navigate(2131362340, null, null)
    }
}
