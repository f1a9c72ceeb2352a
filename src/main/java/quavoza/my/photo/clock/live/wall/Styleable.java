package quavoza.my.photo.clock.live.wall;

/**
 * The attribute arrays that the app's custom views read.
 */
public final class Styleable {
    /** TextViewAutofit: 0 minTextSize, 1 precision, 2 sizeToFit (res/values/attrs.xml). */
    public static final int[] TextViewAutofit = R.styleable.TextViewAutofit;

    private Styleable() {
    }
}
