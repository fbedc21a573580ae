/*
 * An ad object with seven asset fields, each tagged with its own @AssetId number, and a toString
 * that prints all seven fields.
 */
package com.fenreria.sdk;

public final class FlowImgThreeAdObject extends AdObject {

    /**
     * Asset ids run 23, 1, 2, 3, 4, 8, 21 in declaration order. Two fields share the Text type, so
     * only the id tells title (1) apart from desc (8).
     */
    @AssetId(id = 23)
    private ListHelpers.Sponsor sponsor;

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

    @AssetId(id = 21)
    private ListHelpers.AdChoices adChoices;

    /**
     * Prints the fields in a fixed order, title, tag, button, images, desc, adchoices, sponsor,
     * which differs from declaration order. An unset field appears as "null", because
     * StringBuilder.append(Object) writes that for a null reference.
     */
    @Override
    public final String toString() {
        ListHelpers.Text text = this.title;
        ListHelpers.Tag tag = this.tag;
        ListHelpers.Button2 button2 = this.button;
        ListHelpers.Images images = this.images;
        ListHelpers.Text text2 = this.desc;
        ListHelpers.AdChoices adChoices = this.adChoices;
        ListHelpers.Sponsor sponsor = this.sponsor;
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
