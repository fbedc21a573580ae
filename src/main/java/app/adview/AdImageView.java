/*
 * Loads an ad image when the view is attached to a window and stops waiting for it on detach. On
 * attach, if no image has loaded yet and adData holds a network URL, it either hands the URL to
 * WebResourceCache.load when a callback is already registered for that key, or starts an
 * OfflineHtmlDownloader whose ImageLoadCallback sets imageLoaded once a result arrives. cancelLoad
 * runs before each new load and on detach, removing the cache callback for the current URL.
 */
package app.adview;

import android.content.Context;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.fenreria.sdk.ListHelpers;
import com.fenreria.sdk.OfflineHtmlDownloader;
import com.fenreria.sdk.WebResourceCache;

import java.lang.ref.WeakReference;

import viewmodel.ViewModelScopes;

public final class AdImageView extends ImageView {
    /**
     * Source of the image URL; while null, attaching loads nothing.
     */
    public ListHelpers.Image adData;

    /**
     * Set true by ImageLoadCallback.onResult; once true, later attaches skip loading entirely.
     */
    public boolean imageLoaded;

    public final void cancelLoad() {
        // Only acts when adData.getUrl() is a network URL.
        if (adData != null && URLUtil.isNetworkUrl(adData.getUrl())) {
            WebResourceCache.getInstance().removeCallback(adData.getUrl(), null);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!imageLoaded) {
            ListHelpers.Image adData = this.adData;
            if (adData != null) {
                // Drops any earlier cache callback for this URL before a new load is set up.
                cancelLoad();

                this.adData = adData;
                boolean hasCachedData = false;
                imageLoaded = false;
                if (URLUtil.isNetworkUrl(adData.getUrl())) {
                    WebResourceCache cache = WebResourceCache.getInstance();
                    String cacheKey = adData.getUrl();
                    if (cacheKey != null) {
                        hasCachedData = cache.callbacks.containsKey(cacheKey);
                    }
                    // A key already in cache.callbacks goes through WebResourceCache.load(). Otherwise a new
                    // download is started with an ImageLoadCallback.
                    if (hasCachedData) {
                        WebResourceCache.getInstance().load(getContext(), adData.getUrl(), null);
                    } else if (adData != null && URLUtil.isNetworkUrl(adData.getUrl())) {
                        var context = getContext();
                        String url = adData.getUrl();
                        ViewModelScopes scopes = new ViewModelScopes();
                        ImageLoadCallback callback = new ImageLoadCallback(this);
                        OfflineHtmlDownloader downloader =
                                new OfflineHtmlDownloader<>(context, url, 0, 0, scopes);
                        // The downloader holds the view only through a WeakReference, so it does
                        // not keep the view reachable.
                        downloader.imageView = new WeakReference<>(this);
                        downloader.setListener(callback);
                        downloader.load();
                    }
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // imageLoaded is not reset here, so an image that already arrived is not fetched again
        // when the view is reattached.
        cancelLoad();
    }

    protected AdImageView() {
        super(null);
    }
}
