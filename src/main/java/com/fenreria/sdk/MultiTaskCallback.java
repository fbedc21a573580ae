/*
 * Bundles several unrelated callbacks into one object. The three Object slots hold captured
 * values, and each interface method casts them to its own types, so the constructor arguments must
 * match the method the caller will invoke. accept cleans up after a failed download, and get
 * applies a remote target-change batch to local target and document state. invoke forwards to a
 * static library method, and onNativeAdLoaded stores a loaded native ad. apply is the only method
 * that reads caseId: case 3 stores an event in SQLite, case 4 runs a statement and a query and
 * then purges retried events, and any other value builds a log snapshot from a cursor.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.SparseArray;

import com.applovin.exoplayer2.h.ad_2;
import com.google.android.gms.ads.nativead.NativeAd;

import ads.AdHolder;
import changes.TargetChangeBatch;
import analytics.session.CommonUtils;
import eventstore.CursorReader;
import eventstore.EventStoreConfig;
import eventstore.LastUploadReader;
import eventstore.SqliteEventStore;
import events.EventLogger;
import flags.Flags;
import functions.Consumer;
import app.ads5.BannerLoader;
import local.LocalDocumentsView;
import local.RemoteEventProcessor;
import local.TargetData;
import local.TargetStateRecorder;
import logger.FileIo;
import logging.Log;
import metrics.LogEventBatch;
import metrics.LogEventDropped;
import metrics.LogSnapshot;
import metrics.LogStoreConfig;
import metrics.MetricsState;
import metrics.StorageLimits;
import model.Document;
import model.DocumentKey;
import model.SnapshotVersion;
import persistence.Persistence;
import priority.PriorityMapper;
import providers.Supplier;
import remote.TargetChange;
import runtime.Intrinsics;
import transport.EventInternal;
import transport.TransportContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shared callback whose behaviour in {@link #apply(Object)} is selected by {@code caseId}.
 */
public final class MultiTaskCallback implements Consumer, com.applovin.exoplayer2.l.p_2.a_2, NativeAd.OnNativeAdLoadedListener, SqliteEventStore.Transaction, Supplier {
    /**
     * Read only by apply; the other interface methods ignore it.
     */
    public final int caseId;
    /**
     * The three slots are untyped; a value of the wrong type for the method invoked fails with
     * ClassCastException at the cast.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The three captured values come first and the case number last.
     */
    public MultiTaskCallback(Object obj, Object obj2, Object obj3, int i) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * first is the cache, second the download key, third the file path, and obj the Throwable of
     * the failure. The partial file is removed before the cache is told that the key failed.
     */
    @Override
    public final void accept(Object obj) {
        WebResourceCache webResourceCache = (WebResourceCache) this.first;
        String key = (String) this.second;
        String path = (String) this.third;
        Throwable throwable = (Throwable) obj;
        webResourceCache.getClass();
        throwable.getMessage();
        // Remove the file left at the given path, if any
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        webResourceCache.onDownloadFailed(key);
    }

    /**
     * num is the shared 0 used for next_request_ms and num_attempts. The return is a Long row id
     * or -1 for case 3, null for case 4, and a LogSnapshot otherwise.
     */
    @Override
    public final Object apply(Object obj) {
        Integer num = 0;
        switch (this.caseId) {
            case 3: {
                SqliteEventStore sqliteEventStore = (SqliteEventStore) this.first;
                EventInternal eventInternal = (EventInternal) this.second;
                TransportContext transportContext = (TransportContext) this.third;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                EventLogger eventLogger = SqliteEventStore.logger;
                // Current database size in bytes is page_count times page_size; for example, 250
                // pages of 4096 bytes give 1,024,000 bytes.
                long jSimpleQueryForLong = sqliteEventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * sqliteEventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                EventStoreConfig eventStoreConfig = sqliteEventStore.config;
                Long result;
                // At or above the limit nothing is written: one CACHE_FULL drop is recorded for
                // the event's transport name, and -1 is returned in place of a row id.
                if (jSimpleQueryForLong >= eventStoreConfig.maxStorageBytes()) {
                    sqliteEventStore.recordDropped(1L, LogEventDropped.Reason.CACHE_FULL, eventInternal.transportName());
                    result = -1L;
                } else {
                    // An existing transport_contexts row is reused; otherwise a new row is
                    // inserted and its row id becomes the event's context_id.
                    Long lFindTransportContextId = SqliteEventStore.findTransportContextId(sQLiteDatabase, transportContext);
                    long jLongValue;
                    if (lFindTransportContextId != null) {
                        jLongValue = lFindTransportContextId;
                    } else {
                        ContentValues contextValues = new ContentValues();
                        contextValues.put("backend_name", transportContext.backendName());
                        contextValues.put("priority", Integer.valueOf(PriorityMapper.toInt(transportContext.priority())));
                        contextValues.put("next_request_ms", num);
                        if (transportContext.extras() != null) {
                            // Flag 0 is Base64.DEFAULT; when extras is null the column is left
                            // unset.
                            contextValues.put("extras", Base64.encodeToString(transportContext.extras(), 0));
                        }
                        jLongValue = sQLiteDatabase.insert("transport_contexts", null, contextValues);
                    }
                    int iMaxPayloadBytes = eventStoreConfig.maxPayloadBytes();
                    byte[] bArr = eventInternal.encodedPayload().bytes;
                    // When z is true the payload fits and is stored inline in the events row.
                    boolean z = bArr.length <= iMaxPayloadBytes;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("context_id", Long.valueOf(jLongValue));
                    contentValues.put("transport_name", eventInternal.transportName());
                    contentValues.put("timestamp_ms", Long.valueOf(eventInternal.eventMillis()));
                    contentValues.put("uptime_ms", Long.valueOf(eventInternal.uptimeMillis()));
                    contentValues.put("payload_encoding", eventInternal.encodedPayload().encoding.name);
                    contentValues.put("code", eventInternal.code());
                    contentValues.put("num_attempts", Integer.valueOf(num.intValue()));
                    contentValues.put("inline", Boolean.valueOf(z));
                    // An oversized payload leaves an empty byte array in the events row with
                    // inline false, and its bytes are stored by the chunk loop below.
                    contentValues.put("payload", z ? bArr : new byte[0]);
                    long jInsert = sQLiteDatabase.insert("events", null, contentValues);
                    if (!z) {
                        // Payloads above the limit are split into chunks stored in event_payloads
                        int iCeil = (int) Math.ceil((double) bArr.length / iMaxPayloadBytes);
                        for (int i = 1; i <= iCeil; i++) {
                            // Math.min cuts the last chunk at the end of the payload so it is
                            // never padded.
                            byte[] bArrCopyOfRange = Arrays.copyOfRange(bArr, (i - 1) * iMaxPayloadBytes, Math.min(i * iMaxPayloadBytes, bArr.length));
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("event_id", Long.valueOf(jInsert));
                            contentValues2.put("sequence_num", Integer.valueOf(i));
                            contentValues2.put("bytes", bArrCopyOfRange);
                            sQLiteDatabase.insert("event_payloads", null, contentValues2);
                        }
                    }
                    // Each metadata entry becomes one event_metadata row tied to the new event id.
                    for (Map.Entry entry : (Set<Map.Entry>) Collections.unmodifiableMap(eventInternal.metadata()).entrySet()) {
                        ContentValues contentValues3 = new ContentValues();
                        contentValues3.put("event_id", Long.valueOf(jInsert));
                        contentValues3.put("name", (String) entry.getKey());
                        contentValues3.put("value", (String) entry.getValue());
                        sQLiteDatabase.insert("event_metadata", null, contentValues3);
                    }
                    result = jInsert;
                }
                return result;
            }
            // first is the store, second an SQL statement, third a query, and obj the database.
            // The statement runs before the query so the query sees its effect; events with 16 or
            // more attempts are deleted last.
            case 4: {
                SqliteEventStore sqliteEventStore2 = (SqliteEventStore) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                SQLiteDatabase sQLiteDatabase2 = (SQLiteDatabase) obj;
                EventLogger eventLogger2 = SqliteEventStore.logger;
                sqliteEventStore2.getClass();
                sQLiteDatabase2.compileStatement(str).execute();
                SqliteEventStore.readCursor(sQLiteDatabase2.rawQuery(str2, null), new CursorReader(sqliteEventStore2, 1));
                sQLiteDatabase2.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            // first is the store, second the map to fill, third the snapshot builder, and obj a
            // cursor whose columns are a name, a reason code and a count.
            default: {
                SqliteEventStore sqliteEventStore3 = (SqliteEventStore) this.first;
                Map map2 = (Map) this.second;
                LogSnapshot.Builder builder = (LogSnapshot.Builder) this.third;
                Cursor cursor = (Cursor) obj;
                EventLogger eventLogger3 = SqliteEventStore.logger;
                sqliteEventStore3.getClass();
                while (cursor.moveToNext()) {
                    String string = cursor.getString(0);
                    int i2 = cursor.getInt(1);
                    LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
                    LogEventDropped.Reason droppedReason;
                    // Codes 0 to 6 map to fixed reasons, for example code 2 to CACHE_FULL; any
                    // other code is logged and counted as REASON_UNKNOWN.
                    if (i2 == 0) {
                        droppedReason = reason;
                    } else if (i2 == 1) {
                        droppedReason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                    } else if (i2 == 2) {
                        droppedReason = LogEventDropped.Reason.CACHE_FULL;
                    } else if (i2 == 3) {
                        droppedReason = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                    } else if (i2 == 4) {
                        droppedReason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                    } else if (i2 == 5) {
                        droppedReason = LogEventDropped.Reason.INVALID_PAYLOD;
                    } else if (i2 == 6) {
                        droppedReason = LogEventDropped.Reason.SERVER_ERROR;
                    } else {
                        Log.log(i2, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                        droppedReason = reason;
                    }
                    long j = cursor.getLong(2);
                    // Rows are grouped by name: two rows for the same name end up in one list with
                    // two entries.
                    if (!map2.containsKey(string)) {
                        map2.put(string, new ArrayList<>());
                    }
                    ((List) map2.get(string)).add(new LogEventDropped(j, droppedReason));
                }
                // Builds one batch per name, in the iteration order of the map that was passed in.
                for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
                    int batchMarker = LogEventBatch.MARKER;
                    new ArrayList<>();
                    LogEventBatch logEventBatch = new LogEventBatch((String) entry2.getKey(), Collections.unmodifiableList((List) entry2.getValue()));
                    builder.batches.add(logEventBatch);
                }
                long jNow = sqliteEventStore3.clock.now();
                SQLiteDatabase database = sqliteEventStore3.getDatabase();
                // The last upload time is read inside a transaction; endTransaction in finally
                // closes it even when the read throws. LastUploadReader receives the current time
                // jNow.
                database.beginTransaction();
                MetricsState metricsState;
                try {
                    metricsState = (MetricsState) SqliteEventStore.readCursor(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new LastUploadReader(jNow));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                builder.metricsState = metricsState;
                // Reports the current size as page_count times page_size, with the limit taken
                // from EventStoreConfig.DEFAULT.
                builder.storeConfig = new LogStoreConfig(new StorageLimits(sqliteEventStore3.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * sqliteEventStore3.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong(), EventStoreConfig.DEFAULT.maxStorageSizeInBytes));
                // Reads the drop counter's value at this moment.
                builder.droppedCount = sqliteEventStore3.droppedCount.get();
                return new LogSnapshot(builder.metricsState, Collections.unmodifiableList(builder.batches), builder.storeConfig, builder.droppedCount);
            }
        }
    }

    /**
     * first is the processor, second the change batch, third the remote snapshot version. Targets
     * are updated first, then orphaned limbo documents are removed, then document updates are
     * merged, and the last version is advanced before the callback's result is returned.
     */
    @Override
    public final Object get() {
        RemoteEventProcessor remoteEventProcessor = (RemoteEventProcessor) this.first;
        TargetChangeBatch targetChangeBatch = (TargetChangeBatch) this.second;
        SnapshotVersion snapshotVersion = (SnapshotVersion) this.third;
        int i = RemoteEventProcessor.BATCH_SIZE;
        remoteEventProcessor.getClass();
        Map targetChanges = (Map) targetChangeBatch.targetChanges;
        Persistence persistence = remoteEventProcessor.persistence;
        // Every target updated by this batch gets the same sequence number, taken from the target
        // cache's snapshot time.
        long snapshotTimeMicros = persistence.getTargetCache().getSnapshotTimeMicros();
        for (Map.Entry entry : (Set<Map.Entry>) targetChanges.entrySet()) {
            int iIntValue = ((Integer) entry.getKey()).intValue();
            TargetChange targetChange = (TargetChange) entry.getValue();
            SparseArray<TargetData> sparseArray = remoteEventProcessor.targetData;
            TargetData targetData = sparseArray.get(iIntValue);
            // Target ids that the processor does not hold are skipped entirely.
            if (targetData != null) {
                TargetStateRecorder targetStateRecorder = remoteEventProcessor.targetState;
                targetStateRecorder.recordVersion(targetChange.snapshotVersion, iIntValue);
                targetStateRecorder.setCurrent(targetChange.current, iIntValue);
                TargetData targetDataWithSequenceNumber = targetData.withSequenceNumber(snapshotTimeMicros);
                // A mismatched target has its resume token emptied and its snapshot versions set
                // to NONE.
                if (((Map) targetChangeBatch.targetMismatches).containsKey(iIntValue)) {
                    com.google.protobuf.i.h_2 emptyToken = com.google.protobuf.i.d;
                    SnapshotVersion snapshotVersion2 = SnapshotVersion.NONE;
                    TargetData targetDataWithResumeToken = targetDataWithSequenceNumber.withResumeToken(emptyToken, snapshotVersion2);
                    targetDataWithSequenceNumber = new TargetData(targetDataWithResumeToken.targetId, targetDataWithResumeToken.sequenceNumber, targetDataWithResumeToken.purpose, targetDataWithResumeToken.snapshotVersion, targetDataWithResumeToken.lastLimboFreeSnapshotVersion, snapshotVersion2, targetDataWithResumeToken.resumeToken, null);
                } else {
                    com.google.protobuf.i resumeToken = targetChange.resumeToken;
                    // An empty token in the change keeps the stored token; a non-empty one is
                    // stored with the batch's snapshot version.
                    if (!resumeToken.isEmpty()) {
                        targetDataWithSequenceNumber = targetDataWithSequenceNumber.withResumeToken(resumeToken, (SnapshotVersion) targetChangeBatch.snapshotVersion);
                    }
                }
                // The in-memory entry is always replaced; shouldPersistTarget compares the old and
                // new data to decide whether the recorder also adds the target.
                sparseArray.put(iIntValue, targetDataWithSequenceNumber);
                if (RemoteEventProcessor.shouldPersistTarget(targetData, targetDataWithSequenceNumber, targetChange)) {
                    targetStateRecorder.addTarget(targetDataWithSequenceNumber);
                }
            }
        }
        Map documentUpdates = (Map) targetChangeBatch.documentUpdates;
        Set resolvedLimboDocuments = (Set) targetChangeBatch.resolvedLimboDocuments;
        // Only updated documents that are also in the resolved limbo set are removed as orphans.
        for (DocumentKey documentKey : (Set<DocumentKey>) documentUpdates.keySet()) {
            if (resolvedLimboDocuments.contains(documentKey)) {
                persistence.getTargetCache().removeOrphanedDocument(documentKey);
            }
        }
        // map collects the documents reported to the callback, arrayList the keys to delete, and
        // hashSet the keys whose pending-writes state differs between the remote and local copies.
        HashMap map = new HashMap<>();
        ArrayList arrayList = new ArrayList<>();
        HashSet hashSet = new HashSet<>();
        Set setKeySet = documentUpdates.keySet();
        LocalDocumentsView localDocumentsView = remoteEventProcessor.localDocuments;
        // Local copies for all updated keys are fetched in one call; each key must have an entry,
        // since document2 is used without a null check.
        Map documents = localDocumentsView.getDocuments(setKeySet);
        for (Map.Entry entry2 : (Set<Map.Entry>) documentUpdates.entrySet()) {
            DocumentKey documentKey2 = (DocumentKey) entry2.getKey();
            Document document = (Document) entry2.getValue();
            Document document2 = (Document) documents.get(documentKey2);
            if (document.hasPendingWrites() != document2.hasPendingWrites()) {
                hashSet.add(documentKey2);
            }
            // A missing document at version NONE is queued for removal but still reported in map.
            // Any other document is applied only if local flag 1 is set, the remote version is
            // newer, or the versions are equal and the local copy has mutations.
            if (document.isFoundDocument() || !document.version.equals(SnapshotVersion.NONE)) {
                // For example, remote version 7 over local 5 is applied, while remote 3 under
                // local 5 is logged below and left out of map.
                if (Flags.hasFlag(document2.flags, 1) || document.version.compareTo(document2.version) > 0 || (document.version.compareTo(document2.version) == 0 && document2.hasLocalMutations())) {
                    SnapshotVersion snapshotVersion3 = SnapshotVersion.NONE;
                    // The assertion fails if the document's read time is NONE.
                    CommonUtils.assertTrue(!snapshotVersion3.equals(document.readTime), "Cannot add a document when the remote version is zero");
                    localDocumentsView.addEntry(document, document.readTime);
                    map.put(documentKey2, document);
                } else {
                    FileIo.log(1, "LocalStore", "Ignoring outdated watch update for %s.Current version: %s  Watch version: %s", documentKey2, document2.version, document.version);
                }
            } else {
                arrayList.add(document.key);
                map.put(documentKey2, document);
            }
        }
        // Deletions are collected during the loop and run together after it.
        localDocumentsView.removeEntries(arrayList);
        TargetStateRecorder targetStateRecorder2 = remoteEventProcessor.targetState;
        SnapshotVersion lastVersion = targetStateRecorder2.getLastVersion();
        // NONE means the batch has no global version and leaves it unchanged; otherwise the
        // version must not go backwards, so last 10 followed by new 8 fails the assertion.
        if (!snapshotVersion.equals(SnapshotVersion.NONE)) {
            CommonUtils.assertTrue(snapshotVersion.compareTo(lastVersion) >= 0, "Watch stream reverted to previous snapshot?? (%s < %s)", snapshotVersion, lastVersion);
            targetStateRecorder2.setLastVersion(snapshotVersion);
        }
        return remoteEventProcessor.callback.onRemoteEvent(map, hashSet);
    }

    /**
     * Passes the three captured values and obj to a static library method; it contains no logic of
     * its own.
     */
    @Override
    public final void invoke(Object obj) {
        com.applovin.exoplayer2.a.a_2.N((com.applovin.exoplayer2.a.b_2.a_2) this.first, (ad_2) this.second,
                (com.applovin.exoplayer2.j.h_2) this.third, (com.applovin.exoplayer2.a.b_2) obj);
    }

    /**
     * first is the holder, second an optional banner loader, and third the context the ad was
     * requested for.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdHolder adHolder = (AdHolder) this.first;
        BannerLoader bannerLoader = (BannerLoader) this.second;
        Context context = (Context) this.third;
        int i = AdHolder.ID;
        // Each check throws if the holder, the context or the ad is null.
        Intrinsics.checkNotNullParameter(adHolder, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(nativeAd, "ads");
        // The ad is stored before the holder is set as the loader's listener, so the holder
        // already has it when it is registered.
        adHolder.nativeAd = nativeAd;
        if (bannerLoader != null) {
            bannerLoader.setListener(adHolder);
        }
        // An ad delivered after its activity is gone is released right away
        if ((context instanceof Activity) && ((Activity) context).isDestroyed()) {
            nativeAd.destroy();
        }
    }
}
