package com.fenreria.sdk;

/**
 * Splash ad whose only element is a video, bound by AssetId id 6.
 */
public final class SplashVideoAdObject extends AdObject {
    /**视频物料*/
    @AssetId(id = 6)
    private ListHelpers.Video video;

    /**
     * <p>
     * Constructs SplashVideoAdObject.
     * </p>
     */
    public SplashVideoAdObject() {
    }

    @Override
    public final String toString() {
        return "SplashVideoAdObject(video=" + this.video + ")";
    }
}
