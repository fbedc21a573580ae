package com.fenreria.sdk;

/** Written from its caller (CallbackHandler): told when a GIF banner has played its last frame. */
public interface AnimationListener {
    void onAnimationCompleted();
}
