/*
 * Acts on a list of repository files when a dialog button is clicked, choosing the action by kind.
 * Kind 0 opens a dialog asking for an album name, and its OK button hands the name and the files
 * to RenameConfirmListener. Kind 1 deletes each file from the shared repository and refreshes the
 * activity's view models. Other kinds ask the activity for write permission over the files. The
 * list and activity are captured at construction and read on every click.
 */
package app.album;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bumptech.glide.f_2;
import com.ixrenia.common.databinding.DialogAlbumNameBinding;
import com.fendavo.AppActivity;
import com.fendavo.R;

import kotlin.collections.CollectionsKt;
import app.sync2.Repository;
import app.sync2.RepositoryFile;
import app.sync2.SessionManager2;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import tracking.ActivityTracker;
import app.reflow.ReflowViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class FileActionListener implements DialogInterface.OnClickListener {
    // 0 asks for a new album name, 1 removes the files, anything else hands them to the activity
    public final int kind;
    public final AppActivity activity;
    public final List files;

    public FileActionListener(AppActivity appActivity, List list, int i) {
        this.kind = i;
        this.activity = appActivity;
        this.files = list;
    }

    /**
     * Shorthand for the delete action: always sets kind 1.
     */
    public FileActionListener(List list, AppActivity appActivity) {
        this.kind = 1;
        this.files = list;
        this.activity = appActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        AppActivity appActivity = this.activity;
        List list = this.files;
        switch (i2) {
            case 0:
                Intrinsics.checkNotNullParameter(appActivity, "this$0");
                Intrinsics.checkNotNullParameter(list, "$files");
                SessionManager2 sessionManager = SessionManager2.INSTANCE;
                // When the session manager reports it is over its limit, the name dialog is
                // skipped and the activity is handed to another helper instead.
                if (sessionManager.isOverLimit()) {
                    f_2.z(appActivity);
                    return;
                }
                DialogAlbumNameBinding ng = DialogAlbumNameBinding.inflate(LayoutInflater.from(appActivity));
                EditText editText = ng.editDialogCreateAlbumName;
                Intrinsics.checkNotNullExpressionValue(editText, "editDialogCreateAlbumName");
                AlertDialog.Builder builder = new AlertDialog.Builder(appActivity);
                Object[] objArr = new Object[0];
                Activity activity = ActivityTracker.instance.currentActivity;
                // The title comes from whichever activity is currently tracked, and falls back to
                // an empty title when none is.
                AlertDialog.Builder titledBuilder = builder.setTitle(activity != null ? activity.getString(R.string.album_new_title) : "").setView(ng.getRoot());
                RenameConfirmListener listener = new RenameConfirmListener(editText, appActivity, list);
                titledBuilder.setPositiveButton(appActivity.getString(android.R.string.ok), listener);
                // Cancel has no listener, so it only closes the dialog without creating an album.
                titledBuilder.setNegativeButton(appActivity.getString(android.R.string.cancel), null);
                titledBuilder.create().show();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(list, "$files");
                Intrinsics.checkNotNullParameter(appActivity, "this$0");
                Repository repository = Repository.instance;
                // With no repository instance, nothing is removed and no view model is refreshed.
                if (repository != null) {
                    Iterable iterable = (Iterable) list;
                    // Capacity is the list size for a collection, otherwise 10; three files give
                    // an initial capacity of 3. Each element must be a RepositoryFile or the cast
                    // throws, and all ids are gathered before any removal starts.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((RepositoryFile) it.next()).fileId);
                    }
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        repository.removeItem(appActivity, (UUID) it2.next());
                    }
                    // Export, album and timeline data are reloaded after the removals so those
                    // screens stop showing the deleted files.
                    appActivity.getExportViewModel().refresh();
                    appActivity.getAlbumViewModel().loadItems();
                    appActivity.getTimelineViewModel().reload();
                    ReflowViewModel reflowViewModel = appActivity.getReflowViewModel();
                    Object obj = reflowViewModel.pageSource;
                    // If the reflow screen's current page source is one of the removed files, its
                    // loading flag is set to true; otherwise it is left alone.
                    if (list.indexOf(obj) != -1) {
                        reflowViewModel.mutableLoading.setValue(Boolean.TRUE);
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(appActivity, "this$0");
                Intrinsics.checkNotNullParameter(list, "$files");
                // The true flag is passed unchanged to the activity's write permission request.
                appActivity.requestWritePermission(list, true);
                return;
        }
    }
}
