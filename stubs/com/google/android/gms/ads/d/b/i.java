/*
 * Stand-in for an internal Google Mobile Ads SDK type (an ad service, not rebuilt here): the
 * native ad members that the native ad f implements.
 */
package com.google.android.gms.ads.d.b;

public interface i {
    void a(h listener);

    String j();

    String k();
}
