/*
 * Runs one deferred action per instance. The constructor stores a target object and an integer
 * kind, and run() switches on the kind, casts the target to the type that case expects and
 * performs that case's action. Most cases forward to a single method of the target. Others do more
 * inline: releasing a tracker, notifying result listeners, loading emoji font metadata, replaying
 * queued keyboard commands, or running persistence jobs. Kinds 22 and 24 reschedule themselves by
 * building a new b_2 with the same kind, and a kind whose target has the wrong type fails with
 * ClassCastException at the cast.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.s1_2;
import androidx.compose.ui.platform.AndroidComposeView;

import com.veltelix.ads.AdxOpenAppManager;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.material.sidesheet.SideSheetBehavior;

import f1.z_2;

import g2.l0_2;

import analytics.session.f3_2;

import java.io.Closeable;
import java.nio.MappedByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lp.a0_2;

import t6.b0_2;
import t6.e0_2;
import t6.f0_2;

import wi.d0_2;
import wi.r0_2;
import wi.s0_2;
import wi.t0_2;
import wi.x_2;

// Runnable that performs one of several actions on d, chosen by c.
public final class b_2 implements Runnable {
    /**
     * Selects the branch of run(). It must match the runtime type of d, because every case casts d
     * without checking. Any value not listed as a case reaches the default branch.
     */
    public final int c;

    /**
     * Target of the action, whose required type depends on c. For the default branch it is the
     * RuntimeException that run() throws.
     */
    public final Object d;

    public b_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    /**
     * Used by kind 8. Under the tracker's lock l it clears g and resets every boolean in the
     * observed object's array b to false. Still under l, it sets that object's d to true under the
     * object's own monitor, then closes h if present. The locks nest in the order l, then the
     * observed object.
     */
    private void a() {
        try {
            q4.l_2 tracker = (q4.l_2) this.d;
            synchronized (tracker.l) {
                tracker.g = false;
                q4.l_2.b_2 observed = tracker.i_3;
                synchronized (observed) {
                    Arrays.fill(observed.b, false);
                    observed.d = true;
                    yo.w_2 unit = yo.w_2.a;
                }
                // h is closed while l is still held, so the reset and the close form one step for
                // anything else that synchronizes on l.
                Closeable closeable = tracker.h;
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including an IOException from close(), is rethrown unchanged through
            // sneakyThrow, so the method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Used by kind 12. It reads the task's result holder d. A non-null value goes to every success
     * listener in a; otherwise the error goes to every failure listener in b. When d itself is
     * null, nothing happens.
     */
    private void b() {
        f0_2 task = (f0_2) this.d;
        e0_2 result = task.d;
        if (result != null) {
            final Object value = result.a;
            if (value != null) {
                synchronized (task) {
                    // The listeners are copied before the loop, so a listener that changes the
                    // task's list during its callback doesn't disturb the iteration. Copying and
                    // calling both happen while holding the task's monitor.
                    ArrayList<b0_2> listeners = new ArrayList<>(task.a);
                    final int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        listeners.get(i).a(value);
                    }
                }
            }
            else {
                // A null value marks the result as a failure, so the error field b is used
                // instead.
                final Throwable error = result.b;
                synchronized (task) {
                    final ArrayList<b0_2> failureListeners = new ArrayList<>(task.b);
                    // With no failure listener, the error and a message are passed to a single g7
                    // call and the method returns.
                    if (failureListeners.isEmpty()) {
                        g7.c_2.c("Lottie encountered an error but no failure listener was added:", error);
                        return;
                    }
                    final int size = failureListeners.size();
                    for (int j = 0; j < size; ++j) {
                        failureListeners.get(j).a(error);
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        final int kind = this.c;
        // Only case 4 uses this marker. It becomes 1 when the pending hover event is not an exit
        // event.
        int hoverEventPosition = 0;
        switch (kind) {
            default: {
                // Any unlisted kind treats d as an exception and throws it as is. bj.m_2.a is only
                // read here.
                final RuntimeException exception = (RuntimeException) this.d;
                final SecureRandom random = bj.m_2.a;
                throw exception;
            }
            case 28: {
                // Calls d() on the enclosing object. Then, only when b is non-null, calls b() and
                // runs the wrapped runnable a. With b null, a is skipped.
                final bj.a_2.a_3 delayedTask = (bj.a_2.a_3) this.d;
                delayedTask.this$0.d();
                if (delayedTask.b != null) {
                    delayedTask.b();
                    delayedTask.a.run();
                }
                return;
            }
            case 27: {
                // Sets the enclosing stream to Open and calls m.a(). A k_2 of kind 20 is scheduled
                // through f with h and delay q only while no handle a is held, so repeated runs
                // don't schedule it twice.
                final aj.a_2 stream = ((aj.a_2.c_2) this.d).this$0;
                ud.a_2.s(1, stream.getClass().getSimpleName(), "(%x) Stream is open", System.identityHashCode(stream));
                stream.i_3 = aj.a0_2.Open;
                stream.m.a();
                if (stream.a == null) {
                    final k_2 timeout = new k_2(stream, 20);
                    final long delay = aj.a_2.q;
                    stream.a = stream.f.a(stream.h, delay, timeout);
                }
                return;
            }
            case 26: {
                // Resets the stream from Backoff to Initial and restarts it with f(). The two
                // surrounding f3_2.C calls receive the Backoff test and the result of d(), each
                // with a message naming the expected state.
                final aj.a_2 stream = (aj.a_2) this.d;
                final aj.a0_2 state = stream.i_3;
                f3_2.C(state == aj.a0_2.Backoff, "State should still be backoff but was %s", state);
                stream.i_3 = aj.a0_2.Initial;
                stream.f();
                f3_2.C(stream.d(), "Stream should have started");
                return;
            }
            case 25: {
                final s0_2 migrator = (s0_2) this.d;
                // A one-element array lets the query callback set a flag that a lambda could not
                // assign as a local variable.
                final Boolean[] array = { Boolean.FALSE };
                final t0_2 persistence = migrator.c;
                // When the callback sets the flag, every uid in mutation_queues is processed. The
                // keys of that user's queued batches are gathered and passed through a wi.i built
                // from the document cache, queue, cache and index manager. Afterwards the
                // BUILD_OVERLAYS row is deleted.
                persistence.I0("SELECT migration_name FROM data_migrations").d(new wi.p_2(array, 2));
                if (array[0]) {
                    // The HashSet would also drop repeated uids, although the query already asks
                    // for DISTINCT ones.
                    final HashSet<String> uids = new HashSet<>();
                    persistence.I0("SELECT DISTINCT uid FROM mutation_queues").d(new wi.o_2(uids, 4));
                    for (String uid : uids) {
                        final ti.e_2 user = new ti.e_2(uid);
                        final x_2 queue = persistence.c0(user, persistence.b0(user));
                        // Keys from all of this user's batches are merged into one set, so a
                        // document shared by several batches appears once in documents.c(keys).
                        final Set keys = new HashSet<>();
                        for (yi.g_2 batch : (List<yi.g_2>) ((r0_2) queue).j()) {
                            keys.addAll(batch.b());
                        }
                        final wi.b_2 cache = persistence.a0(user);
                        final wi.g_2 indexManager = persistence.b0(user);
                        final d0_2 documents = persistence.h;
                        new wi.i(documents, queue, cache, indexManager).g(documents.c(keys));
                    }
                    final Object[] args = new Object[1];
                    final int buildOverlaysMarker = dr.m_2.c;
                    args[0] = "BUILD_OVERLAYS";
                    persistence.H0("DELETE FROM data_migrations WHERE migration_name = ?", args);
                }
                return;
            }
            case 24: {
                // Runs the collection through u0 under a label and sets c. It then schedules a
                // fresh kind-24 runnable with delay wi.q_2.d, so the job repeats on each run.
                final wi.q_2.a_2 gcTask = (wi.q_2.a_2) this.d;
                final wi.l_2 delegate = gcTask.b;
                final wi.q_2 garbageCollector = gcTask.this$0;
                final k6.c_2 collect = new k6.c_2(9, delegate, garbageCollector);
                final wi.q_2.c_2 results = (wi.q_2.c_2) delegate.a.u0("Collect garbage", collect);
                gcTask.c = true;
                final long delay = wi.q_2.d;
                // If u0 throws, this line is never reached, and the repeating chain stops.
                gcTask.a.a(bj.a_2.c_2.GARBAGE_COLLECTION, delay, new b_2(gcTask, 24));
                return;
            }
            case 23: {
                ((wi.l_2) this.d).b.start();
                return;
            }
            case 22: {
                // Follows the same self-rescheduling pattern as kind 24. It runs the backfill
                // through u0, logs the Integer it returns, then schedules a new kind-22 runnable
                // with delay wi.f_2.g. A null return fails at intValue() before rescheduling.
                final wi.f_2.a_2 task = (wi.f_2.a_2) this.d;
                final wi.f_2 backfiller = task.this$0;
                final z_2 backfill = new z_2(backfiller, 19);
                final int n = ((Integer) backfiller.b.u0("Backfill Indexes", backfill)).intValue();
                ud.a_2.s(1, "IndexBackfiller", "Documents written: %s", n);
                task.a.a(bj.a_2.c_2.INDEX_BACKFILL, wi.f_2.g, new b_2(task, 22));
                return;
            }
            case 21: {
                ((si.n_2) this.d).remove();
                return;
            }
            case 20: {
                // Clears b, then chooses one of two paths. When the drag helper exists and its g()
                // returns true, a() is called again with the stored value a. Otherwise, when the
                // behavior's h equals 2, s() is applied with that value.
                final SideSheetBehavior.c_2 tracker = (SideSheetBehavior.c_2) this.d;
                tracker.b = false;
                final SideSheetBehavior behavior = tracker.this$0;
                final v3.c_2 dragHelper = behavior.i_3;
                if (dragHelper != null && dragHelper.g()) {
                    tracker.a(tracker.a);
                } else if (behavior.h == 2) {
                    behavior.s(tracker.a);
                }
                return;
            }
            case 19: {
                final ve.l_2 handler = (ve.l_2) this.d;
                handler.d.b(new z_2(handler, 13));
                return;
            }
            case 18: {
                ((Runnable) this.d).run();
                return;
            }
            case 17: {
                // Shows the app-open ad only when both the ad and the current activity are
                // non-null; in every other case it does nothing.
                final AdxOpenAppManager adxOpenAppManager = (AdxOpenAppManager) this.d;
                final AppOpenAd appOpenAd = adxOpenAppManager.appOpenAd;
                if (appOpenAd != null) {
                    final Activity activity = adxOpenAppManager.currentActivity;
                    if (activity != null) {
                        appOpenAd.show(activity);
                    }
                }
                return;
            }
            case 16: {
                com.applovin.exoplayer2.ui.f_2.u((com.applovin.exoplayer2.ui.f_2) this.d);
                return;
            }
            case 15: {
                com.applovin.exoplayer2.ui.d_2.a((com.applovin.exoplayer2.ui.d_2) this.d);
                return;
            }
            case 14: {
                com.applovin.exoplayer2.m.a.i.a((com.applovin.exoplayer2.m.a.i) this.d);
                return;
            }
            case 13: {
                com.applovin.exoplayer2.a.a_2.b0((com.applovin.exoplayer2.a.a_2) this.d);
                return;
            }
            case 12: {
                this.b();
                return;
            }
            case 11: {
                ((com.fenreria.sdk.rewardedvideo.RewardPlayerRef) this.d).activity.g.setVisibility(0);
                return;
            }
            case 10: {
                lp.i.f((q4.q_2) this.d, "this$0");
                throw null;
            }
            case 9: {
                // A null observer f passes its name to lp.i.l and the branch then throws, so b.c()
                // is reached only with an observer.
                final q4.n_2 client = (q4.n_2) this.d;
                final q4.l_2.c_2 observer = client.f;
                if (observer == null) {
                    lp.i.l("observer");
                    throw null;
                }
                client.b.c(observer);
                return;
            }
            case 8: {
                this.a();
                return;
            }
            case 7: {
                f_2.m(this.d);
                lp.i.f(null, "this$0");
                throw null;
            }
            case 6: {
                // Loads emoji metadata. It returns early if callback h is already cleared, fetches
                // the font via d() and requires result code 0. It then builds a Typeface, maps the
                // font file, parses metadata and hands it to h. Any failure goes to h.a() instead,
                // and b() runs after either outcome.
                final androidx.emoji2.text.l_2.b_2 loader = (androidx.emoji2.text.l_2.b_2) this.d;
                // h is checked under lock d, so a callback cleared beforehand stops the work
                // before any font is fetched.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    final i3.l_2 font = loader.d();
                    final int resultCode = font.e;
                    if (resultCode == 2) {
                        synchronized (loader.d) {}
                    }
                    // Any non-zero code, for example 1, throws here, and the catch below reports
                    // the exception to the callback.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.n_2 metadata;
                    try {
                        int traceId = h3.m_2.a;
                        // Two nested trace sections are opened, and every exit path closes both.
                        // On success, b() runs after each block. A metadata parse error closes the
                        // inner section in the inner catch and the outer one in the outer catch. A
                        // failure before the inner section closes only the outer one, in the outer
                        // catch.
                        h3.m_2.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        final Context context = loader.a;
                        final Typeface typeface = d3.e_2.a.b(context, new i3.l_2[] { font }, 0);
                        final MappedByteBuffer buffer = d3.m_2.e(loader.a, font.a);
                        // A null buffer or typeface throws, and the outer catch rethrows the
                        // exception to the error handler.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            h3.m_2.a_2.a("EmojiCompat.MetadataRepo.create");
                            final a4.b_2 metadataList = androidx.emoji2.text.m_2.a(buffer);
                            metadata = new androidx.emoji2.text.n_2(typeface, metadataList);
                        } catch (Throwable innerError) {
                            final int traceId2 = h3.m_2.a;
                            h3.m_2.a_2.b();
                            throw innerError;
                        }
                        h3.m_2.a_2.b();
                    } catch (Throwable buildError) {
                        final int traceId3 = h3.m_2.a;
                        h3.m_2.a_2.b();
                        throw buildError;
                    }
                    h3.m_2.a_2.b();
                    // The callback is read again under the lock, so a callback cleared during
                    // loading receives nothing.
                    synchronized (loader.d) {
                        final androidx.emoji2.text.f_2.i callback = loader.h;
                        if (callback != null) {
                            callback.b(metadata);
                        }
                    }
                    loader.b();
                } catch (Throwable error) {
                    // Errors are reported under the same lock and only if the callback is still
                    // set. b() still runs afterwards.
                    synchronized (loader.d) {
                        final androidx.emoji2.text.f_2.i callback = loader.h;
                        if (callback != null) {
                            callback.a(error);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 5: {
                // Kind 5 replays the queued commands in order, and later commands override earlier
                // ones. Ordinal 0 sets both flags TRUE, ordinal 1 sets both FALSE, and ordinals 2
                // and 3 set only the show flag. When the view is unfocused nothing is applied; in
                // both cases commands.f() empties the queue.
                final l0_2 inputService = (l0_2) this.d;
                inputService.n = null;
                final boolean focused = inputService.a.isFocused();
                final p0.e_2 commands = inputService.m;
                if (focused) {
                    final a0_2<Boolean> startInput = new a0_2<>();
                    final a0_2<Boolean> showKeyboard = new a0_2<>();
                    final int size = commands.e;
                    if (size > 0) {
                        final Object[] content = commands.c;
                        int index = 0;
                        do {
                            final l0_2.a_2 command = (l0_2.a_2) content[index];
                            final int ordinal = command.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if ((ordinal == 2 || ordinal == 3) && !lp.i.a(startInput.c, Boolean.FALSE)) {
                                        showKeyboard.c = command == l0_2.a_2.ShowKeyboard;
                                    }
                                }
                                else {
                                    showKeyboard.c = (startInput.c = Boolean.FALSE);
                                }
                            }
                            else {
                                showKeyboard.c = (startInput.c = Boolean.TRUE);
                            }
                        } while (++index < size);
                    }
                    commands.f();
                    // When the replayed start value is TRUE, d() runs before the show or hide
                    // call; when it is FALSE, d() runs after it. For example, queue [1, 2] leaves
                    // both values FALSE, because ordinal 2 is skipped once start is FALSE. That
                    // queue calls e() first and d() last.
                    if (lp.i.a(startInput.c, Boolean.TRUE)) {
                        inputService.b_4.d();
                    }
                    final Boolean show = showKeyboard.c;
                    if (show != null) {
                        final g2.t_2 textInput = inputService.b_4;
                        if (show) {
                            textInput.g();
                        }
                        else {
                            textInput.e();
                        }
                    }
                    if (lp.i.a(startInput.c, Boolean.FALSE)) {
                        inputService.b_4.d();
                    }
                }
                else {
                    commands.f();
                }
                return;
            }
            case 4: {
                // Handles the stored hover event k0. It clears q0, requires the event to be an
                // exit event and passes it to K(); any other event throws IllegalStateException.
                final AndroidComposeView androidComposeView = (AndroidComposeView) this.d;
                final Class<?> reflectedClass = AndroidComposeView.v0;
                lp.i.f(androidComposeView, "this$0");
                androidComposeView.q0 = false;
                final MotionEvent event = androidComposeView.k0;
                lp.i.c(event);
                // Masked action 10 is MotionEvent.ACTION_HOVER_EXIT. Any other action sets the
                // marker and triggers the exception below.
                if (event.getActionMasked() != 10) {
                    hoverEventPosition = 1;
                }
                if (hoverEventPosition != 0) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
                }
                androidComposeView.K(event);
                return;
            }
            case 3: {
                ((s1_2) this.d).a();
                return;
            }
            case 2: {
                ((Toolbar) this.d).l();
                return;
            }
            case 1: {
                l_2.a((l_2) this.d);
                return;
            }
            case 0: {
                ((ComponentActivity) this.d).invalidateMenu();
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable is thrown unchanged.
        // The declared RuntimeException is never returned; it only lets callers write a throw
        // statement.
        throw (T) thrown;
    }
}
