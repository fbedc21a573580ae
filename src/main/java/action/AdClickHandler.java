package action;

import android.content.Context;

import app.tracking.LinkOpener;

import com.fenreria.sdk.CollectionHelpers;

/**
 * Written from its callers (com.fenreria.sdk.OfflineWebVideoView, AdTouchListener): a click on an
 * ad opens the ad's link as its link type says.
 */
public final class AdClickHandler {
    public static void open(Context context, CollectionHelpers ad, String pageUrl) {
        LinkOpener.openAd(context, ad);
    }
}
