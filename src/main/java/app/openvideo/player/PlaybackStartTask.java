/*
 * Runs when an active player with a layout reaches the end of playback. It cancels the hide task,
 * records position against duration and tells the listener playback completed. The first time
 * only, it pushes progress to the full duration and reports the ad show.
 */
package app.openvideo.player;

import stats.PlaybackStats;

import controller.VideoController;

public final class PlaybackStartTask implements Runnable {

    private final VideoPlayerBase.PlayerHost host;

    public PlaybackStartTask(VideoPlayerBase.PlayerHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        VideoPlayerBase player = this.host.player;


        if (!player.isActive() ||
                player.videoLayout == null)
            return;
        player.handler.removeCallbacks(player.hideControlsTask);
        player.videoLayout.A();
        long now = System.currentTimeMillis();
        long elapsed = now - player.playStartTime;
        VideoController.PlaybackListener listener = player.playbackListener;
        if (listener != null) {
            PlaybackStats.record(player.currentPosition, player.duration);
            listener.onCompleted();
        }

        // The completed flag limits the final progress update and show report to one run.
        // currentPosition and lastPosition are both set to the duration, for example 15000 for a
        // 15000 ms video.
        if (!player.completed) {
            player.completed = true;
            player.onProgressUpdate(player.duration, player.duration);
            player.currentPosition = player.duration;
            player.lastPosition = player.currentPosition;
            player.onAdShow();
        }

        // finished is set on every run that gets past the guard, even when completed was already
        // true.
        player.finished = true;
    }
}
