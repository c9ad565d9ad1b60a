/*
 * Holds the import/export screen state as LiveData for the UI to observe. stateLiveData moves from
 * Idle to Import or Export and back to Idle through reset. A start call made while the state is
 * not idle throws IllegalArgumentException. acquire and release count active work and recompute
 * the isActive and albumEmpty flags through refreshState, and the counters feed a progress label.
 */
package app.album;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import android.app.Application;


import app.sync2.Repository;
import app.sync2.RepositoryAlbum;

import kotlin.jvm.internal.Intrinsics;

public final class ImportExportViewModel extends AndroidViewModel {

  public final MutableLiveData isActive = new MutableLiveData();
  public final MutableLiveData albumEmpty = new MutableLiveData();
  public final MutableLiveData stateLiveData = new MutableLiveData();
  public final MutableLiveData messageLiveData = new MutableLiveData();
  /**
   * acquire raises this and release lowers it. refreshState treats zero or below as inactive.
   */
  public int activeCount;
  public int currentIndex;
  /**
   * Only read here: any nonzero value keeps albumEmpty false.
   */
  public int retryCount;
  public int totalCount;

  public ImportExportViewModel(Application application) {
    super(application);
    Intrinsics.checkNotNullParameter(application, "application");
  }

  public final String formatProgress() {
    // For example, currentIndex 3 and totalCount 10 give "(3/10)". A totalCount of 1 or less gives
    // an empty string.
    return totalCount > 1 ? "(" + currentIndex + '/' + totalCount + ')' : new String();
  }

  public final void reset() {
    ImportExportState state = ImportExportState.Idle;
    stateLiveData.setValue(state);
  }

  public final void startExport() {
    ImportExportState state = (ImportExportState)stateLiveData.getValue();
    // A null state means it was never set, and it counts as Idle.
    if (state == null || state == ImportExportState.Idle) {
      stateLiveData.setValue(ImportExportState.Export);
      return;
    }
    throw new IllegalArgumentException("Failed requirement.".toString());
  }

  public final void release() {
    activeCount--;
    refreshState();
  }

  public final void acquire() {
    activeCount++;
    refreshState();
  }

  public final void startImport(int total) {
    // totalCount is stored before the state check, so it changes even when the call throws.
    totalCount = total;
    ImportExportState state = (ImportExportState)stateLiveData.getValue();
    if (state == null || state == ImportExportState.Idle) {
      stateLiveData.setValue(ImportExportState.Import);
      return;
    }
    throw new IllegalArgumentException("Failed requirement.".toString());
  }

  public final void refreshState() {
    boolean active = Repository.instance != null && activeCount > 0;

    boolean empty = false;
    if (active && retryCount == 0) {
      Repository repository = Repository.instance;
      if (repository != null) {
        RepositoryAlbum currentAlbum = repository.getCurrentAlbum();
        // albumEmpty, which shows the empty-album text, is true only when active, retryCount is 0,
        // and the current album reports zero files.
        if (currentAlbum != null && currentAlbum.getFileCount() == 0) {
          empty = true;
        }
      }
    }

    // LiveData.setValue must run on the main thread, so callers of refreshState, acquire and
    // release must run there too.
    isActive.setValue(active);
    albumEmpty.setValue(empty);
  }

  // The names that the export and import tasks call these by.
  public final void startLoading() {
    // Both startLoading and showLoading begin an export, so both throw when the state is not Idle.
    startExport();
  }

  public final void showLoading() {
    startExport();
  }

  public final void stopLoading() {
    reset();
  }

  public final void hideLoading() {
    reset();
  }

  public final String getProgress() {
    return formatProgress();
  }

  public final void reload() {
    refreshState();
  }
}
