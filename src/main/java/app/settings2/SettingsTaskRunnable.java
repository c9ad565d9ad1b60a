/*
 * Runs a deferred update for a settings screen. Only kind 0 does anything: it copies a fetched
 * admin user list into an AdminUserFragment and refreshes its list. For other kinds, run does
 * nothing.
 */
package app.settings2;

import androidx.recyclerview.widget.RecyclerView;
import app.models.ApiResultAdminUserList;




import com.ixrenia.common.ui.settings.AdminUserFragment;


import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("rawtypes")
public final class SettingsTaskRunnable implements Runnable {

    /**
     * For kind 0, target holds the ApiResultAdminUserList and payload holds the AdminUserFragment.
     */
    public final Object payload;
    public final Object target;
    public final int kind;

    public SettingsTaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ApiResultAdminUserList adminUserList = (ApiResultAdminUserList) this.target;
                AdminUserFragment adminUserFragment = (AdminUserFragment) this.payload;

                // Both an attached fragment and a non-null list are required; otherwise nothing
                // changes and the old users stay.
                if (adminUserFragment.isAdded() && adminUserList != null) {
                    adminUserFragment.users = adminUserList.adminUsers;
                    RecyclerView.Adapter userAdapter = adminUserFragment.adminRecyclerViewAdapter;

                    if (userAdapter != null) {
                        userAdapter.notifyDataSetChanged();
                    } else {
                        // If the fragment's adapter was never set, this throws, after users has
                        // already been replaced.
                        Intrinsics.throwUninitializedPropertyAccessException("adminRecyclerViewAdapter");
                    }
                }

                break;
            }
        }
    }
}
