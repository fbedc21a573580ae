/*
 * Gson model of an offline package: the page URL, an AssetConfig for the page and a list of
 * AssetConfig entries for resources, each pairing a URL with a local path and two timestamps.
 * Resources are matched by URL. putResource and putResourceFrom update a matching entry in place
 * or append a new one, while addResource always appends. merge builds a fresh config from a newer
 * one and an older one, keeping old response times and new update times where they are set.
 * isComplete reports whether the page and every resource entry have a local path.
 */
package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class OfflineConfig {
    /**
     * Transient, so Gson neither reads nor writes it, and it is left out of equals and hashCode;
     * only toString shows it.
     */
    public transient long lastModified;
    @SerializedName("html_url")
    private String htmlUrl;
    @SerializedName("html")
    private AssetConfig html;
    @SerializedName("resources")
    private List<AssetConfig> resources;

    /**
     * <p>
     * Constructs OfflineConfig.
     * </p>
     */
    public OfflineConfig() {
    }

    /**
     * Returns the html.
     *
     * @return the html
     */
    public final AssetConfig getHtml() {
        return html;
    }

    /**
     * Returns the first entry whose URL matches, compared with TextUtils.equals, so a null url
     * matches an entry that has a null URL. Returns null if nothing matches.
     */
    public final AssetConfig findResource(String url) {
        if (resources == null) return null;
        for (AssetConfig resObject : resources) {
            if (TextUtils.equals(resObject.getUrl(), url)) {
                return resObject;
            }
        }
        return null;
    }

    /**
     * Neither input is changed. The result's URL and entries come from this config, and old only
     * supplies timestamps. this.html must be non-null because merge is called on it, and old must
     * be non-null, although old.html and old's resources may be null.
     */
    public final OfflineConfig merge(OfflineConfig old) {
        OfflineConfig merged = new OfflineConfig();
        merged.htmlUrl = htmlUrl;
        merged.html = html.merge(old.html);
        // Resource entries found only in old are dropped, and if this config has no resource list,
        // the merged config has none either.
        if (resources != null) {
            List<AssetConfig> resObjects = new ArrayList<>();
            for (AssetConfig resObject : resources) {
                // Each entry is paired with old's entry for the same URL, or with null, in which
                // case it keeps its own times.
                resObjects.add(resObject.merge(old.findResource(resObject.getUrl())));
            }
            merged.resources = resObjects;
        }
        return merged;
    }

    /**
     * Appends without a duplicate check, so the same URL can appear twice, unlike with
     * putResource.
     */
    public final void addResource(AssetConfig asset) {
        if (resources == null) resources = new ArrayList<>();
        resources.add(asset);
    }

    /**
     * Updates the entry for url or adds one. A matching entry gets the new path and update time
     * but keeps a non-zero response time. For example, an entry with responseTime 100 put at 200
     * ends with response 100 and update 200, and a new entry gets 200 for both.
     */
    public final void putResource(String url, long timestamp, String path) {
        AssetConfig asset;
        // A null list cannot hold a match, so it is created and the new entry is appended below.
        if (resources == null) {
            resources = new ArrayList<>();
        } else {
            for (AssetConfig resObject : resources) {
                if (TextUtils.equals(resObject.getUrl(), url)) {
                    asset = resObject;
                    asset.setPath(path);
                    // Zero means no response time was recorded yet, so only the first put with a
                    // non-zero time sets it.
                    if (asset.getResponseTime() == 0) {
                        asset.setResponseTime(timestamp);
                    }
                    asset.setUpdateTime(timestamp);
                    return;
                }
            }
        }
        asset = new AssetConfig();
        asset.setUrl(url);
        asset.setPath(path);
        asset.setResponseTime(timestamp);
        asset.setUpdateTime(timestamp);
        resources.add(asset);
    }


    /**
     * Like putResource, but it copies the path and both times from old as they are, overwriting
     * even a non-zero response time; old must be non-null.
     */
    public final void putResourceFrom(String url, AssetConfig old) {
        AssetConfig asset;
        if (resources == null) {
            resources = new ArrayList<>();
        } else {
            for (AssetConfig resObject : resources) {
                if (TextUtils.equals(resObject.getUrl(), url)) {
                    asset = resObject;
                    asset.setPath(old.getPath());
                    asset.setResponseTime(old.getResponseTime());
                    asset.setUpdateTime(old.getUpdateTime());
                    return;
                }
            }
        }
        asset = new AssetConfig();
        asset.setUrl(url);
        asset.setPath(old.getPath());
        asset.setResponseTime(old.getResponseTime());
        asset.setUpdateTime(old.getUpdateTime());
        resources.add(asset);
    }

    /**
     * Returns the htmlUrl.
     *
     * @return the htmlUrl
     */
    public final String getHtmlUrl() {
        return htmlUrl;
    }

    /**
     * Sets the html.
     *
     * @param html the new html
     */
    public final void setHtml(AssetConfig html) {
        this.html = html;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, using multiplier 59 and 43 for a null
        // field, so equal configs hash alike.
        final int PRIME = 59;
        int result = 1;
        final Object $htmlUrl = this.htmlUrl;
        result = result * PRIME + ($htmlUrl == null ? 43 : $htmlUrl.hashCode());
        final Object $html = this.html;
        result = result * PRIME + ($html == null ? 43 : $html.hashCode());
        final Object $resources = this.resources;
        result = result * PRIME + ($resources == null ? 43 : $resources.hashCode());
        return result;
    }

    /**
     * Sets the htmlUrl.
     *
     * @param htmlUrl the new htmlUrl
     */
    public final void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    /**
     * Returns the resources.
     *
     * @return the resources
     */
    public final List<AssetConfig> getResources() {
        return resources;
    }

    /**
     * Returns false if the page entry exists without a path, or if any non-null resource has a
     * null or empty path. A missing page entry or resource list counts as complete.
     */
    public final boolean isComplete() {
        if (html != null && TextUtils.isEmpty(html.getPath()))
            return false;
        if (resources != null) {
            for (AssetConfig asset : resources) {
                // Null entries are skipped instead of failing the check.
                if (asset == null) continue;
                if (TextUtils.isEmpty(asset.getPath())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OfflineConfig)) return false;
        final OfflineConfig other = (OfflineConfig) o;
        final Object this$htmlUrl = this.htmlUrl;
        final Object other$htmlUrl = other.htmlUrl;
        // Null-safe field comparisons; resources compare as lists, so entry order matters.
        if (this$htmlUrl == null ? other$htmlUrl != null : !this$htmlUrl.equals(other$htmlUrl)) return false;
        final Object this$html = this.html;
        final Object other$html = other.html;
        if (this$html == null ? other$html != null : !this$html.equals(other$html)) return false;
        final Object this$resources = this.resources;
        final Object other$resources = other.resources;
        if (this$resources == null ? other$resources != null : !this$resources.equals(other$resources)) return false;
        return true;
    }

    /**
     * {@inheritDoc}.
     *
     * @return a string representation of the object.
     */
    @Override
    public final String toString() {
        return "OfflineConfig(" + "htmlUrl=" +
                this.htmlUrl +
                ", html=" +
                this.html +
                ", resources=" +
                this.resources + ", lastModified=" +
                this.lastModified +
                ")";
    }

    /**
     * One cached file: its source URL, local path, and response and update times, which
     * HtmlFetcher sets from System.currentTimeMillis. A time of 0 is treated as unset by merge.
     */
    public static final class AssetConfig {
        @SerializedName("url")
        private String url;

        @SerializedName("path")
        private String path;

        @SerializedName("response_time")
        private long responseTime;

        @SerializedName("update_time")
        private long updateTime;

        /**
         * <p>
         * Constructs AssetConfig.
         * </p>
         */
        public AssetConfig() {
        }
        
        /**
         * URL and path always come from this entry. The response time prefers old's when it is
         * positive, and the update time prefers this entry's when it is positive. For example,
         * this entry (resp 500, upd 500) merged with old (resp 100, upd 300) gives resp 100, upd
         * 500, while merging with null gives resp 500, upd 500.
         */
        public final AssetConfig merge(AssetConfig old) {
            AssetConfig merged = new AssetConfig();
            merged.url = url;
            merged.path = path;
            merged.responseTime = old != null && old.responseTime > 0 ? old.responseTime : responseTime;
            // If this update time is 0 and old is null or also 0, the result stays 0.
            merged.updateTime = updateTime > 0 ? updateTime : old != null ? old.updateTime : 0;
            return merged;
        }

        /**
         * Returns the path.
         *
         * @return the path
         */
        public final String getPath() {
            return path;
        }

        /**
         * Sets the responseTime.
         *
         * @param responseTime the new responseTime
         */
        public final void setResponseTime(long responseTime) {
            this.responseTime = responseTime;
        }


        /**
         * Sets the path.
         *
         * @param path the new path
         */
        public final void setPath(String path) {
            this.path = path;
        }

        /**
         * Returns the responseTime.
         *
         * @return the responseTime
         */
        public final long getResponseTime() {
            return responseTime;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof AssetConfig)) return false;
            final AssetConfig other = (AssetConfig) o;
            final Object this$url = this.url;
            final Object other$url = other.url;
            if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
            final Object this$path = this.path;
            final Object other$path = other.path;
            if (this$path == null ? other$path != null : !this$path.equals(other$path)) return false;
            // Timestamps compare exactly, so two entries for the same file and path are unequal if
            // either time differs.
            if (this.responseTime != other.responseTime) return false;
            if (this.updateTime != other.updateTime) return false;
            return true;
        }

        /**
         * Sets the updateTime.
         *
         * @param updateTime the new updateTime
         */
        public final void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Sets the url.
         *
         * @param url the new url
         */
        public final void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns the updateTime.
         *
         * @return the updateTime
         */
        public final long getUpdateTime() {
            return updateTime;
        }


        @Override
        public final int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $url = this.url;
            result = result * PRIME + ($url == null ? 43 : $url.hashCode());
            final Object $path = this.path;
            result = result * PRIME + ($path == null ? 43 : $path.hashCode());
            final long $responseTime = this.responseTime;
            // Folds each 64-bit time into 32 bits by XOR of its high and low halves, the same mix
            // as Long.hashCode.
            result = result * PRIME + (int) ($responseTime >>> 32 ^ $responseTime);
            final long $updateTime = this.updateTime;
            result = result * PRIME + (int) ($updateTime >>> 32 ^ $updateTime);
            return result;
        }

        /**
         * Returns the url.
         *
         * @return the url
         */
        public final String getUrl() {
            return url;
        }

        @Override
        public final String toString() {
            return "OfflineConfig.AssetConfig(" + "url=" +
                    this.url +
                    ", path=" +
                    this.path +
                    ", responseTime=" +
                    this.responseTime + ", updateTime=" +
                    this.updateTime +
                    ")";
        }
    }
}
