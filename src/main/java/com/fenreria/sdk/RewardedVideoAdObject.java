/*
 * Holds a rewarded video ad's assets in six AssetId-bound fields and exposes four of them through
 * getters. Nothing in the class assigns the fields, so each stays null until something fills it by
 * id.
 */
package com.fenreria.sdk;

/**
 * Fields are tied to serialized ids through AssetId, not through declaration order. Here video and
 * timeCount are reachable only through toString.
 */
public final class RewardedVideoAdObject extends AdObject {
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
    @AssetId(id = 22)
    private ListHelpers.TimeCount timeCount;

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

    @Override
    public final String toString() {
        return "RewardedVideo2AdObject(title=" + this.title + ", button=" + this.button + ", desc=" + this.desc + ", video=" + this.video + ", timeCount=" + this.timeCount + ", adAvatar=" + this.adAvatar + ")";
    }
}
