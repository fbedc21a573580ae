/*
 * An ad object that holds a VAST asset (id 19) and a time count (id 22). getVast exposes the VAST
 * part, and toString always prints video as null.
 */
package com.fenreria.sdk;

public final class VastVideoAdObject extends AdObject {
    @AssetId(id = 19) private ListHelpers.Vast vast;
    @AssetId(id = 22) private ListHelpers.TimeCount timeCount;

    public final ListHelpers.Vast getVast() {
        return this.vast;
    }

    @Override
    public final String toString() {
        return "VastVideoAdObject(vast=" + this.vast + ", timeCount=" + this.timeCount + ", video=null)";
    }
}
