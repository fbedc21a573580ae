/*
 * Holds the assets of an interstitial ad, each field tagged with an asset id. Only title,
 * description, button and avatar have getters.
 */
package com.fenreria.sdk;

public final class InterstitialAdObject extends AdObject {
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

    @AssetId(id = 17)
    private ListHelpers.Icon adAvatar;
    @AssetId(id = 3)
    private ListHelpers.Button2 button;
    @AssetId(id = 8)
    private ListHelpers.Text desc;
    @AssetId(id = 4)
    private ListHelpers.Images images;
    @AssetId(id = 22)
    private ListHelpers.TimeCount timeCount;
    @AssetId(id = 1)
    private ListHelpers.Text title;
    @AssetId(id = 6)
    private ListHelpers.Video video;

    @Override
    public final String toString() {
        // Images, video and time count have no getters, so this is the only place they are
        // exposed.
        return "InterstitialAdObject(title=" + this.title + ", button=" + this.button + ", images=" + this.images + ", desc=" + this.desc + ", video=" + this.video + ", timeCount=" + this.timeCount + ", adAvatar=" + this.adAvatar + ")";
    }
}
