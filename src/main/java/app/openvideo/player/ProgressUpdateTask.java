/*
 * Sends a captured PlayPosition to the player's progress report. It then cancels the hide task and
 * calls into the layout. If a playback listener is set, it records position against duration and
 * notifies the listener through onFailed.
 */
package app.openvideo.player;

import stats.PlaybackStats;

import media.PlayPosition;

import controller.VideoController;

public final class ProgressUpdateTask implements Runnable {

    private final VideoPlayerBase.PlayerHost host;
    /**
     * Captured at construction, so the reported duration and position are the values from when the
     * task was created, not from when it runs.
     */
    private final PlayPosition position;

    public ProgressUpdateTask(VideoPlayerBase.PlayerHost host, PlayPosition position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void run() {
        PlayPosition playPosition = position;

        host.player.reportProgress(playPosition.duration, playPosition.position);
        VideoPlayerBase player = host.player;
        player.handler.removeCallbacks(player.hideControlsTask);
        if (player.videoLayout != null) {
            player.videoLayout.A();
        }

        VideoController.PlaybackListener listener = player.playbackListener;
        if (listener != null) {
            PlaybackStats.record(player.currentPosition, player.duration);
            listener.onFailed();
        }
    }
}
