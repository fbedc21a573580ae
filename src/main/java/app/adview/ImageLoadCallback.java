/*
 * Carries a finished image download back to its AdImageView: a result marks the view's image as
 * loaded, while completion itself does nothing.
 */
package app.adview;

import android.graphics.drawable.Drawable;

import com.fenreria.sdk.Callback;

public final class ImageLoadCallback implements Callback {
    public final AdImageView imageView;

    public ImageLoadCallback(AdImageView view) {
        imageView = view;
    }

    @Override
    public final void onResult(Object result) {
        Drawable drawable = (Drawable) result;
        imageView.imageLoaded = true;
    }

    @Override
    public final void onComplete() {
    }
}
