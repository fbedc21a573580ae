/*
 * Rewarded-video ad model built from ad assets, with six fields each tagged with an @AssetId
 * number: title, description, button, avatar icon, video and countdown. Getters expose only the
 * title, description, button and avatar, while the video and countdown are visible only through
 * toString.
 */
package com.fenreria.sdk;

public final class RewardedVideoAd extends AdObject {

    /**
     * The AssetId numbers identify the fields, not their order; title is 1 and timeCount 22.
     */
    @AssetId(id = 22)
    private ListHelpers.TimeCount timeCount;

    @AssetId(id = 3)
    private ListHelpers.Button2 button;

    @AssetId(id = 17)
    private ListHelpers.Icon adAvatar;

    @AssetId(id = 8)
    private ListHelpers.Text desc;

    @AssetId(id = 1)
    private ListHelpers.Text title;

    @AssetId(id = 6)
    private ListHelpers.Video video;

    public final ListHelpers.Icon getAdAvatar() {
        return this.adAvatar;
    }

    public final ListHelpers.Button2 getButton() {
        return this.button;
    }

    public final ListHelpers.Text getDesc() {
        return this.desc;
    }

    public final ListHelpers.Text getTitle() {
        return this.title;
    }

    public final String toString() {
        return "RewardedVideo1AdObject(title=" + this.title + ", button=" + this.button + ", desc=" + this.desc + ", video=" + this.video + ", timeCount=" + this.timeCount + ", adAvatar=" + this.adAvatar + ")";
    }
}
