package app.album2;

import android.widget.TextView;

import androidx.lifecycle.C_2;

import com.github.chrisbanes.photoview.PhotoView;
import com.ixrenia.common.R;
import com.ixrenia.common.ui.timeline.TimelineFragment;

import g7.ReflowPageBinding;

import j5.ActivityBinding;

import java.util.List;

import app.reflow.ReflowMode;
import app.reflow.ViewerFragment;

/**
 * One observer type serves several targets. kind decides how the value and target are cast, and a
 * mismatched pair fails with ClassCastException.
 */
public final class ObserverDispatcher implements C_2 {
    public final int kind;
    public final Object target;

    @Override
    public final void b(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                List images = (List) obj;
                ImageListAdapter adapter = (ImageListAdapter) target;
                adapter.n(images);
                adapter.d();
                break;
            case 1:
                ReflowMode mode = (ReflowMode) obj;
                ViewerFragment viewerFragment = (ViewerFragment) target;
                // Depends on ReflowMode's declaration order. Ordinal 0 uses the theme background,
                // 1 and 2 use opaque black (0xFF000000), and any later ordinal leaves the colour
                // unchanged.
                int ordinal = mode.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            ReflowPageBinding reflowPageBinding = viewerFragment.binding;
                            ((PhotoView) reflowPageBinding.second).setBackgroundColor(-16777216);
                        }
                    } else {
                        ReflowPageBinding reflowPageBinding2 = viewerFragment.binding;
                        ((PhotoView) reflowPageBinding2.second).setBackgroundColor(-16777216);
                    }
                } else {
                    ReflowPageBinding reflowPageBinding3 = viewerFragment.binding;
                    int color = H.b_2.a(viewerFragment.P(), R.color.background);
                    ((PhotoView) reflowPageBinding3.second).setBackgroundColor(color);
                }
                break;
            case 2:
                List images2 = (List) obj;
                ImageListAdapter adapter2 = (ImageListAdapter) target;
                adapter2.n(images2);
                adapter2.d();
                break;
            case 3:
                String item = (String) obj;
                TextView textView = (TextView) target;
                textView.setText(item);
                break;
            default:
                // Unboxing throws if the value is null.
                boolean empty = (Boolean) obj;
                TimelineFragment timelineFragment = (TimelineFragment) target;
                ActivityBinding viewBinding = timelineFragment.binding;
                TextView emptyView = (TextView) viewBinding.fourth;
                if (emptyView != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so the hidden empty view takes no
                    // space.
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
