/*
 * Stand-in for an internal Google Mobile Ads SDK type (an ad service, not rebuilt here): the
 * native ad base whose asset members the native ad f overrides.
 */
package com.google.android.gms.e;

import java.util.List;

public abstract class ec {
    public abstract String a(String name);

    public abstract List a();

    public abstract dl b(String name);

    public abstract void b();

    public abstract void c(String name);
}
