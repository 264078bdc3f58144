/*
 * Starts a subscription fetch for the settings screen when run. It wraps VrcPlusStatusCallback,
 * built with the fragment and the main activity, in a SubscriptionStatusHandler and passes it to
 * ApiClient.fetchSubscriptions. The object that call returns is added to the fragment's
 * disposables, so the fragment holds the pending request. Each run starts a new fetch and adds
 * another entry.
 */
package com.lannetec.app.ui.sections.settings;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.MainActivity;

import subscription.ApiClient;
import subscription.SubscriptionStatusHandler;

public final class VrcPlusStatusLoader implements Runnable {
    public final SettingsFragment fragment;

    public VrcPlusStatusLoader(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ApiClient apiClient = ApiClient.instance;
        MainActivity mainActivity = NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getMainActivity();
        fragment.disposables.add(apiClient.fetchSubscriptions(new SubscriptionStatusHandler(new VrcPlusStatusCallback(fragment, mainActivity))));
    }
}
