/*
 * Manages a disk cache of downloaded page resources and their HTTP headers in the directory from
 * OfflineCacheUtils. Each resource file has a companion "<key>_headers" JSON file that maps header
 * names to value arrays; readHeaders and writeHeaders convert between that file and a map.
 * findResourceCache checks a cached file's size against the stored Content-Length, and
 * isCacheExpired compares the clock with the stored Response-Time plus the Cache-Control max-age.
 * purgeUnused and removePage delete files using paths listed in the OfflineConfigManager's
 * configs, and removePage also deletes the page's config file and its in-memory entry.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.apache.commons.io.FileUtils;

import java.nio.charset.StandardCharsets;

public final class OfflineStore {
    public final Context context;
    public final OfflineConfigManager config;
    /**
     * Resolved once at construction; purgeUnused and removePage look the directory up again on
     * each call.
     */
    public final String cachePath;

    public OfflineStore(Context paramContext, OfflineConfigManager paramOfflineConfigManager) {
        this.context = paramContext;
        this.config = paramOfflineConfigManager;
        this.cachePath = OfflineCacheUtils.getCacheDirectory(this.context);
    }

    /**
     * Appends the same suffix readHeaders and writeHeaders use; purgeUnused applies it to full
     * paths, while removePage takes only the resulting file name.
     */
    public static String headersFileName(String paramString) {
        return paramString + "_headers";
    }

    /**
     * Parses the first value of a Response-Time header (name matched ignoring case) as an int of
     * epoch seconds, as writeHeaders stores it; a null map, a missing header or no parseable value
     * gives 0.
     */
    public static int getResponseTime(HashMap<String, List<String>> paramHashMap) {
        if (paramHashMap == null) {
            return 0;
        }
        for (Map.Entry<String, List<String>> entry : paramHashMap.entrySet()) {
            String key = entry.getKey();
            List<String> list = entry.getValue();
            if (list != null && list.size() != 0 && key.equalsIgnoreCase("Response-Time")) {
                try {
                    return Integer.parseInt(list.get(0));
                } catch (Exception ignored) {
                }
            }
        }
        return 0;
    }

    // 缓存资源， 返回文件路径。如果失败，返回null
    public final String saveResource(String paramString, byte[] paramArrayOfbyte) {
        // The target is cachePath plus the key; FileUtils.openOutputStream creates missing parent
        // directories and overwrites an existing file, and any IOException makes the method return
        // null.
        String key = OfflineCacheUtils.buildCacheKey(paramString, true);
        key = this.cachePath + File.separator + key;
        File file = new File(key);
        try {
            int i = paramArrayOfbyte.length;
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = FileUtils.openOutputStream(file);
                fileOutputStream.write(paramArrayOfbyte, 0, i);
                fileOutputStream.close();
            } finally {
                if (fileOutputStream != null)
                    try {
                        fileOutputStream.close();
                    } catch (IOException iOException) {
                    }
            }
            try {
                fileOutputStream.close();
            } catch (IOException iOException) {
            }
            UrlUtils.stripQuery(paramString);
            file.getAbsolutePath();
            return key;
        } catch (IOException iOException) {
            iOException.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the cached file only when its length matches the stored Content-Length; a missing,
     * zero or unparseable Content-Length skips the check. Example: Content-Length 2048 and a
     * 1900-byte file logs an error and returns null.
     */
    public final File findResourceCache(String paramString) {
        String str = OfflineCacheUtils.findCachedFile(this.cachePath, paramString, false);
        if (str == null)
            return null;
        HashMap<String, List<String>> hashMap = readHeaders(paramString);
        String contentLength = null;
        if (hashMap != null) {
            Iterator<Map.Entry<String, List<String>>> iterator = hashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<String>> entry = iterator.next();
                String key = entry.getKey();
                List<String> list = entry.getValue();
                if (list == null || list.size() == 0)
                    continue;
                // Only the first Content-Length entry with a non-empty value list is used.
                if (key.equalsIgnoreCase("Content-Length")) {
                    contentLength = list.get(0);
                    break;
                }
            }
        }
        long l1 = 0L;
        if (contentLength != null)
            try {
                l1 = Long.parseLong(contentLength);
            } catch (Exception exception) {
            }
        File file = new File(str);
        if (l1 != 0L && l1 != file.length()) {
            Log.e("OfflineStore", String.format(Locale.ENGLISH, "findResourceCache error, file length: (%d) != contentLength: (%d)", new Object[]{
                        Long.valueOf(file.length()), Long.valueOf(l1)}));
            return null;
        }
        return file;
    }

    /**
     * Returns null when the headers file is missing, unreadable or not a JSON object; entries
     * whose value is not a JSON array are skipped.
     */
    public final HashMap<String, List<String>> readHeaders(String paramString) {
        String str = OfflineCacheUtils.buildCacheKey(paramString, true);
        str = str + "_headers";
        File file = new File(this.cachePath, str);
        if (!file.exists())
            return null;
        String content;
        try {
            content = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
        } catch (IOException iOException) {
            iOException.printStackTrace();
            content = null;
        }
        if (content == null)
            return null;
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(content);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            jSONObject = null;
        }
        if (jSONObject == null)
            return null;
        HashMap<String, List<String>> hashMap = new HashMap<>();
        Iterator<String> iterator = jSONObject.keys();
        while (iterator.hasNext()) {
            String name = iterator.next();
            JSONArray jSONArray = jSONObject.optJSONArray(name);
            if (jSONArray == null)
                continue;
            ArrayList<String> arrayList = new ArrayList<>();
            for (int i = 0; i < jSONArray.length(); i++) {
                String str1 = jSONArray.optString(i);
                if (str1 != null)
                    arrayList.add(str1);
            }
            hashMap.put(name, arrayList);
        }
        return hashMap;
    }

    public final void writeHeaders(String paramString, Map<String, List<String>> paramMap) {
        // Null keys in the incoming map are skipped; the others are stored as JSON arrays of their
        // values.
        JSONObject jSONObject = new JSONObject();
        for (String str : paramMap.keySet()) {
            if (str == null)
                continue;
            JSONArray jSONArray = new JSONArray((List) paramMap.get(str));
            try {
                jSONObject.put(str, jSONArray);
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        // paramMap is reused to hold the previously stored headers for this url.
        paramMap = readHeaders(paramString);
        int i = getResponseTime((HashMap<String, List<String>>)paramMap);
        int j = i;
        // Keeps the Response-Time of earlier stored headers so rewriting them keeps the original
        // fetch time; with none stored it uses the current epoch seconds. Any incoming
        // Response-Time is overwritten.
        if (i == 0)
            j = (int)(System.currentTimeMillis() / 1000L);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(String.valueOf(j));
        try {
            jSONObject.put("Response-Time", new JSONArray(arrayList));
        } catch (JSONException jSONException) {
        }
        if (paramMap != null)
            for (Map.Entry<String, List<String>> entry : paramMap.entrySet()) {
                // The stored Content-Type is carried over only when the new headers lack a key
                // spelled exactly "Content-Type", since JSONObject.has is case-sensitive.
                if (entry.getValue() != null && "Content-Type".equalsIgnoreCase((String)entry.getKey()) && !jSONObject.has("Content-Type")) {
                    JSONArray jSONArray = new JSONArray(entry.getValue());
                    try {
                        jSONObject.put("Content-Type", jSONArray);
                    } catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                    }
                    break;
                }
            }
        String str1 = OfflineCacheUtils.buildCacheKey(paramString, true);
        String str2 = str1 + "_headers";
        File file = new File(this.cachePath, str2);
        str2 = jSONObject.toString();
        try {
            // writeStringToFile creates parent directories and replaces the file; an IOException
            // is only printed.
            FileUtils.writeStringToFile(file, str2, StandardCharsets.UTF_8);
            UrlUtils.stripQuery(paramString);
            file.getAbsolutePath();
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    public final synchronized void purgeUnused() {
        // 获取所有config的html和resources, 删除所有不需要的缓存。
        Collection<OfflineConfig> configs = this.config.configs.values();
        // Holds the html and resource paths of every config plus their _headers names; they are
        // compared with absolute paths from listFiles, so a config path in another form would not
        // protect its file.
        HashSet<String> retained = new HashSet<>();

        // 构建需要保留的缓存文件路径
        for (OfflineConfig config : configs) {
            // 添加html资源路径
            if (config.getHtml() != null && config.getHtml().getPath() != null) {
                retained.add(config.getHtml().getPath());
                retained.add(headersFileName(config.getHtml().getPath()));
            }

            // 添加resources资源路径
            List<OfflineConfig.AssetConfig> resources = config.getResources();
            if (resources != null) {
                for (OfflineConfig.AssetConfig asset : resources) {
                    if (asset != null && asset.getPath() != null) {
                        retained.add(asset.getPath());
                        retained.add(headersFileName(asset.getPath()));
                    }
                }
            }
        }

        Context ctx = this.context;

        // 获取缓存目录路径
        String cachePath = OfflineCacheUtils.getCacheDirectory(ctx);
        if (cachePath == null) {
            return;
        }

        // 获取缓存目录中的所有文件
        File cacheDir = new File(cachePath);
        // listFiles returns null for a missing or unreadable directory, in which case nothing is
        // deleted.
        File[] files = cacheDir.listFiles();

        // 遍历所有文件并删除不需要的
        if (files != null) {
            for (File file : files) {
                String filePath = file.getAbsolutePath();

                // 如果文件不以"_config"结尾且不在retained集合中，则删除
                if (!filePath.endsWith("_config") && !retained.contains(filePath)) {
                    file.delete();

                    String fileName = file.getName();
                }
            }
        }
    }

    // 最后一个Cache-Control头中第一个可解析的max-age值，没有则为0
    private int findMinResponseTime(HashMap<String, List<String>> headers) {
        int mxaAge = 0;
        // Each Cache-Control header resets the result to 0, so a later header without max-age
        // clears an earlier value.
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String headerName = entry.getKey();
            List<String> values = entry.getValue();
            if (values == null || values.size() == 0) {
                continue;
            }

            if (headerName.equalsIgnoreCase("Cache-Control")) {
                mxaAge = 0;
                String value = values.get(0);
                if (value == null) {
                    continue;
                }
                // Only a directive that is exactly max-age=N after lowercasing and trimming
                // matches: "public, max-age=600" gives 600, but s-maxage or a quoted value does
                // not. Digits that overflow int fail to parse, and the next part is tried.
                Pattern pattern = Pattern.compile("^max-age=(\\d+)$");
                for (String part : value.toLowerCase().split(",")) {
                    Matcher matcher = pattern.matcher(part.trim());
                    if (matcher.find()) {
                        try {
                            String maxAgeString = matcher.group(1);
                            mxaAge = Integer.parseInt(maxAgeString);
                            break;
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
        return mxaAge;
    }

    /**
     * Expired unless Response-Time and max-age are both positive and the current epoch seconds are
     * at most their sum. Example: Response-Time 1000 and max-age 600 stay fresh until the clock
     * passes 1600; missing headers count as expired.
     */
    public final boolean isCacheExpired(String url) {
        HashMap<String, List<String>> headers = readHeaders(url);
        long elapsedSeconds = System.currentTimeMillis() / 1000;
        boolean expired = true;
        if (headers == null) {
            Log.w("OfflineStore", "isCacheExpired, headers is null.");
            return expired;
        } else {
            int minResponseTime = getResponseTime(headers);
            int minMxaAge = findMinResponseTime(headers);
            if (minMxaAge <= 0 || minResponseTime <= 0) {
                expired = true;
            } else {
                elapsedSeconds = System.currentTimeMillis() / 1000;
                expired = elapsedSeconds > (long) minResponseTime + minMxaAge;
            }
        }
        UrlUtils.stripQuery(url);
        long currentTime = System.currentTimeMillis() / 1000;
        return expired;
    }

    /**
     * Deletes the html and each resource, each with its _headers file, by file name through
     * deleteCachedFile, then deletes the page's config file; asset deletion runs even when the url
     * is empty.
     */
    public final void removePage(String url) {
        // 通过config获取所有关联的文件路径并删除
        OfflineConfigManager configManager = this.config;
        OfflineConfig offlineConfig = configManager.getConfig(url);
        if (offlineConfig == null) {
            Log.e("OfflineStore", "removePage error: config not found.");
            return;
        }

        // 删除html的缓存文件
        OfflineConfig.AssetConfig pageHtml = offlineConfig.getHtml();
        Context ctx = this.context;

        if (pageHtml != null) {
            String pageHtmlPath = pageHtml.getPath();
            if (pageHtmlPath != null) {
                File pageHtmlFile = new File(pageHtmlPath);
                OfflineCacheUtils.deleteCachedFile(ctx, pageHtmlFile.getName());
                String pageHtmlFileName = pageHtmlFile.getName();

                // 删除html的headers文件
                File pageHtmlHeadersFile = new File(headersFileName(pageHtmlPath));
                // The suffix is added to the full path and then only the file name is taken,
                // giving "<name>_headers".
                OfflineCacheUtils.deleteCachedFile(ctx, pageHtmlHeadersFile.getName());
                String headersFileName = pageHtmlHeadersFile.getName();
            }
        }

        // 删除所有resources的缓存文件
        List<OfflineConfig.AssetConfig> resources = offlineConfig.getResources();
        if (resources != null) {
            for (OfflineConfig.AssetConfig resource : resources) {
                String resourcePath = resource.getPath();
                if (resourcePath == null) {
                    continue;
                }

                // 删除资源缓存文件
                File resourceFile = new File(resourcePath);
                OfflineCacheUtils.deleteCachedFile(ctx, resourceFile.getName());
                String resourceFileName = resourceFile.getName();

                // 删除资源的headers文件
                File resourceHeadersFile = new File(headersFileName(resourcePath));
                OfflineCacheUtils.deleteCachedFile(ctx, resourceHeadersFile.getName());
                String resourceHeadersFileName = resourceHeadersFile.getName();
            }
        }

        // 删除config文件
        if (url == null || url.length() == 0) {
            return;
        }

        // 获取缓存目录
        String configDirectory = OfflineCacheUtils.getCacheDirectory(configManager.store.context);
        if (configDirectory == null) {
            Log.e("OfflineConfigStore", "deleteConfig error: cachePath is null.");
            return;
        }

        // 构建配置文件名
        String configFileName = OfflineConfigStore.configFileName(url);

        // 构建完整的文件路径
        String fullPath = configDirectory + File.separator + configFileName;

        // 创建文件对象
        File configFile = new File(fullPath);

        // The in-memory config, keyed by the url without its query, is removed only if the config
        // file existed and was deleted.
        boolean ok = false;
        // 检查文件是否存在
        if (configFile.exists()) {
            // 删除物理文件
            ok = configFile.delete();
        } else {
            String errorMessage = "deleteConfig error: file '" + configFileName + "' not exists.";
            Log.e("OfflineConfigStore", errorMessage);
        }

        // 删除内存中的配置
        if (ok) {
            // 从内存中的configs集合中删除配置
           configManager.configs.remove(UrlUtils.stripQuery(url));
        }
    }
}
