/*
 * Passes the two positions captured at construction to the player's onProgressUpdate, so the
 * update uses the values from when the task was created.
 */
package app.openvideo.player;

public final class SeekTask implements Runnable {

    private final VideoPlayerBase.PlayerHost host;
    private final long startPosition;
    private final long endPosition;

    public SeekTask(VideoPlayerBase.PlayerHost host, long startPosition, long endPosition) {
        this.host = host;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    @Override
    public void run() {
        host.player.onProgressUpdate(startPosition, endPosition);
    }
}
