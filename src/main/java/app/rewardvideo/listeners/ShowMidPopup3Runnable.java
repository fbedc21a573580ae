package app.rewardvideo.listeners;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenreria.sdk.core.widget.RoundImageView;
import com.fenreria.sdk.h0_2;
import com.fenreria.sdk.o1_2;
import com.fenreria.sdk.p0_2;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.fenreria.sdk.rewardedvideo.h_2;
import com.open.smart.ai.chatbot.R;

import imaging.ViewModelScopes;

import java.lang.ref.WeakReference;

/**
 * Builds and shows the type-12 mid popup, with a title, a description, a button and a close icon.
 */
public final class ShowMidPopup3Runnable implements Runnable {
    public final h_2 host;

    public ShowMidPopup3Runnable(h_2 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        h_2 host;
        SspRewardVideoShowActivity sspRewardVideoShowActivity = (host = this.host).a;
        // D must hold an o1_2 here, or the cast fails.
        o1_2 content = (o1_2) sspRewardVideoShowActivity.D;
        PopupWindow popupWindow = sspRewardVideoShowActivity.J;
        // Any existing popup is dismissed first, so J never refers to two windows at once.
        if (popupWindow != null) {
            popupWindow.dismiss();
            sspRewardVideoShowActivity.J = null;
        }
        View inflate = LayoutInflater.from(sspRewardVideoShowActivity).inflate(R.layout.fenreria_rewardvideo_mid_pop3, null);
        inflate.setOnClickListener(sspRewardVideoShowActivity);
        RoundImageView roundImageView = (RoundImageView) inflate.findViewById(R.id.app_icon);
        TextView textView = (TextView) inflate.findViewById(R.id.title_tv);
        // This popup's description view uses the id dec_tv, not desc_tv.
        TextView textView2 = (TextView) inflate.findViewById(R.id.dec_tv);
        TextView textView3 = (TextView) inflate.findViewById(R.id.down_btn);
        textView3.setTag(p0_2.a_2.FBBANNERBUTTON);
        textView3.setOnClickListener(sspRewardVideoShowActivity);
        // The close icon gets its own listener instead of the activity's shared click handler.
        inflate.findViewById(R.id.type12_mid_close_icon).setOnClickListener(new PopupCloseListener(sspRewardVideoShowActivity, content));
        // Unit 1 is dip, so this is 8dp in pixels, truncated. Example: at density 1.5 it is 12.
        int applyDimension = (int) TypedValue.applyDimension(1, 8.0f, sspRewardVideoShowActivity.getResources().getDisplayMetrics());
        roundImageView.setRadius(applyDimension);
        if (content.e() != null) {
            Context applicationContext = sspRewardVideoShowActivity.getApplicationContext();
            String url = content.e().a();
            ViewModelScopes bitmapViewModelScopes = new ViewModelScopes();
            h0_2 imageLoader = new h0_2<>(applicationContext, url, 0, 0, bitmapViewModelScopes);
            // The loader keeps only a weak reference, so the view can be collected while a load is
            // pending.
            imageLoader.f = new WeakReference<>(roundImageView);
            imageLoader.b(null);
            imageLoader.a();
        }
        if (content.h() != null) {
            textView.setText(content.h().a());
        } else {
            textView.setVisibility(View.GONE);
        }
        if (content.g() != null) {
            textView2.setText(content.g().a());
        } else {
            textView2.setVisibility(View.GONE);
        }
        if (content.f() != null) {
            textView3.setText(content.f().a());
        }
        // This popup passes 0 where the other two mid popups pass 32.
        sspRewardVideoShowActivity.a(inflate, 0, -2);
        // J is null after the dismiss above, so a(...) must have assigned a new popup before this
        // line. Gravity 80 is Gravity.BOTTOM.
        sspRewardVideoShowActivity.J.showAtLocation(sspRewardVideoShowActivity.c, 80, 0, 0);
        sspRewardVideoShowActivity.L = true;
    }
}
