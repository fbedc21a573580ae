/*
 * Parses ad records through Gson with the custom adapter registered for AdInfo and its subtypes.
 * An ssp record with ad_type 9 must become a rewarded-video config filled from its native assets.
 * A record of an unknown type must give no ad at all, and an unknown ad_type must give an ad with
 * no config.
 */
package com.fenreria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

/** An ad record from the server: its style picks the ad object, whose fields come from the assets by id. */
public class AdJsonAdapterTest {
    /**
     * registerTypeHierarchyAdapter makes the adapter handle AdInfo and every subclass, not just
     * AdInfo itself.
     */
    private final Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(AdInfo.class, new AdJsonAdapter()).create();

    @Test
    public void sspAdFillsStyleObjectFromAssetsById() {
        // The assets come out of order, so mapping by id matters: id 1 becomes the title and id 3
        // the button; no asset supplies the description, which stays null.
        AdInfo ad = gson.fromJson("{\"type\":\"ssp\",\"ad_id\":\"a1\",\"ad_type\":\"9\",\"admnative\":{\"assets\":["
                + "{\"id\":3,\"data\":{\"text\":\"Install\"}},{\"id\":1,\"data\":{\"text\":\"Play now\"}}]}}", AdInfo.class);
        assertTrue(ad instanceof CollectionHelpers);
        assertEquals("a1", ad.adId);
        RewardedVideoAd config = (RewardedVideoAd) ad.config;
        assertEquals("Play now", config.getTitle().getText());
        assertEquals("Install", config.getButton().getText());
        assertNull(config.getDesc());
    }

    @Test
    public void unknownTypeOrStyleGivesNoAd() {
        assertNull(gson.fromJson("{\"type\":\"other\",\"ad_type\":\"9\"}", AdInfo.class));
        assertNull(gson.fromJson("{\"type\":\"ssp\",\"ad_type\":\"99\",\"admnative\":{}}", AdInfo.class).config);
    }
}
