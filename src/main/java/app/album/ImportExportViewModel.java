package app.album;

import android.app.Application;

import androidx.lifecycle.B_2;

import app.sync2.Repository;
import app.sync2.RepositoryAlbum;

import runtime.Intrinsics;

public final class ImportExportViewModel extends androidx.lifecycle.a_2 {

  public final B_2 isActive = new B_2();
  public final B_2 canExport = new B_2();
  public final B_2 stateLiveData = new B_2();
  public final B_2 messageLiveData = new B_2();
  public int activeCount;
  public int currentIndex;
  public int retryCount;
  public int totalCount;

  public ImportExportViewModel(Application application) {
    super();
    Intrinsics.checkNotNullParameter(application, "application");
  }

  public final String formatProgress() {
    // The suffix appears only for more than one item. For example, currentIndex 2 and totalCount 5
    // give "(2/5)"; otherwise the suffix is empty.
    return totalCount > 1 ? "(" + currentIndex + '/' + totalCount + ')' : new String();
  }

  public final void reset() {
    ImportExportState state = ImportExportState.Idle;
    stateLiveData.f(state);
  }

  /**
   * Throws unless the state is unset or Idle, so reset must run between operations.
   */
  public final void startExport() {
    ImportExportState state = (ImportExportState)stateLiveData.d();
    if (state == null || state == ImportExportState.Idle) {
      stateLiveData.f(ImportExportState.Export);
      return;
    }
    throw new IllegalArgumentException("Failed requirement.".toString());
  }

  public final void release() {
    // Not clamped; an unmatched release drives the count negative, which refreshState treats as
    // inactive.
    activeCount--;
    refreshState();
  }

  public final void acquire() {
    activeCount++;
    refreshState();
  }

  public final void startImport(int total) {
    // Set before the state check, so it changes even when the call throws.
    totalCount = total;
    ImportExportState state = (ImportExportState)stateLiveData.d();
    if (state == null || state == ImportExportState.Idle) {
      stateLiveData.f(ImportExportState.Import);
      return;
    }
    throw new IllegalArgumentException("Failed requirement.".toString());
  }

  public final void refreshState() {
    // Active only when a Repository instance exists and the active count is positive.
    boolean active = Repository.instance != null && activeCount > 0;

    boolean hasFiles = false;
    if (active && retryCount == 0) {
      Repository repository = Repository.instance;
      if (repository != null) {
        RepositoryAlbum currentAlbum = repository.getCurrentAlbum();
        // canExport is true only when active, retryCount is 0, and the current album reports zero
        // files.
        if (currentAlbum != null && currentAlbum.getFileCount() == 0) {
          hasFiles = true;
        }
      }
    }

    Boolean activeValue = active;
    isActive.f(activeValue);
    Boolean canExportValue = hasFiles;
    canExport.f(canExportValue);
  }
}
