/*
 * Records, for each string key, the SystemClock.elapsedRealtime time of its latest a(String) call,
 * holding at most b keys; b(String) forgets a key. When the map is full, a(String) prunes by age
 * with a shrinking threshold before inserting. All map access is synchronized on the instance.
 */
package com.google.android.gms.c.c;

import android.os.SystemClock;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

public class g {
    private final SimpleArrayMap c;
    private final int b;
    /**
     * Age in milliseconds beyond which entries are pruned first; 60000 by default.
     */
    private final long a;

    public g() {
        this.c = new SimpleArrayMap(10);
        this.a = 60000;
        this.b = 10;
    }

    public g(int maxSize, long threshold) {
        this.c = new SimpleArrayMap();
        this.a = threshold;
        this.b = maxSize;
    }

    private void a(long threshold, long now) {
        // Walks from the end so removeAt does not shift entries not yet checked.
        for (int size = this.c.size() - 1; size >= 0; size--) {
            if (now - ((Long) this.c.valueAt(size)).longValue() >= threshold) {
                this.c.removeAt(size);
            }
        }
    }

    public Long a(String str) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long j = this.a;
        synchronized (this) {
            // When full, drops entries at least j old, then halves j and tries again: 60000, 30000,
            // 15000 and so on down to 0, which drops them all, until there is room.
            while (this.c.size() >= this.b) {
                a(j, elapsedRealtime);
                j /= 2;
                Log.w("ConnectionTracker", "The max capacity " + this.b + " is not enough. Current durationThreshold is: " + j);
            }
            // Returns the key's previous timestamp, or null if it was not tracked.
            return (Long) this.c.put(str, Long.valueOf(elapsedRealtime));
        }
    }

    public boolean b(String str) {
        boolean z;
        synchronized (this) {
            // True only if the key was being tracked.
            z = this.c.remove(str) != null;
        }
        return z;
    }
}
