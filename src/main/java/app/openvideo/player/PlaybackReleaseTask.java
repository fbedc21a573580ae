/*
 * Cancels the pending hide-controls task and then calls into the video layout if one exists.
 * Unlike PlaybackCleanupTask, it needs player.handler to be non-null.
 */
package app.openvideo.player;

public final class PlaybackReleaseTask implements Runnable {

    private final VideoPlayerBase.PlayerHost host;

    public PlaybackReleaseTask(VideoPlayerBase.PlayerHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        VideoPlayerBase player = this.host.player;
        player.handler.removeCallbacks(player.hideControlsTask);
        if (host.player.videoLayout != null) {
            host.player.videoLayout.A();
        }
    }
}
