/*
 * Stand-in for an internal Google Mobile Ads SDK type (an ad service, not rebuilt here): the
 * source that f, the first commit's native ad, is built with.
 */
package com.google.android.gms.ads.d.b;

public class b {
}
