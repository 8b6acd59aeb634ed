package com.google.android.gms.ads;

/** Stand-in for the ad request, which can't be had here; the interstitial stand-in ignores it. */
public class AdRequest {

    /**
     * This Builder has no setters, unlike the real one, which has addKeyword and more.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
