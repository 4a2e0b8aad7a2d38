package com.miui.referrer.api;

/**
 * Stand-in for the Xiaomi install-referrer listener that AppsFlyer's SDK implements; no registry
 * here serves that library. Without its client class AppsFlyer skips the Xiaomi referrer.
 */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
