package com.fenreria.sdk;

/**
 * Holds seven ad assets, each bound by an AssetId number: title, button, description, video,
 * avatar image, countdown and popup link. Only the popup link has a getter, while toString prints
 * all seven for logging.
 */
public final class RewardedVideo201AdObject extends AdObject {

    @AssetId(id = 1)
    private ListHelpers.Text title;

    @AssetId(id = 3)
    private ListHelpers.Button2 button;

    @AssetId(id = 8)
    private ListHelpers.Text desc;

    @AssetId(id = 6)
    private ListHelpers.Video video;

    @AssetId(id = 17)
    private ListHelpers.Image adAvatar;

    @AssetId(id = 22)
    private ListHelpers.TimeCount timeCount;

    @AssetId(id = 29)
    private ListHelpers.Link popupLink;

    public final ListHelpers.Link getPopupLink() {
        return popupLink;
    }

    public final String toString() {
        return "RewardedVideo201AdObject(title=" + title + ", button=" + button + ", desc=" + (desc) + ", video=" + (video) + ", timeCount=" + timeCount + ", adAvatar=" + (adAvatar) + ", popupLink=" + (popupLink) + ")";
    }
}
