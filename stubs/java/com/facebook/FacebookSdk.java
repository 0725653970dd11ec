package com.facebook;

import android.content.Context;

/**
 * Stand-in for the social SDK's entry point, whose libraries no registry here serves. There is
 * nothing to set up.
 */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
