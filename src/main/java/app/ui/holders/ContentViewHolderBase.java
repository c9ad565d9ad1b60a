/*
 * Base for holders that show one content item. It keeps final references to the views handed in: a
 * floating action button, an image, a progress view, a nested RecyclerView, four text views and a
 * divider. It also keeps four nullable strings that subclasses render. The root view goes to
 * d0.f_2, and the four setters are abstract so each subclass decides how a changed string reaches
 * its views.
 */
package app.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.progressview.ProgressView;

abstract public class ContentViewHolderBase extends d0.f_2 {

    @NonNull public final FloatingActionButton fab;
    @NonNull public final ImageView image;
    @NonNull public final ProgressView progress;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView authorView;
    @NonNull public final TextView labelView;
    @NonNull public final TextView summaryView;
    @NonNull public final TextView tagView;
    @NonNull public final View divider;

    /**
     * These are public, so code can assign them directly, but only the subclass setters also mark
     * the value as changed for the next view update.
     */
    @Nullable public String tag;
    @Nullable public String label;
    @Nullable public String extra;
    @Nullable public String summary;

    public ContentViewHolderBase(@NonNull View root, @NonNull FloatingActionButton fab, @NonNull ImageView image,
                                 @NonNull ProgressView progress, @NonNull RecyclerView recyclerView, @NonNull TextView authorView,
                                 @NonNull TextView labelView, @NonNull TextView summaryView, @NonNull TextView tagView,
                                 @NonNull View divider) {
        super(root);
        this.fab = fab;
        this.image = image;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.authorView = authorView;
        this.labelView = labelView;
        this.summaryView = summaryView;
        this.tagView = tagView;
        this.divider = divider;
    }

    abstract public void setSummary(@Nullable String summary);
    abstract public void setTag(@Nullable String tag);
    abstract public void setLabel(@Nullable String label);
    abstract public void setExtra(@Nullable String value);
}
