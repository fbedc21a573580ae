/*
 * Holds a single raw HashMap in a public final field.
 */
package app.adview;

import java.util.HashMap;

public final class ImageCache {
    public final HashMap cache = new HashMap<>();
}
