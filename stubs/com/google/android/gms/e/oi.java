/*
 * Stand-in for an internal Google Mobile Ads SDK type (an ad service, not rebuilt here): the
 * marker annotation on the native ad f.
 */
package com.google.android.gms.e;

public @interface oi {
}
