/*
 * On OK, the typed secret is passed to V with the fragment's context, and a blank entry is
 * ignored. An empty result shows the login error. Any other result is offered in
 * AccountListDialog, which is given ShareFragmentCallback kind 1 to run afterwards.
 */
package app.cache

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import com.ixrenia.common.R
import dialogs.AccountListDialog

/** The share screen's unlock dialog (kind 1): the vaults that the typed password or PIN opens are offered. */
class InputConfirmListener(private val input: EditText, private val fragment: CacheFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val secret = input.text.toString()
        // Whitespace alone counts as blank, so nothing is looked up.
        if (secret.isBlank()) return
        val matches = com.bumptech.glide.e_2.V(fragment.requireContext(), secret)
        if (matches.isEmpty()) {
            Toast.makeText(fragment.requireContext(), R.string.login_error, Toast.LENGTH_LONG).show()
        } else {
            AccountListDialog.show(fragment.requireContext(), matches, ShareFragmentCallback(fragment, 1))
        }
    }
}
