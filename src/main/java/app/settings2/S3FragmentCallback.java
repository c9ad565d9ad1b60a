package app.settings2;

import android.widget.TextView;

import colors.ColorResolver;

import com.ixrenia.common.ui.settings.RepositorySyncS3Fragment;

import core.UnitValue;

import databinding.S3SyncBinding;

import drawables.DrawableUtils;

import functions.Callback;

import helpers.CloseableKt;

import icons.IconDrawable;

import navigation.NavigationExtensions;

import units.Dimensions;

/**
 * Callback for RepositorySyncS3Fragment. Kind 0 handles the back press. Any other kind styles the
 * IconDrawable it is given.
 */
public final class S3FragmentCallback implements Callback {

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
                if (owner.validateInputs()) {
                    NavigationExtensions.findNavController(owner).navigateUp();
                }
                return UnitValue.INSTANCE;
            default:
                // This path expects an IconDrawable argument; anything else throws
                // ClassCastException.
                IconDrawable icon = (IconDrawable) p0;
                RepositorySyncS3Fragment owner2 = this.fragment;
                CloseableKt.setIconColor(icon, ColorResolver.getColor(owner2.requireContext(), 2131099781));
                S3SyncBinding binding = owner2.binding;
                TextView textView = (TextView) binding.hintText;
                // The icon is sized to the text's line height.
                DrawableUtils.setIconSize(icon, Dimensions.fromPixels(textView.getLineHeight()));
                icon.setPadding(Dimensions.defaultPadding());
                return UnitValue.INSTANCE;
        }
    }
}
