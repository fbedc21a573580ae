package com.fenreria.sdk;

import java.io.IOException;
import java.util.Locale;

public final class GifException extends IOException{

    public final GifErrorType errorType;
    public final String message;

    /**
     * The code is looked up by value in GifErrorType, and the first match wins.
     */
    public GifException( int errorCode, String message) {
        GifErrorType found = null;
        for (GifErrorType type: GifErrorType.values()){
            if ( type.code == errorCode){
                found = type;
                break;
            }
        }
        if (found == null) {
            // Unlisted codes are reported through UNKNOWN carrying the raw code
            found = GifErrorType.UNKNOWN;
            found.code = errorCode;
        }
        errorType = found;
        this.message = message;
    }

    @Override
    public String getMessage() {
        if ( message == null) {
            return String.format(Locale.ENGLISH, "GifError %d: %s", errorType.code, errorType.description);
        }
        return String.format(Locale.ENGLISH, "GifError %d: %s", errorType.code, errorType.description) +
                ": " + message;
    }
}
