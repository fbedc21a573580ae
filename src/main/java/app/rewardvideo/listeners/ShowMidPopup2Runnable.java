/*
 * Builds and shows a popup for an ad held as a RewardedVideo3AdObject: it removes any popup left
 * in J, inflates the mid_pop2 layout, wires its clicks, fills icon, title and button from the ad,
 * then has the activity install the view and shows J at the bottom. Root and button clicks go to
 * the activity's own click handler, while the close icon gets a MidPopupCloseListener.
 */
package app.rewardvideo.listeners;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenreria.sdk.core.widget.RoundImageView;
import com.fenreria.sdk.OfflineHtmlDownloader;
import com.fenreria.sdk.RewardedVideo3AdObject;
import com.fenreria.sdk.PlaySessionInfo;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.fenreria.sdk.rewardedvideo.RewardPlayerRef;
import com.open.smart.ai.chatbot.R;

import viewmodel.ViewModelScopes;

import java.lang.ref.WeakReference;

public final class ShowMidPopup2Runnable implements Runnable {
    public final RewardPlayerRef host;

    public ShowMidPopup2Runnable(RewardPlayerRef host) {
        this.host = host;
    }

    @Override
    public final void run() {
        RewardPlayerRef host = this.host;
        SspRewardVideoShowActivity sspRewardVideoShowActivity = host.activity;
        // D must hold an RewardedVideo3AdObject here, or the cast fails.
        RewardedVideo3AdObject content = (RewardedVideo3AdObject) sspRewardVideoShowActivity.D;
        PopupWindow popupWindow = sspRewardVideoShowActivity.J;
        // An earlier J is dismissed and cleared first so the old popup is not left showing beneath
        // the new one.
        if (popupWindow != null) {
            popupWindow.dismiss();
            sspRewardVideoShowActivity.J = null;
        }
        View inflate = LayoutInflater.from(sspRewardVideoShowActivity).inflate(R.layout.fenreria_rewardvideo_mid_pop2, null);
        inflate.setOnClickListener(sspRewardVideoShowActivity);
        RoundImageView roundImageView = (RoundImageView) inflate.findViewById(R.id.app_icon);
        TextView textView = (TextView) inflate.findViewById(R.id.title_tv);
        TextView textView3 = (TextView) inflate.findViewById(R.id.down_btn);
        // Only the button is tagged; the root view and the button both report to the same activity
        // handler.
        textView3.setTag(PlaySessionInfo.PlacementType.FBBANNERBUTTON);
        textView3.setOnClickListener(sspRewardVideoShowActivity);
        inflate.findViewById(R.id.type11_mid_close_icon).setOnClickListener(new MidPopupCloseListener(sspRewardVideoShowActivity, content));
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the 8 dp corner radius becomes pixels for this
        // screen; at density 2.0 it is 16 px, truncated by the int cast.
        int applyDimension = (int) TypedValue.applyDimension(1, 8.0f, sspRewardVideoShowActivity.getResources().getDisplayMetrics());
        roundImageView.setRadius(applyDimension);
        if (content.getAdAvatar() != null) {
            Context applicationContext = sspRewardVideoShowActivity.getApplicationContext();
            String url = content.getAdAvatar().getImage();
            ViewModelScopes bitmapViewModelScopes = new ViewModelScopes();
            OfflineHtmlDownloader imageLoader = new OfflineHtmlDownloader<>(applicationContext, url, 0, 0, bitmapViewModelScopes);
            // The loader gets only a weak reference to the icon, so a dismissed popup's view can
            // still be collected while the image loads.
            imageLoader.imageView = new WeakReference<>(roundImageView);
            imageLoader.setListener(null);
            imageLoader.load();
        }
        if (content.getTitle() != null) {
            textView.setText(content.getTitle().getText());
        } else {
            // A missing title hides the text view; a missing button keeps the layout's own label.
            textView.setVisibility(View.GONE);
        }
        if (content.getButton() != null) {
            textView3.setText(content.getButton().getText());
        }
        // J was cleared above if it was set, so a must leave a popup in J before the next line
        // dereferences it; gravity 80 is Gravity.BOTTOM.
        sspRewardVideoShowActivity.a(inflate, 32, -2);
        sspRewardVideoShowActivity.J.showAtLocation(sspRewardVideoShowActivity.c, 80, 0, 0);
        sspRewardVideoShowActivity.L = true;
    }
}
