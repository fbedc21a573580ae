/*
 * Exposes a player's backing View together with start, pause, stop and hide actions.
 */
package app.openvideo.player;

import android.view.View;

public interface PlayerView {

    View getView();

    void start();

    void pause();

    void stop();

    void hide();

}
