/*
 * Serves temporary site folders through a local stub server and checks the ad landing-page cache
 * from prefetch to disk. The page is then served back through the ad web view's client. The tests
 * also cover ETag revalidation, refetching a stale page when the app stops, and caching a page the
 * web view fetched itself. prefetch and waitFor poll the main looper until the page has left the
 * manager's cachedKeys set and the server has logged new requests. Each test resets the
 * process-wide manager first and stops its server afterwards.
 */
package com.fenreria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.os.Looper;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.RemoteImageServer;

/**
 * The offline landing-page cache: a prefetch stores the page with its stylesheet, image and the
 * stylesheet's background image from the stand-in host; the ad web view then serves them from disk
 * with the host stopped, and a prefetch of an unchanged page (same ETag) keeps the cached copy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineCacheTest {
    /**
     * The page links one stylesheet and one image; with the stylesheet's background image, a
     * prefetch in the first test fetches four files.
     */
    private static final String PAGE = "<html><head><link rel=\"stylesheet\" href=\"style.css\"></head>"
            + "<body><img src=\"logo.png\"><p>Play now</p></body></html>";
    private RemoteImageServer server;

    @Before
    public void newManager() {
        // the manager is process-wide: each test builds its own on its own app's files
        OfflineManager.instance = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void prefetchedPageIsServedFromDiskAndKeptOnUnchangedEtag() throws Exception {
        Path site = Files.createTempDirectory("ad-site");
        Files.writeString(site.resolve("page.html"), PAGE);
        Files.writeString(site.resolve("style.css"), "body { background-image: url(bg.png) }");
        Files.write(site.resolve("logo.png"), new byte[] {1, 2, 3});
        Files.write(site.resolve("bg.png"), new byte[] {4, 5});
        server = new RemoteImageServer(site).start();
        String base = server.url();
        String page = base + "page.html";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OfflineManager manager = OfflineManager.getInstance(activity);

        prefetch(manager, page);
        // Sorted because the four files may be fetched in any order.
        assertEquals(List.of("200 /bg.png", "200 /logo.png", "200 /page.html", "200 /style.css"),
                server.requests().stream().sorted().toList());

        prefetch(manager, page);
        // The second prefetch revalidates only the page: the server answers 304 as the ETag
        // matches, and no subresource is asked for again, making five requests in all.
        assertEquals("304 /page.html", server.requests().get(4));
        assertEquals(5, server.requests().size());

        // With the server stopped, everything read below can only come from the disk cache.
        server.stop();
        AdWebView webView = adWebView(activity, page);
        assertEquals(PAGE, read(webView.webClient.shouldInterceptRequest(webView, page)));
        assertEquals("body { background-image: url(bg.png) }",
                read(webView.webClient.shouldInterceptRequest(webView, base + "style.css")));
        // bg.png holds 2 bytes, so a length of 2 shows that the image named inside the stylesheet
        // was cached as well.
        assertEquals(2, webView.webClient.shouldInterceptRequest(webView, base + "bg.png").getData().readAllBytes().length);
    }

    /** Leaving the app refetches a cached page whose copy is over an hour old and expired. */
    @Test
    public void goingToTheBackgroundRefetchesAStalePage() throws Exception {
        Path site = Files.createTempDirectory("ad-site");
        Files.writeString(site.resolve("page.html"), "<html><body><p>Play now</p></body></html>");
        server = new RemoteImageServer(site).start();
        String page = server.url() + "page.html";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OfflineManager manager = OfflineManager.getInstance(activity);
        prefetch(manager, page);
        OfflineConfig config = manager.dbHelper.getConfig(page);
        // Backdates the cached copy by 2 × 3,600,000 = 7,200,000 ms, two hours before now.
        config.getHtml().setUpdateTime(System.currentTimeMillis() - 2 * 3600_000);
        manager.dbHelper.cacheConfig(config);

        // Only the callbacks are driven, so the test itself decides when the app starts and stops.
        ActivityLifecycleCallbacks app = new CacheUpdater(activity.getApplication(), manager, manager.dbHelper).lifecycleCallbacks;
        app.onActivityStarted(activity);
        // A start followed by a stop stands for the app going to the background, which should
        // trigger the refetch.
        app.onActivityStopped(activity);

        waitFor(() -> server.requests().size() > 1 && !manager.cachedKeys.contains(page));
        // The refetch is answered with 304 because the page is unchanged and its ETag still
        // matches.
        assertEquals(List.of("200 /page.html", "304 /page.html"), server.requests());
    }

    /** A page that the ad web view fetches itself is cached once it is read whole. */
    @Test
    public void pageFetchedForTheAdViewIsCachedWhenReadWhole() throws Exception {
        Path site = Files.createTempDirectory("ad-site");
        // Nine characters repeated 100,000 times give a 900,000-character body, so the response is
        // read in many chunks before it is whole.
        String big = "<html><body><p>" + "Play now ".repeat(100_000) + "</p></body></html>";
        Files.writeString(site.resolve("big.html"), big);
        server = new RemoteImageServer(site).start();
        String page = server.url() + "big.html";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OfflineManager manager = OfflineManager.getInstance(activity);
        AdWebView webView = adWebView(activity, page);

        assertEquals(big, read(webView.webClient.shouldInterceptRequest(webView, page)));
        // The cache entry is expected only after the first request's body has been read to the
        // end.
        waitFor(() -> manager.dbHelper.getConfig(page) != null);
        server.stop();
        assertEquals(big, read(webView.webClient.shouldInterceptRequest(webView, page)));
    }

    private static AdWebView adWebView(Activity activity, String page) {
        AdWebView webView = new AdWebView(activity);
        // Only the web view's client is used, through shouldInterceptRequest; the views passed to
        // bindViews are left null.
        webView.useBlankClient = true;
        webView.bindViews(activity, null, null);
        webView.startLoad(page);
        return webView;
    }

    private void prefetch(OfflineManager manager, String page) throws InterruptedException {
        OfflineConfig config = new OfflineConfig();
        config.setHtmlUrl(page);
        int before = server.requests().size();
        // A CacheUpdater with no application prefetches the single config straight from the
        // iterator.
        new CacheUpdater(null, manager, manager.dbHelper).prefetchNext(List.of(config).iterator());
        // Both conditions are needed: the page being absent from cachedKeys can also hold before
        // the fetch starts, and a new request can arrive before the cache is written.
        waitFor(() -> !manager.cachedKeys.contains(page) && server.requests().size() > before);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 s; the final idle
        // and check fail the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static String read(WebResourceResponse response) throws IOException {
        // try-with-resources closes the response stream whether the data came from disk or from
        // the network.
        try (InputStream data = response.getData()) {
            return new String(data.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
