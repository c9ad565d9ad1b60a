package app.api;

import viewer.ViewerViewModel;

import player.BroadcastHandler;

import measurement.MeasurementFlags;
import measurement.MeasurementLogger;
import measurement.MeasurementScheduler;
import measurement.MeasurementService;

import network.NetworkTypeObserver;
import network.Platform;
import network.TelephonyDisplayCallback;

import audio.AudioCapabilitiesReceiver;

import media.AudioCapabilities;

import intents.IntentHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.AdsAudioAttributes;
import com.google.android.gms.internal.ads.AdsAudioCapabilities;
import com.google.android.gms.internal.ads.AdsAudioCapabilitiesReceiver;
import com.google.android.gms.internal.ads.AdsAudioDevice;
import com.google.android.gms.internal.ads.AdsBroadcastDispatcher;
import com.google.android.gms.internal.ads.AdsBroadcastHandler;
import com.google.android.gms.internal.ads.AdsEventHandler;
import com.google.android.gms.internal.ads.AdsNetworkTypeObserver;
import com.google.android.gms.internal.ads.AdsPlatform;
import com.google.android.gms.internal.measurement.MeasurementFeatures;
import com.fendavo.AppActivity;
import com.fendavo.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import screen.ScreenStateTracker;

/**
 * One receiver class serving many owners. kind selects how target is cast and what onReceive does,
 * so target's type must match the kind.
 */
public final class AppBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;


    public AppBroadcastReceiver(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    /**
     * Measurement receivers always use kind 2.
     */
    public AppBroadcastReceiver(MeasurementService target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind){
            // Registers the app with wxApi on each broadcast. It is skipped while wxApi is still
            // null.
            case 0: {
                AppActivity appActivity = (AppActivity) target;
                if (appActivity.wxApi != null)
                    appActivity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
                break;
            }
            case 1: {
                WXPayEntryActivity wxPayEntryActivity = (WXPayEntryActivity) target;
                if (wxPayEntryActivity.api != null)
                    wxPayEntryActivity.api.registerApp("YOUR_WECHAT_APP_ID");
                break;
            }
            case 2: {
                MeasurementService service = (MeasurementService) target;
                // A null intent or null action is logged as a warning and otherwise ignored.
                // checkInitialized runs before each use of the logger.
                if (intent == null) {
                    MeasurementLogger logger = service.logger;
                    MeasurementService.checkInitialized(logger);
                    logger.warning.log("App receiver called with null intent");
                } else {
                    String action = intent.getAction();
                    if (action == null) {
                        MeasurementLogger logger = service.logger;
                        MeasurementService.checkInitialized(logger);
                        logger.warning.log("App receiver called with null action");
                    } else if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                        // Features are loaded before the flag is read. With triggerNotifications
                        // off, the broadcast is dropped without logging.
                        MeasurementFeatures.load();
                        if (service.config.isFlagEnabled(null, MeasurementFlags.triggerNotifications)) {
                            MeasurementLogger logger = service.logger;
                            MeasurementService.checkInitialized(logger);
                            logger.verbose.log("App receiver notified triggers are available");
                            MeasurementScheduler scheduler = service.scheduler;
                            MeasurementService.checkInitialized(scheduler);
                            ViewerViewModel viewerViewModel = new ViewerViewModel(19);
                            viewerViewModel.target = service;
                            scheduler.post(viewerViewModel);
                        }
                    } else {
                        MeasurementLogger logger = service.logger;
                        MeasurementService.checkInitialized(logger);
                        logger.warning.log("App receiver called with unknown action");
                    }

                }
                break;
            }
            // Maps the active connection to a network type for the observer. Inputs are Android
            // ConnectivityManager constants: type 1 (WIFI) gives 2, 6 (WIMAX) gives 5 and 9
            // (ETHERNET) gives 7. Types 0, 4 and 5 are mobile types resolved by subtype. Any other
            // connected type gives 8.
            case 3: {
                int networkType;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = null;
                boolean available = connectivityManager != null;
                // A SecurityException from getActiveNetworkInfo is treated like having no
                // ConnectivityManager and yields 0.
                if (available) {
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException e) {
                        available = false;
                    }
                }
                if (!available) {
                    networkType = 0;
                } else if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    networkType = 1;
                } else {
                    int type = activeNetworkInfo.getType();
                    if (type == 1) {
                        networkType = 2;
                    } else if (type == 6) {
                        networkType = 5;
                    } else if (type == 9) {
                        networkType = 7;
                    } else if (type != 0 && type != 4 && type != 5) {
                        networkType = 8;
                    } else {
                        // Subtypes are TelephonyManager network types. 1 (GPRS) and 2 (EDGE) give
                        // 3, 13 (LTE) gives 5 and 18 (IWLAN) gives 2. 20 (NR) gives 9 from SDK 29
                        // up and 0 below. Unlisted subtypes give 6.
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                                networkType = 3;
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                networkType = 4;
                                break;
                            case 13:
                                networkType = 5;
                                break;
                            case 18:
                                networkType = 2;
                                break;
                            case 20:
                                networkType = Platform.sdkInt < 29 ? 0 : 9;
                                break;
                            default:
                                networkType = 6;
                                break;
                        }
                    }
                }
                int sdkInt = Platform.sdkInt;
                NetworkTypeObserver listener = (NetworkTypeObserver) target;
                // On SDK 31 and up, a result of 5 is not reported here. TelephonyDisplayCallback
                // is registered and removed at once, and 5 is reported directly only if that
                // throws.
                if (sdkInt >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        // requireNonNull is inside the try, so a missing TelephonyManager also
                        // falls back to reporting 5.
                        Objects.requireNonNull(telephonyManager);
                        TelephonyDisplayCallback telephonyCallback = new TelephonyDisplayCallback(0, listener);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), telephonyCallback);
                        telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                    } catch (RuntimeException e) {
                        NetworkTypeObserver.updateNetworkType(listener, 5);
                    }
                } else {
                    NetworkTypeObserver.updateNetworkType(listener, networkType);
                }
                break;
            }
            case 4:
                ((AdsBroadcastHandler) target).handleBroadcast();
                break;
            case 5:
                ((AdsEventHandler) target).handleEvent(3);
                break;
            // Same mapping as kind 3, but it reads AdsPlatform.sdkInt and reports to an
            // AdsNetworkTypeObserver.
            case 6: {
                int networkType;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = null;
                boolean available = connectivityManager != null;
                if (available) {
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException e) {
                        available = false;
                    }
                }
                if (!available) {
                    networkType = 0;
                } else if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    networkType = 1;
                } else {
                    int type = activeNetworkInfo.getType();
                    if (type == 1) {
                        networkType = 2;
                    } else if (type == 6) {
                        networkType = 5;
                    } else if (type == 9) {
                        networkType = 7;
                    } else if (type != 0 && type != 4 && type != 5) {
                        networkType = 8;
                    } else {
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                                networkType = 3;
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                networkType = 4;
                                break;
                            case 13:
                                networkType = 5;
                                break;
                            case 18:
                                networkType = 2;
                                break;
                            case 20:
                                networkType = AdsPlatform.sdkInt >= 29 ? 9 : 0;
                                break;
                            default:
                                networkType = 6;
                                break;
                        }
                    }
                }

                int sdkInt = AdsPlatform.sdkInt;
                AdsNetworkTypeObserver observer = (AdsNetworkTypeObserver) target;
                if (sdkInt >= 31 && networkType == 5) {
                    TelephonyManager telephonyManager;
                    try {
                        // If obtaining the service throws, 5 is reported and registration is
                        // skipped.
                        telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    } catch (RuntimeException e) {
                        AdsNetworkTypeObserver.updateNetworkType(observer, 5);
                        break;
                    }
                    Objects.requireNonNull(telephonyManager);
                    try {
                        TelephonyDisplayCallback callback = new TelephonyDisplayCallback(1, observer);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                    } catch (RuntimeException e2) {
                        AdsNetworkTypeObserver.updateNetworkType(observer, 5);
                    }
                } else {
                    AdsNetworkTypeObserver.updateNetworkType(observer, networkType);
                }
                break;
            }
            case 7:
                // Skips the sticky broadcast replayed at registration, so only actual audio
                // capability changes are forwarded.
                if (!(isInitialStickyBroadcast())) {
                    AdsAudioCapabilitiesReceiver receiver = (AdsAudioCapabilitiesReceiver) target;
                    receiver.onNewAudioCapabilities(AdsAudioCapabilities.getCapabilities(context, intent, (AdsAudioAttributes) receiver.audioAttributes, (AdsAudioDevice) receiver.routedDevice));
                }
                break;
            case 8:
                ((BroadcastHandler) target).onBroadcast();
                break;
            case 9:
                // As in kind 7, the replayed sticky broadcast is ignored.
                if (!(isInitialStickyBroadcast()))
                    AudioCapabilitiesReceiver.onNewAudioCapabilities((AudioCapabilitiesReceiver) target, AudioCapabilities.getCapabilities(context, intent));
                break;
            case 10:
                // Null intents are ignored.
                if (intent != null) {
                    IntentHandler handler = (IntentHandler) target;
                    handler.handleIntent(intent);
                }
                break;
            case 11: {
                AdsBroadcastDispatcher dispatcher = (AdsBroadcastDispatcher) target;
                // Runs under the dispatcher's lock. Matching receivers are collected first and
                // invoked afterwards, so no onReceive runs while the entry set is being iterated.
                // WeakHashMap keys that are no longer reachable are not called.
                synchronized (dispatcher) {
                    ArrayList list = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) ((WeakHashMap) dispatcher.receivers).entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            list.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    for (int i = 0, s = list.size(); i < s; ++i) {
                        ((BroadcastReceiver) list.get(i)).onReceive(context, intent);
                    }
                }
                break;
            }
            default: {
                // USER_PRESENT sets userPresent and SCREEN_OFF clears it. Any other action leaves
                // it unchanged.
                boolean equals = "android.intent.action.USER_PRESENT".equals(intent.getAction());
                ScreenStateTracker tracker = (ScreenStateTracker) target;
                if (equals) {
                    tracker.userPresent = true;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    tracker.userPresent = false;
                }
                break;
            }
        }

    }
}
