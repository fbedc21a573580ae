package com.fenreria.sdk;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** Written from its caller (OfflineWebVideoView's network error view): opens the system's network settings. */
public final class NetworkSettingsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
