// Stand-in for the Qonversion SDK's entitlements callback (io.qonversion.android.sdk is not
// served here). Declared in Java so Kotlin overrides may take Map or MutableMap, as the app's do.
package com.qonversion.android.sdk.listeners;

import com.qonversion.android.sdk.dto.QEntitlement;
import com.qonversion.android.sdk.dto.QonversionError;

import java.util.Map;

public interface QonversionEntitlementsCallback {
    void onSuccess(Map<String, QEntitlement> entitlements);

    void onError(QonversionError error);
}
