package app.adview;

import android.content.Context;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.fenreria.sdk.c3_2;
import com.fenreria.sdk.h0_2;
import com.fenreria.sdk.y_2;

import java.lang.ref.WeakReference;

import viewmodel.ViewModelScopes;

public final class AdImageView extends ImageView {
    public y_2.d_2 adData;

    public boolean imageLoaded;

    public final void cancelLoad() {
        // Only acts when adData.c() is a network URL.
        if (adData != null && URLUtil.isNetworkUrl(adData.c())) {
            c3_2.d().b(adData.c(), null);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loads at most once. imageLoaded is set by ImageLoadCallback, so a view detached before
        // the load finished tries again on the next attach.
        if (!imageLoaded) {
            y_2.d_2 adData = this.adData;
            if (adData != null) {
                // Drops any load already running before a new one starts.
                cancelLoad();

                this.adData = adData;
                boolean hasCachedData = false;
                imageLoaded = false;
                if (URLUtil.isNetworkUrl(adData.c())) {
                    c3_2 cache = c3_2.d();
                    String cacheKey = adData.c();
                    if (cacheKey != null) {
                        hasCachedData = cache.a.containsKey(cacheKey);
                    }
                    // A key already in cache.a goes through c3_2.d().a(). Otherwise a new h0_2
                    // download is started with an ImageLoadCallback.
                    if (hasCachedData) {
                        c3_2.d().a(getContext(), adData.c(), null);
                    } else if (adData != null && URLUtil.isNetworkUrl(adData.c())) {
                        var context = getContext();
                        String url = adData.c();
                        ViewModelScopes scopes = new ViewModelScopes();
                        ImageLoadCallback callback = new ImageLoadCallback(this);
                        h0_2 downloader =
                                new h0_2<>(context, url, 0, 0, scopes);
                        // Held weakly, so the downloader doesn't keep this view reachable.
                        downloader.f = new WeakReference<>(this);
                        downloader.b(callback);
                        downloader.a();
                    }
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always cancels. imageLoaded stays as it was.
        cancelLoad();
    }

    protected AdImageView() {
        super(null);
    }
}
