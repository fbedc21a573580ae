// Stand-in for the Qonversion SDK's error codes (io.qonversion.android.sdk is not served here):
// only the one the stand-in reports.
package com.qonversion.android.sdk.dto;

public enum QonversionErrorCode {
    CanceledPurchase
}
