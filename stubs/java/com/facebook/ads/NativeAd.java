/* Stand-in for Facebook Audience Network's NativeAd: a blank ad with nothing to show or track. */
package com.facebook.ads;

public class NativeAd {

    /**
     * Does nothing here; the real NativeAd stops tracking its registered view.
     */
    public void unregisterView() {
    }
}
