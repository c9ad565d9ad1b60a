package app.album

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.sync2.AppSettings
import app.sync2.SessionManager2
import com.fendavo.AppActivity
import com.ixrenia.common.R
import com.ixrenia.common.databinding.DialogSlideshowBinding
import com.ixrenia.common.ui.reflow.ReflowFragment

/**
 * The viewer's bottom menu, for the file on screen (the viewer model's page source): 0 starts a
 * slideshow after its options, 1 saves the file to the gallery, 2 shares it, 3 keeps it in the
 * app's storage, 4 deletes it.
 */
class ClickListener(private val activity: AppCompatActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val host = activity as AppActivity
        if (kind == 0) {
            val settings = AppSettings.DEFAULT
            val options = DialogSlideshowBinding.inflate(LayoutInflater.from(host))
            // The seek bar counts from 0, so progress 2 gives 3 seconds per page.
            options.seekBar.progress = settings.viewColumns - 1
            val secondsLabel = SecondsLabelUpdater(options.secondsLabel)
            secondsLabel.onProgressChanged(options.seekBar, options.seekBar.progress, false)
            options.seekBar.setOnSeekBarChangeListener(secondsLabel)
            options.switchShuffle.isChecked = settings.showThumbnails
            options.switchRepeat.isChecked = settings.compactLayout
            AlertDialog.Builder(host)
                .setTitle(R.string.slideshow_title)
                .setView(options.root)
                .setPositiveButton(android.R.string.ok, OptionsDialogListener(options.seekBar, options.switchShuffle, options.switchRepeat, host))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            return
        }
        val viewer = host.getReflowViewModel()
        val file = viewer.pageSource ?: return
        // The toolbar's lock (FragmentMenuProvider): a file beyond the account's limit is not
        // saved, shared or stored; the viewer offers its unlock instead.
        if (kind != 4 && SessionManager2.INSTANCE.canSync(file.fileId, viewer.pageIndex)) {
            val pages = host.supportFragmentManager.primaryNavigationFragment?.childFragmentManager
            (pages?.primaryNavigationFragment as? ReflowFragment)?.updateFavorite(file.fileId)
            return
        }
        when (kind) {
            1 -> host.requestWritePermission(listOf(file), false)
            2 -> AppActivity.exportFile(file, true, host)
            3 -> host.showCountConfirm(listOf(file))
            else -> host.showDeleteConfirm(listOf(file))
        }
    }
}
