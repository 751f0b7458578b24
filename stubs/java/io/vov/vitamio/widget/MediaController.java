// Stand-in for Vitamio io.vov.vitamio.widget.MediaController: playback controls reduced to shown/hidden state.
package io.vov.vitamio.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Draws nothing; show() and hide() change the state and tell the listeners. */
public class MediaController extends FrameLayout {

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    private boolean showing;
    int fileNameVisibility = View.VISIBLE;
    private OnShownListener shownListener;
    private OnHiddenListener hiddenListener;

    public MediaController(Context context) {
        super(context);
    }

    public void setOnShownListener(OnShownListener listener) {
        shownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        hiddenListener = listener;
    }

    public void setFileNameVisibility(int visibility) {
        fileNameVisibility = visibility;
    }

    /**
     * Unlike Vitamio's controller, which hides itself after a default timeout, this one stays
     * shown until hide() is called.
     */
    public void show() {
        if (!showing) {
            showing = true;
            if (shownListener != null) {
                shownListener.onShown();
            }
        }
    }

    public void hide() {
        if (showing) {
            showing = false;
            if (hiddenListener != null) {
                hiddenListener.onHidden();
            }
        }
    }

    public boolean isShowing() {
        return showing;
    }
}
