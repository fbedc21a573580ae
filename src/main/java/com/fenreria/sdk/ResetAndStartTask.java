/*
 * Restarts an animated drawable from its first frame: rewinds the frame decoder under the holder's
 * lock, then starts the drawable.
 */
package com.fenreria.sdk;

import decoder.DecoderHolder;

public final class ResetAndStartTask extends SafeRunnable {
    public final AnimatedBannerDrawable drawable;

    public ResetAndStartTask(AnimatedBannerDrawable drawable, AnimatedBannerDrawable owner) {
        super(owner);
        this.drawable = drawable;
    }

    @Override
    public final void doWork() {
        DecoderHolder holder = this.drawable.decoderHolder;
        // Rewind the decoder state before restarting the animation.
        synchronized (holder) {
            // Assumes the holder contains a GifDecoder; any other decoder type throws
            // ClassCastException.
            GifDecoder frameDecoder = (GifDecoder) holder.decoder;
            frameDecoder.framePointer = 0;
            frameDecoder.loopIndex = 0;
        }
        this.drawable.start();
    }
}
