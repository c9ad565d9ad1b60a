/*
 * Dialog button listener whose behaviour depends on an integer kind fixed at construction, with
 * the target cast to a different type for each kind. Kind 0 opens the system biometric enrollment
 * screen. Kind 1 runs a callback. Kind 2 deletes the file shown in a pager from the repository's
 * current album and refreshes the dependent view models. Kind 3 and any higher value finish the
 * activity and end the process. Each kind must be paired with a target of the matching type, or
 * the cast throws ClassCastException.
 */
package app.ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.e_2;
import com.ixrenia.common.ui.reflow.ReflowFragment;
import com.ixrenia.common.ui.settings.RepositorySyncS3Fragment;
import com.fendavo.AppActivity;

import app.album2.AlbumListViewModel;
import app.album2.AlbumViewModel;
import app.reflow.ReflowViewModel;
import app.settings2.SettingsAdapter2;
import app.sync2.Repository;
import app.sync2.RepositoryFile;
import app.timeline.PickerViewModel;

import kotlin.jvm.functions.Function0;

public final class ClickActionListener implements DialogInterface.OnClickListener {
    /**
     * Any value other than 0 to 3 falls to the default branch, which expects a SettingsAdapter2
     * target.
     */
    public final int kind;
    public final Object target;

    public ClickActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                Activity context = (Activity) this.target;
                try {
                    // If the enrollment action can't be started, startActivity throws and the
                    // general settings screen opens instead, so the click still leads somewhere.
                    context.startActivity(new Intent("android.settings.BIOMETRIC_ENROLL"));
                } catch (Exception exception) {
                    context.startActivity(new Intent("android.settings.SETTINGS"));
                }
                return;
            }
            case 1: {
                Function0 showAd = (Function0) this.target;
                showAd.invoke();
                return;
            }
            case 2: {
                ReflowFragment reflowFragment = (ReflowFragment) this.target;
                // With no repository instance, the click does nothing.
                Repository repository = Repository.instance;
                if (repository != null) {
                    // The pager position is used as the index into the current album's file list,
                    // so pages and files must be in the same order.
                    int currentItem = ((ViewPager2) reflowFragment.binding.viewPager).getCurrentItem();
                    // A position at or past the file count throws IllegalArgumentException.
                    if (currentItem >= repository.getCurrentAlbum().getFileCount()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    if (currentItem < repository.getCurrentAlbum().getFileCount()) {
                        RepositoryFile file = (RepositoryFile) repository.getCurrentAlbum().getFiles().get(currentItem);
                        repository.removeItem(reflowFragment.requireContext(), file.fileId);
                        reflowFragment.getQuizViewModel().refresh();
                        reflowFragment.getHistoryViewModel().loadItems();
                        reflowFragment.getSettingsViewModel().refresh();
                        ReflowViewModel reflowViewModel = reflowFragment.getReflowViewModel();
                        // True only when the view model's page source equals the removed file; in
                        // that case the loading flag is raised.
                        if (java.util.Collections.singletonList(file).indexOf(reflowViewModel.pageSource) != -1) {
                            reflowViewModel.mutableLoading.setValue(Boolean.TRUE);
                        }
                    }
                }
                return;
            }
            case 3: {
                RepositorySyncS3Fragment repositorySyncS3Fragment = (RepositorySyncS3Fragment) this.target;
                ((AppActivity) repositorySyncS3Fragment.requireActivity()).finish();
                // The activity is finished before the process exits. System.exit does not return,
                // so the throw is reached only if it somehow did.
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            default: {
                SettingsAdapter2 settingsAdapter2 = (SettingsAdapter2) this.target;
                ((AppActivity) settingsAdapter2.fragment.requireActivity()).finish();
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
        }
    }
}
