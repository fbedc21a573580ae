/*
 * Reports a failed intent-sender launch back to the registry. It packs the SendIntentException
 * into an Intent with the INTENT_SENDER_REQUEST action and calls a() with the request code, result
 * code 0 and that Intent.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

public final class i implements Runnable {
    public final ComponentActivity$b e;

    public final IntentSender.SendIntentException d;

    public final int c;

    public i(final ComponentActivity$b registry, final int requestCode, final IntentSender.SendIntentException exception) {
        this.e = registry;
        this.c = requestCode;
        this.d = exception;
    }

    @Override
    public final void run() {
        final Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", this.d);
        // Result code 0 equals Activity.RESULT_CANCELED, so the request is answered as cancelled,
        // with the exception carried as an extra.
        this.e.a(this.c, 0, intent);
    }
}
