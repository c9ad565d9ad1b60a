package app.reflow;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Ref.IntRef;

// Jumps the pager to the held position once the view is attached, then stops listening.
public final class AttachListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final ViewPager2 pager;
    public final IntRef host;
    public AttachListener(View view, ViewPager2 pager, IntRef host) {
        this.view = view;
        this.pager = pager;
        this.host = host;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Unregistering first makes the jump run only on the first attach, so a later re-attach
        // leaves the page alone.
        this.view.removeOnAttachStateChangeListener( this) ;
        // false skips the scroll animation.
        pager.setCurrentItem(host.element, false);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
