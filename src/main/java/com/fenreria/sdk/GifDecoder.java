/*
 * The constructor reads the whole GIF into Glide's StandardGifDecoder and records its frame count,
 * loop count and the delay of each frame. renderFrame then draws the frame named by framePointer
 * into a caller's bitmap. Callers move framePointer and loopIndex between renders.
 */
package com.fenreria.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Written from its users (FrameAdvanceTask, ResetAndStartTask): a GIF's frames with their delays,
 * the frame to draw next (framePointer), the frames drawn so far (loopIndex) and the loop count,
 * decoded by Glide's GIF decoder.
 */
public final class GifDecoder {
    public final StandardGifDecoder decoder = new StandardGifDecoder(new BitmapProvider());
    public final List<Frame> frames = new ArrayList<>();
    public int framePointer;
    public int frameCount;
    public int loopIndex;
    public int loopCount;

    public static final class Frame {
        public final int delay;

        Frame(int delay) {
            this.delay = delay;
        }
    }

    public GifDecoder(byte[] gif) {
        decoder.read(gif);
        frameCount = decoder.getFrameCount();
        loopCount = decoder.getNetscapeLoopCount();
        for (int i = 0; i < frameCount; i++) {
            // The delay of each frame in ms, as Glide reports it, kept in frame order.
            frames.add(new Frame(decoder.getDelay(i)));
        }
    }

    /** Draws the frame at framePointer into buffer. */
    public void renderFrame(Bitmap buffer) {
        // Glide's decoder only steps forward. When it already stands at or past the wanted frame,
        // it is rewound to before the first frame. For example, standing at 3 with framePointer 1,
        // it resets, then advances twice to reach index 1.
        if (decoder.getCurrentFrameIndex() >= framePointer) {
            decoder.resetFrameIndex();
        }
        do {
            decoder.advance();
        } while (decoder.getCurrentFrameIndex() < framePointer);
        // getNextFrame may return null; the buffer then keeps the frame drawn before.
        Bitmap frame = decoder.getNextFrame();
        if (frame != null) {
            // The buffer is cleared to transparent first, so transparent pixels of the new frame
            // do not show the old one through.
            buffer.eraseColor(0);
            new Canvas(buffer).drawBitmap(frame, 0, 0, null);
        }
    }

    /**
     * Every request gets a fresh bitmap or array. Released bitmaps are recycled, and released
     * arrays are left to the garbage collector.
     */
    private static final class BitmapProvider implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {
        @Override public Bitmap obtain(int width, int height, Bitmap.Config config) { return Bitmap.createBitmap(width, height, config); }
        @Override public void release(Bitmap bitmap) { bitmap.recycle(); }
        @Override public byte[] obtainByteArray(int size) { return new byte[size]; }
        @Override public void release(byte[] bytes) {}
        @Override public int[] obtainIntArray(int size) { return new int[size]; }
        @Override public void release(int[] array) {}
    }
}
