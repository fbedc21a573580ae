/*
 * Builds and shows a popup for an ad held as a RewardedVideo4AdObject, following the same steps as
 * ShowMidPopup2Runnable but with the mid_pop3 layout, an extra description line and a
 * PopupCloseListener on the close icon. Any popup in J is dismissed first; the new view then goes
 * through the activity's a and is shown through J.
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
import com.fenreria.sdk.RewardedVideo4AdObject;
import com.fenreria.sdk.PlaySessionInfo;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.fenreria.sdk.rewardedvideo.RewardPlayerRef;
import com.open.smart.ai.chatbot.R;

import viewmodel.ViewModelScopes;

import java.lang.ref.WeakReference;

public final class ShowMidPopup3Runnable implements Runnable {
    public final RewardPlayerRef host;

    public ShowMidPopup3Runnable(RewardPlayerRef host) {
        this.host = host;
    }

    @Override
    public final void run() {
        RewardPlayerRef host;
        SspRewardVideoShowActivity sspRewardVideoShowActivity = (host = this.host).activity;
        // D must hold an RewardedVideo4AdObject here, or the cast fails.
        RewardedVideo4AdObject content = (RewardedVideo4AdObject) sspRewardVideoShowActivity.D;
        PopupWindow popupWindow = sspRewardVideoShowActivity.J;
        // Dismissing and clearing the old J first keeps it from staying on screen under the new
        // one.
        if (popupWindow != null) {
            popupWindow.dismiss();
            sspRewardVideoShowActivity.J = null;
        }
        View inflate = LayoutInflater.from(sspRewardVideoShowActivity).inflate(R.layout.fenreria_rewardvideo_mid_pop3, null);
        inflate.setOnClickListener(sspRewardVideoShowActivity);
        RoundImageView roundImageView = (RoundImageView) inflate.findViewById(R.id.app_icon);
        TextView textView = (TextView) inflate.findViewById(R.id.title_tv);
        TextView textView2 = (TextView) inflate.findViewById(R.id.dec_tv);
        TextView textView3 = (TextView) inflate.findViewById(R.id.down_btn);
        // Only the button gets a PlacementType tag; the root view and the button both send clicks
        // to the activity itself, which therefore has to implement View.OnClickListener.
        textView3.setTag(PlaySessionInfo.PlacementType.FBBANNERBUTTON);
        textView3.setOnClickListener(sspRewardVideoShowActivity);
        inflate.findViewById(R.id.type12_mid_close_icon).setOnClickListener(new PopupCloseListener(sspRewardVideoShowActivity, content));
        // Unit 1 is COMPLEX_UNIT_DIP: 8 dp becomes 24 px at density 3.0, truncated to int.
        int applyDimension = (int) TypedValue.applyDimension(1, 8.0f, sspRewardVideoShowActivity.getResources().getDisplayMetrics());
        roundImageView.setRadius(applyDimension);
        if (content.getAdAvatar() != null) {
            Context applicationContext = sspRewardVideoShowActivity.getApplicationContext();
            String url = content.getAdAvatar().getImage();
            ViewModelScopes bitmapViewModelScopes = new ViewModelScopes();
            OfflineHtmlDownloader imageLoader = new OfflineHtmlDownloader<>(applicationContext, url, 0, 0, bitmapViewModelScopes);
            // Holding the icon weakly lets the view be collected if the popup is gone before the
            // download finishes.
            imageLoader.imageView = new WeakReference<>(roundImageView);
            imageLoader.setListener(null);
            imageLoader.load();
        }
        if (content.getTitle() != null) {
            textView.setText(content.getTitle().getText());
        } else {
            textView.setVisibility(View.GONE);
        }
        // Title and description are each hidden when absent; the button text changes only when the
        // ad has one, keeping the layout's default otherwise.
        if (content.getDesc() != null) {
            textView2.setText(content.getDesc().getText());
        } else {
            textView2.setVisibility(View.GONE);
        }
        if (content.getButton() != null) {
            textView3.setText(content.getButton().getText());
        }
        // Unlike the other two popups, this passes 0 rather than 32 as the second argument; J is
        // null after the step above, so a must set it before showAtLocation runs.
        sspRewardVideoShowActivity.a(inflate, 0, -2);
        sspRewardVideoShowActivity.J.showAtLocation(sspRewardVideoShowActivity.c, 80, 0, 0);
        sspRewardVideoShowActivity.L = true;
    }
}
