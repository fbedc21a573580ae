// Stand-in for the Qonversion SDK's QEntitlement (io.qonversion.android.sdk is not served here).
package com.qonversion.android.sdk.dto;

public final class QEntitlement {
    private final boolean active;

    public QEntitlement(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
