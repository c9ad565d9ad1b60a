/*
 * A single Observer class serving several LiveData sources, with kind choosing how the value is
 * cast and applied to target. Kinds 0 and 2 submit a list to an ImageListAdapter. Kind 1 sets the
 * viewer photo's background from a ReflowMode. Kind 3 writes a String into a TextView. Any other
 * kind shows or hides a TimelineFragment's timeline text from a Boolean. Each kind must be paired
 * with a matching value type and target, because a mismatched cast throws ClassCastException.
 */
package app.album2;

import androidx.lifecycle.Observer;
import android.widget.TextView;


import com.github.chrisbanes.photoview.PhotoView;
import com.ixrenia.common.R;
import com.ixrenia.common.ui.timeline.TimelineFragment;

import com.ixrenia.common.databinding.FragmentViewerBinding;
import com.ixrenia.common.databinding.FragmentTimelineBinding;
import androidx.core.content.ContextCompat;


import java.util.List;

import app.reflow.ReflowMode;
import app.reflow.ViewerFragment;

public final class ObserverDispatcher implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                List images = (List) obj;
                ImageListAdapter adapter = (ImageListAdapter) target;
                adapter.submitList(images);
                // notifyDataSetChanged after submitList rebinds every row currently shown,
                // including rows the diff would treat as unchanged.
                adapter.notifyDataSetChanged();
                break;
            case 1:
                ReflowMode mode = (ReflowMode) obj;
                ViewerFragment viewerFragment = (ViewerFragment) target;
                int ordinal = mode.ordinal();
                // Ordinal 0 uses the theme's R.color.background. Ordinals 1 and 2 use -16777216,
                // which as an ARGB int is opaque black. Any other ordinal leaves the background as
                // it was.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            FragmentViewerBinding reflowPageBinding = viewerFragment.getBinding();
                            reflowPageBinding.photoView.setBackgroundColor(-16777216);
                        }
                    } else {
                        FragmentViewerBinding reflowPageBinding2 = viewerFragment.getBinding();
                        reflowPageBinding2.photoView.setBackgroundColor(-16777216);
                    }
                } else {
                    FragmentViewerBinding reflowPageBinding3 = viewerFragment.getBinding();
                    int color = ContextCompat.getColor(viewerFragment.requireContext(), R.color.background);
                    reflowPageBinding3.photoView.setBackgroundColor(color);
                }
                break;
            case 2:
                List images2 = (List) obj;
                ImageListAdapter adapter2 = (ImageListAdapter) target;
                adapter2.submitList(images2);
                adapter2.notifyDataSetChanged();
                break;
            case 3:
                String item = (String) obj;
                TextView textView = (TextView) target;
                textView.setText(item);
                break;
            default:
                // The unboxing needs a non-null Boolean. Visibility 0 is View.VISIBLE and 8 is
                // View.GONE, so true shows the text and false removes it from the layout.
                boolean empty = (Boolean) obj;
                TimelineFragment timelineFragment = (TimelineFragment) target;
                FragmentTimelineBinding viewBinding = timelineFragment.getBinding();
                TextView emptyView = viewBinding.textTimeline;
                if (emptyView != null) {
                    emptyView.setVisibility(empty ? 0 : 8);
                    break;
                }
                break;
        }
    }

    public ObserverDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
