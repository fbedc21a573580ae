/*
 * Cancels the pending hide-controls task, then calls into the video layout. Each step is skipped
 * when the handler or the layout is null.
 */
package app.openvideo.player;

public final class PlaybackCleanupTask implements Runnable {

    private final VideoPlayerBase.PlayerHost host;

    public PlaybackCleanupTask(VideoPlayerBase.PlayerHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        VideoPlayerBase player = this.host.player;

        if (player.handler != null) {
            player.handler.removeCallbacks(player.hideControlsTask);
        }
        if (host.player.videoLayout != null) {
            host.player.videoLayout.A();
        }
    }
}
