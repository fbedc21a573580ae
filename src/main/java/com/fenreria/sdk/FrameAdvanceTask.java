/*
 * Advances an animated banner by one frame each time it runs. It renders the current frame into
 * the drawable's buffer, steps the decoder to the next frame and reads that frame's delay. While
 * the drawable is visible and running, the task reschedules itself after that delay. After the
 * last frame it posts the loop number to the drawable's handler for listeners. Every decoder
 * access holds the holder's lock.
 */
package com.fenreria.sdk;

import decoder.DecoderHolder;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class FrameAdvanceTask extends SafeRunnable {
    public FrameAdvanceTask(AnimatedBannerDrawable drawable) {
        super(drawable);
    }

    @Override
    public final void doWork() {
        AnimatedBannerDrawable drawable = this.owner_;
        DecoderHolder signalTask = drawable.infoHandle;
        Bitmap buffer = drawable.buffer;
        long delay;
        synchronized(signalTask) {
            ((GifDecoder) signalTask.decoder).renderFrame(buffer);
            GifDecoder decoder = (GifDecoder) signalTask.decoder;
            // Wraps around: with 5 frames, pointer 4 becomes 0. loopIndex counts every frame
            // shown, across all loops.
            decoder.framePointer = (decoder.framePointer + 1) % decoder.frameCount;
            decoder.loopIndex++;
            int pointer = decoder.framePointer;
            // An out-of-range pointer yields -1, which stops the animation below.
            delay = pointer >= 0 && pointer < decoder.frameCount ? decoder.frames.get(pointer).delay : -1;
        }

        // Current loop number, reported to the listeners after the last frame.
        int loop = 0;
        if(delay >= 0L) {
            this.owner_.nextFrameRenderTime = SystemClock.uptimeMillis() + delay;
            if(this.owner_.isVisible() && this.owner_.running) {
                AnimatedBannerDrawable target = this.owner_;
                // When rendering is driven from draw, no timer is set here. Otherwise this task is
                // first removed from the executor, so it is not left queued twice.
                if(!target.renderingTriggeredOnDraw) {
                    target.executor.remove(this);
                    AnimatedBannerDrawable scheduled = this.owner_;
                    scheduled.renderTaskSchedule = scheduled.executor.schedule(this, delay, TimeUnit.MILLISECONDS);
                }
            }

            if(!this.owner_.listeners.isEmpty()) {
                DecoderHolder handle = this.owner_.infoHandle;
                int framePointer;
                synchronized(handle) {
                    framePointer = ((GifDecoder) handle.decoder).framePointer;
                }

                handle = this.owner_.infoHandle;
                int frameCount;
                synchronized(handle) {
                    frameCount = ((GifDecoder) handle.decoder).frameCount;
                }

                if(framePointer == frameCount - 1) {
                    AnimatedBannerDrawable target = this.owner_;
                    Handler handler = target.invalidationHandler;
                    handle = target.infoHandle;
                    synchronized(handle) {
                        GifDecoder decoder = (GifDecoder) handle.decoder;
                        int count = decoder.frameCount;
                        if(count > 0) {
                            // With 5 frames and a loopIndex of 10, this gives loop 2.
                            loop = decoder.loopIndex / count;
                        }
                    }

                    if(loop != 0) {
                        handle = target.infoHandle;
                        int loopCount;
                        synchronized(handle) {
                            loopCount = ((GifDecoder) handle.decoder).loopCount;
                        }
                        // Once the loop count is reached, the reported loop is one lower: with
                        // loopCount 2 and loop 2, listeners get 1.
                        if(loop >= loopCount) {
                            loop--;
                        }
                    }

                    // The message's what field carries the loop number, and the message is
                    // delivered when the next frame is due.
                    handler.sendEmptyMessageAtTime(loop, this.owner_.nextFrameRenderTime);
                }
            }
        }
        else {
            AnimatedBannerDrawable target = this.owner_;
            // Marks the animation as stopped, with no next frame time pending.
            target.nextFrameRenderTime = Long.MIN_VALUE;
            target.running = false;
        }

        // Posts at most one redraw request (what -1). Time 0 is already past, so the handler deals
        // with it as soon as it runs.
        if(this.owner_.isVisible() && !this.owner_.invalidationHandler.hasMessages(-1)) {
            this.owner_.invalidationHandler.sendEmptyMessageAtTime(-1, 0L);
        }
    }
}
