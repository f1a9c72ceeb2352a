/*
 * Stand-in for the app's ad holder (an ad service, not rebuilt here): the photo editor reports
 * every click to it. Nothing sets instance, so no ad is ever shown.
 */
package quavoza.my.photo.clock.live.wall.ads;

public class AdHolder {
    public static AdHolder instance;

    public void onUserClick() {
    }
}
