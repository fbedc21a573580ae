/*
 * IOException for GIF errors that maps a numeric error code to a GifErrorType and builds its
 * message from the raw code, the type's description and an optional detail text.
 */
package com.fenreria.sdk;

import java.io.IOException;
import java.util.Locale;

public final class GifException extends IOException{

    public final GifErrorType errorType;
    public final String message;
    private final int code;

    public GifException( int errorCode, String message) {
        GifErrorType found = null;
        // Linear scan over every type in declaration order; the first type whose code equals
        // errorCode is used.
        for (GifErrorType type: GifErrorType.values()){
            if ( type.code == errorCode){
                found = type;
                break;
            }
        }
        if (found == null) {
            // Unlisted codes are reported through UNKNOWN; the raw code is kept on this exception
            found = GifErrorType.UNKNOWN;
        }
        errorType = found;
        code = errorCode;
        this.message = message;
    }

    @Override
    public String getMessage() {
        if ( message == null) {
            // Without detail text, the message ends after the type description.
            return String.format(Locale.ENGLISH, "GifError %d: %s", code, errorType.description);
        }
        // The detail text follows after ": ". Locale.ENGLISH keeps the %d digits in ASCII whatever
        // the device locale is.
        return String.format(Locale.ENGLISH, "GifError %d: %s", code, errorType.description) +
                ": " + message;
    }
}
