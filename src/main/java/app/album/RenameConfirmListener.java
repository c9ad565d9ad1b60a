/*
 * Creates an album named by the text typed into the dialog's field when OK is clicked, then shows
 * the activity's choice dialog for the captured files.
 */
package app.album;

import android.content.DialogInterface;
import android.widget.EditText;

import com.fendavo.AppActivity;

import app.sync2.Repository;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RenameConfirmListener implements DialogInterface.OnClickListener {
    public final AppActivity activity;
    public final EditText input;
    public final List files;

    public RenameConfirmListener(EditText editText, AppActivity appActivity, List list) {
        this.input = editText;
        this.activity = appActivity;
        this.files = list;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditText editText = this.input;
        Intrinsics.checkNotNullParameter(editText, "$input");
        AppActivity appActivity = this.activity;
        Intrinsics.checkNotNullParameter(appActivity, "this$0");
        List list = this.files;
        Intrinsics.checkNotNullParameter(list, "$files");
        // The text is read at click time, not when the listener was built, and is passed as it is,
        // so an empty field gives an empty name.
        String string = editText.getText().toString();
        Repository repository = Repository.instance;
        // If there is no repository or album creation returns null, the export data is not
        // refreshed and no choice dialog follows.
        if (repository == null || repository.createAlbum(appActivity, string) == null) {
            return;
        }
        appActivity.getExportViewModel().refresh();
        appActivity.showChoiceDialog(list);
    }
}
