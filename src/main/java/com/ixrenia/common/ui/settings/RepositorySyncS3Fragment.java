/*
 * Runs a sync screen for one of two S3-style storage providers, picked by the type argument, aws
 * or tencent. onCreateView binds thirteen required views. onViewCreated adds the menu, fills the
 * hint and note texts and wires the action, config and sync buttons; it then sets the provider,
 * title, config label and pendingCount and draws the first state. refreshState then redraws on
 * every onTick from the provider's CacheRepository in StorageUploader. The screen is kept on while
 * resumed, and onCreate registers a back-press callback.
 */
package com.ixrenia.common.ui.settings;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;

import android.os.BaseBundle;
import android.os.Bundle;
import androidx.viewbinding.ViewBindings;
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
import app.sync2.CacheRepository;
import app.sync2.StorageProvider;
import app.sync2.StorageUploader;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.e_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixrenia.common.core.common.System1;


import com.ixrenia.common.databinding.RepositorySyncS3Binding;

import androidx.lifecycle.LifecycleOwner;

import com.mikepenz.iconics.IconicsDrawable;

import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome;

import kotlin.NoWhenBranchMatchedException;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RepositorySyncS3Fragment extends PeriodicFragment {
    /**
     * Non-null only from onCreateView to onDestroyView; every use goes through checkNotNull, so
     * refreshState throws if run after the view is gone.
     */
    public RepositorySyncS3Binding binding;
    public FragmentMenuProvider menuProvider;
    /**
     * Value of e_2.f captured when the type argument is handled; canProceed compares against it.
     */
    public int pendingCount;
    /**
     * Stays null until onViewCreated handles a recognised type; getEndpointConfig,
     * openEndpointScreen and refreshState throw UninitializedPropertyAccessException while it is
     * null.
     */
    public StorageProvider s3EndpointType;
    /**
     * Shown in the status line when no sync is running; when null and not syncing, the status line
     * is hidden.
     */
    public String errorMessage;

    public RepositorySyncS3Fragment() {
        super(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching; the fragment manager adds the view to container.
        View inflate = inflater.inflate(2131558496, container, false);
        // missingId is set before each lookup, so the exception names the first absent view.
        // Example: if every lookup up to 2131362510 succeeds and 2131362511 returns null, the
        // message carries the resource name of 2131362511.
        int missingId = 2131362502;
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(inflate, 2131362502);
        if (linearProgressIndicator != null) {
            missingId = 2131362503;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362503);
            if (textView != null) {
                missingId = 2131362504;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131362504);
                if (materialButton != null) {
                    missingId = 2131362505;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362505);
                    if (linearLayout != null) {
                        missingId = 2131362506;
                        LinearProgressIndicator linearProgressIndicator2 = (LinearProgressIndicator) ViewBindings.findChildViewById(inflate, 2131362506);
                        if (linearProgressIndicator2 != null) {
                            missingId = 2131362507;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362507);
                            if (textView2 != null) {
                                missingId = 2131362508;
                                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131362508);
                                if (materialButton2 != null) {
                                    missingId = 2131362509;
                                    MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131362509);
                                    if (materialButton3 != null) {
                                        missingId = 2131362510;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362510);
                                        if (linearLayout2 != null) {
                                            missingId = 2131362511;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362511);
                                            if (textView3 != null) {
                                                missingId = 2131362512;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131362512);
                                                if (textView4 != null) {
                                                    missingId = 2131362604;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131362604);
                                                    if (textView5 != null) {
                                                        missingId = 2131362605;
                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362605);
                                                        if (linearLayout3 != null) {
                                                            // Reached only when all thirteen views exist.
                                                            this.binding = RepositorySyncS3Binding.bind(inflate);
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the view tree be collected; binding stays null until the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes onResume. The two must stay paired, or the screen stays on after leaving this
        // fragment.
        System1.setKeepScreenOn(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the screen on from onResume to onPause, so a running sync stays visible.
        System1.setKeepScreenOn(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String title;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The provider is added to the host activity, tied to the view lifecycle owner.
        this.menuProvider = new FragmentMenuProvider(6, this);
        ComponentActivity hostActivity = requireActivity();
        FragmentMenuProvider fragmentMenuProvider = this.menuProvider;
        if (fragmentMenuProvider != null) {
            ComponentActivity hostActivity2 = requireActivity();
            FragmentMenuProvider fragmentMenuProvider2 = this.menuProvider;
            if (fragmentMenuProvider2 != null) {
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                // Tying the provider to the view lifecycle removes it when the view is destroyed,
                // so a recreated view does not stack a second copy of the menu.
                hostActivity2.addMenuProvider(fragmentMenuProvider2, viewLifecycleOwner);
                // The icon, styled through S3FragmentCallback index 1, yields the span dot, which
                // begins both the hint text and the note text, each combined with a space and a
                // string resource.
                IconicsDrawable iconDrawable = new IconicsDrawable(requireContext(), FontAwesome.Icon.faw_dot_circle);
                iconDrawable.apply(new S3FragmentCallback(this, 1));
                SpannableString dot = e_2.N(iconDrawable);
                RepositorySyncS3Binding viewBinding = this.binding;
                Intrinsics.checkNotNull(viewBinding);
                SpannableString hintPrefix = e_2.Z(dot, " ");
                String hint = getString(2132017729);
                ((TextView) viewBinding.hintS3Text).setText(e_2.Z(hintPrefix, hint));
                RepositorySyncS3Binding viewBinding2 = this.binding;
                Intrinsics.checkNotNull(viewBinding2);
                SpannableString notePrefix = e_2.Z(dot, " ");
                String note = getString(2132017730);
                ((TextView) viewBinding2.noteS3Text).setText(e_2.Z(notePrefix, note));
                RepositorySyncS3Binding viewBinding3 = this.binding;
                Intrinsics.checkNotNull(viewBinding3);
                ((MaterialButton) viewBinding3.actionButton).setOnClickListener(new S3FragmentClickListener(this, 0));
                RepositorySyncS3Binding viewBinding4 = this.binding;
                Intrinsics.checkNotNull(viewBinding4);
                ((MaterialButton) viewBinding4.configButton).setOnClickListener(new S3FragmentClickListener(this, 1));
                RepositorySyncS3Binding viewBinding5 = this.binding;
                Intrinsics.checkNotNull(viewBinding5);
                ((MaterialButton) viewBinding5.syncButton).setOnClickListener(new S3FragmentClickListener(this, 2));
                BaseBundle bundle = getArguments();
                String type = bundle != null ? bundle.getString("type") : null;
                // Without a type argument the method stops here, skipping the provider, title,
                // pendingCount and the first refreshState.
                if (type == null) {
                    return;
                }
                // The hash selects a candidate case and equals confirms it; any other string,
                // including one with a colliding hash, returns with the provider unset.
                switch (type.hashCode()) {
                    case -1427573947:
                        if (type.equals("tencent")) {
                            // Both branches run the same steps with their own strings: set the
                            // provider, retitle the action bar when the activity and its bar
                            // exist, relabel the config button, capture pendingCount, then
                            // refresh.
                            this.s3EndpointType = StorageProvider.tencent;
                            AppCompatActivity host = (AppCompatActivity) getActivity();
                            ActionBar titleBar = host != null ? host.getSupportActionBar() : null;
                            if (titleBar != null) {
                                title = getString(2132017732);
                                titleBar.setTitle(title);
                            }
                            RepositorySyncS3Binding viewBinding6 = this.binding;
                            Intrinsics.checkNotNull(viewBinding6);
                            ((MaterialButton) viewBinding6.configButton).setText(getString(2132017723));
                            // Captured once here; canProceed later checks a fresh e_2.f value
                            // against this snapshot.
                            this.pendingCount = e_2.f(requireContext());
                            // First draw of the state; after this, each onTick redraws it.
                            refreshState();
                            return;
                        }
                        return;
                    case 97021:
                        if (type.equals("aws")) {
                            this.s3EndpointType = StorageProvider.aws;
                            AppCompatActivity host2 = (AppCompatActivity) getActivity();
                            ActionBar titleBar2 = host2 != null ? host2.getSupportActionBar() : null;
                            if (titleBar2 != null) {
                                title = getString(2132017731);
                                titleBar2.setTitle(title);
                            }
                            RepositorySyncS3Binding viewBinding7 = this.binding;
                            Intrinsics.checkNotNull(viewBinding7);
                            ((MaterialButton) viewBinding7.configButton).setText(getString(2132017716));
                            this.pendingCount = e_2.f(requireContext());
                            refreshState();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("menuProvider");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuProvider");
        throw null;
    }

    @Override
    public final void onTick() {
        // Each tick redraws the whole screen from the provider's current counters and flags.
        refreshState();
    }

    /**
     * Reads the storage from StorageUploader.INSTANCE on each call: ordinal 0 gives awsStorage,
     * ordinal 1 gives tencentStorage, and any other ordinal throws NoWhenBranchMatchedException.
     */
    public final CacheRepository getEndpointConfig() {
        CacheRepository cloudSyncManager;
        StorageUploader storageUploader = StorageUploader.INSTANCE;
        StorageProvider storageProvider = this.s3EndpointType;
        if (storageProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("s3EndpointType");
            throw null;
        }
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

    /**
     * Navigates to a destination for the provider, ordinal 0 to 2131362344 and ordinal 1 to
     * 2131362345, with no arguments or navigation options.
     */
    public final void openEndpointScreen() {
        StorageProvider storageProvider = this.s3EndpointType;
        if (storageProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("s3EndpointType");
            throw null;
        }
        switch (storageProvider.ordinal()) {
            case 0:
                NavHostFragment.findNavController(this).navigate(2131362344, null, null);
                break;
            case 1:
                NavHostFragment.findNavController(this).navigate(2131362345, null, null);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns true without a dialog when pendingCount was non-zero at setup or e_2.f now gives
     * zero or less. Example: pendingCount 0 with e_2.f now 3 shows the dialog and returns false;
     * pendingCount 2 returns true whatever e_2.f gives.
     */
    public final boolean canProceed() {
        if (this.pendingCount != 0 || e_2.f(requireContext()) <= 0) {
            return true;
        }
        // setCancelable(false) blocks dismissal by back or outside taps, leaving the OK button,
        // handled by ClickActionListener index 3, as the way out.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        dialogBuilder.setMessage(getString(2132017725));
        dialogBuilder.setPositiveButton(requireContext().getString(android.R.string.ok), new ClickActionListener(3, this));
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
        return false;
    }

    /**
     * Redraws everything from the current state, so it can run any number of times; it needs
     * s3EndpointType set and binding non-null.
     */
    public final void refreshState() {
        StorageProvider storageProvider = this.s3EndpointType;
        if (storageProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("s3EndpointType");
            throw null;
        }
        int ordinal = storageProvider.ordinal();
        boolean isConfigured;
        // Configured means hasSessionTokens for ordinal 0 and hasCloudCredentials for ordinal 1,
        // both read from AppSettings.DEFAULT.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            isConfigured = AppSettings.DEFAULT.hasCloudCredentials();
        } else {
            isConfigured = AppSettings.DEFAULT.hasSessionTokens();
        }
        // Exactly one of the unconfigured and configured layouts is visible after this branch.
        if (isConfigured) {
            RepositorySyncS3Binding viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            ((LinearLayout) viewBinding.unconfiguredLayout).setVisibility(View.GONE);
            RepositorySyncS3Binding viewBinding2 = this.binding;
            Intrinsics.checkNotNull(viewBinding2);
            ((LinearLayout) viewBinding2.configuredLayout).setVisibility(View.VISIBLE);
        } else {
            RepositorySyncS3Binding viewBinding3 = this.binding;
            Intrinsics.checkNotNull(viewBinding3);
            ((LinearLayout) viewBinding3.unconfiguredLayout).setVisibility(View.VISIBLE);
            RepositorySyncS3Binding viewBinding4 = this.binding;
            Intrinsics.checkNotNull(viewBinding4);
            ((LinearLayout) viewBinding4.configuredLayout).setVisibility(View.GONE);
        }
        // The sync button is disabled while a sync runs and re-enabled on the first refresh after
        // it stops.
        boolean syncing = getEndpointConfig().syncing.get();
        RepositorySyncS3Binding viewBinding5 = this.binding;
        Intrinsics.checkNotNull(viewBinding5);
        ((MaterialButton) viewBinding5.syncButton).setEnabled(!syncing);
        // Status precedence: a running sync shows the fixed syncing string; otherwise errorMessage
        // is shown if set; otherwise the line is hidden. Example: syncing false and errorMessage
        // null hide statusS3Layout.
        if (syncing) {
            RepositorySyncS3Binding viewBinding6 = this.binding;
            Intrinsics.checkNotNull(viewBinding6);
            ((LinearLayout) viewBinding6.statusS3Layout).setVisibility(View.VISIBLE);
            RepositorySyncS3Binding viewBinding7 = this.binding;
            Intrinsics.checkNotNull(viewBinding7);
            ((TextView) viewBinding7.statusS3Text).setText(getString(2132017728));
        } else if (this.errorMessage == null) {
            RepositorySyncS3Binding viewBinding8 = this.binding;
            Intrinsics.checkNotNull(viewBinding8);
            ((LinearLayout) viewBinding8.statusS3Layout).setVisibility(View.GONE);
        } else {
            RepositorySyncS3Binding viewBinding9 = this.binding;
            Intrinsics.checkNotNull(viewBinding9);
            ((LinearLayout) viewBinding9.statusS3Layout).setVisibility(View.VISIBLE);
            RepositorySyncS3Binding viewBinding10 = this.binding;
            Intrinsics.checkNotNull(viewBinding10);
            ((TextView) viewBinding10.statusS3Text).setText(this.errorMessage);
        }
        // The primary bar uses deleteCount as max and putCount as progress. Example: deleteCount
        // 10 and putCount 4 draw the bar at 4 of 10 with the text 4 / 10.
        int firstMax = getEndpointConfig().deleteCount.get();
        int firstProgress = getEndpointConfig().putCount.get();
        RepositorySyncS3Binding viewBinding11 = this.binding;
        Intrinsics.checkNotNull(viewBinding11);
        ((LinearProgressIndicator) viewBinding11.progressIndicator).setMax(firstMax);
        RepositorySyncS3Binding viewBinding12 = this.binding;
        Intrinsics.checkNotNull(viewBinding12);
        ((LinearProgressIndicator) viewBinding12.progressIndicator).setProgress(firstProgress);
        RepositorySyncS3Binding viewBinding13 = this.binding;
        Intrinsics.checkNotNull(viewBinding13);
        ((TextView) viewBinding13.progressText).setText(firstProgress + " / " + firstMax);
        // The secondary bar uses objectCount as max and listCount as progress, drawn the same way.
        int secondMax = getEndpointConfig().objectCount.get();
        int secondProgress = getEndpointConfig().listCount.get();
        RepositorySyncS3Binding viewBinding14 = this.binding;
        Intrinsics.checkNotNull(viewBinding14);
        ((LinearProgressIndicator) viewBinding14.secondaryProgressIndicator).setMax(secondMax);
        RepositorySyncS3Binding viewBinding15 = this.binding;
        Intrinsics.checkNotNull(viewBinding15);
        ((LinearProgressIndicator) viewBinding15.secondaryProgressIndicator).setProgress(secondProgress);
        RepositorySyncS3Binding viewBinding16 = this.binding;
        Intrinsics.checkNotNull(viewBinding16);
        ((TextView) viewBinding16.secondaryProgressText).setText(secondProgress + " / " + secondMax);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered in onCreate, before any view exists, so the callback follows the fragment's
        // lifetime rather than its view's.
        super.onCreate(savedInstanceState);
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
        // With this as owner, the dispatcher uses the callback only while the fragment is started
        // and drops it when the fragment is destroyed. true enables it at once, so back presses go
        // to S3FragmentCallback index 0 instead of the default handling.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, new S3FragmentCallback(this, 0));
    }
}
