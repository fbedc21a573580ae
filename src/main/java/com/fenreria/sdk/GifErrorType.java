package com.fenreria.sdk;

/**
 * Kinds of GIF decoding errors. An error code that matches no kind is reported as UNKNOWN, whose
 * code is then set to that code.
 */
public enum GifErrorType {
    UNKNOWN(1000, "Unknown error");

    public int code;
    public final String description;

    GifErrorType(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
