/*
 * Carries the fields of a play event for Gson, serialized under the names given, together with the
 * fields of the device-info base class.
 */
package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;

public final class PlayEventParams extends BaseDeviceInfo {
    @SerializedName("source")
    private String source = "ssp";
    @SerializedName("cri")
    private String cri;
    @SerializedName("play_seconds")
    private long playSeconds;
    @SerializedName("place")
    private String place;
    @SerializedName("sid")
    private String sid;

    public PlayEventParams(String cri, long playSeconds, String place, String sid) {
        this.cri = cri;
        this.playSeconds = playSeconds;
        this.place = place;
        this.sid = sid;
    }
}
