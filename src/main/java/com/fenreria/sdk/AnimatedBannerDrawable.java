package com.fenreria.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import decoder.DecoderHolder;

/**
 * Written from its users (FrameAdvanceTask, ResetAndStartTask, SafeRunnable, CallbackHandler): a
 * banner drawable that plays a GIF. Started, it draws the next frame into its buffer on the SDK's
 * frame thread, each after the previous frame's delay, and redraws on the main thread; listeners
 * hear when the last frame has played.
 */
public final class AnimatedBannerDrawable extends Drawable {
    /** What the frame tasks check before they run: target is null once the banner is recycled. */
    public static final class Signal {
        public Object target;
    }

    public final Signal signal = new Signal();
    public final DecoderHolder decoderHolder;
    public final DecoderHolder infoHandle;
    public final Bitmap buffer;
    public final SingleThreadScheduler executor = SingleThreadScheduler.InstanceHolder.INSTANCE;
    public final ConcurrentLinkedQueue<AnimationListener> listeners = new ConcurrentLinkedQueue<>();
    public final CallbackHandler invalidationHandler = new CallbackHandler(this);
    public ScheduledFuture<?> renderTaskSchedule;
    public long nextFrameRenderTime = Long.MIN_VALUE;
    public volatile boolean running;
    public boolean renderingTriggeredOnDraw;

    public AnimatedBannerDrawable(GifDecoder decoder) {
        decoderHolder = new DecoderHolder(decoder);
        infoHandle = decoderHolder;
        buffer = Bitmap.createBitmap(Math.max(1, decoder.decoder.getWidth()), Math.max(1, decoder.decoder.getHeight()), Bitmap.Config.ARGB_8888);
        signal.target = this;
    }

    public void start() {
        synchronized (this) {
            if (running) {
                return;
            }
            running = true;
        }
        renderTaskSchedule = executor.schedule(new FrameAdvanceTask(this), 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(buffer, null, getBounds(), null);
    }

    @Override
    public int getIntrinsicWidth() {
        return buffer.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return buffer.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
