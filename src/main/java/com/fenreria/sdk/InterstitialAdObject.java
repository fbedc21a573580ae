package com.fenreria.sdk;

import binding.ElementId;

/**
 * Getters expose title, desc, button and adAvatar only; images, video and timeCount are read here
 * solely by toString.
 */
public final class InterstitialAdObject extends AdObject {
    public final AdElements.Icon getAdAvatar() {
        return this.adAvatar;
    }

    public final AdElements.Button2 getButton() {
        return this.button;
    }

    public final AdElements.Text getDesc() {
        return this.desc;
    }

    public final AdElements.Text getTitle() {
        return this.title;
    }

    @ElementId(id = 17)
    private AdElements.Icon adAvatar;
    @ElementId(id = 3)
    private AdElements.Button2 button;
    @ElementId(id = 8)
    private AdElements.Text desc;
    @ElementId(id = 4)
    private AdElements.Images images;
    @ElementId(id = 22)
    private AdElements.TimeCount timeCount;
    @ElementId(id = 1)
    private AdElements.Text title;
    @ElementId(id = 6)
    private AdElements.Video video;

    @Override
    public final String toString() {
        return "InterstitialAdObject(title=" + this.title + ", button=" + this.button + ", images=" + this.images + ", desc=" + this.desc + ", video=" + this.video + ", timeCount=" + this.timeCount + ", adAvatar=" + this.adAvatar + ")";
    }
}
