/*
 * Holds a splash ad's image set in the field bound to asset id 4, readable only through toString.
 */
package com.fenreria.sdk;

public final class SplashImgAdObject extends AdObject {
    @AssetId(id = 4)
    private ListHelpers.Images images;

    @Override
    public final String toString() {
        return "SplashImgAdObject(images=" + this.images + ")";
    }
}
