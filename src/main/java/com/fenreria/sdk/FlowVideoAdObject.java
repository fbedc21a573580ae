/*
 * An ad object made of a title, tag, button, video, description, social text, ad-choices mark and
 * sponsor, each tagged with a numeric asset id. It adds only a text form of these fields.
 */
package com.fenreria.sdk;

public final class FlowVideoAdObject extends AdObject {
    /**
     * Three fields, with ids 1, 8 and 20, share the Text type and differ only in their id and
     * name.
     */
    @AssetId(id = 1) private ListHelpers.Text title;
    @AssetId(id = 2) private ListHelpers.Tag tag;
    @AssetId(id = 3) private ListHelpers.Button2 button;
    @AssetId(id = 6) private ListHelpers.Video video;
    @AssetId(id = 8) private ListHelpers.Text desc;
    @AssetId(id = 20) private ListHelpers.Text social;
    @AssetId(id = 21) private ListHelpers.AdChoices adChoices;
    @AssetId(id = 23) private ListHelpers.Sponsor sponsor;

    @Override
    public final String toString() {
        return "FlowVideoAdObject(title=" + this.title + ", tag=" + this.tag + ", button=" + this.button
                + ", video=" + this.video + ", desc=" + this.desc + ", social=" + this.social
                + ", adchoices=" + this.adChoices + ", sponsor=" + this.sponsor + ")";
    }
}
