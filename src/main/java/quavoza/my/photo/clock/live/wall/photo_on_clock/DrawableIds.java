/*
 * Shares mutable static image ids across the app; the three named image fields start with one
 * identical value and can be reassigned at runtime.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

public class DrawableIds {
    public static int iconImage = 2130837630;
    public static int backgroundImage = 2130837630;
    public static int previewImage = 2130837630;
    
    public static int unusedImage;
}
