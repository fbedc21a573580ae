/*
 * Plays an ad video on a TextureView through a MediaPlayer and reports tracking events through
 * TrackingUrlReporter as playback advances. Once a surface texture exists, createPlayer builds the
 * player on a Surface. startPlayback then drives a small state machine in playState: IDLE sets the
 * data source and prepares asynchronously, and onPrepared moves to PREPARED and calls
 * startPlayback again to start or seek. The saved position, finish flag and quartile flags live in
 * AdVideoPlayData, which is handed to the EventTracker. Hiding clears visible so later prepare or
 * surface callbacks don't auto-start, and destroying the surface releases the player and Surface.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.fenreria.sdk.rewardedvideo.VideoTextureView;
import com.open.smart.ai.chatbot.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tracking.EventTracker;

public final class AdVideoView extends BaseVideoView implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public MediaPlayer mediaPlayer;
    public VideoTextureView textureView;
    public final EventTracker tracker;
    /**
     * Playback record created per view and passed to the EventTracker; pause stores the position
     * here and startPlayback uses it as the start-or-seek reference.
     */
    public final AdVideoPlayData state;

    /**
     * Kept for callers: onPrepared forwards to preparedListener, and setup or data-source failures
     * call errorListener with what -1 and extra 0.
     */
    public MediaPlayer.OnPreparedListener preparedListener;
    public MediaPlayer.OnInfoListener infoListener;
    public MediaPlayer.OnErrorListener errorListener;
    public MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    public MediaPlayer.OnCompletionListener completionListener;

    /**
     * startPlayback acts on IDLE, PREPARED, PAUSED and COMPLETED; PREPARING and PLAYING fall to
     * its default branch and do nothing, so repeated calls while preparing or playing have no
     * effect.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 7;
    public int playState;

    /**
     * Cleared by pauseOnHide and set by resumeOnShow; onPrepared and onSurfaceTextureAvailable
     * only auto-start playback while it is true.
     */
    public boolean visible = true;

    public AdVideoView(Context context, String url, String fileUrl) {
        super(context);
        state = new AdVideoPlayData();
        // A finished record is reset to position 0 so the finish checks in startPlayback don't
        // turn the first start into a seek.
        if (state.finish) {
            state.finish = false;
            state.updatePosition(0L);
        }
        playState = STATE_IDLE;
        state.url = url;
        state.fileUrl = fileUrl;
        tracker = new EventTracker(state);
        View.inflate(getContext(), R.layout.fenreria_vast_video_view, this);
        textureView = findViewById(R.id.texture_view);
        textureView.setSurfaceTextureListener(this);

        // Covers a texture that is already available when the listener is set, so creation and
        // start happen here instead of in onSurfaceTextureAvailable.
        if (textureView.isAvailable()) {
            textureView.getSurfaceTexture();
            createPlayer();
            startPlayback();
        }
    }

    @Override
    public void releasePlayer() {
        if (mediaPlayer != null) {
            // Any exception from stop is caught so release and nulling still run.
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (surface != null) {
            surface.release();
            surface = null;
        }

        // Back to IDLE, so the next createPlayer and startPlayback build a fresh player, set the
        // data source and prepare again.
        playState = STATE_IDLE;
    }

    @Override
    public void pause() {
        // The position is saved before pausing; startPlayback later compares it with the player's
        // position to decide between starting and seeking.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            long position = getCurrentPosition();
            state.updatePosition(position);
            playState = STATE_PAUSED;
            mediaPlayer.pause();

            if (tracker != null) {
                TrackingUrlReporter.reportUrlsFor(tracker.getTrackingEvents(), TrackingEvent.pause);
            }
        }
    }

    @Override
    public void resume() {
        startPlayback();
    }

    @Override
    public void reset() {
        if (tracker != null) {
            if (tracker.impressionData != null) throw new ClassCastException();
        }
    }


    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 while no player exists, so callers such as pause see position 0 instead of
        // failing.
        if (mediaPlayer == null) {
            return 0;
        }

        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        if (mediaPlayer == null) {
            return 0;
        }

        return mediaPlayer.getDuration();
    }

    @Override
    public void mute() {
        // Volume and the mute event only change when a player exists; before createPlayer this
        // does nothing.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0, 0);
            if (tracker != null) {
                TrackingUrlReporter.reportUrlsFor(tracker.getTrackingEvents(), TrackingEvent.mute);
            }
        }
    }

    @Override
    public void unmute() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(1, 1);
            if (tracker != null) {
                TrackingUrlReporter.reportUrlsFor(tracker.getTrackingEvents(), TrackingEvent.unmute);
            }
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public final void createPlayer() {
        // Returns early if a player exists, so both the constructor and the surface callback can
        // call it without creating a second player.
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        // This view handles onPrepared itself; the other callbacks go to helper listeners
        // constructed with this view.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(new DelegatingInfoListener(this));
        mediaPlayer.setOnErrorListener(new PlayErrorListener(this));
        mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
        mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener2(this));

        try {
            // The Surface wraps surfaceTexture and is reused by each new player until
            // releasePlayer frees it.
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(mediaPlayer, -1, 0);
            }
        }
    }

    public final void startPlayback() {
        // Requires a player, a non-empty url and a non-empty fileUrl; only fileUrl is given to the
        // player, url is only checked, and an empty fileUrl returns without logging.
        if (mediaPlayer == null) {
            Log.e("AdVideoView", "media player is null");
            return;
        }

        if (TextUtils.isEmpty(state.url)) {
            Log.e("AdVideoView", "url can not be null");
            return;
        }

        if (TextUtils.isEmpty(state.fileUrl)) {
            return;
        }

        switch (playState) {
            case STATE_IDLE:
                try {
                    // PREPARING is set before prepareAsync so re-entrant calls hit the default
                    // branch; on failure it goes back to IDLE so a later call can retry.
                    playState = STATE_PREPARING;
                    mediaPlayer.setDataSource(state.fileUrl);
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                    playState = STATE_IDLE;
                    if (errorListener != null) {
                        errorListener.onError(mediaPlayer, -1, 0);
                    }
                }
                break;
            // If the player is within 1000 ms of the saved position, playback starts; otherwise it
            // seeks there. Example: saved 5000, player at 5400, gap 400, starts; player at 0, gap
            // 5000, seekTo(5000).
            case STATE_PREPARED:
            case STATE_PAUSED:
                if (!state.finish) {
                    if (mediaPlayer == null || mediaPlayer.isPlaying()) {
                        break;
                    }
                    long diff = Math.abs(mediaPlayer.getCurrentPosition() - state.position);
                    if (diff < 1000) {
                        playState = STATE_PLAYING;

                        if (tracker != null) {
                            // A position below 1 ms counts as the first start and reports start;
                            // any later start reports resume.
                            if (mediaPlayer.getCurrentPosition() < 1) {
                                if (tracker.impressionData != null) throw new ClassCastException();
                                TrackingUrlReporter.reportUrlsFor(tracker.getTrackingEvents(), TrackingEvent.start);
                            } else {
                                TrackingUrlReporter.reportUrlsFor(tracker.getTrackingEvents(), TrackingEvent.resume);
                            }
                        }

                        mediaPlayer.start();
                        break;
                    }
                }
                // Reached when finish is set or the gap is 1000 ms or more; the position is cast
                // to int for seekTo.
                mediaPlayer.seekTo((int) state.position);
                break;
            case STATE_COMPLETED:
                // After completion it seeks back to the saved position unless the record is
                // finished.
                if (!state.finish) {
                    mediaPlayer.seekTo((int) state.position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // PREPARED is set before the nested startPlayback so it takes the start-or-seek branch;
        // the caller's listener is told afterwards even when hidden.
        playState = STATE_PREPARED;
        if (this.visible) {
            startPlayback();
        }

        if (preparedListener != null) {
            preparedListener.onPrepared(mediaPlayer);
        }

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture is kept; when a new one arrives, the kept texture is put back on the
        // view so the Surface in createPlayer is built on the same texture.
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surface;
            createPlayer();
        } else {
            textureView.setSurfaceTexture(this.surfaceTexture);
            createPlayer();
        }

        if (this.visible) {
            startPlayback();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the SurfaceTexture alive rather than letting the view release it,
        // which lets onSurfaceTextureAvailable reattach it; only the player and Surface are
        // released.
        releasePlayer();
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {


    }

    /**
     * Reports progress trackers and quartiles from the position and duration in milliseconds. On
     * the first call with progressTrackers present, each tracker key is turned into a millisecond
     * offset in progressTimes: a "10%" key with duration 30000 gives 3000, and "00:01:05" gives
     * (0*3600+1*60+5)*1000 = 65000.
     */
    @Override
    public void onProgress(long currentPosition, long duration) {
        if (tracker == null) {
            return;
        }

        Map<Long, String> progressTimes = null;
        if (tracker.progressTrackers != null) {
            AdVideoPlayData state = (AdVideoPlayData) tracker.playData;
            if (state.progressTimes == null) {
                state.progressTimes = new HashMap<>();
                if (tracker.progressTrackers != null) {
                    for (String key : ((HashMap<String, List<String>>) tracker.progressTrackers).keySet()) {
                        // Keys that fail to parse keep offset 0, and keys with the same offset
                        // overwrite one another in progressTimes, so only the last such key
                        // remains.
                        long secondTime = 0;
                        if (key.contains("%")) {
                            float percent = 0;
                            try {
                                percent = Float.parseFloat(key.replace("%", "").trim());
                                // Example: "25 %" becomes 25 after the sign is removed and the
                                // text trimmed; with duration 20000 that is 20000*0.25 = 5000 ms.
                                secondTime = (int) ((float) duration * (float) (percent / 100.0));
                            } catch (NumberFormatException ignored) {

                            }
                        } else if (!TextUtils.isEmpty(key)) {
                            String[] values = key.split(":");
                            if (values.length == 3) {
                                int hour;
                                int minute;
                                int second;
                                int ms;
                                try {
                                    hour = Integer.parseInt(values[0].trim());
                                    minute = Integer.parseInt(values[1].trim());
                                    if (values[2].contains(".")) {
                                        second = Integer.parseInt(values[2].split("\\.")[0].trim());
                                        ms = Integer.parseInt(values[2].split("\\.")[1].trim());
                                        // A fractional part is added as whole milliseconds:
                                        // "00:00:05.250" gives 5000 + 250 = 5250.
                                        secondTime = ((hour * 3600) + (minute * 60) + second) * 1000;
                                        secondTime = secondTime + ms;
                                    } else {
                                        second = Integer.parseInt(values[2].trim());
                                        secondTime = ((hour * 3600) + (minute * 60) + second) * 1000;
                                    }
                                } catch (NumberFormatException ignored) {
                                }
                            }
                        }
                        ((AdVideoPlayData) tracker.playData).progressTimes.put(secondTime, key);
                    }
                }
            }
            progressTimes = ((AdVideoPlayData) tracker.playData).progressTimes;
            if (progressTimes != null) {
                // Iterates over a copy of the keys because fired entries are removed in the loop;
                // removal makes each offset report once, and offset 0 entries never fire.
                for (Long time : progressTimes.keySet().toArray(new Long[0])) {
                    if (time > 0 && currentPosition > time) {
                        String key = progressTimes.remove(time);
                        List<String> trackers = (List<String>) ((HashMap<String, List<String>>) tracker.progressTrackers).get(key);
                        if (trackers != null) {
                            TrackingUrlReporter.reportUrls(trackers);
                        }
                    }
                }
            }
        } else {
            if (tracker.impressionData != null) throw new ClassCastException();
        }
        // Example: 7600 of 30000 gives 0.253, which reports only firstQuartile; the have-report
        // flags in the play data keep each quartile to one report.
        double progress = (float) currentPosition / (float) duration;
        if (progress >= 0.25) {
            AdVideoPlayData state = (AdVideoPlayData) tracker.playData;
            if (state != null) {
                if (!state.haveReportFirstQuartile) {
                    TrackingUrlReporter.reportUrlsFor(tracker.getTrackingEvents(), TrackingEvent.firstQuartile);
                    state.haveReportFirstQuartile = true;
                }
            }
        }

        if (progress >= 0.5) {
            AdVideoPlayData state = (AdVideoPlayData) tracker.playData;
            if (state != null) {
                if (!state.haveReportMidpoint) {
                    TrackingUrlReporter.reportUrlsFor(tracker.getTrackingEvents(), TrackingEvent.midpoint);
                    state.haveReportMidpoint = true;
                }
            }
        }

        if (progress >= 0.75) {
            AdVideoPlayData state = (AdVideoPlayData) tracker.playData;
            if (state != null) {
                if (!state.haveReportThirdQuartile) {
                    TrackingUrlReporter.reportUrlsFor(tracker.getTrackingEvents(), TrackingEvent.thirdQuartile);
                    state.haveReportThirdQuartile = true;
                }
            }
        }

    }

    @Override
    public void onEnded() {
    }

    @Override
    public void onSkip() {
        if (tracker != null) {
            TrackingUrlReporter.reportUrlsFor(tracker.getTrackingEvents(), TrackingEvent.skip);
        }
    }

    @Override
    public void onCloseLinear() {
        if (tracker != null) {
            TrackingUrlReporter.reportUrlsFor(tracker.getTrackingEvents(), TrackingEvent.closeLinear);
        }
    }

    @Override
    public void pauseOnHide() {
        // visible is cleared before pausing so a pending onPrepared or surface callback won't
        // start playback while hidden.
        visible = false;
        pause();

    }

    @Override
    public void resumeOnShow() {
        // Restarts through startPlayback, which starts or seeks from PREPARED or PAUSED and
        // prepares from IDLE.
        visible = true;
        startPlayback();
    }

}
