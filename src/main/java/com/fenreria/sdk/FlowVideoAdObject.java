package com.fenreria.sdk;

import model.ElementId;

public final class FlowVideoAdObject extends AdObject {
    @ElementId(id = 1) private ListHelpers.Text title;
    @ElementId(id = 2) private ListHelpers.Tag tag;
    @ElementId(id = 3) private ListHelpers.Button2 button;
    @ElementId(id = 6) private ListHelpers.Video video;
    @ElementId(id = 8) private ListHelpers.Text desc;
    @ElementId(id = 20) private ListHelpers.Text social;
    @ElementId(id = 21) private ListHelpers.AdChoices adChoices;
    @ElementId(id = 23) private ListHelpers.Sponsor sponsor;

    @Override
    public final String toString() {
        return "FlowVideoAdObject(title=" + this.title + ", tag=" + this.tag + ", button=" + this.button
                + ", video=" + this.video + ", desc=" + this.desc + ", social=" + this.social
                + ", adchoices=" + this.adChoices + ", sponsor=" + this.sponsor + ")";
    }
}
