/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the device has a network connection. */
public class Connectivity {
    private final Context context;

    public Connectivity(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
