package com.fenreria.sdk;

public final class RewardedVideo201AdObject extends BaseAdObject {

    /**
     * The ids follow a different order than the fields, so new fields need their own id, not the
     * next position.
     */
    @m6.a_2(id = 1)
    private AdAsset.Text title;

    @m6.a_2(id = 3)
    private AdAsset.Button button;

    @m6.a_2(id = 8)
    private AdAsset.Text desc;

    @m6.a_2(id = 6)
    private AdAsset.Video video;

    @m6.a_2(id = 17)
    private AdAsset.Image adAvatar;

    @m6.a_2(id = 22)
    private AdAsset.Countdown timeCount;

    @m6.a_2(id = 29)
    private AdAsset.Link popupLink;

    public final AdAsset.Link getPopupLink() {
        return popupLink;
    }

    /**
     * A field that is null prints as "null".
     */
    public final String toString() {
        return "RewardedVideo201AdObject(title=" + title + ", button=" + button + ", desc=" + (desc) + ", video=" + (video) + ", timeCount=" + timeCount + ", adAvatar=" + (adAvatar) + ", popupLink=" + (popupLink) + ")";
    }
}
