/*
 * Serves one ad's assets by string key from two maps: values in c are cast to dl, values in d are
 * strings. a() lists the keys of both maps. b() and c(String) pass an impression or a click to the
 * listener h that a(h) set, under lock e. Until a(h) has run, those two calls only pass a message
 * to qd.b. k() returns the id given to the constructor, and j() always returns "3".
 */
package com.google.android.gms.ads.d.b;

import android.support.v4.util.SimpleArrayMap;

import com.google.android.gms.e.dl;
import com.google.android.gms.e.ec;
import com.google.android.gms.e.oi;
import com.google.android.gms.e.qd;

import java.util.Arrays;
import java.util.List;

@oi
public class f extends ec implements i {

    private h f;
    private final String b;
    private final SimpleArrayMap c;
    private final SimpleArrayMap d;
    private final b a;
    /**
     * Lock for f, taken by a(h), b() and c(String), so the forwarding calls use the latest
     * listener set from any thread.
     */
    private final Object e = new Object();


    public f(String id, SimpleArrayMap objects, SimpleArrayMap strings, b source) {
        this.b = id;
        this.c = objects;
        this.d = strings;
        this.a = source;
    }

    @Override
    public String a(String str) {
        // Returns null when the key is not in the string map; the object map is not searched.
        return (String) this.d.get(str);
    }

    @Override
    public List a() {
        // Sized to hold both maps' keys, object keys first and then string keys: objects {x} and
        // strings {y, z} give [x, y, z]. A key that is in both maps appears twice, and the list
        // Arrays.asList returns has a fixed size.
        String[] keys = new String[(this.c.size() + this.d.size())];
        int i = 0;
        for (int i2 = 0; i2 < this.c.size(); i2++) {
            keys[i] = (String) this.c.keyAt(i2);
            i++;
        }
        for (int i3 = 0; i3 < this.d.size(); i3++) {
            keys[i] = (String) this.d.keyAt(i3);
            i++;
        }
        return Arrays.asList(keys);
    }

    @Override
    public void a(h listener) {
        synchronized (this.e) {
            this.f = listener;
        }
    }

    @Override
    public dl b(String str) {
        return (dl) this.c.get(str);
    }

    @Override
    public void b() {
        synchronized (this.e) {
            // Until a(h) has supplied a listener, the call is dropped and only the message reaches
            // qd.b.
            if (this.f == null) {
                qd.b("Attempt to perform recordImpression before ad initialized.");
            } else {
                this.f.a();
            }
        }
    }

    @Override
    public void c(String str) {
        synchronized (this.e) {
            if (this.f == null) {
                qd.b("Attempt to call performClick before ad initialized.");
            } else {
                // Forwards the clicked key with three null arguments.
                this.f.a(str, null, null, null);
            }
        }
    }

    @Override
    public String j() {
        return "3";
    }

    @Override
    public String k() {
        return this.b;
    }
}
