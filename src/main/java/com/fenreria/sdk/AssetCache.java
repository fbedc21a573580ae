/*
 * Keeps downloaded assets as files in one cache directory, each named from a hash of its url. A
 * single shared instance creates the directory. storeFile moves a downloaded file in and trims the
 * directory once its total size passes a limit. getFile looks up a url and touches the file's
 * modification time. Trimming removes the files with the oldest modification times, so each
 * getFile hit moves that file toward the back of the deletion order.
 */
package com.fenreria.sdk;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public final class AssetCache {
    /**
     * Static and set by the constructor, so getCacheDirPath and the instance methods need
     * getInstance to have run first.
     */
    public static File cacheDir;
    public static AssetCache instance;

    public AssetCache(Context context) {
        super();
        // Falls back to the external cache directory when the internal one is null.
        if(context.getCacheDir() != null) {
            cacheDir = new File(context.getCacheDir(), "adflyassets");
        }
        else {
            cacheDir = new File(context.getExternalCacheDir(), "adflyassets");
        }

        // mkdir creates only one level, so the parent is made first.
        if(cacheDir.getParentFile() != null && !cacheDir.getParentFile().exists()) {
            cacheDir.getParentFile().mkdir();
        }

        if(!cacheDir.exists()) {
            cacheDir.mkdir();
        }
    }

    public static synchronized AssetCache getInstance(Context context) {
        if(instance == null) {
            synchronized(AssetCache.class) {
                if(instance == null) {
                    instance = new AssetCache(context);
                }
            }
        }

        return instance;
    }

    /**
     * Equal urls always give the same name; different urls with an equal hashCode and an equal
     * suffix share one file.
     */
    public static String toFileName(String url) {
        return Integer.toHexString(url.hashCode()) + FileNameUtil.suffix(url);
    }

    public static String getCacheDirPath() {
        // Recreates the directory if it was removed after construction.
        if(cacheDir.getParentFile() != null && !cacheDir.getParentFile().exists()) {
            cacheDir.getParentFile().mkdir();
        }

        if(!cacheDir.exists()) {
            cacheDir.mkdir();
        }

        return cacheDir.getAbsolutePath();
    }

    /**
     * Returns the stored file, or null when the rename fails. In that case the source is left
     * where it was, and any older copy at the target has already been deleted.
     */
    public final File storeFile(File source, String url) {
        String name = AssetCache.toFileName(url);
        String path = new StringBuilder().append(AssetCache.cacheDir).append(File.separator).append(name).toString();
        File target = new File(path);
        if(target.exists()) {
            target.delete();
        }

        if(source.renameTo(target)) {
            synchronized(this) {
                if(AssetCache.cacheDir.exists()) {
                    File[] files = AssetCache.cacheDir.listFiles();
                    if(files != null) {
                        int deleted = 0;
                        int totalSize = 0;
                        for(int index = 0; index < files.length; index++) {
                            totalSize = (int) (totalSize + files[index].length());
                        }

                        long size = totalSize;
                        SizeMetrics.record(size);
                        // Over the limit: delete the least recently used 40% of the files.
                        if(size > 157286400L) {
                            SizeMetrics.record(157286400L);
                            // For 10 files this is 4.0 + 1.0, so 5 are deleted; for 7 files, 2.8 +
                            // 1.0 truncates to 3.
                            int toDelete = (int) (files.length * 0.4 + 1.0);
                            // Sorts oldest modification time first, so the deletion loop starts
                            // from the least recently touched file.
                            Arrays.sort(files, new LastModifiedComparator());
                            for(; deleted < toDelete; deleted++) {
                                files[deleted].delete();
                            }
                        }
                    }
                }
            }

            return target;
        }

        return null;
    }

    public final File getFile(String url) {
        String name = AssetCache.toFileName(url);
        String path = new StringBuilder().append(AssetCache.cacheDir).append(File.separator).append(name).toString();
        File file = new File(path);
        if(file.exists()) {
            synchronized(this) {
                // A hit counts as a use: the newer time keeps the file away from the front of
                // storeFile's deletion order.
                file.setLastModified(System.currentTimeMillis());
            }

            return file;
        }

        return null;
    }

    public static final class LastModifiedComparator implements Comparator {
        @Override
        public final int compare(Object o, Object o1) {
            File file = (File) o;
            File file1 = (File) o1;
            // Orders files ascending by lastModified, returning 1, 0 or -1.
            return file.lastModified() > file1.lastModified() ? 1 : file.lastModified() == file1.lastModified() ? 0 : -1;
        }
    }
}
