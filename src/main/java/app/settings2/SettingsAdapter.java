package app.settings2;

import L0.S_2;
import L0.s0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.sync2.AppSettings;

import bindings.HeaderItemBinding;
import bindings.NormalItemBinding;
import bindings.SwitchItemBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixrenia.common.ui.settings.RepositorySyncConfigAwsFragment;
import com.ixrenia.common.ui.settings.RepositorySyncConfigTencentFragment;

import o9.i_2;

import s0.t_2;

import Y0.a_2;

import java.util.NoSuchElementException;

/**
 * One adapter for both sync config screens; kind, fixed by the constructor that ran, selects the
 * texts, settings and listeners.
 */
public final class SettingsAdapter extends S_2 {
    /**
     * Six rows: a header, four text rows, then one switch row at position 5.
     */
    public final int itemCount = 6;
    public final t_2 fragment;

    public SettingsAdapter(RepositorySyncConfigAwsFragment fragment) {
        this.kind = 0;
        i_2.f(fragment, "fragment");
        this.fragment = fragment;
    }

    public SettingsAdapter(RepositorySyncConfigTencentFragment fragment) {
        this.kind = 1;
        i_2.f(fragment, "fragment");
        this.fragment = fragment;
    }

    /**
     * Both kinds show the same six rows.
     */
    @Override
    public final int a() {
        switch (kind) {
            case 0:
                return itemCount;
            default:
                return itemCount;
        }
    }

    @Override
    public final int c(int x) {
        switch (kind) {
            case 0:
            // Both kinds share one row layout, so case 0 and default run the same body.
            default: {
                if (x < this.itemCount) {
                    if (x == 0) {
                        return SettingsItemType.Header.viewType;
                    }
                    if (x == 5) {
                        return SettingsItemType.SwitchItem.viewType;
                    }
                    return SettingsItemType.NormalItem.viewType;
                }
                return SettingsItemType.AboutItem.viewType;
            }
        }
    }

    // 0 for the AWS fragment, 1 for the Tencent fragment.
    public final int kind;

    @Override
    public final s0_2 h(ViewGroup viewGroup, int viewType) {
        switch (kind) {
            case 0: {
                i_2.f(viewGroup, "parent");
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                int layoutId;

                // Type 1 and any unknown type keep the first layout id; types 0, 2 and 3 each get
                // their own.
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
                // An unknown type still inflates a view here before the lookup below throws.
                View v1 = inflater.inflate(layoutId, viewGroup, false);

                // Lookup is by viewType, not ordinal, so reordering the constants changes nothing
                // while each keeps its number.
                for (SettingsItemType it : SettingsItemType.values()) {
                    if (it.viewType == viewType) {
                        i_2.c(v1);
                        return new SettingsViewHolder(v1, it);
                    }
                }
                // Reached only when no constant has this viewType.
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            default: {
                i_2.f(viewGroup, "parent");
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

                // The Tencent screen builds holders from ItemType and ItemTypeViewHolder instead
                // of SettingsItemType.
                for (ItemType it : ItemType.values()) {
                    if (it.viewType == viewType) {
                        i_2.c(v);
                        return new ItemTypeViewHolder(v, it);
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        }
    }

/**
 * The holder cast must match kind: a holder made by the other kind's h() throws ClassCastException
 * here.
 */
@Override
public final void g(final s0_2 viewHolder, int i) {
    switch (kind) {
        case 0: {
            SettingsViewHolder settingsViewHolder = (SettingsViewHolder) viewHolder;
            // Positions at or past itemCount bind nothing.
            if (i < itemCount) {
                final t_2 item = fragment;
                final a_2 settingsViewHolderBinding = settingsViewHolder.binding;
                // Each row checks the binding type first, so a holder with the wrong binding keeps
                // its old text and listener.
                if (i != 0) {
                    // Positions 1-4 hand actions 0-3 to the listener: accessToken, refreshToken,
                    // tokenSecret and sessionId in that order.
                    View view = settingsViewHolder.a;
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    // Position 5 drives useProxy; action 4 reaches the listener's
                                    // toggle branch.
                                    if (i == 5 && (settingsViewHolderBinding instanceof SwitchItemBinding)) {
                                        SwitchItemBinding switchBinding = (SwitchItemBinding) settingsViewHolderBinding;
                                        switchBinding.titleText.setText(item.o(2132017711));
                                        SwitchMaterial settingsSwitchItemSwitch = switchBinding.toggle;
                                        // A click listener, unlike a checked-change one, does not
                                        // fire on this setChecked, so binding never saves.
                                        settingsSwitchItemSwitch.setChecked(AppSettings.DEFAULT.useProxy);
                                        // Passes the row position so the listener can refresh just
                                        // this row.
                                        settingsSwitchItemSwitch.setOnClickListener(new AwsSettingsClickListener(this, i, 4));
                                    }
                                } else if (settingsViewHolderBinding instanceof NormalItemBinding) {
                                    NormalItemBinding normalBinding = (NormalItemBinding) settingsViewHolderBinding;
                                    normalBinding.titleText.setText(item.o(2132017712));
                                    normalBinding.valueText.setText(AppSettings.DEFAULT.sessionId);
                                    // Visibility 0 is View.VISIBLE; the accessory shows on every
                                    // text row.
                                    normalBinding.accessoryView.setVisibility(0);
                                    view.setOnClickListener(new AwsSettingsClickListener(this, i, 3));
                                }
                            } else if (settingsViewHolderBinding instanceof NormalItemBinding) {
                                NormalItemBinding normalBinding2 = (NormalItemBinding) settingsViewHolderBinding;
                                normalBinding2.titleText.setText(item.o(2132017713));
                                normalBinding2.valueText.setText(AppSettings.DEFAULT.tokenSecret);
                                normalBinding2.accessoryView.setVisibility(0);
                                view.setOnClickListener(new AwsSettingsClickListener(this, i, 2));
                            }
                        } else if (settingsViewHolderBinding instanceof NormalItemBinding) {
                            NormalItemBinding normalBinding3 = (NormalItemBinding) settingsViewHolderBinding;
                            normalBinding3.titleText.setText(item.o(2132017714));
                            normalBinding3.valueText.setText(AppSettings.DEFAULT.refreshToken);
                            normalBinding3.accessoryView.setVisibility(0);
                            view.setOnClickListener(new AwsSettingsClickListener(this, i, 1));
                        }
                    } else if (settingsViewHolderBinding instanceof NormalItemBinding) {
                        NormalItemBinding normalBinding4 = (NormalItemBinding) settingsViewHolderBinding;
                        normalBinding4.titleText.setText(item.o(2132017710));
                        normalBinding4.valueText.setText(AppSettings.DEFAULT.accessToken);
                        normalBinding4.accessoryView.setVisibility(0);
                        view.setOnClickListener(new AwsSettingsClickListener(this, i, 0));
                    }
                } else if (settingsViewHolderBinding instanceof HeaderItemBinding) {
                    ((HeaderItemBinding) settingsViewHolderBinding).titleText.setText(item.o(2132017715));
                }
            }
            // Returning keeps the AWS case from falling into the Tencent branch.
            return;
        }
        default: {
            // Same row layout as the AWS branch, bound to cloud settings with
            // TencentSettingsClickListener.
            ItemTypeViewHolder itemViewHolder = (ItemTypeViewHolder) viewHolder;
            if (i < this.itemCount) {
                final t_2 item2 = fragment;
                a_2 itemBinding = itemViewHolder.binding;
                if (i != 0) {
                    // Positions 1-4 pass actions 0-3 for cloudKey, cloudSecret, cloudRegion and
                    // cloudBucket; position 5 toggles analyticsEnabled.
                    View root2 = itemViewHolder.a;
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    if (i == 5 && (itemBinding instanceof SwitchItemBinding)) {
                                        SwitchItemBinding switchBinding = (SwitchItemBinding) itemBinding;
                                        switchBinding.titleText.setText(item2.o(2132017717));
                                        SwitchMaterial toggle = switchBinding.toggle;
                                        // The same click-listener reasoning as the AWS switch
                                        // applies, so binding never saves.
                                        toggle.setChecked(AppSettings.DEFAULT.analyticsEnabled);
                                        toggle.setOnClickListener(new TencentSettingsClickListener(this, i, 4));
                                    }
                                } else if (itemBinding instanceof NormalItemBinding) {
                                    NormalItemBinding textBinding = (NormalItemBinding) itemBinding;
                                    textBinding.titleText.setText(item2.o(2132017718));
                                    textBinding.valueText.setText(AppSettings.DEFAULT.cloudBucket);
                                    textBinding.accessoryView.setVisibility(0);
                                    root2.setOnClickListener(new TencentSettingsClickListener(this, i, 3));
                                }
                            } else if (itemBinding instanceof NormalItemBinding) {
                                NormalItemBinding textBinding2 = (NormalItemBinding) itemBinding;
                                textBinding2.titleText.setText(item2.o(2132017719));
                                textBinding2.valueText.setText(AppSettings.DEFAULT.cloudRegion);
                                textBinding2.accessoryView.setVisibility(0);
                                root2.setOnClickListener(new TencentSettingsClickListener(this, i, 2));
                            }
                        } else if (itemBinding instanceof NormalItemBinding) {
                            NormalItemBinding textBinding3 = (NormalItemBinding) itemBinding;
                            textBinding3.titleText.setText(item2.o(2132017721));
                            textBinding3.valueText.setText(AppSettings.DEFAULT.cloudSecret);
                            textBinding3.accessoryView.setVisibility(0);
                            root2.setOnClickListener(new TencentSettingsClickListener(this, i, 1));
                        }
                    } else if (itemBinding instanceof NormalItemBinding) {
                        NormalItemBinding textBinding4 = (NormalItemBinding) itemBinding;
                        textBinding4.titleText.setText(item2.o(2132017720));
                        textBinding4.valueText.setText(AppSettings.DEFAULT.cloudKey);
                        textBinding4.accessoryView.setVisibility(0);
                        root2.setOnClickListener(new TencentSettingsClickListener(this, i, 0));
                    }
                } else if (itemBinding instanceof HeaderItemBinding) {
                    ((HeaderItemBinding) itemBinding).titleText.setText(item2.o(2132017722));
                }
            }
        }
    }
}
}
