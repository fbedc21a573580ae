package com.fenreria.sdk;

import assetbind.AssetId;

/**
 * Each field is filled from the ad asset whose id matches its AssetId value. The ids are not
 * contiguous, and field order here does not follow id order.
 */
public final class FlowImgThreeAdObject extends AdObject {

    @AssetId(id = 23)
    private AdAsset.Sponsor sponsor;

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

    @AssetId(id = 21)
    private AdAsset.AdChoices adChoices;

    /**
     * Absent assets stay null, and StringBuilder.append prints those as "null".
     */
    @Override
    public final String toString() {
        AdAsset.Text text = this.title;
        AdAsset.Tag tag = this.tag;
        AdAsset.Button2 button2 = this.button;
        AdAsset.Images images = this.images;
        AdAsset.Text text2 = this.desc;
        AdAsset.AdChoices adChoices = this.adChoices;
        AdAsset.Sponsor sponsor = this.sponsor;
        StringBuilder sb = new StringBuilder("FlowImgSThreeAdObject(title=");
        sb.append(text);
        sb.append(", tag=");
        sb.append(tag);
        sb.append(", button=");
        sb.append(button2);
        sb.append(", images=");
        sb.append(images);
        sb.append(", desc=");
        sb.append(text2);
        sb.append(", adchoices=");
        sb.append(adChoices);
        sb.append(", sponsor=");
        sb.append(sponsor);
        sb.append(")");
        return sb.toString();
    }
}
