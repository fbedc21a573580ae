// Stand-in for the Qonversion SDK's QonversionError (io.qonversion.android.sdk is not served here).
package com.qonversion.android.sdk.dto;

public final class QonversionError {
    private final QonversionErrorCode code;
    private final String additionalMessage;

    public QonversionError(QonversionErrorCode code, String additionalMessage) {
        this.code = code;
        this.additionalMessage = additionalMessage;
    }

    public QonversionErrorCode getCode() {
        return code;
    }

    public String getAdditionalMessage() {
        return additionalMessage;
    }
}
