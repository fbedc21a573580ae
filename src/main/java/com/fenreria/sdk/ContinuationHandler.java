/*
 * Bundles several callbacks in one class: each interface method casts the three stored objects to
 * the types it needs and runs one step. accept stores a downloaded file in a FileCache unless an
 * equal-sized copy is already cached, and apply turns cursor rows into list entries. then(Task)
 * either passes a fetched result on for storing or opens an HTTP connection, depending on kind.
 * then(Object) saves a new FirebaseMessaging token and broadcasts it when it changed. The object
 * must be built with arguments of the types the invoked callback expects, or its casts fail.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Metadata;
import com.google.firebase.messaging.Store;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

public final class ContinuationHandler implements ko.c_2, com.applovin.exoplayer2.l.p_2.a_2, xe.b_2.a_2, we.o_2.a_2, SuccessContinuation, Continuation {
    // Selects which of the bundled continuations then(Task) runs.
    public final int kind;
    public final Object helper;
    public final Object input;
    public final Object host;

    /**
     * Arguments are stored as host, input and helper in that order, which differs from the field
     * declaration order.
     */
    public ContinuationHandler(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.host = obj;
        this.input = obj2;
        this.helper = obj3;
    }

    @Override
    public final void accept(Object obj) {
        // Does anything only when the file at path exists. A length equal to the copy cached under
        // downloader.url counts as already saved, and the new file is deleted.
        OfflineHtmlDownloader downloader = (OfflineHtmlDownloader) this.host;
        String path = (String) this.input;
        FileCache cache = (FileCache) this.helper;
        File file = new File(path);
        if (file.exists()) {
            String key = downloader.url;
            File cached = cache.getFile(key);
            if (cached != null && cached.length() == file.length()) {
                Log.w("FenreRia", "save image, already exists.");
                file.delete();
            } else {
                cache.saveFile(new File(path), key);
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        we.o_2 eventStore = (we.o_2) this.host;
        List list = (List) this.input;
        pe.s_2 transportContext = (pe.s_2) this.helper;
        // Reads every remaining row of the cursor; each row adds one entry to list, and the method
        // returns null.
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // A nonzero column 7 means the payload is in column 5 of this row. Otherwise it is
            // read from the event_payloads rows with this id, in sequence_num order.
            boolean inline = cursor.getInt(7) != 0;
            pe.h_2.a_2 builder = new pe.h_2.a_2();
            builder.f = new HashMap();
            builder.d(cursor.getString(1));
            builder.d = cursor.getLong(2);
            builder.e = cursor.getLong(3);
            if (inline) {
                String string = cursor.getString(4);
                // A null column 4 falls back to the shared value we.o_2.h.
                builder.c(new pe.m_2(string == null ? we.o_2.h : new me.b_2(string), cursor.getBlob(5)));
            } else {
                String string2 = cursor.getString(4);
                byte[] payload = (byte[]) we.o_2.G(eventStore.r().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num"), new g1.f_2(24));
                builder.c(new pe.m_2(string2 == null ? we.o_2.h : new me.b_2(string2), payload));
            }
            // Column 6 is optional; builder.b stays unset when it is SQL NULL.
            if (!cursor.isNull(6)) {
                builder.b = Integer.valueOf(cursor.getInt(6));
            }
            pe.h_2 event = builder.b();
            list.add(new we.b_2(id, transportContext, event));
        }
        return null;
    }

    @Override
    public final Object b() {
        ue.a_2 scheduler = (ue.a_2) this.host;
        pe.s_2 transportContext = (pe.s_2) this.input;
        pe.n_2 event = (pe.n_2) this.helper;
        scheduler.d.t0(transportContext, event);
        scheduler.a.a(transportContext, 1);
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        // Forwards the three stored objects plus the callback argument to J unchanged.
        com.applovin.exoplayer2.a.a_2.J((com.applovin.exoplayer2.a.b_2.a_2) this.host, (com.applovin.exoplayer2.h.j_2) this.input, (com.applovin.exoplayer2.h.m_2) this.helper, (com.applovin.exoplayer2.a.b_2) obj);
    }

    @Override
    public final Object then(Task task) {
        // Only kind 5 has its own branch; every other value takes the default branch.
        switch (this.kind) {
            case 5: {
                nj.d_2 remoteConfig = (nj.d_2) this.host;
                Task fetchedTask = (Task) this.input;
                Task activatedTask = (Task) this.helper;
                // A failed or empty fetch resolves to false without writing anything.
                if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
                    oj.d_2 fetched = (oj.d_2) fetchedTask.getResult();
                    if (activatedTask.isSuccessful()) {
                        oj.d_2 activated = (oj.d_2) activatedTask.getResult();
                        // When the fetched and activated results have equal c values, nothing is
                        // written and the task resolves to false.
                        if (activated != null && fetched.c.equals(activated.c)) {
                            return Tasks.forResult(Boolean.FALSE);
                        }
                    }
                    oj.c_2 activatedConfigs = remoteConfig.e;
                    t6.k_2 putCall = new t6.k_2(1, activatedConfigs, fetched);
                    Executor executor = activatedConfigs.a;
                    // The write runs on the executor of remoteConfig.e and is followed by oj.b_2
                    // on the same executor. The final continuation runs on remoteConfig.c.
                    Task putTask = Tasks.call(executor, putCall).onSuccessTask(executor, new oj.b_2(activatedConfigs, fetched));
                    return putTask.continueWith(remoteConfig.c, new f1.z_2(remoteConfig, 22));
                }
                return Tasks.forResult(Boolean.FALSE);
            }
            default: {
                ConfigRealtimeHttpClient client = (ConfigRealtimeHttpClient) this.host;
                Task tokenTask = (Task) this.input;
                Task idTask = (Task) this.helper;
                // Both prerequisite tasks must have succeeded. A token failure is reported first,
                // and each failure keeps its cause attached.
                if (!tokenTask.isSuccessful()) {
                    return Tasks.forException(new nj.e_2("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.getException()));
                }
                if (!idTask.isSuccessful()) {
                    return Tasks.forException(new nj.e_2("Firebase Installations failed to get installation ID for config update listener connection.", idTask.getException()));
                }
                HttpURLConnection httpURLConnection;
                try {
                    // An IOException from opening or preparing the connection becomes a failed
                    // task instead of a thrown exception; on success the task carries the
                    // connection.
                    httpURLConnection = (HttpURLConnection) client.c().openConnection();
                    String authToken = ((fj.h_2) tokenTask.getResult()).a();
                    client.i(httpURLConnection, (String) idTask.getResult(), authToken);
                } catch (IOException e) {
                    return Tasks.forException(new nj.e_2("Failed to open HTTP stream connection", e));
                }
                return Tasks.forResult(httpURLConnection);
            }
        }
    }

    @Override
    public final Task then(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.host;
        String scope = (String) this.input;
        Store.Token cachedToken = (Store.Token) this.helper;
        String str = (String) obj;
        Context context = firebaseMessaging.d;
        Store store;
        // The Store is created once, lazily, under the FirebaseMessaging class lock, and is shared
        // by every instance.
        synchronized (FirebaseMessaging.class) {
            if (FirebaseMessaging.m == null) {
                FirebaseMessaging.m = new Store(context);
            }
            store = FirebaseMessaging.m;
        }
        lh.f_2 app = firebaseMessaging.a;
        app.a();
        // When app.b is "[DEFAULT]" the subtype part of the key is empty; otherwise it comes from
        // app.f().
        String subtype = "[DEFAULT]".equals(app.b) ? "" : app.f();
        Metadata metadata = firebaseMessaging.j;
        String appVersion;
        // Metadata fills b on first use through d(), under its own lock.
        synchronized (metadata) {
            if (metadata.b == null) {
                metadata.d();
            }
            appVersion = metadata.b;
        }
        synchronized (store) {
            // If encoding yields null, nothing is stored. With the default app and scope "*", the
            // key becomes "|T|*|*".
            String encoded = Store.Token.a(str, System.currentTimeMillis(), appVersion);
            if (encoded != null) {
                SharedPreferences.Editor editor = store.a.edit();
                editor.putString(subtype + "|T|" + scope + "|*", encoded);
                // commit writes synchronously, so the token is on disk before the broadcast below.
                editor.commit();
            }
        }
        // The NEW_TOKEN broadcast fires only when there was no cached token or its a value
        // differs, and only for the default app.
        if (cachedToken == null || !str.equals(cachedToken.a)) {
            lh.f_2 defaultApp = firebaseMessaging.a;
            defaultApp.a();
            if ("[DEFAULT]".equals(defaultApp.b)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.a();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + defaultApp.b);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", str);
                new FcmBroadcastProcessor(firebaseMessaging.d).b(intent);
            }
        }
        // The task always resolves to the new token, whether or not it was stored or broadcast.
        return Tasks.forResult(str);
    }
}
