package com.fenreria.sdk;

/**
 * The constructor sets every field except source, which keeps its default "ssp".
 */
public final class PlayEventParams extends BaseDeviceInfo {
    @wj.b_2("source")
    private String source = "ssp";
    @wj.b_2("cri")
    private String cri;
    @wj.b_2("play_seconds")
    private long playSeconds;
    @wj.b_2("place")
    private String place;
    @wj.b_2("sid")
    private String sid;

    public PlayEventParams(String cri, long playSeconds, String place, String sid) {
        this.cri = cri;
        this.playSeconds = playSeconds;
        this.place = place;
        this.sid = sid;
    }
}
