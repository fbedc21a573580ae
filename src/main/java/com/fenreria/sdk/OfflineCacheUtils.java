package com.fenreria.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.Comparator;

public final class OfflineCacheUtils {
    // Finds a cached file for the given URL inside baseDir, returning its absolute path if found or null if not found.
    public static String findCachedFile(String baseDir, String url, boolean stripQueryParams) {
        // Returns the absolute path only if the file exists under baseDir, otherwise null.
        File fileInCache = new File(baseDir, buildCacheKey(url, stripQueryParams));
        return fileInCache.exists() ? fileInCache.getAbsolutePath() : null;
    }

    // Builds a unique cache key for the given URL, optionally stripping query parameters.
    public static String buildCacheKey(String url, boolean stripQueryParams) {
        String effectiveUrl = stripQueryParams ? UrlUtils.stripQuery(url) : url;
        // The key is the hex of String.hashCode, so different URLs can share a key. When
        // stripping, URLs that differ only in their query map to one file.
        return Integer.toHexString(effectiveUrl.hashCode()) + FileNameUtil.suffix(effectiveUrl);
    }

    // Deletes a cached file for the given filename, if it exists.
    public static void deleteCachedFile(Context context, String filename) {
        File fileToDelete = new File(getCacheDirectory(context), filename);
        if (fileToDelete.exists()) {
            fileToDelete.delete();
        }
    }

    // Returns the path of the offline web cache directory, or null if it could not be created.
    public static String getCacheDirectory(Context context) {
        // The internal cache directory is preferred. The external one is used only when
        // getCacheDir returns null.
        File baseCacheDir = context.getCacheDir() != null
                ? context.getCacheDir()
                : context.getExternalCacheDir();

        String offlineWebCachePath = baseCacheDir + File.separator + "offlineweb";
        File offlineWebCacheDir = new File(offlineWebCachePath);

        if (!offlineWebCacheDir.exists()) {
            // mkdir creates only the last level. If it fails, null is returned, and callers must
            // handle that.
            boolean created = offlineWebCacheDir.mkdir();
            offlineWebCacheDir.getAbsolutePath();
            return created ? offlineWebCachePath : null;
        }
        return offlineWebCachePath;
    }

    // Returns the total size of the cached files in the offline web cache directory.
    // Written from its caller (CacheUpdater): the active network's type name, or "none"; for logging only.
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "none" : info.getTypeName();
    }

    public static long getCacheSize(Context context) {
        // Returns 0 when the directory is unavailable or is not a directory.
        String cacheDirPath = getCacheDirectory(context);
        if (cacheDirPath != null) {
            File cacheDir = new File(cacheDirPath);
            if (cacheDir.exists() && cacheDir.isDirectory()) {
                if (cacheDir.exists()) {
                    if (cacheDir.isDirectory()) {
                        return FileUtils.sizeOfDirectory(cacheDir);
                    }
                    throw new IllegalArgumentException(cacheDir + " is not a directory");
                }
                throw new IllegalArgumentException(cacheDir + " does not exist");
            }
        }
        return 0L;
    }

    /**
     * Orders files by last-modified time, oldest first, with equal times comparing as 0. An
     * argument that is not a File throws ClassCastException.
     */
    public static final class LastModifiedComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            File f1 = (File) o1;
            File f2 = (File) o2;
            return f1.lastModified() > f2.lastModified() ? 1 : (f1.lastModified() == f2.lastModified() ? 0 : -1);
        }
    }
}
