// Stand-in for LCardView (www.linwg.org.lib, not served): a FrameLayout drawn as a rounded, raised card.
package www.linwg.org.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LCardView extends FrameLayout {
    public LCardView(Context context) {
        this(context, null);
    }

    public LCardView(Context context, AttributeSet attrs) {
        // LCardView's own attributes are ignored: a white card with 8 dp corners and 4 dp
        // elevation.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(8 * density);
            setBackground(card);
        }
        setElevation(4 * density);
    }
}
