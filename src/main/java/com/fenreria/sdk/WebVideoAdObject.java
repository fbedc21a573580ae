/*
 * An ad object holding a time count under asset id 22; its text form always shows video as null.
 */
package com.fenreria.sdk;

public final class WebVideoAdObject extends AdObject {
    @AssetId(id = 22)
    private ListHelpers.TimeCount timeCount;

    public WebVideoAdObject() {
    }

    @Override
    public final String toString() {
        return "WebVideoAdObject(timeCount=" + this.timeCount + ", video=null)";
    }
}
