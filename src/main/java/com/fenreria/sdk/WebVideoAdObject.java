package com.fenreria.sdk;

import mapping.FieldId;

public final class WebVideoAdObject extends BaseAdObject {
    @FieldId(id = 22)
    private AdModels.TimeCount timeCount;

    public WebVideoAdObject() {
    }

    @Override
    public final String toString() {
        // This always prints video=null, because no video field is declared.
        return "WebVideoAdObject(timeCount=" + this.timeCount + ", video=null)";
    }
}
