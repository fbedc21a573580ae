/*
 * Bundles several unrelated roles into one class: each constructor picks an int mode and an
 * untyped target, and each method casts target to the one type its role needs, so calling a method
 * meant for another role throws ClassCastException. The roles are copying a stream into a file
 * with a pooled buffer, counting on an AtomicLong, gathering a session's factors, dispatching
 * overlay event codes, logging signal-generator outcomes, backing off token refreshes after
 * network failures, and holding a d1_2 opened from a path. Only finalize reads mode, and it
 * releases the d1_2 state in mode 8.
 */
package app.core;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import androidx.compose.material3.j0_2;

import com.fenreria.sdk.d1_2;
import com.fenreria.sdk.p1_2;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.overlay.zzu;
import com.google.android.gms.ads.internal.overlay.zzw;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzam;
import com.google.android.gms.ads.nonagon.signalgeneration.zzf;
import com.google.android.gms.internal.ads.zzake;
import com.google.android.gms.internal.ads.zzakj;
import com.google.android.gms.internal.ads.zzbiq;
import com.google.android.gms.internal.ads.zzbiy;
import com.google.android.gms.internal.ads.zzcgn;
import com.google.android.gms.internal.ads.zzcha;
import com.google.android.gms.internal.ads.zzchf;
import com.google.android.gms.internal.ads.zzfqm;
import com.google.android.gms.internal.ads.zzfqn;
import com.google.android.gms.internal.ads.zzfyk;
import com.google.android.gms.tasks.OnFailureListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import connection.PoolCore;
import encoding.EncodeOptions;
import encoding.Encoder;
import factor.AdaptiveFactor;
import factor.InlineFactor;
import frame.FramePayload;
import handler.HandlerFactory;
import logging.Logger;
import metrics.Counter;
import network.NetworkException;
import pool.ArrayPool;
import refresh.RefreshHolder;
import scheduling.Scheduler;
import session.FactorGroup;
import session.TokenRefresher;
import session.UserSession;

public final class SignalTask implements Encoder, zzfqn, zzake, zzfyk, OnFailureListener, Counter {
    /**
     * Set by the constructors; finalize treats 8 specially, and every other value falls through to
     * the plain super.finalize.
     */
    public int mode;
    /**
     * Holds whatever the constructor stored, and its runtime type must match the cast in the
     * method being called, for example an ArrayPool for encode or an AtomicLong for increment.
     */
    public Object target;

    public SignalTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // encoding.Encoder
    public final boolean encode(Object data, File file, EncodeOptions options) {
        // Requires data to be an InputStream and target an ArrayPool; the input stream is read to
        // its end but is not closed here.
        InputStream stream = (InputStream) data;
        // A 65536-byte array is borrowed from the pool and handed back in the finally block,
        // whether the copy succeeds or fails.
        byte[] buffer = ((ArrayPool) this.target).get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Copies chunk by chunk until read returns -1; a 150000-byte stream whose reads fill
            // the buffer is written as 65536, 65536 and 18928 bytes.
            while (true) {
                int read = stream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // success becomes true only after this close returns, so an IOException raised while
            // closing still yields false.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Closes again in case an IOException skipped the close above; closing an already
            // closed FileOutputStream has no effect, and errors from it are ignored.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((ArrayPool) this.target).put(buffer);
        }
        return success;
    }

    /**
     * Mode 2 with a SparseArray of initial capacity 10, through the (int, int) constructor.
     */
    public SignalTask() {
        this(10, 2);
    }

    /**
     * Only valid when target is a FramePayload, as SignalTask(3) sets up.
     */
    public final FramePayload getFramePayload() {
        return (FramePayload) target;
    }

    /**
     * Returns a new list with the session's adaptive factors first and then its inline factors,
     * each in list order; a session without a factor group yields an empty list.
     */
    public final ArrayList collectItems() {
        ArrayList arrayList;
        FactorGroup factors = ((UserSession) target).factors;
        if (factors != null) {
            arrayList = new ArrayList();
            List<AdaptiveFactor> adaptive = factors.adaptive;
            for (AdaptiveFactor adaptiveFactor : adaptive) {
                arrayList.add(adaptiveFactor);
            }
            List<InlineFactor> inline = factors.inline;
            for (InlineFactor inlineFactor : inline) {
                arrayList.add(inlineFactor);
            }
        } else {
            arrayList = new ArrayList();
        }
        return arrayList;
    }

    /**
     * Maps the event code to an overlay callback name, posted to the zzcha.zze executor inside a
     * zzu with the overlay and a parameter map: 8152 opened, 8153 clicked, 8155 close, and 8160 to
     * 8162 failed-to-open with "error" set to the code, e.g. "8161". Code 8157 resets the
     * overlay's a, b and e fields in place instead, and any other code does nothing.
     */
    @Override
    public final void zza(zzfqm event) {
        zzw overlay = (zzw) this.target;
        // Throws NullPointerException here if target is null, before any field is touched.
        overlay.getClass();
        // The event's string is copied into overlay.a only when it is non-empty and the zzbiy.zziM
        // flag read through zzay.zzc() is false.
        if (!TextUtils.isEmpty(event.zzb())) {
            zzbiq flag = zzbiy.zziM;
            if (!((Boolean) zzay.zzc().zzb(flag)).booleanValue()) {
                overlay.a = event.zzb();
            }
        }
        int code = event.zza();
        if (code == 8152) {
            Map<String, String> hashMap = new HashMap<>();
            zzcha.zze.execute(new zzu(overlay, "onLMDOverlayOpened", hashMap));
        } else if (code != 8153) {
            if (code == 8155) {
                Map<String, String> hashMap2 = new HashMap<>();
                zzcha.zze.execute(new zzu(overlay, "onLMDOverlayClose", hashMap2));
            } else if (code != 8157) {
                switch (code) {
                    case 8160:
                    case 8161:
                    case 8162:
                        Map<String, String> hashMap3 = new HashMap<>();
                        hashMap3.put("error", String.valueOf(event.zza()));
                        zzcha.zze.execute(new zzu(overlay, "onLMDOverlayFailedToOpen", hashMap3));
                        return;
                    default:
                        return;
                }
            } else {
                overlay.a = null;
                overlay.b = null;
                overlay.e = false;
            }
        } else {
            Map<String, String> hashMap4 = new HashMap<>();
            zzcha.zze.execute(new zzu(overlay, "onLMDOverlayClicked", hashMap4));
        }
    }

    /**
     * Failure path: reports the throwable under the given label, records an "sgf" entry carrying
     * the throwable's message as "sgf_reason" together with the target's o and g fields, then logs
     * it.
     */
    @Override
    public final void zza(Throwable th) {
        zzt.zzp().zzt(th, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
        zzaa signalGenerator = (zzaa) this.target;
        zzf.zzc(signalGenerator.o, signalGenerator.g, "sgf", new Pair("sgf_reason", th.getMessage()));
        zzcgn.zzh("Failed to initialize webview for loading SDKCore. ", th);
    }

    /**
     * Success path: obj must be a zzam, otherwise the cast throws before the log line.
     */
    @Override
    public final void zzb(Object obj) {
        zzam result = (zzam) obj;
        zzcgn.zze("Initialized webview successfully for SDKCore.");
    }

    /**
     * Forwards the value unchanged to the target's zze method; target must be a zzchf.
     */
    @Override // com.google.android.gms.internal.ads.zzake
    public final void zza(zzakj zzakj) {
        ((zzchf) this.target).zze(zzakj);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // Only a NetworkException reschedules; any other exception is ignored and this method
        // posts no refresh.
        if (exc instanceof NetworkException) {
            Logger logger = TokenRefresher.logger;
            logger.debug("Failure to refresh token; scheduling refresh after failure");
            TokenRefresher refresher = (TokenRefresher) ((RefreshHolder) this.target).refresher;
            // Doubles the interval up to 960 seconds; any other value starts over at 30 seconds.
            int seconds = (int) refresher.intervalSeconds;
            long nextInterval;
            // For example 240 becomes 480, 960 stays 960, and 0 or 45 become 30.
            if (seconds != 30 && seconds != 60 && seconds != 120 && seconds != 240 && seconds != 480) {
                nextInterval = seconds != 960 ? 30L : 960L;
            } else {
                long current = refresher.intervalSeconds;
                nextInterval = current + current;
            }
            refresher.intervalSeconds = nextInterval;
            long currentTimeMillis = System.currentTimeMillis();
            // The next refresh time is now plus the new interval in milliseconds; an interval of
            // 480 puts it 480000 ms ahead, the same delay posted below.
            refresher.nextRefreshMillis = refresher.intervalSeconds * 1000L + currentTimeMillis;
            logger.debug(j0_2.c("Scheduling refresh for ", refresher.nextRefreshMillis));
            // refreshTask runs on refresher.handler after that delay; this method does not remove
            // a task that is already queued.
            refresher.handler.postDelayed(refresher.refreshTask, refresher.intervalSeconds * 1000L);
        }
    }

    /**
     * Mode 2 stores a SparseArray with initial capacity i; any other mode stores an AtomicInteger
     * starting at i, so (5, 7) gives an AtomicInteger holding 5.
     */
    public SignalTask(int i, int i2) {
        Object obj;
        this.mode = i2;
        if (i2 != 2) {
            obj = new AtomicInteger(i);
        } else {
            obj = new SparseArray(i);
        }
        this.target = obj;
    }

    /**
     * Builds a PoolCore on Scheduler.DEFAULT with the given unit and stores it under mode 18.
     */
    public SignalTask(TimeUnit timeUnit) {
        this(new PoolCore(Scheduler.DEFAULT, timeUnit));
    }

    public SignalTask(PoolCore pool) {
        this.mode = 18;
        this.target = pool;
    }

    /**
     * Mode 14 holds the session that collectItems reads.
     */
    public SignalTask(UserSession session) {
        this.mode = 14;
        com.google.android.gms.common.internal.n_2.h(session);
        this.target = session;
    }

    /**
     * The mode picks the container: 17 gives the AtomicLong that increment needs, 3 the
     * FramePayload for getFramePayload, and 18 a PoolCore in minutes; any unlisted mode, such as
     * 2, gives an empty ArrayDeque.
     */
    public SignalTask(int i) {
        this.mode = i;
        switch (i) {
            case 3:
                this.target = new FramePayload();
                return;
            case 4:
                this.target = new HashMap();
                return;
            case 6:
                this.target = HandlerFactory.create(Looper.getMainLooper());
                return;
            case 10:
                this.target = new ArrayList();
                return;
            case 17:
                this.target = new AtomicLong();
                return;
            case 18:
                this.target = new PoolCore(Scheduler.DEFAULT, TimeUnit.MINUTES);
                return;
            case 19:
                this.target = new LinkedHashSet();
                return;
            default:
                this.target = new ArrayDeque();
                return;
        }
    }

    public SignalTask(Field field) {
        this.mode = 16;
        // getClass on a null field throws NullPointerException, so a null field is rejected at
        // construction.
        field.getClass();
        this.target = field;
    }

    /**
     * Adds one atomically; target must be the AtomicLong that mode 17 creates.
     */
    @Override
    public final void increment() {
        ((AtomicLong) this.target).getAndAdd(1L);
    }

    /**
     * Only mode 8 releases state. Under this instance's lock it clears the d1_2's l buffer, which
     * resets position and limit without erasing contents, empties its t list when present and
     * drops target; super.finalize runs in a finally block either way.
     */
    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        switch (mode) {
            case 8:
                try {
                    synchronized (this) {
                        d1_2 loader = (d1_2) target;
                        ((Buffer) loader.l).clear();
                        ArrayList<d1_2.a_2> frames = loader.t;
                        if (frames != null) {
                            frames.clear();
                        }
                        target = null;
                    }
                } finally {
                    super.finalize();
                }
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Mode 8 opens the file at str and passes its stream and length to the new d1_2's a method.
     */
    public SignalTask(String str) {
        int i = 8;
        this.mode = i;
        this.target = new d1_2();
        File file = new File(str);
        try {
            // A result of 2 from a becomes a p1_2 with code 2 and "open error"; any other result
            // is accepted.
            if (((d1_2) this.target).a(new FileInputStream(file), (int) file.length()) == 2) {
                throw new p1_2(2, "open error");
            }
        } catch (FileNotFoundException e) {
            // A missing or unopenable file becomes a p1_2 with code 1 and the exception's message.
            throw new p1_2(1, e.getMessage());
        }
    }
}
