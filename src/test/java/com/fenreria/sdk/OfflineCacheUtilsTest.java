/*
 * Checks that a cache key is the URL's hashCode in hex plus its extension, and that a lookup finds
 * the file saved under that key.
 */
package com.fenreria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** How the offline web cache names the file of a URL and finds it again. */
public class OfflineCacheUtilsTest {
    @Test
    public void keyIsHexHashOfUrlWithoutQueryPlusExtension() throws Exception {
        String page = "https://ads.example/landing/img.png";
        // With true the query is dropped before hashing, so "?v=2" gives the same key as the bare
        // page.
        assertEquals(Integer.toHexString(page.hashCode()) + ".png", OfflineCacheUtils.buildCacheKey(page + "?v=2", true));
        assertEquals(Integer.toHexString((page + "?v=2").hashCode()) + ".png", OfflineCacheUtils.buildCacheKey(page + "?v=2", false));

        File dir = Files.createTempDirectory("offlineweb").toFile();
        // An empty directory gives null; below, a different query "?v=3" still resolves to the
        // file saved under the query-free key.
        assertNull(OfflineCacheUtils.findCachedFile(dir.getPath(), page + "?v=3", true));
        File cached = new File(dir, OfflineCacheUtils.buildCacheKey(page, true));
        cached.createNewFile();
        assertEquals(cached.getAbsolutePath(), OfflineCacheUtils.findCachedFile(dir.getPath(), page + "?v=3", true));
    }
}
