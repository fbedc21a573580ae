package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;
import of.ViewModelScopes;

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
    /**
     * skipAdInterval is 0 when the key is absent.
     */
    public static final class SplashConfig {

        @SerializedName("skip_ad_interval")
        private int skipAdInterval;
    }

    public final static class AdSlotConfig {

        @SerializedName("general")
        private GeneralConfig general;

        @SerializedName("styles")
        private vj.q_2 styles;

        public final GeneralConfig getGeneral() {
            return this.general;
        }

        /**
         * Returns true when styles, the unit's style object, an object-valued last_overlay_ad, or
         * a readable boolean play_area_clickable is missing.
         */
        public final boolean isPlayAreaClickable(String adUnit) {
            vj.q_2 allStyles = this.styles;
            vj.q_2 overlay = null;
            if (allStyles == null) {
                return true;
            }
            vj.n_2 style = allStyles.x(adUnit);
            if (style == null || !(style instanceof vj.q_2)) {
                return true;
            }
            vj.q_2 styleObject = style.h();
            try {
                // A missing or non-object last_overlay_ad throws here and leaves overlay null.
                overlay = styleObject.x("last_overlay_ad").h();
            } catch (Exception unused) {
            }
            if (overlay == null) {
                return true;
            }
            if (overlay.y("play_area_clickable")) {
                try {
                    return overlay.x("play_area_clickable").d();
                } catch (Exception unused2) {
                }
            }
            return true;
        }

        /**
         * Returns null in the same missing cases as isPlayAreaClickable; otherwise returns the
         * overlay's position value.
         */
        public final String getLastOverlayPosition(String adUnit) {
            vj.q_2 allStyles = this.styles;
            vj.q_2 overlay = null;
            if (allStyles == null) {
                return null;
            }
            vj.n_2 style = allStyles.x(adUnit);
            if (style == null || !(style instanceof vj.q_2)) {
                return null;
            }
            vj.q_2 styleObject = style.h();
            try {
                overlay = styleObject.x("last_overlay_ad").h();
            } catch (Exception unused) {
            }
            if (overlay == null) {
                return null;
            }
            return ViewModelScopes.getString(overlay, "position");
        }

        public final vj.q_2 getStyles() {
            return this.styles;
        }
        
         /**
          * -1 means the unit has no style object, no close_icon_show_time, or a value that cannot
          * be read.
          */
         public final int getCloseIconShowTime(String adUnit) {
        vj.q_2 allStyles = this.styles;
        int time = -1;
        if (allStyles == null) {
            return -1;
        }
        vj.n_2 style = allStyles.x(adUnit);
        if (style == null || !(style instanceof vj.q_2)) {
            return -1;
        }
        vj.q_2 styleObject = style.h();
        if (styleObject.y("close_icon_show_time")) {
            try {
                time = styleObject.x("close_icon_show_time").f();
            } catch (Exception unused) {
            }
        }
        return time;
    }

        /**
         * click_areas must be a JSON array of strings. An empty array gives an empty result. A
         * non-array, or any element that cannot be read, gives null for the whole list.
         */
        public final String[] getClickAreas(String adUnit) {
            vj.q_2 allStyles = this.styles;
            if (allStyles == null) {
                return null;
            }
            vj.n_2 style = allStyles.x(adUnit);
            if (style == null || !(style instanceof vj.q_2)) {
                return null;
            }
            vj.q_2 styleObject = style.h();
            if (styleObject.y("click_areas")) {
                try {
                    vj.n_2 areas = styleObject.x("click_areas");
                    if (!(areas instanceof vj.l_2)) {
                        throw new IllegalStateException("Not a JSON Array: " + areas);
                    }
                    ArrayList arrayList = ((vj.l_2) areas).c;
                    String[] strArr = new String[arrayList.size()];
                    for (int i = 0; i < arrayList.size(); i++) {
                        strArr[i] = ((vj.n_2) arrayList.get(i)).o();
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
             * Both thresholds are 0 when absent from the config.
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
