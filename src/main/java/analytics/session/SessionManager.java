/*
 * Tracks one analytics session at a time as a state machine driven by report events, and reports
 * its timing through the worker's sink. Reporting events move sessionState between states: they
 * start sessions, arm a Timer whose FinalizeTask closes the session after a delay, or finalize at
 * once. Flush, crash, deletion and notification events emit extra frames. The manager keeps the
 * latest event of six sticky report types and, once all have arrived, replays saved HTTP errors.
 * onReportEvent, cancelTimers and FinalizeTask.run share the manager's monitor, so timer expiry
 * and incoming events do not interleave.
 */
package analytics.session;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import states.SessionStateNames;
import support.IntEnums;

/*
 * Session Manager is responsible for managing the session of the current application
 */

public final class SessionManager implements ReportEventListener {
    /**
     * May be null; then every dispatch, frame send and tracker update is skipped.
     */
    public final ReportSink reportSink;
    public Timer finalizeTimer = null;
    /**
     * The currently armed task. FinalizeTask compares itself to this field, so a cancelled or
     * replaced timer does nothing when it fires.
     */
    public FinalizeTask finalizeTask = null;
    public boolean sessionActive = false;

    /**
     * Long.MIN_VALUE marks unset. Each send is guarded by sessionId > 0, so neither the sentinel
     * nor a non-positive id produces a session frame.
     */
    public long sessionId = Long.MIN_VALUE;
    public long sessionStartTime = Long.MIN_VALUE;
    /**
     * Set when a finalize timer is armed or a crash is seen, and cleared back to the sentinel when
     * a pending finalize is cancelled.
     */
    public long sessionEndTime = Long.MIN_VALUE;
    public int sessionOrigin = 1;
    /**
     * Starts at 1, the state the ordinal 0 case handles, and resetSession returns it there.
     */
    public int sessionState = 1;
    /**
     * Keys are fixed by the constructor; a null value means that type has not been seen yet.
     */
    public final Map<ReportType, ReportEvent> stickyEvents;
    public final AtomicBoolean stickyComplete;

    @Override
    public final synchronized void onReportEvent(ReportEvent event) {
        if (event.getType().equals(ReportType.FLUSH_FRAME)) {
            final String value = ((FlushInfo) event.getPayload()).message;
            // The finalize flush is ignored entirely. Every other flush re-sends the sticky
            // session id, and all except the sticky-complete flush also close the session timing
            // first.
            if (!"Session Finalized".equals(value)) {
                if (!"Sticky set is complete".equals(value)) {
                    // Close the timing of the running session before the flush goes out.
                    final long end = SystemClock.elapsedRealtime();
                    if (sessionId > 0L) {
                        logSessionTiming(sessionStartTime, "Flush In Middle", end);
                        sendFrame(SessionFrame.create(sessionOrigin, sessionId, sessionStartTime, end));
                    }
                }

                // Push out the sticky session id again.
                final ReportEvent sticky = stickyEvents.get(ReportType.SESSION_ID);
                if (sticky != null) { dispatchEvent(sticky); }
            }
            return;
        }
        // Only flush events return early, so every other event also reaches the crash, deletion,
        // sticky and notification checks below.
        if (event.getType().equals(ReportType.REPORTING)) {
            final ReportingState report = (ReportingState) event.getPayload();
            // Ordinal 0, the initial state, is handled by the last case.
            switch (IntEnums.ordinal(sessionState)) {
                case 1:
                    // This case finalizes only when appState and reportingState are both 2. A
                    // report still marked active triggers it only if this manager already had an
                    // active session, and a report no longer active clears sessionActive first.
                    if (!IntEnums.isSame(report.appState, 2)) { break; }
                    {
                        if (sessionActive && !report.active) { sessionActive = false; }
                        final boolean ready = IntEnums.isSame(report.appState, 2) && IntEnums.isSame(report.reportingState, 2);
                        if (!ready) { break; }
                        if (!sessionActive && report.active) { break; }
                        scheduleFinalize(report.finalizeDelay);
                        setState(3);
                        break;
                    }
                case 2:
                    // A ready report cancels any armed finalize timer and clears the end time,
                    // keeping the current session.
                    if (!isReportingReady(report)) { break; }
                    cancelTimers();
                    sessionEndTime = Long.MIN_VALUE;
                    setState(2);
                    break;
                case 3:
                    if (isReportingReady(report)) {
                        // finalizeSession resets sessionState to 1, so setState(2) must follow it.
                        // It also clears sessionId and the sticky id, so startSession can accept
                        // the report's new id.
                        finalizeSession();
                        setState(2);
                        startSession(report);
                        break;
                    }
                    // appState 3 with reportingState 2 arms the finalize timer instead.
                    final boolean ready = IntEnums.isSame(report.appState, 3) && IntEnums.isSame(report.reportingState, 2);
                    if (!ready) { break; }
                    scheduleFinalize(report.finalizeDelay);
                    setState(5);
                    break;
                case 4:
                    if (isReportingReady(report)) {
                        finalizeSession();
                        setState(2);
                        startSession(report);
                        break;
                    }
                    // appState 3 with reportingState 1 cancels a pending finalize without ending
                    // the session.
                    if (!IntEnums.isSame(report.appState, 3)) { break; }
                    if (!IntEnums.isSame(report.reportingState, 1)) { break; }
                    cancelTimers();
                    sessionEndTime = Long.MIN_VALUE;
                    setState(4);
                    break;
                case 0:
                    // From the initial state a ready report adopts the report's active flag and
                    // starts a session; appState 3 with reportingState 1 also starts one but moves
                    // to state 4.
                    if (isReportingReady(report)) {
                        sessionActive = report.active;
                        setState(2);
                        startSession(report);
                        break;
                    }
                    if (IntEnums.isSame(report.appState, 3) && IntEnums.isSame(report.reportingState, 1)) {
                        setState(4);
                        startSession(report);
                    }
                    break;
                default:
                    break;
            }
        }
        // A crash records its time as the session end and sends the frame without finalizing;
        // state, session id and sticky set stay as they are.
        if (event.getType().equals(ReportType.ANALYTICS_ERROR) && ((AnalyticsError) event.getPayload()).errorType == 3) {
            cancelTimers();
            final long end;
            sessionEndTime = (end = SystemClock.elapsedRealtime());
            if (sessionId > 0L) {
                logSessionTiming(sessionStartTime, "Process Crash", end);
                sendFrame(SessionFrame.create(sessionOrigin, sessionId, sessionStartTime, sessionEndTime));
            }
        }
        if (event.getType().equals(ReportType.CCPA_DELETION)) {
            dispatchEvent(FlushFrame.create(8, "Delete Data"));
        }
        final ReportType type2;
        // containsKey holds for all six sticky types before their first event, because the
        // constructor stores them with null values; each later event of a type replaces the
        // earlier one.
        if (stickyEvents.containsKey((type2 = event.getType()))) {
            event.prepare();
            stickyEvents.put(type2, event);
        }
        // Checked on every event until all six values are non-null. resetSession clears the flag,
        // so the check runs again for the next session.
        if (!stickyComplete.get()) {
            boolean cond = true;
            for (final Map.Entry<ReportType, ReportEvent> entry : stickyEvents.entrySet()) {
                if (entry.getValue() == null) { cond = false; }
            }
            if (cond) {
                stickyComplete.set(true);
                dispatchEvent(FlushFrame.create(1, "Sticky set is complete"));
                final int anInt = PreferenceStore.getInt("last_streaming_http_error_code", Integer.MIN_VALUE);
                final String streamingMessage = PreferenceStore.getString("last_streaming_http_error_message", "");
                final String streamingIdentifier = PreferenceStore.getString("last_streaming_http_report_identifier", "");
                // Integer.MIN_VALUE is the absent default, so only a stored code is reported, and
                // the three keys are then removed so it is reported once.
                if (anInt != Integer.MIN_VALUE) {
                    ErrorReporter.reportHttpError(streamingMessage, anInt, streamingIdentifier, false);
                    PreferenceStore.remove("last_streaming_http_error_code");
                    PreferenceStore.remove("last_streaming_http_error_message");
                    PreferenceStore.remove("last_streaming_http_report_identifier");
                }
                final int n = PreferenceStore.getInt("last_legacy_http_error_code", Integer.MIN_VALUE);
                final String legacyMessage = PreferenceStore.getString("last_legacy_http_error_message", "");
                final String legacyIdentifier = PreferenceStore.getString("last_legacy_http_report_identifier", "");
                // Same one-time replay for the legacy error keys.
                if (n != Integer.MIN_VALUE) {
                    ErrorReporter.reportHttpError(legacyMessage, n, legacyIdentifier, false);
                    PreferenceStore.remove("last_legacy_http_error_code");
                    PreferenceStore.remove("last_legacy_http_error_message");
                    PreferenceStore.remove("last_legacy_http_report_identifier");
                }
                PreferenceStore.putLong("last_streaming_session_id", sessionId);
                final Map<Object, String> emptyMap;
                (emptyMap = new HashMap<Object, String>()).put("streaming.session.id", String.valueOf(sessionId));
                int level = AnalyticsLog.level;
                synchronized (AnalyticsLog.class) {}
                // Returning here means a NOTIFICATION event that completes the sticky set does not
                // trigger the push-token flush below.
                return;
            }
        }
        if (stickyComplete.get() && event.getType().equals(ReportType.NOTIFICATION)) {
            int level = AnalyticsLog.level;
            Collections.emptyMap();
            dispatchEvent(FlushFrame.create(7, "Push Token Refreshed"));
        }
    }

    public SessionManager(final ReportWorker.SinkCallback reportSink) {
        this.reportSink = reportSink;
        final Map<ReportType, ReportEvent> events = new HashMap<ReportType, ReportEvent>();
        events.put(ReportType.SESSION_INFO, null);
        events.put(ReportType.APP_STATE, null);
        events.put(ReportType.APP_INFO, null);
        events.put(ReportType.REPORTED_ID, null);
        events.put(ReportType.DEVICE_PROPERTIES, null);
        events.put(ReportType.SESSION_ID, null);
        this.stickyEvents = events;
        this.stickyComplete = new AtomicBoolean(false);
    }

    public final void startSession(final ReportingState report) {
        // A session starts only for reportingState 1 and only when no id is held, either in
        // sessionId or as a sticky SESSION_ID event.
        if (!IntEnums.isSame(report.reportingState, 1)) { return; }
        if (this.sessionId != Long.MIN_VALUE) { return; }
        if (this.stickyEvents.get(ReportType.SESSION_ID) != null) { return; }
        this.sessionId = report.sessionId;
        this.sessionStartTime = SystemClock.elapsedRealtime();
        final int appState = androidx.appcompat.widget.l_2.a(report.appState);
        int sessionOrigin = 0;
        // The origin is 2 when the mapped app state equals 1, otherwise 0.
        if (appState == 1) { sessionOrigin = 2; }
        this.sessionOrigin = sessionOrigin;
        if (this.sessionId > 0L) {
            // While sessionEndTime is still the sentinel, the log omits end and duration and the
            // frame carries the sentinel as its end.
            logSessionTiming(this.sessionStartTime, "Generate Session Id", this.sessionEndTime);
            dispatchEvent(SessionFrame.create(this.sessionOrigin, this.sessionId, this.sessionStartTime, this.sessionEndTime));
        }
        this.setSessionActive(true);
    }

    // Hands the session state to the session tracker on the worker.
    public final void setSessionActive(final boolean active) {
        final ReportSink reportSink;
        if ((reportSink = this.reportSink) != null) {
            ((ReportWorker.SinkCallback) reportSink).owner.runAsync(new WorkerTask() {
                @Override
                public final void execute() throws Exception {
                    if (active) {
                        final SessionTracker tracker;
                        (tracker = AnalyticsCore.getInstance().sessionTracker).sessionId.set(SessionManager.this.sessionId);
                        tracker.sessionStartTime.set(SessionManager.this.sessionStartTime);
                        final ArrayList listeners;
                        if (!(listeners = tracker.listeners).isEmpty()) {
                            // Listeners are copied before posting, so the main-thread notification
                            // works on a fixed snapshot.
                            final ArrayList list = new ArrayList(listeners);
                            final ListenerNotifier notifier = new ListenerNotifier(list);
                            new Handler(Looper.getMainLooper()).post(notifier);
                        }
                    }
                    // For false only the flag changes; the tracker keeps the last id and start
                    // time.
                    AnalyticsCore.getInstance().sessionTracker.sessionActive.set(active);
                }
            });
        }
    }

    public final void setState(final int n) {
        if (IntEnums.isSame(this.sessionState, n)) { return; }
        SessionStateNames.nameOf(this.sessionState);
        this.sessionState = n;
        SessionStateNames.nameOf(this.sessionState);
    }

    /**
     * Cancelling the Timer ends its thread and drops the scheduled task. Nulling finalizeTask
     * makes a FinalizeTask that fires afterwards return without finalizing.
     */
    public final synchronized void cancelTimers() {
        final Timer timer;
        if ((timer = this.finalizeTimer) != null) {
            timer.cancel();
            this.finalizeTimer = null;
        }
        final TimerTask task;
        if ((task = this.finalizeTask) != null) {
            task.cancel();
            this.finalizeTask = null;
        }
    }

    public final void scheduleFinalize(final long delay) {
        this.cancelTimers();
        // The end time is captured when the timer is armed, and FinalizeTask keeps it, so the
        // reported session ends at scheduling time rather than expiry.
        this.sessionEndTime = SystemClock.elapsedRealtime();
        if (this.sessionId > 0L) {
            logSessionTiming(this.sessionStartTime, "Start Session Finalize Timer", this.sessionEndTime);
            dispatchEvent(SessionFrame.create(this.sessionOrigin, this.sessionId, this.sessionStartTime, this.sessionEndTime));
        }
        synchronized (this) {
            // Another thread could have armed a timer after the cancel above and before this lock,
            // so it is cancelled again.
            if (this.finalizeTimer != null) {
                this.cancelTimers();
            }
            (this.finalizeTimer = new Timer("FlurrySessionTimer")).schedule((this.finalizeTask = new FinalizeTask()), delay);
        }
    }

    public static boolean isReportingReady(final ReportingState report) {
        // The ready condition shared by several REPORTING cases: appState 2 with reportingState 1.
        return IntEnums.isSame(report.appState, 2) && IntEnums.isSame(report.reportingState, 1);
    }

    public final void dispatchEvent(final ReportEvent event) {
        final ReportSink reportSink;
        if ((reportSink = this.reportSink) != null) {
            // prepare runs on every dispatch, including re-dispatch of a stored sticky event.
            event.prepare();
            ((ReportWorker.SinkCallback) reportSink).owner.dispatch(event);
        }
    }

    public final void sendFrame(final ReportBlock reportBlock) {
        final ReportSink reportSink;
        if ((reportSink = this.reportSink) != null) {
            reportBlock.prepare();
            ((ReportWorker.SinkCallback) reportSink).owner.sendFrame(reportBlock);
        }
    }

    public final void resetSession() {
        // Clearing the sticky SESSION_ID and the completion flag lets the next session's id
        // complete the sticky set again, which replays stored HTTP errors and records the new id.
        this.stickyEvents.put(ReportType.SESSION_ID, null);
        this.stickyComplete.set(false);
        this.sessionId = Long.MIN_VALUE;
        this.sessionStartTime = Long.MIN_VALUE;
        this.sessionEndTime = Long.MIN_VALUE;
        this.sessionState = 1;
        this.sessionActive = false;
    }

    public final void finalizeSession() {
        // Without a positive session id nothing happens: no timer is cancelled and no reset
        // occurs, though callers still run setState and startSession afterwards.
        if (this.sessionId <= 0L) { return; }
        this.cancelTimers();
        int level = AnalyticsLog.level;
        synchronized (AnalyticsLog.class) {}
        this.sessionEndTime = SystemClock.elapsedRealtime();
        if (this.sessionId > 0L) {
            this.sendFrame(SessionFrame.create(this.sessionOrigin, this.sessionId, this.sessionStartTime, this.sessionEndTime));
        }
        this.sendFrame(FlushFrame.create(3, "Session Finalized"));
        this.setSessionActive(false);
        // Reset comes last, so the frames above still carry the finished session's id and times.
        this.resetSession();
    }

    public static void logSessionTiming(final long n, final String s, final long n2) {
        final Map<Object, String> emptyMap;
        (emptyMap = new HashMap<Object, String>()).put("fl.session.elapsed.start.time", String.valueOf(n));
        // With start 1000 and end 4000 the map gets end 4000 and duration 3000; a sentinel end
        // leaves both out.
        if (n2 != Long.MIN_VALUE) {
            emptyMap.put("fl.session.elapsed.end.time", String.valueOf(n2));
            emptyMap.put("fl.session.duration", String.valueOf(n2 - n));
        }
        emptyMap.put("fl.session.message", s);
        int level = AnalyticsLog.level;
    }

    public final class FinalizeTask extends TimerTask
    {
        @Override
        public final void run() {
            // Runs on the Timer thread, so it takes the manager's monitor to exclude
            // onReportEvent, then exits if it is no longer the armed task.
            synchronized (SessionManager.this) {
                if (finalizeTask != this) { return; }
                cancelTimers();
                int level = AnalyticsLog.level;
                synchronized (AnalyticsLog.class) {}
                // MIN_VALUE is negative, so a missing end time is replaced by the expiry time; an
                // end recorded when the timer was armed is kept.
                if (sessionEndTime <= 0L) { sessionEndTime = SystemClock.elapsedRealtime(); }
                if (sessionId > 0L) { SessionManager.this.sendFrame(SessionFrame.create(sessionOrigin, sessionId, sessionStartTime, sessionEndTime)); }
                // Unlike finalizeSession, the flush and reset happen even without a positive
                // session id.
                SessionManager.this.sendFrame(FlushFrame.create(3, "Session Finalized"));
                setSessionActive(false);
                resetSession();
            }
        }
    }
}
