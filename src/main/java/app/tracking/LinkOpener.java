package app.tracking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.fenreria.sdk.AdObject;
import com.fenreria.sdk.CollectionHelpers;
import com.fenreria.sdk.CustomTabsHelper;
import com.fenreria.sdk.core.activity.WebViewActivity;
import com.open.smart.ai.chatbot.R;

import core.AppContextHolder;

public final class LinkOpener {
  public static void openAd(Context context, CollectionHelpers adParcel) {
    adParcel.toString();
    if (context != null) {
      AdObject adObject = adParcel.config;
      // A parcel with no config, or a config with no link, returns quietly.
      if (adObject == null || adObject.getLink() == null) {
        return;
      }
      AdObject.Link link = adParcel.config.getLink();
      String afterClickUrl = link.getUrl();
      String storeUrl = link.getStoreUrl();
      openByType(link.getType(), context, afterClickUrl, storeUrl);
    }
  }

  public static boolean openByType(
      int linkType,
      Context context,
      String url,
      String storeUrl) {
    String afterClickUrl;
    if (linkType == 0) {
      if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
        afterClickUrl = url;
        Context ctx = context;
        // The helper is built from the first context passed here and reused afterwards.
        if (CustomTabsHelper.instance == null
            && CustomTabsHelper.instance == null) {
          CustomTabsHelper.instance = new CustomTabsHelper(ctx);
        }
        CustomTabsHelper helper = CustomTabsHelper.instance;
        helper.openInCustomTab(ctx, afterClickUrl);
        return true;
      }
      return openUrl(context, url);
    } else if (linkType == 2) {
      return openInStore(context, "com.android.vending", storeUrl);
    } else if (linkType == 1) {
      int state = WebViewActivity.state;
      Intent intent = new Intent(context, WebViewActivity.class);
      intent.putExtra("link", url);
      intent.putExtra("trusted", false);
      return AppContextHolder.startActivity(context, intent);
    } else {
      return openUrl(context, url);
    }
  }

  public static boolean openUrl(Context context, String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    if (context == null) {
      return false;
    }
    boolean empty = TextUtils.isEmpty(url);
    Intent intent = null;
    if (!empty) {
      if (url.startsWith("intent://")) {
        try {
          // Flag 1 is Intent.URI_INTENT_SCHEME. Adding BROWSABLE and clearing the component and
          // selector leave only implicit matching.
          Intent parsedIntent = Intent.parseUri(url, 1);
          parsedIntent.addCategory("android.intent.category.BROWSABLE");
          parsedIntent.setComponent(null);
          parsedIntent.setSelector(null);
          // The parsed intent is kept only if some activity resolves it; a parse failure or no
          // match returns false.
          if (context.getPackageManager().queryIntentActivities(
              parsedIntent,
              0)
              .size() > 0) {
            intent = parsedIntent;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
      }
    }
    if (intent == null) {
      return false;
    }
    return AppContextHolder.startActivity(context, intent);
  }

  public static boolean openInStore(
      Context context,
      String pkg,
      String url) {
    if (context != null && !TextUtils.isEmpty(url)) {
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse(url));
      if (!TextUtils.isEmpty(pkg)) {
        intent.setPackage(pkg);
      }
      boolean started = AppContextHolder.startActivity(context, intent);
      // On failure a short toast (duration 0) is shown and false is returned.
      if (!started) {
        Toast.makeText(context, R.string.fenreria_app_no_install_tips, 0).show();
      }
      return started;
    }
    return false;
  }
}
