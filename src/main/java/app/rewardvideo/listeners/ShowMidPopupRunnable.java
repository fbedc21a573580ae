/*
 * Builds and shows a popup for an ad held as a RewardedVideoAd, using the mid_pop layout with a
 * background swapped at runtime. Unlike the numbered popup runnables it has no close-icon handler;
 * instead the root, an inner start-button row and the down button each carry a distinct
 * PlacementType tag and all report clicks to the activity. The old J is dismissed first, then the
 * activity's a installs the view and J is shown at the bottom.
 */
package app.rewardvideo.listeners;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenreria.sdk.core.widget.RoundImageView;
import com.fenreria.sdk.OfflineHtmlDownloader;
import com.fenreria.sdk.PlaySessionInfo;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.fenreria.sdk.rewardedvideo.RewardPlayerRef;
import com.fenreria.sdk.RewardedVideoAd;
import com.open.smart.ai.chatbot.R;

import viewmodel.ViewModelScopes;

import java.lang.ref.WeakReference;

public final class ShowMidPopupRunnable implements Runnable {
    public final RewardPlayerRef host;

    public ShowMidPopupRunnable(RewardPlayerRef host) {
        this.host = host;
    }

    @Override
    public final void run() {
        RewardPlayerRef host = this.host;
        SspRewardVideoShowActivity sspRewardVideoShowActivity = host.activity;
        // D must hold a RewardedVideoAd here, or the cast fails.
        RewardedVideoAd rewardedVideoAd = (RewardedVideoAd) sspRewardVideoShowActivity.D;
        PopupWindow popupWindow = sspRewardVideoShowActivity.J;
        if (popupWindow != null) {
            popupWindow.dismiss();
            sspRewardVideoShowActivity.J = null;
        }
        LayoutInflater from = LayoutInflater.from(sspRewardVideoShowActivity);
        int midh = R.layout.fenreria_rewardvideo_mid_pop;
        View inflate = from.inflate(midh, null);
        // The pop_c child must be a LinearLayout or the cast fails; its background is replaced by
        // the pop2 drawable.
        View inflate2 = inflate.findViewById(R.id.pop_c);
        int bg = R.drawable.fenreria_bg_rewardvideo_pop2;
        ((LinearLayout) inflate2).setBackgroundResource(bg);

        // Each clickable view gets its own tag, FBBANNER here, BBANNERBUTTON on the row and
        // FBBANNERBUTTON on the button, all with the activity as listener.
        inflate.setTag(PlaySessionInfo.PlacementType.FBBANNER);
        inflate.setOnClickListener(sspRewardVideoShowActivity);

        LinearLayout downBtnStart = (LinearLayout) inflate.findViewById(R.id.down_btn_lin_start);
        downBtnStart.setTag(PlaySessionInfo.PlacementType.BBANNERBUTTON);
        downBtnStart.setOnClickListener(sspRewardVideoShowActivity);

        RoundImageView roundImageView = (RoundImageView) inflate.findViewById(R.id.app_icon);
        TextView textView = (TextView) inflate.findViewById(R.id.title_tv);
        TextView textView2 = (TextView) inflate.findViewById(R.id.desc_tv);
        TextView textView3 = (TextView) inflate.findViewById(R.id.down_btn);
        textView3.setTag(PlaySessionInfo.PlacementType.FBBANNERBUTTON);
        textView3.setOnClickListener(sspRewardVideoShowActivity);
        // TypedValue unit 1 is dip, so the 8 dp radius scales with screen density, for example 8 ×
        // 2.5 = 20 px.
        int applyDimension = (int) TypedValue.applyDimension(1, 8.0f, sspRewardVideoShowActivity.getResources().getDisplayMetrics());
        roundImageView.setRadius(applyDimension);
        if (rewardedVideoAd.getAdAvatar() != null) {
            Context applicationContext = sspRewardVideoShowActivity.getApplicationContext();
            String url = rewardedVideoAd.getAdAvatar().getImage();
            ViewModelScopes resPool = new ViewModelScopes();
            OfflineHtmlDownloader imageLoader = new OfflineHtmlDownloader<>(applicationContext, url, 0, 0, resPool);
            // A weak reference keeps the loader from holding the icon view alive after the popup
            // goes away.
            imageLoader.imageView = new WeakReference<>(roundImageView);
            imageLoader.setListener(null);
            imageLoader.load();
        }
        if (rewardedVideoAd.getTitle() != null) {
            textView.setText(rewardedVideoAd.getTitle().getText());
        } else {
            textView.setVisibility(View.GONE);
        }

        // A missing title or description hides its text view; a missing button text leaves the
        // layout default.
        if (rewardedVideoAd.getDesc() != null) {
            textView2.setText(rewardedVideoAd.getDesc().getText());
        } else {
            textView2.setVisibility(View.GONE);
        }
        if (rewardedVideoAd.getButton() != null) {
            textView3.setText(rewardedVideoAd.getButton().getText());
        }
        // a must put a new popup in J, which was cleared above, before J is dereferenced on the
        // next line; gravity 80 is Gravity.BOTTOM.
        sspRewardVideoShowActivity.a(inflate, 32, -2);
        sspRewardVideoShowActivity.J.showAtLocation(sspRewardVideoShowActivity.c, 80, 0, 0);
        sspRewardVideoShowActivity.L = true;
    }
}
