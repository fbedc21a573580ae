package com.fenreria.sdk;

/**
 * The VAST tracking events a video ad reports, under their VAST names.
 */
public enum TrackingEvent {
    start, firstQuartile, midpoint, thirdQuartile, complete, pause, resume, mute, unmute, skip, closeLinear
}
