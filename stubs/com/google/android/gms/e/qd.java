/*
 * Stand-in for an internal Google Mobile Ads SDK type (an ad service, not rebuilt here): its
 * logger; b(String) logs a warning.
 */
package com.google.android.gms.e;

import android.util.Log;

public final class qd {
    public static void b(String message) {
        Log.w("Ads", message);
    }
}
