/*
 * Each constructor chains down to the three-argument one, so the autofit setup runs exactly once
 * per view, whether it is built in code or inflated from a layout.
 */
package quavoza.my.photo.clock.live.wall.autofit_text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text shrinks to fit its width, through AutofitHelper.
 */
public class TextViewAutofit extends TextView {

    public TextViewAutofit(Context context) {
        this(context, null);
    }

    public TextViewAutofit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewAutofit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after super, so the TextView has already applied its own attributes.
        AutofitHelper.create(this, attrs, defStyle);
    }
}
