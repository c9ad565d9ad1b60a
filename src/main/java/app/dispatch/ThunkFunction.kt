/*
 * Wraps one-argument fragment and adapter callbacks as a function object, where the kind fixed at
 * construction chooses what to do with the argument given to invoke. Each branch casts both the
 * argument and the target, so kind, target and argument type must agree or a ClassCastException is
 * thrown. API results arrive as a nullable ApiResultError, with null treated as success. Icon
 * drawables are styled in place, and an album or UUID argument leads to navigation or a handoff.
 * Unlisted kinds run the terms-screen back handler, which ignores the argument.
 */
package app.dispatch

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.paddingDp
import com.mikepenz.iconics.utils.sizePx
import androidx.appcompat.app.AppCompatActivity
import app.settings2.SettingsAdapter2
import app.models.ApiResultError
import com.bumptech.glide.f_2
import com.ixrenia.common.ui.album.AlbumsFragment
import com.ixrenia.common.ui.login.RepositoryForgetPasswordFragment
import com.ixrenia.common.ui.reflow.ReflowFragment
import com.ixrenia.common.ui.settings.AccountFragment
import com.ixrenia.common.ui.settings.RepositorySettingsPasswordFragment
import com.ixrenia.common.ui.terms.AgreeTermsFragment
import com.mikepenz.iconics.IconicsDrawable as IconDrawable
import androidx.navigation.fragment.NavHostFragment as Navigator
import app.sync2.AppSettings
import app.sync2.Repository
import app.sync2.RepositoryAlbum
import java.util.UUID

/** One-argument callbacks; [kind] selects the action performed on [target] with the argument. */
class ThunkFunction(val kind: Int, val target: Any) : (Any?) -> Unit {
    /**
     * invoke always returns Unit, so side effects are its only output.
     */
    override fun invoke(o: Any?): Unit = when (kind) {
        // The album is stored as currentAlbum on the shared repository before navigating. Both
        // steps are skipped when Repository.instance is null.
        7 -> { (o as RepositoryAlbum).apply { val b = target as AlbumsFragment; Repository.instance?.let { it.currentAlbum = this; Navigator.findNavController(b).navigate(2131361888, Bundle(), null) } }; Unit }
        // Sizes the icon to the hint text's line height so it matches one line of text. binding
        // must be non-null here.
        8 -> { (o as IconDrawable).apply { val b = target as RepositoryForgetPasswordFragment; colorInt = ContextCompat.getColor(b.requireContext(), 2131099781); sizePx = (b.binding!!.hintText1 as TextView).lineHeight; paddingDp = 1 }; Unit }
        // Hands the UUID to f_2.A together with a ThunkAction of kind 7 on the same fragment. That
        // action sets the reflow loading flag when run.
        9 -> { (o as UUID).also { val b = target as ReflowFragment; f_2.A(it, ThunkAction(7, b)) }; Unit }
        // The isAdded check skips all UI work once the fragment is detached. An error shows its
        // message and stays on screen, while null navigates up. In both cases progress is cleared
        // and account state is refreshed.
        10 -> { (o as ApiResultError?).let { err -> val b = target as AccountFragment; if (b.isAdded) { if (err != null) b.showMessage(err.message) else Navigator.findNavController(b).navigateUp(); b.showProgress = false; b.refreshAccountState() } }; Unit }
        // Same styling as kind 8, but sized from the first requirement line instead of the hint
        // text.
        11 -> { (o as IconDrawable).apply { val b = target as RepositorySettingsPasswordFragment; colorInt = ContextCompat.getColor(b.requireContext(), 2131099781); sizePx = (b.binding!!.requirementTextView1 as TextView).lineHeight; paddingDp = 1 }; Unit }
        // Null means success and is ignored. Only failures are reported, with a toast whose
        // duration 1 is Toast.LENGTH_LONG.
        12 -> { (o as ApiResultError?).let { err -> val b = target as SettingsAdapter2; if (err != null) Toast.makeText(b.fragment.requireContext(), err.message, 1).show() }; Unit }
        else -> { val b = target as AgreeTermsFragment; Log.d("AgreeTermsFragment", "onBackPressed"); (b.activity as AppCompatActivity).moveTaskToBack(true); Unit }
    }
}
