/*
 * Holds one shared checker: getInstance stores the given context in a static field and returns
 * that instance. isOnline asks ConnectivityManager for the active network and caches the answer in
 * connected. If the query throws, the cached answer from the previous check is returned.
 */
package quavoza.my.photo.clock.live.wall;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {
    static Context appContext;
    private static NetworkChecker instance = new NetworkChecker();
    ConnectivityManager connectivityManager;
    boolean connected = false;

    public static NetworkChecker getInstance(Context ctx) {
        appContext = ctx;
        return instance;
    }

    public boolean isOnline(Context mContext) {
        try {
            this.connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
            // No active network, or one that is unavailable or not connected, counts as offline.
            if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnected()) {
                this.connected = false;
            } else {
                this.connected = true;
            }
            return this.connected;
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
            // Returns the previous result, which is false before any check has succeeded.
            return this.connected;
        }
    }
}
