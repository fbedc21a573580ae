package app.tracking;

import android.webkit.URLUtil;

import com.fenreria.sdk.PostFormTask;

import analytics.session.AppUtils;

import chat.ChatCompletionsMapper;

import viewmodel.ViewModelScopes;

import data.TrackDatabase;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Process-wide URL lists; the raw lists have no locking in this class, so callers must not mutate
 * them concurrently.
 */
public final class UrlTracker {
  public final ArrayList trackedUrls = new ArrayList<>();
  public final ArrayList pendingUrls = new ArrayList<>();
  public final LinkedList history = new LinkedList<>();

  /**
   * The instance is built when UrlTrackerHolder is first loaded, so the first call also runs the
   * constructor's subscription.
   */
  public static synchronized UrlTracker getInstance() {
    return UrlTrackerHolder.instance;
  }

  public UrlTracker() {
    new po.c_2<>(new go.c_2<String[]>() {
      @Override
      public final void a(po.c_2.a_2 emitter) {
        UrlTracker.this.getClass();
        SharedViewState.Holder.instance.getClass();
        emitter.c();
      }
    }).k(wo.a_2.c)
        .h(ho.a_2.a()).i(new ko.c_2<String[]>() {
          @Override
          public final void accept(Object obj) {
            String[] urls = (String[]) obj;
            int length = urls.length;
            for (int i = 0; i < length; i++) {
              String url = urls[i];
              // Only network URLs are queued; anything else from the array is dropped silently.
              if (URLUtil.isNetworkUrl(url)) {
                UrlTracker.this.pendingUrls.add(url);
              }
            }
            // Runs once after the whole array is queued, not once per URL.
            flushPending();
          }
        });
    SharedViewState.Holder.instance.getClass();
  }

  public static void dispatchUrl(UrlTracker tracker, String url) {
    tracker.getClass();
    SingleTrackSource source = new SingleTrackSource(tracker, url);
    po.l_2 observable = new po.c_2<>(source).k(ho.a_2.a()).h(wo.a_2.c);
    SingleTrackOperator operator = new SingleTrackOperator(tracker);
    go.b_2 mapped = new po.d_2<>(observable, operator).h(ho.a_2.a());
    mapped.a(new oo.e_2<>(new ChatCompletionsMapper(), new AppUtils(), new FlushTask(tracker)));
  }

  public static void onUrlsAdded(UrlTracker tracker, String[] urls) {
    tracker.getClass();
    SharedViewState.Holder.instance.getClass();
  }

  public final void addUrl(String url) {
    new po.c_2<>(new go.c_2<String[]>() {
      @Override
      public final void a(po.c_2.a_2 emitter) {
        UrlTracker tracker = UrlTracker.this;
        ArrayList pending = tracker.pendingUrls;
        String s = url;
        // A URL already pending is ignored, and nothing is emitted for it.
        if (!pending.contains(s)) {
          pending.add(s);
          pending.size();
          emitter.e((String[]) pending.toArray(new String[pending.size()]));
          emitter.c();
        }
      }
    })
        .k(ho.a_2.a()).h(wo.a_2.c).i(new ko.c_2<String[]>() {
          @Override
          public final void accept(Object obj) {
            String[] urls = (String[]) obj;
            UrlTracker.onUrlsAdded(UrlTracker.this, urls);
          }
        });
  }

  public final void trackUrls(String[] urls) {
    for (String url : urls) {
      // A URL is posted if it was never tracked, or if it is still pending even though already
      // tracked.
      if (!this.trackedUrls.contains(url) || this.pendingUrls.contains(url)) {
        if (!URLUtil.isNetworkUrl(url)) {
          // Non-network URLs are only logged and are never recorded or posted.
          ViewModelScopes.log("a", "invalid tracker: " + url);
        } else {
          go.b_2 recorder = new po.c_2<>(new UrlRecorderTask(this, url)).k(ho.a_2.a());
          recorder.a(new oo.e_2<>(mo.a_2.d, mo.a_2.e, mo.a_2.c));
          qo.f_2 single = new qo.a_2<>(new PostFormTask(url, null)).d(TrackDatabase.scheduler());
          go.g_2 observed = new qo.e_2<>(single, ho.a_2.a());
          observed.b(new oo.c_2<>(new TrackSuccessHandler(this, url),
              new TrackErrorHandler(0, this, url)));
        }
      }
    }
  }

  public final void flushPending() {
    ArrayList pending = this.pendingUrls;
    // An empty pending list returns before any flush or tracking work starts.
    if (pending.size() == 0) {
      return;
    }
    // Snapshot copy, so trackUrls iterates a fixed array even if pendingUrls changes meanwhile.
    String[] urls = (String[]) pending.toArray(new String[0]);
    int length = urls.length;
    new po.c_2<>(new FlushPendingTask(this))
        .k(ho.a_2.a()).h(wo.a_2.c).i(new FlushResultConsumer(this));
    trackUrls(urls);
  }

  /**
   * Holder class, so the singleton is created only on first use.
   */
  public static final class UrlTrackerHolder {
    public static final UrlTracker instance = new UrlTracker();
  }

  public interface TrackerCallback {
    public void onError();

    public void onSuccess();
  }
}
