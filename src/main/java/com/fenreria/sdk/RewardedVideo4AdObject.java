package com.fenreria.sdk;

/**
 * Rewarded video ad built from title, button, description, video, countdown and avatar, each bound
 * by its AssetId id. The ids don't follow field order. Only avatar, button, desc and title have
 * getters here.
 */
public final class RewardedVideo4AdObject extends AdObject {
    /**标题*/
    @AssetId(id = 1)
    private ListHelpers.Text title;

    /**按钮*/
    @AssetId(id = 3)
    private ListHelpers.Button2 button;

    /**广告文案*/
    @AssetId(id = 8)
    private ListHelpers.Text desc;

    /**视频物料*/
    @AssetId(id = 6)
    private ListHelpers.Video video;

    /**倒计时*/
    @AssetId(id = 22)
    private ListHelpers.TimeCount timeCount;

    /**广告头像*/
    @AssetId(id = 17)
    private ListHelpers.Icon adAvatar;

    /**
     * <p>
     * Constructs RewardedVideo4AdObject.
     * </p>
     */
    public RewardedVideo4AdObject() {
    }

    /**
     * Returns the adAvatar.
     *
     * @return the adAvatar
     */
    public final ListHelpers.Icon getAdAvatar() {
        return adAvatar;
    }

    /**
     * Returns the button.
     *
     * @return the button
     */
    public final ListHelpers.Button2 getButton() {
        return button;
    }

    /**
     * Returns the desc.
     *
     * @return the desc
     */
    public final ListHelpers.Text getDesc() {
        return desc;
    }

    /**
     * Returns the title.
     *
     * @return the title
     */
    public final ListHelpers.Text getTitle() {
        return title;
    }

    /**
     * {@inheritDoc}.
     *
     * @return a string representation of the object.
     */
    @Override
    public final String toString() {
        return "RewardedVideo4AdObject(" + "title=" +
                this.title +
                ", button=" +
                this.button +
                ", desc=" +
                this.desc +
                ", video=" +
                this.video +
                ", timeCount=" +
                this.timeCount +
                ", adAvatar=" +
                this.adAvatar +
                ")";
    }
}
