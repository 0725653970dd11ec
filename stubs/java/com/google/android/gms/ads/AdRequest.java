package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's ad request, which no registry here serves. There is no ad
 * server: a request carries nothing.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
