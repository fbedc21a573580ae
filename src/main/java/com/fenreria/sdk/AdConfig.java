/*
 * Gson-mapped ad configuration with separate slot settings for interstitial and rewarded video,
 * plus a splash section. Each AdSlotConfig keeps a general block and a raw styles object keyed by
 * ad unit. Its lookup methods go from styles to the unit's object to a key, and fall back to a
 * fixed default (true, null or -1) when any level is missing, has the wrong JSON type or fails to
 * convert, so callers never see a parse exception.
 */
package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public final class AdConfig {

    @SerializedName("interstitial")
    private AdSlotConfig interstitial;

    @SerializedName("reward_video")
    private AdSlotConfig rewardVideo;

    @SerializedName("splash_ad")
    private SplashConfig splashAd;

    public final AdSlotConfig getInterstitial() {
        return this.interstitial;
    }

    public final AdSlotConfig getRewardVideo() {
        return this.rewardVideo;
    }
    public static final class SplashConfig {

        @SerializedName("skip_ad_interval")
        private int skipAdInterval;
    }

    public final static class AdSlotConfig {

        @SerializedName("general")
        private GeneralConfig general;

        /**
         * Kept as a raw JsonObject so each unit's style keys are read on demand by the lookups
         * below; it is null when the key is absent from the JSON.
         */
        @SerializedName("styles")
        private JsonObject styles;

        public final GeneralConfig getGeneral() {
            return this.general;
        }

        /**
         * Returns play_area_clickable from the unit's last_overlay_ad object, defaulting to true
         * at every missing or unreadable level. Example:
         * {"u1":{"last_overlay_ad":{"play_area_clickable":false}}} gives false for "u1" and true
         * for any other unit.
         */
        public final boolean isPlayAreaClickable(String adUnit) {
            JsonObject allStyles = this.styles;
            JsonObject overlay = null;
            if (allStyles == null) {
                return true;
            }
            JsonElement style = allStyles.get(adUnit);
            // Also turns away JsonNull, arrays and primitives stored under the unit key.
            if (style == null || !(style instanceof JsonObject)) {
                return true;
            }
            JsonObject styleObject = style.getAsJsonObject();
            // get returns null when last_overlay_ad is absent, so the call throws and the catch
            // leaves overlay null; a non-object value throws from getAsJsonObject the same way.
            try {
                overlay = styleObject.get("last_overlay_ad").getAsJsonObject();
            } catch (Exception unused) {
            }
            if (overlay == null) {
                return true;
            }
            if (overlay.has("play_area_clickable")) {
                try {
                    return overlay.get("play_area_clickable").getAsBoolean();
                } catch (Exception unused2) {
                }
            }
            return true;
        }

        /**
         * Uses the same lookup path as isPlayAreaClickable but returns the overlay's position
         * through JsonUtil.getString, with null as the default at every level.
         */
        public final String getLastOverlayPosition(String adUnit) {
            JsonObject allStyles = this.styles;
            JsonObject overlay = null;
            if (allStyles == null) {
                return null;
            }
            JsonElement style = allStyles.get(adUnit);
            if (style == null || !(style instanceof JsonObject)) {
                return null;
            }
            JsonObject styleObject = style.getAsJsonObject();
            try {
                overlay = styleObject.get("last_overlay_ad").getAsJsonObject();
            } catch (Exception unused) {
            }
            if (overlay == null) {
                return null;
            }
            return JsonUtil.getString(overlay, "position");
        }

        public final JsonObject getStyles() {
            return this.styles;
        }
        
         /**
          * Reads close_icon_show_time from the unit's style object itself, not the overlay; -1
          * means unset, including a non-numeric value, so 5 yields 5 but "soon" yields -1.
          */
         public final int getCloseIconShowTime(String adUnit) {
        JsonObject allStyles = this.styles;
        int time = -1;
        if (allStyles == null) {
            return -1;
        }
        JsonElement style = allStyles.get(adUnit);
        if (style == null || !(style instanceof JsonObject)) {
            return -1;
        }
        JsonObject styleObject = style.getAsJsonObject();
        if (styleObject.has("close_icon_show_time")) {
            try {
                time = styleObject.get("close_icon_show_time").getAsInt();
            } catch (Exception unused) {
            }
        }
        return time;
    }

        /**
         * Any failure, such as a non-array value or an element with no string form, returns null
         * rather than a partial array; an empty array gives a zero-length array, not null.
         */
        public final String[] getClickAreas(String adUnit) {
            JsonObject allStyles = this.styles;
            if (allStyles == null) {
                return null;
            }
            JsonElement style = allStyles.get(adUnit);
            if (style == null || !(style instanceof JsonObject)) {
                return null;
            }
            JsonObject styleObject = style.getAsJsonObject();
            if (styleObject.has("click_areas")) {
                try {
                    JsonElement areas = styleObject.get("click_areas");
                    if (!(areas instanceof JsonArray)) {
                        throw new IllegalStateException("Not a JSON Array: " + areas);
                    }
                    ArrayList arrayList = new ArrayList(((JsonArray) areas).asList());
                    String[] strArr = new String[arrayList.size()];
                    for (int i = 0; i < arrayList.size(); i++) {
                        strArr[i] = ((JsonElement) arrayList.get(i)).getAsString();
                    }
                    return strArr;
                } catch (Exception unused) {
                }
            }
            return null;
        }
        public final static class GeneralConfig {

            @SerializedName("neg_feedback")
            private NegFeedbackConfig negFeedback;

            public final NegFeedbackConfig getNegFeedback() {
                return this.negFeedback;
            }

            /**
             * Both counts stay 0 when their key is absent from the JSON.
             */
            public static final class NegFeedbackConfig {

                @SerializedName("total_show_times")
                private int totalShowTimes;

                @SerializedName("close_times_threshold")
                private int closeTimesThreshold;

                public final int getCloseTimesThreshold() {
                    return this.closeTimesThreshold;
                }

                public final int getTotalShowTimes() {
                    return this.totalShowTimes;
                }
            }
        }
    }
}
