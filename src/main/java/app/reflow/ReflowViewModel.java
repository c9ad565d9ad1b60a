/*
 * Keeps reflow screen state in a ViewModel: page bookkeeping fields, plus LiveData for mode,
 * loading and error. Each public LiveData name is the same object as its mutable holder.
 */
package app.reflow;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.sync2.RepositoryFile;

import java.util.ArrayList;
import java.util.List;

public final class ReflowViewModel extends ViewModel {
    public RepositoryFile pageSource;

    public boolean loaded;
    public boolean paused;

    public int pageIndex;

    public final MutableLiveData mutableMode = new MutableLiveData();
    /**
     * This is the same object as mutableMode, so observers of mode see every value that setMode
     * sets.
     */
    public final MutableLiveData mode = mutableMode;
    public int pageCount = 3;
    public int currentPage = -1;
    public List pages = new ArrayList();
    public int selectedPage = -1;

    public final MutableLiveData mutableLoading = new MutableLiveData();
    public final MutableLiveData loading = mutableLoading;
    public final MutableLiveData mutableError = new MutableLiveData();
    public final MutableLiveData error = mutableError;

    public final void setMode(ReflowMode mode) {
        // setValue is a main-thread call under LiveData's rules.
        mutableMode.setValue(mode);
    }

}
