/*
 * Abstract FrameLayout base for ad views, always built with a null context.
 */
package app.adview;

import android.widget.FrameLayout;

public abstract class AbstractAdView extends FrameLayout {
    protected AbstractAdView() {
        super(null);
    }
}
