/*
 * Routes clicks on RepositorySyncS3Fragment by kind. Kind 0 opens a shared navigation destination
 * with an "item" argument picked from the fragment's endpoint type, kind 1 calls
 * openEndpointScreen, and any other kind starts the CloudProvider coroutine. The listener keeps no
 * state beyond the fragment and kind it was built with.
 */
package app.settings2;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.sync2.StorageProvider;

import androidx.core.os.BundleKt;

import com.ixrenia.common.ui.settings.RepositorySyncS3Fragment;

import kotlin.Pair;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.NoWhenBranchMatchedException;

import androidx.navigation.fragment.NavHostFragment;

public final class S3FragmentClickListener implements View.OnClickListener {

    // Selects which click action runs.
    public final int kind;
    public final RepositorySyncS3Fragment fragment;

    public S3FragmentClickListener(RepositorySyncS3Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RepositorySyncS3Fragment owner = this.fragment;
                StorageProvider storageProvider = owner.s3EndpointType;
                // Ordinal 0 sends "sync-aws" and ordinal 1 sends "sync-tencent", both with the
                // same title string; any other StorageProvider ordinal throws
                // NoWhenBranchMatchedException instead of navigating.
                int i = storageProvider.ordinal();
                if (i != 0) {
                    if (i != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    NavHostFragment.findNavController(owner).navigate(2131362329, BundleKt.bundleOf(new Pair[]{new Pair("title", owner.getString(2132017726)), new Pair("item", "sync-tencent")}), null);
                } else {
                    NavHostFragment.findNavController(owner).navigate(2131362329, BundleKt.bundleOf(new Pair[]{new Pair("title", owner.getString(2132017726)), new Pair("item", "sync-aws")}), null);
                }
                break;
            case 1:
                RepositorySyncS3Fragment owner2 = this.fragment;
                owner2.openEndpointScreen();
                break;
            default:
                RepositorySyncS3Fragment owner3 = this.fragment;
                // Launched in the view lifecycle's scope, so the coroutine is cancelled when the
                // fragment's view is destroyed; onClick returns at once without waiting for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner3.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CloudProvider(owner3, null));
                break;
        }
    }
}
