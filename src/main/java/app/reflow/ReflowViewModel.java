package app.reflow;

import androidx.lifecycle.B_2;
import androidx.lifecycle.ViewModel;

import app.sync2.RepositoryFile;

import java.util.ArrayList;
import java.util.List;

public final class ReflowViewModel extends ViewModel {
    public RepositoryFile pageSource;

    public boolean loaded;
    public boolean paused;

    public int pageIndex;

    public final B_2 mutableMode = new B_2();
    /**
     * Same object as mutableMode, so observers of mode see every setMode value.
     */
    public final B_2 mode = mutableMode;
    public int pageCount = 3;
    /**
     * Both start at -1, outside any valid list index.
     */
    public int currentPage = -1;
    public List pages = new ArrayList();
    public int selectedPage = -1;

    public final B_2 mutableLoading = new B_2();
    public final B_2 loading = mutableLoading;
    public final B_2 mutableError = new B_2();
    public final B_2 error = mutableError;

    public final void setMode(ReflowMode mode) {
        mutableMode.f(mode);
    }

}
