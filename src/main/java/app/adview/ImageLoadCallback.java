package app.adview;

import android.graphics.drawable.Drawable;

import com.fenreria.sdk.z_2;

public final class ImageLoadCallback implements z_2 {
    public final AdImageView imageView;

    public ImageLoadCallback(AdImageView view) {
        imageView = view;
    }

    @Override // com.fenreria.sdk.z_2
    public final void a(Object result) {
        Drawable drawable = (Drawable) result;
        // Only sets the flag, which keeps AdImageView from starting another load when it is
        // attached again.
        imageView.imageLoaded = true;
    }

    @Override // com.fenreria.sdk.z_2
    public final void a() {
    }
}
