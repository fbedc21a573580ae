/*
 * Native image ad model whose fields are bound to asset ids 1–4, 8, 20, 21 and 23 through
 * @AssetId. Title, button and desc share ids 1, 3 and 8 with RewardedVideo3AdObject. AdType uses
 * this class for both NATIVE_IMG_S_ONE and NATIVE_IMG_B, and toString prints every asset field.
 */
package com.fenreria.sdk;

public final class FlowImgBAdObject extends AdObject {

    @AssetId(id = 1)
    private ListHelpers.Text title;

    @AssetId(id = 2)
    private ListHelpers.Tag tag;

    @AssetId(id = 3)
    private ListHelpers.Button2 button;

    @AssetId(id = 4)
    private ListHelpers.Images images;

    @AssetId(id = 8)
    private ListHelpers.Text desc;

    @AssetId(id = 20)
    private ListHelpers.Text social;

    @AssetId(id = 21)
    private ListHelpers.AdChoices adchoices;

    @AssetId(id = 23)
    private ListHelpers.Sponsor sponsor;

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
