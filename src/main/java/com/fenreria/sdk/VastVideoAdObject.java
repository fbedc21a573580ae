package com.fenreria.sdk;

import model.ElementId;

public final class VastVideoAdObject extends AdObject {
    @ElementId(id = 19) private ListHelpers.Vast vast;
    @ElementId(id = 22) private ListHelpers.TimeCount timeCount;

    public final ListHelpers.Vast getVast() {
        return this.vast;
    }

    @Override
    public final String toString() {
        return "VastVideoAdObject(vast=" + this.vast + ", timeCount=" + this.timeCount + ", video=null)";
    }
}
