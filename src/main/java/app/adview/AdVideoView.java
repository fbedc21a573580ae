/*
 * Plays an ad video through a MediaPlayer that draws onto a TextureView's SurfaceTexture. When the
 * texture becomes available, setupPlayer wraps it in a Surface, creates one MediaPlayer and
 * attaches prepared, info, error, seek-complete and completion listeners; if pendingPlay is set,
 * playPending follows. A finished seek resumes playback through startPlayback. When the texture is
 * destroyed, the player is stopped and released and the Surface released, with both fields set
 * back to null so a later texture can build a fresh player.
 */
package app.adview;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import com.fenreria.sdk.WebResourceCache;

import java.util.HashMap;

public final class AdVideoView extends AbstractAdView implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener {

    /**
     * When true, onSurfaceTextureAvailable calls playPending right after the player is set up.
     */
    public boolean pendingPlay;
    /**
     * Wraps the current SurfaceTexture; released and set to null when that texture is destroyed.
     */
    public Surface surface;
    /**
     * Null until setupPlayer runs and again after onSurfaceTextureDestroyed; setupPlayer treats
     * null as "no player yet".
     */
    public MediaPlayer mediaPlayer;

    public final void checkPlayer() {
        if (mediaPlayer != null) {
            throw null;
        }
        Log.e("AdVideoView", "media player is null");
    }

    public final void setupPlayer(SurfaceTexture surfaceTexture) {
        // Keeps one player per view: a texture callback while a player exists changes nothing.
        if (mediaPlayer != null) {
            return;
        }
        surface = new Surface(surfaceTexture);
        mediaPlayer = new MediaPlayer();
        // Any Exception raised while configuring the player is printed, not propagated, so the
        // surface callback returns normally.
        try {
            mediaPlayer.setSurface(surface);
            // Routes audio through the music stream, so the device's media volume controls it.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public final boolean onInfo(MediaPlayer mediaplayer, int what, int extra) {
                    switch (what) {
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START -> throw null;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END -> throw null;
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                            throw null;
                        }
                    }
                    return true;
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public final boolean onError(MediaPlayer mediaplayer, int what, int extra) {
                    Log.e("AdVideoView", "onError what = " + what);
                    // Returning false tells MediaPlayer the error was not handled, so it goes on
                    // to call the completion listener.
                    return false;
                }
            });

            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public final void onSeekComplete(MediaPlayer mediaplayer) {
                    // Playback is restarted after every completed seek.
                    startPlayback();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaplayer) {
                    throw null;
                }
            });

            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void pause() {
        throw null;
    }

    public final void startPlayback() {
        // Precondition: setupPlayer must already have created mediaPlayer, since it is used here
        // without a null check.
        mediaPlayer.start();
        throw null;
    }

    public final void playPending() {
        throw null;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Reads the video's own dimensions and the screen's size in pixels for comparison.
        int videoWidth = this.mediaPlayer.getVideoWidth();
        int videoHeight = this.mediaPlayer.getVideoHeight();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        throw null;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture subject, int width, int height) {
        // Setup comes first so that playPending finds a player in place.
        setupPlayer(subject);
        if (pendingPlay) {
            playPending();
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture subject) {
        if (mediaPlayer != null) {
            // Nested try: a failing stop() is only logged and release() still runs, freeing the
            // player's native resources.
            try {
                try {
                    mediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
                // Clearing the field lets setupPlayer create a new player when another texture
                // arrives.
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        WebResourceCache.getInstance();
        throw null;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture subject, int width, int height) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture subject) {
    }

    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        throw null;
    }

    public AdVideoView() {
        super();
        throw null;
    }

    public static final class PlaybackState {

        public final void release() {
            throw null;
        }
    }

    static {
        new HashMap<>();
    }
}
