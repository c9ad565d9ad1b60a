package app.settings2;

import kotlin.Unit;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt;
import com.mikepenz.iconics.utils.IconicsConvertersKt;

import com.ixrenia.common.ui.settings.RepositorySyncS3Fragment;

import kotlin.Unit;

import com.ixrenia.common.databinding.RepositorySyncS3Binding;


import kotlin.jvm.functions.Function1;

import kotlin.io.CloseableKt;

import com.mikepenz.iconics.IconicsDrawable;

import androidx.navigation.fragment.NavHostFragment;


/**
 * Function1 for RepositorySyncS3Fragment. Kind 0 handles the back press. Any other kind styles the
 * IconicsDrawable it is given.
 */
public final class S3FragmentCallback implements Function1 {

    // 0: back-press handler, otherwise: styles an icon drawable.
    public final int kind;
    public final RepositorySyncS3Fragment fragment;

    public S3FragmentCallback(RepositorySyncS3Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                RepositorySyncS3Fragment owner = this.fragment;
                // Leaves the screen only when the inputs validate, and stays otherwise. Both paths
                // return Unit.
                if (owner.canProceed()) {
                    NavHostFragment.findNavController(owner).navigateUp();
                }
                return Unit.INSTANCE;
            default:
                // This path expects an IconicsDrawable argument; anything else throws
                // ClassCastException.
                IconicsDrawable icon = (IconicsDrawable) p0;
                RepositorySyncS3Fragment owner2 = this.fragment;
                IconicsDrawableExtensionsKt.setColorInt(icon, ContextCompat.getColor(owner2.requireContext(), 2131099781));
                RepositorySyncS3Binding binding = owner2.binding;
                TextView textView = (TextView) binding.hintS3Text;
                // The icon is sized to the text's line height.
                IconicsDrawableExtensionsKt.setSizePx(icon, textView.getLineHeight());
                IconicsConvertersKt.setPaddingDp(icon, 1);
                return Unit.INSTANCE;
        }
    }
}
