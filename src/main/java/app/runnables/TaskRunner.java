/*
 * Runs one small job chosen by kind, with first and second as operands whose types depend on that
 * kind. The jobs have nothing in common beyond being posted as a Runnable. They include completing
 * futures from a Callable or Runnable, a one-time provider handoff, forcing a crash-report upload
 * and then releasing a latch, registering a query listener with full listen setup, forwarding
 * stream responses, navigating to app screens, and applying remotely configured notification
 * settings. Each case casts its operands itself, so a kind paired with operands of the wrong types
 * fails only when run() executes.
 */
package app.runnables;

import text.StringConcat;

import remote.BaseStream;
import remote.TargetUpdate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseArray;

import androidx.appcompat.widget.m_2;

import com.applovin.exoplayer2.h.f0_2;
import com.applovin.exoplayer2.l.w_2;
import com.applovin.exoplayer2.m.n_2;
import com.veltelix.notification.DailyWorker;
import com.veltelix.notification.NotificationConfig;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.open.smart.ai.chatbot.R;
import com.qonversion.android.sdk.internal.AdvertisingProvider;

import crashreports.CrashReportPayload;

import analytics.session.CommonUtils;

import callbacks.Action;

import cancellation.CancelByNameTask;

import app.chat2.SessionInfo;

import collections.KeySet;
import collections.OrderedMap;

import components.LateProvider;

import config.ConfigProviders;
import config.ConfigStore;

import delivery.DefaultTransport;
import delivery.TransportService;
import delivery.TransportTarget;

import diagnostics.DebugLog;

import executor.BackgroundExecutor;

import futures.BaseFuture;

import inject.PendingValue;
import inject.ValueProvider;

import json.JsonMapper;

import local.LocalCache;
import local.TargetRecord;

import logging.LogTags;

import app.mainscreen.MainScreenState;

import mapping.ResponseMapper;

import model.DocKey;

import app.navigation.ChatNavGraphKt;
import app.navigation.QuestionDestination;
import app.navigation.SettingsDestination;

import app.notification.NotificationConfig2;

import query.ActiveQuery;
import query.ConnectivityState;
import query.QueryClient;
import query.QueryEventManager;
import query.QueryObserver;
import query.QuerySpec;
import query.SyncCoordinator;
import query.TargetSpec;
import query.ViewResult;
import query.ViewTracker;

import reporting.ReportUploader;

import routing.RouteArgument;
import routing.RouteHostController;
import routing.RouteNavigator;

import state.MutableStateHolder;

import tasks.TaskFuture;

import app.ai.Color;

import transport.EventTransport;
import transport.SendPriority;

import work.WorkRuntime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Instances are immutable; the constructor does no checking, and the meaning of first and second
 * is fixed only by the matching case in run().
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Used only by kind 17, where it records whether the configured notification string is
        // non-empty.
        int flag = 0;
        int kind = this.kind;
        switch (kind) {
            case 0:
                ((FontLoader.Callback) this.first).onLoaded((Typeface) this.second);
                return;
            case 2:
                // always throws NullPointerException
                throw null;
            case 3:
                w_2.a((w_2) this.first, (w_2.b_2) this.second);
                return;
            case 4:
                n_2.a_2.a((n_2.a_2) this.first, (Exception) this.second);
                return;
            case 5:
                // Kind 5 performs a one-time handoff: the delegate must still be the EMPTY
                // sentinel, or the second call is rejected before any locking.
                LateProvider provider = (LateProvider) this.first;
                ValueProvider valueProvider = (ValueProvider) this.second;
                if (provider.delegate != LateProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                PendingValue.Handler handler;
                // The pending handler is taken and cleared in the same monitor block that installs
                // the delegate, so the handler and the new delegate are switched together; the
                // handler is then called outside the lock.
                synchronized (provider) {
                    handler = provider.handler;
                    provider.handler = null;
                    provider.delegate = valueProvider;
                }
                handler.onAvailable(valueProvider);
                return;
            case 6:
                // Kind 6 runs the callable and completes the owning future with its result, or
                // fails it with the thrown exception.
                Callable callable = (Callable) this.first;
                TaskFuture.Completion completion = (TaskFuture.Completion) this.second;
                try {
                    Object call = callable.call();
                    TaskFuture future = ((TaskFuture.Completer) completion).owner;
                    // getClass() only forces a NullPointerException when owner is null; since it
                    // sits inside the try, that exception is routed to fail() like any other.
                    future.getClass();
                    // The compare-and-set below treats null as the unset state, so a null result
                    // is stored as the NULL_VALUE sentinel; otherwise the future would look as if
                    // it had never completed.
                    if (call == null) {
                        call = BaseFuture.NULL_VALUE;
                    }
                    // If the CAS loses, for example because the future was already completed, the
                    // result is dropped and listeners are not notified again.
                    if (BaseFuture.ATOMIC.casValue(future, null, call)) {
                        BaseFuture.complete(future);
                    }
                    return;
                } catch (Exception e) {
                    ((TaskFuture.Completer) completion).fail(e);
                    return;
                }
            case 7:
                // Kind 7 works like kind 6 for a Runnable: success always stores NULL_VALUE,
                // because there is no return value.
                Runnable runnable = (Runnable) this.first;
                TaskFuture.Completion runCompletion = (TaskFuture.Completion) this.second;
                try {
                    runnable.run();
                    TaskFuture runFuture = ((TaskFuture.Completer) runCompletion).owner;
                    runFuture.getClass();
                    if (BaseFuture.ATOMIC.casValue(runFuture, null, BaseFuture.NULL_VALUE)) {
                        BaseFuture.complete(runFuture);
                    }
                    return;
                } catch (Exception e2) {
                    ((TaskFuture.Completer) runCompletion).fail(e2);
                    return;
                }
            case 8:
                // Kind 8 asks the transport service to upload pending crash reports at HIGHEST
                // priority, then releases the thread waiting on the latch.
                ReportUploader reportUploader = (ReportUploader) this.first;
                CountDownLatch latch = (CountDownLatch) this.second;
                reportUploader.getClass();
                try {
                    EventTransport<CrashReportPayload> transport = reportUploader.transport;
                    SendPriority priority = SendPriority.HIGHEST;
                    // Only DefaultTransport exposes the context needed to build a prioritized
                    // target; any other transport is logged and skipped.
                    if (transport instanceof DefaultTransport) {
                        TransportTarget transportTarget = ((DefaultTransport) transport).context.withPriority(priority);
                        TransportService.getInstance().uploader.upload(transportTarget, 1);
                    } else {
                        String tag = LogTags.tagFor("ForcedSender");
                        // Level 5 is Log.WARN, so the message is formatted only when warnings are
                        // enabled for the tag.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (SQLException ignored) {
                }
                // A SQLException from the upload is swallowed above, so that failure still reaches
                // this countdown.
                latch.countDown();
                return;
            case 9:
                QueryClient client = (QueryClient) this.first;
                QueryObserver observer = (QueryObserver) this.second;
                // Kind 9 attaches the observer to its query's listener group; the first observer
                // for a query creates the group and triggers the listen setup below.
                QueryEventManager eventManager = client.eventManager;
                eventManager.getClass();
                QuerySpec query = observer.query;
                boolean isNewQuery = false;
                QueryEventManager.ListenerGroup group = (QueryEventManager.ListenerGroup) eventManager.queries.get(query);
                if (group == null) {
                    isNewQuery = true;
                }
                if (isNewQuery) {
                    group = new QueryEventManager.ListenerGroup();
                    eventManager.queries.put(query, group);
                }
                group.listeners.add(observer);
                // The new observer takes the manager's current online state; the assertion
                // requires that this alone never raises its initial event.
                observer.onlineState = eventManager.onlineState;
                ViewResult snapshot = observer.snapshot;
                boolean raisedEvent;
                if (snapshot != null && !observer.raisedInitialEvent && observer.shouldRaiseInitialEvent(snapshot, observer.onlineState)) {
                    observer.raiseInitialEvent(observer.snapshot);
                    raisedEvent = true;
                } else {
                    raisedEvent = false;
                }
                CommonUtils.assertTrue(!raisedEvent, "onOnlineStateChanged() shouldn't raise an event for brand-new listeners.");
                ViewResult lastSnapshot = group.lastSnapshot;
                // If the group already has a snapshot, it is replayed to the new observer, and a
                // raised event triggers a snapshots-in-sync notification.
                if (lastSnapshot != null && observer.onSnapshot(lastSnapshot)) {
                    eventManager.raiseSnapshotsInSync();
                }
                // Listen setup runs only for a query with no earlier listeners; later observers
                // reuse the group created here.
                if (isNewQuery) {
                    SyncCoordinator syncCoordinator = eventManager.syncCoordinator;
                    syncCoordinator.checkCallback("listen");
                    CommonUtils.assertTrue(!syncCoordinator.viewsByQuery.containsKey(query), "We already listen to query: %s", query);
                    TargetSpec target = query.toTarget();
                    LocalCache localCache = syncCoordinator.localCache;
                    // An existing target record is reused; otherwise one is allocated inside a
                    // persistence transaction that fills the allocation result.
                    TargetRecord targetRecord = localCache.targetCache.lookup(target);
                    int targetId;
                    if (targetRecord != null) {
                        targetId = targetRecord.targetId;
                    } else {
                        LocalCache.AllocationResult allocation = new LocalCache.AllocationResult();
                        localCache.persistence.runTransaction(new f0_2(localCache, allocation, target, 4), "Allocate target");
                        TargetRecord allocatedRecord = allocation.targetData;
                        targetId = allocation.targetId;
                        targetRecord = allocatedRecord;
                    }
                    SparseArray<TargetRecord> targetsById = localCache.targetsById;
                    // The id-to-record and target-to-id maps are filled only when this id is not
                    // yet registered, so a reused target is not overwritten.
                    if (targetsById.get(targetId) == null) {
                        targetsById.put(targetId, targetRecord);
                        localCache.targetIds.put(target, Integer.valueOf(targetId));
                    }
                    int recordTargetId = targetRecord.targetId;
                    com.google.protobuf.i resumeToken = targetRecord.resumeToken;
                    m_2 queryResult = localCache.executeQuery(query, true);
                    HashMap queriesByTarget = syncCoordinator.queriesByTarget;
                    // sync state of a view already on this target, or 1 when there is none
                    int syncState = queriesByTarget.get(Integer.valueOf(recordTargetId)) == null ? 1 : ((ActiveQuery) syncCoordinator.viewsByQuery.get((QuerySpec) ((List) queriesByTarget.get(Integer.valueOf(recordTargetId))).get(0))).view.syncState;
                    boolean current = syncState == 3;
                    KeySet<DocKey> emptyKeys = DocKey.EMPTY_SET;
                    // The initial update carries the stored resume token and the current flag,
                    // with three empty key sets.
                    TargetUpdate targetUpdate = new TargetUpdate(resumeToken, current, emptyKeys, emptyKeys, emptyKeys);
                    // The tracker is seeded with queryResult.c as its key set; changes computed
                    // from queryResult.b are applied with the update, viewChange.c feeds limbo
                    // tracking, and viewChange.b is the first snapshot.
                    ViewTracker viewTracker = new ViewTracker(query, (KeySet) queryResult.c);
                    m_2 viewChange = viewTracker.applyChanges(viewTracker.computeChanges((OrderedMap) queryResult.b, null), targetUpdate);
                    syncCoordinator.updateTrackedLimbos(recordTargetId, (List) viewChange.c);
                    // Several queries can share one target id, so each target maps to a list of
                    // queries; the list is created with capacity 1 for its first query.
                    syncCoordinator.viewsByQuery.put(query, new ActiveQuery(query, recordTargetId, viewTracker));
                    if (!queriesByTarget.containsKey(Integer.valueOf(recordTargetId))) {
                        queriesByTarget.put(Integer.valueOf(recordTargetId), new ArrayList(1));
                    }
                    ((List) queriesByTarget.get(Integer.valueOf(recordTargetId))).add(query);
                    ((QueryEventManager) syncCoordinator.listener).onViewSnapshots(Collections.singletonList((ViewResult) viewChange.b));
                    syncCoordinator.remoteStore.listen(targetRecord);
                    return;
                }
                return;
            case 10:
                BaseStream.ResponseObserver responseObserver = (BaseStream.ResponseObserver) this.first;
                Object response = this.second;
                // Kind 10 logs the response with the stream's identity hash, then lets the owning
                // stream process it.
                BaseStream stream = responseObserver.owner;
                DebugLog.log(1, stream.getClass().getSimpleName(), "(%x) Stream received: %s", Integer.valueOf(System.identityHashCode(stream)), response);
                stream.handleResponse(response);
                return;
            case 12:
                // Kind 12 completes the task source with the callable's result; on failure it
                // records the exception and also rethrows it wrapped, so the executing thread sees
                // it as well.
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.first;
                Callable callable2 = (Callable) this.second;
                try {
                    taskCompletionSource.setResult(callable2.call());
                    return;
                } catch (Exception e4) {
                    taskCompletionSource.setException(e4);
                    throw new RuntimeException(e4);
                }
            case 13:
                com.google.firebase.messaging.k_2 messagingTask = (com.google.firebase.messaging.k_2) this.first;
                Intent intent = (Intent) this.second;
                // The getClass() call only enforces a non-null first operand; k_2.a itself
                // receives just the intent.
                messagingTask.getClass();
                com.google.firebase.messaging.k_2.a(intent);
                return;
            case 14:
                // Kind 14 opens the theme preview for the chosen color, whose value is appended to
                // the route as is.
                RouteHostController navHostController = (RouteHostController) this.first;
                Color it = (Color) this.second;
                String selectedTheme = it.value;
                // reads the destination's arguments, which initializes that class
                List<RouteArgument> themeArguments = SettingsDestination.arguments;
                RouteNavigator.navigate(navHostController, "themes_preview/home_screen?selectedTheme=".concat(selectedTheme), null, 6);
                return;
            case 15:
                RouteHostController navHostController2 = (RouteHostController) this.first;
                Action onDone = (Action) this.second;
                // Kind 15 opens a chat with an empty session id, then runs onDone after the
                // navigate call returns.
                ChatNavGraphKt.navigateToChatBySession(navHostController2, "");
                onDone.invoke();
                return;
            case 16:
                RouteHostController navHostController3 = (RouteHostController) this.first;
                MutableStateHolder mainScreenState = (MutableStateHolder) this.second;
                // Kind 16 builds the route from the current suggested question; for id q1 and
                // topic math, the route is chat/General?questionId=q1&demoTopic=math.
                String questionId = ((MainScreenState) mainScreenState.getValue()).randomSuggestedQuestion.id;
                String demoTopic = ((MainScreenState) mainScreenState.getValue()).randomSuggestedQuestion.demoTopic;
                StringBuilder builder = new StringBuilder("chat/General?questionId=");
                // reads the destination's arguments, which initializes that class
                List<RouteArgument> questionArguments = QuestionDestination.arguments;
                RouteNavigator.navigate(navHostController3, StringConcat.concat(builder, questionId, "&demoTopic=", demoTopic), null, 6);
                return;
            case 17:
                // Kind 17 runs onComplete first, so the caller continues no matter how the
                // notification setup below ends.
                Action onComplete = (Action) this.first;
                Context context = (Context) this.second;
                onComplete.invoke();
                ResponseMapper.lazyOf(ConfigProviders.ClientProvider.INSTANCE);
                String string = ((ConfigStore) ResponseMapper.lazyOf(ConfigProviders.StoreProvider.INSTANCE).getValue()).getString("app_notifications");
                // An empty app_notifications value means no remote configuration, which leads to
                // the cancellation branch after this block.
                if (string.length() > 0) {
                    flag = 1;
                }
                if (flag != 0) {
                    try {
                        // The parsed config is serialized again and saved under
                        // KEY_NOTIFICATION_CONFIG, so only content that parses is stored.
                        NotificationConfig notificationConfig = (NotificationConfig) new JsonMapper().fromJson(NotificationConfig.class, string);
                        NotificationConfig2 notificationConfig2 = new NotificationConfig2(context);
                        String serialized = new JsonMapper().toJson(notificationConfig);
                        SharedPreferences.Editor edit = ((SharedPreferences) notificationConfig2.preferences.getValue()).edit();
                        edit.putString("KEY_NOTIFICATION_CONFIG", serialized);
                        edit.apply();
                        // An empty notification list cancels the named daily job; otherwise the
                        // job is scheduled with that config.
                        if (notificationConfig.getNotifications().isEmpty()) {
                            try {
                                WorkRuntime workRuntime = WorkRuntime.getInstance(context);
                                workRuntime.getClass();
                                // Cancelling by name runs asynchronously on the work runtime's
                                // task executor; errors while obtaining the runtime are only
                                // printed.
                                CancelByNameTask cancelTask = new CancelByNameTask(workRuntime, "DailyWorker", true);
                                ((BackgroundExecutor) workRuntime.taskExecutor).execute(cancelTask);
                            } catch (Exception e5) {
                                e5.printStackTrace();
                            }
                        } else {
                            DailyWorker.a_2.a(context, notificationConfig, R.drawable.ic_in_app);
                        }
                        return;
                    } catch (Exception e6) {
                        // A parse or storage failure is printed and ends the job without
                        // cancelling or rescheduling existing work.
                        e6.printStackTrace();
                        return;
                    }
                }
                try {
                    WorkRuntime workRuntime = WorkRuntime.getInstance(context);
                    workRuntime.getClass();
                    CancelByNameTask cancelTask = new CancelByNameTask(workRuntime, "DailyWorker", true);
                    ((BackgroundExecutor) workRuntime.taskExecutor).execute(cancelTask);
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 18:
                SessionInfo session = (SessionInfo) this.first;
                RouteHostController navHostController4 = (RouteHostController) this.second;
                String topic = session.topic;
                // Kind 18 routes General sessions by session id and any other topic, including
                // null, to the topic chat.
                if (Objects.equals(topic, "General")) {
                    ChatNavGraphKt.navigateToChatBySession(navHostController4, String.valueOf(session.id));
                } else {
                    ChatNavGraphKt.navigateToTopicChat(navHostController4, topic);
                }
                return;
            default:
                // Every kind without its own case, including 1 and 11, runs the advertising lookup
                // with the given context and callback.
                AdvertisingProvider.a((Context) this.first, (AdvertisingProvider.Callback) this.second);
                return;
        }
    }
}
