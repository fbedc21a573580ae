package com.fenreria.sdk;

import jsonname.JsonKey;

public final class AdReportRequest extends BaseDeviceInfo {

    @JsonKey("area")
    private String area;

    @JsonKey("cri")
    private String criteria;

    @JsonKey("place")
    private String placement;

    @JsonKey("sid")
    private String sessionId;

    @JsonKey("seconds")
    private long seconds;

    @JsonKey("source")
    private String source;

    /**
     * area comes from passing i through b_2.a. source is always "ssp", and j is stored as seconds.
     */
    public AdReportRequest(int i, long j, String str, String str2) {
        this.area = androidx.recyclerview.widget.b_2.a(i);
        this.source = "ssp";
        this.seconds = j;
        this.criteria = str;
        this.sessionId = str2;
    }
}
