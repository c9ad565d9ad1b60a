package dialogs

import android.app.Activity
import android.os.Environment
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.fendavo.R
import data.AppInfo
import java.io.File

/**
 * Asks for the folder that exported files go to, below Android 11 where there is no system folder
 * picker: a path, starting at Pictures/<AppInfo.folderName>.
 */
class SaveLocationDialog(var host: Activity) {
    var onCancel: () -> Unit = {}
    var onConfirm: (String) -> Unit = {}

    fun show() {
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val input = EditText(host)
        input.setText(File(pictures, AppInfo.folderName).absolutePath)
        AlertDialog.Builder(host)
            .setTitle(R.string.save_location_title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val folder = File(input.text.toString())
                folder.mkdirs()
                onConfirm(folder.absolutePath)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
            .show()
    }
}
