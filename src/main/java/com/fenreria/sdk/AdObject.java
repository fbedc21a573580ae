package com.fenreria.sdk;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An ad's creative, one subclass per style (see AdType). Its native assets arrive as a list of
 * {id, data} records; each subclass field marked with AssetId takes the asset of that id.
 */
public abstract class AdObject {
    @SerializedName("assets")
    private List<ListHelpers> assets;

    @SerializedName("link")
    private Link link;

    public final List<ListHelpers> getAssets() {
        return this.assets;
    }

    /**
     * Where a click on the ad leads.
     */
    public final Link getLink() {
        return this.link;
    }

    /**
     * The ad object as JSON, the form it is kept in inside a parcel.
     */
    public static String serialize(AdObject adObject) {
        return new Gson().toJson(adObject);
    }

    public static final class Link {
        @SerializedName("url")
        private String url;

        @SerializedName("store_url")
        private String storeUrl;

        @SerializedName("type")
        private int type;

        public final String getUrl() {
            return this.url;
        }

        public final String getStoreUrl() {
            return this.storeUrl;
        }

        public final int getType() {
            return this.type;
        }
    }
}
