package com.fenreria.sdk;

import annotations.FieldId;

public final class RewardedVideoAd extends AdObject {

    /**
     * The FieldId numbers identify the fields, not their order; title is 1 and timeCount 22.
     */
    @FieldId(id = 22)
    private ListHelpers.TimeCount timeCount;

    @FieldId(id = 3)
    private ListHelpers.Button2 button;

    @FieldId(id = 17)
    private ListHelpers.Icon adAvatar;

    @FieldId(id = 8)
    private ListHelpers.Text desc;

    @FieldId(id = 1)
    private ListHelpers.Text title;

    /**
     * video has no getter and is only seen through toString.
     */
    @FieldId(id = 6)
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
