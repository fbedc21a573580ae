/*
 * Builds a device and settings JSON report, posts it encrypted, and passes the server's answer to
 * an AdSettings listener. requestReport throttles calls to one every ten minutes unless forced,
 * then queues run() on a single-thread executor. The response callback decrypts the body when it
 * is flagged as encrypted, checks a signed status in the headers with verifyResponse, and hands
 * the JSON to applySettings. When multi-process support is on, requests and refreshes are
 * broadcast, and ReportReceiver copies the send time into the shared lastSentMillis.
 */
package ads.report;

import a0.MultiProcessSupport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import a4.ResponseMapper;

import ab.ExtraStrings;
import ab.ReportStrings;

import bb.NetResponse;

import be.HardwareInfo;
import be.VideoCacheUtils;

import cb.BaseRequest;
import cb.PostRequest;

import com.bytedance.sdk.openadsdk.core.g_2;
import com.bytedance.sdk.openadsdk.core.m_2;

import db.PrefStrings;
import db.ResponseStrings;

import dr.NetCallback;

import ee.IdProvider;

import app.util.CryptoUtils;
import app.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import of.ViewModelScopes;

import org.json.JSONException;
import org.json.JSONObject;

import pd.NetClient;

import r0.BroadcastStrings;

import r9.SignUtils;

import vn.Logger;

import ya.LocalStrings;

public final class ReportTask implements Runnable {

    /**
     * Singleton set once by getInstance; volatile so the double-checked lock publishes a fully
     * built object.
     */
    public static volatile ReportTask instance;
    /**
     * Time in milliseconds of the last accepted request, shared by all callers and also updated by
     * ReportReceiver.
     */
    public static final AtomicLong lastSentMillis = new AtomicLong(0L);
    /**
     * Becomes true only after applySettings returns without throwing.
     */
    public static volatile boolean reportSent = false;
    /**
     * Constant true, so run() always sends the encrypted form of the JSON.
     */
    public static final boolean encryptPayload = true;

    /**
     * Declared as ReportListener, but every callback casts it to AdSettings.
     */
    public final ReportListener listener;

    public final Context context;

    /**
     * A single thread, so queued runs are built and enqueued one at a time, in order.
     */
    public final ExecutorService executor;

    /**
     * A null listener is replaced by m_2.i(), so later callbacks have a target.
     */
    public ReportTask(AdSettings listener) {
        this.listener = listener != null ? listener : m_2.i();
        this.context = m_2.a();
        this.executor = Executors.newSingleThreadExecutor();

        // Each construction registers a new ReportReceiver, which is why creation goes through
        // getInstance.
        if (MultiProcessSupport.isEnabled()) {
            try {
                final IntentFilter filter = new IntentFilter(LocalStrings.decode(""));
                // From API 33 on, a runtime receiver has to declare whether it is exported;
                // NOT_EXPORTED limits it to broadcasts from this app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(new ReportReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(new ReportReceiver(), filter);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The listener only counts on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public static ReportTask getInstance(AdSettings listener) {
        if (instance == null) {
            synchronized (ReportTask.class) {
                // Checked a second time under the lock, so two threads that both saw null still
                // create only one instance.
                if (instance == null) {
                    instance = new ReportTask(listener);
                }
            }
        }
        return instance;
    }

    /**
     * Any failure, such as a missing data directory, is swallowed, so this never throws.
     */
    public static void deleteStalePrefs() {
        try {
            final Context appCtx = m_2.a();
            final File prefsDir = new File(appCtx.getDataDir(), LocalStrings.decode(""));
            final File staleMarker = new File(prefsDir, LocalStrings.decode(""));
            // Only an existing regular file counts; a directory with the marker's name is left
            // alone.
            if (staleMarker.exists() && staleMarker.isFile()) {
                // The preference name is the file name with a decoded substring removed.
                appCtx.deleteSharedPreferences(
                        staleMarker.getName().replace(LocalStrings.decode(""), ""));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The reportTask parameter is not read; str is the decrypted body, which is null for
     * unencrypted responses, so those always yield status 1.
     */
    public static void verifyResponse(ReportTask reportTask, final String str, final Map<String, String> map) {
        int status;
        // An unsigned or badly signed status falls back to 1
        try {
            if ((TextUtils.isEmpty(str) || map == null)) {
                status = 1;
            } else {
                // A missing header makes valueOf throw, and the catch turns that into status 1.
                status = Integer.valueOf(map.get(ResponseMapper.getKey("")));
                long serverValue = Long.valueOf(map.get(ResponseMapper.getKey("")));
                String signature = map.get(ResponseMapper.getKey(""));
                // The expected signature covers body, status and server value joined as text, for
                // example body + "2" + "42" for status 2 and value 42.
                String expected = SignUtils.sign(str + status + serverValue);
                // The comparison ignores case; a null from sign also counts as a mismatch.
                if (expected == null || !expected.equalsIgnoreCase(signature)) {
                    status = 1;
                }
            }
        } catch (Throwable ignored) {
            status = 1;
        }
        // A validly signed status other than 1 or 2 leaves the gate unchanged.
        if (status == 1 || status == 2) {
            boolean changed = false;
            try {
                final AtomicInteger gate = ReportGate.state;
                // Components are only reset or cleared when the value actually changes, so
                // repeating the same status does nothing.
                if (gate.get() != status) {
                    changed = true;
                    gate.set(status);
                }
            } catch (Throwable th3) {
                th3.printStackTrace();
            }
            if (changed) {
                Log.e("", "" + ReportGate.isIdle());
                // Going back to idle clears three static fields of m_2 and skips the calls below.
                if (ReportGate.isIdle()) {
                    m_2.a = null;
                    m_2.e = null;
                    m_2.f = null;
                    return;
                }
                // Each group has its own try, so a failure in one does not stop the calls on the
                // others.
                try {
                    if (m_2.d() != null) {
                        m_2.d().c();
                    }
                    if (m_2.f() != null) {
                        m_2.f().c();
                    }
                    if (m_2.e() != null) {
                        m_2.e().c();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                try {
                    if (m_2.h() != null) {
                        m_2.h().b();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                try {
                    if (m_2.j() != null) {
                        m_2.j().b();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * force skips the ten-minute throttle but not the empty-value check below.
     */
    public final void requestReport(boolean force) {
        try {
            // No request is made while g_2.r.h() is empty; run() checks the same value again.
            if (TextUtils.isEmpty(g_2.r.h())) {
                return;
            }

            // Avoid unnecessary sends
            final long nowMs = System.currentTimeMillis();
            final long last = lastSentMillis.get();
            // For example, with the last send at 1,000,000 ms and now at 1,300,000 ms the gap is
            // 300,000, below 600,000, so an unforced call returns here.
            if (!force && nowMs - last < 600_000L /* 10min*/) {
                return;
            }
            // The time is stored before the request runs, so a run that fails later still holds
            // off further unforced calls for ten minutes.
            lastSentMillis.set(nowMs);

            // The broadcast carries status 1 and this timestamp, so other processes can adopt the
            // same throttle time.
            if (MultiProcessSupport.isEnabled() && nowMs > 0 && m_2.a() != null) {
                try {
                    final Intent intent = new Intent();
                    intent.setAction(BroadcastStrings.decode(""));
                    intent.setPackage(m_2.a().getPackageName());
                    intent.putExtra(BroadcastStrings.decode(""), 1);
                    intent.putExtra(BroadcastStrings.decode(""), nowMs);
                    m_2.a().sendBroadcast(intent);
                } catch (Throwable ignored) {
                }
            }

            // The work runs on the executor thread, so the caller never blocks on the network.
            executor.execute(this);
        } catch (Throwable th) {
            // Any exception thrown while scheduling is logged, not passed on.
            Logger.error(BroadcastStrings.decode(""), BroadcastStrings.decode(""), th);
        }
    }

    @Override
    public void run() {
        // With no network the listener is told the fetch failed and e_2.e() is still called before
        // returning.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            try {
                ((AdSettings) listener).onFetchFailed();
            } catch (Throwable ignored) {
            }
            com.bytedance.sdk.openadsdk.utils.e_2.e();
            return;
        }

        final g_2 g = g_2.r;
        // This early return calls neither the listener nor e_2.e().
        if (TextUtils.isEmpty(g.h())) {
            return;
        }

        Logger.debug(ResponseMapper.getKey(""), ResponseMapper.getKey(""));

        // Every put shares the one try below, so an exception stops further fields but the request
        // is still sent with what was collected.
        final JSONObject jSONObject = new JSONObject();
        VideoCacheUtils.addBaseParams(jSONObject, true);
        try {
            int typeCode = g_2.m();
            Logger.info(ReportStrings.decode(""), ReportStrings.decode("") + m_2.i().describe());
            jSONObject.put(ReportStrings.decode(""), Build.MODEL);
            String timeZoneKey = ReportStrings.decode("");
            String timeZoneId;
            // If the default time zone cannot be read, an empty string is sent in its place.
            try {
                timeZoneId = TimeZone.getDefault().getID();
            } catch (Exception e) {
                Logger.warn("", e.toString());
                timeZoneId = "";
            }
            jSONObject.put(timeZoneKey, timeZoneId);
            final AdSettings settings = m_2.i();
            // The optional ID and hardware fields are added only when settings turn on the
            // matching feature.
            if (settings.isFeatureEnabled(ReportStrings.decode(""))) {
                jSONObject.put(ExtraStrings.decode(""), IdProvider.getInstance().getId());
            }
            jSONObject.put(ReportStrings.decode(""), typeCode);
            jSONObject.put(ReportStrings.decode(""), g.l());
            jSONObject.put(ReportStrings.decode(""), g_2.q());
            Logger.debug(ReportStrings.decode(""), ReportStrings.decode("") + g.l());
            if (settings.isFeatureEnabled(ReportStrings.decode(""))) {
                jSONObject.put(ReportStrings.decode(""), HardwareInfo.read());
            }
            jSONObject.put(ReportStrings.decode(""), VideoCacheUtils.getDeviceId(this.context));
            jSONObject.put(ReportStrings.decode(""), 1);
            jSONObject.put(ReportStrings.decode(""), 1);
            jSONObject.put(ReportStrings.decode(""), String.valueOf(Build.VERSION.RELEASE));
            jSONObject.put(ReportStrings.decode(""), ReportStrings.decode(""));
            jSONObject.put(ReportStrings.decode(""), com.bytedance.sdk.openadsdk.core.i.a());
            jSONObject.put(ReportStrings.decode(""), VideoCacheUtils.getOperator());
            jSONObject.put(ReportStrings.decode(""), VideoCacheUtils.getRegionCode());
            VideoCacheUtils.getRegionCode();
            // Sent as 1 when the flag g.j.d is false and as 2 when it is true.
            final boolean active = g != null && !g.j.d.get();
            Logger.debug(ReportStrings.decode(""), ReportStrings.decode("") + active);
            jSONObject.put(ReportStrings.decode(""), active ? 1 : 2);
            jSONObject.put(ReportStrings.decode(""), VideoCacheUtils.getCityCode());
            jSONObject.put(ReportStrings.decode(""), Build.MANUFACTURER);
            jSONObject.put(ReportStrings.decode(""), com.bytedance.sdk.openadsdk.core.i.d(context));
            if (g.h() != null) {
                jSONObject.put(ReportStrings.decode(""), g.h());
            }
            // Whole seconds, for example 1,234,567 ms gives 1,234.
            long seconds = System.currentTimeMillis() / 1000L;
            jSONObject.put(ReportStrings.decode(""), seconds);
            // The digest covers the value of h(), these seconds and a decoded suffix, so it
            // matches the seconds field sent with it.
            String signSource = g.h() != null
                    ? g.h().concat(String.valueOf(seconds)).concat(ReportStrings.decode("")) : "";
            jSONObject.put(ReportStrings.decode(""), ViewModelScopes.digest(signSource));
            String memberId = "";
            if (context != null) {
                memberId = PreferenceManager.getDefaultSharedPreferences(context).getString(AdSettings.REPORT_PREF_KEY, "");
            }
            jSONObject.put(ReportStrings.decode(""), memberId);
            // -2 when neither marker value has been stored yet
            int requestTypeId = -2;
            if (context != null) {
                final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                // Integer.MIN_VALUE serves as the "not stored" marker for both keys; if either is
                // present, the stored int is read with -1 as its default.
                final boolean b = preferences.getInt(PrefStrings.decode(""), Integer.MIN_VALUE) != Integer.MIN_VALUE || preferences.getInt(PrefStrings.decode(""), Integer.MIN_VALUE) != Integer.MIN_VALUE;
                if (b) {
                    requestTypeId = PreferenceManager.getDefaultSharedPreferences(context).getInt(PrefStrings.decode(""), -1);
                }
            }
            jSONObject.put(ReportStrings.decode(""), requestTypeId);
            jSONObject.put(ReportStrings.decode(""), com.bytedance.sdk.openadsdk.core.b_2.a(m_2.a()).f("", -1));
            jSONObject.put(ReportStrings.decode(""), com.bytedance.sdk.openadsdk.utils.e_2.c());
            jSONObject.put(ReportStrings.decode(""), ReportStrings.decode(""));
        } catch (Exception ignored) {
        }
        // If setting the URL or the header throws below, the request is still sent without them.
        PostRequest request = NetClient.getInstance().client.newPostRequest();
        try {
            request.url = VideoCacheUtils.buildUrl(ResponseMapper.getKey(""), false);
            request.addHeader(ResponseMapper.getKey(""), VideoCacheUtils.getUserAgent());
        } catch (Exception ignored) {
        }

        // 加密发送
        Object body = encryptPayload ? CryptoUtils.encryptToJson(jSONObject) : jSONObject;
        request.setJsonBody(body.toString());
        // Callbacks arrive asynchronously; the listener gets exactly one of applySettings or
        // onFetchFailed per response.
        request.enqueue(new NetCallback() {
            @Override
            public final void onFailure(BaseRequest failedRequest, IOException iOException) {
                try {
                    ((AdSettings) listener).onFetchFailed();
                } catch (Throwable ignored) {
                }
            }

            @Override
            public final void onResponse(NetResponse response) {
                // A failed status, an empty body or JSON that cannot be parsed all fall through to
                // onFetchFailed at the end.
                if (response.success && !TextUtils.isEmpty(response.body)) {
                    String str = null;
                    JSONObject jSONObject;
                    try {
                        jSONObject = new JSONObject(response.body);
                    } catch (JSONException e4) {
                        e4.printStackTrace();
                        jSONObject = null;
                    }
                    if (jSONObject != null) {
                        // A value of 3 marks an encrypted payload
                        if (jSONObject.optInt(ResponseStrings.decode(""), -1) == 3) {
                            // If decryption gives nothing or its JSON does not parse, the outer
                            // object is what gets passed to applySettings.
                            str = CryptoUtils.decrypt(jSONObject.optString(ResponseStrings.decode("")));
                            if (!TextUtils.isEmpty(str)) {
                                try {
                                    jSONObject = new JSONObject(str);
                                } catch (Throwable th2) {
                                    Logger.error(ResponseStrings.decode(""), ResponseStrings.decode(""), th2);
                                }
                            }
                        }
                        // Runs before applySettings, so the gate status is set by the time the
                        // settings are applied.
                        try {
                            verifyResponse(ReportTask.this, str, response.headers);
                        } catch (Throwable ignored) {
                        }
                        try {
                            ((AdSettings) listener).applySettings(jSONObject);
                            // Not reached if applySettings throws, which leaves the flag
                            // unchanged.
                            reportSent = true;
                        } catch (Throwable ignored) {
                        }
                        // Let the other processes know that the settings were refreshed
                        if (MultiProcessSupport.isEnabled() && m_2.a() != null) {
                            try {
                                final Intent intent = new Intent();
                                intent.setAction(BroadcastStrings.decode(""));
                                intent.setPackage(m_2.a().getPackageName());
                                intent.putExtra(BroadcastStrings.decode(""), 2);
                                m_2.a().sendBroadcast(intent);
                            } catch (Throwable ignored) {
                            }
                        }
                        // This return skips the failure callback that follows.
                        return;
                    }
                }
                try {
                    ((AdSettings) listener).onFetchFailed();
                } catch (Throwable ignored) {
                }
            }
        });
        // Called right after enqueueing, without waiting for the response.
        com.bytedance.sdk.openadsdk.utils.e_2.e();
    }

    /**
     * Registered by the constructor when multi-process support is on, and handles the status extra
     * of incoming broadcasts.
     */
    public final class ReportReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // -1 when the extra is missing, so such intents are ignored.
            final int status = intent.getIntExtra(ResponseMapper.getKey(""), -1);

            if (status == 1) {
                final long ts = intent.getLongExtra(ResponseMapper.getKey(""), -1L);
                if (ts > 0) {
                    // Trace: i starts at 93, which sets i2 to 91; i then becomes 94, and since 91
                    // > 4 the timestamp is stored and the loop returns.
                    int i = 93;
                    int i2 = 93;
                    while (true) {
                        switch (i) {
                            case 92:
                                switch (i2) {
                                    case 21:
                                        lastSentMillis.set(ts);
                                        return;
                                    case 22:
                                    case 23:
                                        return;
                                    default:
                                        break;
                                }
                            case 93:
                                i2 = 91;
                                break;
                            case 94:
                                if (i2 > 4) {
                                    lastSentMillis.set(ts);
                                    return;
                                }
                                i2 = 75;
                                break;
                        }
                        i = 94;
                    }
                }
            } else if (status == 2) {
                // Status 2 comes from the refresh broadcast sent after applySettings, and it calls
                // onFetchFailed on this process's listener.
                try {
                    if (listener != null) {
                        ((AdSettings) listener).onFetchFailed();
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
