/*
 * Stand-in for an internal Google Mobile Ads SDK type (an ad service, not rebuilt here): the
 * source that the native ad f is built with.
 */
package com.google.android.gms.ads.d.b;

public class b {
}
