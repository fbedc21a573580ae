package com.fenreria.sdk;

public final class AdStatParams extends BaseDeviceInfo {

    @wj.b_2("cri")
    private String criteriaId;
    @wj.b_2("sid")
    private String slotId;
    @wj.b_2("place")
    private String place;
    @wj.b_2("source")
    private String source = "ssp";

    /**
     * Parameter order is criteria, place, slot id, which differs from the field order. source
     * always starts as ssp.
     */
    public AdStatParams(String criteria_id, String place, String slotId) {
        this.criteriaId = criteria_id;
        this.place = place;
        this.slotId = slotId;
    }
}
