/*
 * Rewarded video ad model binding title, button, desc, video, timeCount and adAvatar to asset ids
 * 1, 3, 8, 6, 22 and 17. Getters exist for title, button, desc and adAvatar, while video and
 * timeCount have no getter and appear only in toString, which prints all six fields.
 */
package com.fenreria.sdk;

public final class RewardedVideo3AdObject extends AdObject {

    @AssetId(id = 1)
    private ListHelpers.Text title;

    @AssetId(id = 3)
    private ListHelpers.Button2 button;

    @AssetId(id = 8)
    private ListHelpers.Text desc;

    @AssetId(id = 6)
    private ListHelpers.Video video;

    @AssetId(id = 22)
    private ListHelpers.TimeCount timeCount;

    @AssetId(id = 17)
    private ListHelpers.Icon adAvatar;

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
        StringBuilder sb = new StringBuilder("RewardedVideo3AdObject(title=");
        sb.append(this.title);
        sb.append(", button=");
        sb.append(this.button);
        sb.append(", desc=");
        sb.append(this.desc);
        sb.append(", video=");
        sb.append(this.video);
        sb.append(", timeCount=");
        sb.append(this.timeCount);
        sb.append(", adAvatar=");
        sb.append(this.adAvatar);
        sb.append(")");
        return sb.toString();
    }
}
