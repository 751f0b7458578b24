// Stand-in for Vitamio io.vov.vitamio.widget.VideoView: a SurfaceView that keeps its video and reports it prepared (plays nothing).
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {
    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;

    Uri videoUri;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaController mediaController;
    int videoLayout = VIDEO_LAYOUT_SCALE;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the uri; on the main looper, the listener set by then hears the player is prepared. */
    public void setVideoURI(Uri uri) {
        videoUri = uri;
        final Uri asked = uri;
        mainHandler.post(() -> {
            if (asked == videoUri && preparedListener != null) {
                preparedListener.onPrepared(mediaPlayer);
            }
        });
    }

    public void setMediaController(MediaController controller) {
        mediaController = controller;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setVideoLayout(int layout, float aspectRatio) {
        videoLayout = layout;
    }

    /** A touch shows or hides the controller; the event goes on to the activity. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return false;
    }
}
