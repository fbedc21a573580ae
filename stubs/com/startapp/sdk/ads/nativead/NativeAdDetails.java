// Stand-in for the StartApp ad SDK's NativeAdDetails (com.startapp is not served here): what a
// loaded native ad offers the app's layout. The stand-in never loads one.
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

public interface NativeAdDetails {
    String getTitle();

    String getDescription();

    Bitmap getImageBitmap();

    Bitmap getSecondaryImageBitmap();

    String getCallToAction();

    String getCategory();

    String getInstalls();

    void registerViewForInteraction(View view);
}
