/*
 * Callbacks for player events: prepared, completed, state change and seek, with onSeek returning a
 * boolean.
 */
package app.openvideo.player;

public interface PlayerListener {

    void onPrepared();

    void onCompleted();

    void onStateChanged(int state);

    boolean onSeek(long startPosition, boolean fromUser);

}
