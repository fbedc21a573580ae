/*
 * Opens an in-app ad link through LinkOpener from a plain host activity, replays the intent it
 * started into WebViewActivity, and checks the loaded page, the close button and two methods the
 * page's script can call on the bridge registered as "xblocal".
 */
package com.fenreria.sdk.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.fenreria.sdk.AdWebView;

import app.tracking.LinkOpener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An ad link of the in-app type opens WebViewActivity on the ad's page, whose script reaches the JS bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityTest {
    private static final String PAGE = "https://ads.example/landing.html";

    /**
     * Robolectric records the host's startActivity instead of launching it, so the test takes that
     * intent and builds WebViewActivity from it with create, start and resume.
     */
    private WebViewActivity openAdPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The call must report true, otherwise no started intent would be waiting on the next
        // line.
        assertTrue(LinkOpener.openByType(1, host, PAGE, null));
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
    }

    @Test
    public void inAppAdLinkOpensThePageAndCloseFinishes() {
        WebViewActivity activity = openAdPage();
        assertEquals(PAGE, shadowOf(activity.g).getLastLoadedUrl());
        activity.findViewById(com.open.smart.ai.chatbot.R.id.fenreria_web_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeOpensUrlOutsideAndDeeplinkIntents() {
        WebViewActivity activity = openAdPage();
        // The bridge object is fetched from the shadow under the name the page's script uses, and
        // called directly with JSON strings of method, params and callback.
        AdWebView.JsBridge bridge = (AdWebView.JsBridge) shadowOf(activity.g).getJavascriptInterface("xblocal");

        bridge.jsbridge("{\"method\":\"openUrlOutSide\",\"params\":{\"url\":\"https://shop.example/item\"},\"callback\":\"cb\"}");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://shop.example/item"), view.getData());

        // An intent:// deeplink starts the parsed intent, browsable and without a fixed component,
        // once an app can take it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("game");
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        // Registering the component with its filter lets the package manager resolve the game
        // scheme.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(game, filter);
        bridge.jsbridge("{\"method\":\"openDeeplink\",\"params\":{\"url\":\"intent://level/3#Intent;scheme=game;package=com.example.game;component=com.example.game/.Main;end\"}}");
        Intent deeplink = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("game://level/3"), deeplink.getData());
        assertEquals("com.example.game", deeplink.getPackage());
        assertTrue(deeplink.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(null, deeplink.getComponent());
    }
}
