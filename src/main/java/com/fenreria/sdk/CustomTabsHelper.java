/*
 * Opens URLs in a browser custom tab, binding to the tabs service of a chosen browser package and
 * warming it up. The constructor calls bindService, which picks the package, caches it in a static
 * field and binds a TabsServiceConnection. setCallback stores the connected client and warms it
 * up, and onFinish clears it. getSession creates a session lazily from that client. mayLaunchUrl
 * uses the session to hint an upcoming URL, and openInCustomTab uses it to launch one, falling
 * back to a plain VIEW intent when there is no session.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;

public final class CustomTabsHelper implements LoadStateListener {
    public static CustomTabsHelper instance = null;
    // The browser package chosen for custom tabs, found once and shared by all instances.
    public static String tabsPackage;
    public CustomTabsClient client;
    public TabsServiceConnection connection;
    /**
     * True only when the last client's warmup call returned true; mayLaunchUrl requires it before
     * hinting.
     */
    public boolean mayLaunch;
    public String packageName;
    public CustomTabsSession session;
    public Uri url;

    public static final class NavigationCallback extends CustomTabsCallback {
        @Override
        public final void onNavigationEvent(int i, Bundle extras) {
            String.valueOf("onNavigationEvent: Code = " + i);
        }
    }

    @Override
    public final void onFinish() {
        this.client = null;
    }

    public CustomTabsHelper(Context context) {
        bindService(context);
    }

    /**
     * A null URL fails in trim with a NullPointerException. Only ActivityNotFoundException, raised
     * when no app handles the intent, is caught and shown as a toast.
     */
    public final void openInCustomTab(Context context, String str) {
        try {
            CustomTabsSession session2 = getSession();
            Intent intent = new Intent("android.intent.action.VIEW");
            if (session2 != null) {
                // The session's package, binder and id, which only the library's builder reads.
                intent = new CustomTabsIntent.Builder(session2).build().intent;
            }
            // Without a session, a null session binder is still added, so the intent carries the
            // session extra that marks it as a custom-tab request.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle bundle2 = new Bundle();
                BundleCompat.putBinder(bundle2, "android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle2);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            intent.putExtras(new Bundle());
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                        boolean z = context instanceof Activity;
            Intent intent2 = intent;
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!z) {
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent2.setData(Uri.parse(str.trim()));
            ContextCompat.startActivity(context, intent2, null);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Sorry, we couldn't find any browser app", 0).show();
        }
    }

    /**
     * Without a client, any cached session is dropped. Otherwise the session is created once and
     * reused, and a failed creation leaves null so the next call retries.
     */
    public final CustomTabsSession getSession() {
        if (this.client == null) {
            this.session = null;
        } else if (this.session == null) {
            NavigationCallback wrapper = new NavigationCallback();
            try {
                this.session = this.client.newSession(wrapper);
            } catch (RuntimeException unused) {
                this.session = null;
            }
            new WeakReference(this.session);
        }
        return this.session;
    }

    /**
     * The package is recomputed only while the static cache is null, so a device with no suitable
     * browser is checked again on each call.
     */
    public final void bindService(Context context) {
        String str;
        String str3 = null;
        if (tabsPackage != null) {
            str = tabsPackage;
        } else {
            PackageManager packageManager = context.getPackageManager();
            // A generic http URL finds the default browser and every app that can view web pages.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
            ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 0);
            if (resolveActivity != null) {
                str3 = resolveActivity.activityInfo.packageName;
            }
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
            ArrayList arrayList = new ArrayList();
            Intent intent2 = new Intent();
            // Keeps only the browsers that also answer the CustomTabsService action.
            for (ResolveInfo next : queryIntentActivities) {
                intent2.setAction("android.support.customtabs.action.CustomTabsService");
                intent2.setPackage(next.activityInfo.packageName);
                if (packageManager.resolveService(intent2, 0) != null) {
                    arrayList.add(next.activityInfo.packageName);
                }
            }
            // No candidate leaves null and a single candidate is taken. Among several, the default
            // browser wins if it qualifies, then Chrome stable, beta, dev and the local build
            // name, in that order; if none match, the cache stays null.
            if (arrayList.isEmpty()) {
                tabsPackage = null;
            } else if (arrayList.size() == 1) {
                tabsPackage = (String) arrayList.get(0);
            } else {
                // A default browser with handlers for specific sites is not used for custom tabs.
                boolean hasSpecializedHandler = false;
                if (!TextUtils.isEmpty(str3)) {
                    try {
                        // GET_RESOLVED_FILTER fills handler.filter.
                        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
                        if (handlers != null && handlers.size() != 0) {
                            for (ResolveInfo handler : handlers) {
                                IntentFilter filter = handler.filter;
                                // A handler counts as specialized only if its filter names at
                                // least one data authority and one data path.
                                if (filter == null || filter.countDataAuthorities() == 0
                                        || filter.countDataPaths() == 0 || handler.activityInfo == null) {
                                    continue;
                                }
                                hasSpecializedHandler = true;
                                break;
                            }
                        }
                    } catch (RuntimeException e) {
                        Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
                    }
                }
                if (!TextUtils.isEmpty(str3) && !hasSpecializedHandler && arrayList.contains(str3)) {
                    tabsPackage = str3;
                } else if (arrayList.contains("com.android.chrome")) {
                    tabsPackage = "com.android.chrome";
                } else if (arrayList.contains("com.chrome.beta")) {
                    tabsPackage = "com.chrome.beta";
                } else if (arrayList.contains("com.chrome.dev")) {
                    tabsPackage = "com.chrome.dev";
                } else if (arrayList.contains("com.google.android.apps.chrome")) {
                    tabsPackage = "com.google.android.apps.chrome";
                }
            }
            str = tabsPackage;
        }
        this.packageName = str;
        // Binds only when no client is connected yet. A previous connection is unbound first so
        // two are not held at once, and a failed bind clears the field.
        if (this.client == null && !TextUtils.isEmpty(str)) {
            if (this.connection != null) {
                context.getApplicationContext().unbindService(this.connection);
            }
            this.connection = new TabsServiceConnection(this);
            if (!CustomTabsClient.bindCustomTabsService(context.getApplicationContext(), this.packageName, this.connection)) {
                this.connection = null;
            }
        }
    }

    /**
     * The URL is hinted to the browser only after warmup succeeded. Otherwise a bind is started
     * and this URL is not hinted, so a later call is needed.
     */
    public final void mayLaunchUrl(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            if (this.client != null && this.mayLaunch) {
                this.url = Uri.parse(str.trim());
                CustomTabsSession session2 = getSession();
                if (!(this.client == null || session2 == null)) {
                    Uri uri = this.url;
                    Bundle bundle = new Bundle();
                    // The session adds its own id to the bundle.
                    session2.mayLaunchUrl(uri, bundle, null);
                }
            } else {
                bindService(context);
            }
        }
    }

    @Override
    public final void setCallback(CustomTabsClient tabsClient) {
        this.client = tabsClient;
        CustomTabsClient tabsClient2 = this.client;
        if (tabsClient2 != null) {
            boolean z = false;
            try {
                // A warmup that throws is ignored and leaves mayLaunch false.
                z = tabsClient2.warmup(0L);
            } catch (RuntimeException unused) {
            }
            this.mayLaunch = z;
        }
    }
}
