// Stand-in for Vitamio io.vov.vitamio.MediaPlayer: the player a VideoView reports as prepared (decodes nothing).
package io.vov.vitamio;

public class MediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public void setPlaybackSpeed(float speed) {
    }
}
