/*
 * When a layout exists, calls into it, cancels the pending hide-controls task and marks the
 * controls hidden. With no layout, it does nothing.
 */
package app.openvideo.player;

public final class PlayerStopTask implements Runnable {

    private final VideoPlayerBase.PlayerHost host;

    public PlayerStopTask(VideoPlayerBase.PlayerHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.player.videoLayout != null) {
            host.player.videoLayout.A();
            VideoPlayerBase player = this.host.player;
            player.handler.removeCallbacks(player.hideControlsTask);
            player.controlsVisible = false;
        }
    }
}
