package com.fenreria.sdk.rewardedvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Written from its users (the SDK's video views and the players' size listeners): the surface a
 * video is drawn on. c and d are the video's width and height, which the size listeners set; the
 * view then measures to the largest size of that aspect ratio that fits.
 */
public class VideoTextureView extends TextureView {
    public int c;
    public int d;

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(c, widthMeasureSpec);
        int height = getDefaultSize(d, heightMeasureSpec);
        if (c > 0 && d > 0) {
            if (c * height > width * d) {
                height = width * d / c;
            } else {
                width = height * c / d;
            }
        }
        setMeasuredDimension(width, height);
    }
}
