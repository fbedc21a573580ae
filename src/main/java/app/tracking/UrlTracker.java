/*
 * Queues and sends tracking URLs with RxJava, moving work between io threads and the Android main
 * thread, where addUrl and UrlRecorderTask change the lists. addUrl adds a new URL to pendingUrls,
 * and flushPending snapshots that queue and passes it to trackUrls. trackUrls records each
 * eligible network URL in trackedUrls and posts it through PostFormTask. dispatchUrl runs a
 * single-URL pipeline whose completion triggers a flush through FlushTask, and getInstance
 * supplies one shared tracker.
 */
package app.tracking;

import android.webkit.URLUtil;

import com.fenreria.sdk.PostFormTask;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;

public final class UrlTracker {
  public final ArrayList trackedUrls = new ArrayList<>();
  public final ArrayList pendingUrls = new ArrayList<>();
  public final LinkedList history = new LinkedList<>();

  /**
   * The instance is created on first access of UrlTrackerHolder.
   */
  public static synchronized UrlTracker getInstance() {
    return UrlTrackerHolder.instance;
  }

  public UrlTracker() {
    new ObservableCreate<>(new ObservableOnSubscribe<String[]>() {
      @Override
      public final void subscribe(ObservableEmitter emitter) {
        UrlTracker.this.getClass();
        SharedViewState.Holder.instance.getClass();
        emitter.onComplete();
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
          @Override
          public final void accept(Object obj) {
            String[] urls = (String[]) obj;
            int length = urls.length;
            for (int i = 0; i < length; i++) {
              String url = urls[i];
              if (URLUtil.isNetworkUrl(url)) {
                UrlTracker.this.pendingUrls.add(url);
              }
            }
            flushPending();
          }
        });
    SharedViewState.Holder.instance.getClass();
  }

  public static void dispatchUrl(UrlTracker tracker, String url) {
    tracker.getClass();
    SingleTrackSource source = new SingleTrackSource(tracker, url);
    // The source runs on the main thread, SingleTrackOperator sees each item on an io thread, and
    // results return to the main thread.
    Observable observable = new ObservableCreate<>(source).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io());
    SingleTrackOperator operator = new SingleTrackOperator(tracker);
    Observable mapped = new ObservableDoOnEach<>(observable, operator, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).observeOn(AndroidSchedulers.mainThread());
    // Errors are only logged; completion runs FlushTask, which flushes only a non-empty queue.
    mapped.subscribe(new LambdaObserver<>(Functions.emptyConsumer(), error -> Log.e("a", "dispatch error", (Throwable) error), new FlushTask(tracker), Functions.emptyConsumer()));
  }

  public static void onUrlsAdded(UrlTracker tracker, String[] urls) {
    tracker.getClass();
    SharedViewState.Holder.instance.getClass();
  }

  public final void addUrl(String url) {
    new ObservableCreate<>(new ObservableOnSubscribe<String[]>() {
      @Override
      public final void subscribe(ObservableEmitter emitter) {
        UrlTracker tracker = UrlTracker.this;
        ArrayList pending = tracker.pendingUrls;
        String s = url;
        // A duplicate is neither added nor emitted, and the emitter never completes. A new URL
        // emits a copied array of the whole queue, so later changes to the queue don't reach the
        // io-thread consumer.
        if (!pending.contains(s)) {
          pending.add(s);
          pending.size();
          emitter.onNext((String[]) pending.toArray(new String[pending.size()]));
          emitter.onComplete();
        }
      }
    })
        .subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).subscribe(new Consumer() {
          @Override
          public final void accept(Object obj) {
            String[] urls = (String[]) obj;
            UrlTracker.onUrlsAdded(UrlTracker.this, urls);
          }
        });
  }

  public final void trackUrls(String[] urls) {
    for (String url : urls) {
      // A URL is handled if it was never recorded or is still pending, so one in trackedUrls but
      // not in pendingUrls is skipped.
      if (!this.trackedUrls.contains(url) || this.pendingUrls.contains(url)) {
        if (!URLUtil.isNetworkUrl(url)) {
          Log.d("a", "invalid tracker: " + url);
        } else {
          // Recording runs on the main thread, as addUrl's queue changes do.
          Observable recorder = new ObservableCreate<>(new UrlRecorderTask(this, url)).subscribeOn(AndroidSchedulers.mainThread());
          recorder.subscribe(new LambdaObserver<>(Functions.emptyConsumer(), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
          // The post runs on an io thread, and its outcome returns on the main thread to
          // TrackSuccessHandler or TrackErrorHandler.
          Single single = new SingleCreate<>(new PostFormTask(url, null)).subscribeOn(Schedulers.io());
          Single observed = new SingleObserveOn<>(single, AndroidSchedulers.mainThread());
          observed.subscribe(new ConsumerSingleObserver<>(new TrackSuccessHandler(this, url),
              new TrackErrorHandler(0, this, url)));
        }
      }
    }
  }

  public final void flushPending() {
    ArrayList pending = this.pendingUrls;
    if (pending.size() == 0) {
      return;
    }
    // trackUrls walks this copy, not the live list.
    String[] urls = (String[]) pending.toArray(new String[0]);
    int length = urls.length;
    new ObservableCreate<>(new FlushPendingTask(this))
        .subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).subscribe(new FlushResultConsumer(this));
    trackUrls(urls);
  }

  public static final class UrlTrackerHolder {
    public static final UrlTracker instance = new UrlTracker();
  }

  public interface TrackerCallback {
    public void onError();

    public void onSuccess();
  }
}
