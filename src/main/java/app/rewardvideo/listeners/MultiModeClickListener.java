/*
 * Routes one click to one of two unrelated actions chosen by mode: mode 0 counts the close and
 * shuts the reward video screen, and any other mode runs a callback and starts a purchase lookup.
 * The target and callbackListener fields carry objects whose real types depend on mode, so whoever
 * constructs the listener must pair them correctly.
 */
package app.rewardvideo.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.open.smart.ai.chatbot.R;

import kotlin.jvm.functions.Function0;
import purchase.June3023PurchaseFragment;

public final class MultiModeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 is special, and every other value takes the default
     * branch.
     */
    public final int mode;
    public final Object target;
    public final View.OnCreateContextMenuListener callbackListener;

    public MultiModeClickListener(Object target, View.OnCreateContextMenuListener callbackListener, int mode) {
        this.mode = mode;
        this.target = target;
        this.callbackListener = callbackListener;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        View.OnCreateContextMenuListener callbackListener = this.callbackListener;
        Object target = this.target;
        switch (mode) {
            case 0: {
                // In mode 0 the target must be the reward activity and callbackListener a Dialog,
                // or these casts throw ClassCastException.
                SspRewardVideoShowActivity sspRewardVideoShowActivity = (SspRewardVideoShowActivity) target;
                Dialog dialog = (Dialog) callbackListener;
                // value unused
                int ignored = SspRewardVideoShowActivity.X;
                SharedPreferences sharedPreferences = sspRewardVideoShowActivity.getSharedPreferences("com.fenreria.sdk_preferences", 0);
                // Reads the stored close count, 0 when absent, and adds one; a stored 2 is written
                // back as 3.
                int i = sharedPreferences.getInt("rewards_close_playing_count", 0) + 1;

                SharedPreferences sharedPreferences2 = sspRewardVideoShowActivity.getSharedPreferences("com.fenreria.sdk_preferences", 0);
                sharedPreferences2.edit().putInt("rewards_close_playing_count", i
                ).apply();
                sspRewardVideoShowActivity.d.releasePlayer();
                dialog.cancel();
                sspRewardVideoShowActivity.finish();
                break;
            }
            default:

                // In other modes the target must be a Function0 and callbackListener the purchase
                // fragment; the callback runs before the selected product is looked up.
                Function0 setTrackingHighlightItem = (Function0) target;
                June3023PurchaseFragment fragment = (June3023PurchaseFragment) callbackListener;

                // value unused
                int ignored = June3023PurchaseFragment.RESULT_NONE;
                setTrackingHighlightItem.invoke();
                String productId = fragment.getViewModel().getSelectedProductId();
                String string = fragment.getString(R.string.start_subscribe);
                fragment.observeProducts(productId, string);

        }
    }
}
