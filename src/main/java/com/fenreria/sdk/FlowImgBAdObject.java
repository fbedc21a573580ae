package com.fenreria.sdk;

import asset.AssetId;

/**
 * Used by both NATIVE_IMG_S_ONE and NATIVE_IMG_B. Fields are filled by AssetId number. None has a
 * getter, so toString is the only reader here.
 */
public final class FlowImgBAdObject extends AdObject {

    @AssetId(id = 1)
    private AdAsset.Text title;

    @AssetId(id = 2)
    private AdAsset.Tag tag;

    @AssetId(id = 3)
    private AdAsset.Button2 button;

    @AssetId(id = 4)
    private AdAsset.Images images;

    @AssetId(id = 8)
    private AdAsset.Text desc;

    @AssetId(id = 20)
    private AdAsset.Text social;

    @AssetId(id = 21)
    private AdAsset.AdChoices adchoices;

    @AssetId(id = 23)
    private AdAsset.Sponsor sponsor;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlowImgBAdObject(title=");
        sb.append(this.title);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", button=");
        sb.append(this.button);
        sb.append(", images=");
        sb.append(this.images);
        sb.append(", desc=");
        sb.append(this.desc);
        sb.append(", social=");
        sb.append(this.social);
        sb.append(", adchoices=");
        sb.append(this.adchoices);
        sb.append(", sponsor=");
        sb.append(this.sponsor);
        sb.append(")");
        return sb.toString();
    }
}
