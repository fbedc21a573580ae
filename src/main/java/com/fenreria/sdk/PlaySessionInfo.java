/*
 * Gson payload for one ad play. It holds the placement area string, a fixed source of "ssp",
 * playtime, the cri, place and sid values, and the inherited device fields.
 */
package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;

public final class PlaySessionInfo extends BaseDeviceInfo {
    @SerializedName("area")
    private String area;
    @SerializedName("source")
    private String source;
    @SerializedName("playtime")
    private long playtime;
    @SerializedName("cri")
    private String criteria;
    @SerializedName("place")
    private String place;
    @SerializedName("sid")
    private String sid;

    /**
     * placementType must be non-null because its value is read. Other arguments are stored as
     * given, and null strings are allowed.
     */
    public PlaySessionInfo(PlacementType placementType, long playtime, String criteria, String place, String sid) {
        this.area = placementType.value;
        this.source = "ssp";
        this.playtime = playtime;
        this.criteria = criteria;
        this.place = place;
        this.sid = sid;
    }

    /**
     * The serialized area is each constant's string, not its name. The strings differ in case from
     * the names, for example BBANNERBUTTON writes bBannerButton.
     */
    public enum PlacementType {
        ALL("all"),
        BBANNER("Bbanner"),
        BBANNERBUTTON("bBannerButton"),
        FBBANNER("fbBanner"),
        FBBANNERBUTTON("fbBannerButton"),
        FINISHBANNER("finishBanner"),
        FINISHBANNERBUTTON("finishBannerButton");

        public final String value;

        PlacementType(String placementTypeName) {
            this.value = placementTypeName;
        }
    }
}
