/*
 * Feeds a six-row settings list to a RecyclerView for one of two fragments, chosen by which
 * constructor ran and recorded in kind. getItemViewType maps positions to ItemKind view types.
 * onCreateViewHolder inflates a layout for that type and wraps it in an ItemKindViewHolder tagged
 * with the matching ItemKind. onBindViewHolder fills titles and values from AppSettings.DEFAULT
 * and attaches an AwsSettingsClickListener or TencentSettingsClickListener whose action matches
 * the row. Those listeners cast fragment back and call notifyItemChanged on its
 * recyclerViewAdapter to rebind a row after a change.
 */
package app.settings2;

import androidx.viewbinding.ViewBinding;
import com.ixrenia.common.databinding.ItemHeaderLayoutBinding;
import com.ixrenia.common.databinding.ItemMenuLayoutBinding;
import com.ixrenia.common.databinding.ItemSwitchLayoutBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.sync2.AppSettings;


import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixrenia.common.ui.settings.RepositorySyncConfigAwsFragment;
import com.ixrenia.common.ui.settings.RepositorySyncConfigTencentFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;


import java.util.NoSuchElementException;

public final class SettingsAdapter extends RecyclerView.Adapter {
    /**
     * Row count for both kinds; getItemViewType treats any position at or past it as AboutItem, a
     * position getItemCount never lets RecyclerView request.
     */
    public final int itemCount = 6;
    /**
     * Stored as the base Fragment type. The click listeners cast it to the fragment class that
     * matches kind, which holds because each constructor sets both together.
     */
    public final Fragment fragment;

    public SettingsAdapter(RepositorySyncConfigAwsFragment fragment) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public SettingsAdapter(RepositorySyncConfigTencentFragment fragment) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // Both branches return itemCount, so the count is 6 whatever kind is.
        switch (kind) {
            case 0:
                return itemCount;
            default:
                return itemCount;
        }
    }

    @Override
    public int getItemViewType(int x) {
        // The case 0 label falls into default, so both kinds share one mapping; for example,
        // position 3 yields NormalItem.viewType and position 5 SwitchItem.viewType.
        switch (kind) {
            case 0:
            default: {
                if (x < this.itemCount) {
                    if (x == 0) {
                        return ItemKind.Header.viewType;
                    }
                    if (x == 5) {
                        return ItemKind.SwitchItem.viewType;
                    }
                    return ItemKind.NormalItem.viewType;
                }
                return ItemKind.AboutItem.viewType;
            }
        }
    }

    // 0 for the AWS fragment, 1 for the Tencent fragment.
    public final int kind;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // The inflater comes from the parent's context, so rows pick up the theme the
                // RecyclerView uses.
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                int layoutId;

                // Layout by view type: 0 uses 2131558590, 1 keeps the 2131558591 set here, 2 uses
                // 2131558592, 3 uses 2131558589, and any other value also keeps 2131558591.
                if (viewType != 0) {
                    layoutId = 2131558591;

                    if (viewType != 1) {
                        if (viewType != 2) {
                            if (viewType == 3) {
                                layoutId = 2131558589;
                            }
                        } else {
                            layoutId = 2131558592;
                        }
                    }
                } else {
                    layoutId = 2131558590;
                }
                // attachToRoot is false because RecyclerView attaches holder views itself; the
                // parent is still passed so layout params come from it.
                View v1 = inflater.inflate(layoutId, viewGroup, false);

                // Linear search for the ItemKind whose viewType equals the requested one; if none
                // matches, the view is already inflated and NoSuchElementException is thrown.
                for (ItemKind it : ItemKind.values()) {
                    if (it.viewType == viewType) {
                        Intrinsics.checkNotNull(v1);
                        return new ItemKindViewHolder(v1, it);
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            default: {
                // These steps are the same as in kind 0, so a layout change must be made in both
                // branches.
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                int layoutResourceId;

                if (viewType != 0) {
                    layoutResourceId = 2131558591;
                    if (viewType != 1) {
                        if (viewType != 2) {
                            if (viewType == 3) {
                                layoutResourceId = 2131558589;
                            }
                        } else {
                            layoutResourceId = 2131558592;
                        }
                    }
                } else {
                    layoutResourceId = 2131558590;
                }

                View v = inflater.inflate(layoutResourceId, viewGroup, false);

                for (ItemKind it : ItemKind.values()) {
                    if (it.viewType == viewType) {
                        Intrinsics.checkNotNull(v);
                        return new ItemKindViewHolder(v, it);
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        }
    }

/**
 * The holder cast must match kind: a holder made by the other kind's getActivity() throws ClassCastException
 * here.
 */
@Override
public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
    switch (kind) {
        case 0: {
            ItemKindViewHolder settingsViewHolder = (ItemKindViewHolder) viewHolder;
            // Positions at or past itemCount bind nothing and leave whatever a recycled holder
            // showed before.
            if (i < itemCount) {
                final Fragment item = fragment;
                final ViewBinding settingsViewHolderBinding = settingsViewHolder.binding;
                // Each row checks its binding type before casting, so a row whose holder carries a
                // different binding stays unbound instead of throwing.
                if (i != 0) {
                    View view = settingsViewHolder.itemView;
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    // Row 5 takes its checked state from useProxy, and its action
                                    // 4 listener goes on the switch view itself rather than on
                                    // itemView as for rows 1 to 4.
                                    if (i == 5 && (settingsViewHolderBinding instanceof ItemSwitchLayoutBinding)) {
                                        ItemSwitchLayoutBinding switchBinding = (ItemSwitchLayoutBinding) settingsViewHolderBinding;
                                        switchBinding.title.setText(item.getString(2132017711));
                                        SwitchMaterial settingsSwitchItemSwitch = switchBinding.switchView;
                                        settingsSwitchItemSwitch.setChecked(AppSettings.DEFAULT.useProxy);
                                        settingsSwitchItemSwitch.setOnClickListener(new AwsSettingsClickListener(this, i, 4));
                                    }
                                } else if (settingsViewHolderBinding instanceof ItemMenuLayoutBinding) {
                                    ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding) settingsViewHolderBinding;
                                    normalBinding.title.setText(item.getString(2132017712));
                                    normalBinding.value.setText(AppSettings.DEFAULT.sessionId);
                                    // Visibility 0 is View.VISIBLE; it is set on every bind, so a
                                    // recycled holder always shows the indicator.
                                    normalBinding.indicator.setVisibility(0);
                                    // Listeners are replaced on every bind and capture the current
                                    // position i; row 4 edits sessionId through action 3.
                                    view.setOnClickListener(new AwsSettingsClickListener(this, i, 3));
                                }
                            } else if (settingsViewHolderBinding instanceof ItemMenuLayoutBinding) {
                                ItemMenuLayoutBinding normalBinding2 = (ItemMenuLayoutBinding) settingsViewHolderBinding;
                                normalBinding2.title.setText(item.getString(2132017713));
                                normalBinding2.value.setText(AppSettings.DEFAULT.tokenSecret);
                                normalBinding2.indicator.setVisibility(0);
                                view.setOnClickListener(new AwsSettingsClickListener(this, i, 2));
                            }
                        } else if (settingsViewHolderBinding instanceof ItemMenuLayoutBinding) {
                            ItemMenuLayoutBinding normalBinding3 = (ItemMenuLayoutBinding) settingsViewHolderBinding;
                            normalBinding3.title.setText(item.getString(2132017714));
                            normalBinding3.value.setText(AppSettings.DEFAULT.refreshToken);
                            normalBinding3.indicator.setVisibility(0);
                            view.setOnClickListener(new AwsSettingsClickListener(this, i, 1));
                        }
                    } else if (settingsViewHolderBinding instanceof ItemMenuLayoutBinding) {
                        ItemMenuLayoutBinding normalBinding4 = (ItemMenuLayoutBinding) settingsViewHolderBinding;
                        normalBinding4.title.setText(item.getString(2132017710));
                        normalBinding4.value.setText(AppSettings.DEFAULT.accessToken);
                        normalBinding4.indicator.setVisibility(0);
                        // Row 1 shows accessToken and opens its dialog through action 0; in both
                        // kinds, rows 1 to 4 use an action one less than the row.
                        view.setOnClickListener(new AwsSettingsClickListener(this, i, 0));
                    }
                } else if (settingsViewHolderBinding instanceof ItemHeaderLayoutBinding) {
                    ((ItemHeaderLayoutBinding) settingsViewHolderBinding).title.setText(item.getString(2132017715));
                }
            }
            // Returning here keeps kind 0 from falling into the default branch, which would bind
            // the kind 1 fields over these.
            return;
        }
        default: {
            // Kind 1 mirrors kind 0 row by row. It binds cloudKey, cloudSecret, cloudRegion and
            // cloudBucket on rows 1 to 4 and analyticsEnabled on the switch, using
            // TencentSettingsClickListener.
            ItemKindViewHolder itemViewHolder = (ItemKindViewHolder) viewHolder;
            if (i < this.itemCount) {
                final Fragment item2 = fragment;
                ViewBinding itemBinding = itemViewHolder.binding;
                if (i != 0) {
                    View root2 = itemViewHolder.itemView;
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    if (i == 5 && (itemBinding instanceof ItemSwitchLayoutBinding)) {
                                        ItemSwitchLayoutBinding switchBinding = (ItemSwitchLayoutBinding) itemBinding;
                                        switchBinding.title.setText(item2.getString(2132017717));
                                        SwitchMaterial toggle = switchBinding.switchView;
                                        // The checked state is read fresh on each bind, so the
                                        // rebind TencentSettingsClickListener requests after a
                                        // toggle resets the switch to the saved analyticsEnabled.
                                        toggle.setChecked(AppSettings.DEFAULT.analyticsEnabled);
                                        toggle.setOnClickListener(new TencentSettingsClickListener(this, i, 4));
                                    }
                                } else if (itemBinding instanceof ItemMenuLayoutBinding) {
                                    ItemMenuLayoutBinding textBinding = (ItemMenuLayoutBinding) itemBinding;
                                    textBinding.title.setText(item2.getString(2132017718));
                                    textBinding.value.setText(AppSettings.DEFAULT.cloudBucket);
                                    textBinding.indicator.setVisibility(0);
                                    root2.setOnClickListener(new TencentSettingsClickListener(this, i, 3));
                                }
                            } else if (itemBinding instanceof ItemMenuLayoutBinding) {
                                ItemMenuLayoutBinding textBinding2 = (ItemMenuLayoutBinding) itemBinding;
                                textBinding2.title.setText(item2.getString(2132017719));
                                textBinding2.value.setText(AppSettings.DEFAULT.cloudRegion);
                                textBinding2.indicator.setVisibility(0);
                                root2.setOnClickListener(new TencentSettingsClickListener(this, i, 2));
                            }
                        } else if (itemBinding instanceof ItemMenuLayoutBinding) {
                            ItemMenuLayoutBinding textBinding3 = (ItemMenuLayoutBinding) itemBinding;
                            textBinding3.title.setText(item2.getString(2132017721));
                            textBinding3.value.setText(AppSettings.DEFAULT.cloudSecret);
                            textBinding3.indicator.setVisibility(0);
                            root2.setOnClickListener(new TencentSettingsClickListener(this, i, 1));
                        }
                    } else if (itemBinding instanceof ItemMenuLayoutBinding) {
                        ItemMenuLayoutBinding textBinding4 = (ItemMenuLayoutBinding) itemBinding;
                        textBinding4.title.setText(item2.getString(2132017720));
                        textBinding4.value.setText(AppSettings.DEFAULT.cloudKey);
                        textBinding4.indicator.setVisibility(0);
                        root2.setOnClickListener(new TencentSettingsClickListener(this, i, 0));
                    }
                } else if (itemBinding instanceof ItemHeaderLayoutBinding) {
                    ((ItemHeaderLayoutBinding) itemBinding).title.setText(item2.getString(2132017722));
                }
            }
        }
    }
}
}
