/*
 * Stand-in for Facebook Audience Network's NativeAdsManager, an ad service that can't be had here.
 * No ad can be had, so loadAds() answers onAdError on the main thread after a network round trip,
 * as an ad network with no fill does. Only a test's own call to serveBlankAds makes the next loads
 * deliver that many blank ads instead.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {

    /** How long an answer takes, as a request to the ad network would. */
    public static final long ROUND_TRIP_MILLIS = 1000;

    private static int blankAdsForTests;

    private final int maxAds;
    private final List<NativeAd> ads = new ArrayList<>();
    private Listener listener;

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    /**
     * Context and placementId are ignored here; the real manager uses them to request ads.
     */
    public NativeAdsManager(Context context, String placementId, int maxAds) {
        this.maxAds = maxAds;
    }

    /** For tests only: the loads that follow deliver up to this many blank ads. */
    public static void serveBlankAds(int count) {
        blankAdsForTests = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        final int count = Math.min(blankAdsForTests, maxAds);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (count == 0) {
                    listener.onAdError(new AdError());
                    return;
                }
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeAd());
                }
                listener.onAdsLoaded();
            }
        }, ROUND_TRIP_MILLIS);
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    public NativeAd nextNativeAd() {
        // Removes each ad it returns, so the unique count falls; the real manager keeps cycling
        // through its loaded ads.
        return ads.isEmpty() ? null : ads.remove(0);
    }
}
