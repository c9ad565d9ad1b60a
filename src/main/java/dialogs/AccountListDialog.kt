package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.album2.DialogClickHandler
import app.sync2.Repository
import com.ixrenia.common.R

/**
 * Lets the person pick one of the vaults that the entered secret unlocks; DialogClickHandler kind 2
 * loads the chosen one, makes it Repository.instance and runs [onOpened].
 */
object AccountListDialog {
    @JvmStatic
    fun show(context: Context, repositories: List<Repository>, onOpened: Function0<Any?>) {
        val names = repositories.map { it.config.name.ifBlank { it.rootDir.name } }.toTypedArray()
        AlertDialog.Builder(context)
            .setTitle(R.string.choose_vault)
            .setSingleChoiceItems(names, 0, null)
            .setPositiveButton(android.R.string.ok, DialogClickHandler(repositories, 2, onOpened))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
