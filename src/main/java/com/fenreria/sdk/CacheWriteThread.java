/*
 * Runs on its own thread to save the bytes a caching stream captured under its key and record them
 * as the page's HTML asset. It then extracts the resource URLs from those same bytes and adds each
 * to the reader's stats reporter, which it finally hands to the config manager to cache.
 */
package com.fenreria.sdk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public final class CacheWriteThread extends Thread {
    public final CacheFileReader.CachingStream task;

    public CacheWriteThread(CacheFileReader.CachingStream cachingStream) {
        this.task = cachingStream;
    }

    @Override
    public final void run() {
        super.run();
        CacheFileReader.CachingStream cachingStream = this.task;
        // Copies only the first writtenCount bytes, so anything in the buffer past the data
        // written is neither saved nor parsed.
        byte[] copyOf = Arrays.copyOf(cachingStream.buffer, cachingStream.writtenCount);
        CacheFileReader cacheFileReader = cachingStream.reader;
        String path = cacheFileReader.config.saveResource(cachingStream.key, copyOf);
        OfflineConfig.AssetConfig assetConfig = new OfflineConfig.AssetConfig();
        assetConfig.setUrl(cachingStream.key);
        assetConfig.setPath(path);
        assetConfig.setResponseTime(System.currentTimeMillis());
        // The page's asset entry gets the current time as both its response and update time.
        assetConfig.setUpdateTime(System.currentTimeMillis());
        cacheFileReader.statsReporter.setHtml(assetConfig);
        cacheFileReader.getClass();
        HashSet extractResourceUrls = ResourceLoader.extractResourceUrls(cachingStream.key, copyOf, null);
        OfflineConfigManager offlineConfigManager = cacheFileReader.callback;
        OfflineConfig config = offlineConfigManager.getConfig(cachingStream.key);
        Iterator it = extractResourceUrls.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            OfflineConfig.AssetConfig assetConfig2 = new OfflineConfig.AssetConfig();
            assetConfig2.setUrl(str);
            OfflineConfig.AssetConfig assetConfig3 = null;
            // With no stored config for the key, every extracted URL takes the fallback branch
            // below.
            if (config != null) {
                assetConfig3 = config.findResource(str);
            }
            if (assetConfig3 != null) {
                cacheFileReader.statsReporter.putResourceFrom(str, assetConfig3);
            } else {
                // A URL with no stored asset entry is registered with time 0 and no asset.
                cacheFileReader.statsReporter.putResource(str, 0L, null);
            }
        }
        offlineConfigManager.cacheConfig(cacheFileReader.statsReporter);
    }
}
