/*
 * Stand-in for an internal Google Mobile Ads SDK type (an ad service, not rebuilt here): an
 * image asset of a native ad.
 */
package com.google.android.gms.e;

public class dl {
}
