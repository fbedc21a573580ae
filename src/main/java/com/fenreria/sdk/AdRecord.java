/*
 * Data carrier for an ad record that Gson serializes under the short keys cri, identify, sid,
 * title and wid, alongside the inherited device info.
 */
package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;

public final class AdRecord extends BaseDeviceInfo {
    @SerializedName("cri")
    private String criteriaId;
    @SerializedName("identify")
    private String identifyCode;
    @SerializedName("sid")
    private String sessionId;
    @SerializedName("title")
    private String title;
    @SerializedName("wid")
    private String widgetId;

    /**
     * Arguments come in the order widget, criteria, session, identify code, title, not in field
     * order.
     */
    public AdRecord(String str, String str2, String str3, String str4, String str5) {
        this.widgetId = str;
        this.criteriaId = str2;
        this.sessionId = str3;
        this.identifyCode = str4;
        this.title = str5;
    }
}
