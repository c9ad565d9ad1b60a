/*
 * Routes taps on settings rows to navigation actions chosen by an integer kind fixed at
 * construction. The adapter creates one instance per row, and only the kind decides what happens;
 * the adapter supplies the fragment and the activity.
 */
package app.settings2;

import androidx.core.os.BundleKt;
import navhelper.NavHelpers;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.ixrenia.common.ui.settings.RepositorySettingsFragment;
import com.fendavo.AppActivity;
import kotlin.Pair;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.fragment.NavHostFragment;
import app.sync2.Repository;
import app.sync2.SessionManager2;

public final class SettingsRowClickListener implements View.OnClickListener {
    /**
     * 0 to 4 select specific actions; 5 and any other value fall to the default case.
     */
    public final int kind;
    public final SettingsAdapter3 adapter;

    public SettingsRowClickListener(SettingsAdapter3 settingsAdapter3, int i) {
        this.kind = i;
        this.adapter = settingsAdapter3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SettingsAdapter3 adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Once the shared repository is cleared, the adapter's onBindViewHolder binds
                // nothing until a repository is set again.
                Repository.instance = null;
                AppActivity activity = (AppActivity) adapter.fragment.requireActivity();
                // popBackStack with inclusive false removes destinations above that id but keeps
                // it. The navigate call then pushes the activity's menu destination on top, so
                // swapping the two calls would pop the screen just opened.
                NavHelpers.navController(activity).popBackStack(2131362351, false);
                NavHelpers.navController(activity).navigate(activity.getMenuResId(), null, null);
                return;
            }
            case 1: {
                SettingsAdapter3 adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                NavHostFragment.findNavController(adapter.fragment).navigate(2131362347, null, null);
                return;
            }
            case 2: {
                SettingsAdapter3 adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Kinds 2 and 3 open the same destination and differ only in the "type" string
                // placed in the argument bundle.
                Bundle createArgs = BundleKt.bundleOf(new Pair("type", "aws"));
                NavHostFragment.findNavController(adapter.fragment).navigate(2131362346, createArgs, null);
                return;
            }
            case 3: {
                SettingsAdapter3 adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Bundle createArgs2 = BundleKt.bundleOf(new Pair("type", "tencent"));
                NavHostFragment.findNavController(adapter.fragment).navigate(2131362346, createArgs2, null);
                return;
            }
            case 4: {
                SettingsAdapter3 adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                NavHostFragment.findNavController(adapter.fragment).navigate(2131362342, null, null);
                return;
            }
            default: {
                SettingsAdapter3 adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Uses the same session test as the adapter's credential row. A non-empty name
                // with a pending user opens one destination; any other state opens the other.
                SessionManager2 sessionManager2 = SessionManager2.INSTANCE;
                boolean nameEmpty = sessionManager2.isNameEmpty();
                RepositorySettingsFragment repositorySettingsFragment5 = adapter.fragment;
                if (!nameEmpty && sessionManager2.hasPendingUser()) {
                    NavHostFragment.findNavController(repositorySettingsFragment5).navigate(2131362343, null, null);
                } else {
                    NavHostFragment.findNavController(repositorySettingsFragment5).navigate(2131362322, null, null);
                }
                return;
            }
        }
    }
}
