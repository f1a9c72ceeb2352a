/*
 * Stand-in for an internal Google Mobile Ads SDK type (an ad service, not rebuilt here): the
 * listener that the native ad f reports impressions (a()) and clicks to.
 */
package com.google.android.gms.ads.d.b;

public interface h {
    void a();

    void a(String assetName, Object view, Object clickPoint, Object extras);
}
