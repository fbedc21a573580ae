package com.fenreria.sdk;

public final class PlaySessionInfo extends BaseDeviceInfo {
    @wj.b_2("area")
    private String area;
    @wj.b_2("source")
    private String source;
    @wj.b_2("playtime")
    private long playtime;
    @wj.b_2("cri")
    private String criteria;
    @wj.b_2("place")
    private String place;
    @wj.b_2("sid")
    private String sid;

    /**
     * placementType must be non-null. Its string value goes into area, and source is always "ssp".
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
     * These mixed-case strings are what gets sent, not the constant names.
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
