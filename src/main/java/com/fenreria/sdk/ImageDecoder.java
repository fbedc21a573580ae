/*
 * Decodes a file into T at a given size, then shows that T in an ImageView.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface ImageDecoder<T> {
    void display(ImageView imageView, T t);

    T decode(Context context, File file, int width, int height);
}
