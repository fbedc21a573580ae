/*
 * Statistics payload that adds criteria, slot and placement ids under short JSON keys to the
 * inherited device info, with source preset to "ssp". The constructor takes place before slotId.
 */
package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;

public final class AdStatParams extends BaseDeviceInfo {

    @SerializedName("cri")
    private String criteriaId;
    @SerializedName("sid")
    private String slotId;
    @SerializedName("place")
    private String place;
    @SerializedName("source")
    private String source = "ssp";

    public AdStatParams(String criteria_id, String place, String slotId) {
        this.criteriaId = criteria_id;
        this.place = place;
        this.slotId = slotId;
    }
}
