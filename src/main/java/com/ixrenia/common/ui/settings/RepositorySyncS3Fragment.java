package com.ixrenia.common.ui.settings;

import activity.ComponentActivity;
import activity.OnBackPressedDispatcher;

import android.os.BaseBundle;
import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.ClickActionListener;
import app.ads.PeriodicFragment;
import app.album2.FragmentMenuProvider;
import app.settings2.S3FragmentCallback;
import app.settings2.S3FragmentClickListener;
import app.sync2.AppSettings;
import app.sync2.CloudSyncManager;
import app.sync2.StorageProvider;
import app.sync2.StorageUploader;

import appcompat.ActivityHost;
import appcompat.DialogBuilder;

import com.bumptech.glide.e_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixrenia.common.core.common.System1;

import common.BackPressedKt;

import databinding.RepositorySyncS3Binding;

import fragment.FragmentViewLifecycleOwner;

import iconics.IconDrawable;

import icons.IconResources;

import kotlin.NoWhenBranchMatchedException;

import navigation.NavigationExtensions;

import runtime.Intrinsics;

/**
 * Sync screen for one S3-style endpoint, chosen by the "type" argument ("aws" or "tencent"). It is
 * redrawn from the endpoint's counters on every tick.
 */
public final class RepositorySyncS3Fragment extends PeriodicFragment {
    public RepositorySyncS3Binding binding;
    public FragmentMenuProvider menuProvider;
    public int pendingCount;
    public StorageProvider s3EndpointType;
    public String errorMessage;

    public RepositorySyncS3Fragment() {
        super(0);
    }

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.f(inflater, "inflater");
        View inflate = inflater.inflate(2131558496, container, false);
        // missingId always holds the id being looked up, so the exception names the first view
        // that is absent.
        int missingId = 2131362502;
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) b_2.k(inflate, 2131362502);
        if (linearProgressIndicator != null) {
            missingId = 2131362503;
            TextView textView = (TextView) b_2.k(inflate, 2131362503);
            if (textView != null) {
                missingId = 2131362504;
                MaterialButton materialButton = (MaterialButton) b_2.k(inflate, 2131362504);
                if (materialButton != null) {
                    missingId = 2131362505;
                    LinearLayout linearLayout = (LinearLayout) b_2.k(inflate, 2131362505);
                    if (linearLayout != null) {
                        missingId = 2131362506;
                        LinearProgressIndicator linearProgressIndicator2 = (LinearProgressIndicator) b_2.k(inflate, 2131362506);
                        if (linearProgressIndicator2 != null) {
                            missingId = 2131362507;
                            TextView textView2 = (TextView) b_2.k(inflate, 2131362507);
                            if (textView2 != null) {
                                missingId = 2131362508;
                                MaterialButton materialButton2 = (MaterialButton) b_2.k(inflate, 2131362508);
                                if (materialButton2 != null) {
                                    missingId = 2131362509;
                                    MaterialButton materialButton3 = (MaterialButton) b_2.k(inflate, 2131362509);
                                    if (materialButton3 != null) {
                                        missingId = 2131362510;
                                        LinearLayout linearLayout2 = (LinearLayout) b_2.k(inflate, 2131362510);
                                        if (linearLayout2 != null) {
                                            missingId = 2131362511;
                                            TextView textView3 = (TextView) b_2.k(inflate, 2131362511);
                                            if (textView3 != null) {
                                                missingId = 2131362512;
                                                TextView textView4 = (TextView) b_2.k(inflate, 2131362512);
                                                if (textView4 != null) {
                                                    missingId = 2131362604;
                                                    TextView textView5 = (TextView) b_2.k(inflate, 2131362604);
                                                    if (textView5 != null) {
                                                        missingId = 2131362605;
                                                        LinearLayout linearLayout3 = (LinearLayout) b_2.k(inflate, 2131362605);
                                                        if (linearLayout3 != null) {
                                                            this.binding = new RepositorySyncS3Binding((ConstraintLayout) inflate, linearProgressIndicator, textView, materialButton, linearLayout, linearProgressIndicator2, textView2, materialButton2, materialButton3, linearLayout2, textView3, textView4, textView5, linearLayout3);
                                                            return inflate;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the nested lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void C() {
        this.g0 = true;
        // Every later binding access, including refreshState() from onTick(), throws at
        // Intrinsics.c once this is null.
        this.binding = null;
    }

    @Override
    public final void G() {
        super.G();
        // Undoes H(). The two must stay paired, or the screen stays on after leaving this
        // fragment.
        System1.setKeepScreenOn(false);
    }

    @Override
    public final void H() {
        super.H();
        // Keeps the screen on while this fragment is in the H() to G() span, presumably so a
        // running sync is visible.
        System1.setKeepScreenOn(true);
    }

    @Override
    public final void L(View view, Bundle savedInstanceState) {
        String title;
        Intrinsics.f(view, "view");
        super.L(view, savedInstanceState);
        // The same provider is added to the host activity and also tied to the view lifecycle
        // owner.
        this.menuProvider = new FragmentMenuProvider(6, this);
        ComponentActivity hostActivity = O();
        FragmentMenuProvider fragmentMenuProvider = this.menuProvider;
        if (fragmentMenuProvider != null) {
            hostActivity.p(fragmentMenuProvider);
            ComponentActivity hostActivity2 = O();
            FragmentMenuProvider fragmentMenuProvider2 = this.menuProvider;
            if (fragmentMenuProvider2 != null) {
                FragmentViewLifecycleOwner viewLifecycleOwner = p();
                hostActivity2.c.l(fragmentMenuProvider2, viewLifecycleOwner);
                IconDrawable iconDrawable = new IconDrawable(P(), IconResources.faw_dot_circle);
                iconDrawable.configure(new S3FragmentCallback(this, 1));
                // One dot span is built once and prefixed to both the hint and the note text.
                SpannableString dot = e_2.N(iconDrawable);
                RepositorySyncS3Binding viewBinding = this.binding;
                Intrinsics.c(viewBinding);
                SpannableString hintPrefix = e_2.Z(dot, " ");
                String hint = o(2132017729);
                ((TextView) viewBinding.hintText).setText(e_2.Z(hintPrefix, hint));
                RepositorySyncS3Binding viewBinding2 = this.binding;
                Intrinsics.c(viewBinding2);
                SpannableString notePrefix = e_2.Z(dot, " ");
                String note = o(2132017730);
                ((TextView) viewBinding2.noteText).setText(e_2.Z(notePrefix, note));
                RepositorySyncS3Binding viewBinding3 = this.binding;
                Intrinsics.c(viewBinding3);
                ((MaterialButton) viewBinding3.actionButton).setOnClickListener(new S3FragmentClickListener(this, 0));
                RepositorySyncS3Binding viewBinding4 = this.binding;
                Intrinsics.c(viewBinding4);
                ((MaterialButton) viewBinding4.configButton).setOnClickListener(new S3FragmentClickListener(this, 1));
                RepositorySyncS3Binding viewBinding5 = this.binding;
                Intrinsics.c(viewBinding5);
                ((MaterialButton) viewBinding5.syncButton).setOnClickListener(new S3FragmentClickListener(this, 2));
                BaseBundle bundle = this.f;
                // The arguments must carry type "aws" or "tencent". Otherwise s3EndpointType stays
                // unset and every method reading it throws.
                String type = bundle != null ? bundle.getString("type") : null;
                if (type == null) {
                    return;
                }
                // -1427573947 and 97021 are the String.hashCode values of "tencent" and "aws". The
                // equals checks guard against other strings with the same hash.
                switch (type.hashCode()) {
                    case -1427573947:
                        if (type.equals("tencent")) {
                            this.s3EndpointType = StorageProvider.tencent;
                            ActivityHost host = h();
                            e_2 titleBar = host != null ? host.titleBar() : null;
                            if (titleBar != null) {
                                title = o(2132017732);
                                titleBar.q0(title);
                            }
                            RepositorySyncS3Binding viewBinding6 = this.binding;
                            Intrinsics.c(viewBinding6);
                            ((MaterialButton) viewBinding6.configButton).setText(o(2132017723));
                            // Snapshot of the count at setup. canProceed() compares it with the
                            // current value.
                            this.pendingCount = e_2.f(P());
                            // Runs only after s3EndpointType is set, since refreshState() needs
                            // it.
                            refreshState();
                            return;
                        }
                        return;
                    case 97021:
                        if (type.equals("aws")) {
                            this.s3EndpointType = StorageProvider.aws;
                            ActivityHost host2 = h();
                            e_2 titleBar2 = host2 != null ? host2.titleBar() : null;
                            if (titleBar2 != null) {
                                title = o(2132017731);
                                titleBar2.q0(title);
                            }
                            RepositorySyncS3Binding viewBinding7 = this.binding;
                            Intrinsics.c(viewBinding7);
                            ((MaterialButton) viewBinding7.configButton).setText(o(2132017716));
                            this.pendingCount = e_2.f(P());
                            refreshState();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
            Intrinsics.k("menuProvider");
            throw null;
        }
        Intrinsics.k("menuProvider");
        throw null;
    }

    @Override
    public final void onTick() {
        // Redraws each period. The binding must still be set when this fires.
        refreshState();
    }

    public final CloudSyncManager getEndpointConfig() {
        CloudSyncManager cloudSyncManager;
        StorageUploader storageUploader = StorageUploader.INSTANCE;
        StorageProvider storageProvider = this.s3EndpointType;
        if (storageProvider == null) {
            Intrinsics.k("s3EndpointType");
            throw null;
        }
        // Ordinal 0 is served by awsStorage and 1 by tencentStorage. Reordering StorageProvider's
        // constants would swap which storage each type uses.
        switch (storageProvider.ordinal()) {
            case 0:
                cloudSyncManager = storageUploader.awsStorage;
                break;
            case 1:
                cloudSyncManager = storageUploader.tencentStorage;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return cloudSyncManager;
    }

    public final void openEndpointScreen() {
        StorageProvider storageProvider = this.s3EndpointType;
        if (storageProvider == null) {
            Intrinsics.k("s3EndpointType");
            throw null;
        }
        // Uses the same ordinal mapping as getEndpointConfig(): 0 opens one destination, 1 the
        // other.
        switch (storageProvider.ordinal()) {
            case 0:
                NavigationExtensions.findNavController(this).m(2131362344, null, null);
                break;
            case 1:
                NavigationExtensions.findNavController(this).m(2131362345, null, null);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns true when pendingCount was non-zero at setup or the current count is 0 or less.
     * Example: 0 at setup and 3 now shows the dialog and returns false.
     */
    public final boolean canProceed() {
        if (this.pendingCount != 0 || e_2.f(P()) <= 0) {
            return true;
        }
        DialogBuilder dialogBuilder = new DialogBuilder(P());
        dialogBuilder.params.message = o(2132017725);
        dialogBuilder.setPositiveButton(P().getString(android.R.string.ok), new ClickActionListener(3, this));
        // The dialog can close only through OK, so ClickActionListener always runs.
        dialogBuilder.params.cancelable = false;
        dialogBuilder.show();
        return false;
    }

    public final void refreshState() {
        StorageProvider storageProvider = this.s3EndpointType;
        if (storageProvider == null) {
            Intrinsics.k("s3EndpointType");
            throw null;
        }
        int ordinal = storageProvider.ordinal();
        boolean isConfigured;
        // Configuration is judged per endpoint: ordinal 1 needs cloud credentials, ordinal 0 needs
        // session tokens.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            isConfigured = AppSettings.DEFAULT.hasCloudCredentials();
        } else {
            isConfigured = AppSettings.DEFAULT.hasSessionTokens();
        }
        // Exactly one of the unconfigured and configured layouts is visible after this.
        if (isConfigured) {
            RepositorySyncS3Binding viewBinding = this.binding;
            Intrinsics.c(viewBinding);
            ((LinearLayout) viewBinding.unconfiguredLayout).setVisibility(View.GONE);
            RepositorySyncS3Binding viewBinding2 = this.binding;
            Intrinsics.c(viewBinding2);
            ((LinearLayout) viewBinding2.configuredLayout).setVisibility(View.VISIBLE);
        } else {
            RepositorySyncS3Binding viewBinding3 = this.binding;
            Intrinsics.c(viewBinding3);
            ((LinearLayout) viewBinding3.unconfiguredLayout).setVisibility(View.VISIBLE);
            RepositorySyncS3Binding viewBinding4 = this.binding;
            Intrinsics.c(viewBinding4);
            ((LinearLayout) viewBinding4.configuredLayout).setVisibility(View.GONE);
        }
        // While syncing, the sync button is disabled, and the syncing text replaces any error
        // message.
        boolean syncing = getEndpointConfig().syncing.get();
        RepositorySyncS3Binding viewBinding5 = this.binding;
        Intrinsics.c(viewBinding5);
        ((MaterialButton) viewBinding5.syncButton).setEnabled(!syncing);
        if (syncing) {
            RepositorySyncS3Binding viewBinding6 = this.binding;
            Intrinsics.c(viewBinding6);
            ((LinearLayout) viewBinding6.statusLayout).setVisibility(View.VISIBLE);
            RepositorySyncS3Binding viewBinding7 = this.binding;
            Intrinsics.c(viewBinding7);
            ((TextView) viewBinding7.statusText).setText(o(2132017728));
        } else if (this.errorMessage == null) {
            RepositorySyncS3Binding viewBinding8 = this.binding;
            Intrinsics.c(viewBinding8);
            ((LinearLayout) viewBinding8.statusLayout).setVisibility(View.GONE);
        } else {
            RepositorySyncS3Binding viewBinding9 = this.binding;
            Intrinsics.c(viewBinding9);
            ((LinearLayout) viewBinding9.statusLayout).setVisibility(View.VISIBLE);
            RepositorySyncS3Binding viewBinding10 = this.binding;
            Intrinsics.c(viewBinding10);
            ((TextView) viewBinding10.statusText).setText(this.errorMessage);
        }
        // The first bar takes deleteCount as its maximum and putCount as its progress. Example: 10
        // and 4 give a bar at 4 of 10 and the text "4 / 10".
        int firstMax = getEndpointConfig().deleteCount.get();
        int firstProgress = getEndpointConfig().putCount.get();
        RepositorySyncS3Binding viewBinding11 = this.binding;
        Intrinsics.c(viewBinding11);
        ((LinearProgressIndicator) viewBinding11.progressBar).setMax(firstMax);
        RepositorySyncS3Binding viewBinding12 = this.binding;
        Intrinsics.c(viewBinding12);
        ((LinearProgressIndicator) viewBinding12.progressBar).setProgress(firstProgress);
        RepositorySyncS3Binding viewBinding13 = this.binding;
        Intrinsics.c(viewBinding13);
        ((TextView) viewBinding13.progressText).setText(firstProgress + " / " + firstMax);
        // The second bar takes objectCount as its maximum and listCount as its progress. Example:
        // 50 and 20 give "20 / 50".
        int secondMax = getEndpointConfig().objectCount.get();
        int secondProgress = getEndpointConfig().listCount.get();
        RepositorySyncS3Binding viewBinding14 = this.binding;
        Intrinsics.c(viewBinding14);
        ((LinearProgressIndicator) viewBinding14.secondaryProgressBar).setMax(secondMax);
        RepositorySyncS3Binding viewBinding15 = this.binding;
        Intrinsics.c(viewBinding15);
        ((LinearProgressIndicator) viewBinding15.secondaryProgressBar).setProgress(secondProgress);
        RepositorySyncS3Binding viewBinding16 = this.binding;
        Intrinsics.c(viewBinding16);
        ((TextView) viewBinding16.secondaryProgressText).setText(secondProgress + " / " + secondMax);
    }

    @Override
    public final void z(Bundle savedInstanceState) {
        super.z(savedInstanceState);
        OnBackPressedDispatcher onBackPressedDispatcher = O().n();
        Intrinsics.e(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
        // Back presses go to S3FragmentCallback with code 0, registered with this fragment as the
        // owner.
        BackPressedKt.addCallback(onBackPressedDispatcher, this, new S3FragmentCallback(this, 0));
    }
}
