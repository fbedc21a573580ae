package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;

public final class AdReportRequest extends BaseDeviceInfo {

    @SerializedName("area")
    private String area;

    @SerializedName("cri")
    private String criteria;

    @SerializedName("place")
    private String placement;

    @SerializedName("sid")
    private String sessionId;

    @SerializedName("seconds")
    private long seconds;

    @SerializedName("source")
    private String source;

    /**
     * area is the value of the PlacementType whose code (ordinal + 1) is i. source is always "ssp", and j is stored as seconds.
     */
    public AdReportRequest(int i, long j, String str, String str2) {
        this.area = PlaySessionInfo.PlacementType.values()[i - 1].value;
        this.source = "ssp";
        this.seconds = j;
        this.criteria = str;
        this.sessionId = str2;
    }
}
